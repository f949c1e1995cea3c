/*
 * Lists ties in a RecyclerView in one of two modes. Favorite mode shows a star button on each row;
 * list mode shows a done button instead. Tapping the star flips the tie's favorite flag and saves
 * it in the CatalogStore preferences under the key that store reads at startup, so the choice
 * lasts across launches. A tap on the row is passed to the item click listener, as in the collar
 * adapter.
 */
package com.kb.apps.howtotieatie.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.TieRowBinding;
import com.solvivex.toolkitx.core.adapter.ClickableListAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class TieAdapter extends ClickableListAdapter<TieAdapter.TieViewHolder, TieItem> {

    public static final class TieListMode {
        public static final int MODE_FAVORITE = 1;
        public static final int MODE_LIST = 2;

        private static final int[] VALUES = {MODE_FAVORITE, MODE_LIST};
    }

    /**
     * Read only when a holder is created, so changing it later affects only rows created after the
     * change.
     */
    int mode;

    public TieAdapter(Collection<TieItem> ties, int mode) {
        // A new list is made from the collection, so later changes to the caller's collection do
        // not reach the adapter.
        super(new ArrayList<>(ties));

        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TieRowBinding binding = (TieRowBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.tie_collection_item, parent);
        return new TieViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TieViewHolder holder = (TieViewHolder) viewHolder;
        TieItem detail = this.items.get(position);
        holder.binding.setDetail(detail);
        holder.binding.executePendingBindings();
    }

    public final class TieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TieRowBinding binding;

        public TieViewHolder(TieRowBinding row) {
            super(row.getRoot());
            row.starButton.setOnClickListener(v -> toggleFavorite(row, v));
            row.getRoot().setOnClickListener(this);

            // Modes 1 and 2 each show exactly one of the two buttons; any other value hides both.
            row.starButton.setVisibility(TieAdapter.this.mode == TieListMode.MODE_FAVORITE ? View.VISIBLE : View.GONE);
            row.doneButton.setVisibility(TieAdapter.this.mode == TieListMode.MODE_LIST ? View.VISIBLE : View.GONE);

            this.binding = row;
        }

        /**
         * Reads the tie from the binding at click time, so a recycled row acts on the tie it
         * currently shows.
         */
        private static void toggleFavorite(TieRowBinding binding, View v) {
            TieItem tie = binding.getDetail();
            Context context = binding.getRoot().getContext();

            tie.favorite = !tie.favorite;

            // getInstance uses the application context, so a view context here still returns the
            // same store loaded at startup.
            CatalogStore storage = CatalogStore.getInstance(context);

            // apply() writes in the background; the key "favorites" plus the ID matches the one
            // read in the CatalogStore constructor.
            storage.prefs.edit().putBoolean("favorites" + tie.tieId, tie.favorite).apply();

            // Refresh the item and its row so the new favorite state is shown
            tie.notifyPropertyChanged(7);
            binding.notifyPropertyChanged(7);
            binding.executePendingBindings();
        }

        @Override
        public final void onClick(View view) {
            // Ignores clicks whose index from e() is unknown (-1) or past the end of items.
            if (TieAdapter.this.itemClickListener != null
                    && TieAdapter.this.items != null
                    && this.getAdapterPosition() >= 0 && TieAdapter.this.items.size() > this.getAdapterPosition()) {
                TieAdapter.this.itemClickListener.onItemClick(view, TieAdapter.this.items.get(this.getAdapterPosition()), this.getAdapterPosition());
            }
        }
    }
}
