/*
 * Stand-in for the fragment library's host callback (the field Fragment.mHost): starts activities
 * for a fragment through its hosting activity.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class FragmentHostCallback {
    private final Activity activity;

    FragmentHostCallback(Activity activity) {
        this.activity = activity;
    }

    /** A request code of -1 asks for no result. */
    public void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        activity.startActivityFromFragment(fragment, intent, requestCode);
    }
}
