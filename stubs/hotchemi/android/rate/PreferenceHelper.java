// Stand-in for the rate-dialog library's PreferenceHelper.
package hotchemi.android.rate;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    static final String PREF_FILE = "android_rate_pref_file";
    static final String INSTALL_DATE = "android_rate_install_date";
    static final String LAUNCH_TIMES = "android_rate_launch_times";
    /** Set once the user has rated or declined; no dialog is shown after that. */
    static final String OPTED_OUT = "android_rate_opted_out";

    private PreferenceHelper() {
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /** An editor of the library's preferences file. */
    public static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return getPreferences(context).edit();
    }

    /** The number of launches counted so far. */
    public static int getLaunchTimes(Context context) {
        return getPreferences(context).getInt(LAUNCH_TIMES, 0);
    }
}
