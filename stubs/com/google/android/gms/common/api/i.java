// Stand-in for the Play services Result interface, under the short name the app calls.
package com.google.android.gms.common.api;

public interface i {
}
