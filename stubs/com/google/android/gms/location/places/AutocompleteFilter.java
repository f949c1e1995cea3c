// Stand-in for the Places AutocompleteFilter: the place types and country a search is limited to.
package com.google.android.gms.location.places;

import java.util.List;

public final class AutocompleteFilter {
    public static final int TYPE_FILTER_GEOCODE = 1007;

    public final List<Integer> typeFilter;
    public final String country;

    public AutocompleteFilter(int version, boolean includeQueryPredictions, List<Integer> typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    public static final class Builder {
        /** The place type. */
        public int a;
        /** The country code, or null for any. */
        public String b;
    }
}
