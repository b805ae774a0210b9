/*
 * Carries user id, IMEI and token strings, which are all null until assigned.
 */
package com.solvaria.tracklit.models.requestmodels;

public class CheckDeviceModel {

    public String userid;


    public  String  imei;

    public String token;

}
