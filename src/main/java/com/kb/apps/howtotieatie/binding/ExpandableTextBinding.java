/*
 * Abstract binding for an expandable text row. It holds the image id, description, expanded flag
 * and scroll method that subclass setters store before they rebind, and it exposes the toggle
 * button and text view to callers.
 */
package com.kb.apps.howtotieatie.binding;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableTextBinding extends ViewDataBinding {

    protected int imageResId;
    protected String description;
    /**
     * Last value given to setExpanded; isExpanded reads it back without touching any view.
     */
    protected boolean expanded;
    protected ScrollingMovementMethod movementMethod;
    public final ImageButton toggleButton;

    public final TextView textView;

    protected ExpandableTextBinding(DataBindingComponent component, View root, ImageButton toggleButton, TextView textView) {
        // No observable fields are tracked, so only explicit setter calls cause rebinding.
        super(component, root, 0);
        this.toggleButton = toggleButton;
        this.textView = textView;
    }

    public abstract void setImageResId(int imageResId);

    public abstract void setDescription(String description);

    public final boolean isExpanded() {
        return this.expanded;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setMovementMethod(ScrollingMovementMethod movementMethod);
}
