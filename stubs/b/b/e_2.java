// Stand-in for the reactive library's Scheduler, under the short name the app calls; it hands on
// to an RxJava 2 Scheduler.
package b.b;

import io.reactivex.Scheduler;

public class e_2 {
    /** The RxJava 2 scheduler doing the work. */
    public final Scheduler rx;

    public e_2(Scheduler rx) {
        this.rx = rx;
    }
}
