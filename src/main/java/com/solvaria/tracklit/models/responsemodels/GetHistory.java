/*
 * Gson-mapped record for one history entry: position, device IMEI, address, log time, battery
 * status, total distance and speed, all kept as strings.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetHistory implements Serializable {
  /**
   * Every field starts as an empty string, so a key missing from the JSON reads as "" rather than
   * null; numeric values such as coordinates need parsing by the caller.
   */
  @SerializedName("lat")
    public String  latitude = "";
  @SerializedName("lng")
    public String longitude = "";
  @SerializedName("imei")
    public String imei = "";
  @SerializedName("address")
    public String address = "";
  @SerializedName("logtime")
    public String logtime = "";
  @SerializedName("battery_status")
    public String battery_status = "";
  @SerializedName("total_distance")
    public String total_distance = "";
  @SerializedName("speed")
    public String speed = "";
}
