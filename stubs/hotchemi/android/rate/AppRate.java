// Stand-in for the rate-dialog library's AppRate. It shows an AlertDialog asking to rate the app
// once the install-days and launch-count limits are met, unless the user has already rated or
// declined.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class AppRate {
    private static AppRate instance;

    /** The application context. */
    public final Context a_5;
    /** Dialog options. */
    public final Options b = new Options();
    /** Days since the install date before the dialog may show. */
    public int c = 10;
    /** Launches before the dialog may show. */
    public int d = 10;

    /** Dialog options. */
    public static final class Options {
        /** The listener told of each button press. */
        public WeakReference<OnClickButtonListener> q;
    }

    private AppRate(Context appContext) {
        a_5 = appContext;
    }

    /** The single instance for the app of this context. */
    public static AppRate with(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.a_5 != app) {
            instance = new AppRate(app);
        }
        return instance;
    }

    /** Shows the rate dialog over the activity if the conditions are met. */
    public static void showRateDialogIfMeetsConditions(Activity activity) {
        AppRate rate = with(activity);
        if (rate.shouldShow() && !activity.isFinishing()) {
            rate.showDialog(activity);
        }
    }

    private boolean shouldShow() {
        SharedPreferences prefs = PreferenceHelper.getPreferences(a_5);
        if (prefs.getBoolean(PreferenceHelper.OPTED_OUT, false)) {
            return false;
        }
        long installDate = prefs.getLong(PreferenceHelper.INSTALL_DATE, 0L);
        long days = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - installDate);
        // Only install days and launches are checked here; the library also waits out a remind
        // interval after "later" was pressed.
        return days >= c && PreferenceHelper.getLaunchTimes(a_5) >= d;
    }

    private void showDialog(Activity activity) {
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException ignored) {
                    // no store app on this device
                }
                PreferenceHelper.getPreferencesEditor(a_5).putBoolean(PreferenceHelper.OPTED_OUT, true).apply();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                PreferenceHelper.getPreferencesEditor(a_5).putBoolean(PreferenceHelper.OPTED_OUT, true).apply();
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                // ask again later: count days and launches afresh
                PreferenceHelper.getPreferencesEditor(a_5).putLong(PreferenceHelper.INSTALL_DATE, new Date().getTime())
                        .putInt(PreferenceHelper.LAUNCH_TIMES, 0).apply();
            }
            OnClickButtonListener listener = b.q != null ? b.q.get() : null;
            if (listener != null) {
                listener.onClickButton(which);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(text(activity, "rate_dialog_title"))
                .setMessage(text(activity, "rate_dialog_message"))
                .setPositiveButton(text(activity, "rate_dialog_ok"), onClick)
                .setNeutralButton(text(activity, "rate_dialog_cancel"), onClick)
                .setNegativeButton(text(activity, "rate_dialog_no"), onClick)
                .show();
    }

    /** The app's string of that name. */
    private static String text(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string",
                context.getPackageName()));
    }
}
