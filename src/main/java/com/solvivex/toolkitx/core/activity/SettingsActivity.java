/*
 * Settings screen that hosts the preferences layout and listens to the default shared preferences
 * while resumed. A change to night_mode applies the matching night mode and relaunches the app's
 * launch activity. It also exposes the base activity's billing helper to the settings fragment.
 */
package com.solvivex.toolkitx.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.a.a.a.a.c_2;
import com.solvivex.toolkitx.core.R;

import java.util.Arrays;
import java.util.List;

public class SettingsActivity extends StandardActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The billing helper SettingsFragment reads. It is set after super.onCreate, where the
     * fragment of this layout has already read it (as null) for its ads row.
     */
    public c_2 billing;

    /**
     * Targets the settings screen of the given package through CATEGORY_PREFERENCE and
     * ACTION_VIEW.
     */
    public static Intent createIntent(String packageName) {
        return new Intent().setPackage(packageName)
                           .addCategory(Intent.CATEGORY_PREFERENCE)
                           .setAction(Intent.ACTION_VIEW);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billing = getBillingHelper();

        setTitle(R.string.text_settings);
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registration here is paired with removal in onPause, so changes made while the screen is
        // paused are not handled.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, final String key) {
        // Any key in this list leads to setDefaultNightMode from the night_mode value, followed by
        // a relaunch.
        List<String> restartNeeded = Arrays.asList("night_mode");
        if (restartNeeded.contains(key) && getBaseContext().getPackageManager() != null) {
            // A missing preference counts as false, which gives MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(prefs.getBoolean("night_mode", false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

            //noinspection ConstantConditions
            final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            if (intent != null) {
                // CLEAR_TOP with NEW_TASK clears the activities above an existing launch activity
                // so it restarts with the new mode. A null launch intent skips the relaunch, but
                // the night mode has already been applied.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public final String getScreenName() {
        return "Settings Activity";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super, so the menu is shown but no items are inflated here.
        return true;
    }
}
