// Stand-in for CrashlyticsCore, under the short name the app calls: it only carries whether
// crash reporting is disabled.
package com.crashlytics.android.c;

public class l {
    private final boolean disabled;

    public l() {
        this(false);
    }

    private l(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** Builder; a = disabled. */
    public static class a_2 {
        public boolean a;

        public l a() {
            return new l(a);
        }
    }
}
