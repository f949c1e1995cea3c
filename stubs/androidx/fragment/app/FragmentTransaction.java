/*
 * Stand-in for the fragment library's FragmentTransaction (returned by
 * FragmentManager.beginTransaction()); hands on to the framework transaction.
 */
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment's view into the container with the given id. */
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** Runs the transaction on the main thread soon after. */
    public int commit() {
        return transaction.commit();
    }
}
