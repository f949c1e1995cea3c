// Stand-in for the reactive library's Observable, under the short name the app calls; it hands on
// to an RxJava 2 Observable.
package b.b;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class b_2<T> {
    /** The RxJava 2 observable doing the work. */
    public final Observable<T> rx;

    protected b_2(Observable<T> rx) {
        this.rx = rx;
    }

    /** subscribe */
    public final void a(Observer<? super T> observer) {
        rx.subscribe(observer);
    }
}
