/*
 * Stand-in for the core library's ContextCompat, under the short name the app calls.
 */
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;

public class a_2 {
    /** getColorStateList. */
    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }
}
