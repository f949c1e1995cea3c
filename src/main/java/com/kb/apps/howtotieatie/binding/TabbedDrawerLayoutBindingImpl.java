/*
 * Finds a tabbed drawer screen's views in an inflated tree and passes them to the base binding.
 * With no variables, executeBindings only clears the dirty flags, and the constructor's refresh
 * bit is what makes hasPendingBindings true before the first pass.
 */
package com.kb.apps.howtotieatie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kb.apps.HowToTieATie.R;

public final class TabbedDrawerLayoutBindingImpl extends TabbedDrawerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final RelativeLayout contentLayout;

    static {
        // Id-mapped views take slots 2 to 5: app bar, pager, tab layout, ad container; slot 0 is
        // the drawer and slot 1 its content layout, both found by tag.
        viewIdsMap.put(R.id.appbar, 2);
        viewIdsMap.put(R.id.pager, 3);
        viewIdsMap.put(R.id.tabLayout, 4);
        viewIdsMap.put(R.id.adMob, 5);
    }

    public TabbedDrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots fit the highest index above, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdsMap));
    }
    private TabbedDrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[5], (View) bindings[2], (DrawerLayout) bindings[0]
            , (ViewPager) bindings[3], (TabLayout) bindings[4]);
        // Tags on found views are reset to null once the view is in hand.
        this.drawer.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Sets the refresh bit before requestRebind schedules a pass, so the binding
                // reports pending work until that pass clears it.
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
        // No watched fields means there is nothing to react to, so this answers false.
        return false;
    }

}
