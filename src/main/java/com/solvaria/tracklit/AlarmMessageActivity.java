/*
 * Shows the alarm messages for one tracked device in a list that can be refreshed by swiping,
 * searched by device name or serial number, and filtered by alarm type. onCreate builds the
 * screen, reads the device id from the intent and, after a 400 ms delay, asks UserFacade for the
 * messages; the response listener fills arrayListAlarmMessages and the adapter. The search box and
 * the filter dialog never change that full list: each builds a new list from it and hands that to
 * the adapter. The seven static filter strings carry the dialog's state between openings and are
 * reset whenever the screen is created.
 */
package com.solvaria.tracklit;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetAlarmMessages;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.adapter.AlarmMessageAdapter;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

/**
 * Adds its layout into the llbody container and uses the toolbar fields supplied by BaseActivity,
 * and implements the swipe-refresh callback to reload the list.
 */
public class AlarmMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each filter holds either "NoData", meaning the filter is off, or a substring searched for in
     * a message's Msg text. Being static, the values are shared by every instance and outlive the
     * screen, which is why onCreate and the clear-filter action reset them.
     */
    public static String filter_betterylow ="NoData";
    public static String filter_deviceOffline ="NoData";
    public static String filter_sos ="NoData";
    public static String filter_familyNumber ="NoData";
    public static String filter_whitlistnumber ="NoData";
    public static String filter_geoEntered = "NoData";
    public static String filter_geoleft = "NoData";

    private RecyclerView rvVertical;
    private AlarmMessageAdapter alarmMessageAdapter;
    private IResponseListnerUpdated iResponseListner;
    /**
     * Full, unfiltered result of the last successful request; search and filter read from it and
     * never change it, so clearing either one can restore every message.
     */
    private ArrayList<GetAlarmMessages> arrayListAlarmMessages;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the intent extras; deviceId is sent with every request, and it stays null if the
     * intent carries no extras.
     */
    private String deviceId,deviceName;
    private TextView no_record;
    /**
     * Recreated each time the filter dialog opens, so the ok, cancel and clear handlers always
     * dismiss the dialog that is currently showing.
     */
    AlertDialog alertDialog;
    private RelativeLayout llayout;
    private RelativeLayout llAlarmMessages;
    /**
     * Created once and reused for every filter dialog; setView replaces the previous content
     * before each create.
     */
    AlertDialog.Builder builder;
    private EditText device_Search;
    LinearLayout search_layout;
    /**
     * Reassigned from each newly inflated filter dialog, so the click handlers always act on the
     * buttons that are visible.
     */
    RadioButton geofence_entered,geofence_left,device_offline,battery_low,family_number,whitelist,sos;
    /**
     * Order matters here: the filters are reset and the views bound before the delayed request is
     * posted, and the listener is assigned only after posting, which works because the runnable
     * reads the field when it runs rather than when it is posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then added to llbody by hand, so this screen's content sits
        // inside the base activity's frame.
        llayout = (RelativeLayout)  LayoutInflater.from(this).inflate(R.layout.activity_alarm_message, null);
        llbody.addView(llayout);
        builder = new AlertDialog.Builder(this);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Alarm Messages");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmMessageActivity.this.finish();
            }
        });
        // Clears any filter left over from an earlier instance, because the static fields would
        // otherwise keep it and the dialog would open with it already ticked.
        filter_betterylow ="NoData";
        filter_sos ="NoData";
        filter_deviceOffline="NoData";
        filter_familyNumber="NoData";
        filter_whitlistnumber ="NoData";
        filter_geoEntered = "NoData";
        filter_geoleft = "NoData";
        // The cast assumes the "deviceId" and "deviceName" extras were put as Strings; a device
        // name is read only when a device id is present.
        if(getIntent().getExtras() != null){
            if(getIntent().getSerializableExtra("deviceId") != null){
                deviceId = (String)getIntent().getSerializableExtra("deviceId");
                deviceName = (String)getIntent().getSerializableExtra("deviceName");
            }
        }
        initView();
        // The loader is shown before the request is posted; the listener below only stops the
        // swipe spinner.
        ShowLoader(getResources().getString(R.string.please_wait));
        // The 400 ms delay lets onCreate finish and assign iResponseListner before the request
        // reads it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserFacade().GetAlarmMessges("YOUR_API_KEY",
                        MyAppPreference.getString("USER_ID",""),
                        deviceId,iResponseListner,getApplicationContext());
            }
        },400);

        /*
        Webservice Responder
         */
        iResponseListner = new IResponseListnerUpdated() {
            // Each branch ends by stopping the swipe spinner. Success and API-error responses both
            // arrive as HTTP 200 and differ only in the code text, which is compared ignoring
            // case. 404, 500 and 422 each get their own message, and any other code, or a null
            // response, falls through to the unknown-error toast.
            @Override
            public void getResponse(ResponseModel responseModel) {
                if(responseModel !=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR){
                    ShowToast(getString(R.string.inernet_not_available));
                    mSwipeRefreshLayout.setRefreshing(false);
                }else if (responseModel !=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==200
                        && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                    // The unchecked cast assumes data holds a list of GetAlarmMessages; any
                    // exception thrown in this block is only printed, and no view is changed.
                    try {
                        // Replaces the full list, so a search or filter that was active is dropped
                        // from the screen until it is applied again.
                        arrayListAlarmMessages = (ArrayList<GetAlarmMessages>) responseModel.data;
                        if (arrayListAlarmMessages != null) {
                            alarmMessageAdapter.RefreshList(arrayListAlarmMessages);
                            llAlarmMessages.setVisibility(View.GONE);
                            no_record.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else{
                            llAlarmMessages.setVisibility(View.VISIBLE);
                            no_record.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(responseModel !=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==200
                        && "ERROR".equalsIgnoreCase(responseModel.code)){
                    // On an API error the server's own message is shown, and the list area
                    // switches to its empty state.
                    ShowToast(responseModel.message);
                    llAlarmMessages.setVisibility(View.VISIBLE);
                    no_record.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }else if(responseModel !=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==404) {
                    ShowToast(getString(R.string.not_found_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                }else if(responseModel !=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==500){
                    ShowToast(getString(R.string.server_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                }else if(responseModel !=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==422){
                    ShowToast(getString(R.string.unprocessed_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                }else{
                    // Also reached when responseModel is null.
                    ShowToast(getString(R.string.unknown_error));
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        };
    }

    /**
     * Adds the search and filter actions that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alaram_message_menu, menu);
        return true;
    }


    /**
     * Search only makes the search bar visible, and nothing here hides it again. Filter builds a
     * new dialog each time, restores its ticks from the static filters, wires its handlers and
     * shows it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.search:
                search_layout.setVisibility(View.VISIBLE);
                return true;
            case R.id.filter:
                ViewGroup container = findViewById(android.R.id.content);
                // Inflated against the content view only to get layout parameters and not attached
                // to it; the builder then takes the view as the dialog's content.
                final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alaram_message_filter, container, false);
                 ImageView ok = (ImageView) view.findViewById(R.id.ok);
                 ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
                 battery_low = (RadioButton) view.findViewById(R.id.battery_low);
                 device_offline = (RadioButton) view.findViewById(R.id.device_offline);
                 sos = (RadioButton) view.findViewById(R.id.sos);
                 family_number = (RadioButton) view.findViewById(R.id.family_number);
                 whitelist = (RadioButton) view.findViewById(R.id.whitelist);
                 geofence_entered = (RadioButton) view.findViewById(R.id.geofence_entered);
                 geofence_left = (RadioButton) view.findViewById(R.id.geofence_left);
                TextView clearFilter = view.findViewById(R.id.clearfilter);
                // Resets all seven filters and shows a copy of the full list. If no messages were
                // loaded the adapter is not changed and the dialog stays open.
                clearFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_betterylow = "NoData";
                        filter_deviceOffline = "NoData";
                        filter_sos = "NoData";
                        filter_familyNumber = "NoData";
                        filter_geoEntered = "NoData";
                        filter_geoleft = "NoData";
                        filter_whitlistnumber = "NoData";
                       if(arrayListAlarmMessages !=null && arrayListAlarmMessages.size() >0){
                           ArrayList<GetAlarmMessages> data = new ArrayList<GetAlarmMessages>();
                           for(GetAlarmMessages response :arrayListAlarmMessages){
                               data.add(response);
                           }
                           alarmMessageAdapter.RefreshList(data);
                           alertDialog.dismiss();
                       }
                    }
                });
                 // Restores the checked state and the selected flag on the freshly inflated dialog
                 // from the static filter values, so one tap clears an active filter.
                 if(!filter_betterylow.equals("NoData")){
                     battery_low.setChecked(true);
                     battery_low.setSelected(true);
                 }
                 if(!filter_deviceOffline.equals("NoData")){
                     device_offline.setChecked(true);
                     device_offline.setSelected(true);
                 }
                if(!filter_sos.equals("NoData")){
                    sos.setChecked(true);
                    sos.setSelected(true);
                }
                if(!filter_whitlistnumber.equals("NoData")){
                    whitelist.setChecked(true);
                    whitelist.setSelected(true);
                }
                if(!filter_geoEntered.equals("NoData")){
                    geofence_entered.setChecked(true);
                    geofence_entered.setSelected(true);
                }
                if(!filter_geoleft.equals("NoData")){
                    geofence_left.setChecked(true);
                    geofence_left.setSelected(true);
                }
                if(!filter_familyNumber.equals("NoData")){
                    family_number.setChecked(true);
                    family_number.setSelected(true);
                }
                // Keeps every message whose Msg contains at least one active filter string,
                // matched case-sensitively by String.contains. Example: with only battery low
                // ticked, filter_betterylow is "Battery" and the others are "NoData", so "Battery
                // low" is kept and "SOS alarm" is dropped. With nothing ticked, only messages
                // containing the text "NoData" would pass.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<GetAlarmMessages> data = new ArrayList<GetAlarmMessages>();
                        // With no loaded messages nothing is refreshed and the dialog stays open.
                        if(arrayListAlarmMessages !=null && arrayListAlarmMessages.size() >0){
                            for(GetAlarmMessages response :arrayListAlarmMessages){
                                // The else-if chain stops at the first match, so a message is
                                // added once even if several filters match it.
                                if(response.Msg.contains(filter_betterylow)){
                                    data.add(response);
                                }else if(response.Msg.contains(filter_deviceOffline)){
                                    data.add(response);
                                }else if(response.Msg.contains(filter_sos)){
                                    data.add(response);
                                }else if(response.Msg.contains(filter_familyNumber)){
                                    data.add(response);
                                }else if(response.Msg.contains(filter_geoEntered)){
                                    data.add(response);
                                }else if(response.Msg.contains(filter_geoleft)){
                                    data.add(response);
                                }else if(response.Msg.contains(filter_whitlistnumber)){
                                    data.add(response);
                                }
                            }
                            alarmMessageAdapter.RefreshList(data);
                            alertDialog.dismiss();
                        }
                    }
                });

                // Dismisses the dialog without undoing any ticks made in it, because each tap has
                // already written its static filter.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // RadioButton cannot be unticked by tapping it again, so the view's selected flag
                // serves as the on/off state; each tap flips the flag, the tick and the filter
                // string together.
                battery_low.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the button is not yet selected, the tap turns the filter on with
                        // "Battery"; otherwise the filter goes back to "NoData" and the button is
                        // cleared.
                        if(!battery_low.isSelected()){
                            filter_betterylow ="Battery";
                            battery_low.setChecked(true);
                            battery_low.setSelected(true);
                        }else{
                            filter_betterylow ="NoData";
                            battery_low.setChecked(false);
                            battery_low.setSelected(false);
                        }
                    }
                });

                 // Same toggle pattern; turning it on matches messages containing "offline".
                 device_offline.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         if(!device_offline.isSelected()){
                             filter_deviceOffline = "offline";
                             device_offline.setChecked(true);
                             device_offline.setSelected(true);
                         }else{
                             filter_deviceOffline = "NoData";
                             device_offline.setChecked(false);
                             device_offline.setSelected(false);
                         }
                     }
                 });
                sos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!sos.isSelected()){
                            filter_sos = "SOS";
                            sos.setChecked(true);
                            sos.setSelected(true);
                        }else{
                            filter_sos = "NoData";
                            sos.setChecked(false);
                            sos.setSelected(false);
                        }
                    }
                });
                family_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!family_number.isSelected()){
                            filter_familyNumber = "Family";
                            family_number.setChecked(true);
                            family_number.setSelected(true);
                        }else{
                            filter_familyNumber = "NoData";
                            family_number.setChecked(false);
                            family_number.setSelected(false);
                        }
                    }
                });
                whitelist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!whitelist.isSelected()){
                            filter_whitlistnumber = "white";
                            whitelist.setChecked(true);
                            whitelist.setSelected(true);
                        }else{
                            filter_whitlistnumber = "NoData";
                            whitelist.setChecked(false);
                            whitelist.setSelected(false);
                        }
                    }
                });
                // Turning this on also sets filter_geoleft to ":Left", so geofence-left messages
                // are kept too. Turning it off also clears filter_geoleft, even if geofence left
                // was ticked on its own; that button's tick and selected flag are left as they
                // are.
                geofence_entered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!geofence_entered.isSelected()){
                            filter_geoEntered = "Entered";
                            filter_geoleft = ":Left";
                            geofence_entered.setChecked(true);
                            geofence_entered.setSelected(true);
                        }else{
                            filter_geoEntered = "NoData";
                            filter_geoleft = "NoData";
                            geofence_entered.setChecked(false);
                            geofence_entered.setSelected(false);
                        }
                    }
                });
                // Turning it on matches ":Left" with the colon included, so a message such as
                // "Zone A:Left" is kept but a message that only says "left" is not.
                geofence_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!geofence_left.isSelected()){
                            filter_geoleft = ":Left";
                            geofence_left.setChecked(true);
                            geofence_left.setSelected(true);
                        }else{
                            filter_geoleft = "NoData";
                            geofence_left.setChecked(false);
                            geofence_left.setSelected(false);
                        }
                    }
                });
                // Builds from the shared builder, replacing the previous view, and stores the new
                // dialog so the handlers above can dismiss it.
                builder.setView(view);
                alertDialog = builder.create();
                alertDialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Binds the views from the inflated layout and must run before any request, because the
     * response listener and the refresh handler use these fields.
     */
    private void initView(){
        device_Search = (EditText)findViewById(R.id.device_Search);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        llAlarmMessages = (RelativeLayout)findViewById(R.id.llAlarmMessages) ;
        rvVertical = (RecyclerView) findViewById(R.id.lvAlarmMessage);
        no_record = (TextView)findViewById(R.id.tvNo_record);
        search_layout = (LinearLayout)findViewById(R.id.search_layout);
        rvVertical.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // arrayListAlarmMessages is still null here; the adapter gets real data later through
        // RefreshList when a response succeeds.
        alarmMessageAdapter = new AlarmMessageAdapter(AlarmMessageActivity.this,iResponseListner,arrayListAlarmMessages);
        rvVertical.setAdapter(alarmMessageAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Filters again on every keystroke; only onTextChanged does any work.
        device_Search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // filter your list from your input
                filter(s.toString());
            }
        });
    }

    public static void filter() {

    }


    @Override
    public void onClick(View view) {
    }
 /**
  * Searches the full list, not the alarm-filtered one, so typing a search replaces any filter
  * result on screen.
  */
 public void filter(String text){
     // Empty text puts the full list back, which may be null if nothing has loaded yet.
     if (!TextUtils.isEmpty(text)){
         ArrayList<GetAlarmMessages> data = new ArrayList<GetAlarmMessages>();
         // Non-empty text with no loaded messages leaves the adapter as it is.
         if(arrayListAlarmMessages !=null && arrayListAlarmMessages.size() >0){
             for(GetAlarmMessages response :arrayListAlarmMessages){
                 // Matching ignores case by lowering both sides. Example: the text "abc" matches a
                 // device named "ABC-01" or a serial number containing "abc". DeviceName and
                 // SerialNumber are read without a null check.
                 if((response.DeviceName.toLowerCase().contains(text.toLowerCase())) 
                         || response.SerialNumber.toLowerCase().contains(text.toLowerCase())){
                         data.add(response);
                     }
             }
             alarmMessageAdapter.RefreshList(data);
         }
     }else{
         alarmMessageAdapter.RefreshList(arrayListAlarmMessages);
     }

 }

    /**
     * Called by SwipeRefreshLayout when the user pulls down on the list.
     */
    @Override
    public void onRefresh() {
        loadRefreshedData();
    }

    /**
     * Shows the spinner and repeats the same request as onCreate after 400 ms; every branch of the
     * response listener stops the spinner again, except when the success branch throws.
     */
    private void loadRefreshedData(){
        mSwipeRefreshLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserFacade().GetAlarmMessges("YOUR_API_KEY",
                        MyAppPreference.getString("USER_ID",""),
                        deviceId,iResponseListner,getApplicationContext());
            }
        },400);

    }
}
