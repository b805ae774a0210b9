// Stand-in for Google Maps (needs the Google Play services app, which can't be had): a camera move, applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition from, int widthDp, int heightDp);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
