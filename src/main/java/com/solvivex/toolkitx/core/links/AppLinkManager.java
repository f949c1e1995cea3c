package com.solvivex.toolkitx.core.links;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.g.g;
import androidx.lifecycle.l;
import androidx.preference.Preference;

import b.b.e_2;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.util.IOUtils;
import com.solvivex.toolkitx.core.HttpClientProvider;
import com.solvivex.toolkitx.core.analytics.Analytics;
import com.takisoft.preferencex.PreferenceCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared holder of app links; the list is seeded empty on first access.
 */
public final class AppLinkManager {
  private static AppLinkManager instance;
  public l<List<AppLink>> links = new l<>();

  public static AppLinkManager getInstance() {
    if (instance == null) {
      instance = new AppLinkManager();
      instance.links.b(new ArrayList<>());
    }
    return instance;
  }

  /**
   * Populates the submenu of {@code menuItem} with linked apps
   */
  public static void populateMenu(Context context, MenuItem menuItem, List<AppLink> links) {
    // Stripping ".debug" lets debug builds hide their own entry too; every occurrence of the text
    // is removed.
    String ownPackage = context.getPackageName().replace(".debug", "");
    menuItem.getSubMenu().clear();
    for (AppLink link : links) {
      if (link.packageName.equals(ownPackage) || (link.packageName.startsWith("chooser://") &&
          Arrays.asList(link.packageName.substring(10).split("\\|")).contains(ownPackage))) {
        continue;
      }
      // The item gets the link's menu id, so a tap goes to AppLauncher.handleMenuAction; links
      // without one (from remote config) open through the launch intent the item carries.
      MenuItem newItem = menuItem.getSubMenu().add(Menu.NONE, link.menuId != null ? link.menuId : Menu.NONE, Menu.NONE, "");
      newItem.setIntent(AppLauncher
          .buildLaunchIntent(context, link.packageName));
      if (link.titleResId != null) {
        newItem.setTitle(link.titleResId);
      } else {
        newItem.setTitle(link.title);
      }
      if (link.iconResId != null) {
        newItem.setIcon(link.iconResId);
      } else {
        newItem.setIcon(link.loadIcon(context));
      }
      if (link.visibilityResId != null) {
        newItem.setVisible(context.getResources().getBoolean(link.visibilityResId));
      } else {
        newItem.setVisible(link.visibleByDefault);
      }
      g.a(newItem, (ColorStateList) null);
      g.a(newItem, PorterDuff.Mode.DST);
    }
  }

  public static void populatePreferences(Context context, PreferenceCategory launcherCategory,
      List<AppLink> links) {
    String ownPackage = context.getPackageName().replace(".debug", "");
    launcherCategory.h();
    for (AppLink link : links) {
      if (link.packageName.equals(ownPackage) || (link.packageName.startsWith("chooser://") &&
          Arrays.asList(link.packageName.substring(10).split("\\|")).contains(ownPackage))) {
        continue;
      }
      // Hidden links are left out entirely here, whereas the menu adds them as invisible items.
      if (link.visibilityResId != null && !context.getResources().getBoolean(link.visibilityResId)
          || link.visibilityResId == null && !link.visibleByDefault) {
        continue;
      }
      Preference pref = new Preference(context);
      pref.p = AppLauncher
          .buildLaunchIntent(context, link.packageName);
      if (link.titleResId != null) {
        pref.b(link.titleResId);
      } else {
        pref.b(link.title);
      }
      if (link.iconResId != null) {
        pref.c(link.iconResId);
      } else {
        pref.a(link.loadIcon(context));
      }
      pref.n();
      launcherCategory.a(pref);
    }
  }

  /**
   * Appends entries that contains() does not find; AppLink does not override equals, so only the
   * same instances count as present.
   */
  public final void mergeLinks(List<AppLink> update) {
    List<AppLink> current = links.a();
    // A copy: the held list is never changed in place, as another thread may be reading it.
    current = current == null ? new ArrayList<>() : new ArrayList<>(current);
    for (AppLink appUpdate : update) {
      if (!current.contains(appUpdate)) {
        current.add(appUpdate);
      }
    }
    links.b(current);
  }

  @SuppressLint("CheckResult")
  public final void refreshLinks(Context context, final String json) {
    // Null input and strings of up to 4 characters, such as "[]" or "null", are ignored.
    if (json == null || json.length() <= 4) {
      return;
    }
    AppLinkManager manager = this;
    // parse on the io scheduler, download the icons on the main thread
    Callable callable = () -> manager.parseLinks(json);
    b.b.e.b.b_2.a(callable, "supplier is null");
    b.b.b_2 source = b.b.f.a_2.a((b.b.b_2) new b.b.e.e.a.b_2(callable));
    e_2 ioScheduler = b.b.g.a_2.b();
    b.b.e.b.b_2.a(ioScheduler, "scheduler is null");
    b.b.b_2 subscribed = b.b.f.a_2.a(new b.b.e.e.a.d(source, ioScheduler));
    e_2 mainScheduler = b.b.a.b.a_2.a();
    int bufferSize = b.b.a_2.a();
    b.b.e.b.b_2.a(mainScheduler, "scheduler is null");
    b.b.e.b.b_2.a(bufferSize, "bufferSize");
    b.b.b_2 observed = b.b.f.a_2.a(new b.b.e.e.a.c_2(subscribed, mainScheduler, bufferSize));
    // Receives the list parsed on the io scheduler and runs on the main scheduler.
    b.b.d.d onNext = (b.b.d.d<List>) toInstall -> manager.downloadIcons(context, toInstall);
    b.b.d.d onError = b.b.e.b.a_2.f;
    b.b.d.a_2 onComplete = b.b.e.b.a_2.c;
    b.b.d.d onSubscribe = b.b.e.b.a_2.a();
    b.b.e.b.b_2.a(onNext, "onNext is null");
    b.b.e.b.b_2.a(onError, "onError is null");
    b.b.e.b.b_2.a(onComplete, "onComplete is null");
    b.b.e.b.b_2.a(onSubscribe, "onSubscribe is null");
    observed.a(new b.b.e.d.c_2<>(onNext, onError, onComplete, onSubscribe));
  }

  /**
   * Adds entries whose package is not held yet to a copy of the current list, off the main thread;
   * returns null on any parse error.
   */
  private List<AppLink> parseLinks(String json) {
    List<AppLink> current = links.a();
    current = current == null ? new ArrayList<>() : new ArrayList<>(current);
    try {
      com.google.a.e gson = new com.google.a.e();
      Type type = new com.google.a.c.a_2<List<AppLink>>() {}.b;
      List<AppLink> update;
      if (json == null) {
        update = null;
      } else {
        StringReader jsonReader = new StringReader(json);
        com.google.a.d.a_2 reader = new com.google.a.d.a_2(jsonReader);
        reader.a = gson.j_2;
        update = (List<AppLink>) gson.a(reader, type);
        com.google.a.e.a(update, reader);
      }
      // A JSON null leaves update null; the resulting exception is caught below and yields null.
      for (AppLink appUpdate : update) {
        if (!containsPackage(appUpdate.packageName)) {
          current.add(appUpdate);
        }
      }
    } catch (Exception e) {
      Analytics.logException(e);
      return null;
    }
    return current;
  }

  private void downloadIcons(Context context, List<AppLink> appLinks) {
    if (appLinks == null) {
      return;
    }
    // Stores the list before any download starts; each finished download stores it again through
    // storeLinks.
    links.a(appLinks);
    for (AppLink al : appLinks) {
      // Downloads only when there is neither a resource icon nor a cached file.
      if (!(al.iconResId != null ||
          al.iconFile(context).isFile())) {
        Runnable saveLinks = () -> storeLinks(appLinks);
        // Skips packages whose icon path would resolve outside the files directory.
        if (!al.iconFile(context).isFile() && isInsideFilesDir(context, al.iconFile(context))) {
          final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
          try {
            // Density buckets: 160 and below is mdpi, up to 240 is hdpi, up to 320 is xhdpi, up to
            // 480 is xxhdpi, and above that is xxxhdpi; for example, 420 maps to xxhdpi.
            HttpClientProvider.getClient(context)
                .newCall(new Request.Builder()
                    .url(String.format(Locale.US,
                        "https://apps-cdn.example/apps/android-%s/ic_launcher_%s_round.png",
                        displayMetrics.densityDpi <= 160 ? "mdpi" : displayMetrics.densityDpi <= 240 ? "hdpi"
                            : displayMetrics.densityDpi <= 320 ? "xhdpi"
                                : displayMetrics.densityDpi <= 480 ? "xxhdpi" : "xxxhdpi", al.packageName))
                    .build())
                .enqueue(new Callback() {
                  @Override
                  public final void onFailure(Call call, IOException e) {
                    Analytics.logException(e);
                  }

                  @Override
                  public final void onResponse(Call call, Response response)
                      throws IOException {
                    // A failed or empty response leaves no file, so the next refresh tries again.
                    if (!response.isSuccessful() || response.body() == null) {
                      String logMsg = String.format(Locale.US, "ApplicationLink.download: unexpected response code - %d, %s", response.code(), response.request().url().toString());
                      c.a.a_2.c(logMsg);
                      Crashlytics.log(String.format(logMsg));
                      if (response.body() != null) {
                        response.body().close();
                      }
                      return;
                    }
                    InputStream body = response.body().byteStream();
                    IOUtils.copyStream(body, new FileOutputStream(al.iconFile(context)), true);
                    body.close();
                    // The list is stored again only after the body has been copied to the icon
                    // file.
                    saveLinks.run();
                  }
                });
          } catch (Exception e) {
            Analytics.logException(e);
          }
        }
      }
    }
  }

  private void storeLinks(List<AppLink> toInstall) {
    links.a(toInstall);
  }

  private static boolean isInsideFilesDir(Context context, File file) {
    try {
      // The trailing separator stops a sibling directory such as "files2" from matching "files".
      String base = context.getFilesDir().getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Links without a menuId never match.
   */
  public final boolean containsMenuId(int id) {
    if (links.a() == null) {
      return false;
    }
    for (AppLink al : links.a()) {
      if (al.menuId != null && al.menuId == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Matches by package name, unlike the equals check in mergeLinks.
   */
  private boolean containsPackage(String packageName) {
    if (links.a() == null) {
      return false;
    }
    for (AppLink al : links.a()) {
      if (al.packageName != null && al.packageName.equals(packageName)) {
        return true;
      }
    }
    return false;
  }

  public final AppLink findByMenuId(int menuId) {
    if (links.a() == null) {
      return null;
    }
    for (AppLink al : links.a()) {
      if (al.menuId != null && al.menuId == menuId) {
        return al;
      }
    }
    return null;
  }
}
