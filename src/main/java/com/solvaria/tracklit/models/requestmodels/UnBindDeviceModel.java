/*
 * Holds UserId (default -1), Token and DeviceId; unlike SendCommandModel, DeviceId here is a
 * String.
 */
package com.solvaria.tracklit.models.requestmodels;

public class UnBindDeviceModel {

    public int UserId=-1;

    public String Token="";

    public String DeviceId="";
}
