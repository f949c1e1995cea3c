/*
 * Base binding for a list row showing a TieItem: star, done and thumbnail views plus a label, with
 * the item as its one watched field and getDetail returning whatever setDetail last stored.
 */
package com.kb.apps.howtotieatie.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kb.apps.howtotieatie.catalog.TieItem;

public abstract class TieRowBinding extends ViewDataBinding {

    public final ImageButton starButton;

    public final ImageView thumbnail;

    public final ImageButton doneButton;

    public final TextView labelText;

    /**
     * Null until setDetail runs; the implementation then binds empty texts and zero icons.
     */
    protected TieItem mDetail;

    protected TieRowBinding(DataBindingComponent _bindingComponent, View _root, ImageButton starButton, ImageView thumbnail, ImageButton doneButton, TextView labelText) {
        super(_bindingComponent, _root, 1);
        this.starButton = starButton;
        this.thumbnail = thumbnail;
        this.doneButton = doneButton;
        this.labelText = labelText;
    }

    public abstract void setDetail(TieItem detail);

    public final TieItem getDetail() {
        return mDetail;
    }
}
