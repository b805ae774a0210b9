// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): the older entry point, through a GoogleApiClient, to the phone's LocationManager.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** The phone's last GPS fix, or null when there is none. */
    public Location getLastLocation(GoogleApiClient client) {
        return client.getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /** Fixes come on the main thread until the client disconnects. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        client.keepUntilDisconnect(request.start(client.getLocationManager(), Looper.getMainLooper(), listener::onLocationChanged));
    }
}
