/*
 * Feeds the device's location fixes into the LocationHelper2 store as non-custom locations. start
 * checks the permission and drops any earlier listener kept in the static field. It then registers
 * one listener on every enabled provider and publishes the newest last-known fix right away. Every
 * fix goes through publish, so a location the user chose is never overwritten. The listener holds
 * only the application context.
 */
package com.kb.android.toolkit.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Location updates: feeds the device's fixes into LocationHelper2. Without a location permission
 * it does nothing; it is started again once the permission is granted.
 */
public final class LocationHelper {
    /**
     * Updates come at most once a minute and only after the device has moved 100 m. Both values go
     * to every provider.
     */
    private static final long MIN_TIME_MS = 60_000;
    private static final float MIN_DISTANCE_M = 100;

    /**
     * Kept between calls so a later start can unregister it. Otherwise each start would add
     * another listener and every fix would be delivered more than once.
     */
    private static LocationListener listener;

    private LocationHelper() {
    }

    /**
     * Publishes the freshest last known fix and (re)registers for updates from every enabled
     * provider. A second start replaces the first registration.
     */
    public static void start(Context context) {
        // The application context is used for the service and captured by the listener, so the
        // listener does not hold the caller's activity.
        Context app = context.getApplicationContext();
        if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The old listener is removed before a new one replaces it in the field; once the field is
        // overwritten it could not be removed.
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                publish(app, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        // Picks the newest fix by timestamp. For fixes at times 1000 and 5000 from two providers,
        // the 5000 one is published.
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            // A failing provider is skipped without stopping the loop, so the other providers
            // still register.
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                // Updates are delivered on the main looper, whichever thread calls start.
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // permission withdrawn or provider gone: skip it
            }
        }
        // No provider had a last-known fix, so nothing is published until the first update
        // arrives.
        if (best != null) {
            publish(app, best);
        }
    }

    private static void publish(Context context, Location location) {
        // The false flag marks a device fix, which LocationHelper2 ignores while a chosen location
        // is stored.
        LocationHelper2.getInstance(context).setLocation(location.getLatitude(), location.getLongitude(), false);
    }
}
