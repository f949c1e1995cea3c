/*
 * Checks the rate prompt that may appear when the main screen starts. It appears only once both
 * the install date and the launch count, kept in the prompt's own preferences file, have reached
 * their limits. The tests also check that the neutral button is reported to analytics and that
 * debuggable builds never get the prompt. startAfter writes both values, starts the screen, and
 * returns the newest dialog, or null if none was shown.
 */
package com.solvivex.toolkitx.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppRaterTest extends ToolkitTest {
    private SharedPreferences prefs() {
        return app.getSharedPreferences("android_rate_pref_file", 0);
    }

    /** Stores the install date days ago and the launches so far, then starts the main screen. */
    private AlertDialog startAfter(long days, int launches) {
        // Days become milliseconds at 86400000 per day: 3 days moves the install date 259200000 ms
        // back.
        prefs().edit().putLong("android_rate_install_date", System.currentTimeMillis() - days * 86400000L)
                .putInt("android_rate_launch_times", launches).commit();
        // Clearing the recorded dialogs means a null result can only come from this start.
        ShadowAlertDialog.reset();
        startMain();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void dialogShowsAtBothLimitsAndReportsTheButton() {
        AlertDialog dialog = startAfter(3, 4);
        System.gc(); // the button's listener must outlive a collection
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("later", lastEvent("rate").getString("value"));
        assertEquals("main", lastEvent("rate").getString("origin"));
    }

    @Test
    public void launchesAreCountedInstallDateKeptAndLimitsAndDebugBuildsRespected() {
        startMain();
        long installed = prefs().getLong("android_rate_install_date", 0);
        assertTrue(installed > 0);
        startMain();
        assertEquals(installed, prefs().getLong("android_rate_install_date", 0));
        assertEquals(2, prefs().getInt("android_rate_launch_times", 0));

        // Two days with 10 launches, and 10 days with 3 launches, each fall short of one limit; 3
        // days with 4 stored launches did show the dialog above.
        assertNull(startAfter(2, 10));
        assertNull(startAfter(10, 3));
        // Marking the package debuggable suppresses the dialog even past both limits.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertNull(startAfter(10, 10));
    }
}
