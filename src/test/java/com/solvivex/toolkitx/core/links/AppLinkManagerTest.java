/*
 * Tests how AppLinkManager fills an apps submenu from AppLink entries, and how refreshLinks merges
 * JSON text into its live list. The menu test builds links by hand and checks which of them become
 * items in a PopupMenu submenu, and with what id, title, icon, visibility and intent. The refresh
 * test swaps the shared HTTP client for an interceptor that answers 404 to any URL containing
 * missing and 200 otherwise. It then waits until an icon file exists and Crashlytics has logged
 * both the 404 and the JSON parse error.
 */
package com.solvivex.toolkitx.core.links;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Menu;
import android.widget.PopupMenu;

import com.google.gson.JsonSyntaxException;
import com.solvivex.toolkitx.core.HttpClientProvider;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.ToolkitTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.*;

import okhttp3.*;

public class AppLinkManagerTest extends ToolkitTest {
    /**
     * A minimal link titled with its package name; with a null visibilityResId the item is shown,
     * as for e.f below.
     */
    private static AppLink link(String packageName, Integer visibilityResId) {
        AppLink link = new AppLink();
        link.packageName = packageName;
        link.title = packageName;
        link.visibilityResId = visibilityResId;
        return link;
    }

    @Test
    public void menuSkipsOwnPackageAndChooserWithItAndHidesHiddenLinks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PopupMenu popup = new PopupMenu(activity, null);
        String own = app.getPackageName();
        // Five links go in; the own package and the chooser entry that names it are dropped, which
        // leaves three items.
        AppLinkManager.populateMenu(activity, popup.getMenu().addSubMenu("apps").getItem(), Arrays.asList(
                link(own, null), link("chooser://x|" + own, null),
                new AppLink("a.b", R.id.app_menu_pills, R.string.app_title_pills, R.mipmap.ic_launcher_pills_round, R.bool.app_package_pills_visible),
                link("c.d", R.bool.app_package_fish_humor_visible), link("e.f", null)));
        Menu apps = popup.getMenu().getItem(0).getSubMenu();
        assertEquals(3, apps.size());
        assertEquals(R.id.app_menu_pills, apps.getItem(0).getItemId());
        assertEquals(activity.getString(R.string.app_title_pills), apps.getItem(0).getTitle().toString());
        // Only the full AppLink, which has an icon resource, gets an icon; the hand-built links
        // get none.
        assertNotNull(apps.getItem(0).getIcon());
        // The bool resource for c.d makes its item hidden, but the item is still added.
        assertFalse(apps.getItem(1).isVisible());
        assertTrue(apps.getItem(2).isVisible());
        assertNull(apps.getItem(2).getIcon());
        // Even a hand-built link gets an intent whose id query parameter is its package.
        assertEquals("e.f", apps.getItem(2).getIntent().getData().getQueryParameter("id"));
    }

    @Test
    public void refreshAddsOnlyUnknownPackagesAndDownloadsTheirIcons() throws Exception {
        field(HttpClientProvider.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
                        .code(chain.request().url().toString().contains("missing") ? 404 : 200)
                        .body(ResponseBody.create(new byte[] {1}, null)).build()).build());
        AppLinkManager manager = AppLinkManager.getInstance();
        List<AppLink> links = manager.links.getValue();
        int before = links.size();
        // Truncated JSON fails to parse; the test expects this to be logged to Crashlytics as a
        // JsonSyntaxException and the list to stay as it was.
        manager.refreshLinks(app, "[{\"packageName\": ");
        // Of three entries, pills is already known, so only new.app and missing.app are added
        // (before + 2); the icon request for missing.app gets a 404.
        manager.refreshLinks(app, "[{\"packageName\": \"com.kb.apps.pills\"}, {\"packageName\": \"new.app\", \"title\": \"New\"},"
                + " {\"packageName\": \"missing.app\"}]");
        await(() -> new File(app.getFilesDir(), "app_new.app.png").isFile()
                && com.crashlytics.android.Crashlytics.loggedMessages().stream().anyMatch(m -> m.contains("code - 404"))
                && com.crashlytics.android.Crashlytics.loggedExceptions().stream().anyMatch(t -> t instanceof JsonSyntaxException));
        // the list held before is never changed off the main thread: a new one replaces it
        assertEquals(before, links.size());
        links = manager.links.getValue();
        assertEquals(before + 2, links.size());
        // New entries follow the existing ones, in JSON order.
        assertEquals("New", links.get(before).title);
        assertFalse(new File(app.getFilesDir(), "app_missing.app.png").exists());
        // Merging a link that is already present adds nothing.
        manager.mergeLinks(Arrays.asList(links.get(0)));
        assertEquals(before + 2, manager.links.getValue().size());
    }
}
