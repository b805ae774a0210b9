/*
 * A smaller device record holding only ID, serial number, name, cell phone and expiry; every field
 * is a String that starts empty, and the keys match the first five of GetDevices.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDevicesInfo implements Serializable {

    @SerializedName("DeviceID")
    public String DeviceID = "";

    @SerializedName("SerialNumber")
    public String SerialNumber = "";

    @SerializedName("DeviceName")
    public String DeviceName = "";

    @SerializedName("CellPhone")
    public String CellPhone = "";

    @SerializedName("ExpireByUser")
    public String ExpireByUser = "";
}
