/*
 * Robolectric tests of StandardActivity's navigation, drawer and remote-config behaviour. They run
 * through two screens: a bare subclass whose layout has no drawer, and the app's MainActivity.
 * Each test starts an activity with the base test class's helpers and then acts on keys, menus and
 * Back. It checks what the shadow activity records as started, which analytics events were logged,
 * and the state of the drawer and the remote config. One test replaces the shared HTTP client
 * through reflection, so that icon downloads reach an interceptor instead of the network.
 */
package com.solvivex.toolkitx.core.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.*;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kb.apps.howtotieatie.MainActivity;
import com.solvivex.toolkitx.core.HttpClientProvider;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.ToolkitTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;

import okhttp3.*;

public class StandardActivityTest extends ToolkitTest {
    /** A screen without a drawer whose layout has no drawer layout. */
    public static class NoDrawerActivity extends StandardActivity {
        @Override
        public String getScreenName() {
            return "no-drawer";
        }

        @Override
        public int getLayoutResId() {
            return R.layout.rules;
        }
    }

    @Test
    public void withoutADrawerLayoutTheMenuKeyIsConsumedAndHomeFromTheNavigationFinishes() {
        NoDrawerActivity activity = start(NoDrawerActivity.class, new Intent());
        // With no drawer, the menu key must still be reported as handled (true), so default
        // handling does not get it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // A throwaway PopupMenu only supplies a real MenuItem carrying android.R.id.home; with no
        // drawer to open, selecting it must finish the activity.
        activity.onNavigationItemSelected(new android.widget.PopupMenu(activity, null).getMenu().add(0, android.R.id.home, 0, ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerListsAppsRunsActionsAndOpensWithHomeAndBack() {
        // Stopping and restarting after setup takes the lifecycle through onStart twice before the
        // view_item events are counted below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().stop().start().get();
        idle();
        assertEquals(2, FirebaseAnalytics.getInstance(app).getLoggedEvents().stream().filter(e -> e.first.equals("view_item")).count());
        ShadowActivity shadow = shadowOf(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.navigation);
        // Home pressed while the drawer is closed must open it.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(drawer.isDrawerOpen());
        // The current app's own title must be absent from the drawer list, so the app never links
        // to itself.
        assertNull(find(nav, activity.getString(R.string.app_title_howto_tie_a_tie)));
        // Comparing default colours checks that the ads item got the danger selector as its icon
        // tint.
        assertEquals(activity.getColor(R.color.danger_selector),
                nav.getMenu().findItem(R.id.app_menu_ads).getIconTintList().getDefaultColor());

        // the chooser pair opens the store page of its first package
        tap(nav, "Fishing Knots");
        // Choosing an entry closes the drawer.
        assertFalse(drawer.isDrawerOpen());
        Uri store = shadow.getNextStartedActivity().getData();
        // The store link carries the chooser pair's first package as id, and a referrer naming
        // this app as source with medium apps.
        assertEquals("com.kb.apps.fishingknots.free", store.getQueryParameter("id"));
        assertEquals("utm_source=" + app.getPackageName() + "&utm_medium=apps", store.getQueryParameter("referrer"));
        assertTrue(lastEvent("url").getString("destination").startsWith("chooser://"));
        tap(nav, "Settings");
        // One settings launch is checked twice: first for its request code 10501, then for its
        // target class.
        assertEquals(10501, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(nav, "Share");
        // Share goes through a chooser, so the ACTION_SEND intent sits inside EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, shadow.getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        tap(nav, "Rate");
        // The origin names both the source (nav) and the screen (main).
        assertEquals("from nav at main", lastEvent("rate").getString("origin"));
        assertEquals("play.google.com", shadow.getNextStartedActivity().getData().getHost());
        // the options menu
        ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.app_menu_privacy, 0);
        // The privacy page is also wrapped in a chooser; its event origin says menu where the
        // drawer actions say nav.
        assertEquals(activity.getString(R.string.privacy_url), shadow.getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        assertEquals("from menu at main", lastEvent("url").getString("origin"));

        // at the root, Back opens the closed drawer and leaves while it is open
        activity.onBackPressed();
        assertTrue(drawer.isDrawerOpen());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteConfigAppliesDefaultsFetchesAndAddsAppsLinkWithDownloadedIcon() throws Exception {
        StringBuilder urls = new StringBuilder();
        // The interceptor appends every requested URL and answers 200 with a one-byte body.
        field(HttpClientProvider.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.append(chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("").body(ResponseBody.create(new byte[] {1}, null)).build();
        }).build());
        MainActivity activity = startMain();
        FirebaseRemoteConfig config = activity.getRemoteConfig();
        // Read from the packaged defaults, keyed by package name plus property name.
        assertEquals("banner-primary", config.getString(app.getPackageName() + ".bannerPrimary"));
        assertEquals(-1, config.c.a);
        assertTrue(config.b.a());

        // Waits for the downloaded icon file; the URL log must then hold exactly one request, the
        // mdpi round launcher icon.
        await(new File(app.getFilesDir(), "app_com.kb.apps.traffic.signs.germany.png")::isFile);
        assertEquals("https://apps-cdn.example/apps/android-mdpi/ic_launcher_com.kb.apps.traffic.signs.germany_round.png", urls.toString());
        Menu apps = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().findItem(R.id.app_menu_applications).getSubMenu();
        // The fetched app is appended as the last item of the applications submenu and only counts
        // once its downloaded icon is set.
        await(() -> "Traffic Signs Germany".contentEquals(apps.getItem(apps.size() - 1).getTitle())
                && apps.getItem(apps.size() - 1).getIcon() != null);
    }

    @Test
    public void defaultsAreParsedOncePerResourceAndNoConfigSkipsTheFetch() {
        FirebaseRemoteConfig config = start(MainActivity.class, new Intent().putExtra("no-config", true)).getRemoteConfig();
        String key = app.getPackageName() + ".adScreenInterval";
        // Even with no-config, the defaults are applied, so adScreenInterval reads 10.
        assertEquals("10", config.getString(key));
        assertNull(config.b);
        // Replaces the defaults with an empty map; MainActivity started again must not parse the
        // resource defaults a second time, so the key no longer reads 10.
        config.setDefaults(new HashMap<>(), "configns:firebase");
        startMain();
        assertEquals("", config.getString(key));
        assertNotNull(config.b);
    }
}
