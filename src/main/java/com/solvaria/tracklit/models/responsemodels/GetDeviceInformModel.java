/*
 * A response wrapping one GetDeviceInform from data; it has the same shape as GetDeiceInfoModel.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetDeviceInformModel extends BaseResponse {
    @SerializedName("data")
    public GetDeviceInform data;
}
