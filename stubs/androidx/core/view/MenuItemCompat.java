/*
 * Stand-in for the core library's MenuItemCompat: icon tint of a menu item, handed on to the
 * framework MenuItem.
 */
package androidx.core.view;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuItemCompat {
    public static void setIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }
}
