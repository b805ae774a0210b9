/*
 * Sends the phone's Firebase push token to the server for the logged-in user. onCreate runs first
 * and, on API 26 and later, creates a low-importance channel and puts the service in the
 * foreground. onHandleIntent then runs on the IntentService worker thread. It builds a JSON body
 * from the token and the stored USER_ID and posts it with a blocking OkHttp call. When
 * onHandleIntent returns, the IntentService stops itself.
 */
package com.solvaria.tracklit.FCMs;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.serviceslayer.ServiceURL;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends this phone's push id to the server after a login, then stops. LoginActivity starts it as
 * a foreground service from API 26, so it shows a notification while it runs.
 */
public class RegistrationIntentService extends IntentService {

    /**
     * Passed to super, which names the worker thread; it also tags the log line.
     */
    private static final String TAG = "RegIntentService";
    /**
     * The same id is used to create the channel and to build the notification, so both must stay
     * equal.
     */
    private static final String CHANNEL_ID = "registration";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating a channel whose id already exists changes nothing, so this step can run on
        // every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Registration", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setContentTitle("Registering for notifications")
                    .build();
            // A service started with startForegroundService must call startForeground soon or the
            // system ends it, so this is done in onCreate, before any network work. 1 is the
            // notification's id.
            startForeground(1, notification);
        }
    }

    /**
     * Posts {userid, token, pushid} to ServiceURL.API_URL_PUSH and logs the answer. Failures are
     * only logged.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String pushId = FirebaseInstanceId.getInstance().getToken();
            JSONObject jsonObject = new JSONObject();
            // USER_ID is read from committed preferences, so it is "" if the login has not
            // committed it yet.
            jsonObject.put("userid", MyAppPreference.getString("USER_ID", ""));
            jsonObject.put("token", "YOUR_API_KEY");
            jsonObject.put("pushid", pushId);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Request request = new Request.Builder().url(ServiceURL.API_URL_PUSH).post(requestBody).build();
            // execute() blocks until the server answers, which is allowed here because
            // onHandleIntent runs off the UI thread.
            Response response = new OkHttpClient().newCall(request).execute();
            Log.d(TAG, "apppushid answer " + response.code() + ": " + response.body().string());
            // Closing the response releases its connection after the body has been read.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
