/*
 * Locates a drawer screen's views in an inflated tree and hands them to the base binding. There
 * are no variables, so the dirty-flag cycle carries only the refresh bit set in the constructor,
 * and executeBindings clears it without touching any view.
 */
package com.kb.apps.howtotieatie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.kb.apps.HowToTieATie.R;

public final class DrawerLayoutBindingImpl extends DrawerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    private final RelativeLayout contentLayout;

    private long dirtyFlags = -1L;

    static {
        // Views found by id land in fixed slots: app bar 2, fragments 3, ad container 4; slots 0
        // and 1, the drawer and its content layout, are found by their binding tags.
        viewIdsMap.put(R.id.appbar, 2);
        viewIdsMap.put(R.id.fragments, 3);
        viewIdsMap.put(R.id.adMob, 4);
    }

    public DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the highest index used below, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }
    private DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[4], (View) bindings[2], (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[3]);
        // Once a tagged view has been found, its tag is cleared back to null.
        this.drawer.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Marks a first pass as pending, so hasPendingBindings answers true until the
                // scheduled executeBindings runs.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

}
