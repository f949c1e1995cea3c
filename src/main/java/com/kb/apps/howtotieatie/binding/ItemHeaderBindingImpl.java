/*
 * Binds one CollarItem to a header's title, subtitle and icon. setItem stores the item, sets bit
 * 0x1 under the lock and schedules a rebind, and a whole-item notification from the item sets the
 * same bit. executeBindings takes and zeroes the flags, reads text, name and thumbnail, and writes
 * them to the views; bit 0x2 is the refresh bit set by the constructor.
 */
package com.kb.apps.howtotieatie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kb.apps.howtotieatie.catalog.CollarItem;

public final class ItemHeaderBindingImpl extends ItemHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = null;

    private final RelativeLayout contentLayout;

    private long dirtyFlags = -1L;

    public ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, all four slots come from binding tags: layout 0, icon 1, subtitle 2,
        // title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
    }
    private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]
            );
        this.title.setTag(null);
        this.icon.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // 0x2 is not the item bit but falls inside the 0x3 mask, so the first pass fills
                // every view.
                this.dirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a flag raised during the view updates for
            // the next pass instead of dropping it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollarItem item = this.mItem;
        java.lang.String itemGetText = null;
        int itemGetThumbResId = 0;
        java.lang.String itemGetName = null;

        long dirtyFlagsOrItemNull = dirtyFlags & 0x3L;
        if (dirtyFlagsOrItemNull != 0) {
                // A null item leaves the defaults: null for both texts and resource id 0 for the
                // icon.
                if (item != null) {
                    // read item.getThumbResId(context)
                    itemGetThumbResId = item.getThumbResId(getRoot().getContext());
                    // read item.getText()
                    itemGetText = item.getText();
                    // read item.getName()
                    itemGetName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemGetText);
            this.icon.setImageResource(itemGetThumbResId);
            TextViewBindingAdapter.setText(this.subtitle, itemGetName);
            // The icon's spoken label is the item's name, the same text the subtitle shows.
            if (ViewDataBinding.SDK_INT >= 4) {
                this.icon.setContentDescription(itemGetName);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(fieldId);
        }
        return false;
    }
    private boolean onChangeItem(int fieldId) {
        // Only field id 0, the whole item, dirties the header; any other property change returns
        // false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CollarItem Item) {
        // Registering before storing means later notifications from this item arrive through
        // onFieldChange case 0.
        updateRegistration(Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
