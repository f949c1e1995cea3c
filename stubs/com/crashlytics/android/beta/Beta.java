// Stand-in for the Beta kit that the crash-reporting kit bundles; it takes part in nothing here.
package com.crashlytics.android.beta;

public class Beta {
}
