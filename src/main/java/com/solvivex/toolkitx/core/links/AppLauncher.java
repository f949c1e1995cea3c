/*
 * Turns a target string or a menu action id into a started activity. open and the menu actions for
 * rate and linked apps go through openTarget, which picks one of four targets: a web URL, a list
 * of alternative packages, an installed app's launch intent, or a Play Store details page built by
 * buildPlayStoreUri. buildLaunchIntent makes the same launch-or-store choice but returns the
 * Intent without starting it. dispatchMenuAction checks the fixed menu ids first, then ids held by
 * AppLinkManager, then ids held by NumericIdStore, and reports whether any matched.
 */
package com.solvivex.toolkitx.core.links;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.activity.SettingsActivity;
import com.solvivex.toolkitx.core.analytics.Analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppLauncher {
  /**
   * Opens an app or its store listing if it isn't installed
   *
   * @param context Context
   * @param packageName package name or URL starting with http(s)
   */
  public static void open(Context context, String packageName) {
    openTarget(context, packageName);
  }

  private static void openTarget(Context context, String packageName) {
    // Web URLs skip the package lookup and go straight to a viewer. The rate action also takes
    // this path, because it passes its store URI as a string.
    if (packageName.startsWith("http://") || packageName.startsWith("https://")) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(packageName));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return;
    }
    PackageManager pm = context.getPackageManager();
    if (packageName.startsWith("chooser://")) {
      // launch the first installed package of the list, else fall back to the first one
      String[] packages = packageName.substring(10).split("\\|");
      for (String pkg : packages) {
        Intent launchIntent = pm.getLaunchIntentForPackage(pkg);
        if (launchIntent != null) {
          context.startActivity(launchIntent);
          return;
        }
      }
      // No entry is installed, so the first one goes on to the store fallback below, e.g. a.b in
      // the example above.
      packageName = packages[0];
    }
    try {
      Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
      // A null launch intent means the package is not installed or has no launcher entry. Its
      // store page is shown instead, with this app's package as the referrer source.
      if (launchIntent == null) {
        launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setData(buildPlayStoreUri(packageName, context.getPackageName()));
      }
      // NEW_TASK lets this start from a context that is not an Activity, such as an application
      // context.
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(launchIntent);
    } catch (ActivityNotFoundException e) {
      // nothing can handle the intent
    }
  }

  /**
   * @return a Play Store URI
   */
  private static Uri buildPlayStoreUri(String packageName, String source) {
    // appendQueryParameter encodes the value, so the referrer stays one parameter: source "shared"
    // gives id=<package>&referrer=utm_source%3Dshared%26utm_medium%3Dapps. A null or empty source
    // leaves the referrer out.
    Uri.Builder builder = Uri.parse("https://play.google.com/store/apps/details")
        .buildUpon();
    builder.appendQueryParameter("id", packageName);
    if (source != null && source.length() > 0) {
      builder.appendQueryParameter("referrer", "utm_source=" + source + "&utm_medium=apps");
    }
    return builder.build();
  }

  /**
   * Builds an open intent
   */
  public static Intent buildLaunchIntent(Context context, String packageName) {
    // Makes the same launch-or-store choice as openTarget but returns the intent unstarted, so
    // AppLinkManager can attach it to menu items and preferences. Web URLs and chooser lists get
    // no special handling here.
    Intent launchIntent = context
        .getPackageManager().getLaunchIntentForPackage(packageName);
    if (launchIntent == null) {
      // not installed, open play store
      launchIntent = new Intent(Intent.ACTION_VIEW);
      launchIntent.setData(buildPlayStoreUri(packageName, context.getPackageName()));
    }
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return launchIntent;
  }

  /**
   * Performs the action of a given menu item
   *
   * @return true if the action was handled
   */
  public static boolean handleMenuAction(Context context, int actionId,
      String source) {
    return dispatchMenuAction(context, actionId, source);
  }

  @SuppressLint("MissingPermission")
  private static boolean dispatchMenuAction(Context context, int actionId,
      String source) {
    // The order of the checks matters. The fixed menu ids win over any AppLink or NumericId that
    // reuses them. A rate tap from a context that is not an Activity falls through to the later
    // lookups and returns false if none of them matches.
    if (actionId == R.id.app_menu_privacy) {
      Uri privacy = Uri.parse(context.getString(R.string.privacy_url));
      Analytics.logUrlOpen(context, privacy.toString(), source);
      context.startActivity(Intent.createChooser(
          new Intent(Intent.ACTION_VIEW, privacy),
          context.getString(R.string.text_privacy)));
    } else if (actionId == R.id.app_menu_share) {
      // The shared link always carries "shared" as its referrer source, not the caller's source.
      Uri uri = buildPlayStoreUri(context.getPackageName(), "shared");
      Analytics.logUrlOpen(context, uri.toString(), source);
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(
          Intent.EXTRA_SUBJECT, context.getString(R.string.app_title));
      shareIntent.putExtra(
          Intent.EXTRA_TEXT, uri.toString());
      context.startActivity(Intent.createChooser(
          shareIntent, context.getString(R.string.text_share)));
    } else if (actionId == R.id.app_menu_rate && context instanceof Activity) {
      Bundle params = new Bundle();
      params.putString("origin", source);
      FirebaseAnalytics.getInstance(context).logEvent("rate", params);
      // The store URI is passed as a string, so open takes its web URL branch.
      open(context, buildPlayStoreUri(context.getPackageName(), source).toString());
    } else if (actionId == R.id.app_menu_settings) {
      ComponentName name = SettingsActivity
          .createIntent(context.getPackageName())
          .resolveActivity(context.getPackageManager());
      // If nothing resolves the settings intent, nothing starts, yet the method still reports the
      // action as handled.
      if (name != null) {
        Intent intent = new Intent().setComponent(name);
        // From an Activity the settings screen is started for a result, so that Activity's
        // onActivityResult is called when it closes.
        if (context instanceof Activity) {
          ((Activity) context).startActivityForResult(intent, 10501);
        } else {
          context.startActivity(intent);
        }
      }
    } else if (AppLinkManager.getInstance().containsMenuId(actionId)) {
      AppLink al = AppLinkManager.getInstance()
          .findByMenuId(actionId);
      // The package string is logged as the opened URL and then passed to open, so it may also be
      // a web URL or a chooser list.
      Analytics.logUrlOpen(context, al.packageName, source);
      open(context, al.packageName);
    } else if (NumericIdStore.getInstance().containsId(actionId)) {
      NumericId numericId = NumericIdStore.getInstance().findById
          (actionId);
      // launchEntry runs on a new background thread, not the caller's; the thread ends after it.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(() -> launchEntry(numericId, context, null));
      executor.shutdown();
    } else {
      return false;
    }
    return true;
  }

  private static void launchEntry(NumericId itemActionItem, Context context, Intent activityIntent) {
  }
}
