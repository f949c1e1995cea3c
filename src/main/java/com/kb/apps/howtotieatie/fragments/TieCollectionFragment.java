/*
 * Shows every tie in the catalog store as a list in favourite mode, with a span count of 1 and
 * divider lines, and hands a tapped tie's id to the hosting activity. The host must implement
 * OnItemSelectListener. onAttach casts the context to it and fails at once otherwise, so listener
 * is set before clicks are routed to onItemClick.
 */
package com.kb.apps.howtotieatie.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.howtotieatie.catalog.CatalogStore;
import com.kb.apps.howtotieatie.catalog.TieAdapter;
import com.kb.apps.howtotieatie.catalog.TieItem;
import com.solvivex.toolkitx.core.fragment.BaseRecyclerFragment;

public final class TieCollectionFragment extends BaseRecyclerFragment {
  private OnItemSelectListener listener;

  public static TieCollectionFragment newInstance() {
    final TieCollectionFragment fragment = new TieCollectionFragment();
    final Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public RecyclerView.Adapter createAdapter() {
    final TieAdapter adapter =
        new TieAdapter(CatalogStore.getInstance(getActivity()).ties.values(), TieAdapter.TieListMode.MODE_FAVORITE);
    adapter.itemClickListener = (v, item, position) -> onItemClick(v, item, position);
    return adapter;
  }

  private void onItemClick(View v, Object item, int position) {
    // The item is cast to TieItem, so the adapter may hold only ties. tieId is unboxed to the int
    // parameter, so a null id would throw a NullPointerException.
    listener.onItemSelected(((TieItem) item).tieId, this);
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
    return "TieCollectionFragment";
  }

  @Override public int getSpanCount() {
    return 1;
  }
}
