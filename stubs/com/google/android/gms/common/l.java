// Stand-in for Play services' GooglePlayServicesRepairableException, under the short name the app calls.
package com.google.android.gms.common;

public final class l extends Exception {
}
