/*
 * Applies a language and country stored in the default shared preferences to a Context, and
 * restarts the app's launch activity when the "language" preference changes. wrapContext is meant
 * to wrap contexts as they are created, and createLanguageListener returns a listener that repeats
 * the same step on a change before relaunching the app.
 */
package com.solvivex.toolkitx.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {

  /**
   * The current default language and country are passed as fallbacks for values that were never
   * stored.
   */
  public static Context wrapContext(Context context) {
    return applyLocale(
        context, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
  }

  private static Context applyLocale(
      Context context, String defaultLocale, String defaultCountry) {
    final SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

    // empty preference means default locale
    if (prefs.getString("language", "").length() == 0) {
      return context;
    }

    // By this point the stored language is non-empty, so only the country can fall back to the
    // default, for example a stored "de" with no stored country and a default of "US" gives de_US.
    String language = prefs.getString("language", defaultLocale);
    String country = prefs.getString("country", defaultCountry);

    Locale locale = new Locale(language, country);

    // The default and configuration change only when the stored values differ from the
    // context's own locale (the default may already hold them, set at app start). Otherwise the
    // context comes back unchanged.
    Locale current = context.getResources().getConfiguration().locale;
    // For example, a stored "de" with an empty country against a current en_US differs, so the
    // default locale and the configuration are both updated.
    if (!current.getLanguage().equals(language) || !current.getCountry().equals(country)) {
      Locale.setDefault(locale);

      Resources res = context.getResources();
      Configuration config = new Configuration(res.getConfiguration());

      // Above API 16 a new configuration context is returned and the caller must use it; older
      // versions change the shared Resources in place and return the original context.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
        config.setLocale(locale);
        context = context.createConfigurationContext(config);
      } else {
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
      }
    }

    return context;
  }

  public static SharedPreferences.OnSharedPreferenceChangeListener createLanguageListener(
      Activity self) {
    return (sharedPreferences, key) -> onLanguageChanged(self, sharedPreferences, key);
  }

  private static void onLanguageChanged(
      Activity self, SharedPreferences sharedPreferences, String key) {
    if (key.equals("language")) {
      // The returned context is discarded, so only the side effects take effect here: the process
      // default locale, and on older APIs the resources' configuration.
      wrapContext(self.getBaseContext());

      if (self.getBaseContext().getPackageManager() != null) {
        // restart the app
        Intent i =
            self
                .getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(self.getBaseContext().getPackageName());
        if (i != null) {
          // CLEAR_TOP and NEW_TASK relaunch the launch activity on top of a cleared stack, and the
          // "localeChanged" extra lets it tell this restart apart from a normal launch.
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          i.putExtra("localeChanged", true);
          self.startActivity(i);
        }
      }
    }
  }
}
