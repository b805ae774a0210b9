/*
 * Shows one device's geofences and lets the user add, edit or delete them. onCreate reads the
 * device extras and builds the adapter and a single IResponseListner. It then starts a background
 * address lookup and, after a short delay, asks GeoFanceFacade for the list. The add item, Edit
 * and Delete all report through that same listener, so the last reply decides the rows shown. The
 * address field is written by the lookup thread and read on the UI thread when a geofence is
 * added.
 */
package com.solvaria.tracklit;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.bussinesslayer.GeoFanceFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.LoginResponse;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.adapter.GeofenceListAdapterNew;
import com.solvaria.tracklit.ui.dialog.Add_geofence_popup;
import com.solvaria.tracklit.utils.StringUtils;
import com.solvaria.tracklit.utils.interfaces.ClickListner;
import com.solvaria.tracklit.utils.interfaces.IResponseListner;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

import java.util.ArrayList;

/**
 * Lists one device's geofences. The toolbar's add item opens the geofence popup centred on the
 * device's last position, and a row tap offers Edit or Delete. Every reply carries the device's
 * full list, which replaces the rows.
 */
public class GeoFancingListActivityNew extends BaseActivity implements ClickListner {

    private LinearLayout llayout;
    private RecyclerView rvGeofenceList;
    private TextView no_record;
    private GeofenceListAdapterNew geofenceListAdapter;
    private IResponseListner iResponseListner;
    /**
     * All six fields are set only when the intent carries a deviceId extra; otherwise they stay
     * null.
     */
    private String deviceId, deviceName, lat, lng, disabled, device_type;
    /**
     * Street address of the device's position, looked up off the UI thread. Empty until found.
     */
    private volatile String address = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_geofence_list, null);
        llbody.addView(llayout);
        // getExtras() is null when the intent has no extras at all, and the deviceId check gates
        // the other five reads.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");
                lat = (String) getIntent().getSerializableExtra("lat");
                lng = (String) getIntent().getSerializableExtra("lng");
                disabled = (String) getIntent().getSerializableExtra("disabled");
                device_type = (String) getIntent().getSerializableExtra("device_type");
            }
        }
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Geofence - " + deviceName);
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Add, update, delete and the list load share this listener. Services reports failures as
        // code "ERROR" with the reason in message, and the list is never null.
        iResponseListner = new IResponseListner() {
            @Override
            public void getResponse(LoginResponse loginResponse, ArrayList<LoginResponse> items) {
                // The code is matched case-insensitively; a null response falls through to the
                // unknown-error toast.
                if (loginResponse != null && "SUCCESS".equalsIgnoreCase(loginResponse.code)) {
                    // The adapter ignores an empty list, so the empty state hides the old rows.
                    geofenceListAdapter.RefreshList(items);
                    // Example: a reply with 3 geofences shows the list and hides no_record; a
                    // reply with 0 hides the list and shows no_record.
                    rvGeofenceList.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                    no_record.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                } else if (loginResponse != null && "ERROR".equalsIgnoreCase(loginResponse.code)) {
                    ShowToast(loginResponse.message);
                } else {
                    ShowToast(getString(R.string.unknown_error));
                }
            }
        };
        // The views are found after the listener is built but before any reply can reach it,
        // because the first request is posted 400 ms later.
        rvGeofenceList = findViewById(R.id.lvGeofenceList);
        no_record = findViewById(R.id.no_record);
        rvGeofenceList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets this activity as its ClickListner, so a row tap reaches OnClick with
        // that row's model, and it gets the shared listener and deviceId for its own calls.
        geofenceListAdapter = new GeofenceListAdapterNew(GeoFancingListActivityNew.this, this, iResponseListner, deviceId);
        rvGeofenceList.setAdapter(geofenceListAdapter);

        // Address lookups are slow, so they run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result goes into the volatile field so the UI thread sees it; if the user
                // adds a geofence before this finishes, the coordinates are used instead.
                address = StringUtils.getAddress(getApplicationContext(), lat, lng);
            }
        }).start();

        // The loader is shown first, and the list request is posted 400 ms later on this thread's
        // Handler.
        ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The SingleChoiceSelectListner does nothing, so the result arrives only through
                // iResponseListner.
                new GeoFanceFacade().GeoFanceList("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, iResponseListner, new SingleChoiceSelectListner() {
                    @Override
                    public void OnOKButtonClick(Object item, int positionKey) {

                    }
                }, getApplicationContext());
            }
        }, 400);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_geofence, menu);
        return true;
    }

    /**
     * A new geofence is centred on the device's position, with the default radius of
     * LoginResponse. Without a street address the coordinates stand in for it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than add, such as home, goes to the base class.
        if (item.getItemId() != R.id.add_geofence) {
            return super.onOptionsItemSelected(item);
        }
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.lat = lat;
        loginResponse.lng = lng;
        loginResponse.device_id = deviceId;
        // Example: lat "12.5", lng "77.1" and no address yet give "12.5,77.1".
        loginResponse.address = TextUtils.isEmpty(address) ? lat + "," + lng : address;
        loginResponse.GeoFenceAddress = loginResponse.address;
        // The popup gets the new model and the shared listener, so a successful save refreshes the
        // rows through getResponse.
        new Add_geofence_popup(GeoFancingListActivityNew.this, "YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, loginResponse.address).showItemPopup(loginResponse, iResponseListner);
        return true;
    }

    @Override
    public void OnClick(final LoginResponse loginResponse) {
        // The item index picks the action: 0 is Edit and anything else is Delete.
        new AlertDialog.Builder(this)
                .setTitle(loginResponse.GeoFenceName)
                .setItems(new String[]{"Edit", "Delete"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // The popup sends radious, so the listed Radious is copied into it. A row
                            // without Radious keeps the default.
                            loginResponse.isUpdate = true;
                            loginResponse.device_id = deviceId;
                            if (!TextUtils.isEmpty(loginResponse.Radious))
                                loginResponse.radious = StringUtils.getDouble(loginResponse.Radious);
                            new Add_geofence_popup(GeoFancingListActivityNew.this, "YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, loginResponse.GeoFenceAddress).showItemPopup(loginResponse, iResponseListner);
                        } else {
                            // Delete goes by GeoFenceID alone; this dialog is the only step before
                            // the request.
                            deleteGeofence(loginResponse.GeoFenceID);
                        }
                    }
                }).show();
    }

    private void deleteGeofence(final String geoFenceID) {
        // This follows the same loader-and-400 ms pattern as the first load, and the reply goes to
        // the shared listener and replaces the rows.
        ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new GeoFanceFacade().DeleteGeofence("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), deviceId, geoFenceID, iResponseListner, new SingleChoiceSelectListner() {
                    @Override
                    public void OnOKButtonClick(Object item, int positionKey) {

                    }
                }, getApplicationContext());
            }
        }, 400);
    }

    @Override
    public void onClick(View view) {

    }
}
