/*
 * Carries user id, device id and token as strings, and all three are empty by default.
 */
package com.solvaria.tracklit.models.requestmodels;

public class SOSModel {

    public String userid = "";
    public String deviceid = "";
    public String token = "";


}
