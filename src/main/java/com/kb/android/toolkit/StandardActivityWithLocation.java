/*
 * Adds location handling to the base activity. onCreate requires a coordinator layout and takes
 * the shared LocationHelper2. onStart and onStop add and remove an observer that dismisses the
 * location services snackbar, and permission results go to LocationPermissions.
 * startLocationTracking shows that snackbar when needed and requests updates. Results with request
 * code 10502 save the helper's custom location to the default shared preferences.
 */
package com.kb.android.toolkit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.kb.android.toolkit.location.LocationHelper2;
import com.kb.android.toolkit.menu.MenuActionHandler;

import java.util.Observable;
import java.util.Observer;

/**
 * Base for activities that need a location. It can show a Snackbar that lets the user set a
 * location on the map.
 */
public abstract class StandardActivityWithLocation extends StandardActivity {

    private LocationHelper2 locationHelper;
    private Snackbar locationSnackbar;
    private Observer locationObserver;
    private CoordinatorLayout coordinatorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate has set the layout. Without this view the snackbars have
        // no parent, so creation fails at once.
        coordinatorLayout = findViewById(getCoordinatorLayoutId());
        if (coordinatorLayout == null)
            throw new RuntimeException("can't create activity without coordinator layout");

        locationHelper = LocationHelper2.getInstance(getApplicationContext());
        locationObserver = (o, arg) -> onLocationChanged(o, arg);
    }

    /**
     * Any location update dismisses the snackbar kept by startLocationTracking; the arguments are
     * ignored.
     */
    private void onLocationChanged(Observable observable, Object arg) {
        if (locationSnackbar != null) locationSnackbar.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When location is ready, permissions are requested. The observer is added here and
        // removed in onStop, so updates only reach a started activity.
        locationHelper.observeLocation(this, coordinatorLayout,
                this::onLocationReady);
        locationHelper.addObserver(locationObserver);
    }

    private void onLocationReady() {
        LocationPermissions.request(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        locationHelper.deleteObserver(locationObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissions.handleResult(this, requestCode, grantResults);
    }

    public final void startLocationTracking() {
        // Keeps the returned snackbar so the next location update can dismiss it.
        locationSnackbar = LocationHelper2.checkLocationServices(
                this,
                coordinatorLayout);

        locationHelper.requestLocationUpdates(getApplicationContext());
    }

    final void showLocationRequiredSnackbar() {
        Snackbar.make(
                coordinatorLayout,
                AppResources.StringIds.alert_no_location,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(
                        AppResources.StringIds.text_map_set_location,
                        v -> onSetLocationClicked(v))
                .show();
    }

    private void onSetLocationClicked(View v) {
        MenuActionHandler.handleMenuItem(this, AppResources.ViewIds.app_menu_map, "");
    }

    protected abstract int getCoordinatorLayoutId();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Saves the helper's custom location choice. Coordinates are stored as raw long bits
        // because preferences have no double type, and they read back with
        // Double.longBitsToDouble. With no custom location, both keys are removed. apply writes in
        // the background, and super still runs so the base billing check sees the result.
        if (requestCode == 10502) {
            LocationHelper2 helper = this.locationHelper;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("custom_location", helper.useCustomLocation);
            if (helper.customLocation != null) {
                editor.putLong("custom_location_lng", Double.doubleToRawLongBits(helper.customLocation.getLongitude()));
                editor.putLong("custom_location_lat", Double.doubleToRawLongBits(helper.customLocation.getLatitude()));
            } else {
                editor.remove("custom_location_lng");
                editor.remove("custom_location_lat");
            }
            editor.apply();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
