/*
 * Pushes the four values of ExpandableTextBinding onto an icon, a text view and a toggle button.
 * Each setter stores its value, sets one dirty bit under the object lock (1 image, 2 expanded, 4
 * scroll method, 8 description) and requests a rebind. executeBindings later snapshots and clears
 * those bits and updates only the views whose inputs changed. Bit 0x10 is set once in the
 * constructor so that the first pass applies every view.
 */
package com.kb.apps.howtotieatie.binding;

import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kb.apps.HowToTieATie.R;

public final class ExpandableTextBindingImpl extends ExpandableTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of inputs changed since the last executeBindings; every read and write of it takes
     * this object's lock.
     */
    private long dirtyFlags;
    private final ImageView icon;
    private final RelativeLayout rootLayout;

    public ExpandableTextBindingImpl(DataBindingComponent component, View view) {
        // mapBindings collects four views by position: 0 the root layout, 1 the icon, 2 the text
        // view, 3 the toggle button; the private constructor relies on that order.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ExpandableTextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageButton) bindings[3], (TextView) bindings[2]);
        dirtyFlags = -1L;
        toggleButton.setTag(null);
        textView.setTag(null);
        //noinspection RedundantCast
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        //noinspection RedundantCast
        icon = (ImageView) bindings[1];
        icon.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x10 is part of every mask that executeBindings tests, so the first pass sets the
            // drawable, line mode, movement method, text and icon together.
            dirtyFlags = 0x10L;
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
    public final void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of this property, then schedules a pass; the other setters follow the
        // same pattern with their own bit.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setMovementMethod(ScrollingMovementMethod movementMethod) {
        this.movementMethod = movementMethod;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long l = 0;
        boolean singleLine = true;

        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setter that runs after this keeps
            // its bit for the next pass instead of losing it.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        int j = imageResId;
        boolean expandedValue = expanded;
        ScrollingMovementMethod currentMethod = movementMethod;
        String s = description;
        boolean showCompress = false;
        Drawable drawable1 = null;
        ScrollingMovementMethod scrollingMovementMethod = null;
        if ((l & 0x16) != 0) {
            if ((l & 0x16) != 0) {
                if (expandedValue) {
                    l |= 0x40L;
                } else {
                    l |= 0x20L;
                }
            }
            // Mask 0x12 is the expanded bit or the first-pass bit; only then are the toggle icon
            // and line mode recomputed.
            if ((l & 0x12) != 0) {
                if (expandedValue) {
                    l |= 0x100L;
                } else {
                    l |= 0x80L;
                }
            }
            if ((l & 0x12) != 0) {
                showCompress = expandedValue;
                if (showCompress) {
                    drawable1 = getDrawableFromResource(toggleButton, R.drawable.ic_arrow_compress_36dp_ffffff);
                } else {
                    drawable1 = getDrawableFromResource(toggleButton, R.drawable.ic_arrow_expand_all_36dp_ffffff);
                }
                // Example: expanded true gives the compress icon and multi-line text; expanded
                // false gives the expand icon and a single line.
                singleLine = !showCompress;
            } else {
                singleLine = false;
            }
        } else {
            singleLine = false;
        }
        // The scroll method is applied only while expanded; collapsing sets it to null, and
        // changing the method while collapsed still leaves null.
        if ((l & 0x16) != 0) {
            if (expandedValue) {
                scrollingMovementMethod = currentMethod;
            } else {
                scrollingMovementMethod = null;
            }
        }
        if ((l & 0x12) != 0) {
            toggleButton.setImageDrawable(drawable1);
            textView.setSingleLine(singleLine);
        }
        if ((l & 0x16) != 0) {
            textView.setMovementMethod(scrollingMovementMethod);
        }
        if ((l & 0x18) != 0) {
            // The description serves as both the visible text and the icon's content description.
            TextViewBindingAdapter.setText(textView, s);
            if (ViewDataBinding.SDK_INT >= 4) {
                ImageView iconView = icon;
                iconView.setContentDescription(s);
            }
        }
        // Mask 0x11 means the image id changed or this is the first pass.
        if ((l & 0x11) != 0) {
            icon.setImageResource(j);
        }
    }
}
