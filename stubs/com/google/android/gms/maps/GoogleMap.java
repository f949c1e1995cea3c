// Stand-in for the Maps GoogleMap: draws nothing; its delegate `a` keeps the map type, camera,
// markers and listeners the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Keeps the map state in delegate a and draws nothing, unlike the Maps library.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public final b a;
    private final UiSettings uiSettings;

    GoogleMap(b delegate) {
        a = delegate;
        uiSettings = new UiSettings(delegate.uiSettings);
    }

    /**
     * Sets the flag without the location-permission check that the Maps library makes.
     */
    public void setMyLocationEnabled(boolean enabled) {
        a.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return a.myLocationEnabled;
    }

    public void setMapType(int mapType) {
        a.mapType = mapType;
    }

    public void moveCamera(CameraUpdate update) {
        a.target = update.target;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(a.addMarker(options.getPosition()));
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
