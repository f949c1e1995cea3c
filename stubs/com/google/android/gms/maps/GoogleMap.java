// Stand-in for the Maps GoogleMap: draws nothing; its delegate `a` keeps the map type, camera,
// markers and listeners the app sets.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public final b a;
    private final UiSettings uiSettings;

    GoogleMap(b delegate) {
        a = delegate;
        uiSettings = new UiSettings(delegate.uiSettings);
    }

    /** setMyLocationEnabled. */
    public void a(boolean enabled) {
        a.myLocationEnabled = enabled;
    }

    /** isMyLocationEnabled. */
    public boolean a() {
        return a.myLocationEnabled;
    }

    /** setMapType (1 normal, 2 satellite, 3 terrain, 4 hybrid). */
    public void a(int mapType) {
        a.mapType = mapType;
    }

    /** moveCamera. */
    public void a(CameraUpdate update) {
        a.target = update.target;
    }

    /** getUiSettings. */
    public UiSettings b() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(a.addMarker(options.getPosition()));
    }

    /** OnMapLoadedCallback. */
    public interface b_2 {
        void a();
    }

    /** OnMapClickListener. */
    public interface a_2 {
        void a(LatLng latLng);
    }

    /** OnMapLongClickListener. */
    public interface c_3 {
        void a(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
