// Stand-in for GoogleApiClient (needs the Google Play services app, which can't be had): connects at once, on the main thread, to the phone's LocationManager.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Kept only: nothing here can fail to connect. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private final List<Object> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) { callbacks.add(callback); return this; }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { failedListeners.add(listener); return this; }

        public Builder addApi(Object api) { apis.add(api); return this; }

        /**
         * Unlike Google Play services, whose build() throws when no API was added, this stub
         * builds a client with any list of APIs, even an empty one.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final List<Object> apis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationListener> locationListeners = new ArrayList<>();
    private boolean connecting, connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = new ArrayList<>(builder.callbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
        apis = new ArrayList<>(builder.apis);
    }

    /** Does nothing while connecting or connected; else onConnected follows on the main thread. */
    public void connect() {
        if (connecting || connected) return;
        connecting = true;
        handler.post(() -> {
            if (!connecting) return;
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) callback.onConnected(null);
        });
    }

    /** Also ends the location updates asked for through this client. */
    public void disconnect() {
        connecting = false;
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : locationListeners) manager.removeUpdates(listener);
        locationListeners.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /** For FusedLocationProviderApi: the phone's LocationManager, once connected with LocationServices.API. */
    public LocationManager getLocationManager() {
        if (!connected) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        if (!apis.contains(LocationServices.API)) throw new IllegalStateException("GoogleApiClient is not configured to use LocationServices.API");
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** For FusedLocationProviderApi: updates to end on disconnect. */
    public void keepUntilDisconnect(LocationListener listener) {
        locationListeners.add(listener);
    }
}
