// Stand-in for the reactive library's Functions helpers, under the short name the app calls; it
// hands on to RxJava 2's own Functions.
package b.b.e.b;

import b.b.d.d;
import io.reactivex.internal.functions.Functions;

public final class a_2 {
    /**
     * Error consumer for subscribers without their own: RxJava's, which hands the error on to
     * RxJavaPlugins.onError.
     */
    public static final d<Throwable> f = Functions.ON_ERROR_MISSING::accept;

    /** An action that does nothing. */
    public static final b.b.d.a_2 c = Functions.EMPTY_ACTION::run;

    private a_2() {
    }

    /** A consumer that does nothing. */
    public static <T> d<T> a() {
        return Functions.<T>emptyConsumer()::accept;
    }
}
