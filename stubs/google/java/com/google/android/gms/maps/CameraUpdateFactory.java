// Stand-in for Google Maps (needs the Google Play services app, which can't be had): makes camera moves, fitting bounds in Web Mercator.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MAX_ZOOM = 21;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((from, w, h) -> position);
    }

    /** The highest zoom at which the bounds fit the map's view less the padding on each side, looking straight down. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((from, w, h) -> {
            if (w == 0 || h == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double south = Projection.mercatorY(bounds.southwest.latitude);
            double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360 * Projection.TILE;
            double spanY = (south - north) * Projection.TILE;
            double zoom = Math.min(log2(Math.max(1, w - 2 * padding) / spanX), log2(Math.max(1, h - 2 * padding) / spanY));
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            return new CameraPosition(centre, (float) Math.max(0, Math.min(MAX_ZOOM, zoom)), 0, 0);
        });
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
