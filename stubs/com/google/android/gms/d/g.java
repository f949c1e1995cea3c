// Stand-in for the Play services Task, under the short name the app calls: completed once by
// its completion source h; success listeners run on the main thread.
package com.google.android.gms.d;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class g<T> {
    /** Listener for the task's result. */
    public interface SuccessListener<T> {
        void onSuccess(T result);
    }

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<SuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private Exception failure;
    private T result;

    g() {
    }

    /** addOnSuccessListener: called once the task succeeds (at once if it has). */
    public synchronized g<T> a(SuccessListener<? super T> listener) {
        if (!complete) {
            listeners.add(listener);
        } else if (failure == null) {
            deliver(listener);
        }
        return this;
    }

    synchronized void complete(T value, Exception exception) {
        complete = true;
        result = value;
        failure = exception;
        if (exception == null) {
            for (SuccessListener<? super T> listener : listeners) {
                deliver(listener);
            }
        }
        listeners.clear();
    }

    private void deliver(SuccessListener<? super T> listener) {
        T value = result;
        mainThread.post(() -> listener.onSuccess(value));
    }
}
