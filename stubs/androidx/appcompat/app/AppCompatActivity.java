/*
 * Stand-in for the appcompat AppCompatActivity, under the short names the app calls: a framework
 * Activity with its delegate (d()), its fragment manager (f()), and usable as a LifecycleOwner.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.h;
import androidx.lifecycle.LifecycleOwner;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    private AppCompatDelegate delegate;
    private h fragmentManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        d().applyNightMode(newBase);
    }

    /** getDelegate. */
    public AppCompatDelegate d() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** getSupportFragmentManager: the framework fragment manager of this activity. */
    public h f() {
        if (fragmentManager == null) {
            fragmentManager = new h(getFragmentManager());
        }
        return fragmentManager;
    }
}
