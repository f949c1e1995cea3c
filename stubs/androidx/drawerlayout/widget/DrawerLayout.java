/*
 * Stand-in for the drawer-layout library's DrawerLayout. Children are laid out as in a FrameLayout:
 * the content fills the layout, and the drawer (the child with layout_gravity start) is shown over
 * it, with a dim scrim, only while open; closed, it is GONE. A tap outside an open drawer closes
 * it.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** The lock mode of a drawer that the user may open and close. */
    public static final int LOCK_MODE_UNLOCKED = 0;
    private static final int SCRIM_COLOR = 0x99000000;

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    /** Opens the start drawer. */
    public void openDrawer() {
        View drawer = findStartDrawer();
        if (drawer != null && drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            for (DrawerListener listener : new ArrayList<>(listeners)) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    /** Closes every open drawer. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                for (DrawerListener listener : new ArrayList<>(listeners)) {
                    listener.onDrawerClosed(child);
                }
            }
        }
    }

    /** Whether the start drawer is open. */
    public boolean isDrawerOpen() {
        View drawer = findStartDrawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Whether the start drawer is visible: with no sliding, the same as open. */
    public boolean isDrawerVisible() {
        return isDrawerOpen();
    }

    /** Drawers here are never locked. */
    public int getDrawerLockMode(int gravity) {
        return LOCK_MODE_UNLOCKED;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && openDrawerUnder(ev) == null && anyDrawerOpen()) {
            closeDrawers();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes the rest of a tap that closed the drawer.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawer(child) && anyDrawerOpen()) {
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawColor(SCRIM_COLOR);
            canvas.restore();
        }
        return result;
    }

    private View openDrawerUnder(MotionEvent ev) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE
                    && ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                    && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private boolean anyDrawerOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private View findStartDrawer() {
        int start = Gravity.getAbsoluteGravity(Gravity.START, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && horizontalGravity(child) == start) {
                return child;
            }
        }
        return null;
    }

    /** A drawer is a child with a left/right/start/end layout_gravity. */
    private boolean isDrawer(View child) {
        int g = horizontalGravity(child);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    private int horizontalGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
