/*
 * Stand-in for the core library's NestedScrollView, under the names the app calls: a vertical
 * scroll container (the framework ScrollView; a list inside it shows all its rows and this view
 * scrolls them).
 */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Extends the framework ScrollView; the library's NestedScrollView is a FrameLayout with nested
 * scrolling of its own.
 */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls to the given y offset (0 is the top). */
    public void b(int y) {
        scrollTo(getScrollX(), y);
    }
}
