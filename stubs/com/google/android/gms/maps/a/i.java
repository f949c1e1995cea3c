// Stand-in for the Maps marker delegate, under the short name the app calls.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class i {
    public LatLng position;
    private final List<i> markers;

    i(LatLng position, List<i> markers) {
        this.position = position;
        this.markers = markers;
    }

    /** setPosition. */
    public void a(LatLng latLng) throws RemoteException {
        position = latLng;
    }

    /** remove: takes the marker off its map. */
    public void s_() throws RemoteException {
        markers.remove(this);
    }
}
