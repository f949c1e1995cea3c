// Stand-in for the Maps wrapper that hands the my-location-button listener to the map delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.r;

public final class n implements r {
    private final GoogleMap.OnMyLocationButtonClickListener listener;

    public n(GoogleMap.OnMyLocationButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return listener.onMyLocationButtonClick();
    }
}
