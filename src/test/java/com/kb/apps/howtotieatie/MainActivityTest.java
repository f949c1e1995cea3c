/*
 * Robolectric tests for MainActivity's three tabs, the tie favourite star and its deep links. The
 * package-visible static helpers are shared with DetailsActivityTest. resetStore nulls the static
 * CatalogStore through reflection before and after each test, and between the two starts of the
 * restart test. This means a second start rebuilds the catalog from shared preferences rather than
 * from memory. Rows are located by the content description their list carries, and images by the
 * drawable resource they were created from.
 */
package com.kb.apps.howtotieatie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.catalog.CatalogStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    @After
    public void resetStore() throws Exception {
        // The field is private, so reflection is needed to null it.
        Field instance = CatalogStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static MainActivity start(String uri) {
        // A null uri gives a launcher-style ACTION_MAIN start; otherwise a deep link as
        // ACTION_VIEW. Both target MainActivity explicitly.
        Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows of the list whose content description (the fragment's description) is given. */
    static List<View> rows(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Expects the first match to be the RecyclerView, with the row views inside its first
        // child. When nothing matches, get(0) throws.
        ViewGroup rows = (ViewGroup) ((RecyclerView) found.get(0)).getChildAt(0);
        List<View> result = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            result.add(rows.getChildAt(i));
        }
        return result;
    }

    static int count(View root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        return found.size();
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    static int imageRes(View view) {
        // Compares drawables by the resource id they were created from, which the shadow records.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static List<String> tabs(MainActivity activity) {
        List<String> names = new ArrayList<>();
        // The tab strip's children are read as TextViews in display order.
        for (int i = 0; i < activity.binding.tabs.getChildCount(); i++) {
            names.add(((TextView) activity.binding.tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void startsThroughApplicationAndShowsTheThreeTabsWithTheFirstTieList() {
        MainActivity activity = start(null);
        // The app's own Application subclass must be the one running.
        assertTrue(activity.getApplication() instanceof Application);
        assertEquals(List.of("Ties", "Collars", "Rules"), tabs(activity));
        assertEquals(0, activity.binding.pager.getCurrentItem());
        List<View> rows = rows(activity.getWindow().getDecorView(), "TieCollectionFragment");
        assertEquals(3, rows.size());
        assertEquals("Four-in-hand", title(rows.get(0)));
    }

    @Test
    public void tiesTabListsTiesAndTheStarKeepsTheFavouriteAcrossARestart() throws Exception {
        List<View> rows = rows(start(null).getWindow().getDecorView(), "TieCollectionFragment");
        // every tie but the one whose icon is "-", with steps, size and symmetry icons
        assertEquals(List.of("Four-in-hand", "Half Windsor", "Windsor"),
                List.of(title(rows.get(0)), title(rows.get(1)), title(rows.get(2))));
        // Windsor: 6 steps, size 3, symmetric
        assertEquals(1, count(rows.get(2), "6", View.FIND_VIEWS_WITH_TEXT));
        assertEquals(1, count(rows.get(2), "Size 3", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION));
        assertEquals(1, count(rows.get(2), "Symmetric", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION));
        View star = rows.get(1).findViewById(R.id.primary_icon);
        // In tie rows the secondary icon is hidden and the primary one is the favourite star,
        // outlined when not set.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.secondary_icon).getVisibility());
        assertEquals(R.drawable.ic_star_outline_36dp_607d8b, imageRes(star));

        assertTrue(star.performClick());
        assertEquals(R.drawable.ic_star_36dp_607d8b, imageRes(star));
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The Half Windsor star writes true under "favorites2" in the package-named preferences.
        assertTrue(prefs.getBoolean("favorites2", false));

        // a restart reads the choice back
        resetStore();
        star = rows(start(null).getWindow().getDecorView(), "TieCollectionFragment").get(1).findViewById(R.id.primary_icon);
        assertEquals(R.drawable.ic_star_36dp_607d8b, imageRes(star));
        star.performClick();
        assertEquals(R.drawable.ic_star_outline_36dp_607d8b, imageRes(star));
        // The default of true shows that false was actually stored, not just that the key is
        // missing.
        assertFalse(prefs.getBoolean("favorites2", true));
    }

    @Test
    public void rulesTabShowsTheRulesPage() {
        MainActivity activity = start(null);
        assertTrue(activity.binding.tabs.getChildAt(2).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.pager.getCurrentItem());
        ArrayList<View> found = new ArrayList<>();
        activity.binding.pager.findViewsWithText(found, "1. The tip of the tie", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }

    @Test
    public void deepLinksSelectTabsOrOpenDetails() {
        // Tab deep links only select a pager page, indexes 0 to 2.
        assertEquals(0, start("howtotieatie://open/ties").binding.pager.getCurrentItem());
        assertEquals(1, start("howtotieatie://open/collars").binding.pager.getCurrentItem());
        assertEquals(2, start("howtotieatie://open/rules").binding.pager.getCurrentItem());

        Intent tie = shadowOf(start("howtotieatie://open/tie/3")).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), tie.getComponent().getClassName());
        // Item deep links start DetailsActivity with "type" 0 for a tie and 1 for a collar, and
        // the number from the path as "item".
        assertEquals(0, tie.getIntExtra("type", -1));
        assertEquals(3, tie.getIntExtra("item", -1));
        Intent collar = shadowOf(start("howtotieatie://open/collar/2")).getNextStartedActivity();
        assertEquals(1, collar.getIntExtra("type", -1));
        assertEquals(2, collar.getIntExtra("item", -1));

        // a missing or non-numeric segment opens nothing and stays on the first tab
        for (String bad : new String[] {"howtotieatie://open/tie/", "howtotieatie://open/tie/x", "howtotieatie://open/collar/x"}) {
            MainActivity activity = start(bad);
            assertNull(bad, shadowOf(activity).getNextStartedActivity());
            assertEquals(0, activity.binding.pager.getCurrentItem());
        }
    }
}
