/*
 * Exercises AdManager and PurchaseHelper through running screens. The covered behaviour is the
 * banner in the adMob holder, and the interstitial shown when a screen counter in default shared
 * preferences comes due. It also covers the remote-config ad factor and the remove-ads purchase
 * that hides the drawer item and the banner. The tests set the counter directly, call the due
 * check, and read the interstitial from AdManager's static field by reflection. ToolkitTest resets
 * that field, and the factor to 30, before each test.
 */
package com.solvivex.toolkitx.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.*;

import com.a.a.a.a.c_2;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kb.apps.howtotieatie.DetailsActivity;
import com.kb.apps.howtotieatie.MainActivity;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.*;

/** Ads (AdManager) and the remove-ads purchase (PurchaseHelper). */
public class AdManagerTest extends ToolkitTest {
    /** Sets the counter and returns the interstitial a due check would show. */
    private InterstitialAd atCounter(int counter) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("adScreenCounter", counter).commit();
        // The interstitial held at this moment is the object a due check would show, so its show
        // count tells whether the check showed it.
        return (InterstitialAd) field(AdManager.class, "interstitialAd").get(null);
    }

    private boolean shownAt(MainActivity activity, int counter) throws Exception {
        InterstitialAd ad = atCounter(counter);
        AdManager.showScreenAdIfDue(activity, FirebaseRemoteConfig.getInstance());
        idle();
        // Every check increments the counter whether or not it shows anything: 10 becomes 11.
        assertEquals(counter + 1, PreferenceManager.getDefaultSharedPreferences(app).getInt("adScreenCounter", 0));
        // True only when exactly one show was recorded on this interstitial.
        return ad.a.timesShown == 1;
    }

    @Test
    public void bannerShowsOnceLoadedAndBackOnDetailsShowsTheDueInterstitial() throws Exception {
        // startMain idles the looper, so by now the banner has loaded and both the holder and its
        // first child are visible.
        ViewGroup holder = startMain().findViewById(R.id.adMob);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(View.VISIBLE, holder.getChildAt(0).getVisibility());
        // A tie deep link opens MainActivity, which starts DetailsActivity; the details screen is
        // built from that started intent.
        MainActivity link = start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("howtotieatie://open/tie/1")));
        DetailsActivity details = start(DetailsActivity.class, shadowOf(link).getNextStartedActivity());
        // Counter 10 is due under the default interval, so leaving the details screen shows the
        // interstitial.
        InterstitialAd ad = atCounter(10);
        details.onBackPressed();
        assertEquals(1, ad.a.timesShown);
    }

    @Test
    public void adsAreOffForNoAdsPurchasersAndTestLabAndFollowCounterAndClampedFactor() throws Exception {
        // A no-ads extra on the start intent leaves the adMob holder with no banner added.
        MainActivity activity = start(MainActivity.class, new Intent().putExtra("no-ads", true));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adMob)).getChildCount());
        activity = startMain();
        // A purchaser gets no ads; the flag is cleared again so the counter checks below run with
        // ads on.
        PurchaseHelper.setPurchaser(activity, true);
        assertFalse(AdManager.isAdsEnabled(activity));
        PurchaseHelper.setPurchaser(activity, false);
        // defaults: interval 10, offset 3
        assertFalse(shownAt(activity, 0));
        assertFalse(shownAt(activity, 9));
        assertTrue(shownAt(activity, 10));
        assertFalse(shownAt(activity, 15));

        // the ad factor is clamped to 0..100; at 0 the fallback unit is never picked
        Map<String, Object> values = new HashMap<>();
        // 150 must clamp to 100 and -5 to 0; the ternary picks the expected bound from the sign of
        // the input.
        for (int factor : new int[] {150, -5}) {
            values.put(app.getPackageName() + ".MainActivity.adFactor", factor);
            // The factor is given as a remote-config default under the package-qualified key, and
            // initAds reads it into AdManager's static adFactor.
            FirebaseRemoteConfig.getInstance().setDefaults(values, "configns:firebase");
            AdManager.initAds(activity, FirebaseRemoteConfig.getInstance());
            assertEquals(factor > 0 ? 100 : 0, field(AdManager.class, "adFactor").get(null));
        }
        // pickAdUnit is private and is called by reflection; after the last pass of the loop
        // above, the factor is 0, the clamped -5.
        Method pick = AdManager.class.getDeclaredMethod("pickAdUnit", String.class, String.class);
        pick.setAccessible(true);
        // With factor 0, fifty calls in a row must all return the primary unit.
        for (int i = 0; i < 50; i++) {
            assertEquals("primary", pick.invoke(null, "primary", "fallback"));
        }
        // Setting the firebase.test.lab system setting to true turns ads off.
        Settings.System.putString(activity.getContentResolver(), "firebase.test.lab", "true");
        assertFalse(AdManager.isAdsEnabled(activity));
    }

    private static MenuItem adsItem(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().findItem(R.id.app_menu_ads);
    }

    @Test
    public void removeAdsPurchaseHidesTheItemAndTheBannerAndBillingInitFollowsThePurchase() {
        MainActivity activity = startMain();
        View nav = activity.findViewById(R.id.navigation);
        tap(nav, "Remove ads");
        assertEquals("purchase-preview", lastEvent("view_item").getString("item_id"));
        assertFalse(PurchaseHelper.isPurchaser(activity));
        assertTrue(adsItem(activity).isVisible());

        // Once setPurchasedForTest has run with the no-ads product id, the same tap leaves the app
        // a purchaser.
        c_2.setPurchasedForTest(activity.getString(R.string.iap_noads));
        tap(nav, "Remove ads");
        assertTrue(PurchaseHelper.isPurchaser(activity));
        assertFalse(adsItem(activity).isVisible());
        // The banner holder on the current screen is hidden at once, and a MainActivity started
        // afterwards adds no banner at all.
        assertEquals(View.GONE, activity.findViewById(R.id.adMob).getVisibility());
        MainActivity next = startMain();
        assertFalse(adsItem(next).isVisible());
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.adMob)).getChildCount());

        // billing init takes the purchase state from billing, which may clear it
        c_2.clearPurchasesForTest();
        // Calling the listener built for the new screen, after the purchases were cleared, must
        // clear the purchaser flag that the tap set.
        PurchaseHelper.createPurchaseListener(next).b();
        assertFalse(PurchaseHelper.isPurchaser(activity));
    }
}
