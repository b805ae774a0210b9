package com.solvaria.tracklit.serviceslayer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvaria.tracklit.models.responsemodels.GetGeoFenceListModel;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The geofence list as a ResponseModel, for IResponseListnerUpdated callers: data holds the
 * ArrayList of GetGeoFenceList from "geolist" (null when the key is absent).
 */
public class ServicesGeoFence {
    public ApiInterface apiInterface;
    /**
     * May be null. Results are then dropped in sendResponseInListner.
     */
    public IResponseListnerUpdated responseListener;
    /**
     * Copied into ResponseModel.Method on every callback.
     */
    public int mMethod;
    public Gson gson;

    public ServicesGeoFence(IResponseListnerUpdated responseListener, int mMethod) {
        this.mMethod = mMethod;
        this.responseListener = responseListener;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request bodies carry tokens, so they are not logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceURL.API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        gson = new Gson();
    }

    /**
     * Single exit, as in ServicesUpdated: stamps Error_Code and Method on the response.
     */
    private void sendResponseInListner(ResponseModel response, String message, int errorCode) {
        if (response == null) {
            response = new ResponseModel(errorCode, mMethod);
        } else {
            response.Error_Code = errorCode;
            response.Method = mMethod;
        }
        response.errorMessage = TextUtils.isEmpty(message) && errorCode == 500 ? "Server error" : message;
        if (responseListener != null) {
            responseListener.getResponse(response);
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
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            apiInterface.GetAddedGeofenceLists(requestBody).enqueue(new Callback<GetGeoFenceListModel>() {
                @Override
                public void onResponse(Call<GetGeoFenceListModel> call, Response<GetGeoFenceListModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetGeoFenceListModel geoFenceList = response.body();
                        ResponseModel response_GeoFenceList = new ResponseModel();
                        response_GeoFenceList.status = geoFenceList.status;
                        response_GeoFenceList.code = geoFenceList.code;
                        response_GeoFenceList.message = geoFenceList.message;
                        response_GeoFenceList.data = geoFenceList.data;
                        sendResponseInListner(response_GeoFenceList, response_GeoFenceList.code + "", 200);
                    } else {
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
