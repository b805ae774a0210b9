/*
 * Extends BaseResponse with the device's id, SIM, name, IMEI and image, read from flat top-level
 * keys rather than a nested object.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetUpdateDeviceInform extends BaseResponse{
    /**
     * Strings default to empty, so a key the server omits reads as "".
     */
    @SerializedName("deviceid") public String deviceid = "";
    @SerializedName("devicesim") public String devicesim = "";
    @SerializedName("devicename") public String devicename = "";
    @SerializedName("deviceimei") public String deviceimei = "";
    @SerializedName("deviceimage") public String deviceimage = "";

}
