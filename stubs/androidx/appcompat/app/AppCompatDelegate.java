/*
 * Stand-in for the appcompat AppCompatDelegate: the action bar from a Toolbar, and the app-wide
 * night mode, applied to each activity's resources.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /** -1: follow the system. */
    private static int defaultNightMode = -1;

    private final Activity activity;
    private ActionBar actionBar;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public static void setDefaultNightMode(int mode) {
        // Only stores the mode for activities whose context is attached later; appcompat also
        // applies a change to activities already running, recreating them as needed.
        defaultNightMode = mode;
    }

    /**
     * Applies the default night mode. Each activity takes it into its resources when its context is
     * attached (applyNightMode), so activities created from now on use it; the app calls this at
     * start, before any activity exists, and relaunches its screens after a change.
     */
    public static void l() {
    }

    /** The toolbar becomes the activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** Null when the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar frameworkBar = activity.getActionBar();
        if (frameworkBar == null) {
            return null;
        }
        if (actionBar == null || actionBar.frameworkBar != frameworkBar) {
            actionBar = new ActionBar(frameworkBar);
        }
        return actionBar;
    }

    /**
     * Called from attachBaseContext, before any resource is read: for MODE_NIGHT_YES/NO the
     * activity's resources get that night mode.
     */
    void applyNightMode(Context base) {
        int night;
        if (defaultNightMode == MODE_NIGHT_YES) {
            night = Configuration.UI_MODE_NIGHT_YES;
        } else if (defaultNightMode == MODE_NIGHT_NO) {
            night = Configuration.UI_MODE_NIGHT_NO;
        } else {
            return;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        activity.applyOverrideConfiguration(config);
    }
}
