// Stand-in for the remote-config fetch-throttled exception, under the short name the app calls.
package com.google.firebase.e;

public final class d extends Exception {
    /** throttleEndTimeMillis: time until which fetches are refused. */
    public d(long throttleEndTimeMillis) {
        super("Fetch throttled until " + throttleEndTimeMillis);
    }
}
