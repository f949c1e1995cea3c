// Stand-in for the Maps wrapper that hands the map-long-click listener to the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class q {
    private final GoogleMap.OnMapLongClickListener listener;

    public q(GoogleMap.OnMapLongClickListener listener) {
        this.listener = listener;
    }

    public void a(LatLng latLng) {
        listener.onMapLongClick(latLng);
    }
}
