package com.solvaria.tracklit.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Same as CalenderUtils.getInt: null, empty or non-numeric text gives 0.
     */
    public static int getInt(String value) {
        return CalenderUtils.getInt(value);
    }

    /**
     * Null, empty or non-numeric text gives 0.
     */
    public static double getDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * First address line for the coordinates. Slow, so call it off the UI thread. Bad coordinates,
     * no result or a lookup failure give "".
     */
    public static String getAddress(Context context, String lat, String lng) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(lat), Double.parseDouble(lng), 1);
            String address = addresses.get(0).getAddressLine(0);
            return address == null ? "" : address;
        } catch (Exception e) {
            return "";
        }
    }
}
