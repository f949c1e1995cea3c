/*
 * Base binding for a header row that shows a CollarItem, holding the title, subtitle and icon
 * views and the current item that a subclass writes into them.
 */
package com.kb.apps.howtotieatie.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kb.apps.howtotieatie.catalog.CollarItem;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView subtitle;

    public final TextView title;

    protected CollarItem mItem;

    protected ItemHeaderBinding(DataBindingComponent _bindingComponent, View _root, TextView title, ImageView icon, TextView subtitle) {
        // The one watched field is the item, so its change notifications can mark the header
        // dirty.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setItem(CollarItem item);
}
