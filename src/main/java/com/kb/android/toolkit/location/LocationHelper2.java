package com.kb.android.toolkit.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import java.util.Observable;

/**
 * The location store: the location the user chose on the map (kept in the preferences across
 * restarts) or else the latest device fix. Observers get the new Location, or null after a reset.
 */
public final class LocationHelper2 extends Observable {
    private static final String KEY_CUSTOM = "custom_location";
    private static final String KEY_LAT = "custom_location_lat";
    private static final String KEY_LNG = "custom_location_lng";

    private static LocationHelper2 instance;

    private final Context context;
    public boolean hasLocation;
    public Location location;
    /** True while the location is one the user chose rather than a device fix. */
    private boolean custom;

    private LocationHelper2(Context context) {
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(KEY_CUSTOM, false) && prefs.contains(KEY_LAT) && prefs.contains(KEY_LNG)) {
            store(Double.longBitsToDouble(prefs.getLong(KEY_LAT, 0)),
                    Double.longBitsToDouble(prefs.getLong(KEY_LNG, 0)), true);
        }
    }

    public static synchronized LocationHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper2(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Stores a location: custom for one the user chose (saved in the preferences), otherwise a
     * device fix, which never replaces a chosen location. Observers are told of the change.
     */
    public void setLocation(double latitude, double longitude, boolean custom) {
        if (!custom && this.custom) {
            return;
        }
        store(latitude, longitude, custom);
        if (custom) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(KEY_CUSTOM, true)
                    .putLong(KEY_LAT, Double.doubleToRawLongBits(latitude))
                    .putLong(KEY_LNG, Double.doubleToRawLongBits(longitude))
                    .apply();
        }
        setChanged();
        notifyObservers(location);
    }

    /** Forgets the location, chosen or not, and tells the observers (with null). */
    public void resetLocation(Context context) {
        hasLocation = false;
        location = null;
        custom = false;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(KEY_CUSTOM).remove(KEY_LAT).remove(KEY_LNG).apply();
        setChanged();
        notifyObservers(null);
    }

    private void store(double latitude, double longitude, boolean custom) {
        Location stored = new Location(custom ? "custom" : "device");
        stored.setLatitude(latitude);
        stored.setLongitude(longitude);
        stored.setTime(System.currentTimeMillis());
        location = stored;
        hasLocation = true;
        this.custom = custom;
    }
}
