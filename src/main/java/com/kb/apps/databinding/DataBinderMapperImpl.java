/*
 * Maps layout resource ids to generated ViewDataBinding classes for data binding. A static
 * SparseIntArray turns each of eight R.layout ids into a local index from 1 to 8. The single-view
 * getDataBinder looks up that index, requires the root view's tag to equal "layout/<name>_0", and
 * builds the matching binding class. Layouts that are not registered give null.
 * collectDependencies returns the library's base adapters mapper as the only dependency.
 */
package com.kb.apps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.DrawerLayoutBindingImpl;
import com.kb.apps.howtotieatie.binding.ExpandableTextBindingImpl;
import com.kb.apps.howtotieatie.binding.ImageLabelBindingImpl;
import com.kb.apps.howtotieatie.binding.ItemHeaderBindingImpl;
import com.kb.apps.howtotieatie.binding.PagerControlsBindingImpl;
import com.kb.apps.howtotieatie.binding.TabbedDrawerLayoutBindingImpl;
import com.kb.apps.howtotieatie.binding.TieCardBindingImpl;
import com.kb.apps.howtotieatie.binding.TieRowBindingImpl;

import java.util.ArrayList;
import java.util.List;

public final class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, and the local indices
     * start at 1, so the lookups below read any value of 0 or less as "not mapped".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        layoutIds.put(R.layout.activity_details, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.collar_collection_item, 3);
        layoutIds.put(R.layout.collar_description, 4);
        layoutIds.put(R.layout.tie_collection_item, 5);
        layoutIds.put(R.layout.tie_description, 6);
        layoutIds.put(R.layout.tie_description_intro, 7);
        layoutIds.put(R.layout.tie_description_step, 8);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int view) {
        // No layout here maps to a multi-view binding, so every path returns null. For a mapped
        // layout, the tag check still throws if the first view has no tag. A null or empty array
        // skips all checks.
        if ((views != null) && (views.length != 0)) {
            int localizedLayoutId = layoutIds.get(view);
            if (localizedLayoutId <= 0) {
                return null;
            }
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View v, int layoutId) {
        // For example, R.layout.tie_description looks up to 6. Its tag must then be
        // "layout/tie_description_0", and a PagerControlsBindingImpl is returned.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = v.getTag();
        // A null tag throws a RuntimeException, while an unmapped layout only returns null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(localizedLayoutId) {
            case 1:
                // The tag is compared with equals on the constant string, so a non-String tag, or
                // a tag naming another layout, throws IllegalArgumentException showing the tag it
                // received.
                if (!"layout/activity_details_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
                }

                return new DrawerLayoutBindingImpl(bindingComponent, v);
            case 2:
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }

                return new TabbedDrawerLayoutBindingImpl(bindingComponent, v);
            case 3:
                if (!"layout/collar_collection_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for collar_collection_item is invalid. Received: " + tag);
                }

                return new ItemHeaderBindingImpl(bindingComponent, v);
            case 4:
                if (!"layout/collar_description_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for collar_description is invalid. Received: " + tag);
                }

                return new TieCardBindingImpl(bindingComponent, v);
            case 5:
                if (!"layout/tie_collection_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tie_collection_item is invalid. Received: " + tag);
                }

                return new TieRowBindingImpl(bindingComponent, v);
            case 6:
                if (!"layout/tie_description_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tie_description is invalid. Received: " + tag);
                }

                return new PagerControlsBindingImpl(bindingComponent, v);
            case 7:
                if (!"layout/tie_description_intro_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tie_description_intro is invalid. Received: " + tag);
                }

                return new ExpandableTextBindingImpl(bindingComponent, v);
            case 8:
                if (!"layout/tie_description_step_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tie_description_step is invalid. Received: " + tag);
                }

                return new ImageLabelBindingImpl(bindingComponent, v);
            // Only reached if an index outside 1 to 8 is added to layoutIds without a matching
            // case.
            default:
                return null;
        }
    }
}
