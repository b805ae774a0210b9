/*
 * Holds username, email and token strings, and each one starts as an empty string.
 */
package com.solvaria.tracklit.models.requestmodels;

public class ForgotPasswordModel {

    public String username = "";
    public String email = "";
    public String token = "";

}
