/*
 * Shows the static rules layout, which is inflated without attaching it to the container. The
 * fragment keeps no arguments or state, and onResume only calls the superclass.
 */
package com.kb.apps.howtotieatie.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kb.apps.HowToTieATie.R;

public final class RulesFragment extends androidx.fragment.app.Fragment {

  public static androidx.fragment.app.Fragment newInstance() {
    return new RulesFragment();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.rules, container, false);
  }
}
