// Stand-in for the Play services ResultCallback, under the short name the app calls.
package com.google.android.gms.common.api;

public interface j {
    void a(i result);
}
