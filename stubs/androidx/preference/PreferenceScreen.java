/*
 * Stand-in for the preference library's PreferenceScreen: the root of the settings list.
 */
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Its own title never gets a header row; only its children's rows are drawn.
 */
public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
