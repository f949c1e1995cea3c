// Stand-in for the reactive library's ObjectHelper, under the short name the app calls; it hands
// on to RxJava 2's own ObjectHelper.
package b.b.e.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {
    private b_2() {
    }

    /** requireNonNull: NullPointerException with the message when object is null. */
    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }

    /** verifyPositive: IllegalArgumentException when value is not above 0. */
    public static int a(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
