// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): the answer when the settings meet the requests.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
