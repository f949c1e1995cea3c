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

public abstract class PreferenceGroup extends Preference {
    private final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** addPreference: appends it, attaching it to this group's manager. */
    public boolean a(Preference preference) {
        children.add(preference);
        if (manager != null) {
            preference.attach(manager);
        }
        n();
        return true;
    }

    /** removePreference: removes a direct child. */
    public boolean b(Preference preference) {
        boolean removed = children.remove(preference);
        if (removed) {
            preference.r();
            n();
        }
        return removed;
    }

    /** removeAll. */
    public void h() {
        for (Preference child : children) {
            child.r();
        }
        children.clear();
        n();
    }

    /** findPreference: this group or the first preference under it with the key, else null. */
    public Preference c(String key) {
        if (key == null) {
            return null;
        }
        if (key.equals(this.key)) {
            return this;
        }
        for (Preference child : children) {
            Preference found = child instanceof PreferenceGroup
                    ? ((PreferenceGroup) child).c(key)
                    : key.equals(child.key) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    void attach(j manager) {
        super.attach(manager);
        for (Preference child : children) {
            child.attach(manager);
        }
    }

    @Override
    public void r() {
        super.r();
        for (Preference child : children) {
            child.r();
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
