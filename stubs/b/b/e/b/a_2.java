// Stand-in for the reactive library's Functions helpers, under the short name the app calls.
package b.b.e.b;

import android.util.Log;

import b.b.d.d;

public final class a_2 {
    /** Error consumer for subscribers without their own: reports the error to the log. */
    public static final d<Throwable> f =
            error -> Log.e("RxJava", "The error was not handled by the subscriber.", error);

    /** An action that does nothing. */
    public static final b.b.d.a_2 c = () -> {
    };

    private static final d<Object> EMPTY_CONSUMER = value -> {
    };

    private a_2() {
    }

    /** A consumer that does nothing. */
    @SuppressWarnings("unchecked")
    public static <T> d<T> a() {
        return (d<T>) EMPTY_CONSUMER;
    }
}
