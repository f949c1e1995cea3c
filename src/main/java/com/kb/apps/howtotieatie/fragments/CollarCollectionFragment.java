/*
 * Shows every collar in the catalog store as a list with a span count of 1 and divider lines, and
 * hands a tapped collar's id to the hosting activity. The host must implement
 * OnItemSelectListener. onAttach casts the context to it and fails at once otherwise, so listener
 * is set before clicks are routed to onItemClick.
 */
package com.kb.apps.howtotieatie.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.howtotieatie.catalog.CatalogStore;
import com.kb.apps.howtotieatie.catalog.CollarAdapter;
import com.kb.apps.howtotieatie.catalog.CollarItem;
import com.solvivex.toolkitx.core.fragment.BaseRecyclerFragment;

public final class CollarCollectionFragment extends BaseRecyclerFragment {
  private OnItemSelectListener listener;

  public static CollarCollectionFragment newInstance() {
    final CollarCollectionFragment fragment = new CollarCollectionFragment();
    final Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public RecyclerView.Adapter createAdapter() {
    // The adapter is filled from the store's collar values, so the list order is whatever order
    // that collection yields.
    final CollarAdapter adapter = new CollarAdapter(CatalogStore.getInstance(getActivity()).collars.values());
    adapter.itemClickListener = (v, item, position) -> onItemClick(v, item, position);
    return adapter;
  }

  private void onItemClick(View v, Object item, int position) {
    // The tapped item is cast to CollarItem, so the adapter may hold only collars; only collarId
    // is passed on, together with this fragment as the source.
    listener.onItemSelected(((CollarItem) item).collarId, this);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (OnItemSelectListener) context;
    } catch (ClassCastException e) {
      // Rethrown with the context's text so the error names the host that lacks the interface.
      throw new ClassCastException(context.toString() + " must implement OnItemSelectListener");
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getContext() is null when the fragment is detached, and then no divider is added.
    if (getContext() != null) {
      final androidx.recyclerview.widget.DividerItemDecoration decoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext());
      recyclerView.addItemDecoration(decoration);
    }
  }

  @Override public String getDescription() {
    return "CollarCollectionFragment";
  }

  @Override public int getSpanCount() {
    return 1;
  }
}
