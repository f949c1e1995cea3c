/*
 * Holds typed references to a drawer screen's views: the drawer itself, the app bar, a container
 * for fragment content and a container for an ad.
 */
package com.kb.apps.howtotieatie.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerLayoutBinding extends ViewDataBinding {

    public final FrameLayout adContainer;

    public final View appBar;

    public final DrawerLayout drawer;

    public final FrameLayout fragmentsContainer;

    protected DrawerLayoutBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout adContainer, View appBar, DrawerLayout drawer, FrameLayout fragmentsContainer) {
        // The zero passed up means this binding watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.drawer = drawer;
        this.fragmentsContainer = fragmentsContainer;
    }
}
