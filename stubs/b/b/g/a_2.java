// Stand-in for the reactive library's Schedulers, under the short name the app calls.
package b.b.g;

import b.b.e_2;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private static final e_2 IO = new e_2(Schedulers.io());

    private a_2() {
    }

    /** io: a pool of background threads. */
    public static e_2 b() {
        return IO;
    }
}
