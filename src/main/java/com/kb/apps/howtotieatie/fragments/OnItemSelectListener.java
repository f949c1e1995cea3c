/*
 * Lets a host receive a chosen item's id and the fragment it came from.
 */
package com.kb.apps.howtotieatie.fragments;

public interface OnItemSelectListener {
  void onItemSelected(int id, androidx.fragment.app.Fragment fragment);
}
