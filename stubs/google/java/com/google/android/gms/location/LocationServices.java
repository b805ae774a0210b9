// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): hands out the location clients.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    /** Named to GoogleApiClient.Builder.addApi. */
    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
