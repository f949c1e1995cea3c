// Stand-in for the Maps map delegate, under the short name the app calls: holds the map state
// (type, camera target, my-location layer, markers) and the listeners; nothing is drawn.
package com.google.android.gms.maps.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.q;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public int mapType = 1;
    public LatLng target = new LatLng(0, 0);
    public boolean myLocationEnabled;
    public final List<i> markers = new ArrayList<>();
    public final h uiSettings = new h();
    public l loadedCallback;
    public r myLocationButtonListener;
    public j clickListener;
    public q longClickListener;

    /** setOnMapLoadedCallback: with nothing to load, the callback runs on the next main-loop turn. */
    public void a(l callback) throws RemoteException {
        loadedCallback = callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loadedCallback == callback) {
                    callback.a();
                }
            });
        }
    }

    /** setOnMyLocationButtonClickListener. */
    public void a(r listener) throws RemoteException {
        myLocationButtonListener = listener;
    }

    /** setOnMapClickListener. */
    public void a(j listener) throws RemoteException {
        clickListener = listener;
    }

    /** setOnMapLongClickListener. */
    public void a(q listener) throws RemoteException {
        longClickListener = listener;
    }

    /** addMarker. */
    public i addMarker(LatLng position) {
        i marker = new i(position, markers);
        markers.add(marker);
        return marker;
    }
}
