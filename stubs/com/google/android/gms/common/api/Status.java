// Stand-in for the Play services Status: g = status code, h = status message.
package com.google.android.gms.common.api;

public final class Status {
    public final int g;
    public final String h;

    public Status(int code, String message) {
        this.g = code;
        this.h = message;
    }

    /** Codes up to 0 are successes. */
    public boolean isSuccess() {
        return g <= 0;
    }
}
