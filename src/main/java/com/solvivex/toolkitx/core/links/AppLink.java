/*
 * Holds one linked app: its target string, how its title, icon and visibility are given, and where
 * its downloaded icon is stored in the app's files directory. Gson fills it from JSON through the
 * empty constructor, so visibleByDefault stays true when the JSON leaves it out.
 */
package com.solvivex.toolkitx.core.links;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class AppLink {
  String packageName;
  String title;
  Integer menuId;
  boolean visibleByDefault = true;
  Integer titleResId;
  Integer iconResId;
  Integer visibilityResId;

  private final String iconUrlTemplate =
      "https://apps-cdn.example/apps/android-%s/ic_launcher_%s_round.png";

  public AppLink() {
  }

  public AppLink(String packageName, int menuId, int titleResId, int iconResId, int visibilityResId) {
    this.packageName = packageName;
    this.menuId = menuId;
    this.titleResId = titleResId;
    this.iconResId = iconResId;
    this.visibilityResId = visibilityResId;
  }

  /**
   * The name is built from the package, e.g. app_com.example.app.png, so a different packageName
   * gives a different file.
   */
  final File iconFile(android.content.Context context) {
    return new File(context.getFilesDir(), "app_" + packageName + ".png");
  }

  public final Drawable loadIcon(Context context) {
    // Returns null while no icon has been downloaded, and callers then show no icon.
    if (!iconFile(context).isFile()) {
      return null;
    }
    Bitmap bitmap = BitmapFactory.decodeFile(iconFile(context).getAbsolutePath());
    return new BitmapDrawable(context.getResources(), bitmap);
  }
}
