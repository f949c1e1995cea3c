/*
 * Robolectric tests for DetailsActivity, reached from MainActivity through a list tap or a deep
 * link. follow replays the intent the previous activity started, so each test goes through the
 * real navigation. The pager controls are read by child index in their row, and the main looper is
 * stepped by exact milliseconds to check slideshow timing. The static CatalogStore is reset around
 * each test through MainActivityTest, so no state leaks between tests.
 */
package com.kb.apps.howtotieatie;

import static com.kb.apps.howtotieatie.MainActivityTest.count;
import static com.kb.apps.howtotieatie.MainActivityTest.imageRes;
import static com.kb.apps.howtotieatie.MainActivityTest.rows;
import static com.kb.apps.howtotieatie.MainActivityTest.start;
import static com.kb.apps.howtotieatie.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.PagerControlsBinding;
import com.kb.apps.howtotieatie.fragments.CollarDescriptionFragment;
import com.kb.apps.howtotieatie.fragments.TieDescriptionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Before
    @After
    public void resetStore() throws Exception {
        // Reuses MainActivityTest's reflective reset; any instance will do because only static
        // state is touched.
        new MainActivityTest().resetStore();
    }

    /** Starts the activity the given one asked for, as the system would. */
    private static DetailsActivity follow(Activity from) {
        // The started intent is taken from the shadow and checked to target DetailsActivity before
        // being replayed.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    private static DetailsActivity tieDetails(int tie) {
        // The tie deep link makes MainActivity start DetailsActivity at once; follow then opens
        // it.
        return follow(start("howtotieatie://open/tie/" + tie));
    }

    private static PagerControlsBinding controls(DetailsActivity details) {
        // The fragment in R.id.fragments is cast to TieDescriptionFragment, so this helper only
        // suits tie details.
        return TieDescriptionFragment.getBinding(
                (TieDescriptionFragment) details.getFragmentManager().findFragmentById(R.id.fragments));
    }

    /** The control row: previous, start, stop, counter, next. */
    private static View control(PagerControlsBinding binding, int index) {
        // Relies on the control order in the row; moving a button in the layout shifts these
        // indexes.
        return ((ViewGroup) binding.previousButton.getParent()).getChildAt(index);
    }

    private static String counter(PagerControlsBinding binding) {
        // Index 3 is the counter, which reads as current/total, for example "2/5".
        return ((TextView) control(binding, 3)).getText().toString();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tapOnATieOpensItsIntroAndStepPages() {
        MainActivity main = start(null);
        // Row 1 of the tie list is Half Windsor, the title checked on the details screen.
        assertTrue(rows(main.getWindow().getDecorView(), "TieCollectionFragment").get(1).performClick());
        DetailsActivity details = follow(main);
        assertEquals("Half Windsor", details.getTitle().toString());
        PagerControlsBinding binding = controls(details);
        // The counter starts at the intro page, with six pages in all for this tie.
        assertEquals("1/6", counter(binding));

        // page 1: the intro, with the tie's text that expands and collapses
        View intro = binding.pager.getChildAt(0);
        TextView text = intro.findViewById(R.id.text);
        assertTrue(intro.isShown());
        assertTrue(text.getText().toString().startsWith("A medium symmetric triangle"));
        assertTrue(text.isSingleLine());
        assertTrue(intro.findViewById(R.id.action_image).performClick());
        assertFalse(text.isSingleLine());
        assertTrue(intro.findViewById(R.id.action_image).performClick());
        assertTrue(text.isSingleLine());

        // next: the first step page
        assertTrue(binding.nextButton.performClick());
        assertEquals("2/6", counter(binding));
        assertEquals(1, binding.pager.getCurrentItem());
        assertFalse(intro.isShown());
        ArrayList<View> step = new ArrayList<>();
        // The step page is found by the tie name in its content description; exactly one view must
        // match.
        binding.pager.findViewsWithText(step, "Half Windsor", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, step.size());
        assertTrue(step.get(0).isShown());
        // The first step page shows that tie's step-one drawable.
        assertEquals(R.drawable.item_02_step_1_380x380, imageRes(step.get(0)));
    }

    @Test
    public void previousAndNextWrapAround() {
        // Tie 1 has five pages, so Previous from page 1 wraps to 5/5 and pager item 4.
        PagerControlsBinding binding = controls(tieDetails(1));
        assertEquals("1/5", counter(binding));
        binding.previousButton.performClick();
        assertEquals("5/5", counter(binding));
        assertEquals(4, binding.pager.getCurrentItem());
        binding.previousButton.performClick();
        assertEquals("4/5", counter(binding));
        binding.nextButton.performClick();
        binding.nextButton.performClick();
        // From 4/5, two Nexts go to 5/5 and then wrap to 1/5.
        assertEquals("1/5", counter(binding));
        assertEquals(0, binding.pager.getCurrentItem());
    }

    @Test
    public void startAdvancesEveryIntervalUntilStop() {
        PagerControlsBinding binding = controls(tieDetails(1));
        View startButton = control(binding, 1);
        View stopButton = control(binding, 2);
        assertFalse(stopButton.isEnabled());
        // Start disables Next and enables Stop; Stop restores them.
        startButton.performClick();
        assertFalse(binding.nextButton.isEnabled());
        assertTrue(stopButton.isEnabled());
        // The first advance happens as soon as the looper idles, before any interval has passed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/5", counter(binding));
        // the default interval is 2000 ms
        idleFor(1999);
        assertEquals("2/5", counter(binding));
        // The second advance comes exactly 2000 ms after the first: at 1999 ms nothing has
        // changed.
        idleFor(1);
        assertEquals("3/5", counter(binding));
        idleFor(2000);
        idleFor(2000);
        assertEquals("5/5", counter(binding));
        // The slideshow wraps from the last page to the first instead of stopping.
        idleFor(2000);
        assertEquals("1/5", counter(binding));
        stopButton.performClick();
        assertTrue(binding.nextButton.isEnabled());
        // After Stop, ten seconds pass with no advance, so no pending callback is left.
        idleFor(10000);
        assertEquals("1/5", counter(binding));

        // a stored interval is read when the screen opens
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("animation_interval", "500").commit();
        binding = controls(tieDetails(1));
        control(binding, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The immediate advance gives 2/5, and one 500 ms interval gives 3/5.
        idleFor(500);
        assertEquals("3/5", counter(binding));
    }

    @Test
    public void tapOnACollarOpensItsCardAboveItsTiesAndATapOnATieOpensIt() {
        MainActivity main = start(null);
        // Tab 1 is Collars; the looper is idled so the tab's list is shown.
        assertTrue(main.binding.tabs.getChildAt(1).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        List<View> collars = rows(main.getWindow().getDecorView(), "CollarCollectionFragment");
        assertEquals(3, collars.size());
        assertEquals("Spread collar", title(collars.get(1)));
        assertEquals(1, count(collars.get(1), "Wide space between the points", View.FIND_VIEWS_WITH_TEXT));
        assertTrue(collars.get(1).performClick());

        DetailsActivity details = follow(main);
        assertTrue(details.getFragmentManager().findFragmentById(R.id.fragments) instanceof CollarDescriptionFragment);
        assertEquals("Spread collar", details.getTitle().toString());
        View root = details.findViewById(R.id.fragments);
        TextView text = root.findViewById(R.id.text);
        assertTrue(text.getText().toString().startsWith("Wide space between the points"));
        // The collar card's secondary icon uses the done-all drawable.
        assertEquals(R.drawable.ic_done_all_36dp_33691e, imageRes(root.findViewById(R.id.secondary_icon)));
        assertTrue(text.isSingleLine());
        root.findViewById(R.id.action_image).performClick();
        assertFalse(text.isSingleLine());

        // suitable ties first (done-all), then the others (done)
        List<View> ties = rows(root, "CollarDescriptionFragment");
        // Suitable ties come first, and the rest follow with a different done icon.
        assertEquals(List.of("Half Windsor", "Windsor", "Four-in-hand"),
                List.of(title(ties.get(0)), title(ties.get(1)), title(ties.get(2))));
        assertEquals(R.drawable.ic_done_all_36dp_33691e, imageRes(ties.get(1).findViewById(R.id.secondary_icon)));
        assertEquals(R.drawable.ic_done_36dp_607d8b, imageRes(ties.get(2).findViewById(R.id.secondary_icon)));
        // In the collar's tie rows the primary icon (the star on the tie list) is hidden.
        assertEquals(View.GONE, ties.get(2).findViewById(R.id.primary_icon).getVisibility());

        assertTrue(ties.get(2).performClick());
        // A tie row opens that tie's details from the collar screen, as from the main list.
        assertEquals("Four-in-hand", follow(details).getTitle().toString());
    }

    @Test
    public void collarDetailsLeaveOutTiesWithoutAnEntryAndMarkACollarForNoTie() {
        // Collar 3 is opened straight from its deep link.
        View root = follow(start("howtotieatie://open/collar/3")).findViewById(R.id.fragments);
        // tie 1 suits collar 3, tie 2 does not, tie 3 has no entry for it
        List<View> ties = rows(root, "CollarDescriptionFragment");
        assertEquals(2, ties.size());
        assertEquals("Four-in-hand", title(ties.get(0)));
        assertEquals(R.drawable.ic_done_all_36dp_33691e, imageRes(ties.get(0).findViewById(R.id.secondary_icon)));
        assertEquals("Half Windsor", title(ties.get(1)));
        assertEquals(R.drawable.ic_done_36dp_607d8b, imageRes(ties.get(1).findViewById(R.id.secondary_icon)));
        // its "Tie" value is 0
        assertEquals(R.drawable.ic_not_interested_36dp_bf360c, imageRes(root.findViewById(R.id.secondary_icon)));
    }
}
