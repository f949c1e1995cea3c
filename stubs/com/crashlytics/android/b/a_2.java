// Stand-in for the Beta kit that the crash-reporting kit bundles; it takes part in nothing here.
package com.crashlytics.android.b;

public class a_2 {
}
