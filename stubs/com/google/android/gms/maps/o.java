// Stand-in for the Maps wrapper that hands the map-loaded callback to the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.l;

public final class o implements l {
    private final GoogleMap.OnMapLoadedCallback callback;

    public o(GoogleMap.OnMapLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.onMapLoaded();
    }
}
