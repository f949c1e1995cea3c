// Stand-in for the Maps UiSettings: the settings live in its delegate `a`.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.h;

public final class UiSettings {
    public final h a;

    UiSettings(h delegate) {
        a = delegate;
    }
}
