// Stand-in for the Answers kit that the crash-reporting kit bundles; it takes part in nothing here.
package com.crashlytics.android.answers;

/**
 * Empty here; the library's Answers offers event-logging calls such as logCustom.
 */
public class Answers {
}
