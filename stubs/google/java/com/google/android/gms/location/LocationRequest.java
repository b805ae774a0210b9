// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): how often, how many and how exact; served from the phone's GPS provider.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.function.Consumer;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 60 * 60 * 1000;
    long fastestInterval = interval / 6;
    int numUpdates = Integer.MAX_VALUE;
    /** Every priority is served by the GPS provider here. */
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        if (fastestInterval > millis) fastestInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }

    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    /** Asks the GPS provider for fixes and hands each to deliver; stops on its own after numUpdates. */
    android.location.LocationListener start(final LocationManager manager, Looper looper, final Consumer<Location> deliver) {
        android.location.LocationListener listener = new android.location.LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (++delivered >= numUpdates) manager.removeUpdates(this);
                deliver.accept(location);
            }
        };
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, fastestInterval, 0, listener, looper);
        return listener;
    }
}
