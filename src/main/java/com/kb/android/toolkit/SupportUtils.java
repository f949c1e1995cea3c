/*
 * Ties location work to the runtime location permission, with one request code for every ask.
 * checkPermissions and requestLocation ask when neither fine nor coarse is held. The activity must
 * forward its permission results to onRequestPermissionsResult, which starts LocationHelper and
 * calls isAtRootScreen on any grant. requestLocation also clears LocationHelper2 before starting,
 * so new device fixes can replace a location the user chose.
 */
package com.kb.android.toolkit;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.kb.android.toolkit.location.LocationHelper;
import com.kb.android.toolkit.location.LocationHelper2;

/**
 * Location permission and requests for the location screen.
 */
public final class SupportUtils {
    /**
     * Both asking paths use this code, and onRequestPermissionsResult ignores results that carry
     * any other code.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 10501;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private SupportUtils() {
    }

    /** With a location permission the screen turns on its location features; else it is asked for. */
    public static void checkPermissions(LocationActivity activity) {
        // When the permission is already held, this path calls isAtRootScreen but does not start
        // LocationHelper.
        if (hasPermission(activity)) {
            activity.isAtRootScreen();
        } else {
            activity.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        }
    }

    /** A granted location permission turns on the screen's location features. */
    public static void onRequestPermissionsResult(LocationActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // One granted entry is enough. For {DENIED, GRANTED} the fine permission is refused, but
        // coarse starts updates. An empty array, as after a dismissed dialog, starts nothing.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                LocationHelper.start(activity);
                activity.isAtRootScreen();
                return;
            }
        }
    }

    /**
     * Asks for the device's own location: any chosen location is forgotten and device fixes are
     * stored again. Without a permission, the permission is asked for first.
     */
    public static void requestLocation(Activity activity) {
        if (!hasPermission(activity)) {
            activity.requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
            return;
        }
        // The reset must come first: it clears the custom flag, and while that flag is set
        // LocationHelper2 drops every device fix that start() publishes.
        LocationHelper2.getInstance(activity.getApplicationContext()).resetLocation(activity.getApplicationContext());
        LocationHelper.start(activity);
    }

    /**
     * Either permission counts as held, the same test LocationHelper.start makes.
     */
    private static boolean hasPermission(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
