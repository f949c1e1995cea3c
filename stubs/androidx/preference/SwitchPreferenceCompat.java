/*
 * Stand-in for the preference library's SwitchPreferenceCompat (used by res/xml/preferences.xml):
 * a stored boolean shown as a switch; a click toggles it.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/**
 * A click flips and commits the stored value straight away, without first asking a change
 * listener, which in the library can refuse the new value.
 */
public class SwitchPreferenceCompat extends Preference {
    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean checked() {
        boolean byDefault = Boolean.parseBoolean(defaultValue);
        SharedPreferences prefs = prefs();
        return prefs == null ? byDefault : prefs.getBoolean(key, byDefault);
    }

    @Override
    View widget(Context uiContext) {
        Switch widget = new Switch(uiContext);
        widget.setChecked(checked());
        widget.setClickable(false);
        widget.setFocusable(false);
        return widget;
    }

    @Override
    void onClick(Context uiContext) {
        boolean value = !checked();
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).commit();
        }
        notifyChanged();
    }
}
