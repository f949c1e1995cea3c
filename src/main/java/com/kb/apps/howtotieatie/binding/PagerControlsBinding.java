/*
 * Only storage lives here: the three views are fixed at construction and public, while the four
 * abstract setters leave it to a subclass to store each variable in the protected fields.
 */
package com.kb.apps.howtotieatie.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.kb.apps.howtotieatie.fragments.TieDescriptionFragment;

/**
 * Previous and next buttons around a ViewPager, with a TieDescriptionFragment.EmptyListener
 * presenter and enabled, position and count variables. One field is watched.
 */
public abstract class PagerControlsBinding extends ViewDataBinding {

    public final ImageButton previousButton;

    public final ImageButton nextButton;

    public final ViewPager pager;

    /**
     * The presenter is held as given; this class never calls it.
     */
    protected TieDescriptionFragment.EmptyListener presenter;

    /**
     * Defaults to false until setEnabled runs.
     */
    protected boolean enabled;

    /**
     * Nothing here checks that position is below count.
     */
    protected int position;

    protected int count;

    protected PagerControlsBinding(DataBindingComponent _bindingComponent, View _root, ImageButton previousButton, ImageButton nextButton, ViewPager pager) {
        super(_bindingComponent, _root, 1);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.pager = pager;
    }

    public abstract void setPresenter(TieDescriptionFragment.EmptyListener presenter);

    public abstract void setEnabled(boolean enabled);

    public abstract void setPosition(int position);

    public abstract void setCount(int count);
}
