/*
 * Base activity that shows a Google map from the fragment_map fragment and keeps the GoogleMap and
 * a readiness flag for subclasses. onCreate hides the map entry in the navigation menu and
 * registers this activity to receive the map. onMapReady stores the map, turns off the my-location
 * layer and registers a map-loaded callback. The options menu switches the map type.
 * LocationActivity overrides onMapReady and calls this one first, so map is set before its own
 * code uses it.
 */
package com.kb.android.toolkit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.material.navigation.NavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.internal.ab;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.a.l;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.o;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.activity.StandardActivity;

public class MapActivity extends StandardActivity implements OnMapReadyCallback {
    /**
     * Package-private so that LocationActivity's JavaScript bridge can also set it in web mode.
     */
    boolean mapReady = false;
    /**
     * Null until onMapReady runs, which is why the menu handlers check it.
     */
    GoogleMap map;
    /**
     * Set to true by the map-loaded callback.
     */
    private boolean resetRequested = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (navigationView != null) setupNavigationMenu(navigationView);

        // A layout without fragment_map never registers this callback, so map stays null there.
        if (getFragmentManager().findFragmentById(R.id.fragment_map) != null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.fragment_map);
            ab.b("getMapAsync must be called on the main thread.");
            SupportMapFragment.b_2 fragmentDelegate = mapFragment.a;
            // deliver the map at once if it is already there, else queue this callback
            if (fragmentDelegate.a != null) {
                fragmentDelegate.a.a(this);
                return;
            }
            fragmentDelegate.d_4.add(this);
        }
    }

    /**
     * Hides the map entry because the user is already on the map screen.
     */
    protected final void setupNavigationMenu(NavigationView navigationView) {
        MenuItem map = navigationView.getMenu().findItem(R.id.app_menu_map);
        if (map != null) {
            map.setVisible(false);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        mapReady = true;

        map.setMyLocationEnabled(false);
        // requestReset runs once the map has finished loading.
        GoogleMap.OnMapLoadedCallback callback = this::requestReset;
        try {
            if (callback == null) {
                map.a.a((l) null);
                return;
            }
            map.a.a(new o(callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    private void requestReset() {
        resetRequested = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The satellite item selects the hybrid type. Each map-type item is ignored while map is
        // null and falls through to super.
        if (id == R.id.map_type_satellite && map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }

        if (id == R.id.map_type_terrain && map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;
        }

        if (id == R.id.map_type_normal && map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "Map Activity";
    }
}
