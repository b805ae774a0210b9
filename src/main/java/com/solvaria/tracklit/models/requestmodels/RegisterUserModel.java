/*
 * Wraps a single UserInfoModel in the field User, which is null until assigned.
 */
package com.solvaria.tracklit.models.requestmodels;

public class RegisterUserModel {

    public UserInfoModel User;
}
