/*
 * Keeps the list of linked apps in a LiveData held by a lazily created singleton, and renders that
 * list into a menu or a preference category. refreshLinks parses a JSON array on the io scheduler
 * and appends entries whose package is not yet held. downloadIcons then runs on the main thread:
 * it publishes the result, fetches missing icons and posts the list again after each saved file so
 * observers redraw. AppLauncher reads the list through containsMenuId and findByMenuId to dispatch
 * taps on items that carry a link's menu id.
 */
package com.solvivex.toolkitx.core.links;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.Preference;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import timber.log.Timber;

public final class AppLinkManager {
  private static AppLinkManager instance;
  /**
   * Readers treat a null value as empty. The writers here replace the whole list rather than
   * editing it in place.
   */
  public MutableLiveData<List<AppLink>> links = new MutableLiveData<>();

  public static AppLinkManager getInstance() {
    // The first call creates the instance and sets an empty list with setValue. LiveData allows
    // setValue only on the main thread, so that first call must come from it.
    if (instance == null) {
      instance = new AppLinkManager();
      instance.links.setValue(new ArrayList<>());
    }
    return instance;
  }

  /**
   * Populates the submenu of {@code menuItem} with linked apps
   */
  public static void populateMenu(Context context, MenuItem menuItem, List<AppLink> links) {
    // replace strips every ".debug", so a debug build such as com.app.debug still hides its own
    // entry com.app.
    String ownPackage = context.getPackageName().replace(".debug", "");
    // The submenu is cleared first so repeated calls rebuild it instead of adding duplicates. The
    // item must already have a submenu.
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
        // A visibility resource takes precedence over visibleByDefault. Hidden links are still
        // added to the menu, only invisible.
        newItem.setVisible(context.getResources().getBoolean(link.visibilityResId));
      } else {
        newItem.setVisible(link.visibleByDefault);
      }
      // Clearing the tint list and using DST mode keeps the icon's own colours instead of the
      // menu's tint.
      MenuItemCompat.setIconTintList(newItem, (ColorStateList) null);
      MenuItemCompat.setIconTintMode(newItem, PorterDuff.Mode.DST);
    }
  }

  public static void populatePreferences(Context context, PreferenceCategory launcherCategory,
      List<AppLink> links) {
    String ownPackage = context.getPackageName().replace(".debug", "");
    launcherCategory.removeAll();
    for (AppLink link : links) {
      if (link.packageName.equals(ownPackage) || (link.packageName.startsWith("chooser://") &&
          Arrays.asList(link.packageName.substring(10).split("\\|")).contains(ownPackage))) {
        continue;
      }
      // Unlike in the menu, hidden links are not added at all. Because && binds tighter than ||,
      // the test reads: the resource says hidden, or there is no resource and visibleByDefault is
      // false.
      if (link.visibilityResId != null && !context.getResources().getBoolean(link.visibilityResId)
          || link.visibilityResId == null && !link.visibleByDefault) {
        continue;
      }
      Preference pref = new Preference(context);
      pref.setIntent(AppLauncher
          .buildLaunchIntent(context, link.packageName));
      if (link.titleResId != null) {
        pref.setTitle(link.titleResId);
      } else {
        pref.setTitle(link.title);
      }
      if (link.iconResId != null) {
        pref.setIcon(link.iconResId);
      } else {
        pref.setIcon(link.loadIcon(context));
      }
      pref.notifyChanged();
      launcherCategory.addPreference(pref);
    }
  }

  /**
   * Appends the update entries not already held. List.contains uses equals, which AppLink does not
   * override, so only the very same object counts as a duplicate, not another object with the same
   * package. setValue means this must be called on the main thread.
   */
  public final void mergeLinks(List<AppLink> update) {
    List<AppLink> current = links.getValue();
    // A copy: the held list is never changed in place, as another thread may be reading it.
    current = current == null ? new ArrayList<>() : new ArrayList<>(current);
    for (AppLink appUpdate : update) {
      if (!current.contains(appUpdate)) {
        current.add(appUpdate);
      }
    }
    links.setValue(current);
  }

  @SuppressLint("CheckResult")
  public final void refreshLinks(Context context, final String json) {
    // Strings of four or fewer characters, such as "[]" or "null", are taken as holding no links,
    // and nothing is scheduled.
    if (json == null || json.length() <= 4) {
      return;
    }
    // parse on the io scheduler, download the icons on the main thread
    Callable callable = () -> parseLinks(json);
    // The steps below build the same chain that
    // fromCallable(callable).subscribeOn(io).observeOn(mainThread).subscribe(onNext) would, using
    // the default buffer size.
    ObjectHelper.requireNonNull(callable, "supplier is null");
    Observable source = RxJavaPlugins.onAssembly(new ObservableFromCallable(callable));
    Scheduler ioScheduler = Schedulers.io();
    ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
    Observable subscribed = RxJavaPlugins.onAssembly(new ObservableSubscribeOn(source, ioScheduler));
    Scheduler mainScheduler = AndroidSchedulers.mainThread();
    int bufferSize = Flowable.bufferSize();
    ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
    Observable observed = RxJavaPlugins.onAssembly(new ObservableObserveOn(subscribed, mainScheduler, false, bufferSize));
    Consumer onNext = (Consumer<List>) toInstall -> downloadIcons(context, toInstall);
    Consumer onError = Functions.ON_ERROR_MISSING;
    Action onComplete = Functions.EMPTY_ACTION;
    Consumer onSubscribe = Functions.emptyConsumer();
    ObjectHelper.requireNonNull(onNext, "onNext is null");
    ObjectHelper.requireNonNull(onError, "onError is null");
    ObjectHelper.requireNonNull(onComplete, "onComplete is null");
    ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
    // Subscribing starts the work at once. The returned observer is not kept, so the work cannot
    // be cancelled from here.
    observed.subscribe(new LambdaObserver<>(onNext, onError, onComplete, onSubscribe));
  }

  /**
   * Adds entries whose package is not held yet to a copy of the current list, off the main thread;
   * returns null on any parse error.
   */
  private List<AppLink> parseLinks(String json) {
    List<AppLink> current = links.getValue();
    current = current == null ? new ArrayList<>() : new ArrayList<>(current);
    try {
      Gson gson = new Gson();
      Type type = new TypeToken<List<AppLink>>() {}.getType();
      List<AppLink> update;
      if (json == null) {
        update = null;
      } else {
        StringReader jsonReader = new StringReader(json);
        update = gson.fromJson(jsonReader, type);
      }
      // Each entry is checked only against the held list, not against entries added earlier in
      // this loop, so a package listed twice in the JSON is added twice.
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
    // The parsed list is published first so its items show at once, using icons from resources or
    // from earlier downloads.
    links.postValue(appLinks);
    for (AppLink al : appLinks) {
      // Only links that have neither an icon resource nor a saved file are fetched.
      if (!(al.iconResId != null ||
          al.iconFile(context).isFile())) {
        Runnable saveLinks = () -> storeLinks(appLinks);
        // packageName comes from JSON and forms the file name, so a value with path parts such as
        // "../" could resolve outside the files directory. Such links get no download.
        if (!al.iconFile(context).isFile() && isInsideFilesDir(context, al.iconFile(context))) {
          // The icon size bucket comes from screen density: up to 160 dpi gives mdpi, up to 240
          // hdpi, up to 320 xhdpi, up to 480 xxhdpi, and anything above xxxhdpi. For example, 420
          // dpi gives xxhdpi.
          final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
          try {
            HttpClientProvider.getClient(context)
                .newCall(new Request.Builder()
                    .url(String.format(Locale.US,
                        "https://apps-cdn.example/apps/android-%s/ic_launcher_%s_round.png",
                        displayMetrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM ? "mdpi"
                            : displayMetrics.densityDpi <= DisplayMetrics.DENSITY_HIGH ? "hdpi"
                            : displayMetrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH ? "xhdpi"
                                : displayMetrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH ? "xxhdpi" : "xxxhdpi", al.packageName))
                    .build())
                .enqueue(new Callback() {
                  // Network failures are only logged. The link has no icon file until a later
                  // refresh fetches it again.
                  @Override
                  public final void onFailure(Call call, IOException e) {
                    Analytics.logException(e);
                  }

                  @Override
                  public final void onResponse(Call call, Response response)
                      throws IOException {
                    // A failed status or a missing body is logged, and the body is closed so the
                    // connection is released. No file is written.
                    if (!response.isSuccessful() || response.body() == null) {
                      String logMsg = String.format(Locale.US, "ApplicationLink.download: unexpected response code - %d, %s", response.code(), response.request().url().toString());
                      Timber.w(logMsg);
                      Crashlytics.log(String.format(logMsg));
                      if (response.body() != null) {
                        response.body().close();
                      }
                      return;
                    }
                    InputStream body = response.body().byteStream();
                    // The true flag makes copyStream close both streams. Once the file exists,
                    // later refreshes skip this link.
                    IOUtils.copyStream(body, new FileOutputStream(al.iconFile(context)), true);
                    body.close();
                    // Posting the same list again makes observers rebuild their menus and pick up
                    // the new icon file.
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

  /**
   * postValue delivers on the main thread, so this may be called from OkHttp's callback thread.
   * Several posts made before delivery collapse into the last one.
   */
  private void storeLinks(List<AppLink> toInstall) {
    links.postValue(toInstall);
  }

  /**
   * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator stops
   * a sibling directory whose name starts with the same text from passing as inside. Any
   * IOException counts as outside.
   */
  private static boolean isInsideFilesDir(Context context, File file) {
    try {
      String base = context.getFilesDir().getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Linear search. Each Integer menuId is unboxed for the comparison, and links without a menu id
   * never match.
   */
  public final boolean containsMenuId(int id) {
    if (links.getValue() == null) {
      return false;
    }
    for (AppLink al : links.getValue()) {
      if (al.menuId != null && al.menuId == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Matches the exact package string, so a chooser list and a plain package naming the same app
   * count as different entries.
   */
  private boolean containsPackage(String packageName) {
    if (links.getValue() == null) {
      return false;
    }
    for (AppLink al : links.getValue()) {
      if (al.packageName != null && al.packageName.equals(packageName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first link with this menu id, or null. AppLauncher calls containsMenuId before
   * this.
   */
  public final AppLink findByMenuId(int menuId) {
    if (links.getValue() == null) {
      return null;
    }
    for (AppLink al : links.getValue()) {
      if (al.menuId != null && al.menuId == menuId) {
        return al;
      }
    }
    return null;
  }
}
