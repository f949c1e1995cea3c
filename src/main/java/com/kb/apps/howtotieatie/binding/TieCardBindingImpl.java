/*
 * Renders a CollarItem as an expandable card: description, name, two icons, a status icon and an
 * expand button whose state also sets the description's line mode and scrolling. Each setter
 * stores its value, ORs one bit into dirtyFlags under the lock and requests a rebind; item
 * notifications add bits the same way. executeBindings snapshots and clears the flags, then writes
 * only the views whose mask overlaps them, with 0x10 as the refresh bit set by the constructor.
 */
package com.kb.apps.howtotieatie.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.catalog.CollarItem;

public final class TieCardBindingImpl extends TieCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    private final CardView card;

    private long dirtyFlags = -1L;

    private final NestedScrollView scrollView;

    static {
        // R.id.no_tie lands in subtitleText, R.id.line in titleText and R.id.list in itemList;
        // slots 0 to 7 come from binding tags.
        viewIdsMap.put(R.id.no_tie, 8);
        viewIdsMap.put(R.id.line, 9);
        viewIdsMap.put(R.id.list, 10);
    }

    public TieCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdsMap));
    }
    private TieCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[5], (TextView) bindings[4], (ImageView) bindings[6]
            , (ImageView) bindings[3], (TextView) bindings[9], (RecyclerView) bindings[10]
            , (TextView) bindings[8], (ImageButton) bindings[7], (TextView) bindings[1]);
        // Only tag-found views have their tags cleared; the three id-mapped views are left as they
        // are.
        this.expandButton.setTag(null);
        this.descriptionText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.card = (CardView) bindings[2];
        this.card.setTag(null);
        this.statusButton.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Every mask in executeBindings (0x19, 0x11, 0x16, 0x12) includes 0x10, so the
                // first pass writes every bound view.
                this.dirtyFlags = 0x10L;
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
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(fieldId);
        }
        return false;
    }
    private boolean onChangeItem(int fieldId) {
        // Field id 0, the whole item, sets the item bit and reloads everything; field id 10 sets
        // 0x8, which only recomputes the status icon; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock keeps bits set during the writes below for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollarItem item = this.mItem;
        boolean expanded = this.mExpanded;
        ScrollingMovementMethod movementMethod = this.mMovementMethod;
        java.lang.String itemGetName;
        int itemGetThumbResId;
        int itemGetIconResId;
        java.lang.String itemGetText;
        java.lang.String itemCollarIdStringValueOf;
        int statusDrawable;

        // bits: 0x1 item, 0x2 expanded, 0x4 movement method, 0x8 item detail
        if ((dirtyFlags & 0x19L) != 0) {
            // A lone 0x8 passes the outer 0x19 test but fails 0x11, so the texts and icons keep
            // their null or 0 defaults and only statusButton is written further down.
            if ((dirtyFlags & 0x11L) != 0) {
                int itemCollarId;
                if (item != null) {
                    // read item.getThumbResId(context)
                    itemGetThumbResId = item.getThumbResId(getRoot().getContext());
                    // read item.getText()
                    itemGetText = item.getText();
                    // getIdentifier finds the drawable named by imageName in this app's package
                    // and returns 0 if there is none.
                    Context context = getRoot().getContext();
                    // resolve the drawable named by the item
                    itemGetIconResId = context.getResources().getIdentifier(item.imageName, "drawable", context.getPackageName());
                    // read item.getName()
                    itemGetName = item.getName();
                    // read item.collarId
                    itemCollarId = item.collarId;
                } else {
                    // With no item the id defaults to 0, so the card's description still becomes
                    // "collar-0".
                    itemCollarId = 0;
                    itemGetName = null;
                    itemGetIconResId = 0;
                    itemGetThumbResId = 0;
                    itemGetText = null;
                }
                // For example, collarId 7 yields "collar-7", later the card's content description.
                itemCollarIdStringValueOf = "collar-".concat(String.valueOf(itemCollarId));
            } else {
                itemGetText = null;
                itemGetName = null;
                itemGetIconResId = 0;
                itemGetThumbResId = 0;
                itemCollarIdStringValueOf = null;
            }
            // A tieId of 1 picks the done icon and any other value the not-interested icon; a null
            // item gives 0.
            statusDrawable = item != null
                    ? item.tieId.intValue() == 1 ? R.drawable.ic_done_all_36dp_33691e
                    : R.drawable.ic_not_interested_36dp_bf360c : 0;
        } else {
            statusDrawable = 0;
            itemGetText = null;
            itemGetName = null;
            itemGetIconResId = 0;
            itemGetThumbResId = 0;
            itemCollarIdStringValueOf = null;
        }

        // 0x16 covers the expanded, movement-method and refresh bits; only 0x12, expanded or
        // refresh, reaches the button icon and line mode.
        long dirtyFlagsOrExpandedNull = dirtyFlags & 0x16L;
        Drawable expandDrawable;
        boolean singleLine;
        if (dirtyFlagsOrExpandedNull != 0) {
                if (dirtyFlagsOrExpandedNull != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                if ((dirtyFlags & 0x12L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                if ((dirtyFlags & 0x12L) != 0) {
                        ImageButton button;
                        int drawableId;
                        if(expanded) {
                            button = expandButton;
                            drawableId = R.drawable.ic_arrow_compress_36dp_ffffff;
                        }
                        else {
                            button = expandButton;
                            drawableId = R.drawable.ic_arrow_expand_all_36dp_ffffff;
                        }
                        expandDrawable = getDrawableFromResource(button, drawableId);
                        // Collapsed descriptions are held to one line; expanding lifts the limit.
                        singleLine = !expanded;
                } else {
                        // These defaults are never written, since the view updates below test the
                        // same 0x12 mask.
                        expandDrawable = null;
                        singleLine = false;
                }
        } else {
                expandDrawable = null;
                singleLine = false;
        }
        long dirtyFlagsOrExpanded = dirtyFlags & 0x16L;
        // read expanded ? movementMethod : null
        ScrollingMovementMethod descriptionMovementMethod = dirtyFlagsOrExpanded != 0 ? expanded ? movementMethod : null : null;
        if ((dirtyFlags & 0x12L) != 0) {
            // Both writes follow the expanded bit or refresh only; a movement-method change alone
            // leaves them untouched.
            this.expandButton.setImageDrawable(expandDrawable);
            this.descriptionText.setSingleLine(singleLine);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, itemGetText);
            this.leftIcon.setImageResource(itemGetThumbResId);
            this.rightIcon.setImageResource(itemGetIconResId);
            TextViewBindingAdapter.setText(this.nameText, itemGetName);
            // These spoken labels use the name for both icons and the collar string for the card,
            // and are set only on API level 4 or later.
            if (ViewDataBinding.SDK_INT >= 4) {
                this.leftIcon.setContentDescription(itemGetName);
                this.rightIcon.setContentDescription(itemGetName);
                this.card.setContentDescription(itemCollarIdStringValueOf);
            }
        }
        // Runs on 0x2, 0x4 or 0x10, so toggling expansion also installs or removes the movement
        // method.
        if (dirtyFlagsOrExpanded != 0) {
            this.descriptionText.setMovementMethod(descriptionMovementMethod);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Written for item, status or refresh changes, masked by 0x19.
            this.statusButton.setImageResource(statusDrawable);
        }
    }

    @Override
    public void setItem(CollarItem Item) {
        // Registers for the new item's notifications, which come back through onFieldChange case
        // 0.
        updateRegistration(Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // Stored before the flag, so isExpanded reports the new state at once, ahead of the
        // rebind.
        this.mExpanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMovementMethod(ScrollingMovementMethod MovementMethod) {
        // The method is kept even while collapsed and reaches the text the next time the card
        // expands.
        this.mMovementMethod = MovementMethod;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
