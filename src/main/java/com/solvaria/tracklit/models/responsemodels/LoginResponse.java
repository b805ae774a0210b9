/*
 * Plain serializable holder of device, position, login and geofence fields with no key
 * annotations, so any Gson mapping of it must use the Java field names exactly as written.
 */
package com.solvaria.tracklit.models.responsemodels;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public String devicesim;
    /**
     * status starts as "1"; geofenceid is declared on the same line and starts null.
     */
    public String status = "1",geofenceid;
    public Boolean InUse = false;
    public  boolean isUpdate = false;
    public String devicename;
    public String device_id;
    public String message;
    public String code;
    public String lat;
    public String lng;
    public String logtime;
    public String speed;
    public String subdate;
    public String address;
    /**
     * Radious is a String and radious a separate double starting at 100; Java tells them apart by
     * case.
     */
    public String Radious;
    public double radious = 100;
    /**
     * Both coordinates start at 0.0 until set.
     */
    public double lati = 0.0,lngi = 0.0;
    public String calculation;
    public String userid , devicecount,passcode;
    public String distance,center;
    public String GeoFenceID;
    public String GeoFenceName;
    public String GeoFenceAddress;
    public String GeoFenceType;
    public String GeoFenceStatus;
    public String GeoFenceIsInclusion;
    public String GeoFenceCoordinates;
}
