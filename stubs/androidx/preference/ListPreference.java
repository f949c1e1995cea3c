/*
 * Stand-in for the preference library's ListPreference (used by res/xml/preferences.xml): one
 * of android:entryValues, stored as a string, chosen in a single-choice dialog; without a
 * summary the row shows the chosen entry.
 */
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ListPreference extends DialogPreference {
    private final CharSequence[] entries;
    private final CharSequence[] entryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entries = array(context, attrs, "entries");
        entryValues = array(context, attrs, "entryValues");
    }

    /** The index of the stored (else default) value among the entry values, -1 if none. */
    private int index() {
        String value = getPersistedString(defaultValue);
        for (int i = 0; i < entryValues.length; i++) {
            if (TextUtils.equals(value(i), value)) {
                return i;
            }
        }
        return -1;
    }

    private String value(int i) {
        return entryValues[i] == null ? "" : entryValues[i].toString();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        if (summary != null) {
            return summary;
        }
        int i = index();
        return i >= 0 ? entries[i] : null;
    }

    @Override
    void onClick(Context uiContext) {
        new AlertDialog.Builder(uiContext)
                .setTitle(title)
                .setSingleChoiceItems(entries, index(), (dialog, which) -> {
                    dialog.dismiss();
                    persistString(value(which));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
