package com.kb.apps.howtotieatie.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.DetailsActivity;
import com.kb.apps.howtotieatie.binding.TieCardBinding;
import com.kb.apps.howtotieatie.catalog.CatalogStore;
import com.kb.apps.howtotieatie.catalog.CollarItem;
import com.kb.apps.howtotieatie.catalog.TieAdapter;
import com.kb.apps.howtotieatie.catalog.TieItem;
import com.solvivex.toolkitx.core.analytics.Analytics;
import com.solvivex.toolkitx.core.fragment.BaseRecyclerFragment;

/**
 * Shows one collar's card with an expandable description, above a single-column list of the ties
 * that CatalogStore.sortByCollar returns for that collar.
 */
public final class CollarDescriptionFragment extends BaseRecyclerFragment {
  private CollarItem collar;
  private TieCardBinding binding;

  public static androidx.fragment.app.d newInstance(int collarId) {
    final CollarDescriptionFragment fragment = new CollarDescriptionFragment();
    final Bundle args = new Bundle();
    // Read back under the same "itemId" key in a(Bundle); renaming either side breaks the lookup.
    args.putInt("itemId", collarId);
    fragment.f(args);
    return fragment;
  }

  @Override public RecyclerView.a_2 createAdapter() {
    // Dereferences collar, so collar must already have been resolved from the "itemId" argument
    // before this runs.
    final TieAdapter adapter =
        new TieAdapter(CatalogStore.getInstance(j()).sortByCollar(collar.collarId.intValue()),
            TieAdapter.TieListMode.MODE_LIST);
    adapter.itemClickListener = (v, item, position) -> onItemClick(v, item, position);
    return adapter;
  }

  private void onItemClick(View v, Object item, int position) {
    // The receiver must read "type" and "item" under these keys. The type is an index into
    // DetailsType.values(), so the constant is sent less 1, as MainActivity does.
    final Intent intent = new Intent(j().getApplicationContext(), DetailsActivity.class) //
        .putExtra("type", DetailsActivity.DetailsType.TIE - 1) //
        .putExtra("item", ((TieItem) item).tieId.intValue());
    // Throws an IllegalStateException that names this fragment when C is null, before the intent
    // is handed on.
    if (C == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    C.a(this, intent, -1);
  }

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
    if (q != null && j() != null) {
      final CatalogStore store = CatalogStore.getInstance(i());
      // With no "itemId" entry, getInt yields 0, and collar becomes whatever the collars map holds
      // for 0.
      final int collarId = q.getInt("itemId");
      collar = store.collars.get(collarId);
    }
    l();
  }

  @Override public void n() {
    super.n();
    ((NestedScrollView) binding.getRoot()).b(0);
    if (i() != null) {
      Analytics.logViewItem(i(), String.valueOf(collar.collarId.intValue()), "Collar Description");
    }
    // Leaves the title untouched when there is no collar.
    if (j() != null && collar != null) {
      j().setTitle(collar.getName());
    }
  }

  @Override public View a(LayoutInflater inflater, ViewGroup container) {
    binding = (TieCardBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.collar_description, container);
    return binding.getRoot();
  }

  @Override public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    binding.setItem(collar);
    // The initial expanded state comes from a boolean resource, so it can differ per resource
    // configuration.
    binding.setExpanded(k().getBoolean(R.bool.isDescriptionExpandedDefault));
    binding.setMovementMethod(new ScrollingMovementMethod());
    binding.expandButton.setOnClickListener(v -> onToggleDescription(v));
    binding.executePendingBindings();

    //recycler view initialisation
    if (i() != null) {
      final androidx.recyclerview.widget.g decoration = new androidx.recyclerview.widget.g(i());
      recyclerView.b(decoration);
    }
  }

  private void onToggleDescription(View v) {
    // Flips the current state rather than setting a fixed one.
    binding.setExpanded(!binding.isExpanded());
    binding.executePendingBindings();
  }

  @Override public String getDescription() {
    return "CollarDescriptionFragment";
  }

  @Override public int getSpanCount() {
    return 1;
  }

  @Override public boolean isFixedSize() {
    return false;
  }
}
