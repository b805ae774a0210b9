/*
 * Collects registration strings, all empty at first; password and confirmpassword are separate
 * fields, and nothing here compares them.
 */
package com.solvaria.tracklit.models.requestmodels;

public class RegisterModel {

    public String username = "";
    public String password = "";
    public String token = "";
    public String confirmpassword = "";
    public String email = "";
    public String mobile = "";


}
