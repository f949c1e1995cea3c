/*
 * Stand-in for the appcompat ActionBar (getSupportActionBar): wraps the framework ActionBar.
 */
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar frameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void a(boolean showHomeAsUp) {
        frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setHomeAsUpIndicator: 0 restores the theme's default indicator. */
    public void a(int resId) {
        frameworkBar.setHomeAsUpIndicator(resId);
    }
}
