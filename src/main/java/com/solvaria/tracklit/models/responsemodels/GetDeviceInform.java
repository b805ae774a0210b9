/*
 * Holds the detail record for one device: ID, serial number, name, phone, expiry, avatar, disabled
 * flag, type, online state and gender. Unlike GetDevices, Disabled and is_online are strings here,
 * so the same JSON keys parse as text instead of ints.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDeviceInform implements Serializable {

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

    @SerializedName("AvatarImage")
    public String AvatarImage = "";

    @SerializedName("Disabled")
    public String Disabled = "";

    @SerializedName("DeviceType")
    public String DeviceType = "";

    @SerializedName("is_online")
    public String is_online = "";

    @SerializedName("Gender")
    public String Gender = "";
}
