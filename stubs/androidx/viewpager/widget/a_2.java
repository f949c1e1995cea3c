/*
 * Stand-in for the view-pager library's page adapter (PagerAdapter), under the short name the
 * app calls. Only the members the app calls or overrides.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** Creates the page for a position inside the container and returns its key object. */
    public abstract Object a(ViewGroup container, int position);

    /** Removes the page whose key object is given. */
    public abstract void a(ViewGroup container, Object object);

    /** Whether a page view belongs to the given key object. */
    public abstract boolean a(View view, Object object);

    /** The number of pages. */
    public abstract int b();

    /** The title of a page. */
    public CharSequence b(int position) {
        return null;
    }
}
