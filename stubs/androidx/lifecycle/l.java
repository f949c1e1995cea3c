/*
 * Stand-in for the lifecycle library's MutableLiveData, under the short name the app calls.
 * Holds a value and hands it to observers on the main thread while their owner is not destroyed.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class l<T> {
    private final List<Entry<T>> entries = new ArrayList<>();
    private volatile T value;
    private volatile boolean hasValue;

    /** getValue: the current value, null before any was set. */
    public T a() {
        return value;
    }

    /** setValue (main thread): stores the value and delivers it to every live observer. */
    public void b(T newValue) {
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

    /** postValue (any thread): sets the value on the main thread. */
    public void a(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> b(newValue));
    }

    /**
     * observe (main thread): delivers the current value now, if one was set, and every later value
     * while the owner is not destroyed.
     */
    public void a(LifecycleOwner owner, Observer<? super T> observer) {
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
