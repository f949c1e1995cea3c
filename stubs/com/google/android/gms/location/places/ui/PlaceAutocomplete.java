// Stand-in for the Places PlaceAutocomplete. Without Play services nothing answers the search
// intent. A search screen answers with RESULT_OK and the extras "place_name" (String) and
// "place_lat_lng" (double[] {latitude, longitude}), or with result code 2 and "status_code" (int)
// and "status_message" (String).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;

    private PlaceAutocomplete() {
    }

    /** The place in a search result, or null. */
    public static Place getPlace(Context context, Intent data) {
        if (data == null || data.getDoubleArrayExtra("place_lat_lng") == null) {
            return null;
        }
        double[] latLng = data.getDoubleArrayExtra("place_lat_lng");
        LatLng position = new LatLng(latLng[0], latLng[1]);
        String name = data.getStringExtra("place_name");
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public LatLng getLatLng() {
                return position;
            }
        };
    }

    /** The status of a failed search. */
    public static Status getStatus(Context context, Intent data) {
        if (data == null) {
            return new Status(13, null);
        }
        return new Status(data.getIntExtra("status_code", 13), data.getStringExtra("status_message"));
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE")
                .setPackage("com.google.android.gms");

        /** mode: MODE_FULLSCREEN, or 2 for an overlay. */
        public IntentBuilder(int mode) {
            intent.putExtra("mode", mode);
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            intent.putIntegerArrayListExtra("type_filter", new ArrayList<>(filter.typeFilter));
            intent.putExtra("country", filter.country);
            return this;
        }

        /** The intent that opens the search screen. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(intent);
        }
    }
}
