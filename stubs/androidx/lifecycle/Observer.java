/*
 * Stand-in for the lifecycle library's Observer: receives each value of a MutableLiveData.
 */
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
