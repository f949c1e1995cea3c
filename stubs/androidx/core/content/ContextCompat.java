/*
 * Stand-in for the core library's ContextCompat.
 */
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;

public class ContextCompat {
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
