// Stand-in for CrashlyticsCore: it only carries whether crash reporting is disabled.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    private final boolean disabled;

    public CrashlyticsCore() {
        this(false);
    }

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** Builder; a = disabled. */
    public static class Builder {
        public boolean a;

        public CrashlyticsCore build() {
            return new CrashlyticsCore(a);
        }
    }
}
