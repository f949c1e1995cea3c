/*
 * Lets the user pick a location on a map and hands it back as the activity result. The screen runs
 * either on the native map inherited from MapActivity, or in web mode, where an asset HTML page is
 * loaded into a WebView after an API key and map options are substituted into it. The starting
 * position comes from the shared LocationHelper2 singleton and can be overridden by an intent
 * extra. Map taps, place-search results, the my-location button and the reset menu item all go
 * through setLocation. When a marker already exists, setLocation asks for confirmation in a
 * dialog, and the chosen point reaches finishWithLocation, which sets the result and, in
 * location-manager mode, stores the point in LocationHelper2. Between onStart and onStop, an
 * observer moves the camera to location updates for as long as no marker is placed.
 */
package com.kb.android.toolkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.a.j;
import com.google.android.gms.maps.a.r;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.n;
import com.google.android.gms.maps.p;
import com.google.android.gms.maps.q;
import com.kb.android.toolkit.location.LocationHelper;
import com.kb.android.toolkit.location.LocationHelper2;
import com.solvivex.toolkitx.core.R;

import common.log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class LocationActivity extends MapActivity {

    /**
     * Marks the place-autocomplete request so onActivityResult can recognise its reply.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 4892;
    /**
     * finishWithLocation passes this code to setResult in every case, instead of RESULT_OK, so
     * callers must compare against 200.
     */
    private static final int RESULT_AUTOCOMPLETE = 200;
    /**
     * Latitude and longitude, or null when nothing is predefined. onCreate's web options and
     * onMapReady use it only when it holds exactly two values.
     */
    private double[] position = null;
    /**
     * A non-null marker means a point is already chosen. setLocation uses this to decide between
     * asking for confirmation and applying the pick directly.
     */
    private Marker marker = null;
    /**
     * When true, chosen points are stored through LocationHelper2 and the reset menu item can be
     * shown. It is read from the "location_manager" extra, which defaults to true.
     */
    private boolean locationManagerMode = true;

    /**
     * Created only in native mode. onStart and onStop check it for null, so web mode never
     * registers with LocationHelper2.
     */
    private Observer locationObserver;

    /**
     * Builds an intent that targets this picker in the given package by category and ACTION_PICK,
     * with location-manager mode switched on.
     */
    public static Intent createIntent(String packageName) {
        return new Intent().setPackage(packageName)
                           .addCategory("com.kb.intent.category.Location")
                           .setAction(Intent.ACTION_PICK)
                           .putExtra("location_manager", true);
    }

    @Override
    public final int getLayoutResId() {
        return isWebMode() ? R.layout.activity_location_web : R.layout.activity_location;
    }

    private boolean isWebMode() {
        // Web mode is on only when the "view" extra equals "web". Without that extra the native
        // map layout is used.
        return getIntent() != null && getIntent().hasExtra("view") && getIntent().getStringExtra("view").equals("web");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.text_map_set_location);

        // Read before the seeding below because the helper's last location is used only in this
        // mode.
        locationManagerMode = getIntent().getBooleanExtra("location_manager", true);

        if (locationManagerMode) {
            // Seeds the position from the helper's last known location. A null location gives (0,
            // 0).
            if (LocationHelper2.getInstance(getApplicationContext()).hasLocation) {
                Location initialLocation = LocationHelper2.getInstance(getApplicationContext()).location;
                position = new double[]{initialLocation != null ? initialLocation.getLatitude() : 0, initialLocation != null ? initialLocation.getLongitude() : 0};
                Logger.log("onCreate, predefine location - %s", Arrays.toString(position));
            }
        }


        // The explicit extra overrides the helper's value. It may arrive as double[] or float[],
        // and a float pair such as {48.1f, 11.5f} is widened to a double pair.
        if (getIntent().hasExtra("location_position")) {
            position = getIntent().getDoubleArrayExtra("location_position");
            if (position == null) {
                float[] loc = getIntent().getFloatArrayExtra("location_position");
                 position = new double[]{loc[0], loc[1]};
            }
            Logger.log("onCreate, predefine location - %s", Arrays.toString(position));
        }

        // Each button is wired only when the current layout contains its id.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(this::onBackClick);
        }

        FloatingActionButton fabSearch = (FloatingActionButton) findViewById(R.id.fab_search);
        if (fabSearch != null) {
            fabSearch.setOnClickListener(this::onSearchClick);
        }

        FloatingActionButton fabHistory = (FloatingActionButton) findViewById(R.id.fab_history);
        if (fabHistory != null) {
            fabHistory.setOnClickListener(LocationActivity::onNavigationIconClicked);
        }

        if (isWebMode()) {
            WebView webView = (WebView) findViewById(R.id.webview_map);
            // JavaScript and DOM storage are enabled so the page can run its map script and call
            // back through the "Android" bridge, whose googleMapsReady sets mapReady.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.addJavascriptInterface(new MapsJsBridge(), "Android");
            try {
                // readLine drops line terminators, so the page's lines are joined without newlines
                // before the placeholders are replaced.
                StringBuilder contents = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("map.html"), "UTF-8"));
                String nextLine;
                while ((nextLine = br.readLine()) != null) {
                    contents.append(nextLine);
                }
                br.close();

                // These options replace {GOOGLE_MAPS_OPTIONS}. With position {48.1, 11.5} they
                // hold disableDefaultUI true, center lat 48.1 and lng 11.5, and zoom 10. Without a
                // two-value position a fixed center is used at zoom 8.
                JSONObject options = new JSONObject();
                options.put("disableDefaultUI", true);
                if (position != null && position.length == 2) {
                    JSONObject center = new JSONObject();
                    center.put("lat", position[0]);
                    center.put("lng", position[1]);
                    options.put("center", center);
                    options.put("zoom", 10);
                } else {
                    JSONObject center = new JSONObject();
                    center.put("lat", 55.751244);
                    center.put("lng", 37.618423);
                    options.put("center", center);
                    options.put("zoom", 8);
                }

                // The key comes from the manifest meta-data. When it is absent the key stays
                // empty, so {GOOGLE_MAPS_API} is replaced with an empty string.
                String gmapKey = "";
                Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (bundle != null && bundle.containsKey("com.google.web.geo.API_KEY")) {
                    gmapKey = bundle.getString("com.google.web.geo.API_KEY");
                }

                String data = contents.toString()
                                      .replace("{GOOGLE_MAPS_API}", gmapKey != null ? gmapKey : "")
                                      .replace("{GOOGLE_MAPS_OPTIONS}", options.toString());

                webView.loadData(data, "text/html", "UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
                // On any failure while reading the asset, building the JSON or looking up the
                // meta-data, the raw asset is loaded with its placeholders left in.
                webView.loadUrl("file:///android_asset/map.html");
            }
        } else {
            LocationHelper.start(this);

            // The observer exists only here, so location updates move the camera only on the
            // native map.
            locationObserver = (o, arg) -> onLocationChanged(o, arg);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        try {
            // Opens the full-screen place picker restricted to geocode results. The choice comes
            // back through onActivityResult under REQUEST_CODE_AUTOCOMPLETE.
            PlaceAutocomplete.IntentBuilder intentBuilder = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN);
            AutocompleteFilter.Builder filterBuilder = new AutocompleteFilter.Builder();
            filterBuilder.a = AutocompleteFilter.TYPE_FILTER_GEOCODE;
            Intent intent = intentBuilder
                    .setFilter(new AutocompleteFilter(1, false,
                            Arrays.asList(new Integer[]{filterBuilder.a}), filterBuilder.b))
                    .build(this);
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);

        } catch (GooglePlayServicesRepairableException e) {
            Crashlytics.logException(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Crashlytics.logException(e);
        }
    }

    private void onLocationChanged(Observable o, Object arg) {
        // The camera follows updates only while no marker exists, so a point the user picked is
        // not scrolled away. The argument is cast to Location.
        if (map != null && !hasMarker() && arg != null) {
            Location location = (Location) arg;
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    private static void onNavigationIconClicked(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            // A picked place is treated like a map tap with a name, so with a marker already
            // placed the user is asked before it replaces the marker.
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
                }
                setLocation(place.getLatLng(), place.getName(), true);
            } else if (resultCode == 2) {
                // the autocomplete screen reported an error
                Status status = PlaceAutocomplete.getStatus(this, data);
                Logger.logError(status.h);
                Crashlytics.log(status.h);
            }
        }
        // Super runs for every request code, so other results still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SupportUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // The predefined position gets its marker once the map arrives. This makes hasMarker true,
        // so later picks ask for confirmation.
        if (position != null && position.length == 2) {
            marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(position[0], position[1])));
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }

        // The my-location button, tap and long-press listeners are each registered on the map, and
        // a RemoteException is rethrown unchecked as RuntimeRemoteException.
        GoogleMap.OnMyLocationButtonClickListener myLocationButtonListener = this::onMyLocationButtonClick;
        try {
            if (myLocationButtonListener == null) {
                googleMap.a.a((r) null);
            } else {
                googleMap.a.a(new n(myLocationButtonListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        GoogleMap.OnMapClickListener clickListener = this::onMapClick;
        try {
            if (clickListener == null) {
                googleMap.a.a((j) null);
            } else {
                googleMap.a.a(new p(clickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        GoogleMap.OnMapLongClickListener longClickListener = this::onMapLongClick;
        try {
            if (longClickListener == null) {
                googleMap.a.a((q) null);
            } else {
                googleMap.a.a(new q(longClickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        SupportUtils.checkPermissions(this);
    }

    private boolean onMyLocationButtonClick() {
        // With a marker placed, the button asks whether to use the device location instead.
        // Returning false does not consume the click, so the map still runs its default
        // my-location behaviour.
        if (hasMarker()) {
            setLocation(null, null, false);
        }

        return false;
    }

    /**
     * A tap and a long press both pick the touched point, without a name.
     */
    private void onMapClick(LatLng latLng) {
        setLocation(latLng, null, true);
    }

    private void onMapLongClick(LatLng latLng) {
        setLocation(latLng, null, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);

        MenuItem resetLocationItem = menu.findItem(R.id.map_reset_location);
        if (resetLocationItem != null) {
            // The reset item has the same effect as the my-location button: setLocation with no
            // point and fromMap false.
            resetLocationItem.setOnMenuItemClickListener(this::onPaidVersionSelected);
        }

        return true;
    }

    private boolean onPaidVersionSelected(MenuItem menuItem) {
        setLocation(null, null, false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem resetLocationItem = menu.findItem(R.id.map_reset_location);
        // In location-manager mode the item is shown only when the map exists, its my-location
        // layer is on and a marker is placed. Outside that mode its visibility is left as
        // inflated.
        if (locationManagerMode && resetLocationItem != null) {
            resetLocationItem.setVisible(map != null && map.isMyLocationEnabled() && marker != null);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public final void isAtRootScreen() {
        // Nothing is done before onMapReady has stored the map.
        if (map == null) {
            return;
        }

        map.setMyLocationEnabled(true);

        UiSettings mUiSettings = map.getUiSettings();
        try {
            mUiSettings.a.b();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        mUiSettings = map.getUiSettings();
        try {
            mUiSettings.a.u_();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Rebuilds the menu so onPrepareOptionsMenu re-evaluates the reset item now that the
        // my-location layer is on.
        invalidateOptionsMenu();

        // A location is requested only when none is known, no marker is placed and the helper is
        // in use.
        if (!hasMarker() && locationManagerMode && !LocationHelper2.getInstance(getApplicationContext()).hasLocation) {
            SupportUtils.requestLocation(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the activity is started, so no updates arrive while it is stopped.
        if (locationObserver != null) {
            LocationHelper2.getInstance(getApplicationContext()).addObserver(locationObserver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationObserver != null) {
            LocationHelper2.getInstance(getApplicationContext()).deleteObserver(locationObserver);
        }
    }

    public final void resetLocation() {
        LocationHelper2.getInstance(getApplicationContext()).resetLocation(getApplicationContext());
    }

    /**
     * Exposed to the page as "Android". JavascriptInterface methods run on a WebView background
     * thread, and this one sets the inherited mapReady flag.
     */
    public final class MapsJsBridge {
        @JavascriptInterface
        public final void googleMapsReady() {
            mapReady = true;
        }
    }

    private boolean hasMarker() {
        return marker != null;
    }


    /**
     * With a marker placed, a non-cancelable dialog opens, and both of its buttons share one
     * listener that acts only on the positive button. For a map pick named "Paris" the message is
     * "Paris. " followed by the use-location text. Without a marker, a map pick adds a marker at
     * latLng, and the point then goes straight to finishWithLocation.
     */
    private void setLocation(LatLng latLng, CharSequence name, boolean fromMap) {

        if (hasMarker()) {
            DialogInterface.OnClickListener dialogClickListener = (dialogInterface, i) -> onLocationConfirmed(fromMap, latLng, name, dialogInterface, i);
            String message = fromMap ? (name != null ? name + ". " : "") + getString(R.string.text_map_use_location) :
                    String.format("%s. %s", getString(R.string.text_map_my_location), getString(R.string.text_map_use_location));
            new AlertDialog.Builder(this).setTitle(R.string.text_map_set_location)
                                         .setMessage(message)
                                         .setPositiveButton(android.R.string.ok, dialogClickListener)
                                         .setNegativeButton(android.R.string.no, dialogClickListener)
                                         .setCancelable(false).show();
        } else {
            if (fromMap) {
                marker = map.addMarker(new MarkerOptions().position(latLng));
            }

            finishWithLocation(latLng, name, true);
        }
    }

    /**
     * In the map case a null latLng throws before the marker is touched. In the other case the
     * field is set to null, so hasMarker turns false and the next pick adds a fresh marker without
     * asking.
     */
    private void onLocationConfirmed(boolean fromMap, LatLng latLng, CharSequence name, DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (hasMarker()) {
                if (fromMap) {
                    if (latLng == null) {
                        throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                    }
                    try {
                        marker.a.a(latLng);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } else {
                    try {
                        marker.a.s_();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }

                    marker = null;
                }
            }

            finishWithLocation(latLng, name, fromMap);
        }
    }

    /**
     * The point is returned under "location_position" as a double pair, the same key and type
     * onCreate reads, so a result can be passed back in as input. A null point adds no extra.
     */
    private void finishWithLocation(LatLng latLng, CharSequence name, boolean fromMap) {
        Intent result = new Intent();
        if (latLng != null) {
            result.putExtra("location_position", new double[]{latLng.latitude, latLng.longitude});
        }

        if (latLng != null && name != null && fromMap) {
            Logger.log(name.toString());
        }

        setResult(RESULT_AUTOCOMPLETE, result);

        // In location-manager mode a point is stored in the helper along with its source, and a
        // null point triggers a request for the device location instead.
        if (locationManagerMode) {
            if (latLng != null) {
                LocationHelper2.getInstance(getApplicationContext()).setLocation(latLng.latitude, latLng.longitude, fromMap);
            } else {
                SupportUtils.requestLocation(this);
            }
        }

        invalidateOptionsMenu();
    }


    @Override
    public final String getScreenName() {
        return "Location Activity";
    }
}
