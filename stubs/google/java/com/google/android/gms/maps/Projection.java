// Stand-in for Google Maps (needs the Google Play services app, which can't be had): what the camera sees, in Web Mercator.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    /** Width of the whole world at zoom 0, in dp. */
    static final double TILE = 256;

    private final CameraPosition camera;
    private final int widthDp, heightDp;

    Projection(CameraPosition camera, int widthDp, int heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The region the view shows, tilt and bearing left aside. */
    public VisibleRegion getVisibleRegion() {
        double world = TILE * Math.pow(2, camera.zoom);
        double halfX = widthDp / 2.0 / world, halfY = heightDp / 2.0 / world;
        double x = (camera.target.longitude + 180) / 360, y = mercatorY(camera.target.latitude);
        return new VisibleRegion(new LatLngBounds(
                new LatLng(latitude(y + halfY), (x - halfX) * 360 - 180),
                new LatLng(latitude(y - halfY), (x + halfX) * 360 - 180)));
    }

    /** 0 at the top of the world, 1 at the bottom. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh((0.5 - mercatorY) * 2 * Math.PI)));
    }
}
