/*
 * Routes device calls to ServicesUpdated, but only after a network check. Each method asks
 * NetworkUtils.isNetworkAvailable. With a connection, it creates a new ServicesUpdated bound to
 * the caller's listener and an int tag, then calls one service method with its strings in the
 * order they arrived. Without one, it builds a ResponseModel carrying ErrorCode.INTERNET_ERROR and
 * the same tag, and passes it to the listener's getResponse before returning. The class has no
 * fields, so nothing is shared between calls and they may come in any order.
 */
package com.solvaria.tracklit.bussinesslayer;

import android.content.Context;

import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.serviceslayer.ServicesUpdated;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.NetworkUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;
import com.solvaria.tracklit.utils.utility.Methods;

public class DeviceFacade {

    /**
     * Registers the device with the given IMEI for userId. No request is built when the network is
     * unavailable.
     */
    public void AddDevice(String token, String userId, String imei, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        // A new ServicesUpdated is made per request, so each request holds only its own listener
        // and tag, and two requests in flight never share a service object.
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListnerUpdated, Methods.ADDDEVICE).RegisterDevice(token, userId, imei);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The offline reply reaches getResponse synchronously, inside AddDevice itself. A
                // caller that sets up state after calling must expect the listener may already
                // have run by then.
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.ADDDEVICE, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, Methods.ADDDEVICE, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);
            }
        }
    }

    /**
     * Sends a device request. requestedBy, deviceId, phone and message go to
     * ServicesUpdated.RequestDevice right after token, in that order. Every one is a String, so a
     * swapped pair still compiles.
     */
    public void RequestDevice(String token, String requestedBy, String deviceId, String phone, String message, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListnerUpdated, Methods.REQUESTDEVICE).RequestDevice(token, requestedBy, deviceId, phone, message);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The offline result uses Methods.REQUESTDEVICE, the same value the online path
                // gives ServicesUpdated, so the reply carries one tag whichever branch runs.
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.REQUESTDEVICE, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, Methods.REQUESTDEVICE, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);
            }
        }
    }

    /**
     * Fetches the system messages of userId.
     */
    public void SystemMessageList(String token, String userId, IResponseListnerUpdated iResponseListnerUpdated, Context context) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // This method and SystemMessageStatus both use the literal 201, not a Methods
            // constant, for the service and for the offline ResponseModel.
            new ServicesUpdated(iResponseListnerUpdated, 201).SystemMessageList(token, userId);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 201, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 201, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);
            }
        }
    }

    /**
     * Changes the status of one system message. requestedBy, deviceOwner and deviceId are
     * forwarded unchanged, along with the status.
     */
    public void SystemMessageStatus(String token, String requestedBy, String deviceOwner, String deviceId, String status, IResponseListnerUpdated iResponseListnerUpdated, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            new ServicesUpdated(iResponseListnerUpdated, 201).SystemMessagestatus(token, requestedBy, deviceOwner, deviceId, status);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // Same 201 as SystemMessageList, so a listener shared by the two receives an
                // identical tag from either offline failure.
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, 201, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, 201, true);
                responseModel.isError = false;
                responseModel.message = "OfflineLogin";
                iResponseListnerUpdated.getResponse(responseModel);
            }
        }
    }

    /**
     * Unlike the other methods here, this one also hands a SingleChoiceSelectListner to the
     * ServicesUpdated constructor. The offline path calls only iResponseListnerUpdated and never
     * touches singleChoiceSelectListner.
     */
    public void GetUpDateDeviceInformation(String token, String userId, String deviceId, String deviceName, String deviceSim, String gender, IResponseListnerUpdated iResponseListnerUpdated, SingleChoiceSelectListner singleChoiceSelectListner, Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Tag 700 is separate from the other device calls. The device name, SIM and gender all
            // travel as strings, in this order.
            new ServicesUpdated(iResponseListnerUpdated, singleChoiceSelectListner, Methods.UPDATEDEVICEINFORMATION).GetUpdateDeviceInformation(token, userId, deviceId, deviceName, deviceSim, gender);

        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ResponseModel responseModel = new ResponseModel(ErrorCode.INTERNET_ERROR, Methods.UPDATEDEVICEINFORMATION, true);
                responseModel.errorMessage = "Internet is not connected.";
                iResponseListnerUpdated.getResponse(responseModel);
            } else {
                ResponseModel responseModel = new ResponseModel(200, Methods.UPDATEDEVICEINFORMATION, true);
                responseModel.isError = false;
                responseModel.message = "Error";
                iResponseListnerUpdated.getResponse(responseModel);
            }
        }
    }
}
