/*
 * Holds one process-wide location as an Observable, passing the new Location to observers on every
 * change. Writes come from LocationHelper (device fixes) and from callers that set a chosen
 * location. resetLocation clears the chosen location so device fixes are stored again. The public
 * fields are updated before observers are notified, so observers can read them.
 */
package com.kb.android.toolkit.location;

import android.content.Context;
import android.location.Location;

import java.util.Observable;

/**
 * The location store: the location the user chose on the map, or else the latest device fix,
 * kept in memory. Observers get the new Location, or null after a reset.
 */
public final class LocationHelper2 extends Observable {
    /**
     * Created lazily and never cleared by this class; tests reset it through reflection.
     */
    private static LocationHelper2 instance;

    public boolean hasLocation;
    public Location location;
    /** True while the location is one the user chose rather than a device fix. */
    private boolean custom;

    /**
     * The context is not used. Only this method is synchronized; the setters are not.
     */
    public static synchronized LocationHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper2();
        }
        return instance;
    }

    /**
     * Stores a location: custom for one the user chose, otherwise a device fix, which never
     * replaces a chosen location. Observers are told of the change.
     */
    public void setLocation(double latitude, double longitude, boolean custom) {
        // Example: after setLocation(1, 2, true), a fix at (3, 4, false) returns here and (1, 2)
        // stays. A later custom (5, 6, true) replaces it.
        if (!custom && this.custom) {
            return;
        }
        location = new Location(custom ? "custom" : "device");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The time is when the location was stored, not the time of the fix.
        location.setTime(System.currentTimeMillis());
        hasLocation = true;
        this.custom = custom;
        // Observable's notifyObservers does nothing unless setChanged was called first, so this
        // order is required.
        setChanged();
        notifyObservers(location);
    }

    /** Forgets the location, chosen or not, and tells the observers (with null). */
    public void resetLocation(Context context) {
        hasLocation = false;
        location = null;
        custom = false;
        setChanged();
        notifyObservers(null);
    }
}
