// Stand-in for the rate-dialog library's AppRate, under the short name the app calls. It shows an
// AlertDialog asking to rate the app once the install-days and launch-count limits are met, unless
// the user has already rated or declined.
package a.a.a;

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

public final class a_2 {
    private static a_2 instance;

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
        public WeakReference<d> q;
    }

    private a_2(Context appContext) {
        a_5 = appContext;
    }

    /** The single instance for the app of this context. */
    public static a_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.a_5 != app) {
            instance = new a_2(app);
        }
        return instance;
    }

    /** Shows the rate dialog over the activity if the conditions are met. */
    public static void a(Activity activity) {
        a_2 rate = a((Context) activity);
        if (rate.shouldShow() && !activity.isFinishing()) {
            rate.showDialog(activity);
        }
    }

    private boolean shouldShow() {
        SharedPreferences prefs = e.prefs(a_5);
        if (prefs.getBoolean(e.OPTED_OUT, false)) {
            return false;
        }
        long installDate = prefs.getLong(e.INSTALL_DATE, 0L);
        long days = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - installDate);
        return days >= c && e.c(a_5) >= d;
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
                e.a(a_5).putBoolean(e.OPTED_OUT, true).apply();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                e.a(a_5).putBoolean(e.OPTED_OUT, true).apply();
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                // ask again later: count days and launches afresh
                e.a(a_5).putLong(e.INSTALL_DATE, new Date().getTime())
                        .putInt(e.LAUNCH_TIMES, 0).apply();
            }
            d listener = b.q != null ? b.q.get() : null;
            if (listener != null) {
                listener.a(which);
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
