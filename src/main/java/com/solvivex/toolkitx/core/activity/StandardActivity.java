/*
 * Base activity whose onCreate applies the fullscreen and orientation intent extras to the window
 * before super.onCreate, sets up Firebase Remote Config with bundled XML defaults and a fetch,
 * then inflates the subclass layout and wires the toolbar, navigation drawer, applications submenu
 * and remove-ads item. Subclasses supply the layout, screen name, license key and whether a drawer
 * is used. usesDrawer() decides whether Home, Back and navigation selection open the drawer or
 * leave the screen. The remote config and an optional billing helper are shared state created in
 * onCreate, read by the menu, ad and purchase handlers, and the billing helper is released in
 * onDestroy.
 */
package com.solvivex.toolkitx.core.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.a.a.a.a.c_2;
import com.google.android.gms.internal.d.bf;
import com.google.android.gms.internal.d.m;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvivex.toolkitx.core.AdManager;
import com.solvivex.toolkitx.core.AppRater;
import com.solvivex.toolkitx.core.PurchaseHelper;
import com.solvivex.toolkitx.core.R;
import com.solvivex.toolkitx.core.analytics.Analytics;
import com.solvivex.toolkitx.core.links.AppLauncher;
import com.solvivex.toolkitx.core.links.AppLinkManager;
import com.solvivex.toolkitx.core.util.LocaleHelper;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * All apps should derive from this class
 * Follows the example of {@link androidx.appcompat.app.AppCompatActivity}
 * Additional features:
 *   1) NavigationMenu with links to other apps
 *   2) handles the "fullscreen", "orientation" and "no-config" intent extras
 *   3) supports AdMob ads
 *   4) supports google billing
 */
@SuppressWarnings("WeakerAccess")
public abstract class StandardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Stays null when FirebaseApp.initializeApp returns null, so readers such as the apps refresh
     * must check it, and AdManager.initAds may receive null.
     */
    protected FirebaseRemoteConfig remoteConfig;
    /**
     * Looked up from the subclass layout and null if it has no drawer_layout view; code paths
     * taken when usesDrawer() returns true dereference it without a check.
     */
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    /**
     * Created only when getLicenseKey() returns a non-empty string; every billing path checks it
     * for null first.
     */
    private c_2 billingHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // if fullscreen requested
        if (getIntent().hasExtra("fullscreen")) {
            // Window features must be requested before content is added, which is why this block
            // runs ahead of super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // From API 19 sticky immersive mode also hides the navigation bar; older devices get
            // the literal 8 instead.
            int fs_flags = Build.VERSION.SDK_INT >= 19
                    ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    : 8;
            getWindow().getDecorView().setSystemUiVisibility(fs_flags);
        }

        // if orientation specified
        if (getIntent().hasExtra("orientation")) {
            int newOrientation;
            // For example "landscape" maps to SCREEN_ORIENTATION_LANDSCAPE, while any other text
            // such as "auto" falls to UNSPECIFIED.
            switch (getIntent().getStringExtra("orientation")) {
                case "portrait":
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case "landscape":
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                default:
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    break;
            }
            if (getRequestedOrientation() != newOrientation) {
                setRequestedOrientation(newOrientation);
            }
        }
        super.onCreate(savedInstanceState);

        Timber.d("init remote configuration");
        // A null result leaves remoteConfig null and skips defaults, fetching and the apps refresh
        // below.
        if (FirebaseApp.initializeApp(getApplicationContext()) != null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            // load the bundled defaults unless this resource was already applied
            FirebaseRemoteConfig config = remoteConfig;
            int defaultsResId = R.xml.remote_config_defaults;
            boolean defaultsApplied = false;
            // The check runs under config.e's read lock, released in finally so an exception
            // cannot leave it held.
            config.e.readLock().lock();
            try {
                if (config.c != null && config.c.c != null && config.c.c.get("configns:firebase") != null) {
                    m appliedDefaults = config.c.c.get("configns:firebase");
                    // A match with defaultsResId and config.c.b means this resource was already
                    // loaded, so the XML parse below is skipped.
                    if (defaultsResId == appliedDefaults.a && config.c.b == appliedDefaults.b) {
                        Log.isLoggable("FirebaseRemoteConfig", 3);
                        defaultsApplied = true;
                    }
                }
            } finally {
                config.e.readLock().unlock();
            }
            if (!defaultsApplied) {
                Map<String, Object> defaults = new HashMap<>();
                // Try-with-resources closes the parser even when parsing throws.
                try (XmlResourceParser xml = config.d.getResources().getXml(defaultsResId)) {
                    int eventType = xml.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;
                    // Tracing entry, key "k", value "v": START key sets tagName, TEXT stores "k",
                    // END key clears tagName, the value runs the same way, and END entry puts k to
                    // v and resets both. Whitespace between tags is ignored because tagName is
                    // null then.
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // An entry lacking a key or value is dropped, and a repeated key
                            // overwrites the earlier value in the HashMap.
                            if ("entry".equals(xml.getName()) && key != null && value != null) {
                                defaults.put(key, value);
                                key = null;
                                value = null;
                            }
                            tagName = null;
                        } else if (eventType == XmlPullParser.TEXT) {
                            if ("key".equals(tagName)) {
                                key = xml.getText();
                            } else if ("value".equals(tagName)) {
                                value = xml.getText();
                            }
                        }
                    }
                    // The marker is stored before setDefaults so that a later onCreate with the
                    // same resource takes the skip path above.
                    m appliedDefaults = new m(defaultsResId, config.c.b);
                    config.c.c.put("configns:firebase", appliedDefaults);
                    config.setDefaults(defaults, "configns:firebase");
                } catch (Exception e) {
                    Log.e("FirebaseRemoteConfig", "Caught exception while parsing XML resource. Skipping setDefaults.",
                            e);
                }
            }

            // With no-config the XML defaults are still applied; only activation and the fetch are
            // skipped.
            if (getIntent() != null && getIntent().getBooleanExtra("no-config", false) == true) {
                Timber.d("skip remote configuration on intent");
            } else {
                remoteConfig.activateFetched();
                // activateFetched() runs before the request and again from onRemoteConfigFetched once it
                // completes.
                remoteConfig.a(
                        new bf(remoteConfig.d))
                        .addOnSuccessListener(v -> onRemoteConfigFetched(v));
            }
        }

        // The layout must provide R.id.toolbar, and also drawer_layout whenever usesDrawer()
        // returns true.
        setContentView(getLayoutResId());
        setTitle(R.string.app_title);

        this.getLicenseKey();
        // The default key is empty, so subclasses that do not override getLicenseKey get no
        // billing helper.
        if (!this.getLicenseKey().isEmpty()) {
            billingHelper = new c_2(this, this.getLicenseKey(), PurchaseHelper.createPurchaseListener(this));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(getNavigationViewId());
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            
            // populate application section
            Menu menu = navigationView.getMenu();
            MenuItem appsMenuItem = menu.findItem(R.id.app_menu_applications);
            if ( (null != appsMenuItem) && appsMenuItem.hasSubMenu() ) {
                // refresh the menu whenever the links change
                final MenuItem mi = appsMenuItem;
                final NavigationView nv = navigationView;
                // The lambda captures the menu item and view, so each change to the links rebuilds
                // the applications submenu.
                AppLinkManager.getInstance().links.observe(this, items -> populateApplicationsMenu(mi, nv, items));

                // get applications from firebase
                if (remoteConfig != null) {
                    // The "apps" string comes from the activated remote config, or from the XML
                    // defaults when no fetch has been activated yet.
                    AppLinkManager.getInstance().refreshLinks(getApplicationContext(), remoteConfig.getString("apps"));
                }
            }

            MenuItem adsItem = menu.findItem(R.id.app_menu_ads);
            if (null != adsItem) {
                boolean showNoAds = false;

                // manage in app purchases
                if (( billingHelper != null ) && !PurchaseHelper.isPurchaser(this)) {
                    // changes item action
                    adsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            return onRemoveAdsClick(menuItem);
                        }
                    });
                    // make visible
                    showNoAds = true;
                }

                // manage paid version
                if (getResources().getBoolean(R.bool.adMob) && (getString(R.string.app_package_paid).length() > 0)) {
                    // changes item action
                    adsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            return onPaidVersionClick(menuItem);
                        }
                    });
                    // make visible
                    showNoAds = true;
                }

                // make visible
                MenuItemCompat.setIconTintList(adsItem, androidx.core.content.ContextCompat.getColorStateList(this, R.color.danger_selector));
                // The item stays hidden when neither billing nor a paid package applies.
                adsItem.setVisible(showNoAds);
            }
        }

        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (null != actionBar) {
            if (this.usesDrawer()) {
                androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                        this,
                        drawerLayout,  /* DrawerLayout object */
                        toolbar,
                        R.string.navigation_open, // "open navigation drawer" description
                        R.string.navigation_close  // "close navigation drawer" description
                );

                drawerLayout.addDrawerListener(mDrawerToggle);
                // sync the toggle indicator with the drawer state
                if (mDrawerToggle.mDrawerLayout.isDrawerOpen()) {
                    mDrawerToggle.setPosition(1.0F);
                } else {
                    mDrawerToggle.setPosition(0.0F);
                }
                if (mDrawerToggle.mDrawerIndicatorEnabled) {
                    DrawerArrowDrawable arrowDrawable = mDrawerToggle.mSlider;
                    // When the drawer is open the close description is announced, otherwise the
                    // open description.
                    int descriptionRes = mDrawerToggle.mDrawerLayout.isDrawerOpen() ? mDrawerToggle.mCloseDrawerContentDescRes : mDrawerToggle.mOpenDrawerContentDescRes;
                    if (!mDrawerToggle.mWarnedForDisplayHomeAsUp && !mDrawerToggle.mActivityImpl.isNavigationVisible()) {
                        mDrawerToggle.mWarnedForDisplayHomeAsUp = true;
                    }
                    mDrawerToggle.mActivityImpl.setActionBarUpIndicator(arrowDrawable, descriptionRes);
                }
                // Set the navigation icon (ex: back arrow) click handler
                getSupportFragmentManager().addOnBackStackChangedListener(() -> updateNavigationIcon(toolbar));

                actionBar.setDisplayHomeAsUpEnabled(true);
                // The menu icon is the initial state for an empty back stack.
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
            }
            else {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // show the rate dialog
        AppRater.showRateDialog(this, getScreenName(), usesDrawer());

        // AdMob
        Timber.d("init AdMob configuration");
        AdManager.initAds(this, remoteConfig);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Runs on every back-stack change. Its listener replaces the toolbar's previous navigation
     * click handler, so from then on tapping the icon goes through onBackPressed, which opens the
     * drawer again once the stack is empty.
     */
    private void updateNavigationIcon(Toolbar toolbar) {
        if (null == getDelegate().getSupportActionBar()) {
            return;
        }
        // Set the navigation icon (ex: back arrow) click handler
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

        // default indicator while fragments are on the back stack, menu icon otherwise
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Zero selects the theme's default up indicator, shown while at least one fragment is
            // on the back stack.
            getDelegate().getSupportActionBar().setHomeAsUpIndicator(0);
        } else {
            getDelegate().getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        }

        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Null when no license key was supplied; callers must check.
     */
    public c_2 getBillingHelper() {
        return billingHelper;
    }

    abstract public String getScreenName();
    abstract public int getLayoutResId();
    /**
     * Override with a non-empty key to enable in-app purchases.
     */
    protected String getLicenseKey() {return "";}

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only creation, so returning to the screen logs another
        // view_item with no origin.
        Analytics.logViewItem(this.getApplicationContext(), this.getScreenName(), null);
    }

    private void populateApplicationsMenu(MenuItem mi, NavigationView nv, List items) {
        AppLinkManager.populateMenu(this,  mi, items);
        // Both calls make the drawer redraw after populateMenu has changed the submenu.
        nv.invalidate();
        nv.refreshDrawableState();
    }

    private boolean onRemoveAdsClick(MenuItem mi) {
        // The purchase preview is logged and shown only when billingHelper.d() returns true; the
        // click is consumed either way.
        if (billingHelper.d()) {
            Analytics.logViewItem(this, "purchase-preview", null);
            // show pop-up
            billingHelper.a(this, getString(R.string.iap_noads));
        }

        return true;
    }

    private boolean onPaidVersionClick(MenuItem mi) {
        Bundle params = new Bundle();
        params.putString("value", "paid version");
        params.putString("origin", "from Settings Activity");
        // The lead event is logged before AppLauncher.open so it is recorded even if opening the
        // package fails.
        FirebaseAnalytics.getInstance(this).logEvent("generate_lead", params);

        AppLauncher.open(this, getString(R.string.app_package_paid));
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }

    /**
     * Default mapping of known Ids
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is consumed here only with a drawer, an empty back stack and an unlocked
                // START drawer. Otherwise it acts as Back and still falls through to the
                // shared handler below.
                if (this.usesDrawer() && this.isBackStackEmpty() && (this.drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED)) {
                    drawerLayout.openDrawer();
                    return true;
                }
                else {
                    onBackPressed();
                }
                break;
        }

        // AppLauncher gets first chance at the id, and only ids it does not handle reach the
        // AppCompat default.
        return AppLauncher.handleMenuAction(this, item.getItemId(), "from menu at " + getScreenName()) ||
                super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A locked drawer is left as it is.
        if (drawerLayout != null && drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.closeDrawers();
        }

        if (this.usesDrawer() == false) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Without a drawer a home item finishes the activity, and its id is still
                    // passed on to AppLauncher below.
                    finish();
                    break;
            }
        }

        return AppLauncher.handleMenuAction(this, item.getItemId(), "from nav at " + getScreenName());
    }

    @Override
    public void onBackPressed() {
        if (this.usesDrawer() == false) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // The screen ad is checked only when Back is about to leave a drawerless screen
                // with an empty back stack, before super.onBackPressed runs.
                AdManager.showScreenAdIfDue(this, remoteConfig);
            }
        }

        // With a drawer on an empty back stack, Back calls drawerLayout.openDrawer() instead of
        // leaving, unless drawerLayout.isDrawerVisible() holds.
        if (this.usesDrawer() && this.isBackStackEmpty() && !drawerLayout.isDrawerVisible() && (this.drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED)) {
            drawerLayout.openDrawer();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always consumed, even when the drawer is missing, visible or locked and
        // nothing opens.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            // pressing menu button sounds weird, so I used this.
            if(drawerLayout != null && ! drawerLayout.isDrawerVisible()) {
                if (this.drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                    drawerLayout.openDrawer();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != billingHelper) {
            try {
                // A true result means the billing helper handled this result and the superclass
                // never sees it.
                if (billingHelper.a(requestCode, resultCode, data)) {
                    return;
                }
            } catch (java.lang.IllegalStateException e) {
                // log all exceptions
                Analytics.logException(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (null != billingHelper) {
            // The helper is released before the superclass tears the activity down.
            billingHelper.c();
        }
        super.onDestroy();
    }

    private boolean isBackStackEmpty() {
        return (getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    private void onRemoteConfigFetched(Void nothing) {
        // Called from the fetch success listener, this activates the values that have just been
        // fetched.
        remoteConfig.activateFetched();
    }

    /**
     * allow child classes to access the remote configuration
     *
     * @return remoteConfig
     */
    public final FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Static, so subclasses cannot override it; every activity uses R.id.navigation for its
     * NavigationView.
     */
    public static int getNavigationViewId() {
        return R.id.navigation;
    }

    /**
     * Override to return true to get drawer behaviour from Home, Back, the menu key and the
     * toolbar toggle.
     */
    protected boolean usesDrawer() {
        return false;
    }
}
