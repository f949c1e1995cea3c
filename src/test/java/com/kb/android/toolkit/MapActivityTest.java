/*
 * Robolectric test for MapActivity's options menu. After setup and an idle looper, the map
 * reported by the fragment must be there. Each map-type item must be handled (returning true) and
 * change the map type.
 */
package com.kb.android.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvivex.toolkitx.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void menuSwitchesTheMapType() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // The map is handed over asynchronously, so the looper is idled before activity.map is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the fragment hands over its map", activity.map);
        // The numbers follow GoogleMap's MAP_TYPE constants: 1 normal, 3 terrain, 4 hybrid. The
        // satellite item is expected to give 4.
        assertEquals(1, activity.map.a.mapType);

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.map_type_satellite)));
        assertEquals(4, activity.map.a.mapType);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.map_type_terrain)));
        assertEquals(3, activity.map.a.mapType);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.map_type_normal)));
        assertEquals(1, activity.map.a.mapType);
    }
}
