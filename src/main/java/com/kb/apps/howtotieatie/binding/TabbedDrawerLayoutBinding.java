/*
 * Holds typed references to a tabbed drawer screen's views: the drawer, the app bar, a pager with
 * its tab strip, and an ad container.
 */
package com.kb.apps.howtotieatie.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedDrawerLayoutBinding extends ViewDataBinding {

    public final FrameLayout adContainer;

    public final View appBar;

    public final DrawerLayout drawer;

    /**
     * Nothing in this class links the pager to the tabs.
     */
    public final ViewPager pager;

    public final TabLayout tabs;

    protected TabbedDrawerLayoutBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout adContainer, View appBar, DrawerLayout drawer, ViewPager pager, TabLayout tabs) {
        // Zero watched fields: no observable data is bound to this layout.
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.drawer = drawer;
        this.pager = pager;
        this.tabs = tabs;
    }
}
