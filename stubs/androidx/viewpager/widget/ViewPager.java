/*
 * Stand-in for the view-pager library's ViewPager. It shows the current page of its adapter
 * filling the pager, one page at a time; a horizontal swipe turns the page.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the current page's views, stretched to the pager minus padding, and listeners only
 * ever get onPageSelected: no scroll offsets and no scroll-state changes, unlike the library.
 * Pages, once made, are never destroyed.
 */
public class ViewPager extends ViewGroup {
    public interface OnPageChangeListener {
        /** The pager scrolled to a position with the given offset. */
        void onPageScrolled(int position, float positionOffset);

        /** A page became the selected one. */
        void onPageSelected(int position);

        /** The scroll state changed. */
        void onPageScrollStateChanged(int state);
    }

    /** Key objects of the pages made so far, by position; they are kept once made. */
    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int current;
    private float downX;
    private float downY;
    private boolean swiping;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        current = 0;
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Selects a page (clamped to the adapter's range) and tells the listeners if it changed. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        showCurrent();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Makes the current page if not made yet and shows only its view. */
    private void showCurrent() {
        if (adapter != null && current < adapter.getCount() && pages.get(current) == null) {
            // A page is made only when it becomes current; the library also makes the neighbouring
            // pages ahead of time, up to its off-screen limit, and destroys those farther away.
            pages.put(current, adapter.instantiateItem(this, current));
        }
        requestLayout();
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
    }

    /** A child view belongs to the current page when the adapter says so for its key. */
    private void showIfCurrent(View child) {
        Object key = adapter == null ? null : pages.get(current);
        int visibility = key != null && adapter.isViewFromObject(child, key) ? VISIBLE : GONE;
        if (child.getVisibility() != visibility) {
            child.setVisibility(visibility);
        }
    }

    @Override
    public void onViewAdded(View child) {
        // A page's view may come later than its key (a fragment's view is added by the fragment
        // manager), so each added view is matched against the current key.
        super.onViewAdded(child);
        showIfCurrent(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            showIfCurrent(child);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return true;
    }

    /** A horizontal drag beyond the touch slop turns one page on release. */
    private void trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!swiping && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    // Release jumps one page at once, with no animation and no speed or distance
                    // threshold beyond the slop. A drag from x=300 to x=100 gives current+1, and
                    // the clamp in setCurrentItem makes a swipe past either end change nothing.
                    setCurrentItem(current + (ev.getX() < downX ? 1 : -1));
                }
                swiping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
            default:
                break;
        }
    }
}
