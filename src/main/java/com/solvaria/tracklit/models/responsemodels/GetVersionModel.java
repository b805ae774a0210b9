/*
 * Gson wrapper reading "app_version" into GetVersion; the field is null when absent.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetVersionModel extends BaseResponse {
 @SerializedName("app_version")
 public GetVersion data;
}
