// Stand-in for the remote-config backend's fetch result, under the short name the app calls:
// a status, the throttle end time and namespace -> (key -> value).
package com.google.android.gms.internal.d;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class au implements Result {
    private final Status status;
    private final long throttleEnd;
    private final Map<String, Map<String, String>> values;

    public au(Status status, long throttleEnd, Map<String, Map<String, String>> values) {
        this.status = status;
        this.throttleEnd = throttleEnd;
        this.values = values;
    }

    public Status a() {
        return status;
    }

    /** Time until which fetches are throttled. */
    public long b() {
        return throttleEnd;
    }

    /** Experiment payloads: none. */
    public List<byte[]> c() {
        return Collections.emptyList();
    }

    /** namespace -> its keys */
    public Map<String, Set<String>> d() {
        Map<String, Set<String>> keys = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> namespace : values.entrySet()) {
            keys.put(namespace.getKey(), namespace.getValue().keySet());
        }
        return keys;
    }

    public String a(String key, String namespace) {
        return values.get(namespace).get(key);
    }
}
