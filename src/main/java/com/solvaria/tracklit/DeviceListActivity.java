/*
 * Shows the signed-in user's devices in a pull-to-refresh list with a text search, and opens a
 * command screen for an enabled family device. onCreate puts the layout into the base activity's
 * body, sets up the toolbar and wires the views in initView. After a 400 ms delay it requests the
 * device list through UserFacade using the stored USER_ID, and each pull-to-refresh sends the same
 * request. Both requests report to the shared iResponseListner, which stores the list, hands it to
 * the adapter and stops the refresh spinner. filter narrows that stored list as the search text
 * changes, and OnClick routes a tapped device by its type, disabled flag and online state.
 */
package com.solvaria.tracklit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetDevices;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.activity.CommandListActivity;
import com.solvaria.tracklit.ui.adapter.DeviceSettingAdapter;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.ClickListnerDevice;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class DeviceListActivity extends BaseActivity implements ClickListnerDevice, SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout llayout;
    private RecyclerView rvVertical;
    /**
     * Last list from a successful response; filter searches it and puts it back when the search
     * box is cleared.
     */
    private ArrayList<GetDevices> devicesArrayList;
    private DeviceSettingAdapter deviceListAdapter;
    private RelativeLayout llDevicesList;
    /**
     * Shared callback for both the first load and every refresh, so all results go through the
     * same branches.
     */
    private IResponseListnerUpdated iResponseListner;
    private EditText device_Search;
    private TextView no_record;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_device_list, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Devices List");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();

        ShowLoader(getResources().getString(R.string.please_wait));
        // The runnable reads iResponseListner when it runs, 400 ms later, so it picks up the
        // callback assigned further down in this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserFacade().GetDevicesList("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), iResponseListner, getApplicationContext());
            }
        }, 400);

        iResponseListner = new IResponseListnerUpdated() {
            @Override
            public void getResponse(ResponseModel responseModel) {
                // Branches are checked in order: internet error, 200 with SUCCESS, 200 with ERROR,
                // then 404, 500 and 422; anything else, including a null response, shows the
                // unknown-error toast. Every branch stops the spinner except when an exception is
                // caught in the success path.
                if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && (responseModel.Error_Code == ErrorCode.INTERNET_ERROR)) {
                    ShowToast(getString(R.string.inernet_not_available));
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                    try {
                        // The response data is cast to a device list; a null list shows the
                        // no-record view instead of refreshing the adapter.
                        devicesArrayList = (ArrayList<GetDevices>) responseModel.data;
                        if (devicesArrayList != null) {
                            deviceListAdapter.RefreshList(devicesArrayList);
                            llDevicesList.setVisibility(View.GONE);
                            no_record.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            llDevicesList.setVisibility(View.VISIBLE);
                            no_record.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                    ShowToast(responseModel.message);
                    no_record.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
                    ShowToast(getString(R.string.not_found_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
                    ShowToast(getString(R.string.server_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 422) {
                    ShowToast(getString(R.string.unprocessed_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    ShowToast(getString(R.string.unknown_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        };
    }

    private void initView() {
        rvVertical = findViewById(R.id.lvDeviceList);
        llDevicesList = findViewById(R.id.llDevicesList);
        no_record = findViewById(R.id.no_record);

        rvVertical.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Passing this as the click listener is how a tapped row reaches OnClick below.
        deviceListAdapter = new DeviceSettingAdapter(DeviceListActivity.this, this, iResponseListner, devicesArrayList);
        rvVertical.setAdapter(deviceListAdapter);


        device_Search = findViewById(R.id.device_Search);
        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        // Pulling down calls onRefresh, which reloads through loadRefreshedData.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        device_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is filtered again on every keystroke, not only when typing ends.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    public void filter(String text) {
        // Matches a device when its DeviceName or SerialNumber contains the text, ignoring case;
        // for example, "ab" matches a device named "Tablet". Empty text shows the full stored list
        // again. Non-empty text with no loaded list leaves the adapter as it is.
        if (!TextUtils.isEmpty(text)) {
            ArrayList<GetDevices> listSearch = new ArrayList<>();
            if (devicesArrayList != null && devicesArrayList.size() > 0) {
                for (GetDevices getDevices : devicesArrayList) {
                    //if condition to get searched data

                    if (getDevices.DeviceName.toLowerCase().contains(text.toLowerCase()) || getDevices.SerialNumber.toLowerCase().contains(text.toLowerCase())) {
                        listSearch.add(getDevices);
                    }
                }
                deviceListAdapter.RefreshList(listSearch);
            }
        } else {
            deviceListAdapter.RefreshList(devicesArrayList);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        loadRefreshedData();
    }

    private void loadRefreshedData() {

        // The spinner is turned on here, and the response callback turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserFacade().GetDevicesList("YOUR_API_KEY", MyAppPreference.getString("USER_ID", ""), iResponseListner, getApplicationContext());

            }
        }, 400);
    }

    @Override
    public void OnClick(GetDevices item) {
        // Only an enabled device (Disabled 0) of type "family" with is_online 1 or 0 opens
        // CommandListActivity, with its ID and name as extras. An enabled "nonfamily" device gets
        // the not-authorised dialog. Any other case gets the disabled dialog: an empty type, a
        // non-zero Disabled, another type, or a family device with any other is_online value.
        if (!TextUtils.isEmpty(item.DeviceType) && (item.Disabled == 0) && "nonfamily".equalsIgnoreCase(item.DeviceType)) {
            ShowCommonDialog(getString(R.string.notauthorised_error), getString(R.string.ok), "", "Finish", true);
        } else if (!TextUtils.isEmpty(item.DeviceType) && (item.Disabled == 0) && "family".equalsIgnoreCase(item.DeviceType) && (1 == item.is_online)) {
            Intent intent = new Intent(DeviceListActivity.this, CommandListActivity.class);
            intent.putExtra("deviceId", item.DeviceID);
            intent.putExtra("deviceName", item.DeviceName);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(item.DeviceType) && (item.Disabled == 0) && "family".equalsIgnoreCase(item.DeviceType) && (0 == item.is_online)) {
            Intent intent = new Intent(DeviceListActivity.this, CommandListActivity.class);
            intent.putExtra("deviceId", item.DeviceID);
            intent.putExtra("deviceName", item.DeviceName);
            startActivity(intent);
        } else {
            ShowCommonDialog(getString(R.string.disabled_error), getString(R.string.ok), "", "Finish", true);
        }
    }
}
