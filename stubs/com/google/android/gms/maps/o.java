// Stand-in for the Maps wrapper that hands the map-loaded callback to the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.l;

public final class o implements l {
    private final GoogleMap.b_2 callback;

    public o(GoogleMap.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.a();
    }
}
