// Stand-in for the remote-config FirebaseRemoteConfigFetchThrottledException.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigFetchThrottledException extends Exception {
    /** throttleEndTimeMillis: time until which fetches are refused. */
    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        // The end time goes only into the message; the library's exception also keeps it for
        // getThrottleEndTimeMillis().
        super("Fetch throttled until " + throttleEndTimeMillis);
    }
}
