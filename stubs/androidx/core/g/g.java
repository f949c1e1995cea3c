/*
 * Stand-in for the core library's MenuItemCompat, under the short name the app calls: icon tint
 * of a menu item, handed on to the framework MenuItem.
 */
package androidx.core.g;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class g {
    /** setIconTintList. */
    public static void a(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    /** setIconTintMode. */
    public static void a(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }
}
