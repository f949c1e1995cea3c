/*
 * An abstract fragment that inflates a layout holding a RecyclerView, gives it a staggered grid
 * layout manager and an adapter built by the subclass, and saves the layout manager's state in the
 * instance-state bundle. Subclasses must supply createAdapter and getDescription, and may override
 * getSpanCount and isFixedSize. getDescription is used as the log text, as the list's content
 * description and as the bundle key for the saved layout state, so it must return the same string
 * across recreation for that state to be found again.
 */
package com.solvivex.toolkitx.core.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solvivex.toolkitx.core.R;

import timber.log.Timber;

public abstract class BaseRecyclerFragment extends Fragment {

  protected RecyclerView recyclerView;
  protected RecyclerView.Adapter adapter;
  protected Parcelable savedLayoutState;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Timber.v("onCreate %s", getDescription());
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    Timber.v("onCreateView %s", getDescription());

    return inflater.inflate(R.layout.fragment_recycler_view, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Timber.v("onViewCreated %s", getDescription());
    super.onViewCreated(view, savedInstanceState);
    recyclerView = view.findViewById(R.id.list);
    recyclerView.setContentDescription(getDescription());

    // A new layout manager is set on first creation, or on recreation when none is attached yet,
    // so an existing one is not replaced.
    if ((savedInstanceState == null) || recyclerView.getLayoutManager() == null) {
      recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount()));
    }
    // The adapter is built again on every onViewCreated, so createAdapter must not rely on being
    // called only once.
    adapter = createAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    if (isFixedSize()) {
      recyclerView.c();
    }
  }

  protected abstract RecyclerView.Adapter createAdapter();
  public abstract String getDescription();

  /**
   * Default column count for the staggered grid; subclasses override it for a different layout.
   */
  protected int getSpanCount() {
    return 2;
  }

  protected boolean isFixedSize() {
    return true;
  }

  ///////////////////////////////// state restoration /////////////////////////////////////////
  @Override
  public final void onViewStateRestored(Bundle inState) {
    super.onViewStateRestored(inState);
    if (inState != null) {
      String key = getDescription();
      // Reads the parcelable that onSaveInstanceState stored under the same getDescription() key;
      // it is null if nothing was stored.
      savedLayoutState = inState.getParcelable(key);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Put before super.onSaveInstanceState, so this entry is in outState whatever super adds.
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
    super.onSaveInstanceState(outState);

    String key = getDescription();
    // recyclerView is null until onViewCreated has run, so no layout state is written in that
    // case.
    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
      outState.putParcelable(key, recyclerView.getLayoutManager().onSaveInstanceState());
    }
  }
}
