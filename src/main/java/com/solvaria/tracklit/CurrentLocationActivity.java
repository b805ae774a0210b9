package com.solvaria.tracklit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.solvaria.tracklit.utils.PermissionUtils;

/**
 * Shows a map and, once fine-location permission is held, asks for location updates. It places an
 * orange marker at the first fix and zooms to level 17.
 */
public class CurrentLocationActivity extends AppCompatActivity {

    private FusedLocationProviderClient mFusedLocationClient;

    private LocationCallback mLocationCallback;

    private Location mCurrentLocation;
    private LocationRequest mLocationRequest;

    private GoogleMap mMap;

    private String provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //출력용 Provider
         provider = LocationManager.NETWORK_PROVIDER;


        //구글 지도 API 연결
        //api 21 버전 이상일 경우
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Below API 21 the location setup starts with no permission check. From 21 up it waits
            // for the grant.
            checkMyPermissionLocation();
        }
        else
        {
            initGoogleMapLocation();
        }

        // The map loads independently of the location setup, and mMap stays null until onMapReady
        // runs.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                mMap.getUiSettings().setZoomControlsEnabled(true);
            }
        });

    }

    //동적 권한을 확인하는 메소드
    private void checkMyPermissionLocation()
    {
        // When permission is missing, setup resumes only from onRequestPermissionsResult under
        // request code 400.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            //권한이 없다면
            //유틸리티 클래스의 메소드를 응용하자
            PermissionUtils.requestPermission(CurrentLocationActivity.this);
        }else{
            initGoogleMapLocation();
        }
    }

    //구글 지도 API를 통해서 가져온 위치 위도, 경도 좌표값을 원하는 형식으로 맵에 표시
    private void initGoogleMapLocation()
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        SettingsClient mSettingsClient = LocationServices.getSettingsClient(this);

        //Create a LocationCallback to handle location events
        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the first location of the batch is used. Updates are removed at the end of
                // this callback, so normally one marker is added even though up to three updates
                // were requested. An update that comes before onMapReady is only kept, and a later
                // one places the marker.
                mCurrentLocation = locationResult.getLocations().get(0);
                if(mCurrentLocation != null){
                    Log.e("Location(Lat)==", "" + mCurrentLocation.getLatitude() );
                    Log.e("Location(Long)==", "" + mCurrentLocation.getLongitude() );
                }
                if (mMap == null) {
                    return;
                }
                MarkerOptions markerOptions = new MarkerOptions(); //마커 옵션 객체 생성
                markerOptions.position(new LatLng(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude()));
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                //맵 나타내기
                Marker marker = mMap.addMarker(markerOptions);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 17));
                //만약, 내 위치를 추적하고 싶다면, locationCallback()을 해제하지 않고 계속 업데이트하도록 설정
                //해제하고 싶다면 removeLocationUpdates(locationCallback)메소드 호출
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
            }

        };
        //Create the location request to start receiving updates
        mLocationRequest = new LocationRequest();
        //Initialize interval of update speed for location information
        mLocationRequest.setInterval(5 * 1000);
        // Both intervals are 5000 ms, so updates are neither requested nor accepted faster than
        // every 5 seconds.
        mLocationRequest.setFastestInterval(5 * 1000);
        // The request stops on its own after three updates.
        mLocationRequest.setNumUpdates(3);

        // provider is only ever set to NETWORK_PROVIDER in onCreate, so the balanced-power
        // priority is the one used.
        if(provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)){
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        }else{
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }



        //Create LocationSettingsRequest for confirming location information environment for user device
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        //Add a location request to create a location setting initial value
        builder.addLocationRequest(mLocationRequest);
        //Get settings for location from builder and create a location request (Task to Check)
        Task<LocationSettingsResponse> locationSettingResponse = mSettingsClient.checkLocationSettings(builder.build());

        // Add or receive information when location information is successfully acquired
        // If the location information is acquired successfully, begin to initialize the map object to obtain the current user location
        locationSettingResponse.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {

            //In case of successful location information acquisition
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Success means the device settings satisfy the request. It does not mean a
                // location has arrived.
                Log.e("Response", "Successful acquisition of location information!!");

                //For check before using requestLocationUpdates() method of mFusedLocationClient object

                if (ActivityCompat.checkSelfPermission(CurrentLocationActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // requestLocationUpdates needs the permission, so without it this returns
                    // silently and no marker appears.
                    return;
                }

                //mFusedLocationClient currently calls requestLocationUpdates()
                //from Google Map API library for Location(LocationRequest,LocationCallback)
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            }
        });

        // Failure callback when the location settings check does not succeed
        locationSettingResponse.addOnFailureListener(this, new OnFailureListener() {
            // Listeners registered with the activity are removed when it stops, so neither
            // callback runs after onStop.
            @Override
            public void onFailure(@NonNull Exception e) {
                //ApiException type
                int statusCode = ((ApiException) e).getStatusCode();

                // Both known codes are only logged, and no resolution dialog is shown. Any other
                // status is ignored.
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        Log.e("onFailure", "Location environment check");

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.e("onFailure", "Check location setting");
                        break;
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial shows a toast only. The activity stays open with no location requested.
        switch (requestCode) {
            case 400:
                //In case of permission agreement
                if (PermissionUtils.isPermissionGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, grantResults)) {
                    // Permission is granted. Continue the action or workflow
                    // in your app.

                    initGoogleMapLocation();
                } else {
                    //In case of disapproval by dialog
                    Toast.makeText(this, "Stop apps without permission to use location information", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
public void onStop() {
    super.onStop();
    // The client is null until initGoogleMapLocation has run, for example while permission is
    // pending or after a denial.
    if (mFusedLocationClient != null) {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }
}
}
