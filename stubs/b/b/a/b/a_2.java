// Stand-in for the reactive Android library's AndroidSchedulers, under the short name the app calls.
package b.b.a.b;

import android.os.Handler;
import android.os.Looper;

import b.b.e_2;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread: runs work on the Android main Looper. */
    public static e_2 a() {
        Handler main = new Handler(Looper.getMainLooper());
        return new e_2(Schedulers.from(main::post));
    }
}
