/*
 * Base RecyclerView adapter that holds a list of items and a click listener slot, deriving the
 * item count from the list while subclasses create and bind the views.
 */
package com.solvivex.toolkitx.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Implement all the boiler plate code to handle a list adapter.
 */
public abstract class ClickableListAdapter<VH extends RecyclerView.ViewHolder, ET> extends RecyclerView.Adapter {
    /**
     * Public and possibly null; nothing here calls it, so subclasses must check it and invoke it
     * from their view holders.
     */
    public OnItemClickListener itemClickListener;
    public List<ET> items;

    public ClickableListAdapter(List<ET> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Final, so the count always follows the list, which must be non-null.
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
