// Stand-in for the reactive Android library's AndroidSchedulers (an Android library, not served as a
// plain jar): its main-thread scheduler.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    /** Runs work on the Android main Looper. */
    public static Scheduler mainThread() {
        Handler main = new Handler(Looper.getMainLooper());
        // A new scheduler each call, and delayed work waits on another thread before posting,
        // unlike the library's postDelayed on one main-thread Handler.
        return Schedulers.from(main::post);
    }
}
