/*
 * Plain request body; Gson serializes its fields as the JSON posted to applogin.
 */
package com.solvaria.tracklit.models.webrequests;

public class LoginRequest {

    public String apptype;
    public String loginname;
    public String password;
    public String token;
}
