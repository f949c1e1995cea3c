/*
 * Stand-in for the preference library's DialogPreference: a preference edited in a dialog.
 */
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public abstract class DialogPreference extends Preference {
    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
