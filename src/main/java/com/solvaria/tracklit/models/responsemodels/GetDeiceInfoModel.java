/*
 * A response with one GetDeviceInform object under data; its shape is the same as
 * GetDeviceInformModel.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetDeiceInfoModel extends BaseResponse {
    @SerializedName("data")
    public GetDeviceInform data;
}
