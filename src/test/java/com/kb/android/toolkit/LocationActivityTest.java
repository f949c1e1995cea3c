/*
 * Robolectric tests for LocationActivity's pick-a-location flow. They cover map taps, confirmation
 * dialogs, the reset menu item, place search and the web map page. Each test starts from a fresh
 * LocationHelper2, because the store is a static singleton that would otherwise carry a location
 * into the next test. The helpers drive the main looper by hand, since dialogs and clicks post
 * work that only runs when the looper is idled. Results are read through the activity's shadow:
 * result code 200 plus a "location_position" double array of latitude and longitude.
 */
package com.kb.android.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.kb.android.toolkit.location.LocationHelper2;
import com.solvivex.toolkitx.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Before
    public void setUp() throws Exception {
        // the location store is a process singleton: start each test without one
        Field instance = LocationHelper2.class.getDeclaredField("instance");
        // The field is private, so reflection is needed to null it.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static LocationActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume before the looper is idled.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent pickIntent() {
        return LocationActivity.createIntent(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the placeholder map: a click at the camera target after panning there. */
    private static void clickMapAt(LocationActivity activity, double lat, double lng) {
        // A tap is modelled as: move the camera to the point, then click the map view. This helper
        // therefore depends on the screen reading the camera target on click.
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        activity.findViewById(R.id.fragment_map).performClick();
        idle();
    }

    private static double[] markerPosition(LocationActivity activity) {
        // Asserts there is exactly one marker before reading it.
        assertEquals(1, activity.map.a.markers.size());
        LatLng position = activity.map.a.markers.get(0).position;
        return new double[]{position.latitude, position.longitude};
    }

    private static double[] resultPosition(LocationActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // 200 is the result code this screen sets, not Activity.RESULT_OK.
        assertEquals(200, shadow.getResultCode());
        return shadow.getResultIntent().getDoubleArrayExtra("location_position");
    }

    private static AlertDialog confirmDialog(LocationActivity activity) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Only the end of the message is checked against R.string.text_map_use_location.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith(activity.getString(R.string.text_map_use_location)));
        return dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void createIntentReachesTheScreen() {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(pickIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(info);
        assertEquals(LocationActivity.class.getName(), info.activityInfo.name);
    }

    @Test
    public void mapClickPlacesMarkerAndStoresResult() {
        LocationActivity activity = start(pickIntent());
        assertTrue(activity.map.a.markers.isEmpty());

        clickMapAt(activity, 48.2, 16.37);

        assertArrayEquals(new double[]{48.2, 16.37}, markerPosition(activity), 1e-9);
        assertArrayEquals(new double[]{48.2, 16.37}, resultPosition(activity), 1e-9);
        LocationHelper2 store = LocationHelper2.getInstance(activity);
        assertTrue(store.hasLocation);
        assertEquals(48.2, store.location.getLatitude(), 1e-9);
    }

    @Test
    public void existingMarkerChangesOnlyAfterConfirmation() {
        // A position passed in the intent shows as a marker at start, so the next tap must ask for
        // confirmation.
        LocationActivity activity = start(pickIntent().putExtra("location_position", new double[]{10, 20}));
        assertArrayEquals(new double[]{10, 20}, markerPosition(activity), 1e-9);

        clickMapAt(activity, 30, 40);
        AlertDialog dialog = confirmDialog(activity);
        // nothing changes while the dialog waits, nor after No
        assertArrayEquals(new double[]{10, 20}, markerPosition(activity), 1e-9);
        // RESULT_CANCELED is the result an activity has before any setResult call.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertArrayEquals(new double[]{10, 20}, markerPosition(activity), 1e-9);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        clickMapAt(activity, 30, 40);
        press(confirmDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new double[]{30, 40}, markerPosition(activity), 1e-9);
        assertArrayEquals(new double[]{30, 40}, resultPosition(activity), 1e-9);
    }

    @Test
    public void resetItemShowsOnlyWithMarkerAndDropsItAfterConfirmation() {
        // The fine permission is granted before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationActivity activity = start(pickIntent());
        // The PopupMenu only supplies a real Menu instance for the activity's own menu callbacks
        // to fill and update.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.toolbar)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.map_reset_location).isVisible());

        clickMapAt(activity, 1.5, 2.5);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.map_reset_location).isVisible());

        // Runs the item as if chosen from the options menu, which raises the same confirmation
        // dialog.
        menu.performIdentifierAction(R.id.map_reset_location, 0);
        press(confirmDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.map.a.markers.isEmpty());
        // A confirmed reset clears the shared store too, not just the marker.
        assertFalse(LocationHelper2.getInstance(activity).hasLocation);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.map_reset_location).isVisible());
    }

    @Test
    public void searchOpensPlaceSearchAndPlacesItsResult() {
        LocationActivity activity = start(pickIntent());
        activity.findViewById(R.id.fab_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(search);
        // The search is started for a result with request code 4892 and the Places autocomplete
        // action.
        assertEquals(4892, search.requestCode);
        assertEquals("com.google.android.gms.location.places.ui.AUTOCOMPLETE", search.intent.getAction());

        // The returned place carries "place_name" and a "place_lat_lng" array, which the screen
        // reads.
        Intent place = new Intent().putExtra("place_name", "Vienna")
                .putExtra("place_lat_lng", new double[]{48.2, 16.37});
        // Delivers the result to the activity, as if the search screen had returned it.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, place);
        idle();

        assertArrayEquals(new double[]{48.2, 16.37}, markerPosition(activity), 1e-9);
        // The camera is also moved to the place.
        assertEquals(48.2, activity.map.a.target.latitude, 1e-9);
        assertArrayEquals(new double[]{48.2, 16.37}, resultPosition(activity), 1e-9);
    }

    @Test
    public void webModeLoadsMapPageWithOptions() {
        // The "view" extra set to "web" switches the screen to its WebView map.
        LocationActivity activity = start(pickIntent().putExtra("view", "web")
                .putExtra("location_position", new double[]{48.5, 16.25}));
        WebView webView = activity.findViewById(R.id.webview_map);
        String page = shadowOf(webView).getLastLoadData().data;
        // Both template placeholders must be replaced in the page handed to loadData.
        assertFalse(page.contains("{GOOGLE_MAPS_OPTIONS}"));
        assertFalse(page.contains("{GOOGLE_MAPS_API}"));
        assertTrue(page.contains("\"zoom\":10"));
        assertTrue(page.contains("48.5"));
        // loadData reads the text URL-encoded: a '#' would cut it, a '%' garble it
        assertFalse(page.contains("#") || page.contains("%"));
    }
}
