/*
 * Loads the user's devices and shows them three ways: as map markers, in a Gallery avatar strip
 * with status counters, and in a search list. onResume requests the list, and getResponse stores
 * it and redraws the counters, the search results and the markers. The map arrives asynchronously,
 * so showMarkers is called both from onMapReady and after each list reply, and it does nothing
 * until the map exists. Choosing a device by marker, avatar tap or search row records it in
 * selectedDevice and requests its current position. The single-device reply then opens
 * ProductFunctionalActivity with that position.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetCoordinates;
import com.solvaria.tracklit.models.responsemodels.GetLocation;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.adapter.DeviceListAdapter;
import com.solvaria.tracklit.ui.adapter.LiveDeviceSearchAdapter;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.StringUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.utility.Methods;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen: all of the user's devices as markers on the map, in the avatar strip and in a list
 * searchable by name or IMEI. A chosen device is refreshed and opens ProductFunctionalActivity.
 */
public class LiveLocationActivity extends BaseActivity implements IResponseListnerUpdated, OnMapReadyCallback {

    /**
     * Filled by DeviceListAdapter.updateListView from is_online: 2, 0 and 1, and the list size.
     */
    public static int inactiveDevice, offlineDevice, onlineDevice, totaldevice;

    private LinearLayout llayout;
    private GoogleMap mGoogleMap;
    private Gallery deviceGallery;
    private DeviceListAdapter deviceListAdapter;
    private RecyclerView rvDeviceSearch;
    private LiveDeviceSearchAdapter liveDeviceSearchAdapter;
    private EditText device_Search;
    private TextView tvTotalDevice, tvOnlineDevice, tvOfflineDevice, tvInactiveDevice;
    /**
     * The adapters were built with the first list object. After getResponse reassigns this field,
     * they see new data only through updateListView and RefreshList.
     */
    private ArrayList<GetCoordinates> devicesArrayList = new ArrayList<>();
    /**
     * This maps each marker back to its device for click handling. It is cleared together with the
     * map, so markers from an earlier load never resolve.
     */
    private HashMap<Marker, GetCoordinates> markerDevices = new HashMap<>();
    /**
     * The device being refreshed. Its list entry knows the user's relation to it (device_type),
     * which the single-device reply, sent without userid, leaves empty.
     */
    private GetCoordinates selectedDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with llbody as parent so the map keeps the height left by the other views.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_live_location, llbody, false);
        llbody.addView(llayout);
        initView();
    }

    /**
     * The device list is asked for each time the screen comes to the front, so that unbinding,
     * renaming or adding a device elsewhere shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from ProductFunctionalActivity also reloads
        // the list. The request is posted 400 ms after the loader appears.
        ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This activity is the listener, so the reply arrives in getResponse.
                new UserFacade().getCoordinates("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), LiveLocationActivity.this, getApplicationContext());
            }
        }, 400);
    }

    private void initView() {
        tvTotalDevice = findViewById(R.id.tvTotalDevice);
        tvOnlineDevice = findViewById(R.id.tvOnlineDevice);
        tvOfflineDevice = findViewById(R.id.tvOfflineDevice);
        tvInactiveDevice = findViewById(R.id.tvInactiveDevice);
        // The counters are static, so before the first reply they show the values left by an
        // earlier load in this process, or 0 at first start.
        showCounters();

        deviceGallery = findViewById(R.id.DeviceGallery);
        deviceListAdapter = new DeviceListAdapter(LiveLocationActivity.this, devicesArrayList);
        deviceGallery.setAdapter(deviceListAdapter);
        deviceGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting enlarges the avatar and centres the map on the device, without a request.
                deviceListAdapter.setSelectPosition(position);
                // The size check guards against a position beyond the current list, and the map
                // may not be ready yet.
                if (position < devicesArrayList.size() && mGoogleMap != null) {
                    GetCoordinates device = devicesArrayList.get(position);
                    // Zoom 15 is closer than the 12 that showMarkers uses for the overview.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(StringUtils.getDouble(device.lat), StringUtils.getDouble(device.lng)), 15));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        deviceGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting only centres the map; a tap is what requests the device and opens its
                // screen.
                if (position < devicesArrayList.size()) {
                    chooseDevice(devicesArrayList.get(position));
                }
            }
        });

        rvDeviceSearch = findViewById(R.id.rvDeviceSearch);
        rvDeviceSearch.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Rows carry their device as tag and report to onClick.
        liveDeviceSearchAdapter = new LiveDeviceSearchAdapter(LiveLocationActivity.this, this, devicesArrayList);
        rvDeviceSearch.setAdapter(liveDeviceSearchAdapter);

        device_Search = findViewById(R.id.device_Search);
        device_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search is re-run on every change of the text, including when it is cleared.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.liveLocationMap);
        // onMapReady is called later on the main thread, and until then mGoogleMap is null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                GetCoordinates device = markerDevices.get(marker);
                if (device != null) {
                    chooseDevice(device);
                }
                // Returning true consumes the click, so the map neither opens the marker's info
                // window nor moves the camera by itself.
                return true;
            }
        });
        showMarkers();
    }

    /**
     * Like DeviceListActivity.filter: a case-insensitive substring of devicename or imei, over the
     * full list last loaded. An empty query shows the full list.
     */
    public void filter(String text) {
        // Example: "ab" keeps a device named "Cab 7" or one whose imei contains "AB", because both
        // sides are lower-cased.
        if (!TextUtils.isEmpty(text)) {
            ArrayList<GetCoordinates> listSearch = new ArrayList<>();
            for (GetCoordinates device : devicesArrayList) {
                // A null name or imei simply does not match, instead of throwing.
                if ((device.devicename != null && device.devicename.toLowerCase().contains(text.toLowerCase()))
                        || (device.imei != null && device.imei.toLowerCase().contains(text.toLowerCase()))) {
                    listSearch.add(device);
                }
            }
            liveDeviceSearchAdapter.RefreshList(listSearch);
        } else {
            // With an empty query the adapter gets the full list object itself, not a copy.
            liveDeviceSearchAdapter.RefreshList(devicesArrayList);
        }
    }

    private void showCounters() {
        tvTotalDevice.setText("Total: " + totaldevice);
        tvOnlineDevice.setText("Online: " + onlineDevice);
        tvOfflineDevice.setText("Offline: " + offlineDevice);
        tvInactiveDevice.setText("Inactive: " + inactiveDevice);
    }

    /**
     * One marker per device with a position; the camera goes to the first one.
     */
    private void showMarkers() {
        if (mGoogleMap == null) {
            return;
        }
        // The map and the lookup table are cleared together, so each marker present has exactly
        // one entry.
        mGoogleMap.clear();
        markerDevices.clear();
        LatLng first = null;
        for (GetCoordinates device : devicesArrayList) {
            // A device without lat or lng gets no marker and can be chosen only from the strip or
            // the search list.
            if (TextUtils.isEmpty(device.lat) || TextUtils.isEmpty(device.lng)) {
                continue;
            }
            LatLng latLng = new LatLng(StringUtils.getDouble(device.lat), StringUtils.getDouble(device.lng));
            Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(device.devicename).icon(BitmapDescriptorFactory.defaultMarker()));
            markerDevices.put(marker, device);
            if (first == null) {
                first = latLng;
            }
        }
        if (first != null) {
            // The camera jumps without animation. Because this runs after every list reply, each
            // refresh moves the view back to the first device with a position.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 12));
        }
    }

    /**
     * Asks for the device's current position; getResponse then opens its screen.
     */
    private void chooseDevice(final GetCoordinates device) {
        // This is stored before the request so the reply can be paired with the list entry; a
        // later choice replaces it.
        selectedDevice = device;
        ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the device id and the token are sent here; the reply carries the position
                // that openDevice passes on.
                new UserFacade().getCoordinatesSingleDevice(device.deviceid, "YOUR_API_KEY", LiveLocationActivity.this, getApplicationContext());
            }
        }, 400);
    }

    /**
     * Method 400 is the list of all devices, 500 the refreshed single device.
     */
    @Override
    public void getResponse(ResponseModel responseModel) {
        // The internet error is checked first, so it wins over every server code.
        if (responseModel != null && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
            ShowToast(getString(R.string.inernet_not_available));
        } else if (responseModel != null && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
            if (responseModel.Method == Methods.GETCOORDINATESSINGLEDEVICE) {
                GetLocation location = (GetLocation) responseModel.data;
                if (location != null && selectedDevice != null) {
                    openDevice(location);
                } else {
                    ShowToast(responseModel.message);
                }
            } else {
                // Any Method other than GETCOORDINATESSINGLEDEVICE is read as the full device
                // list.
                ArrayList<GetCoordinates> list = (ArrayList<GetCoordinates>) responseModel.data;
                if (list != null) {
                    devicesArrayList = list;
                    // updateListView keeps the old rows for an empty list but zeroes the counters.
                    deviceListAdapter.updateListView(list);
                    showCounters();
                    // The current search text is applied again, so the search list keeps its
                    // filter over the new data.
                    filter(device_Search.getText().toString());
                    // Markers are redrawn last, after devicesArrayList points at the new list.
                    showMarkers();
                }
            }
        } else if (responseModel != null && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
            ShowToast(responseModel.message);
        } else if (responseModel != null && responseModel.Error_Code == 404) {
            ShowToast(getString(R.string.not_found_error));
        } else if (responseModel != null && responseModel.Error_Code == 500) {
            ShowToast(getString(R.string.server_error));
        } else if (responseModel != null && responseModel.Error_Code == 422) {
            ShowToast(getString(R.string.unprocessed_error));
        } else {
            ShowToast(getString(R.string.unknown_error));
        }
    }

    /**
     * The refreshed position goes with the chosen device's id, name, type and state.
     */
    private void openDevice(GetLocation location) {
        // The camera moves only when the map is ready and the position is not empty, but the
        // device screen opens in either case.
        if (mGoogleMap != null && !TextUtils.isEmpty(location.lat) && !TextUtils.isEmpty(location.lng)) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(StringUtils.getDouble(location.lat), StringUtils.getDouble(location.lng)), 15));
        }
        Intent intent = new Intent(LiveLocationActivity.this, ProductFunctionalActivity.class);
        intent.putExtra("deviceId", selectedDevice.deviceid);
        intent.putExtra("deviceName", selectedDevice.devicename);
        intent.putExtra("lat", location.lat);
        intent.putExtra("lng", location.lng);
        intent.putExtra("device_type", selectedDevice.device_type);
        intent.putExtra("disabled", selectedDevice.disabled);
        // The new screen goes on top of this one, so Back returns here and onResume reloads the
        // list.
        startActivity(intent);
    }

    /**
     * Search rows share this listener and carry their device as tag.
     */
    @Override
    public void onClick(View v) {
        // Views without a GetCoordinates tag, or with no tag at all, are ignored.
        if (v.getTag() instanceof GetCoordinates) {
            chooseDevice((GetCoordinates) v.getTag());
        }
    }
}
