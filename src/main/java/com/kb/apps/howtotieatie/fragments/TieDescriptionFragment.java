/*
 * Shows a tie's steps in a ViewPager with a position counter, and holds a task that advances the
 * pager one page every intervalMs and wraps back to the first page. onCreate resolves the tie from
 * the "itemId" argument and reads the interval. onCreateView and onViewCreated then build the
 * pager from that tie, so the lookup has to succeed first. The task reposts itself, and no code in
 * this class posts it first or removes it. The static getters expose the binding, handler and task
 * outside the class.
 */
package com.kb.apps.howtotieatie.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.PagerControlsBinding;
import com.kb.apps.howtotieatie.catalog.CatalogStore;
import com.kb.apps.howtotieatie.catalog.TieItem;
import com.solvivex.toolkitx.core.analytics.Analytics;

/**
 * Steps view
 */
public final class TieDescriptionFragment extends androidx.fragment.app.Fragment {
  private TieItem tie;
  private PagerControlsBinding binding;

  /**
   * The default is 2000 ms, and updateInterval replaces it from the "animation_interval"
   * preference.
   */
  private long intervalMs = 2000;
  private Handler handler;
  private final Runnable autoScrollTask = new Runnable() {
    @Override public void run() {
      // With a count of 4 and current item 2, the check 4 > 3 holds and the pager moves to 3. At
      // item 3, 4 > 4 fails and the pager wraps to 0. A null adapter also resets the pager to 0.
      if (binding.pager.getAdapter() != null
          && binding.pager.getAdapter().getCount() > binding.pager.getCurrentItem() + 1) {
        binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1);
      } else {
        binding.pager.setCurrentItem(0);
      }
      // The task reposts itself, so once started it keeps running until it is removed from the
      // handler.
      handler.postDelayed(autoScrollTask, intervalMs);
    }
  };

  public static androidx.fragment.app.Fragment newInstance(int tieId) {
    final TieDescriptionFragment fragment = new TieDescriptionFragment();
    final Bundle args = new Bundle();
    args.putInt("itemId", tieId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (mArguments != null) {
      final CatalogStore store = CatalogStore.getInstance(getContext());
      final int tieId = mArguments.getInt("itemId");
      tie = store.ties.get(tieId);
    }
    updateInterval();
    // A Handler built without arguments uses the looper of the calling thread, which for onCreate
    // is the main thread.
    handler = new Handler();
    l();
  }

  @Override public void onResume() {
    super.onResume();
    // The interval is read again on every resume, so a changed preference takes effect on return.
    updateInterval();
    if (getContext() != null) {
      Analytics.logViewItem(getContext(), String.valueOf(tie.tieId.intValue()), "Tie Description");
    }
    if (getActivity() != null && tie != null) {
      getActivity().setTitle(tie.getName());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    binding = (PagerControlsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.tie_description, container);
    binding.setPosition(1);
    // The count is steps + 1 because page 0 is the intro. A tie with 5 steps shows 6, matching the
    // adapter's getCount.
    binding.setCount(tie.steps.intValue() + 1);
    binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset) {
      }

      @Override public void onPageSelected(int position) {
        // Converts the pager's 0-based index to the 1-based counter, so page 0 shows 1.
        binding.setPosition(position + 1);
        binding.executePendingBindings();
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    binding.pager.setAdapter(new TieDescriptionPagerAdapter(tie, getContext()));
    binding.setPresenter(new EmptyListener());
    binding.executePendingBindings();
  }

  private void updateInterval() {
    if (getContext() != null) {
      final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
      // The preference is stored as a string and parsed here. A missing key gives 2000, and
      // non-numeric text makes Integer.valueOf throw a NumberFormatException.
      intervalMs =
          Integer.valueOf(sharedPref.getString("animation_interval", "2000")).intValue();
    }
  }

  public static PagerControlsBinding getBinding(TieDescriptionFragment fragment) {
    return fragment.binding;
  }

  public static Handler getHandler(TieDescriptionFragment fragment) {
    return fragment.handler;
  }

  public static Runnable getAutoScrollTask(TieDescriptionFragment fragment) {
    return fragment.autoScrollTask;
  }

  public final class EmptyListener {
    /**
     * The presenter only carries a reference to the enclosing fragment.
     */
    public final TieDescriptionFragment fragment = TieDescriptionFragment.this;
  }
}
