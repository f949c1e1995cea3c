/*
 * Stand-in for the material library's TabLayout: a row of plain text tabs, one per pager page,
 * titled by the adapter; a tap selects that page and the selected tab (bold, with an underline)
 * follows the pager.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Tabs here are built once from the adapter and never rebuilt, while the material library's
 * TabLayout also rebuilds them when the adapter's data changes.
 */
public class TabLayout extends LinearLayout {
    private final Paint indicator = new Paint();
    private final float dp;
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        indicator.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    /** Makes one tab per page of the pager's adapter and links tab and page selection. */
    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setMinHeight((int) (48 * dp));
            tab.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Each call adds another listener and none is taken off, unlike the library, which removes
        // the listener it added in an earlier setup.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Empty here, so the underline jumps on selection, while the library slides its
            // indicator with the scroll offset.
            @Override
            public void onPageScrolled(int position, float positionOffset) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(selected);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * dp, tab.getRight(), getHeight(), indicator);
        }
    }
}
