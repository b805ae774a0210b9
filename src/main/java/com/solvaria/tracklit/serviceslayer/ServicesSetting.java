/*
 * Sends device settings and list requests to a JSON web API and turns every outcome into one
 * ResponseModel handed to a single listener. The requests cover SOS slots, name and number pairs,
 * GPS working periods, class-time schedules, ringtone, ring mode and positioning time. The
 * constructor builds the Retrofit client and ApiInterface once per instance. Each public method
 * then puts its arguments into a JSON body, enqueues the call and returns at once, before any
 * result exists. Every callback and catch block funnels into sendResponseInListner, which stamps
 * the result with an error code and the mMethod given at construction, so all results from one
 * instance carry the same Method tag.
 */
package com.solvaria.tracklit.serviceslayer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvaria.tracklit.models.requestmodels.SOSModel;
import com.solvaria.tracklit.models.responsemodels.GetClassTimeSettingModel;
import com.solvaria.tracklit.models.responsemodels.GetFamilyModel;
import com.solvaria.tracklit.models.responsemodels.GetGpsPositioningModel;
import com.solvaria.tracklit.models.responsemodels.GetGpsWorkingPeriodModel;
import com.solvaria.tracklit.models.responsemodels.GetRingtoneModeModel;
import com.solvaria.tracklit.models.responsemodels.GetRingtoneModel;
import com.solvaria.tracklit.models.responsemodels.GetSosModel;
import com.solvaria.tracklit.models.responsemodels.GetWhiteListNumberModel;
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
 * Each instance owns its own OkHttpClient and Retrofit instance, built in the constructor, and all
 * public methods share them and the same listener and method tag; no method blocks or returns a
 * result, so callers must wait for the listener.
 */
public class ServicesSetting {
    /**
     * Read at delivery time, not at enqueue time, so replacing it after a method is called sends
     * that call's later result to the new listener. When it is null, results are built and then
     * dropped without any error.
     */
    public IResponseListnerUpdated responseListener;
    /**
     * Written into the Method field of every delivered ResponseModel no matter which public method
     * ran; for example an instance built with 5 that calls both GetRingTone and GetSOSNumberList
     * reports both results with Method 5, so a listener cannot tell them apart by Method alone.
     */
    public int mMethod;
    /**
     * Built once in the constructor and used by every public method to create and enqueue its
     * call.
     */
    public ApiInterface apiInterface;
    public Gson gson;
    private boolean isPrintRequest = true;

    private static final MediaType MEDIA_TYPE = MediaType.parse("image/*");

    /**
     * Only stores the listener and method tag and builds the HTTP stack; no request is sent and
     * the listener is not called until a public method runs.
     */
    public ServicesSetting(IResponseListnerUpdated iResponseListnerUpdated, int method) {
        this.mMethod = method;
        this.responseListener = iResponseListnerUpdated;

        // Retrofit's baseUrl rejects a URL whose path does not end in "/", so a wrongly formed
        // ServiceURL.API_URL makes this constructor throw IllegalArgumentException before any
        // request exists.
        String url = ServiceURL.API_URL;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry the user token, so only the request line and status are logged
        logging
                .setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Connect and read timeouts are each 60000 ms, that is 60 seconds, so a server that stops
        // answering can hold a call for up to a minute before onFailure reports it as a 500.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging).build();
        // The Gson converter turns reply JSON into the model classes used by the callbacks below;
        // arguments that are already RequestBody objects are sent as they are.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // Retrofit builds an implementation of ApiInterface whose calls run on OkHttp; each call
        // object it returns can be enqueued once.
        apiInterface = retrofit.create(ApiInterface.class);
        gson = new Gson();
    }


    /**
     * Posts a token, user id, device id, status and three SOS slot values, and reports success
     * with the sosid from the reply.
     */
    public void SendSos(String token, String userid, String deviceid, String status, String sos1, String sos2, String sos3) {
        try {
            // Android's org.json drops a key when put receives a null value, so any null argument
            // is simply missing from the body instead of being sent as JSON null.
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                jObjStatus.put("status", status);
                jObjStatus.put("sos1", sos1);
                jObjStatus.put("sos2", sos2);
                jObjStatus.put("sos3", sos3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // OkHttp encodes a String body as UTF-8 when the media type names no charset, so
            // non-ASCII names or numbers reach the server as UTF-8 text.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // enqueue returns immediately and Retrofit later runs exactly one of onResponse or
            // onFailure, on the Android main thread by default, so the listener is called from
            // there.
            apiInterface.SOSNumber(body).enqueue(new Callback<ResponseModel>() {
                // Runs for any HTTP reply, including error statuses; only transport or parsing
                // problems go to onFailure.
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    // Hiding the loader before branching means it closes for success and for every
                    // error status alike.
                    LoaderUtils.HideLoader();
                    // body() is null for non-2xx replies and also for a 2xx reply with no content,
                    // so an HTTP 204 falls into the else branch and, through the default case,
                    // reaches the listener as 500 with "Exception thrown :- 204".
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        // A fresh model is filled instead of passing reply on, so reply is never
                        // touched when sendResponseInListner overwrites Error_Code and Method; any
                        // reply field not copied here, beyond status, code, message and sosid, is
                        // lost.
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        jresponseModelforstatus.sosid = reply.sosid;
                        // The error code passed is always 200 here, whatever the reply's own
                        // status says, and the message is the reply's code as text; a reply with
                        // code 1 reaches the listener as errorCode 200 and message "1".
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        // Only 404 and 422 keep their own status; every other failing status, for
                        // example 401 or 503, is reported as 500 while the message still carries
                        // the real number, as in "Exception thrown :- 401".
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                // Retrofit calls this when no usable reply was obtained, such as a timeout, a lost
                // connection or a reply body the Gson converter could not parse.
                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // getMessage can be null, and string concatenation then gives "Exception
                    // thrown :- null", so the message is never empty and the "Server error"
                    // fallback in sendResponseInListner does not apply.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    // Here the listener runs before the loader is hidden, the reverse of
                    // onResponse, so a listener that shows its own loader on failure may have it
                    // closed right away.
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the body is built or the call is enqueued, on the
            // caller's thread, and reports them exactly like a failed call with code 500.
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored SOS entries for a device and passes the reply's data payload to the
     * listener.
     */
    public void GetSOSNumberList(String token, String userid, String deviceid) {
        // Unlike the other methods, the body is this SOSModel object rather than a prebuilt
        // RequestBody, so its conversion to JSON is left to Retrofit and the converter factory
        // registered in the constructor; it is built outside the try, before any catch applies.
        SOSModel sosModel = new SOSModel();
        sosModel.token = token;
        sosModel.userid = userid;
        sosModel.deviceid = deviceid;
        try {
            apiInterface.GetSOSNumberList(sosModel).enqueue(new Callback<GetSosModel>() {
                @Override
                public void onResponse(Call<GetSosModel> call, Response<GetSosModel> response) {
                    LoaderUtils.HideLoader();
                    // As in every callback here, a successful status with an empty body is treated
                    // as an error and ends in the default case.
                    if (response.body() != null && response.isSuccessful()) {
                        GetSosModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // Only status, code, message and data are forwarded; any other field of
                        // GetSosModel is dropped here.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                // A 404 keeps its own code, so the listener can tell it apart from
                                // the generic 500 group.
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetSosModel> call, Throwable t) {
                    // Reports timeouts, network errors and parse errors from this list call with
                    // code 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            // Reached only if creating or enqueuing the call throws; the listener then gets one
            // 500 result on the calling thread.
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored name and number entries for a device, sending the same three identifying
     * keys as the other list calls, and forwards the reply's data.
     */
    public void GetFamilyDataList(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                // token, userid and deviceid are the only keys; a null for any of them leaves that
                // key out of the body.
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // GetFamilyNumberList answers with GetFamilyModel, whose fields are copied into a
            // plain ResponseModel below so the listener always receives that single type.
            apiInterface.GetFamilyNumberList(body).enqueue(new Callback<GetFamilyModel>() {
                @Override
                public void onResponse(Call<GetFamilyModel> call, Response<GetFamilyModel> response) {
                    LoaderUtils.HideLoader();
                    // A 2xx reply without a body is routed to the switch below and reported as
                    // 500.
                    if (response.body() != null && response.isSuccessful()) {
                        GetFamilyModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // data is the list payload; the listener receives it under the same field
                        // name used by every other list call in this class.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        // 422 is kept as its own code, separate from 404 and the 500 group, so the
                        // listener can react to it differently.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetFamilyModel> call, Throwable t) {
                    // onFailure has no status code, so every transport or parse error is grouped
                    // under 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves a status and three name and number pairs for a device and reports success with the
     * familyid from the reply.
     */
    public void GetFamily(String token, String userid, String deviceid, String status, String name1, String phone1, String name2, String phone2, String name3, String phone3) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                // status is sent as a string, exactly as the caller provides it; nothing here
                // checks its value.
                jObjStatus.put("status", status);
                jObjStatus.put("name1", name1);
                // Parameters named phoneN go out under the keys numberN, so phone1 becomes
                // "number1" in the body.
                jObjStatus.put("number1", phone1);
                jObjStatus.put("name2", name2);
                jObjStatus.put("number2", phone2);
                jObjStatus.put("name3", name3);
                jObjStatus.put("number3", phone3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // FamilyNumber replies with a ResponseModel directly, yet it is still copied into a
            // new instance before reaching the listener.
            apiInterface.FamilyNumber(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    // An empty successful reply is reported as 500 through the default case.
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // familyid is the only call-specific field forwarded; other reply fields
                        // beyond status, code and message are dropped.
                        jresponseModelforstatus.familyid = reply.familyid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                // A 404 here reaches the listener with a null-built model carrying
                                // code 404 and message "Exception thrown :- 404".
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failed save is reported the same way as a failed fetch, so the listener
                    // cannot tell from the code alone whether the write reached the server.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves a status and fifteen name and number pairs for a device in one request and reports the
     * devicewhitelistid from the reply.
     */
    public void GetWhiteNumber(String token, String userid, String deviceid, String status, String name1, String phone1, String name2, String phone2, String name3, String phone3, String name4, String phone4, String name5, String phone5, String name6, String phone6, String name7, String phone7, String name8, String phone8, String name9, String phone9, String name10, String phone10, String name11, String phone11, String name12, String phone12, String name13, String phone13, String name14, String phone14, String name15, String phone15) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                jObjStatus.put("status", status);
                // Slots are numbered 1 to 15 and written in order; each nameN is paired with
                // phoneN, sent under the key numberN.
                jObjStatus.put("name1", name1);
                // Every pair is always written, so a slot the caller leaves null is simply omitted
                // from the body by org.json rather than sent empty.
                jObjStatus.put("number1", phone1);
                jObjStatus.put("name2", name2);
                jObjStatus.put("number2", phone2);
                jObjStatus.put("name3", name3);
                jObjStatus.put("number3", phone3);
                jObjStatus.put("name4", name4);
                jObjStatus.put("number4", phone4);
                jObjStatus.put("name5", name5);
                jObjStatus.put("number5", phone5);
                jObjStatus.put("name6", name6);
                jObjStatus.put("number6", phone6);
                jObjStatus.put("name7", name7);
                jObjStatus.put("number7", phone7);
                jObjStatus.put("name8", name8);
                jObjStatus.put("number8", phone8);
                jObjStatus.put("name9", name9);
                jObjStatus.put("number9", phone9);
                jObjStatus.put("name10", name10);
                jObjStatus.put("number10", phone10);
                jObjStatus.put("name11", name11);
                jObjStatus.put("number11", phone11);
                jObjStatus.put("name12", name12);
                jObjStatus.put("number12", phone12);
                jObjStatus.put("name13", name13);
                jObjStatus.put("number13", phone13);
                jObjStatus.put("name14", name14);
                jObjStatus.put("number14", phone14);
                jObjStatus.put("name15", name15);
                jObjStatus.put("number15", phone15);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // WhiteNumber replies with a ResponseModel; only its status, code, message and
            // devicewhitelistid are forwarded.
            apiInterface.WhiteNumber(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // The reply's devicewhitelistid is the only field this call adds beyond
                        // status, code and message.
                        jresponseModelforstatus.devicewhitelistid = reply.devicewhitelistid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                // A 422 is reported with code 422 and the message "Exception
                                // thrown :- 422".
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // Any exception, including a parse failure of the reply, is reported as 500
                    // with its message text.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }


    /**
     * Fetches the stored list of fifteen-slot entries for a device and forwards the reply's data.
     */
    public void GetWhiteListNumber(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // WhiteListNumber replies with GetWhiteListNumberModel, which is flattened into a
            // ResponseModel below.
            apiInterface.WhiteListNumber(body).enqueue(new Callback<GetWhiteListNumberModel>() {
                @Override
                public void onResponse(Call<GetWhiteListNumberModel> call, Response<GetWhiteListNumberModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetWhiteListNumberModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // Only the data payload is forwarded; no id field is set on this path.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                // 404 keeps its own code; every status other than 404 and 422 ends
                                // as 500.
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetWhiteListNumberModel> call, Throwable t) {
                    // Reports network or parse failure of the list fetch as 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored GPS working period schedule for a device and forwards the reply's data.
     */
    public void GetGPSWorkingPeriodList(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // GPSWorkingPeriodList replies with GetGpsWorkingPeriodModel, copied field by field
            // into a ResponseModel below.
            apiInterface.GPSWorkingPeriodList(body).enqueue(new Callback<GetGpsWorkingPeriodModel>() {
                @Override
                public void onResponse(Call<GetGpsWorkingPeriodModel> call, Response<GetGpsWorkingPeriodModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetGpsWorkingPeriodModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // data carries the schedule exactly as parsed; no checking or change is
                        // done here.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        // Same mapping as elsewhere: 404 and 422 stay, any other failing status
                        // becomes 500.
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetGpsWorkingPeriodModel> call, Throwable t) {
                    // Timeouts after the 60 second limits set in the constructor also land here as
                    // 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves twenty-four schedule slots, eight each under works, saturdays and sundays, and reports
     * the gpsworkingperiodid from the reply.
     */
    public void GetGpsWorking(String token, String userid, String deviceid, String works1, String works2, String works3, String works4, String works5, String works6, String works7, String works8, String saturdays1, String saturdays2, String saturdays3, String saturdays4, String saturdays5, String saturdays6, String saturdays7, String saturdays8, String sundays1, String sundays2, String sundays3, String sundays4, String sundays5, String sundays6, String sundays7, String sundays8) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                // Unlike GetClassSettingTime, this body has no status key; it holds only the three
                // identifying keys and the slot values.
                jObjStatus.put("deviceid", deviceid);
                // Slot keys are written as prefix plus index from 1 to 8, in the same order as the
                // parameters, so works1 to works8 are followed by saturdays1 to saturdays8 and
                // then sundays1 to sundays8.
                jObjStatus.put("works1", works1);
                jObjStatus.put("works2", works2);
                jObjStatus.put("works3", works3);
                jObjStatus.put("works4", works4);
                jObjStatus.put("works5", works5);
                jObjStatus.put("works6", works6);
                jObjStatus.put("works7", works7);
                jObjStatus.put("works8", works8);
                jObjStatus.put("saturdays1", saturdays1);
                jObjStatus.put("saturdays2", saturdays2);
                jObjStatus.put("saturdays3", saturdays3);
                jObjStatus.put("saturdays4", saturdays4);
                jObjStatus.put("saturdays5", saturdays5);
                jObjStatus.put("saturdays6", saturdays6);
                jObjStatus.put("saturdays7", saturdays7);
                jObjStatus.put("saturdays8", saturdays8);
                jObjStatus.put("sundays1", sundays1);
                jObjStatus.put("sundays2", sundays2);
                jObjStatus.put("sundays3", sundays3);
                jObjStatus.put("sundays4", sundays4);
                jObjStatus.put("sundays5", sundays5);
                jObjStatus.put("sundays6", sundays6);
                jObjStatus.put("sundays7", sundays7);
                jObjStatus.put("sundays8", sundays8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // SendGPSWorkingPeriod replies with a ResponseModel, of which only status, code,
            // message and gpsworkingperiodid are forwarded.
            apiInterface.SendGPSWorkingPeriod(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // gpsworkingperiodid is the only call-specific field kept from the reply.
                        jresponseModelforstatus.gpsworkingperiodid = reply.gpsworkingperiodid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failure here means the listener cannot know whether the schedule was
                    // saved.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored class-time schedule for a device and forwards the reply's data.
     */
    public void GetClassTimeWorkingPeriodList(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // ClassTimePeriodList replies with GetClassTimeSettingModel, flattened into a
            // ResponseModel below.
            apiInterface.ClassTimePeriodList(body).enqueue(new Callback<GetClassTimeSettingModel>() {
                @Override
                public void onResponse(Call<GetClassTimeSettingModel> call, Response<GetClassTimeSettingModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetClassTimeSettingModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // Forwards the schedule payload unchanged under data.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetClassTimeSettingModel> call, Throwable t) {
                    // As in the other list calls, any failure without an HTTP reply is reported as
                    // 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves a status and twenty-four schedule slots, eight each under works, saturdays and
     * sundays, and reports the deviceclasssettingid from the reply.
     */
    public void GetClassSettingTime(String token, String userid, String status, String deviceid, String works1, String works2, String works3, String works4, String works5, String works6, String works7, String works8, String saturdays1, String saturdays2, String saturdays3, String saturdays4, String saturdays5, String saturdays6, String saturdays7, String saturdays8, String sundays1, String sundays2, String sundays3, String sundays4, String sundays5, String sundays6, String sundays7, String sundays8) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                // The parameters take status before deviceid, unlike the other methods; both are
                // Strings, so swapping the arguments compiles and quietly sends the device id as
                // status and the status as deviceid.
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                jObjStatus.put("status", status);
                // Slot keys match those sent by GetGpsWorking, prefix plus index 1 to 8 for works,
                // saturdays and sundays.
                jObjStatus.put("works1", works1);
                jObjStatus.put("works2", works2);
                jObjStatus.put("works3", works3);
                jObjStatus.put("works4", works4);
                jObjStatus.put("works5", works5);
                jObjStatus.put("works6", works6);
                jObjStatus.put("works7", works7);
                jObjStatus.put("works8", works8);
                jObjStatus.put("saturdays1", saturdays1);
                jObjStatus.put("saturdays2", saturdays2);
                jObjStatus.put("saturdays3", saturdays3);
                jObjStatus.put("saturdays4", saturdays4);
                jObjStatus.put("saturdays5", saturdays5);
                jObjStatus.put("saturdays6", saturdays6);
                jObjStatus.put("saturdays7", saturdays7);
                jObjStatus.put("saturdays8", saturdays8);
                jObjStatus.put("sundays1", sundays1);
                jObjStatus.put("sundays2", sundays2);
                jObjStatus.put("sundays3", sundays3);
                jObjStatus.put("sundays4", sundays4);
                jObjStatus.put("sundays5", sundays5);
                jObjStatus.put("sundays6", sundays6);
                jObjStatus.put("sundays7", sundays7);
                jObjStatus.put("sundays8", sundays8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // SendClassSetting replies with a ResponseModel; status, code, message and
            // deviceclasssettingid are forwarded.
            apiInterface.SendClassSetting(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // deviceclasssettingid is the only call-specific field kept.
                        jresponseModelforstatus.deviceclasssettingid = reply.deviceclasssettingid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failed save is reported as 500 with the exception message.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored ringtone setting for a device and forwards the reply's data.
     */
    public void GetRingToneSettingList(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // RingToneList replies with GetRingtoneModel, flattened into a ResponseModel below.
            apiInterface.RingToneList(body).enqueue(new Callback<GetRingtoneModel>() {
                @Override
                public void onResponse(Call<GetRingtoneModel> call, Response<GetRingtoneModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetRingtoneModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // Only the data payload is forwarded on this path.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetRingtoneModel> call, Throwable t) {
                    // Any exception without an HTTP reply is reported as 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves a single ringtype value for a device and reports the ringtonsettingeid from the reply.
     */
    public void GetRingTone(String token, String userid, String deviceid, String ringtype) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                // ringtype is sent as a string exactly as passed; a null leaves the key out of the
                // body.
                jObjStatus.put("ringtype", ringtype);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // SendRingTone replies with a ResponseModel; only status, code, message and
            // ringtonsettingeid are forwarded.
            apiInterface.SendRingTone(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // The field name ringtonsettingeid is used as it stands on both models, so
                        // renaming it on one side breaks this copy.
                        jresponseModelforstatus.ringtonsettingeid = reply.ringtonsettingeid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failed save is reported with code 500 and the exception message.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored positioning time setting for a device and forwards the reply's data.
     */
    public void GetGpsPositioningTimeList(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // GPSPositioningTime replies with GetGpsPositioningModel, flattened into a
            // ResponseModel below.
            apiInterface.GPSPositioningTime(body).enqueue(new Callback<GetGpsPositioningModel>() {
                @Override
                public void onResponse(Call<GetGpsPositioningModel> call, Response<GetGpsPositioningModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetGpsPositioningModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // data is forwarded as parsed, with no change here.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetGpsPositioningModel> call, Throwable t) {
                    // Any exception without an HTTP reply is reported as 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves one positioningtime value for a device and reports the positioningtimeid from the
     * reply.
     */
    public void GetGpsPositioningTime(String token, String userid, String deviceid, String positioningtime) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                // positioningtime is sent as a JSON string, not a number, because the parameter is
                // a String; any unit or range is left to the caller and the server.
                jObjStatus.put("positioningtime", positioningtime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // SendGPSPositioning replies with a ResponseModel; status, code, message and
            // positioningtimeid are forwarded.
            apiInterface.SendGPSPositioning(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // positioningtimeid is the only call-specific field kept.
                        jresponseModelforstatus.positioningtimeid = reply.positioningtimeid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failed save is reported as 500 with the exception message.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Fetches the stored ring mode setting for a device and forwards the reply's data.
     */
    public void GetRingToneModeList(String token, String userid, String deviceid) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // RingToneModeSettingList replies with GetRingtoneModeModel, flattened into a
            // ResponseModel below.
            apiInterface.RingToneModeSettingList(body).enqueue(new Callback<GetRingtoneModeModel>() {
                @Override
                public void onResponse(Call<GetRingtoneModeModel> call, Response<GetRingtoneModeModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        GetRingtoneModeModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // Only the data payload is forwarded on this path.
                        jresponseModelforstatus.data = reply.data;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetRingtoneModeModel> call, Throwable t) {
                    // Any exception without an HTTP reply is reported as 500.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    /**
     * Saves a single mode value for a device and reports the ringtonmodesettingid from the reply.
     */
    public void GetRingToneMode(String token, String userid, String deviceid, String mode) {
        try {
            JSONObject jObjStatus = new JSONObject();
            try {
                jObjStatus.put("token", token);
                jObjStatus.put("userid", userid);
                jObjStatus.put("deviceid", deviceid);
                // mode is sent as a string exactly as passed; a null leaves the key out of the
                // body.
                jObjStatus.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jObjStatus.toString());
            // SendRingToneMode replies with a ResponseModel; status, code, message and
            // ringtonmodesettingid are forwarded.
            apiInterface.SendRingToneMode(body).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    LoaderUtils.HideLoader();
                    if (response.body() != null && response.isSuccessful()) {
                        ResponseModel reply = response.body();
                        ResponseModel jresponseModelforstatus = new ResponseModel();
                        jresponseModelforstatus.status = reply.status;
                        jresponseModelforstatus.code = reply.code;
                        jresponseModelforstatus.message = reply.message;
                        // ringtonmodesettingid is the only call-specific field kept.
                        jresponseModelforstatus.ringtonmodesettingid = reply.ringtonmodesettingid;
                        sendResponseInListner(jresponseModelforstatus, "" + jresponseModelforstatus.code, 200);
                    } else {
                        switch (response.code()) {
                            case 404:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 404);
                                break;
                            case 422:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 422);
                                break;
                            case 500:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                            default:
                                sendResponseInListner(null, "Exception thrown :- " + response.code(), 500);
                                break;
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A failed save is reported as 500 with the exception message.
                    sendResponseInListner(null, "Exception thrown :- " + t.getMessage(), 500);
                    System.out.println("response of the Change Password " + t.getMessage());
                    LoaderUtils.HideLoader();
                }
            });
        } catch (Exception e) {
            sendResponseInListner(null, "Exception thrown :- " + e.getMessage(), 500);
            LoaderUtils.HideLoader();
        }
    }

    // Method 117 uses API version 2.0, every other method 1.0
    private String GetVersion(int method) {
        // Starts from the default so that any value without its own case, including zero or a
        // negative number, returns "1.0".
        String version = "1.0";
        switch (method) {
            case 117:
                version = "2.0";
                break;
        }
        return version;
    }

    /**
     * The single path to the listener. Callbacks reach it on the thread Retrofit delivers on, and
     * the outer catch blocks reach it on the caller's thread, so the listener must cope with both.
     */
    private void sendResponseInListner(ResponseModel bean, String message, int errorCode) {
        // Failure paths pass null, so a fresh model is built from the errorCode and method alone.
        // Success paths pass a copy whose status and method are overwritten here.
        if (bean == null) {
            // For example, a 422 reply reaches here with a null bean and becomes a new model built
            // from 422 and mMethod, with the message "Exception thrown :- 422".
            bean = new ResponseModel(errorCode, mMethod);
        } else {
            // The 200 passed on success replaces whatever Error_Code the copy held, so the
            // listener sees 200 on every success path.
            bean.Error_Code = errorCode;
            bean.Method = mMethod;
        }
        // The text becomes "Server error" only when the message is empty and the errorCode is
        // 500; otherwise the message is stored as it is. On success, errorMessage therefore holds
        // the text form of the reply's code rather than an error. Failure messages always start
        // with "Exception thrown :- ", so they are never empty.
        bean.errorMessage = (TextUtils.isEmpty(message) && errorCode == 500) ? "Server error" : message;

        // With no listener the result is discarded, but the loader has already been hidden, or is
        // hidden right after, by the calling callback.
        if (responseListener != null) {
            // Called synchronously, so a listener that throws propagates back into the Retrofit
            // callback or the catch block that called this method.
            responseListener.getResponse(bean);
        }
    }
}
