/*
 * Drives the settings screen as a user would: it taps rows by their visible text and picks entries
 * in the list dialogs those rows open. It then checks the intents each row starts, and the screens
 * built from those intents. The language and night-mode choices are followed into a relaunched
 * MainActivity. The animation interval is followed into the auto-play timing of a tie's step pager
 * in DetailsActivity. Besides the statics the base class resets, each test undoes its change to
 * the default locale and to the app-wide night mode.
 */
package com.solvivex.toolkitx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.kb.apps.howtotieatie.DetailsActivity;
import com.kb.apps.howtotieatie.MainActivity;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.ToolkitTest;
import com.solvivex.toolkitx.core.fragment.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The toolkit base resets the statics the screens change (links, remote config, analytics). */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends ToolkitTest {
    /**
     * Saved when the test object is made, before any test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        // a language change sets the default locale, a night-mode change the app-wide mode
        Locale.setDefault(locale);
        // Night mode is always set back to off, whatever it was before.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Depth-first with each parent before its children, so the list follows the order of the view
     * tree.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Unlike the base class's find, this matches the whole text exactly and case-sensitively, and
     * returns the first such TextView in tree order.
     */
    private static TextView text(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, views);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the row (or drawer entry) showing the text. */
    private static void tapRow(Activity activity, String text) {
        View view = text(activity, text);
        assertNotNull(text + " is shown", view);
        // Climbs from the label to the nearest ancestor that has a click listener, which is the
        // view that receives the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps a list row, then the choice at index in its dialog. */
    private static void choose(Activity activity, String row, int index) {
        tapRow(activity, row);
        // The row is expected to open an AlertDialog, and the latest shown dialog is taken as that
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view selects by position and id, both set to the index.
        dialog.getListView().performItemClick(null, index, index);
        idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SettingsActivity openSettings() {
        // Built by class name and idled, so the settings screen opens directly rather than through
        // the drawer.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SettingsActivity.class.getName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    @Test
    public void drawerOpensSettingsWhoseRowsRunTheirActions() {
        // Built without an intent, as at a normal launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drains every intent the launch started, so the next intent read is the one from the
        // Settings tap.
        while (next(main) != null) {
            // what the start itself launched
        }
        tapRow(main, "Settings");
        Intent started = next(main);
        // The drawer entry starts SettingsActivity by explicit component, and the screen is then
        // built from that same intent.
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        idle();
        assertEquals("Settings", settings.getTitle().toString());
        // version name, suffix (none), country, density and size in dp; the version code below
        assertNotNull(text(settings, "1.0 US, 1x320x470"));
        // The version code row is matched by its exact text, 1.
        assertNotNull(text(settings, "1"));
        // no paid package and no billing in this app: the ads row is removed
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_settings);
        // The ads preference is removed from the fragment, not only hidden, so neither the
        // preference lookup nor the on-screen text finds it.
        assertNull(fragment.findPreference("ads"));
        assertNull(text(settings, "Remove ads"));
        // the maker's apps, this app itself left out, the remote-config one added
        assertNotNull(text(settings, "Sky Calendar"));
        assertNotNull(text(settings, "Traffic Signs Germany"));
        assertNull(text(settings, "How to Tie A Tie"));
        // Before any interval is chosen, a row shows 2 s.
        assertNotNull(text(settings, "2 s"));

        tapRow(settings, "Sky Calendar");
        Intent store = next(settings);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the other app's package in its id query parameter.
        assertEquals(settings.getString(R.string.app_package_sky_calendar), store.getData().getQueryParameter("id"));

        tapRow(settings, "Share");
        // Share goes through a wrapping intent whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + settings.getPackageName()));

        tapRow(settings, "Rate");
        Intent rate = next(settings);
        assertEquals(settings.getPackageName(), rate.getData().getQueryParameter("id"));
        // getQueryParameter decodes the referrer, so its spaces appear as plain spaces.
        assertEquals("utm_source=from Settings Activity&utm_medium=apps", rate.getData().getQueryParameter("referrer"));

        tapRow(settings, "Privacy policy");
        Intent privacy = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        // The privacy page is also wrapped, with the URL as the data of the inner intent.
        assertEquals(settings.getString(R.string.privacy_url), privacy.getDataString());
        // No row started anything beyond the intents read above.
        assertNull(next(settings));
    }

    @Test
    public void languageChangeRelaunchesInTheNewLanguage() {
        SettingsActivity settings = openSettings();
        // Index 2 of the language list is Russian, as its summary then shows.
        choose(settings, "Language", 2);
        assertNotNull(text(settings, "Русский"));

        // A language change relaunches MainActivity, marked with the localeChanged extra.
        Intent relaunch = next(settings);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("localeChanged", false));
        // Masking keeps only the two flags, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        // The new language is applied to the process default locale at once; restore puts it back.
        assertEquals("ru", Locale.getDefault().getLanguage());

        // A screen built from the relaunch intent names the ties in Russian.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        idle();
        assertNotNull("the ties are named in Russian", text(main, "Простой узел"));
    }

    @Test
    public void nightModeChangeRelaunchesInThatMode() {
        SettingsActivity settings = openSettings();
        // Night mode toggles on a tap, with no dialog, and relaunches at once.
        tapRow(settings, "Night mode");
        Intent relaunch = next(settings);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // Only CLEAR_TOP is required here, not NEW_TASK.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // A luminance below 0.5 for the theme's colorBackground is taken as a dark theme.
        assertTrue("a dark theme", Color.luminance(background(main)) < 0.5f);

        // switched off again: the next screens are day ones
        tapRow(settings, "Night mode");
        relaunch = next(settings);
        // The second toggle must relaunch MainActivity again.
        assertNotNull(relaunch);
        main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue("a light theme", Color.luminance(background(main)) > 0.5f);
    }

    /**
     * Resolves colorBackground through the theme, following references, and returns the raw data,
     * which holds the color for a color value.
     */
    private static int background(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void animationIntervalPacesTheTieSteps() {
        SettingsActivity settings = openSettings();
        // Index 3 of the interval list is 5 seconds, and its summary then shows 5 s.
        choose(settings, "Animation interval", 3);
        assertNotNull(text(settings, "5 s"));
        // The interval is saved without relaunching anything.
        assertNull("no relaunch for the interval", next(settings));

        // The type extra is DetailsType.TIE minus 1, and item is set to 1.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("type", DetailsActivity.DetailsType.TIE - 1).putExtra("item", 1);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        idle();
        List<ViewPager> pagers = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), ViewPager.class, pagers);
        // The first pager found in tree order is the step pager.
        ViewPager pager = pagers.get(0);
        // previous, start, stop, next in the bar under the pager
        List<ImageButton> buttons = new ArrayList<>();
        // The button bar is the second child of the pager's parent, and its ImageButtons are
        // collected in tree order.
        collect(((ViewGroup) pager.getParent()).getChildAt(1), ImageButton.class, buttons);

        buttons.get(1).performClick(); // start: one step at once, then one per interval
        idle();
        // Start moves the pager one step at once, from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());
        // Advancing the main looper's clock by 4999 ms, one short of the 5 s interval, runs no
        // further step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(1, pager.getCurrentItem());
        // The last millisecond reaches 5000 ms, so the posted step runs and the pager shows page
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, pager.getCurrentItem());
        // Stop ends the repeating steps.
        buttons.get(2).performClick(); // stop
    }
}
