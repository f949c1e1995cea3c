// Stand-in for the reactive library's Flowable, under the short name the app calls: only its
// buffer size.
package b.b;

import io.reactivex.Flowable;

public abstract class a_2 {
    private a_2() {
    }

    /** bufferSize: 128 unless RxJava's system property says otherwise. */
    public static int a() {
        return Flowable.bufferSize();
    }
}
