/*
 * Setters for presenter, count, position and enabled store the value, set a dirty bit (2, 4, 8,
 * 0x10) and request a rebind. executeBindings snapshots the bits, rewrites the counter label and
 * the buttons' enabled states, and attaches the four click listeners only on the first pass.
 * Clicks are handled in onPositionClicked, which reaches through the presenter's fragment to its
 * pager, handler and auto-scroll task; with no presenter set, every click is ignored. Start and
 * stop flip the fragment binding's enabled flag, and this class turns that flag into opposing
 * button states.
 */
package com.kb.apps.howtotieatie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.databinding.listeners.PositionClickListener;
import com.kb.apps.howtotieatie.fragments.TieDescriptionFragment;

/**
 * Binds the pager's control row: previous, start, stop and next buttons plus a position/count
 * label. Each button's click comes back through onPositionClicked with ids 1 to 4.
 */
public final class PagerControlsBindingImpl extends PagerControlsBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // The pager is located by its view id and stored in slot 6 of the array that mapBindings
        // returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 6);
    }
    private long dirtyFlags;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;
    private final LinearLayout rootLayout;
    private final ImageButton startButton;
    private final ImageButton stopButton;
    private final TextView pageCounter;

    public PagerControlsBindingImpl(DataBindingComponent component, View view) {
        // Seven slots: 0 root layout, 1 previous, 2 start, 3 stop, 4 next, 5 page counter, 6
        // pager.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private PagerControlsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageButton) bindings[1], (ImageButton) bindings[4], (ViewPager) bindings[6]);
        dirtyFlags = -1L;
        previousButton.setTag(null);
        nextButton.setTag(null);
        //noinspection RedundantCast
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        //noinspection RedundantCast
        startButton = (ImageButton) bindings[2];
        startButton.setTag(null);
        //noinspection RedundantCast
        stopButton = (ImageButton) bindings[3];
        stopButton.setTag(null);
        //noinspection RedundantCast
        pageCounter = (TextView) bindings[5];
        pageCounter.setTag(null);
        setRootTag(view);
        // These ids must match the cases in onPositionClicked: 1 previous, 2 start, 3 stop, 4 next.
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
        mClickListener4 = new PositionClickListener(this, 4);
        mClickListener3 = new PositionClickListener(this, 3);
        synchronized (this) {
            // 0x20 marks the first pass and is part of every mask in executeBindings, including
            // the one that attaches the click listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setPresenter(TieDescriptionFragment.EmptyListener emptyListener) {
        // Only stored: no mask in executeBindings includes bit 2, so the presenter is read when a
        // button is clicked, not when views are refreshed.
        presenter = emptyListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setCount(int i) {
        count = i;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void setPosition(int i) {
        position = i;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        // Returns true only for local field 0 whose field id is 0, after setting bit 1.
        if (localFieldId == 0) {
            return markFieldDirty(fieldId);
        }
        return false;
    }

    /**
     * Sets bit 1 for field id 0; any other id leaves the flags untouched and reports no change.
     */
    private boolean markFieldDirty(int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long l = 0;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        int j = count;
        int i = position;

        // s stays null unless the label is rebuilt, and it is only used under that same mask.
        String s = null;
        boolean isEnabled = enabled;

        boolean stopEnabled = false;

        boolean controlsEnabled = false;

        // Mask 0x2c is count, position or first pass. Example: position 3 and count 7 give the
        // label 3/7; the position is shown as stored, with no offset added.
        if ((l & 0x2c) != 0) {
            Object[] formatArgs = new Object[2];
            formatArgs[0] = Integer.valueOf(i);
            formatArgs[1] = Integer.valueOf(j);
            s = String.format("%d/%d", formatArgs);
        }
        if ((l & 0x30) != 0) {
            if ((l & 0x30) != 0) {
                if (isEnabled) {
                    l |= 0x80L | 0x200L;
                } else {
                    l |= 0x40L | 0x100L;
                }
            }
            // When enabled is true, previous, next and start are disabled and only stop can be
            // pressed; when it is false, the reverse holds, so the two groups are never usable
            // together.
            controlsEnabled = !isEnabled;
            stopEnabled = isEnabled;
        }
        if ((l & 0x30) != 0) {
            previousButton.setEnabled(controlsEnabled);
            nextButton.setEnabled(controlsEnabled);
            startButton.setEnabled(controlsEnabled);
            stopButton.setEnabled(stopEnabled);
        }
        // The listeners never change, so they are attached only on the first pass.
        if ((l & 0x20) != 0) {
            previousButton.setOnClickListener(mClickListener1);
            nextButton.setOnClickListener(mClickListener4);
            startButton.setOnClickListener(mClickListener2);
            stopButton.setOnClickListener(mClickListener3);
        }
        if ((l & 0x2c) != 0) {
            TextViewBindingAdapter.setText(pageCounter, s);
        }
    }

    @Override
    public final void onPositionClicked(int i) {
        switch (i) {
            case 1:
                TieDescriptionFragment.EmptyListener previousPresenter = presenter;
                boolean hasPreviousPresenter = false;
                if (previousPresenter != null) {
                    hasPreviousPresenter = true;
                }

                // Previous needs a presenter and an adapter; it steps back one page and wraps from
                // the first page to the last. Example: count 5, current 0 goes to page 4.
                if (hasPreviousPresenter && TieDescriptionFragment.getBinding(presenter.fragment).pager.getAdapter() != null) {
                    if (TieDescriptionFragment.getBinding(presenter.fragment).pager.getCurrentItem() > 0) {
                        TieDescriptionFragment.getBinding(presenter.fragment).pager.setCurrentItem(TieDescriptionFragment.getBinding(presenter.fragment).pager.getCurrentItem() - 1);
                    } else {
                        TieDescriptionFragment.getBinding(presenter.fragment).pager.setCurrentItem(TieDescriptionFragment.getBinding(presenter.fragment).pager.getAdapter().getCount() - 1);
                    }
                }
                break;
            case 2:
                TieDescriptionFragment.EmptyListener startPresenter = presenter;
                boolean hasStartPresenter = false;
                if (startPresenter != null) {
                    hasStartPresenter = true;
                }

                if (hasStartPresenter) {
                    // Setting enabled and then executing pending bindings updates the button
                    // states at once, before the auto-scroll task is posted to the fragment's
                    // handler.
                    TieDescriptionFragment.getBinding(presenter.fragment).setEnabled(true);
                    TieDescriptionFragment.getBinding(presenter.fragment).executePendingBindings();
                    TieDescriptionFragment.getHandler(presenter.fragment).post(TieDescriptionFragment.getAutoScrollTask(presenter.fragment));
                }
                break;
            case 3:
                TieDescriptionFragment.EmptyListener stopPresenter = presenter;
                boolean hasStopPresenter = false;
                if (stopPresenter != null) {
                    hasStopPresenter = true;
                }

                if (hasStopPresenter) {
                    TieDescriptionFragment.getBinding(presenter.fragment).setEnabled(false);
                    TieDescriptionFragment.getBinding(presenter.fragment).executePendingBindings();
                    // Removing the task from the handler drops any scroll step still queued there.
                    TieDescriptionFragment.getHandler(presenter.fragment).removeCallbacks(TieDescriptionFragment.getAutoScrollTask(presenter.fragment));
                }
                break;
            case 4:
                TieDescriptionFragment.EmptyListener nextPresenter = presenter;
                boolean hasNextPresenter = false;
                if (nextPresenter != null) {
                    hasNextPresenter = true;
                }

                if (hasNextPresenter && TieDescriptionFragment.getBinding(presenter.fragment).pager.getAdapter() != null) {
                    // Next steps forward while another page exists and wraps from the last page to
                    // the first. Example: count 5, current 4 goes to page 0.
                    if (TieDescriptionFragment.getBinding(presenter.fragment).pager.getAdapter().getCount() > TieDescriptionFragment.getBinding(presenter.fragment).pager.getCurrentItem() + 1) {
                        TieDescriptionFragment.getBinding(presenter.fragment).pager.setCurrentItem(TieDescriptionFragment.getBinding(presenter.fragment).pager.getCurrentItem() + 1);
                    } else {
                        TieDescriptionFragment.getBinding(presenter.fragment).pager.setCurrentItem(0);
                    }
                }
        }
    }

}
