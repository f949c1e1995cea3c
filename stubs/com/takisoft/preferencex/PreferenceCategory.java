/*
 * Stand-in for the preferencex library's PreferenceCategory: a titled group of preferences,
 * shown as a header followed by its rows.
 */
package com.takisoft.preferencex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceGroup;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
