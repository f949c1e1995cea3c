// Stand-in for the reactive library's subscribe-on Observable, under the short name the app calls:
// subscribes to the source on the scheduler.
package b.b.e.e.a;

import b.b.b_2;
import b.b.e_2;

public final class d<T> extends b_2<T> {
    public d(b_2<T> source, e_2 scheduler) {
        super(source.rx.subscribeOn(scheduler.rx));
    }
}
