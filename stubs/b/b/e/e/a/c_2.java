// Stand-in for the reactive library's observe-on Observable, under the short name the app calls:
// delivers the source's signals on the scheduler.
package b.b.e.e.a;

import b.b.b_2;
import b.b.e_2;

public final class c_2<T> extends b_2<T> {
    public c_2(b_2<T> source, e_2 scheduler, int bufferSize) {
        super(source.rx.observeOn(scheduler.rx, false, bufferSize));
    }
}
