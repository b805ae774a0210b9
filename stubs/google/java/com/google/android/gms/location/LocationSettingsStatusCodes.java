// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): the settings check's own failure code.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    /** The settings can't be changed to meet the request: here, the phone has no GPS provider. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
