/*
 * Stand-in for the view-pager library's PagerAdapter. Only the members the app calls or
 * overrides.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * destroyItem here takes no position, unlike the library's three-argument form.
 */
public abstract class PagerAdapter {
    /** Creates the page for a position inside the container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page whose key object is given. */
    public abstract void destroyItem(ViewGroup container, Object object);

    /** Whether a page view belongs to the given key object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** The number of pages. */
    public abstract int getCount();

    /** The title of a page. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
