// Stand-in for the Maps wrapper that hands the map-click listener to the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.j;
import com.google.android.gms.maps.model.LatLng;

public final class p implements j {
    private final GoogleMap.OnMapClickListener listener;

    public p(GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(LatLng latLng) {
        listener.onMapClick(latLng);
    }
}
