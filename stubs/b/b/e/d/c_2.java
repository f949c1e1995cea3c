// Stand-in for the reactive library's LambdaObserver, under the short name the app calls; it hands
// each signal on to RxJava 2's LambdaObserver.
package b.b.e.d;

import b.b.d.a_2;
import b.b.d.d;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;

public final class c_2<T> implements Observer<T>, Disposable {
    private final LambdaObserver<T> target;

    public c_2(d<? super T> onNext, d<? super Throwable> onError, a_2 onComplete,
            d<? super Disposable> onSubscribe) {
        target = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
    }

    @Override
    public void onSubscribe(Disposable d) {
        target.onSubscribe(d);
    }

    @Override
    public void onNext(T value) {
        target.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        target.onError(error);
    }

    @Override
    public void onComplete() {
        target.onComplete();
    }

    @Override
    public void dispose() {
        target.dispose();
    }

    @Override
    public boolean isDisposed() {
        return target.isDisposed();
    }
}
