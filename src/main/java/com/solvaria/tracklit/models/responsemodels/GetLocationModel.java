/*
 * Gson wrapper for the "data" object; the field is null when that key is absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetLocationModel extends BaseResponse {
@SerializedName("data")
public GetLocation data;
}
