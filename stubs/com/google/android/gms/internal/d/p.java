// Stand-in for the remote-config container: namespace -> (key -> value), with b = fetch time;
// a() tells whether it has been activated.
package com.google.android.gms.internal.d;

import java.util.List;
import java.util.Map;

public final class p {
    public final Map<String, Map<String, String>> values;
    public final long b;
    private volatile boolean activated;

    /** experiments: payloads of running experiments; the stand-in runs none. */
    public p(Map<String, Map<String, String>> values, long fetchTime, List<byte[]> experiments) {
        this.values = values;
        this.b = fetchTime;
    }

    public boolean a() {
        return activated;
    }

    public void markActivated() {
        activated = true;
    }
}
