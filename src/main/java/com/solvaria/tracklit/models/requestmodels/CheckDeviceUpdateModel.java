/*
 * Carries device name, SIM, deviceId and Token, all empty strings by default, with UserId set to
 * -1 until it is assigned.
 */
package com.solvaria.tracklit.models.requestmodels;

public class CheckDeviceUpdateModel {

    public String devicename="";

    public String devicesim = "";

    public int UserId=-1;

    public String Token="";

    public String deviceId="";
}
