// Plain stand-in for Google Maps (play-services-maps), written from the app's calls.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Nothing to load: the stand-in map needs no Google Play services.
     */
    public static void initialize(Context context) {
    }
}
