// Stand-in for Play services' GooglePlayServicesNotAvailableException, under the short name the app calls.
package com.google.android.gms.common;

public final class k extends Exception {
}
