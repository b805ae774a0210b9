// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): told of each new fix.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
