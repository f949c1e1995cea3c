/*
 * Stand-in for the appcompat AppCompatActivity: a framework Activity with its delegate, its
 * fragment manager, and usable as a LifecycleOwner.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    private AppCompatDelegate delegate;
    private FragmentManager fragmentManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        getDelegate().applyNightMode(newBase);
    }

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** The framework fragment manager of this activity. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            // Wraps the framework fragment manager; appcompat's activity keeps a separate support
            // fragment manager of its own.
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
