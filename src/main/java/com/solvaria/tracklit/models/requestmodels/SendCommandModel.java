/*
 * Points to one device by DeviceId, which is -1 until set, and carries a Token string.
 */
package com.solvaria.tracklit.models.requestmodels;

public class SendCommandModel {

    public int DeviceId= -1;

    public String Token = "";

}
