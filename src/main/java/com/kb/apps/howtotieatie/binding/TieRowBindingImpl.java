/*
 * Renders one TieItem as a row: thumbnail, label, step count, symmetry and size icons with spoken
 * labels, and star and done buttons. setDetail and the item's own notifications OR bits into
 * dirtyFlags under the lock: 0x1 for a new detail, 0x2 and 0x4 for two single-property changes,
 * and 0x8 as the constructor's refresh bit. executeBindings snapshots and clears the flags and
 * uses masks 0x9, 0xb and 0xd, so a star or done change rewrites just that button.
 */
package com.kb.apps.howtotieatie.binding;

import android.content.Context;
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
import com.kb.apps.howtotieatie.catalog.TieItem;

public final class TieRowBindingImpl extends TieRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = null;

    private final RelativeLayout contentLayout;

    private long dirtyFlags = -1L;

    private final ImageView symmetricIcon;

    private final ImageView typeIcon;

    private final TextView sizeText;

    public TieRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map: the eight views fill slots 0 to 7 from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdsMap));
    }
    private TieRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[6], (ImageView) bindings[1], (ImageButton) bindings[7]
            , (TextView) bindings[2]);
        this.starButton.setTag(null);
        this.thumbnail.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.symmetricIcon = (ImageView) bindings[3];
        this.symmetricIcon.setTag(null);
        this.typeIcon = (ImageView) bindings[4];
        this.typeIcon.setTag(null);
        this.sizeText = (TextView) bindings[5];
        this.sizeText.setTag(null);
        this.doneButton.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // 0x8 lies inside every mask below (0xf, 0x9, 0xb, 0xd), so the first pass writes
                // all views.
                this.dirtyFlags = 0x8L;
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
                return onChangeDetail(fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(int fieldId) {
        // Field id 0 marks the whole detail; id 7 sets 0x2, which reaches only the star, and id 8
        // sets 0x4, which reaches only the done button. Others return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TieItem detail = this.mDetail;
        int detailIconResId;
        int symmetricDrawable;
        int sizeDrawable;
        int starDrawable;
        java.lang.String detailStepsString;
        java.lang.String sizeDescription;
        java.lang.String detailName;
        int doneDrawable;
        java.lang.String symmetricDescription;

        // bits: 0x1 detail, 0x2 favorite, 0x4 selected
        long dirtyFlagsOrDetailNull = dirtyFlags & 0xfL;
        if (dirtyFlagsOrDetailNull != 0) {

                // 0x9, a new detail or refresh, recomputes everything except the two buttons'
                // icons.
                long dirtyFlagsOrNot = dirtyFlags & 0x9L;
                if (dirtyFlagsOrNot != 0) {
                    int detailSteps;
                    boolean detailIsSymmetric;
                    int detailSize;
                    if (detail != null) {
                        Context context = getRoot().getContext();
                        // resolve the drawable named by the detail
                        detailIconResId = context.getResources().getIdentifier(detail.iconName, "drawable", context.getPackageName());
                        // read detail.steps
                        detailSteps = detail.steps;
                        symmetricDrawable = detail.isSymmetric() ? R.drawable.ic_symmetric_16dp_666666 : R.drawable.ic_symmetric_non_16dp_666666;
                        // read TieItem.sizeIcons[detail.size - 1]
                        sizeDrawable = TieItem.sizeIcons[detail.size.intValue() - 1];
                        detailIsSymmetric = detail.isSymmetric();
                        // read detail.getName()
                        detailName = detail.getName();
                        // read detail.size
                        detailSize = detail.size;
                    }
                    else {
                        // A null detail leaves every icon 0 and the name null, while the steps
                        // text and descriptions below still derive from these defaults.
                        sizeDrawable = 0;
                        detailIsSymmetric = false;
                        detailIconResId = 0;
                        detailSteps = 0;
                        symmetricDrawable = 0;
                        detailSize = 0;
                        detailName = null;
                    }

                    if (dirtyFlagsOrNot != 0) {
                        if (detailIsSymmetric) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                    }

                    // Steps become decimal text; with no detail that is "0".
                    detailStepsString = String.valueOf(detailSteps);
                    // With no detail isSymmetric stays false, so the non-symmetric label is
                    // chosen.
                    if(detailIsSymmetric) {
                            symmetricDescription = symmetricIcon.getResources().getString(R.string.accessibility_symmetric);
                    }
                    else {
                            symmetricDescription = symmetricIcon.getResources().getString(R.string.accessibility_symmetric_non);
                    }
                    // Reset here and replaced below only when 0xb hits and a detail exists.
                    starDrawable = 0;
                    // The size fills the string's format argument; for example, size 3 is passed
                    // as 3, and 0 is passed with no detail.
                    sizeDescription = typeIcon.getResources().getString(R.string.accessibility_size, detailSize);
                }
                else {
                    starDrawable = 0;
                    sizeDescription = null;
                    detailName = null;
                    sizeDrawable = 0;
                    detailIconResId = 0;
                    symmetricDrawable = 0;
                    detailStepsString = null;
                    symmetricDescription = null;
                }
                // The done icon follows detail.selected on bits 0xd. For example, a change with
                // only 0x4 set passes 0xd but neither 0x9 nor 0xb, so only doneButton is
                // rewritten.
                doneDrawable = (dirtyFlags & 0xdL) != 0 && detail != null
                        ? detail.selected ? R.drawable.ic_done_all_36dp_33691e : R.drawable.ic_done_36dp_607d8b : 0;
                if ((dirtyFlags & 0xbL) != 0 && detail != null) {
                    // A favorite-only change (0x2) reaches this through 0xb while the 0x9 branch
                    // above was skipped.
                    starDrawable = detail.favorite ? R.drawable.ic_star_36dp_607d8b : R.drawable.ic_star_outline_36dp_607d8b;
                }
        }
        else {
                starDrawable = 0;
                symmetricDescription = null;
                sizeDescription = null;
                detailName = null;
                sizeDrawable = 0;
                doneDrawable = 0;
                detailIconResId = 0;
                symmetricDrawable = 0;
                detailStepsString = null;
        }
        // Written on 0x1, 0x2 or 0x8; with no detail the star gets 0.
        if ((dirtyFlags & 0xbL) != 0) {
            this.starButton.setImageResource(starDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Spoken labels are set only on API level 4 or later; the image and text writes below
            // are not gated.
            if (ViewDataBinding.SDK_INT >= 4) {
                this.thumbnail.setContentDescription(detailName);
                this.symmetricIcon.setContentDescription(symmetricDescription);
                this.typeIcon.setContentDescription(sizeDescription);
            }
            this.thumbnail.setImageResource(detailIconResId);
            this.symmetricIcon.setImageResource(symmetricDrawable);
            this.typeIcon.setImageResource(sizeDrawable);
            // sizeText shows the step count, not the size, which only reaches typeIcon.
            TextViewBindingAdapter.setText(this.sizeText, detailStepsString);
            TextViewBindingAdapter.setText(this.labelText, detailName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Written on 0x1, 0x4 or 0x8.
            this.doneButton.setImageResource(doneDrawable);
        }
    }

    @Override
    public void setDetail(TieItem Detail) {
        // Registers for notifications from the new detail, which return through onFieldChange case
        // 0 and are sorted by field id there.
        updateRegistration(Detail);
        this.mDetail = Detail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
