// Stand-in for the Maps UI-settings delegate, under the short name the app calls.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

public final class h {
    public boolean myLocationButtonEnabled;
    public boolean zoomControlsEnabled;

    /** Shows the my-location button. */
    public void b() throws RemoteException {
        myLocationButtonEnabled = true;
    }

    /** Shows the zoom controls. */
    public void u_() throws RemoteException {
        zoomControlsEnabled = true;
    }
}
