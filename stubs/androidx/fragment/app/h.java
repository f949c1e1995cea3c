/*
 * Stand-in for the fragment library's FragmentManager, under the short name the app calls; it
 * hands on to the framework FragmentManager of the activity.
 */
package androidx.fragment.app;

import android.app.FragmentManager;

public class h {
    final FragmentManager fragmentManager;

    public h(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** beginTransaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(fragmentManager.beginTransaction());
    }

    /** addOnBackStackChangedListener. */
    public void a(FragmentManager.OnBackStackChangedListener listener) {
        fragmentManager.addOnBackStackChangedListener(listener);
    }

    /** getBackStackEntryCount. */
    public int c() {
        return fragmentManager.getBackStackEntryCount();
    }
}
