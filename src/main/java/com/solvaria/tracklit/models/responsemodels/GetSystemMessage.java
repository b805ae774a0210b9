/*
 * Gson-mapped entry of the "nonfamilydevicerequestlist" array: who made the request, the device
 * owner, the device id and IMEI, the request status and response, the request date, phone and
 * message text.
 */
package com.solvaria.tracklit.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSystemMessage implements Serializable {
/**
 * Every field defaults to an empty string, so missing keys read as ""; the key "responce" must
 * match the server's spelling exactly for that field to fill.
 */
@SerializedName("requested_by")
    public String requested_by = "";
@SerializedName("requested_by_name")
    public String requested_by_name = "";
@SerializedName("device_owner")
    public String device_owner = "";
@SerializedName("device_owner_name")
    public String device_owner_name = "";
@SerializedName("device_id")
    public String device_id = "";
@SerializedName("device_imei")
    public String device_imei = "";
@SerializedName("status")
    public String status = "";
@SerializedName("responce")
    public String responce = "";
@SerializedName("request_date")
    public String request_date = "";
@SerializedName("phone")
    public String phone = "";
@SerializedName("message")
    public String message = "";

}
