// Stand-in for Fabric's Kit base class.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    /** Called by Fabric when the kit is registered. */
    protected void onRegistered(Context context) {
    }
}
