/*
 * Stand-in for the fragment library's FragmentPagerAdapter, under the short name the app calls.
 * Each page is a fragment added to the pager (container id = the pager's id) through the
 * framework FragmentManager; the fragment is the page's key object.
 */
package androidx.fragment.app;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.a_2;

public abstract class l extends a_2 {
    private final FragmentManager fragmentManager;

    public l(h manager) {
        this.fragmentManager = manager.fragmentManager;
    }

    /** getItem: a new fragment for the position. */
    public abstract Fragment a(int position);

    /**
     * instantiateItem: attaches the fragment kept for this pager and position, or adds a new one
     * from a(int), committed now. Its view joins the pager once the fragment reaches the view step.
     */
    @Override
    public Object a(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        android.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = a(position);
            transaction.add(container.getId(), fragment, tag);
        }
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    /** destroyItem: detaches the fragment, which removes its view from the pager. */
    @Override
    public void a(ViewGroup container, Object object) {
        fragmentManager.beginTransaction().detach((android.app.Fragment) object).commitNowAllowingStateLoss();
    }

    /** isViewFromObject: whether the view is the fragment's view. */
    @Override
    public boolean a(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
