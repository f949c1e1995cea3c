// Stand-in for Fabric's Kit base class, under the short name the app calls.
package b.a.a.a;

import android.content.Context;

public abstract class i {
    /** Called by Fabric when the kit is registered. */
    protected void onRegistered(Context context) {
    }
}
