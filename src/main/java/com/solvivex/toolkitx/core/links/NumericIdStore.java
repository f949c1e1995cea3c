/*
 * Keeps NumericId entries in the LiveData of a lazily created singleton and answers lookups by id.
 * AppLauncher uses these lookups to decide whether a menu action belongs to an entry.
 */
package com.solvivex.toolkitx.core.links;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class NumericIdStore {
  private static NumericIdStore instance;
  private MutableLiveData<List<NumericId>> entries = new MutableLiveData<>();

  /**
   * The first call sets the empty list with setValue, so it must come from the main thread.
   */
  public static NumericIdStore getInstance() {
    if (instance == null) {
      instance = new NumericIdStore();
      instance.entries.setValue(new ArrayList<>());
    }
    return instance;
  }

  public final boolean containsId(int id) {
    if (entries.getValue() == null) {
      return false;
    }
    for (NumericId entry : entries.getValue()) {
      if (entry.appId != null && entry.appId == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first entry whose appId equals id, or null. Entries with no appId never match.
   */
  public final NumericId findById(int id) {
    if (entries.getValue() == null) {
      return null;
    }
    for (NumericId entry : entries.getValue()) {
      if (entry.appId != null && entry.appId == id) {
        return entry;
      }
    }
    return null;
  }
}
