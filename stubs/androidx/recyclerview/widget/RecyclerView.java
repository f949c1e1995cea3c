/*
 * Stand-in for the recycler-view library's RecyclerView, under the names the app calls: a
 * vertical list that makes, binds and keeps one row per adapter item (no recycling). It scrolls
 * when taller than its box; measured without a height limit (inside a scroll view) it is as tall
 * as all its rows.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Adapter, holder and decoration calls are mapped onto a vertical LinearLayout inside a
 * ScrollView, so nothing is recycled or animated.
 */
public class RecyclerView extends ScrollView {
    /** Row holder: the item view and the adapter position it was bound to. */
    public abstract static class ViewHolder {
        private final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of this holder's row (-1 before it is bound). */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** The number of items. */
        public abstract int getItemCount();
    }

    public abstract static class LayoutManager {
        private RecyclerView owner;

        /** Saves the layout state (the scroll offset). */
        public Parcelable onSaveInstanceState() {
            Bundle state = new Bundle();
            // The base LayoutManager in the library returns null here; this one always returns a
            // Bundle holding the scroll offset.
            state.putInt("scrollY", owner == null ? 0 : owner.getScrollY());
            return state;
        }
    }

    public abstract static class ItemDecoration {
        /** The line drawn between rows, or null for none. */
        Drawable divider() {
            return null;
        }
    }

    private final LinearLayout rows;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.owner = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Replaces the rows with one created and bound row per item of the adapter. */
    public void setAdapter(Adapter adapter) {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        // Each item is created and bound once, at this moment; the adapter has no change
        // notifications, so later data changes show only after setAdapter runs again.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
    }

    /** Every row is laid out anyway, so the size hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Lays the rows out again. */
    public void c() {
        requestLayout();
    }

    /** Adds an item decoration: its divider is drawn between rows. */
    public void addItemDecoration(ItemDecoration decoration) {
        Drawable divider = decoration.divider();
        if (divider != null) {
            // The divider goes between rows only, through LinearLayout's middle divider.
            rows.setDividerDrawable(divider);
            rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    /** Adds an item decoration (the same call as addItemDecoration). */
    public void b(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
