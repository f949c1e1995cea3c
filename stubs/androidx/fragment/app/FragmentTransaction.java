/*
 * Stand-in for the fragment library's FragmentTransaction (returned by h.a()); hands on to the
 * framework transaction.
 */
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add: puts the fragment's view into the container with the given id. */
    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** commit: runs the transaction on the main thread soon after. */
    public int b() {
        return transaction.commit();
    }
}
