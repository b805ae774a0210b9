package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class RegisterDevice  extends BaseResponse {
  @SerializedName("device_id")
  public String device_id = "";
  @SerializedName("device_type")
  public String device_type = "";
}
