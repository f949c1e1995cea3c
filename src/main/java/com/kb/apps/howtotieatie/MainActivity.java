/*
 * The main screen is a data-bound layout with a three-tab ViewPager for ties, collars and rules,
 * and it opens DetailsActivity when an item is selected. getLayoutResId returns -1, and the
 * overridden setContentView takes -1 as the cue to inflate activity_main through DataBindingUtil
 * and keep the binding. onCreate reads binding right after super.onCreate, so it must be set by
 * then. A VIEW intent's path picks a tab or opens an item's details. A back-stack listener asks
 * AdManager for a screen ad whenever the stack becomes empty.
 */
package com.kb.apps.howtotieatie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.TabbedDrawerLayoutBinding;
import com.kb.apps.howtotieatie.fragments.CollarCollectionFragment;
import com.kb.apps.howtotieatie.fragments.OnItemSelectListener;
import com.kb.apps.howtotieatie.fragments.RulesFragment;
import com.kb.apps.howtotieatie.fragments.TieCollectionFragment;
import com.solvivex.toolkitx.core.AdManager;
import com.solvivex.toolkitx.core.activity.StandardActivity;

public class MainActivity extends StandardActivity implements OnItemSelectListener {

    TabbedDrawerLayoutBinding binding;

    @Override
    public void setContentView(int layoutResID) {
        // -1 matches getLayoutResId; any real layout id goes to normal inflation.
        if (layoutResID == -1) {
            binding = (TabbedDrawerLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated during that
        // call.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // onBackStackEmpty shows an ad only when getBackStackEntryCount() is 0.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackEmpty);
        binding.pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        binding.tabs.setupWithViewPager(binding.pager);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            String path = data.getPath();
            // The plural prefixes are tested first, so "/ties/3" only switches tabs. By contrast,
            // "/tie/4" gives index 4 and opens the details for tie item 4. Collars follow the same
            // pattern.
            if (path.startsWith("/ties")) {
                binding.pager.setCurrentItem(0);
            } else if (path.startsWith("/tie/")) {
                int index = parseItemIndex(path);
                if (index >= 0) {
                    // The new fragment instance is only a type marker, so onItemSelected can tell
                    // ties from collars.
                    onItemSelected(index, TieCollectionFragment.newInstance());
                }
            } else if (path.startsWith("/collars")) {
                binding.pager.setCurrentItem(1);
            } else if (path.startsWith("/collar/")) {
                int index = parseItemIndex(path);
                if (index >= 0) {
                    onItemSelected(index, CollarCollectionFragment.newInstance());
                }
            } else if (path.startsWith("/rules")) {
                binding.pager.setCurrentItem(3);
            }
        }
    }

    /**
     * Parses the text after the last slash. "/tie/abc" and "/tie/" both give -1, and callers
     * ignore any negative result.
     */
    private static int parseItemIndex(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf("/") + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void onBackStackEmpty() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AdManager.showScreenAdIfDue(this, remoteConfig);
        }
    }

    @Override
    public final void onItemSelected(int index, final Fragment fragment) {
        if (fragment instanceof TieCollectionFragment) {
            // DetailsType constants start at 1, while DetailsActivity indexes values() from 0, so
            // TIE is sent as 0 and COLLAR as 1.
            startActivity(new Intent(getApplicationContext(), DetailsActivity.class).putExtra("type", DetailsActivity.DetailsType.TIE - 1).putExtra("item", index));
        }
        if (fragment instanceof CollarCollectionFragment) {
            startActivity(new Intent(getApplicationContext(), DetailsActivity.class).putExtra("type", DetailsActivity.DetailsType.COLLAR - 1).putExtra("item", index));
        }
    }

    @Override
    public final boolean usesDrawer() {
        return true;
    }

    @Override
    public final String getScreenName() {
        return "main";
    }

    @Override
    public final int getLayoutResId() {
        return -1;
    }

    @Override
    public final String getLicenseKey() {
        return "YOUR_LICENSE_PUBLIC_KEY";
    }

    /**
     * getItem creates a new fragment for each position. Positions outside 0 to 2 give null and an
     * empty title, and getCount limits the pager to three pages.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return TieCollectionFragment.newInstance();
                case 1:
                    return CollarCollectionFragment.newInstance();
                case 2:
                    return RulesFragment.newInstance();
            }
            return null;
        }

        @Override
        public final CharSequence getPageTitle(int pos) {
            switch (pos) {
                case 0:
                    return getString(R.string.text_ties);
                case 1:
                    return getString(R.string.text_collars);
                case 2:
                    return getString(R.string.text_rules);
            }
            return "";
        }

        @Override
        public final int getCount() {
            return 3;
        }
    }
}
