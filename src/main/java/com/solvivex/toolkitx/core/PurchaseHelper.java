/*
 * Stores the ad-free purchase state as a "purchaser" boolean in the default shared preferences,
 * which AdManager.isAdsEnabled reads. When a purchase is confirmed, it hides the ads menu item and
 * the banner container. createPurchaseListener returns a billing callback whose a() always marks
 * the user as a purchaser, while b() sets or clears the flag based on the billing helper's answer
 * for the iap_noads product id.
 */
package com.solvivex.toolkitx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.solvivex.toolkitx.core.activity.StandardActivity;

/**
 * Provides functions related to In-App purchases
 */
public final class PurchaseHelper {

    public static boolean isPurchaser(Context context) {
        // The default preferences file is per package, so this reads the same file that
        // setPurchaser writes.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A user who has never been stored counts as not a purchaser.
        return prefs.getBoolean("purchaser", false);
    }

    public static void setPurchaser(Context context, boolean isPurchaser) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("purchaser", isPurchaser);
        edit.apply();
    }

    public static void hideAds(StandardActivity activity) {
        // The activity's layout must contain the navigation view, because drawer is used without a
        // null check.
        final NavigationView drawer = activity.findViewById(StandardActivity.getNavigationViewId());
        MenuItem adsMenu = drawer.getMenu().findItem(R.id.app_menu_ads);
        if (adsMenu != null)
            adsMenu.setVisible(false);
        // Through hideAdView, the container is hidden only if it already holds the banner.
        AdManager.hideAdView(activity, R.id.adMob);
    }

    public static com.a.a.a.a.c_2.b_2 createPurchaseListener(final StandardActivity activity) {
        return new com.a.a.a.a.c_2.b_2() {
            @Override
            public void a() {
                setPurchaser(activity.getApplicationContext(), true);
                hideAds(activity);
            }

            @Override
            public void b() {
                // The result for the iap_noads product decides whether the flag is set and ads are
                // hidden, or the flag is cleared while the ad views are left as they are.
                if (activity.getBillingHelper().a(activity.getString(R.string.iap_noads))) {
                    setPurchaser(activity.getApplicationContext(), true);
                    hideAds(activity);
                } else {
                    setPurchaser(activity.getApplicationContext(), false);
                }
            }
        };
    }
}
