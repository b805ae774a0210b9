/*
 * A response in which Gson reads the devicelist array into data as GetDevices entries.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetDeviceListModel extends BaseResponse {
    @SerializedName("devicelist")
    public ArrayList<GetDevices> data;

}
