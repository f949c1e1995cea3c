/*
 * Abstract binding holding an image resource id and a description; subclasses implement the
 * setters that store them and refresh an image view.
 */
package com.kb.apps.howtotieatie.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {

    protected int imageResId;
    protected String description;

    protected ImageLabelBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public abstract void setImageResId(int imageResId);

    public abstract void setDescription(String description);

}
