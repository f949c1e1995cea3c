/*
 * Checks the application's onCreate setup by running it again on the test application after
 * clearing the link registry and Timber's planted trees. It covers the merged app links, and
 * Timber trees that forward warnings and errors to Crashlytics but keep debug lines out of it. It
 * also covers the HTTP logging level and the saved language and night mode. restart returns the
 * logging interceptor's level, which shows whether the debug setup was chosen.
 */
package com.solvivex.toolkitx.core;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.solvivex.toolkitx.core.analytics.Analytics;
import com.solvivex.toolkitx.core.links.AppLinkManager;
import com.solvivex.toolkitx.core.util.LocaleHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import okhttp3.logging.HttpLoggingInterceptor.Level;

import timber.log.Timber;

public class StandardApplicationTest extends ToolkitTest {
    private SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    private Level restart() throws Exception {
        // Both are cleared first, because onCreate merges links into the singleton and plants
        // trees, and a second run would otherwise add to the first one.
        field(AppLinkManager.class, "instance").set(null, null);
        ((List<?>) field(Timber.class, "TREES").get(null)).clear();
        app.onCreate();
        // The interceptor at index 0 is read as the logging one; the client is built anew because
        // HttpClientProvider's cached client is reset before each test.
        return ((okhttp3.logging.HttpLoggingInterceptor) HttpClientProvider.getClient(app).interceptors().get(0)).getLevel();
    }

    @Test
    public void startMergesLinksReportsWarningsAndErrorsAndAppliesLanguageAndNightMode() throws Exception {
        assertTrue(AppLinkManager.getInstance().containsMenuId(R.id.app_menu_fish_diary));
        assertSame(app, LocaleHelper.wrapContext(app));
        prefs().putString("language", "ru").putString("country", "RU").putBoolean("night_mode", true).commit();
        // A non-debuggable start logs no HTTP traffic.
        assertEquals(Level.NONE, restart());
        Timber.d("debug line");
        Timber.w("warning line");
        // Warnings reach Crashlytics' message log; debug lines do not.
        assertTrue(Crashlytics.loggedMessages().contains("warning line"));
        assertFalse(Crashlytics.loggedMessages().contains("debug line"));
        // a logged exception reaches crash reporting, and the logger, whose tree forwards it too
        RuntimeException e = new RuntimeException("logged");
        Analytics.logException(e);
        assertTrue(Crashlytics.loggedExceptions().contains(e));
        // The forwarded message begins with the exception's toString.
        assertTrue(Crashlytics.loggedMessages().stream().anyMatch(m -> m.startsWith(e.toString())));

        Locale ru = new Locale("ru", "RU");
        assertEquals(ru, Locale.getDefault());
        // A newly started screen has the saved ru_RU locale and night mode in its configuration.
        Configuration config = startMain().getResources().getConfiguration();
        assertEquals(ru, config.getLocales().get(0));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, config.uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void debuggableStartLogsToDebugTreeWithCrashReportingDisabled() throws Exception {
        // Flagging the application debuggable before the rerun selects the debug setup: body-level
        // HTTP logging and a tree that writes to the log.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(Level.BODY, restart());
        ShadowLog.clear();
        Timber.d("debug %d", 1);
        // The line is tagged with the calling class's simple name, and its format arguments are
        // filled in.
        assertEquals("debug 1", ShadowLog.getLogsForTag("StandardApplicationTest").get(0).msg);
        RuntimeException e = new RuntimeException();
        Analytics.logException(e);
        // In the debug setup, logged exceptions stay out of Crashlytics.
        assertFalse(Crashlytics.loggedExceptions().contains(e));
    }
}
