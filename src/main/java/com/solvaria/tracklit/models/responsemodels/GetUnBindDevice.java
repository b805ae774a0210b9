/*
 * Extends BaseResponse and adds the "device_id" key, mapped to deviceid and empty by default.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetUnBindDevice extends BaseResponse{
    @SerializedName("device_id")
    public String deviceid = "";
}
