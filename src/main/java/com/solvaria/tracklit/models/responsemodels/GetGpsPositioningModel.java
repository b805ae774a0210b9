/*
 * A response carrying one GetGpsPositioning object from the positioningtimedata key.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetGpsPositioningModel extends BaseResponse {

    @SerializedName("positioningtimedata")
    public GetGpsPositioning data;


}
