/*
 * Stand-in for the fragment library's FragmentManager; it hands on to the framework
 * FragmentManager of the activity.
 */
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fragmentManager.beginTransaction());
    }

    public void addOnBackStackChangedListener(android.app.FragmentManager.OnBackStackChangedListener listener) {
        fragmentManager.addOnBackStackChangedListener(listener);
    }

    public int getBackStackEntryCount() {
        return fragmentManager.getBackStackEntryCount();
    }
}
