/*
 * Stand-in for the appcompat ActionBarDrawerToggle: ties a DrawerLayout to a Toolbar. The toolbar's
 * navigation button opens or closes the drawer, and the arrow drawable and navigation description
 * follow the drawer's state.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon and description. */
    public final ToolbarDelegate mActivityImpl;
    /** The drawer layout. */
    public final DrawerLayout mDrawerLayout;
    /** The menu/arrow drawable. */
    public DrawerArrowDrawable mSlider;
    /** Whether the drawer indicator is shown. */
    public boolean mDrawerIndicatorEnabled = true;
    /** Description resource for "open drawer". */
    public final int mOpenDrawerContentDescRes;
    /** Description resource for "close drawer". */
    public final int mCloseDrawerContentDescRes;
    /** Whether the missing navigation button was already warned about. */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        this.mActivityImpl = new ToolbarDelegate(toolbar);
        this.mDrawerLayout = drawerLayout;
        this.mSlider = new DrawerArrowDrawable(toolbar.getContext());
        this.mOpenDrawerContentDescRes = openDrawerContentDescRes;
        this.mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    /** 0 shows the menu bars, 1 the arrow. */
    public void setPosition(float position) {
        // Unlike appcompat, this does not mirror the arrow vertically at 0 and 1.
        mSlider.setProgress(position);
    }

    /**
     * Ignores lock modes and closes every drawer; appcompat checks the start drawer's lock mode
     * and closes only that drawer.
     */
    private void toggle() {
        if (!mDrawerIndicatorEnabled) {
            return;
        }
        if (mDrawerLayout.isDrawerVisible()) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setDescription(mCloseDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        if (mDrawerIndicatorEnabled) {
            mActivityImpl.setDescription(mOpenDrawerContentDescRes);
        }
    }

    /** The toggle's hold on the toolbar's navigation button. */
    public static final class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** The navigation icon and its description. */
        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            setDescription(contentDescRes);
        }

        /** A toolbar always has its navigation button. */
        public boolean isNavigationVisible() {
            return true;
        }

        void setDescription(int contentDescRes) {
            // Here 0 clears the description; appcompat restores the description the toolbar had
            // when the toggle was built.
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }
}
