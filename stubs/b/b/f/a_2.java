// Stand-in for the reactive library's plugin hooks, under the short name the app calls.
package b.b.f;

import b.b.b_2;

public final class a_2 {
    private a_2() {
    }

    /** onAssembly: no hooks are installed, so the observable is returned as it is. */
    public static <T> b_2<T> a(b_2<T> source) {
        return source;
    }
}
