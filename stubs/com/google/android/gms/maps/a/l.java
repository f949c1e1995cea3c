// Stand-in for the Maps map-loaded callback interface, under the short name the app calls.
package com.google.android.gms.maps.a;

public interface l {
    void a();
}
