/*
 * Reads ad settings from Firebase Remote Config to place a banner into the activity's adMob
 * container and preload one interstitial. Later calls show that interstitial once a stored usage
 * counter reaches the configured interval. initAds must run before showScreenAdIfDue can show
 * anything, because only loadInterstitial assigns the static interstitialAd they share. The static
 * adFactor, set by initAds from a per-activity key, is the percent chance that pickAdUnit takes
 * the fallback ad unit over the primary one, for both the banner and the interstitial. Both public
 * entry points first check isAdsEnabled, which turns ads off for a test-lab flag, an intent extra,
 * a resource flag or a stored purchase.
 */
package com.solvivex.toolkitx.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.internal.p;
import com.google.android.gms.internal.ads.aag;
import com.google.android.gms.internal.ads.bqm;
import com.google.android.gms.internal.ads.bqs;
import com.google.android.gms.internal.ads.bqu;
import com.google.android.gms.internal.ads.bse;
import com.google.android.gms.internal.ads.btd;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvivex.toolkitx.core.analytics.Analytics;

import java.util.Random;

import timber.log.Timber;

/**
 * Manages how ads are initiated, loaded and displayed
 */
public final class AdManager {

    /**
     * Percent chance, from 0 to 100, that pickAdUnit returns the fallback unit. It stays 30 until
     * initAds reads a value, and being static it carries over from one activity to the next.
     */
    private static int adFactor = 30;

    /**
     * Holds the last interstitial requested by loadInterstitial and is shared by all activities;
     * it stays null until initAds has run once with ads enabled and a config.
     */
    private static InterstitialAd interstitialAd = null;

    /**
     * Sets ad unit ids from the Firebase Remote Config
     *
     * @param activity     activity in which the AdMob banner should be shown
     * @param configFuture remote config
     */
    public static void initAds(Activity activity, FirebaseRemoteConfig configFuture) {
        // Returning here also skips the interstitial preload, so a later showScreenAdIfDue finds
        // interstitialAd null or left over from an earlier activity.
        if (!isAdsEnabled(activity) || configFuture == null)
            return;
        // The key is per activity: package "com.x" with activity MainActivity gives
        // "com.x.MainActivity.adFactor".
        String factorKey = activity.getPackageName() + "." + activity.getClass().getSimpleName() + ".adFactor";
        Timber.d("setting ad factor for %s", factorKey);
        // A key missing from Remote Config reads as 0, which makes pickAdUnit always return the
        // primary unit.
        int factor = (int) configFuture.getLong(factorKey);
        // Clamps the value to 0..100; for example 150 becomes 100 and -5 becomes 0.
        factor = factor > 100 ? 100 : factor;
        adFactor = factor < 0 ? 0 : factor;

        // initializes the Mobile Ads SDK once and sets the app volume
        btd mobileAds = btd.a();
        synchronized (btd.a) {
            if (mobileAds.b == null) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("measurementEnabled", false);
                    jr.a(activity, null, bundle);
                    bqm clientApi = bqu.b();
                    mobileAds.b = (bse) new bqs(clientApi, activity).a(activity, false);
                    mobileAds.b.a();
                    mobileAds.b.a(new kl());
                } catch (RemoteException e) {
                    aag.a(5);
                }
            }
        }
        btd volumeTarget = btd.a();
        p.b(true, "The app volume must be a value between 0 and 1 inclusive.");
        p.a(volumeTarget.b != null, "MobileAds.initialize() must be called prior to setting the app volume.");
        try {
            volumeTarget.b.a(0.5F);
        } catch (RemoteException e) {
            aag.a("Unable to set app volume.", e);
        }

        String bannerPrimary = configFuture.getString(activity.getPackageName() + ".bannerPrimary");
        String bannerFallback = configFuture.getString(activity.getPackageName() + ".bannerFallback");
        // If the layout has no adMob container, no banner is built, but the interstitial below is
        // still loaded.
        ViewGroup holder = activity.findViewById(R.id.adMob);
        String realAdBannerId = pickAdUnit(bannerPrimary, bannerFallback);
        if (holder != null) {
            try {
                final AdView adView = new AdView(activity);
                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // The banner starts out GONE and is shown only in onAdLoaded, so a failed load
                // leaves no empty strip, while the holder itself becomes visible at once.
                adView.setVisibility(View.GONE);
                adView.setAdUnitId(realAdBannerId);
                adView.setAdSize(AdSize.SMART_BANNER);
                holder.addView(adView);
                holder.setVisibility(View.VISIBLE);
                // The request registers the same test device id as the interstitial request in
                // loadInterstitial.
                final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                });
            } catch (Exception e) {
                // A failure while building the banner is only reported, and the interstitial
                // preload below still runs.
                Analytics.logException(e);
            }
        }
        loadScreenAdFromConfig(activity, configFuture);
    }

    /**
     * Picks an ad unit id from primary and fallback options
     *
     * @param primary  returned unless the fallback is picked
     * @param fallback if not blank, returned with a chance of the ad factor in percent
     * @return an ad unit id
     */
    private static String pickAdUnit(String primary, String fallback) {
        // nextInt(101) yields 0..100, so the fallback wins with probability adFactor/101. For
        // adFactor 30, the values 0..29 win, which is 30 of 101 outcomes.
        int abFactor = new Random().nextInt(101);
        // A null or blank fallback always yields the primary id, whatever adFactor is.
        return fallback != null && !"".equals(fallback.trim()) && abFactor < adFactor ? fallback : primary;
    }

    public static boolean isAdsEnabled(Activity activity) {
        Timber.d("check AdMob state");
        // Boolean.valueOf gives true only for the string "true", so a missing setting counts as
        // not running in Firebase Test Lab.
        Boolean robotic = Boolean.valueOf(Settings.System.getString(activity.getContentResolver(), "firebase.test.lab"));
        if (robotic) return false;
        boolean ads = true;
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("no-ads", false)) {
            ads = false;
            Timber.d("AdMob disabled by intent");
        } else if (!activity.getResources().getBoolean(R.bool.adMob)) {
            ads = false;
            Timber.d("AdMob disabled by configuration");
        }
        // Even when the checks above pass, the stored purchaser flag from PurchaseHelper turns ads
        // off.
        return ads && !PurchaseHelper.isPurchaser(activity);
    }

    public static void hideAdView(Activity activity, int viewId) {
        ViewGroup adMob = activity.findViewById(viewId);
        // Hides the container only if it already holds a child, such as the banner added by
        // initAds; an empty container keeps its visibility.
        if (adMob != null && adMob.getChildCount() > 0)
            adMob.setVisibility(View.GONE);
    }

    /**
     * Each call replaces interstitialAd with a new request and draws a fresh primary or fallback
     * pick.
     */
    private static void loadScreenAdFromConfig(Activity activity, FirebaseRemoteConfig configFuture) {
        String screenPrimary = configFuture.getString(activity.getPackageName() + ".screenPrimary");
        String screenFallback = configFuture.getString(activity.getPackageName() + ".screenFallback");
        loadInterstitial(activity, screenPrimary, screenFallback);
    }

    @SuppressLint("MissingPermission")
    private static void loadInterstitial(final Activity activity, String primary, String fallback) {
        final String realAdScreenId = pickAdUnit(primary, fallback);
        try {
            // Built on the application context, so the static field does not keep the passed
            // activity reachable.
            interstitialAd = new InterstitialAd(activity.getApplicationContext());
            interstitialAd.setAdUnitId(realAdScreenId);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    /**
     * Shows a fullscreen ad if interval has been reached
     *
     * @param activity     from which the ad is shown
     * @param configFuture remote config with optional parameters for interval and offset
     */
    public static void showScreenAdIfDue(Activity activity, FirebaseRemoteConfig configFuture) {
        // When ads are off, the usage counter is not incremented either.
        if (!isAdsEnabled(activity))
            return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Timber.d("processing ad screen for %s.adScreenInterval", activity.getPackageName());
        int usageCounter = prefs.getInt("adScreenCounter", 0);
        long screenInterval = configFuture.getLong(activity.getPackageName() + ".adScreenInterval");
        // A missing or zero interval becomes 10, which also keeps the modulo below from dividing
        // by zero.
        screenInterval = screenInterval == 0 ? 10 : screenInterval;
        long adScreenOffset = configFuture.getLong(activity.getPackageName() + ".adScreenOffset");
        // The check uses the count of earlier calls. With offset 0 and interval 10, the ad is due
        // at counts 10, 20 and 30, and count 0 is excluded by the offset test; with offset 15, the
        // first is due at 20.
        if (usageCounter > adScreenOffset && usageCounter % screenInterval == 0) {
            //time to show another screen ad
            if (interstitialAd != null && interstitialAd.a.a()) {
                //previous ad is still loaded - show it
                interstitialAd.a.c();
            }
            //load the next ad
            loadScreenAdFromConfig(activity, configFuture);
        }
        //increase usage counter and store for later usage
        prefs.edit().putInt("adScreenCounter", usageCounter + 1).apply();
    }
}
