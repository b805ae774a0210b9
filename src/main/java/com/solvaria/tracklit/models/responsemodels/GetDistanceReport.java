/*
 * Holds one point of a distance report, read from the Latitude, Longitude, ServerTime and Distance
 * keys.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDistanceReport implements Serializable {

    @SerializedName("Latitude")
    public String Latitude = "";
    @SerializedName("Longitude")
    public String Longitude = "";
    @SerializedName("ServerTime")
    public String ServerTime = "";
    @SerializedName("Distance")
    public String Distance = "";

    /**
     * Gson matches these unannotated fields by their own names; distance and Distance differ only
     * in case, so they bind to two different JSON keys.
     */
    public String distance;
    public String address = "";
    public String server_dateTime;
    public String id = "";

}
