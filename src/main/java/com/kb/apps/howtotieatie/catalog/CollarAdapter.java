/*
 * Shows a list of collars in a RecyclerView. Each row is inflated from collar_collection_item, and
 * the row's binding gets the CollarItem at that position. A tap on the row is passed to the
 * adapter's item click listener, together with the item and its adapter position. The adapter
 * keeps its own list, built from the collection passed in.
 */
package com.kb.apps.howtotieatie.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.ItemHeaderBinding;
import com.solvivex.toolkitx.core.adapter.ClickableListAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class CollarAdapter extends ClickableListAdapter<CollarAdapter.CollarViewHolder, CollarItem> {
    public CollarAdapter(Collection<CollarItem> collars) {
        // Copies the collection into a new list, so adding to or removing from the caller's
        // collection later does not change this adapter's items.
        super(new ArrayList<>(collars));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHeaderBinding binding = (ItemHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.collar_collection_item, parent);
        return new CollarViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollarViewHolder holder = (CollarViewHolder) viewHolder;
        CollarItem detail = this.items.get(position);
        holder.binding.setItem(detail);
        // Applies the binding at once instead of on the next frame, so a recycled row does not
        // briefly show the previous collar.
        holder.binding.executePendingBindings();
    }

    public final class CollarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ItemHeaderBinding binding;

        public CollarViewHolder(ItemHeaderBinding b) {
            super(b.getRoot());
            // The whole row is clickable; this holder is the listener, so the click can use its
            // current adapter position.
            b.getRoot().setOnClickListener(this);
            this.binding = b;
        }

        @Override
        public final void onClick(View view) {
            // The index from e() is checked against the list bounds before lookup, so a click at
            // an unknown position (-1) or past the end of items is ignored.
            if (CollarAdapter.this.itemClickListener != null
                    && CollarAdapter.this.items != null
                    && this.getAdapterPosition() >= 0 && CollarAdapter.this.items.size() > this.getAdapterPosition()) {
                CollarAdapter.this.itemClickListener.onItemClick(view, CollarAdapter.this.items.get(this.getAdapterPosition()), this.getAdapterPosition());
            }
        }
    }

}
