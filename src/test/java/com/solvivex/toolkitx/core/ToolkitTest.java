/*
 * Base class for the toolkit tests on Robolectric. It builds activities and idles the main looper,
 * finds views by their text and taps their rows, and reads the last analytics event logged under a
 * name. It also puts back the static state that the app and the stub services keep between tests.
 * resetServices runs before and after each test; the link registry and Timber's trees are cleared
 * after it, since each test's application recreates them.
 */
package com.solvivex.toolkitx.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.util.Pair;
import android.view.*;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kb.apps.howtotieatie.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import timber.log.Timber;

/** Starts screens, taps rows, resets the statics tests change. */
@RunWith(RobolectricTestRunner.class)
public abstract class ToolkitTest {
    /**
     * The same Robolectric application instance that the app code is given.
     */
    protected final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetServices() throws Exception {
        field(com.google.firebase.remoteconfig.FirebaseRemoteConfig.class, "instance").set(null, null);
        field(FirebaseAnalytics.class, "instance").set(null, null);
        field(com.crashlytics.android.Crashlytics.class, "registered").set(null, null);
        com.a.a.a.a.c_2.clearPurchasesForTest();
        field(HttpClientProvider.class, "client").set(null, null);
        // Every test starts from an ad factor of 30 and no interstitial.
        field(AdManager.class, "adFactor").set(null, 30);
        field(AdManager.class, "interstitialAd").set(null, null);
    }

    /** Each test's Application merges its links and plants its tree again. */
    @After
    public void resetStatics() throws Exception {
        // Running the reset again after the test clears whatever the test itself created.
        resetServices();
        field(com.solvivex.toolkitx.core.links.AppLinkManager.class, "instance").set(null, null);
        ((List<?>) field(Timber.class, "TREES").get(null)).clear();
    }

    public static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent is passed on as null; any other intent has its component set to the
        // requested type.
        T activity = Robolectric.buildActivity(type, intent == null ? null : intent.setClass(app, type)).setup().get();
        idle();
        return activity;
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds (work off the main thread posts back). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper
        // between polls so results posted back from other threads get run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails if the condition still does not hold after the last poll.
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the row showing the text. */
    protected static void tap(View root, String text) {
        ((View) find(root, text).getParent()).performClick();
        idle();
    }

    protected static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so the
        // first match may be a longer label.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Null when no view shows the text.
        return found.isEmpty() ? null : found.get(0);
    }

    protected Bundle lastEvent(String name) {
        Bundle params = null;
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            // Walking every logged event keeps the parameters of the latest one with this name, or
            // null if none was logged.
            params = event.first.equals(name) ? event.second : params;
        }
        return params;
    }
}
