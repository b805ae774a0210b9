/*
 * Wraps four device requests (unbinding, device information, device image deletion and device
 * detail updates), each behind one network check. With a connection, a method builds a fresh
 * ServicesUpdated bound to the caller's listener and a request tag, then makes one request through
 * it, so the facade keeps no state between calls. Without a connection, the method calls the
 * listener at once with an error ResponseModel that carries the same tag. Callers therefore handle
 * the reply in the listener, never through a return value.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.ServicesUpdated;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.utility.Methods;

public class ProductFunctionFacade {
    /**
     * Methods.UNBINDDEVICE tags both the service and the offline error model, so one listener
     * branch can take either reply for the unbind request.
     */
    public void UnBindDevice(String token, String userId, String deviceId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, Methods.UNBINDDEVICE).GetUnBindDevice(token, userId, deviceId);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            // Offline, the listener runs synchronously before this method returns. With no
            // connection, for example, it receives code ErrorCode.INTERNET_ERROR, tag
            // Methods.UNBINDDEVICE and errorMessage "Internet is not connected.".
            ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.UNBINDDEVICE, true);
            responseData.errorMessage = "Internet is not connected.";
            iResponseListner.getResponse(responseData);
        } else {
            ResponseModel responseData = new ResponseModel(200, Methods.UNBINDDEVICE, true);
            responseData.isError = false;
            responseData.message = "Error";
            iResponseListner.getResponse(responseData);
        }
    }

    /**
     * Arguments are forwarded as token, deviceId, userId, which puts deviceId before userId, the
     * reverse of UnBindDevice. All three are Strings, so a swap at a call site still compiles.
     */
    public void GetDeviceInformation(String token, String deviceId, String userId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, Methods.DEVICEINFORMATION).GetDeviceInformation(token, deviceId, userId);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.DEVICEINFORMATION, true);
            responseData.errorMessage = "Internet is not connected.";
            iResponseListner.getResponse(responseData);
        } else {
            ResponseModel responseData = new ResponseModel(200, Methods.DEVICEINFORMATION, true);
            responseData.isError = false;
            responseData.message = "Error";
            iResponseListner.getResponse(responseData);
        }
    }

    /**
     * deviceId names the device whose image is removed for this user.
     */
    public void GetDeviceImageDelete(String token, String userId, String deviceId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The tag here is the literal 700 instead of a Methods constant, and the offline model
            // below uses the same 700 so both replies match.
            new ServicesUpdated(iResponseListner, 700).GetDeviceImageDelete(token, userId, deviceId);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, 700, true);
            responseData.errorMessage = "Internet is not connected.";
            iResponseListner.getResponse(responseData);
        } else {
            ResponseModel responseData = new ResponseModel(200, 700, true);
            responseData.isError = false;
            responseData.message = "Error";
            iResponseListner.getResponse(responseData);
        }
    }

    public void GetUpDateDeviceInform(String token,String userId ,String deviceId,String deviceName,String deviceSim,String gender, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // All six strings go to GetUpdateDeviceInformation unchanged and in declaration order;
            // deviceSim and gender are not checked here.
            new ServicesUpdated(iResponseListner, Methods.UPDATEDEVICEINFORMATION).GetUpdateDeviceInformation(token,userId,deviceId,deviceName,deviceSim,gender);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            ResponseModel responseData = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.UPDATEDEVICEINFORMATION, true);
            responseData.errorMessage = "Internet is not connected.";
            iResponseListner.getResponse(responseData);
        } else {
            ResponseModel responseData = new ResponseModel(200, Methods.UPDATEDEVICEINFORMATION, true);
            responseData.isError = false;
            responseData.message = "Error";
            iResponseListner.getResponse(responseData);
        }
    }
}
