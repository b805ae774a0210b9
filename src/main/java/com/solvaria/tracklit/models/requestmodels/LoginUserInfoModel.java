/*
 * Has the same State, LoginType and AccessToken shape as LoginDeviceInfoModel, but its Item is a
 * UserInfoModel.
 */
package com.solvaria.tracklit.models.requestmodels;

public class LoginUserInfoModel {

    public int State = -1;

    public int LoginType= -1;

    public String AccessToken = "";

    public UserInfoModel Item;
}
