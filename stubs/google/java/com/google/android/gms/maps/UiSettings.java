// Stand-in for Google Maps (needs the Google Play services app, which can't be had): the map's control switches, kept only.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean zoomControls, mapToolbar = true, rotateGestures = true, compass = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }
}
