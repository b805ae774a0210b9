/*
 * Gson wrapper reading "whitelistdata" into GetWhiteListNumber; null if that key is missing.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class GetWhiteListNumberModel extends BaseResponse {
@SerializedName("whitelistdata")
public GetWhiteListNumber data;
}
