/*
 * Checks CatalogStore, a singleton built from the app's assets, through its public maps and
 * sortByCollar. The tests cover which ties and collars load, how collar tie values are gathered
 * from the ties, how sorting marks suitable ties, favourites read from shared preferences, and
 * name and text fallback by default locale. The store is cached in a static field, so that field
 * is cleared after every test, and inside a test wherever preferences change, so the next
 * getInstance call builds a fresh store.
 */
package com.kb.apps.howtotieatie.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CatalogStoreTest {
    /**
     * Captured when the test object is made, so the language test, which changes the process-wide
     * default locale, can have it put back.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(saved);
        // Without this, the next test would get the store that was built for this one.
        resetStore();
    }

    /**
     * Nulls the private static instance by reflection, so the next getInstance call rebuilds the
     * store and rereads the assets and preferences.
     */
    static void resetStore() throws Exception {
        Field instance = CatalogStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static CatalogStore store() {
        return CatalogStore.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadsBothAssetsAndLeavesOutTiesWithoutIcon() {
        CatalogStore store = store();
        // Copying keySet into a list makes the check depend on the maps' iteration order as well
        // as on their keys.
        assertEquals(List.of(1, 2, 3), new ArrayList<>(store.ties.keySet()));
        assertEquals(List.of(1, 2, 3), new ArrayList<>(store.collars.keySet()));
        assertEquals("item_02_icon_half_windsor_x96", store.ties.get(2).iconName);
    }

    @Test
    public void collarTieValuesComeFromTheTies() {
        CollarItem collar = store().collars.get(3);
        // tie 1 has Collar.3 = 1, tie 2 has Collar.3 = 0, tie 3 has no entry, tie 4 is left out
        assertEquals(2, collar.tieValues.size());
        assertEquals(1, collar.tieValues.get(1));
        assertEquals(0, collar.tieValues.get(2));
        // The default tells a missing key apart from a stored 0: tie 3 has no entry, so -1 comes
        // back.
        assertEquals(-1, collar.tieValues.get(3, -1));
    }

    @Test
    public void sortByCollarPutsSuitableTiesFirstAndMarksThem() {
        // For collar 2 the expected order is ties 2 and 3, both selected, then tie 1 unselected.
        List<TieItem> sorted = new ArrayList<>(store().sortByCollar(2));
        assertEquals(3, sorted.size());
        assertEquals(Integer.valueOf(2), sorted.get(0).tieId);
        assertEquals(Integer.valueOf(3), sorted.get(1).tieId);
        assertEquals(Integer.valueOf(1), sorted.get(2).tieId);
        assertTrue(sorted.get(0).selected);
        assertTrue(sorted.get(1).selected);
        assertFalse(sorted.get(2).selected);
    }

    @Test
    public void favouritesAreReadBackFromPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("favorites3", true).commit();
        // The store is rebuilt after the write so that the new instance reads favorites3 from
        // preferences.
        resetStore();
        assertTrue(store().ties.get(3).favorite);
        assertFalse(store().ties.get(1).favorite);
    }

    @Test
    public void namesAndTextsFallBackByLanguage() throws Exception {
        CatalogStore store = store();
        // getName and getText follow the default locale at the time they are called, so the same
        // store serves all three languages.
        Locale.setDefault(new Locale("uk"));
        // the collar's "uk" name is "-": skipped for the Russian one
        assertEquals("Воротник на пуговицах", store.collars.get(3).getName());
        assertEquals("Простой узел", store.ties.get(1).getName());
        Locale.setDefault(new Locale("be"));
        assertTrue(store.collars.get(1).getText().startsWith("Узкое"));
        Locale.setDefault(Locale.GERMAN);
        assertEquals("Windsor", store.ties.get(3).getName());
        assertEquals("Spread collar", store.collars.get(2).getName());
        // This item has a Russian name but no English one, so under German its name comes back
        // null.
        CollarItem noEnglish = new CollarItem(new JSONObject("{\"ID\": \"9\", \"Tie\": \"1\", \"ru.name\": \"x\"}"));
        assertNull(noEnglish.getName());
    }
}
