/*
 * Holds one geofence as the server lists it, with ID, name, type, coordinates, address, inclusion
 * flag and status all as strings.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetGeoFenceList implements Serializable {

    @SerializedName("GeoFenceID")
    public String GeoFenceID = "";

    @SerializedName("GeoFenceName")
    public String GeoFenceName = "";

    @SerializedName("GeoFenceType")
    public String GeoFenceType = "";

    @SerializedName("GeoFenceCoordinates")
    public String GeoFenceCoordinates = "";

    @SerializedName("GeoFenceAddress")
    public String GeoFenceAddress = "";

    @SerializedName("GeoFenceIsInclusion")
    public String GeoFenceIsInclusion = "";

    @SerializedName("GeoFenceStatus")
    public String GeoFenceStatus = "";

    /**
     * Both Gson and Java serialization skip transient fields, so these hold only local working
     * state; radious starts at 100.00, lati and lngi at 0.0, and lat and lng empty.
     */
    public transient String device_id;

    public transient boolean isUpdate=false;
    public transient double lati=0.0;
    public transient double lngi=0.0;
    public transient double radious=100.00;
    public transient String lat = "";
    public transient String lng = "";
}
