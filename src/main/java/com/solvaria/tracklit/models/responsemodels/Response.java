/*
 * Plain result holder pairing an error code and method id with status strings, an error flag and
 * an untyped model object. setError picks the flag value by status code, and getMessage prefers
 * errorMessage over message.
 */
package com.solvaria.tracklit.models.responsemodels;

import android.text.TextUtils;

public class Response {
    public String status, errorMessage, message,userid,passcode,devicecount,code;
    public int Method;

    public int Error_Code;
    public boolean isError;
    public boolean didError;
    public Object model;


    /**
     * Sets isError explicitly; the two-argument form below leaves it false.
     */
    public Response(int error_code, int method, boolean isError) {
        Error_Code = error_code;
        this.isError = isError;
        Method = method;
    }

    public Response(int error_code, int method) {
        Error_Code = error_code;
        Method = method;
    }

    /**
     * Codes 100, 106, 109, 112 and 116 take error and any other code takes defaultError; for
     * example setError(true, false, 106) clears isError while setError(true, false, 200) sets it.
     */
    public void setError(boolean defaultError, boolean error, int statusCode) {
        switch (statusCode) {
            case 100:
            case 106:
            case 112:
            case 109:
            case 116:
                isError = error;
                break;
            default:
                isError = defaultError;
                break;

        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so message is returned whenever errorMessage is
     * null or empty; message has no initializer and may itself be null.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(errorMessage)) {
            return message;
        } else {
            return errorMessage;
        }
    }
}
