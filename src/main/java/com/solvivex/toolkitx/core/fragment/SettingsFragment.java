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
import androidx.preference.PreferenceScreen;
import androidx.preference.j;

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
import com.takisoft.preferencex.b_2;

import java.util.List;
import java.util.Locale;

/**
 * Settings screen built from R.xml.preferences. Rows absent from the XML (version, ads,
 * applications, share, rate, privacy) are skipped silently.
 */
public class SettingsFragment extends b_2 {
  /**
   * Kept in a field because SharedPreferences holds listeners only weakly, so an unreferenced
   * lambda could be collected and stop firing.
   */
  private SharedPreferences.OnSharedPreferenceChangeListener localeListener;

  @Override
  public final void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    a(new ColorDrawable(Color.TRANSPARENT));

    int dividerHeight = 0;

    d(dividerHeight);
  }

  @Override
  public final void b(String rootKey) {
    final int preferencesResId = R.xml.preferences;
    // Requires this.a to be set before b runs and throws otherwise.
    if (this.a == null) {
      throw new RuntimeException("This should be called after super.onCreate.");
    }
    PreferenceScreen tmpScreen =
        this.a.a(e_3, preferencesResId, null);
    PreferenceScreen root = tmpScreen;
    // With rootKey, the screen under that key becomes the root. Any other preference type under
    // that key throws.
    if (rootKey != null) {
      final Preference preference = tmpScreen.c(rootKey);
      if (preference instanceof PreferenceScreen) {
        root = (PreferenceScreen) preference;
      } else {
        throw new IllegalArgumentException(
            "Preference object with key " + rootKey + " is not a PreferenceScreen");
      }
    }
    j manager = this.a;
    boolean result = false;
    // Only a different root replaces the old one, after r() is called on the old one. result stays
    // false for the same root.
    if (root != manager.b) {
      if (manager.b != null) {
        manager.b.r();
      }
      manager.b = root;
      result = true;
    }
    if (result && root != null) {
      this.c = true;
      // The hasMessages check avoids queuing a second message 1 while one is pending.
      if (this.d_3 && !this.f_3.hasMessages(1)) {
        this.f_3.obtainMessage(1).sendToTarget();
      }
    }

    localeListener = LocaleHelper.createLanguageListener(j());

    // The extra defaults to true, so callers opt out by passing false. The listener is created
    // either way.
    if (j().getIntent().getBooleanExtra("OnLanguageChangeListener", true)) {
      j.a(j())
          .registerOnSharedPreferenceChangeListener(localeListener);
    }
    Preference version = a("version");
    Activity activity = j();
    if (version != null) {
      String ver = "";

      // getIdentifier returns 0 when the app defines no "version_suffix" string. The suffix then
      // stays empty.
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

      float density = activity.getResources().getDisplayMetrics().density;

      try {
        PackageInfo pInfo =
            activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // Density is truncated. Example: "2.1", suffix "b", country "us", density 2.75, 1080x2400
        // px gives "2.1b us, 2x392x872".
        version.b(
            String.format(
                Locale.getDefault(),
                "%s%s %s, %dx%dx%d",
                pInfo.versionName,
                ver,
                AppInfo.getCountryCode(activity.getBaseContext()),
                (int) density,
                (int) (displayMetrics.widthPixels / density),
                (int) (displayMetrics.heightPixels / density)));

        version.a(String.valueOf(AppInfo.getVersionCode(activity)));
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }

    Preference ads = a("ads");
    if (ads != null) {

      // remove ads package
      if (k().getBoolean(R.bool.adMob)
          && a(R.string.app_package_paid).length() > 0) {
        ads.l = this::onPaidAdsClicked;
      }
      // other option for removing ads is to purchase it in place
      else if (j() != null
          && AdManager.isAdsEnabled(j())
          && ((SettingsActivity) j())
              .billing
              != null
          && k().getBoolean(R.bool.adMob)
          && a(R.string.iap_noads)
              .length()
              > 0) {
        ads.l = this::onNoAdsClicked;
      } else {
        b().b(ads);
      }
    }

    PreferenceCategory applications = (PreferenceCategory) a("applications");
    if (applications != null) {
      // populateApps receives each list delivered through links. refreshLinks is only requested
      // when remote config exists.
      AppLinkManager.getInstance()
          .links
          .a(this, list -> populateApps(applications, list));
      if (((StandardActivity) j())
              .getRemoteConfig()
          != null) {
        String appsUrls =
            ((StandardActivity) j())
                .getRemoteConfig()
                .getString("apps");
        AppLinkManager.getInstance()
            .refreshLinks(j(), appsUrls);
      }
    }

    Preference share = a("share");
    if (share != null) {

      share.l = this::onShareClicked;
    }

    Preference rate = a("rate");
    if (rate != null) {
      rate.l = this::onRateClicked;
    }

    Preference privacy = a("privacy");
    if (privacy != null) {
      privacy.l = this::onPrivacyClicked;
    }
  }

  ///////////////////////////////////// UI HANDLERS /////////////////////////////////////////////

  private void populateApps(PreferenceCategory applications, List list) {
    {
      AppLinkManager.populatePreferences(j(), applications, list);
    }
  }

  private boolean onShareClicked(Preference preference) {

    return AppLauncher.handleMenuAction(
        j(), R.id.app_menu_share, "from Settings Activity");
  }

  private boolean onRateClicked(Preference preference) {

    return AppLauncher.handleMenuAction(
        j(), R.id.app_menu_rate, "from Settings Activity");
  }

  private boolean onPrivacyClicked(Preference preference) {

    return AppLauncher.handleMenuAction(
        j(), R.id.app_menu_privacy, "from Settings Activity");
  }

  private boolean onPaidAdsClicked(Preference preference) {
    Bundle bundle = new Bundle();
    bundle.putString("value", "paid version");
    bundle.putString("origin", "from Settings Activity");

    // The analytics event is skipped when i() is null, but the paid app is still opened.
    if (i() != null) {
      FirebaseAnalytics.getInstance(i()).logEvent("generate_lead", bundle);
    }

    AppLauncher.open(j(), a(R.string.app_package_paid));
    return false;
  }

  private boolean onNoAdsClicked(Preference preference) {

    // The purchase flow starts only when billing.d() is true. Otherwise the click does nothing.
    if (((SettingsActivity) j()).billing.d()) {
      Analytics.logViewItem(j(), "purchase-preview", null);
      ((SettingsActivity) j())
          .billing.a(j(), a(R.string.iap_noads));
    }
    return false;
  }

  @Override
  public void onDestroy() {
    j.a(j()).unregisterOnSharedPreferenceChangeListener(localeListener);
    super.onDestroy();
  }
}
