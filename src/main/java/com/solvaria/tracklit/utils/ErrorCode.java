/*
 * Integer status codes, partly matching HTTP statuses. Some values repeat, so a switch or equality
 * test cannot tell apart 404 LOCATION_NOT_FOUND from NOTFOUND_ERROR, or 500 SERVER_ERROR from
 * GPS_ERROR.
 */
package com.solvaria.tracklit.utils;

public class ErrorCode {

    public final static int OK = 200;
    public final static int OFFLINE_LOGIN = 1000;
    public final static int UNAUTHORIZED_ACCESS = 401;
    public final static int LOCATION_NOT_FOUND = 404;
    public final static int NOTFOUND_ERROR = 404;
    public final static int SERVER_ERROR = 500;
    public final static int INTERNET_ERROR = -100;
    public final static int Count_Null = -111;
    public final static int Invalid_Cast = -121;
    public final static int DUPLICACY_ERROR = 0;
    public final static int DB_ERROR = -200;
    public final static int GPS_ERROR = 500;
    public final static int UNPROCESSEDENTITY = 422;
}
