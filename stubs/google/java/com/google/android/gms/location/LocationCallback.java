// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): told of new fixes.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
