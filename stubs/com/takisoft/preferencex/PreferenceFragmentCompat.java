/*
 * Stand-in for the preferencex library's PreferenceFragmentCompat: builds its screen in
 * onCreatePreferences(rootKey) during onCreate and shows it as a scrolling list of rows
 * (message 1 of mHandler shows the screen again).
 */
package com.takisoft.preferencex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceFragmentCompat extends Fragment {
    /** The preference manager, made in onCreate. */
    public PreferenceManager mPreferenceManager;
    /** Whether a screen has been set. */
    public boolean mHavePrefs;
    /** Whether the view is ready, so a set screen is shown through message 1. */
    public boolean mInitDone;
    /** The context the preferences are built with. */
    public Context mStyledContext;
    /** Message 1 shows the screen in the list. */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bind();
            return true;
        }
        return false;
    });

    private LinearLayout list;
    private Drawable divider;
    private int dividerHeight;

    /** Sets up the screen; rootKey names a nested screen, or is null. */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain fragment context is used here, while the library wraps it in a theme wrapper
        // built from the preferenceTheme attribute.
        mStyledContext = getContext();
        mPreferenceManager = new PreferenceManager(mStyledContext);
        mPreferenceManager.onChange = () -> {
            if (mInitDone && !mHandler.hasMessages(1)) {
                mHandler.obtainMessage(1).sendToTarget();
            }
        };
        onCreatePreferences(mArguments == null ? null : mArguments.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Every row is built at once inside a ScrollView, while the library shows rows in a
        // RecyclerView that makes them as they scroll into view.
        ScrollView scroll = new ScrollView(mStyledContext);
        list = new LinearLayout(mStyledContext);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedArray attrs = mStyledContext.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attrs.getDrawable(0);
        attrs.recycle();
        dividerHeight = divider == null ? 0 : divider.getIntrinsicHeight();
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mHavePrefs) {
            bind();
        }
        mInitDone = true;
    }

    public Preference findPreference(String key) {
        return mPreferenceManager == null || mPreferenceManager.mPreferenceScreen == null
                ? null : mPreferenceManager.mPreferenceScreen.findPreference(key);
    }

    public PreferenceScreen getPreferenceScreen() {
        return mPreferenceManager == null ? null : mPreferenceManager.mPreferenceScreen;
    }

    /** The divider drawn between rows, at its own height. */
    public void setDivider(Drawable divider) {
        this.divider = divider;
        dividerHeight = divider == null ? 0 : divider.getIntrinsicHeight();
        bind();
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
        bind();
    }

    /** Shows the rows of the screen in the list, if there is a list. */
    private void bind() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        PreferenceScreen screen = getPreferenceScreen();
        if (screen == null) {
            return;
        }
        List<View> rows = new ArrayList<>();
        screen.rows(list.getContext(), rows);
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0 && divider != null && dividerHeight > 0) {
                View line = new View(list.getContext());
                line.setBackground(divider);
                list.addView(line, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
            }
            list.addView(rows.get(i));
        }
    }
}
