// Stand-in for the Play services Result interface.
package com.google.android.gms.common.api;

public interface Result {
}
