// Stand-in for the rate-dialog library's preferences helper, under the short name the app calls.
package a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class e {
    static final String PREF_FILE = "android_rate_pref_file";
    static final String INSTALL_DATE = "android_rate_install_date";
    static final String LAUNCH_TIMES = "android_rate_launch_times";
    /** Set once the user has rated or declined; no dialog is shown after that. */
    static final String OPTED_OUT = "android_rate_opted_out";

    private e() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /** An editor of the library's preferences file. */
    public static SharedPreferences.Editor a(Context context) {
        return prefs(context).edit();
    }

    /** The number of launches counted so far. */
    public static int c(Context context) {
        return prefs(context).getInt(LAUNCH_TIMES, 0);
    }
}
