/*
 * Stand-in for the multidex library's MultiDexApplication: a plain Application (no extra dex
 * files to load here).
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
