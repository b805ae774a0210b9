/*
 * Declares the app's custom MAPS_RECEIVE permission name as a string constant.
 */
package com.solvaria.tracklit;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.solvaria.tracklit.permission.MAPS_RECEIVE";
    }
}
