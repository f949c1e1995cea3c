/*
 * Stand-in for the appcompat ActionBar (getSupportActionBar): wraps the framework ActionBar.
 */
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar frameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** 0 restores the theme's default indicator. */
    public void setHomeAsUpIndicator(int resId) {
        frameworkBar.setHomeAsUpIndicator(resId);
    }
}
