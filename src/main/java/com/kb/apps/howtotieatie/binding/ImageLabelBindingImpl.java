/*
 * Binds an image resource and a description to a single image view inside a linear layout. Setters
 * store the value, set bit 1 (image) or bit 2 (description) under the lock and request a rebind.
 * executeBindings snapshots and clears the bits and touches only what changed. The description
 * becomes the image's content description, not visible text.
 */
package com.kb.apps.howtotieatie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageLabelBindingImpl extends ImageLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long dirtyFlags;
    private final ImageView imageView;
    private final LinearLayout rootLayout;

    public ImageLabelBindingImpl(DataBindingComponent component, View view) {
        // Two views are mapped: index 0 the root layout, index 1 the image view.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ImageLabelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        dirtyFlags = -1L;
        //noinspection RedundantCast
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        //noinspection RedundantCast
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 4 marks the first pass; it is in both masks below, so the image and the
            // description are each applied once at the start.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setImageResId(int i) {
        imageResId = i;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setDescription(String s) {
        description = s;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long l = 0;
        int i;
        String s;
        synchronized (this) {
            l = dirtyFlags;
            // Clearing inside the same lock means a setter that races with this pass keeps its bit
            // for the next one.
            dirtyFlags = 0L;
        }
        i = imageResId;
        s = description;
        // Mask 6 is the description bit or the first pass; mask 5 below is the image bit or the
        // first pass.
        if ((l & 6) != 0 && ViewDataBinding.SDK_INT >= 4) {
            ImageView iconView = imageView;
            iconView.setContentDescription(s);
        }
        if ((l & 5) != 0) {
            imageView.setImageResource(i);
        }
    }
}
