/*
 * Stand-in for the fragment library's Fragment, under the short name the app calls. Built on the
 * framework android.app.Fragment: its callbacks are passed on to the short names the app
 * overrides (a(Bundle) = onCreate, a(LayoutInflater, ViewGroup) = onCreateView, ...).
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class d extends Fragment implements LifecycleOwner {
    /** The arguments (getArguments). */
    public Bundle q;
    /** The host while attached, null otherwise. */
    public FragmentHostCallback C;

    private boolean destroyed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        q = getArguments();
        C = new FragmentHostCallback(getActivity());
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        i(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        n();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        C = null;
    }

    /** onAttach. */
    public void a(Context context) {
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateView: the fragment's view, or null for none. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onViewStateRestored. */
    public void i(Bundle savedInstanceState) {
    }

    /** onResume. */
    public void n() {
    }

    /** onSaveInstanceState. */
    public void d(Bundle outState) {
    }

    /** setArguments. */
    public void f(Bundle args) {
        q = args;
        setArguments(args);
    }

    /** getActivity. */
    public final Activity j() {
        return getActivity();
    }

    /** getContext. */
    public final Context i() {
        return getContext();
    }

    /** getResources. */
    public final Resources k() {
        return getResources();
    }

    /** getString. */
    public final String a(int resId) {
        return getString(resId);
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
