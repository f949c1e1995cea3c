/*
 * Stand-in for the preferencex library's PreferenceFragmentCompat, under the short name the app
 * calls: builds its screen in b(rootKey) during onCreate and shows it as a scrolling list of rows
 * (message 1 of f_3 shows the screen again).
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
import androidx.preference.PreferenceScreen;
import androidx.preference.j;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 extends Fragment {
    /** The preference manager, made in onCreate. */
    public j a;
    /** Whether a screen has been set. */
    public boolean c;
    /** Whether the view is ready, so a set screen is shown through message 1. */
    public boolean d_3;
    /** The context the preferences are built with. */
    public Context e_3;
    /** Message 1 shows the screen in the list. */
    public final Handler f_3 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bind();
            return true;
        }
        return false;
    });

    private LinearLayout list;
    private Drawable divider;
    private int dividerHeight;

    /** onCreatePreferences: sets up the screen; rootKey names a nested screen, or is null. */
    public abstract void b(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e_3 = getContext();
        a = new j(e_3);
        a.onChange = () -> {
            if (d_3 && !f_3.hasMessages(1)) {
                f_3.obtainMessage(1).sendToTarget();
            }
        };
        b(mArguments == null ? null : mArguments.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scroll = new ScrollView(e_3);
        list = new LinearLayout(e_3);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedArray attrs = e_3.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attrs.getDrawable(0);
        attrs.recycle();
        dividerHeight = divider == null ? 0 : divider.getIntrinsicHeight();
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (c) {
            bind();
        }
        d_3 = true;
    }

    /** findPreference. */
    public Preference a(String key) {
        return a == null || a.b == null ? null : a.b.c(key);
    }

    /** getPreferenceScreen. */
    public PreferenceScreen b() {
        return a == null ? null : a.b;
    }

    /** setDivider: drawn between rows at its own height. */
    public void a(Drawable divider) {
        this.divider = divider;
        dividerHeight = divider == null ? 0 : divider.getIntrinsicHeight();
        bind();
    }

    /** setDividerHeight. */
    public void d(int height) {
        dividerHeight = height;
        bind();
    }

    /** Shows the rows of the screen in the list, if there is a list. */
    private void bind() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        PreferenceScreen screen = b();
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
