// Stand-in for the mobile ads library's settings client, under the short name the app calls
// (plain stand-in: keeps its settings locally; no remote service).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class bse {
    private boolean initialized;
    private kl adapterCreator;
    private float appVolume = 1f;

    bse() {
    }

    /** initialize */
    public void a() throws RemoteException {
        initialized = true;
    }

    /** Sets the adapter creator used for mediation. */
    public void a(kl adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    /** setAppVolume, 0 to 1. */
    public void a(float volume) throws RemoteException {
        appVolume = volume;
    }
}
