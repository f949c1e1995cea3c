/*
 * Stand-in for the preference library's PreferenceGroup: a preference holding others, in order
 * (PreferenceScreen and the category).
 */
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Children stay in the order they were added, and rows() draws this group as a bold title row
 * followed by its children's rows; ordering by an order attribute is not applied.
 */
public abstract class PreferenceGroup extends Preference {
    private final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Appends it, attaching it to this group's manager. */
    public boolean addPreference(Preference preference) {
        children.add(preference);
        if (manager != null) {
            preference.attach(manager);
        }
        notifyChanged();
        return true;
    }

    /** Removes a direct child. */
    public boolean removePreference(Preference preference) {
        boolean removed = children.remove(preference);
        if (removed) {
            preference.onDetached();
            notifyChanged();
        }
        return removed;
    }

    public void removeAll() {
        for (Preference child : children) {
            child.onDetached();
        }
        children.clear();
        notifyChanged();
    }

    /** This group or the first preference under it with the key, else null. */
    public Preference findPreference(String key) {
        // A null key gives null here; the library's findPreference throws IllegalArgumentException
        // instead.
        if (key == null) {
            return null;
        }
        if (key.equals(this.key)) {
            return this;
        }
        for (Preference child : children) {
            Preference found = child instanceof PreferenceGroup
                    ? ((PreferenceGroup) child).findPreference(key)
                    : key.equals(child.key) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    void attach(PreferenceManager manager) {
        super.attach(manager);
        for (Preference child : children) {
            child.attach(manager);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference child : children) {
            child.onDetached();
        }
    }

    /** A header row with the title (not for the screen itself), then the children's rows. */
    @Override
    public void rows(Context uiContext, List<View> out) {
        if (!(this instanceof PreferenceScreen) && title != null) {
            float dp = uiContext.getResources().getDisplayMetrics().density;
            TextView header = new TextView(uiContext);
            header.setText(title);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextSize(14);
            header.setTextColor(themeColor(uiContext, android.R.attr.colorAccent));
            header.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (8 * dp));
            out.add(header);
        }
        for (Preference child : children) {
            child.rows(uiContext, out);
        }
    }
}
