/*
 * Static helpers that read facts about the installed app and the device: whether the package is
 * debuggable, its version code, and a country code. Each helper swallows lookup failures and
 * returns a fallback value instead of throwing.
 */
package com.solvivex.toolkitx.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class AppInfo {

  /**
   * Returns true only when the package's application flags include FLAG_DEBUGGABLE; a failed
   * lookup leaves it false.
   */
  public static boolean isDebuggable(Activity activity) {
    boolean isDebuggable = false;
    try {
      PackageInfo packageInfo =
          activity
              .getPackageManager()
              .getPackageInfo(
                  activity.getApplication().getPackageName(),
                  PackageManager.GET_CONFIGURATIONS);
      if (packageInfo != null) {
        isDebuggable = (0 != (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return isDebuggable;
  }

  public static int getVersionCode(Context context) {
    // 1 is returned when the context or its package manager is null, or when the package lookup
    // fails.
    int versionCode = 1;
    try {
      if (context != null && context.getPackageManager() != null) {
        PackageInfo packageInfo =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        if (packageInfo != null) {
          versionCode = packageInfo.versionCode;
        }
      }
    } catch (PackageManager.NameNotFoundException ignore) {
    }

    return versionCode;
  }

  /**
   * @return iso country code (lowercase, e.g. 'us') on success or country set in default locale
   *     otherwise
   */
  public static String getCountryCode(Context context) {
    // The country is taken from the SIM first, then the cellular network, then the default locale.
    // Any exception falls through to the locale. The locale value is not lowercased, so it usually
    // comes back in upper case, for example "US" rather than "us".
    try {
      final TelephonyManager tm =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // get country from sim first
      String simCountry = tm != null ? tm.getSimCountryIso() : "";
      if (simCountry != null && simCountry.length() > 0) {
        return simCountry.toLowerCase(Locale.US);
      }

      // fallback, get country from cellular network, doesn't considers Wi-Fi (unfortunately)
      String netCountry = tm != null ? tm.getNetworkCountryIso() : "";
      if (netCountry != null && netCountry.length() > 0) {
        return netCountry.toLowerCase(Locale.US);
      }
    } catch (Exception ignore) {
    }

    return Locale.getDefault().getCountry();
  }
}
