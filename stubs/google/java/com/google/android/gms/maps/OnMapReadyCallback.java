// Stand-in for Google Maps (needs the Google Play services app, which can't be had): told when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
