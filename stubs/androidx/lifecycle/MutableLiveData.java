/*
 * Stand-in for the lifecycle library's MutableLiveData. Holds a value and hands it to observers
 * on the main thread while their owner is not destroyed.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
    private final List<Entry<T>> entries = new ArrayList<>();
    private volatile T value;
    private volatile boolean hasValue;

    /** The current value, null before any was set. */
    public T getValue() {
        return value;
    }

    /** Main thread: stores the value and delivers it to every live observer. */
    public void setValue(T newValue) {
        value = newValue;
        hasValue = true;
        for (Entry<T> entry : new ArrayList<>(entries)) {
            if (!entries.contains(entry)) {
                continue;
            }
            if (entry.owner.isDestroyed()) {
                entries.remove(entry);
            } else {
                entry.observer.onChanged(newValue);
            }
        }
    }

    /** Any thread: sets the value on the main thread. */
    public void postValue(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }

    /**
     * Main thread: delivers the current value now, if one was set, and every later value while
     * the owner is not destroyed.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        entries.removeIf(entry -> entry.owner.isDestroyed());
        if (owner.isDestroyed()) {
            return;
        }
        entries.add(new Entry<>(owner, observer));
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    private static final class Entry<T> {
        final LifecycleOwner owner;
        final Observer<? super T> observer;

        Entry(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }
    }
}
