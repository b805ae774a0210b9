/*
 * Posts token, userid and deviceid as JSON to GetAddedGeofenceLists and lets Retrofit turn the
 * reply into a GetGeoFenceListModel. Each path (success, HTTP error, network failure, or an
 * exception while sending) hides the loader first and then calls the inherited
 * sendResponseInListner once. Hiding first lets a listener show the loader again for a follow-up
 * request.
 */
package com.solvaria.tracklit.serviceslayer;

import com.solvaria.tracklit.models.responsemodels.GetGeoFenceListModel;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The geofence list as a ResponseModel, for IResponseListnerUpdated callers: data holds the
 * ArrayList of GetGeoFenceList from "geolist" (null when the key is absent).
 */
public class ServicesGeoFence extends ServicesUpdated {

    public ServicesGeoFence(IResponseListnerUpdated responseListener, int mMethod) {
        super(responseListener, mMethod);
    }

    /**
     * Returns at once. enqueue runs the request off the main thread and the result arrives through
     * the callback below.
     */
    public void GeoFaceList(String token, String userid, String deviceid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put drops a key whose value is null, so a null id is simply absent from
            // the body.
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
            } catch (JSONException e) {
                // The failure is only logged, and the request still goes out with the keys added
                // so far.
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            apiInterface.GetAddedGeofenceLists(requestBody).enqueue(new Callback<GetGeoFenceListModel>() {
                @Override
                public void onResponse(Call<GetGeoFenceListModel> call, Response<GetGeoFenceListModel> response) {
                    LoaderUtils.HideLoader();
                    // Both checks are needed. A 2xx with no body falls to the switch, where code
                    // 200 hits default and is reported as 500.
                    if (response.body() != null && response.isSuccessful()) {
                        GetGeoFenceListModel geoFenceList = response.body();
                        ResponseModel response_GeoFenceList = new ResponseModel();
                        response_GeoFenceList.status = geoFenceList.status;
                        response_GeoFenceList.code = geoFenceList.code;
                        response_GeoFenceList.message = geoFenceList.message;
                        response_GeoFenceList.data = geoFenceList.data;
                        // The envelope fields are copied one to one, and data keeps the list
                        // object from the parsed body.
                        sendResponseInListner(response_GeoFenceList, response_GeoFenceList.code + "", 200);
                    } else {
                        // 404 and 422 keep their own code. Any other status, such as 401 or 503,
                        // is reported as 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetGeoFenceListModel> call, Throwable t) {
                    // Retrofit also routes a body its converter cannot read here, as well as no
                    // network and timeouts.
                    LoaderUtils.HideLoader();
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                }
            });
        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }
}
