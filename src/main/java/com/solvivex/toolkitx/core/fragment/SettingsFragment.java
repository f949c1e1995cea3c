/*
 * Builds the app's settings screen from an XML resource and wires each optional preference to its
 * action. onCreatePreferences inflates the hierarchy, swaps it in as the manager's screen,
 * registers a language listener, fills in the version entry, and attaches click handlers for ads,
 * share, rate and privacy. Each of these preferences is looked up by key and skipped when absent,
 * so the XML decides which features appear. The "applications" category is refilled from
 * AppLinkManager's observed links, and a refresh is requested when remote config is available. The
 * listener registered during creation is unregistered in onDestroy.
 */
package com.solvivex.toolkitx.core.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvivex.toolkitx.core.AdManager;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.activity.SettingsActivity;
import com.solvivex.toolkitx.core.activity.StandardActivity;
import com.solvivex.toolkitx.core.analytics.Analytics;
import com.solvivex.toolkitx.core.links.AppLauncher;
import com.solvivex.toolkitx.core.links.AppLinkManager;
import com.solvivex.toolkitx.core.util.AppInfo;
import com.solvivex.toolkitx.core.util.LocaleHelper;
import com.takisoft.preferencex.PreferenceCategory;
import com.takisoft.preferencex.PreferenceFragmentCompat;

import java.util.List;
import java.util.Locale;

public class SettingsFragment extends PreferenceFragmentCompat {
  /**
   * Created in onCreatePreferences and unregistered in onDestroy; it holds a reference to the host
   * activity.
   */
  private SharedPreferences.OnSharedPreferenceChangeListener localeListener;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A transparent drawable together with a zero height removes the visible separators between
    // preferences.
    setDivider(new ColorDrawable(Color.TRANSPARENT));
    setDividerHeight(0);
  }

  @Override
  public final void onCreatePreferences(String rootKey) {
    // Requires this.mPreferenceManager to be set before onCreatePreferences runs and throws
    // otherwise.
    if (this.mPreferenceManager == null) {
      throw new RuntimeException("This should be called after super.onCreate.");
    }
    // The whole preferences XML is inflated with no parent screen; rootKey may then narrow it to a
    // nested screen.
    PreferenceScreen root =
        this.mPreferenceManager.inflateFromResource(mStyledContext, R.xml.preferences, null);
    if (rootKey != null) {
      final Preference preference = root.findPreference(rootKey);
      if (preference instanceof PreferenceScreen) {
        root = (PreferenceScreen) preference;
      } else {
        throw new IllegalArgumentException(
            "Preference object with key " + rootKey + " is not a PreferenceScreen");
      }
    }
    PreferenceManager manager = this.mPreferenceManager;
    boolean result = false;
    // Only a different root replaces the old one, after onDetached() is called on the old one.
    // result stays false for the same root.
    if (root != manager.mPreferenceScreen) {
      if (manager.mPreferenceScreen != null) {
        manager.mPreferenceScreen.onDetached();
      }
      manager.mPreferenceScreen = root;
      result = true;
    }
    // mHavePrefs is set only when the screen was actually replaced, and message 1 is posted only
    // after init and only if none is already queued, so repeated calls never stack duplicate
    // messages.
    if (result && root != null) {
      this.mHavePrefs = true;
      if (this.mInitDone && !this.mHandler.hasMessages(1)) {
        this.mHandler.obtainMessage(1).sendToTarget();
      }
    }

    localeListener = LocaleHelper.createLanguageListener(getActivity());

    // Registration happens unless the launching intent passes false for this extra; a missing
    // extra counts as true.
    if (getActivity().getIntent().getBooleanExtra("OnLanguageChangeListener", true)) {
      PreferenceManager.getDefaultSharedPreferences(getActivity())
          .registerOnSharedPreferenceChangeListener(localeListener);
    }
    Preference version = findPreference("version");
    Activity activity = getActivity();
    if (version != null) {
      String ver = "";

      // getIdentifier returns 0 when the app has no string named version_suffix, and the suffix
      // then stays empty.
      int suffixId =
          activity
              .getResources()
              .getIdentifier(
                  "version_suffix", "string", activity.getPackageName());

      if (suffixId != 0) {
        ver = activity.getString(suffixId);
      }

      Display display = activity.getWindowManager().getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);

      // The title's last three numbers are the density truncated to int and the screen size in dp.
      // For example, 1080x1920 pixels at density 3.0 with versionName "2.1", an empty suffix and
      // country "us" gives "2.1 us, 3x360x640"; a density of 2.625 would show as 2.
      float density = activity.getResources().getDisplayMetrics().density;

      try {
        PackageInfo pInfo =
            activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        version.setTitle(
            String.format(
                Locale.getDefault(),
                "%s%s %s, %dx%dx%d",
                pInfo.versionName,
                ver,
                AppInfo.getCountryCode(activity.getBaseContext()),
                (int) density,
                (int) (displayMetrics.widthPixels / density),
                (int) (displayMetrics.heightPixels / density)));

        // The summary shows the integer version code; if the package lookup throws, the title and
        // summary keep their XML values.
        version.setSummary(String.valueOf(AppInfo.getVersionCode(activity)));
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }

    Preference ads = findPreference("ads");
    if (ads != null) {

      // remove ads package
      if (getResources().getBoolean(R.bool.adMob)
          && getString(R.string.app_package_paid).length() > 0) {
        ads.setOnPreferenceClickListener(this::onPaidAdsClicked);
      }
      // other option for removing ads is to purchase it in place
      else if (getActivity() != null
          && AdManager.isAdsEnabled(getActivity())
          && ((SettingsActivity) getActivity())
              .billing
              != null
          && getResources().getBoolean(R.bool.adMob)
          && getString(R.string.iap_noads)
              .length()
              > 0) {
        ads.setOnPreferenceClickListener(this::onNoAdsClicked);
      } else {
        getPreferenceScreen().removePreference(ads);
      }
    }

    PreferenceCategory applications = (PreferenceCategory) findPreference("applications");
    if (applications != null) {
      // The fragment is the lifecycle owner, so the category is filled again with each emitted
      // list only while the fragment is active.
      AppLinkManager.getInstance()
          .links
          .observe(this, list -> populateApps(applications, list));
      // The host must be a StandardActivity; the links are refreshed from the remote config's
      // "apps" string only when a remote config exists.
      if (((StandardActivity) getActivity())
              .getRemoteConfig()
          != null) {
        String appsUrls =
            ((StandardActivity) getActivity())
                .getRemoteConfig()
                .getString("apps");
        AppLinkManager.getInstance()
            .refreshLinks(getActivity(), appsUrls);
      }
    }

    Preference share = findPreference("share");
    if (share != null) {

      share.setOnPreferenceClickListener(this::onShareClicked);
    }

    Preference rate = findPreference("rate");
    if (rate != null) {
      rate.setOnPreferenceClickListener(this::onRateClicked);
    }

    Preference privacy = findPreference("privacy");
    if (privacy != null) {
      privacy.setOnPreferenceClickListener(this::onPrivacyClicked);
    }
  }

  ///////////////////////////////////// UI HANDLERS /////////////////////////////////////////////

  private void populateApps(PreferenceCategory applications, List list) {
    {
      AppLinkManager.populatePreferences(getActivity(), applications, list);
    }
  }

  private boolean onShareClicked(Preference preference) {

    // Share, rate and privacy all go through AppLauncher.handleMenuAction with their menu id and
    // the same origin text, and its result becomes the click listener's return value.
    return AppLauncher.handleMenuAction(
        getActivity(), R.id.app_menu_share, "from Settings Activity");
  }

  private boolean onRateClicked(Preference preference) {

    return AppLauncher.handleMenuAction(
        getActivity(), R.id.app_menu_rate, "from Settings Activity");
  }

  private boolean onPrivacyClicked(Preference preference) {

    return AppLauncher.handleMenuAction(
        getActivity(), R.id.app_menu_privacy, "from Settings Activity");
  }

  private boolean onPaidAdsClicked(Preference preference) {
    // The lead event records that the paid version was offered from settings.
    Bundle bundle = new Bundle();
    bundle.putString("value", "paid version");
    bundle.putString("origin", "from Settings Activity");

    // The analytics event is skipped when getContext() is null, but the paid app is still opened.
    if (getContext() != null) {
      FirebaseAnalytics.getInstance(getContext()).logEvent("generate_lead", bundle);
    }

    AppLauncher.open(getActivity(), getString(R.string.app_package_paid));
    // Returning false tells the preference that the click was not consumed, so its default click
    // handling still runs.
    return false;
  }

  private boolean onNoAdsClicked(Preference preference) {

    // Both the view-item log and the billing call with the no-ads product id run only when the
    // billing check passes.
    if (((SettingsActivity) getActivity()).billing.d()) {
      Analytics.logViewItem(getActivity(), "purchase-preview", null);
      ((SettingsActivity) getActivity())
          .billing.a(getActivity(), getString(R.string.iap_noads));
    }
    return false;
  }

  @Override
  public void onDestroy() {
    // Removes the same listener instance that onCreatePreferences may have registered, so the
    // activity is no longer referenced by the shared preferences.
    PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(localeListener);
    super.onDestroy();
  }
}
