/*
 * Builds the settings screen from an XML preference resource and wires up its optional entries: a
 * version line describing the app build and the device screen, a paid-version entry, a list of
 * other applications, and share, rate and privacy actions. Each entry is looked up by key and
 * skipped when the XML lacks it, so the resource decides which features appear. A language
 * listener from ContextHelper is registered on the default shared preferences unless the launching
 * intent opts out, and it is removed in onDestroy. Time preferences open TimePreferenceDialog;
 * every other dialog goes to the base class.
 */
package com.kb.android.toolkit.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kb.android.toolkit.AppResources;
import com.kb.android.toolkit.StandardActivity;
import com.kb.android.toolkit.menu.AppsMenuLoader;
import com.kb.android.toolkit.menu.MenuActionHandler;
import com.kb.android.toolkit.util.ContextHelper;
import com.kb.android.toolkit.util.DeviceInfo;
import com.kb.android.toolkit.preferences.TimePreference;
import com.kb.android.toolkit.preferences.TimePreferenceDialog;
import com.takisoft.fix.support.v7.preference.c_2;

import java.util.List;
import java.util.Locale;

public class SettingsFragment extends c_2
{
    /**
     * Kept in a field so onDestroy unregisters the same instance that a() registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener languageListener;
    public SettingsFragment()
    {
    }

    /**
     * Inflates the preference XML first, because every findPreference lookup below depends on it.
     */
    @Override
    public final void a()
    {
        addPreferencesFromResource (AppResources.XmlIds.preferences);

        languageListener = ContextHelper.createLanguageListener(getActivity());

        final Intent oIntent = getActivity ().getIntent ();
        // Registration is on by default; a launching intent must pass false under this extra to
        // skip it.
        if (oIntent.getBooleanExtra("OnLanguageChangeListener", true))
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            prefs.registerOnSharedPreferenceChangeListener(languageListener);
        }

        Preference oVersion = findPreference("version");
        if (oVersion != null)
        {
            final Activity oActivity = getActivity ();

            String sversion_suffix = "";
            // The suffix is optional: getIdentifier returns 0 when no string named version_suffix
            // exists, and the suffix then stays empty.
            int iID = oActivity.getResources().getIdentifier ("version_suffix", "string", oActivity.getPackageName ());
            if (iID != 0)
                sversion_suffix = oActivity.getString (iID);

            WindowManager wm           = (WindowManager)oActivity.getWindowManager ();
            Display       oDisplay     = wm.getDefaultDisplay ();
            DisplayMetrics oMetrics    = new DisplayMetrics ();
            oDisplay.getMetrics(oMetrics);

            // Density is truncated to an int, and screen size is converted to dp by dividing
            // pixels by density.
            final float       pixelDensity = oActivity.getResources ().getDisplayMetrics ().density;
            try
            {
                // Title: version, device model, density and screen size in dp
                PackageInfo packageInfo = oActivity.getPackageManager ().getPackageInfo (oActivity.getPackageName (), 0);
                // Example: version "1.2", suffix "b", model "Pixel", density 2.75, 1080x2200
                // pixels gives "1.2b Pixel, 2x392x800", since 2.75 truncates to 2, 1080/2.75 to
                // 392 and 2200/2.75 to 800.
                oVersion.setTitle (String.format (Locale.getDefault (),
                                                  "%s%s %s, %dx%dx%d",
                                                  packageInfo.versionName,
                                                  sversion_suffix,
                                                  DeviceInfo.getModel (oActivity.getBaseContext ()),
                                                  (int)pixelDensity,
                                                  (int)(oMetrics.widthPixels / pixelDensity),
                                                  (int)(oMetrics.heightPixels / pixelDensity)
                ));

                oVersion.setSummary("" + DeviceInfo.getBuildInfo ((Context) oActivity) );

            }
            catch (final PackageManager.NameNotFoundException ignored) { }


        }

        // The paid-version entry stays only when the adMob flag is true and a paid package name is
        // configured; otherwise it is removed from the screen.
        Preference oPaid = findPreference ("ads");
        if (oPaid != null)
            if (getResources ().getBoolean(AppResources.BoolIds.adMob) && getString(AppResources.StringIds.app_package_paid).length () > 0)
                oPaid.setOnPreferenceClickListener (this::onPaidClick);
            else
                getPreferenceScreen ().removePreference (oPaid);

        // The host activity must be a StandardActivity, because the app list JSON is read from its
        // remote config under key "apps". The observer is attached before load is called, and
        // every list it delivers is passed to updateApplications for this category.
        final PreferenceCategory oPotrewko = (PreferenceCategory) findPreference ("applications");
        if (oPotrewko != null)
        {
            AppsMenuLoader.getInstance ().apps.observe(this, s -> updateApplications (oPotrewko, s));
            String json = ((StandardActivity)getActivity ()).getRemoteConfig ().getString("apps", "configns:firebase");
            AppsMenuLoader.getInstance ().load (getActivity (), json);
        }

        final Preference oShare = findPreference("share");
        if (oShare != null)
            oShare.setOnPreferenceClickListener (this::onShareClick);

        Preference oRate = findPreference("rate");
        if (oRate != null)
            oRate.setOnPreferenceClickListener (this::onRateClick);

        Preference oPrivacy = findPreference("privacy");
        if (oPrivacy != null)
            oPrivacy.setOnPreferenceClickListener (this::onPrivacyClick);
    }

    private void updateApplications (PreferenceCategory oPotrewko, List s)
    {
        AppsMenuLoader.populateCategory (getActivity (), oPotrewko, s);
    }

    /**
     * Share, rate and privacy each pass a menu id and an origin label to MenuActionHandler, and
     * its boolean result becomes the click listener's return value.
     */
    private boolean onShareClick(Preference preference)
    {
        return MenuActionHandler.handle (getActivity (), AppResources.ViewIds.app_menu_share_other, "from Settings Activity");
    }

    private boolean onRateClick (Preference preference)
    {
        return MenuActionHandler.handle (getActivity (), AppResources.ViewIds.app_menu_rate, "from Settings Activity");
    }

    private boolean onPrivacyClick (Preference preference)
    {
        return MenuActionHandler.handle (getActivity (), AppResources.ViewIds.app_menu_privacy, "from Settings Activity");
    }

    /**
     * Logs a generate_lead analytics event, then opens the store page for the configured paid
     * package. It returns false, so the click is not reported as handled by this listener.
     */
    private boolean onPaidClick (Preference preference)
    {
        Bundle params = new Bundle();
        params.putString("value", "paid version");
        params.putString("origin", "from Settings Activity");

        FirebaseAnalytics.getInstance(this.getContext()).logEvent ("generate_lead", params);
        String uri = getString(AppResources.StringIds.app_package_paid);
        MenuActionHandler.openStorePage(getActivity(), uri);
        return false;
    }

    /**
     * A TimePreference gets a TimePreferenceDialog targeted at this fragment and shown under the
     * support library's dialog tag; any other preference falls through to the base implementation.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        DialogFragment f = null;
        if (preference instanceof TimePreference) {
            f = TimePreferenceDialog.newInstance(preference.getKey());
        }

        if (f != null) {
            f.setTargetFragment(this, 0);
            f.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(languageListener);
        super.onDestroy();
    }
}
