// Stand-in for the Play services Task: completed once by its TaskCompletionSource; success
// listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private Exception failure;
    private T result;

    Task() {
    }

    /** Called once the task succeeds (at once if it has). */
    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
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
            for (OnSuccessListener<? super T> listener : listeners) {
                deliver(listener);
            }
        }
        listeners.clear();
    }

    private void deliver(OnSuccessListener<? super T> listener) {
        T value = result;
        mainThread.post(() -> listener.onSuccess(value));
    }
}
