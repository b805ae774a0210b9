/*
 * A response carrying one GetClassTime object from the classtimedata key, or null when that key is
 * absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetClassTimeSettingModel extends BaseResponse {

    @SerializedName("classtimedata")
    public GetClassTime data;


}
