/*
 * Holds one alarm message as the server sends it, linking a device (ID, name, serial number) and a
 * user ID to message text, type, status and receive date. Every field is a String that starts
 * empty, including the two IDs, so callers must parse them before using them as numbers.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAlarmMessages implements Serializable {

    @SerializedName("DeviceID")
    public String DeviceID = "";

    @SerializedName("UserID")
    public String UserID = "";

    @SerializedName("DeviceName")
    public String DeviceName = "";

    @SerializedName("SerialNumber")
    public String SerialNumber = "";

    @SerializedName("Msg")
    public String Msg = "";

    @SerializedName("MessageType")
    public String MessageType = "";

    @SerializedName("Status")
    public String Status = "";

    @SerializedName("ReceiveDate")
    public String ReceiveDate = "";
}
