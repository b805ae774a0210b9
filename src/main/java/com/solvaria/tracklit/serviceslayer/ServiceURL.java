/*
 * Holds base URLs as public, reassignable static strings; API_URL ends in "/", as RestService's
 * Retrofit base requires.
 */
package com.solvaria.tracklit.serviceslayer;

public class ServiceURL{

    public static String API_URL = "https://gps.example/gps/myapi/";
    public static String API_URL_IMAGE = "https://staging.example//isecuro//deviceimages//64_1564134820.jpg";
 public static String API_URL_PUSH = "https://gps.example/gps/myapi/apppushid";

}
