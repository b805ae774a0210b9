// Stand-in for the fused location provider (needs the Google Play services app, which can't be had): whether fixes can be had (never sent here: the phone's provider says nothing of it).
package com.google.android.gms.location;

public final class LocationAvailability {
    private LocationAvailability() {
    }
}
