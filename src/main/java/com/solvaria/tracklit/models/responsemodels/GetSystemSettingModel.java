/*
 * Gson wrapper reading "systemsettingdata" into GetSystemSetting; null if that key is missing.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetSystemSettingModel extends BaseResponse{
    @SerializedName("systemsettingdata")
    public GetSystemSetting data;
}
