/*
 * Base binding for an expandable card showing a CollarItem: nine views, plus three variables for
 * the item, the expanded state and the scrolling method for the description. The item is the one
 * watched field; a subclass turns the variables into view updates.
 */
package com.kb.apps.howtotieatie.binding;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kb.apps.howtotieatie.catalog.CollarItem;

public abstract class TieCardBinding extends ViewDataBinding {

    public final ImageButton expandButton;

    public final TextView descriptionText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView titleText;

    public final RecyclerView itemList;

    public final TextView subtitleText;

    public final ImageButton statusButton;

    public final TextView nameText;

    /**
     * Null until setItem runs, and the implementation binds empty texts and zero icons in that
     * case.
     */
    protected CollarItem mItem;

    protected boolean mExpanded;

    /**
     * Applied to the description only while expanded; the implementation passes null to the text
     * when collapsed.
     */
    protected ScrollingMovementMethod mMovementMethod;

    protected TieCardBinding(DataBindingComponent _bindingComponent, View _root, ImageButton expandButton, TextView descriptionText, ImageView leftIcon, ImageView rightIcon, TextView titleText, RecyclerView itemList, TextView subtitleText, ImageButton statusButton, TextView nameText) {
        super(_bindingComponent, _root, 1);
        this.expandButton = expandButton;
        this.descriptionText = descriptionText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.statusButton = statusButton;
        this.nameText = nameText;
    }

    public abstract void setItem(CollarItem item);

    public abstract void setExpanded(boolean expanded);

    /**
     * Returns the last value given to setExpanded, which the implementation stores before any
     * rebind runs.
     */
    public final boolean isExpanded() {
        return mExpanded;
    }

    public abstract void setMovementMethod(ScrollingMovementMethod movementMethod);
}
