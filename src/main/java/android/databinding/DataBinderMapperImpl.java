/*
 * Maps layout resource ids and view tags to generated binding classes, and binding-variable ids to
 * their names. getDataBinder takes a layout id and a root view, checks that the view's tag is the
 * exact "layout/<name>_0" string for that layout, and then constructs the matching binding.
 * getLayoutId goes the other way, from tag string to layout id. convertBrIdToString reads a static
 * table that is filled once when InnerBrLookup is first touched. That table is the only shared
 * state, and no method depends on another having been called first.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.HowToTieATie.databinding.ActivityDetailsBinding;
import com.kb.apps.HowToTieATie.databinding.ActivityMainBinding;
import com.kb.apps.HowToTieATie.databinding.CollarCollectionItemBinding;
import com.kb.apps.HowToTieATie.databinding.CollarDescriptionBinding;
import com.kb.apps.HowToTieATie.databinding.TieCollectionItemBinding;
import com.kb.apps.HowToTieATie.databinding.TieDescriptionBinding;
import com.kb.apps.HowToTieATie.databinding.TieDescriptionIntroBinding;
import com.kb.apps.HowToTieATie.databinding.TieDescriptionStepBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  
  public DataBinderMapperImpl() {
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Every case follows the same three steps. A null tag throws RuntimeException, the exact
    // expected tag builds the binding, and any other tag throws IllegalArgumentException naming
    // the layout and the tag received. For example, R.layout.tie_description with tag
    // "layout/tie_description_0" yields a TieDescriptionBinding, while the same id with
    // "layout/tie_description_1" throws.
    switch(layoutId) {
      case  R.layout.activity_details:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_details_0".equals(tag)) {
          return new ActivityDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
      }
      case  R.layout.activity_main:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  R.layout.collar_collection_item:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/collar_collection_item_0".equals(tag)) {
          return new CollarCollectionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for collar_collection_item is invalid. Received: " + tag);
      }
      case  R.layout.collar_description:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/collar_description_0".equals(tag)) {
          return new CollarDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for collar_description is invalid. Received: " + tag);
      }
      case  R.layout.tie_collection_item:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/tie_collection_item_0".equals(tag)) {
          return new TieCollectionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tie_collection_item is invalid. Received: " + tag);
      }
      case  R.layout.tie_description:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/tie_description_0".equals(tag)) {
          return new TieDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tie_description is invalid. Received: " + tag);
      }
      case  R.layout.tie_description_intro:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/tie_description_intro_0".equals(tag)) {
          return new TieDescriptionIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tie_description_intro is invalid. Received: " + tag);
      }
      case  R.layout.tie_description_step:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/tie_description_step_0".equals(tag)) {
          return new TieDescriptionStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tie_description_step is invalid. Received: " + tag);
      }
    }
    // A layout id not listed above returns null instead of throwing, so callers must be ready for
    // null.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout is handled as several root views here, so this overload returns null for every
    // input.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag. Since 0 is never a valid Android resource
    // id, callers can treat 0 as "not a data-binding layout".
    if (tag == null) {
      return 0;
    }
    // Each case is the inverse of a tag check in getDataBinder, so a tag accepted there maps back
    // to the same layout id here. The order of the cases has no effect.
    switch(tag) {
      case "layout/collar_collection_item_0": {
        return R.layout.collar_collection_item;
      }
      case "layout/activity_details_0": {
        return R.layout.activity_details;
      }
      case "layout/tie_description_intro_0": {
        return R.layout.tie_description_intro;
      }
      case "layout/collar_description_0": {
        return R.layout.collar_description;
      }
      case "layout/tie_collection_item_0": {
        return R.layout.tie_collection_item;
      }
      case "layout/tie_description_0": {
        return R.layout.tie_description;
      }
      case "layout/tie_description_step_0": {
        return R.layout.tie_description_step;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
    }
    return 0;
  }
  
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids missing from the table, so 14 or -1 gives null.
    return InnerBrLookup.sKeys.get(id);
  }
  
  static class InnerBrLookup {
    /**
     * Binding-variable ids 0 to 13, each mapped to its variable name, with 0 being "_all". The
     * static block below runs on first access to this nested class, so the table costs nothing
     * until a name is first looked up.
     */
    static final SparseArray<String> sKeys = new SparseArray<>();
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "drawable");
      sKeys.put(3, "isDescriptionExpanded");
      sKeys.put(4, "isPlaying");
      sKeys.put(5, "presenter");
      sKeys.put(6, "description");
      sKeys.put(7, "favoriteDrawable");
      sKeys.put(8, "suitableDrawable");
      sKeys.put(9, "name");
      sKeys.put(10, "noTieDrawable");
      sKeys.put(11, "step");
      sKeys.put(12, "scrollingMethod");
      sKeys.put(13, "stepCount");
    }

    /**
     * The private constructor leaves the class as a holder of static data only.
     */
    private InnerBrLookup() {
    }
  }
}
