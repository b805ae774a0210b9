package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One device's current position from currentcoordinates, with the same keys as an
 * allcurrentcoordinates element (GetCoordinates).
 */
public class GetLocation implements Serializable {

    @SerializedName("deviceid")
    public String deviceid = "";

    @SerializedName("imei")
    public String imei = "";

    @SerializedName("devicename")
    public String devicename = "";

    @SerializedName("lat")
    public String lat = "";

    @SerializedName("lng")
    public String lng = "";

    @SerializedName("address")
    public String address = "";

    @SerializedName("subdate")
    public String subdate = "";

    @SerializedName("deviceimg")
    public String deviceimg = "";

    @SerializedName("speed")
    public String speed = "";

    @SerializedName("battery_status")
    public String battery_status = "";

    /**
     * An int like GetCoordinates.is_online: a non-numeric value fails the whole parse.
     */
    @SerializedName("is_online")
    public int is_online;

    @SerializedName("disabled")
    public String disabled = "";

    @SerializedName("device_sim")
    public String device_sim = "";

    @SerializedName("data_type")
    public String data_type = "";

    @SerializedName("device_type")
    public String device_type = "";

}
