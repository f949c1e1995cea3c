/*
 * Shows one collar's expandable description above a list of the ties that the catalog store
 * returns for that collar, and opens DetailsActivity for a tapped tie. onCreate resolves the
 * collar from the "itemId" argument. createAdapter, onViewCreated and onResume all read that
 * collar field, so the lookup has to succeed first. The binding is created in onCreateView and is
 * then reused to toggle the description.
 */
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

public final class CollarDescriptionFragment extends BaseRecyclerFragment {
  private CollarItem collar;
  private TieCardBinding binding;

  public static androidx.fragment.app.Fragment newInstance(int collarId) {
    final CollarDescriptionFragment fragment = new CollarDescriptionFragment();
    final Bundle args = new Bundle();
    // Read back under the same "itemId" key in onCreate; renaming either side breaks the lookup.
    args.putInt("itemId", collarId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public RecyclerView.Adapter createAdapter() {
    final TieAdapter adapter =
        new TieAdapter(CatalogStore.getInstance(getActivity()).sortByCollar(collar.collarId.intValue()),
            TieAdapter.TieListMode.MODE_LIST);
    adapter.itemClickListener = (v, item, position) -> onItemClick(v, item, position);
    return adapter;
  }

  private void onItemClick(View v, Object item, int position) {
    // The receiver must read "type" and "item" under these keys. The type is an index into
    // DetailsType.values(), so the constant is sent less 1, as MainActivity does.
    final Intent intent = new Intent(getActivity().getApplicationContext(), DetailsActivity.class) //
        .putExtra("type", DetailsActivity.DetailsType.TIE - 1) //
        .putExtra("item", ((TieItem) item).tieId.intValue());
    // Throws an IllegalStateException that names this fragment when mHost is null, before the intent
    // is handed on.
    if (mHost == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    // A request code of -1 starts the activity without expecting a result back.
    mHost.onStartActivityFromFragment(this, intent, -1);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The collar is only looked up when there are arguments and an activity. Otherwise collar
    // stays null.
    if (mArguments != null && getActivity() != null) {
      final CatalogStore store = CatalogStore.getInstance(getContext());
      final int collarId = mArguments.getInt("itemId");
      // A collar id with no entry in the map leaves collar null.
      collar = store.collars.get(collarId);
    }
    l();
  }

  @Override public void onResume() {
    super.onResume();
    ((NestedScrollView) binding.getRoot()).b(0);
    if (getContext() != null) {
      // The collar id is logged as a string, under the label "Collar Description".
      Analytics.logViewItem(getContext(), String.valueOf(collar.collarId.intValue()), "Collar Description");
    }
    // The title is set only when both an activity and a collar are present.
    if (getActivity() != null && collar != null) {
      getActivity().setTitle(collar.getName());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    // The collar_description layout is inflated through data binding and cast to TieCardBinding.
    // The field is kept so that onViewCreated and the toggle can update the same views.
    binding = (TieCardBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.collar_description, container);
    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.setItem(collar);
    // The initial expanded state comes from a boolean resource, so it can differ by configuration.
    binding.setExpanded(getResources().getBoolean(R.bool.isDescriptionExpandedDefault));
    // Lets the description text scroll inside its own view.
    binding.setMovementMethod(new ScrollingMovementMethod());
    binding.expandButton.setOnClickListener(v -> onToggleDescription(v));
    // Applies the bound values at once rather than on the next frame, so the first layout already
    // shows the collar.
    binding.executePendingBindings();

    //recycler view initialisation
    if (getContext() != null) {
      final androidx.recyclerview.widget.DividerItemDecoration decoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext());
      recyclerView.b(decoration);
    }
  }

  private void onToggleDescription(View v) {
    // Flips the current state and rebinds right away, so each tap alternates between expanded and
    // collapsed.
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
