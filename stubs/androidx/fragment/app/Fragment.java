/*
 * Stand-in for the fragment library's Fragment, built on the framework android.app.Fragment: the
 * app overrides the framework callbacks (onCreate, onViewCreated, onResume, ...) directly;
 * onCreateView is called without the saved state, as the app overrides it.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner {
    /** The arguments (getArguments). */
    public Bundle mArguments;
    /** The host while attached, null otherwise. */
    public FragmentHostCallback mHost;

    private boolean destroyed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mArguments = getArguments();
        mHost = new FragmentHostCallback(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }

    /** The fragment's view, or null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void setArguments(Bundle args) {
        mArguments = args;
        super.setArguments(args);
    }

    /** setHasOptionsMenu(true): the fragment takes part in the options menu. */
    public final void l() {
        setHasOptionsMenu(true);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
}
