/*
 * Holds one entry of the device list, with string identity fields and two int flags, Disabled and
 * is_online.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDevices implements Serializable {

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

    /**
     * Both int flags are 0 when their keys are missing; Gson accepts a number or numeric string
     * for them and fails the parse on other text.
     */
    @SerializedName("Disabled")
    public int Disabled;

    @SerializedName("DeviceType")
    public String DeviceType = "";

    @SerializedName("is_online")
    public int is_online;

}
