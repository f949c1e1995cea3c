/*
 * Stand-in for the fragment library's FragmentPagerAdapter. Each page is a fragment added to the
 * pager (container id = the pager's id) through the framework FragmentManager; the fragment is
 * the page's key object.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final android.app.FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.fragmentManager = manager.fragmentManager;
    }

    /** A new fragment for the position. */
    public abstract Fragment getItem(int position);

    /**
     * Attaches the fragment kept for this pager and position, or adds a new one from getItem,
     * committed now. Its view joins the pager once the fragment reaches the view step.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        android.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    /** Detaches the fragment, which removes its view from the pager. */
    @Override
    public void destroyItem(ViewGroup container, Object object) {
        fragmentManager.beginTransaction().detach((android.app.Fragment) object).commitNowAllowingStateLoss();
    }

    /** Whether the view is the fragment's view. */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
