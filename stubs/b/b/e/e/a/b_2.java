// Stand-in for the reactive library's from-callable Observable, under the short name the app calls:
// emits the callable's result (an error if it throws or returns null), then completes.
package b.b.e.e.a;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class b_2<T> extends b.b.b_2<T> {
    public b_2(Callable<? extends T> callable) {
        super(Observable.fromCallable(callable));
    }
}
