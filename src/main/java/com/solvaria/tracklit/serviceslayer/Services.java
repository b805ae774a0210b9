package com.solvaria.tracklit.serviceslayer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Geofence calls. Every reply is the envelope plus geofenceid and geolist, the device's full
 * geofence list, and reaches responseListener once as a LoginResponse (status, code, message,
 * geofenceid) with the list parsed into LoginResponse items. The list is never null. A failed call
 * (HTTP error, no network, unreadable body) arrives with code "ERROR", the error text as message
 * and an empty list.
 */
public class Services {
    public ApiInterface apiInterface;
    /**
     * May be null. Results are then dropped in sendResponseInListner.
     */
    public IResponseListner responseListener;
    /**
     * Kept for the caller; no geofence call uses it.
     */
    public SingleChoiceSelectListner singleChoiceSelectListner;
    /**
     * LoginResponse has no Method field, so this tag is not passed on.
     */
    public int mMethod;
    public Gson gson;

    /**
     * ServicesUpdated's HTTP stack, built against ServiceURL.API_URL.
     */
    public Services(IResponseListner responseListener, SingleChoiceSelectListner singleChoiceSelectListner, int mMethod) {
        this.mMethod = mMethod;
        this.responseListener = responseListener;
        this.singleChoiceSelectListner = singleChoiceSelectListner;

        apiInterface = ServicesUpdated.createApiInterface();
        gson = new Gson();
    }

    /**
     * Single exit for every outcome, also of the facades' offline answer. Anything but 200 marks
     * the response "ERROR" with the message ("Server error" for an empty 500 message).
     */
    public void sendResponseInListner(LoginResponse response, ArrayList<LoginResponse> items, String message, int errorCode) {
        if (response == null)
            response = new LoginResponse();
        if (errorCode != 200) {
            response.code = "ERROR";
            response.message = TextUtils.isEmpty(message) && errorCode == 500 ? "Server error" : message;
        }
        if (items == null)
            items = new ArrayList<>();
        if (responseListener != null) {
            responseListener.getResponse(response, items);
        }
    }

    /**
     * Adds a geofence centred on loginResponse.lat/lng. Its status is left to the server.
     */
    public void AddGeofence(String token, String name, String address, String radius, String userid, String deviceid, String inclusion, LoginResponse loginResponse) {
        try {
            enqueue(apiInterface.AddGeofence(requestBody(fence(token, userid, deviceid, null, name, address, radius, inclusion, loginResponse))));
        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }

    /**
     * Rewrites geofenceid with the given fields and loginResponse.lat/lng as its centre.
     */
    public void UpDateGeofence(String token, String name, String address, String radius, String geofenceid, String userid, String deviceid, String inclusion, LoginResponse loginResponse) {
        try {
            enqueue(apiInterface.UpDateGeoFence(requestBody(fence(token, userid, deviceid, geofenceid, name, address, radius, inclusion, loginResponse))));
        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }

    /**
     * The body of an add (geofenceid null, so the key is left out) or of an update.
     */
    private JSONObject fence(String token, String userid, String deviceid, String geofenceid, String name, String address, String radius, String inclusion, LoginResponse loginResponse) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("userid", userid);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("GeoFenceID", geofenceid);
            jsonObject.put("GeoFenceName", name);
            jsonObject.put("GeoFenceAddress", address);
            jsonObject.put("Radious", radius);
            jsonObject.put("GeoFenceIsInclusion", inclusion);
            jsonObject.put("lat", loginResponse.lat);
            jsonObject.put("lng", loginResponse.lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void DeleteGeoFence(String token, String userid, String deviceid, String geofenceid) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("GeoFenceID", geofenceid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            enqueue(apiInterface.DeleteGeofence(requestBody(jsonObject)));
        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }

    public void GeoFaceList(String token, String userid, String deviceid) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            enqueue(apiInterface.GetAddedGeofenceList(requestBody(jsonObject)));
        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }

    /**
     * status is "Active" or "InActive".
     */
    public void GeoFanceStatus(String token, String userid, String deviceid, String geofenceid, String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("userid", userid);
                jsonObject.put("deviceid", deviceid);
                jsonObject.put("GeoFenceID", geofenceid);
                jsonObject.put("GeoFenceStatus", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            enqueue(apiInterface.GeofenceSatus(requestBody(jsonObject)));
        } catch (Exception e) {
            LoaderUtils.HideLoader();
            sendResponseInListner(null, null, "Exception thrown :- " + e.getMessage(), 500);
        }
    }

    private RequestBody requestBody(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Shared callback of the five calls. The loader is hidden before the listener runs, so a
     * listener may show it again for a follow-up request.
     */
    private void enqueue(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoaderUtils.HideLoader();
                if (response.body() != null && response.isSuccessful()) {
                    LoginResponse loginResponse = new LoginResponse();
                    ArrayList<LoginResponse> items = new ArrayList<>();
                    String error = null;
                    try {
                        // string() reads the whole body and closes it
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        loginResponse.status = jsonObject.optString("status", loginResponse.status);
                        loginResponse.code = jsonObject.optString("code");
                        loginResponse.message = jsonObject.optString("message");
                        loginResponse.geofenceid = jsonObject.optString("geofenceid");
                        JSONArray geolist = jsonObject.optJSONArray("geolist");
                        for (int i = 0; geolist != null && i < geolist.length(); i++) {
                            items.add(gson.fromJson(geolist.getJSONObject(i).toString(), LoginResponse.class));
                        }
                    } catch (Exception e) {
                        error = "Exception thrown :- " + e.getMessage();
                    }
                    // Reported outside the try, so a listener that throws is not called twice
                    if (error == null) {
                        sendResponseInListner(loginResponse, items, loginResponse.message, 200);
                    } else {
                        sendResponseInListner(null, null, error, 500);
                    }
                } else {
                    switch (response.code()) {
                        case 404:
                            sendResponseInListner(null, null, "Exception thrown :- " + response.code(), 404);
                            break;
                        case 422:
                            sendResponseInListner(null, null, "Exception thrown :- " + response.code(), 422);
                            break;
                        default:
                            sendResponseInListner(null, null, "Exception thrown :- " + response.code(), 500);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoaderUtils.HideLoader();
                sendResponseInListner(null, null, "Exception thrown :- " + t.getMessage(), 500);
            }
        });
    }
}
