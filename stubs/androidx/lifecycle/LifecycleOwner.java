/*
 * Stand-in for the lifecycle library's LifecycleOwner: something whose life can end. Implemented
 * by AppCompatActivity and Fragment; MutableLiveData drops observers of owners that are destroyed.
 */
package androidx.lifecycle;

public interface LifecycleOwner {
    /** Whether the owner has been destroyed (Activity.isDestroyed for activities). */
    boolean isDestroyed();
}
