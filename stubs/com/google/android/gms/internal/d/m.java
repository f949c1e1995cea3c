// Stand-in for the remote-config record of applied XML defaults: a = resource id, b = the
// metadata digest they were applied under.
package com.google.android.gms.internal.d;

public final class m {
    public final int a;
    public final long b;

    public m(int resourceId, long digest) {
        this.a = resourceId;
        this.b = digest;
    }
}
