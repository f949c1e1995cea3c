/*
 * Tests that TimePickerPreference stores times as HH:mm text and shows them in the locale's short
 * time format. The preference is tried both on the shown settings screen and on screens that are
 * never displayed. The helpers build the preference from a hand-made attribute set with key time,
 * search a view tree for a displayed text, and inflate R.xml.preferences under a fresh manager. On
 * such a screen, adding the preference runs its setup without any visible list. The value lives in
 * the default shared preferences, which each step edits before a preference is built.
 */
package com.solvivex.toolkitx.view.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceScreen;

import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.ToolkitTest;
import com.solvivex.toolkitx.core.activity.SettingsActivity;
import com.solvivex.toolkitx.core.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.format.DateTimeParseException;

/** The toolkit base resets the statics the settings screen changes. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerPreferenceTest extends ToolkitTest {

    /**
     * Depth-first search through the view tree for a TextView whose text equals this one exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Key time, title Reminder; a null default leaves android:defaultValue out, so the preference
     * falls back to its own.
     */
    private static TimePickerPreference time(SettingsActivity settings, String defaultValue) {
        org.robolectric.android.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.key, "time")
                .addAttribute(android.R.attr.title, "Reminder");
        if (defaultValue != null) {
            attrs.addAttribute(android.R.attr.defaultValue, defaultValue);
        }
        return new TimePickerPreference(settings, attrs.build());
    }

    /** A screen of R.xml.preferences under its own manager, shown nowhere. */
    private static PreferenceScreen screen(SettingsActivity settings) {
        // Inflating with a null root gives a new screen; adding a preference to it attaches the
        // preference to this manager, which sets its initial value.
        return new androidx.preference.PreferenceManager(settings).inflateFromResource(settings, R.xml.preferences, null);
    }

    @Test
    public void storedTimeShowsInTheLocaleShortFormat() {
        SettingsActivity settings = open();
        // Stored in HH:mm form; under Robolectric's default US English locale the short format of
        // 14:30 is 2:30 PM.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("time", "14:30").commit();
        PreferenceScreen shown = ((SettingsFragment) settings.getFragmentManager()
                .findFragmentById(R.id.fragment_settings)).getPreferenceScreen();
        // The stored 14:30 wins over the declared 07:05 default.
        shown.addPreference(time(settings, "07:05"));
        // Runs the posted list update so that the row exists before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the row shows 2:30 PM", shows(settings.getWindow().getDecorView(), "2:30 PM"));

        // nothing stored: the declared default is stored; without one, the code's own 10:00
        PreferenceManager.getDefaultSharedPreferences(settings).edit().remove("time").commit();
        TimePickerPreference unset = time(settings, "07:05");
        // With nothing stored, attaching writes the declared default, and the summary formats it
        // as 7:05 AM.
        screen(settings).addPreference(unset);
        assertEquals("07:05", PreferenceManager.getDefaultSharedPreferences(settings).getString("time", null));
        assertEquals("7:05 AM", unset.getSummary().toString());
        PreferenceManager.getDefaultSharedPreferences(settings).edit().remove("time").commit();
        TimePickerPreference none = time(settings, null);
        screen(settings).addPreference(none);
        assertEquals("10:00 AM", none.getSummary().toString());
    }

    @Test
    public void malformedTimeFails() {
        SettingsActivity settings = open();
        PreferenceScreen screen = screen(settings);
        // a default not in HH:mm is rejected when the preference is set up
        assertThrows(DateTimeParseException.class, () -> screen.addPreference(time(settings, "7:05")));

        // A value stored in display form rather than HH:mm is accepted when the preference is
        // attached, but fails once the summary is formatted.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("time", "2:30 PM").commit();
        TimePickerPreference stored = time(settings, null);
        screen.addPreference(stored);
        assertThrows(DateTimeParseException.class, stored::getSummary);
    }

    /**
     * Starts SettingsActivity by explicit class name and idles the main looper, so its settings
     * fragment is in place before the tests look it up.
     */
    private static SettingsActivity open() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SettingsActivity.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }
}
