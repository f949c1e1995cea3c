// Stand-in for the reactive library's ObjectHelper, under the short name the app calls.
package b.b.e.b;

public final class b_2 {
    private b_2() {
    }

    /** requireNonNull: NullPointerException with the message when object is null. */
    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** verifyPositive: IllegalArgumentException when value is not above 0. */
    public static int a(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
        return value;
    }
}
