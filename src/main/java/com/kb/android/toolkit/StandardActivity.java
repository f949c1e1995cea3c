/*
 * Supplies a common base for the app's activities. In onCreate it applies the window and
 * orientation extras from the launching intent. It then loads remote config defaults from an XML
 * resource and starts a remote config request. After that it sets the subclass layout, builds
 * billing, the navigation menu, the toolbar and the drawer toggle, and loads ads last. Subclasses
 * supply the layout and screen name, and may enable the drawer or product ids. The drawerLayout,
 * remoteConfig and billingProcessor fields set here are later read by the menu, key, back and
 * result handlers.
 */
package com.kb.android.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.XmlRes;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.internal.b.be;
import com.google.android.gms.internal.b.m;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kb.android.toolkit.ads.AdBannerHelper;
import com.kb.android.toolkit.analytics.AnalyticsLogger;
import com.kb.android.toolkit.context.ContextHelper;
import com.kb.android.toolkit.menu.AppsMenuLoader;
import com.kb.android.toolkit.menu.MenuActionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Base activity that can show the navigation drawer and ads, if requested.
 */
@SuppressWarnings("WeakerAccess")
public abstract class StandardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both stay null when the layout lacks those views. drawerLayout is used without null checks
     * wherever hasNavigationDrawer() is true, so a subclass returning true must provide a
     * drawer_layout view.
     */
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;

    /**
     * Stays null when FirebaseApp initialization returns null in onCreate. setupNavigationMenu
     * checks for that, and getRemoteConfig returns the field as is.
     */
    protected FirebaseRemoteConfig remoteConfig;

    /**
     * Created in onCreate only when getProductIds() is non-empty, which the default empty string
     * never is. Every billing path either checks it for null or is reached only after such a
     * check.
     */
    BillingProcessor billingProcessor;
    /**
     * Of the billing callbacks, only a completed purchase is acted on. It is logged as an
     * analytics purchase event whose kind is the product id prefixed with "iap:", so product id
     * noads gives "iap:noads". Errors, restores and initialization are ignored.
     */
    private BillingProcessor.IBillingHandler purchaseListener = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
            AnalyticsLogger.logEvent(getApplicationContext(), AnalyticsLogger.E_PURCHASE, params -> {
                params.putString(AnalyticsLogger.PARAM_PURCHASE_KIND, "iap:" + productId);
            });
        }

        @Override
        public void onPurchaseHistoryRestored() {
            // noop
        }

        @Override
        public void onBillingError(int errorCode, Throwable error) {
            // noop
        }

        @Override
        public void onBillingInitialized() {
            // ok
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every activity context goes through ContextHelper.wrap before the framework attaches it,
        // so anything this activity resolves through its base context passes through the wrapper.
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the fullscreen extra is
        // handled before super.onCreate and setContentView. Only the presence of the extra
        // matters, not its value.
        if (getIntent().hasExtra("fullscreen")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // From KitKat on, the window gets sticky immersive mode with the navigation bar
            // hidden; older devices get the fixed flag value 8.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 8;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }

        // Orientation is also applied before super.onCreate. "portrait" and "landscape" map to the
        // matching constants, while any other string leaves -1, which is requested as is. The call
        // is skipped when the activity already has that orientation.
        if (getIntent().hasExtra("orientation")) {
            String orientation = getIntent().getStringExtra("orientation");
            int current = -1;
            switch (orientation) {
                case "portrait":
                    current = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case "landscape":
                    current = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
            if (getRequestedOrientation() != current) {
                setRequestedOrientation(current);
            }
        }

        super.onCreate(savedInstanceState);

        Timber.b("init remote configuration");
        // Everything in this block depends on Firebase initializing. If it returns null,
        // remoteConfig stays null and both the defaults and the remote request are skipped.
        if (FirebaseApp.initializeApp(getApplicationContext()) != null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfig config = remoteConfig;

            @XmlRes int xmlResource = AppResources.XmlIds.remote_config_defaults;
            // The XML defaults are only parsed again if they were not applied for this resource yet.
            boolean defaultsUpToDate = false;
            // noinspection TryFinallyCanBeTryWithResources
            config.e.readLock().lock();
            try {
                // Defaults count as current only when the stored entry for the "configns:firebase"
                // namespace holds this same resource id and its b value equals config.c.b. Any
                // null link in the chain means the XML is parsed again.
                if (config.c != null && config.c.c != null &&
                        config.c.c.get("configns:firebase") != null) {
                    m currentDefaults = config.c.c.get("configns:firebase");
                    if (xmlResource == currentDefaults.a && config.c.b == currentDefaults.b) {
                        Log.isLoggable("FirebaseRemoteConfig", Log.DEBUG);
                        defaultsUpToDate = true;
                    }
                }
            } finally {
                config.e.readLock().unlock();
            }

            if (!defaultsUpToDate) {
                Map<String, Object> defaultConfigs = new HashMap<>();

                // Try-with-resources closes the parser whether parsing finishes or throws.
                try (XmlResourceParser parser = config.d.getResources().getXml(xmlResource)) {
                    final String XML_TAG_DEFAULTS_ENTRY = "entry";
                    final String XML_ATTRIBUTE_DEFAULTS_KEY = "key";
                    final String XML_ATTRIBUTE_DEFAULTS_VALUE = "value";

                    String curTag = null;
                    String key = null;
                    String value = null;
                    int eventType = parser.getEventType();
                    // Reads entry elements that each have key and value child elements. The last
                    // start tag decides whether text counts as key or value, and every end tag
                    // clears it, so whitespace between elements is ignored. For example,
                    // <entry><key>apps</key><value>[]</value></entry> puts apps -> "[]" into the
                    // map. An entry lacking a value at its end tag is not added, and a repeated
                    // key keeps its last value.
                    while (eventType != XmlResourceParser.END_DOCUMENT) {
                        if (eventType == XmlResourceParser.START_TAG) {
                            curTag = parser.getName();
                        } else if (eventType == XmlResourceParser.END_TAG) {
                            if (XML_TAG_DEFAULTS_ENTRY.equals(parser.getName()) &&
                                    key != null &&
                                    value != null) {
                                defaultConfigs.put(key, value);
                                key = null;
                                value = null;
                            }
                            curTag = null;
                        } else if (eventType == XmlResourceParser.TEXT) {
                            if (XML_ATTRIBUTE_DEFAULTS_KEY.equals(curTag)) {
                                key = parser.getText();
                            } else if (XML_ATTRIBUTE_DEFAULTS_VALUE.equals(curTag)) {
                                value = parser.getText();
                            }
                        }

                        eventType = parser.next();
                    }

                    // The namespace record is stored and the map applied only after the whole
                    // document has parsed, so a parse error applies none of the entries.
                    m configNamespaceDefaults =
                            new m(xmlResource, config.c.b);
                    config.c.c.put("configns:firebase", configNamespaceDefaults);
                    config.a(defaultConfigs, "configns:firebase");
                } catch (Exception e) {
                    Log.e("FirebaseRemoteConfig",
                            "Caught exception while parsing XML resource. Skipping setDefaults.",
                            e);
                }
            }

            // A true "no-config" boolean extra skips the remote request but keeps the defaults
            // loaded above.
            if (getIntent() != null && getIntent().getBooleanExtra("no-config", false)) {
                Timber.b("skip remote configuration on intent");
            } else {
                // remoteConfig.b() runs now, and runs again from onRemoteConfigFetched once the
                // task returned by a(...) succeeds. A failed task has no listener, so only the
                // first call happens.
                remoteConfig.b();
                FirebaseRemoteConfig finalConfig = remoteConfig;
                finalConfig.a(new be(finalConfig.d))
                        .addOnSuccessListener((OnSuccessListener<Void>) aVoid -> onRemoteConfigFetched(aVoid));
            }
        }

        // The subclass layout is set after the window and orientation extras and before every
        // findViewById below.
        setContentView(getLayoutId());
        setTitle(AppResources.StringIds.app_title);

        getProductIds();
        // Billing is created before the navigation menu is set up, because setupNavigationMenu
        // picks the ads item's handler based on whether billingProcessor exists.
        if (!getProductIds().isEmpty()) {
            billingProcessor = new BillingProcessor(this,
                    getProductIds(),
                    purchaseListener);
        }

        final Toolbar toolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(AppResources.ViewIds.drawer_layout);

        navigationView = findViewById(getNavigationViewId());
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            setupNavigationMenu(navigationView);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With a drawer, the toggle syncs its icon with the drawer state. A back stack
            // listener then switches the home icon between the menu icon and the default up arrow.
            // Without a drawer, home just shows as up and is handled in onOptionsItemSelected.
            if (hasNavigationDrawer()) {
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this,
                        drawerLayout,
                        toolbar,
                        AppResources.StringIds.navigation_open, AppResources.StringIds.navigation_close);
                drawerLayout.addDrawerListener(toggle);
                toggle.syncState();

                getSupportFragmentManager()
                        .addOnBackStackChangedListener(() -> updateHomeIndicator(toolbar));

                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(AppResources.DrawableIds.ic_menu);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // Ads and AdMob setup run last, once the layout exists; remoteConfig may still be null
        // here.
        AdBannerHelper.load(this, getScreenName(), hasNavigationDrawer());

        Timber.b("init AdMob configuration");
        AdMobConfigurator.configure(this, remoteConfig);
    }

    /**
     * Runs on every back stack change. With entries on the stack, 0 restores the theme's default
     * up indicator; at the root, the menu icon comes back. The click listener set here overrides
     * any earlier navigation click listener, so the icon always goes through onBackPressed, which
     * opens the drawer at the root.
     */
    private void updateHomeIndicator(Toolbar toolbar) {
        if (getSupportActionBar() == null) return;
        toolbar.setNavigationOnClickListener(v -> onNavigationIconClicked(v));
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportActionBar().setHomeAsUpIndicator(0);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppResources.DrawableIds.ic_menu);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void onNavigationIconClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start, including a return from another activity, logs an analytics event named by
        // getScreenName() with no parameters.
        AnalyticsLogger.logEvent(getApplicationContext(), getScreenName(), null);
    }

    @SuppressLint("CheckResult")
    protected void setupNavigationMenu(NavigationView navigationView) {
        MenuItem subItem = navigationView.getMenu().findItem(AppResources.ViewIds.app_menu_applications);
        if (subItem != null && subItem.hasSubMenu()) {
            AppsMenuLoader.getInstance().apps.observe(this, apps ->
                    populateAppsMenu(subItem, apps));

            if (remoteConfig != null) {
                AppsMenuLoader.getInstance().load(
                        getApplicationContext(),
                        remoteConfig.b("apps", "configns:firebase"));
            }
        }

        MenuItem adsItem = navigationView.getMenu().findItem(AppResources.ViewIds.app_menu_ads);
        if (adsItem != null) {
            // The ads item is shown only if at least one handler below is set. When both apply,
            // the paid-version listener replaces the purchase listener, since a menu item holds
            // one click listener.
            boolean isAdfreeEnabled = false;

            if (billingProcessor != null) {
                // The in-app purchase is offered only while PurchaseState reports the user has not
                // paid.
                if (!PurchaseState.isPaid((Context) this)) {
                    adsItem.setOnMenuItemClickListener(this::onNoAdsSelected);
                    isAdfreeEnabled = true;
                }
            }

            if (getResources().getBoolean(AppResources.BooleanIds.adMob)
                    && getString(AppResources.StringIds.app_package_paid).length() > 0) {
                adsItem.setOnMenuItemClickListener(this::onPaidVersionSelected);
                isAdfreeEnabled = true;
            }

            ColorStateList csl = ContextCompat.getColorStateList(this, AppResources.ColorIds.danger_selector);
            MenuItemCompat.setIconTintList(adsItem, csl);

            adsItem.setVisible(isAdfreeEnabled);
        }
    }

    private void populateAppsMenu(MenuItem subItem, List apps) {
        AppsMenuLoader.populate(this, subItem, apps);
    }

    /**
     * Reached only when billingProcessor was non-null at menu setup. If the processor's c() check
     * passes, it logs a preview event and calls a(...) with this activity, the no-ads product id
     * and "inapp"; otherwise the click does nothing. It returns true either way.
     */
    private boolean onNoAdsSelected(MenuItem item) {
        if (billingProcessor.c()) {
            AnalyticsLogger.logEvent(this, "purchase-preview", null);
            billingProcessor.a(
                    this, getString(AppResources.StringIds.iap_noads), "inapp");
        }
        return true;
    }

    /**
     * Logs a generate_lead Firebase event, then opens the store page for the paid package name
     * taken from resources.
     */
    private boolean onPaidVersionSelected(MenuItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("value", "paid version");
        bundle.putString("origin", "from Settings Activity");
        FirebaseAnalytics.getInstance(this).logEvent("generate_lead", bundle);
        MenuActionHandler.openStorePage(this, getString(AppResources.StringIds.app_package_paid));
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppResources.MenuIds.options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer only at the root screen, with a drawer present and unlocked;
        // otherwise it acts as back.
        if (item.getItemId() == android.R.id.home) {
            if (hasNavigationDrawer() &&
                    isAtRootScreen() &&
                    drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            } else {
                onBackPressed();
            }
        }

        // Any item MenuActionHandler handles is consumed, and the source string records which
        // screen it came from.
        if (MenuActionHandler.handleMenuItem(this, item.getItemId(), "from menu at " + getScreenName())) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (drawerLayout != null && drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        // Without a drawer, a home item finishes the activity, and the item is still passed on to
        // MenuActionHandler.
        if (!hasNavigationDrawer() && item.getItemId() == android.R.id.home) {
            finish();
        }

        return MenuActionHandler.handleMenuItem(this, item.getItemId(), "from nav at " + getScreenName());
    }

    @Override
    public void onBackPressed() {
        // An interstitial is requested only when leaving a drawer-less activity with an empty back
        // stack; back still proceeds afterwards.
        if (!hasNavigationDrawer() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AdMobConfigurator.showInterstitial(this, remoteConfig);
        }

        // At the root of a drawer activity, back first opens a closed, unlocked drawer instead of
        // leaving. Once the drawer is visible, back goes to the default handling.
        if (hasNavigationDrawer() &&
                isAtRootScreen() &&
                !drawerLayout.isDrawerVisible(GravityCompat.START) &&
                drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.openDrawer(GravityCompat.START);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always consumed, even when there is no drawer or it cannot open.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout != null && !drawerLayout.isDrawerVisible(GravityCompat.START) &&
                    drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to billing first, and a result billing claims stops here. An
        // IllegalStateException from billing is reported to Crashlytics, and the result then falls
        // through to super.
        if (billingProcessor != null) {
            try {
                if (billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                    return;
                }
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Billing is released before super.onDestroy. When c() passes and the processor holds a
        // connection, that connection is unbound from processor.a. An unbind error is only logged,
        // and b is cleared either way.
        if (billingProcessor != null) {
            BillingProcessor processor = billingProcessor;
            if (processor.c() && processor.c != null) {
                try {
                    processor.a.unbindService(processor.c);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                processor.b = null;
            }
        }
        super.onDestroy();
    }

    private boolean isAtRootScreen() {
        // Root screen means there are no fragment back stack entries; this drives both the home
        // button and back.
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Repeats the b() call made in onCreate once the remote config task has succeeded.
     */
    private void onRemoteConfigFetched(Void aVoid) {
        remoteConfig.b();
    }

    public abstract int getLayoutId();

    /**
     * Static, so subclasses cannot change it; every activity looks for the same navigation view
     * id.
     */
    public static int getNavigationViewId() {
        return AppResources.ViewIds.navigation;
    }

    /**
     * Returns null when Firebase did not initialize.
     */
    public final FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Subclasses return true to get the drawer toggle, the menu icon and the drawer-first back
     * handling; that also requires a drawer_layout view.
     */
    protected boolean hasNavigationDrawer() {
        return false;
    }

    /**
     * The empty string means no billing processor is created; subclasses return product ids to
     * enable the in-app purchase.
     */
    protected String getProductIds() {
        return "";
    }

    public abstract String getScreenName();
}
