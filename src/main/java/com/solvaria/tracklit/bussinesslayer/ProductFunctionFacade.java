package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.ServicesUpdated;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

/**
 * Gate in front of ServicesUpdated for device operations. Each call either starts the request or,
 * with no network, answers the listener at once with an error response. Arguments are passed on
 * unchecked, so null or empty values reach the service as given.
 */
public class ProductFunctionFacade {
    /**
     * Online, the outcome reaches iResponseListner through ServicesUpdated. Offline,
     * iResponseListner gets a response with status -100 on the calling thread before this method
     * returns, so a null listener throws here.
     */
    public void UnBindDevice(String token, String userId, String deviceId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, 700).GetUnBindDevice(token, userId, deviceId);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            // The offline response uses the same 700 that the service is built with, so both paths
            // report under one value.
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

    /**
     * This is the same request and the same 700 as UserFacade.GetDeviceInformation. It has the
     * same online/offline split as UnBindDevice.
     */
    public void GetDeviceInformation(String token, String deviceId, String userId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, 700).GetDeviceInformation(token, deviceId, userId);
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

    /**
     * deviceId names the device whose image is removed for this user.
     */
    public void GetDeviceImageDelete(String token, String userId, String deviceId, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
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

    /**
     * The facade method name differs from the service call. The six strings are handed over in
     * this exact order, so reordering parameters here changes what the service receives.
     */
    public void GetUpDateDeviceInform(String token,String userId ,String deviceId,String deviceName,String deviceSim,String gender, IResponseListnerUpdated iResponseListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListner, 700).GetUpdateDeviceInformation(token,userId,deviceId,deviceName,deviceSim,gender);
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
}
