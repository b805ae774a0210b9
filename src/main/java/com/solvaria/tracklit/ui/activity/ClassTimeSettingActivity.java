/*
 * Shows, edits and submits eight class periods for each of three day groups (weekdays, Saturday,
 * Sunday) of one device, plus an on/off switch. onCreate builds the view, reads deviceId from the
 * intent and calls loadData. loadData fetches the saved periods, and getData splits them into a
 * three-entry periodModelList indexed 0 weekday, 1 Saturday, 2 Sunday, before setView shows the
 * weekday tab. A tab click sets selectPosition and calls setView, which copies that day's
 * "start,end" strings into its own start/end fields and into sixteen labels shared by all tabs. A
 * label click opens a 24-hour picker whose result updates the label, the matching field and the
 * list entry; the submit button sends all 48 fields as 24 pairs with the switch value.
 */
package com.solvaria.tracklit.ui.activity;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.DeviceSettingFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetClassTime;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

/**
 * All state sits in fields of this activity. periodModelList, the per-day start/end fields and
 * selectPosition must stay in step: selectPosition picks the list index and the field set, and the
 * shared labels only ever show the set of the tab last passed to setView.
 */
public class ClassTimeSettingActivity extends BaseActivity {

    /**
     * Root of the inflated layout, added to llbody from the base activity, so findViewById in
     * initView can find the period labels inside it.
     */
    private LinearLayout llayout;
    /**
     * The three tab headers. The selected one gets the deep blue background and the other two
     * white, set both in initView and in setView.
     */
    private TextView Weekdays_TextView,Saturday_TextView,Sunday_TextView;

    /**
     * Sixteen labels, a start and an end for periods 1 to 8. All three tabs share them, so
     * WeekDays, Saturdays and Sundays overwrite every label on each tab switch. The picker
     * listener tells them apart by view id.
     */
    private TextView Period1StarTime_TextView,Period1EndTime_TextView,Period2StarTime_TextView,Period2EndTime_TextView,Period3StarTime_TextView,Period3EndTime_TextView,
            Period4StarTime_TextView,Period4EndTime_TextView,Period5StarTime_TextView,Period5EndTime_TextView,Period6StarTime_TextView,Period6EndTime_TextView,
            Period7StarTime_TextView,Period7EndTime_TextView,Period8StarTime_TextView,Period8EndTime_TextView;
    /**
     * Current tab: 0 weekdays, 1 Saturday, 2 Sunday. The tab click listeners set it just before
     * setView, and the picker listener in startTime reads it to decide which day's fields and list
     * entry a picked time goes to.
     */
    private int selectPosition = 0;
    /**
     * One start and one end field per period and per day, 48 in all, each "HH:mm" and starting at
     * "00:00". They are filled by WeekDays, Saturdays and Sundays from the list, and by the
     * picker. Submit reads only these fields, so they must hold a value before the button is
     * pressed.
     */
    private String startworks1="00:00",endworks1="00:00",startworks2="00:00",endworks2="00:00",
            startworks3="00:00",endworks3="00:00",startworks4="00:00",endworks4="00:00",startworks5="00:00",
            endworks5="00:00",startworks6="00:00",endworks6="00:00",startworks7="00:00",endworks7="00:00",
            startworks8="00:00",endworks8="00:00",

    startsaturdays1="00:00",endsaturdays1="00:00",startsaturdays2="00:00",endsaturdays2="00:00",
            startsaturdays3="00:00",endsaturdays3="00:00",startsaturdays4="00:00",endsaturdays4="00:00",startsaturdays5="00:00",
            endsaturdays5="00:00",startsaturdays6="00:00",endsaturdays6="00:00",startsaturdays7="00:00",endsaturdays7="00:00",
            startsaturdays8="00:00",endsaturdays8="00:00",


    startsundays1="00:00",endsundays1="00:00",startsundays2="00:00",endsundays2="00:00",
            startsundays3="00:00",endsundays3="00:00",startsundays4="00:00",endsundays4="00:00",startsundays5="00:00",
            endsundays5="00:00",startsundays6="00:00",endsundays6="00:00",startsundays7="00:00",endsundays7="00:00",
            startsundays8="00:00",endsundays8="00:00";

    /**
     * Raw "start,end" strings copied from periodModelList when a tab is shown. Parsing uses the
     * list values directly.
     */
    private String works1="",works2="",works3="",works4="",works5="",works6="",works7="",works8="",
            saturdays1="",saturdays2="",saturdays3="",saturdays4="",saturdays5="",saturdays6="",saturdays7="",saturdays8="",
            sundays1="",sundays2="",sundays3="",sundays4="",sundays5="",sundays6="",sundays7="",sundays8="";

    private String fworks1="",fworks2="",fworks3="",fworks4="",fworks5="",fworks6="",fworks7="",fworks8="";

    /**
     * Checked maps to SwitchStr "0" and unchecked to "1", through the listener set in initView.
     */
    private CheckBox Switch_CheckBox;
    /**
     * Hour, minute and target label of the picker now open. startTime sets all three before
     * showing the dialog, and onTimeSet reads thisTextView to find which period the chosen time
     * belongs to.
     */
    int thisHour;
    int thisMinute;
    TextView thisTextView;

    /**
     * Three entries once getData has run: index 0 holds only the weekday strings, 1 only Saturday,
     * 2 only Sunday. It stays empty while no load has succeeded, and get(0..2) reads it directly.
     */
    private ArrayList<GetClassTime> periodModelList;

    /**
     * deviceId comes from the intent extras and goes with both the load request and the submit
     * request. Without extras it stays null.
     */
    private String deviceId,deviceName;
    private LinearLayout Switch_LinearLayout;
    private Button StealthPeriod_Btn;
    /**
     * Value sent as the switch state on submit. loadData first sets it from the server's status,
     * and after that the checkbox listener sets it on each change.
     */
    private String SwitchStr="0";
    /**
     * Saved periods from the last successful load, or an empty model when the server returned
     * none. WeekDays, Saturdays, Sundays and the picker listener index periodModelList only while
     * this is not null.
     */
    private GetClassTime getClassTime;
    /**
     * Blocks a second submit while one is in progress. It is cleared on click and set again in
     * every branch of the submit response.
     */
    private boolean isButtonEnable=true;
    /**
     * Blocks a second load while one is in progress, and also drives the submit button's enabled
     * state, so submit stays disabled until the load answers.
     */
    private boolean isButtonEnableloading=true;

    /**
     * Set-up order matters. The layout is inflated and added first, then the intent is read, then
     * the list is created, then initView finds the views that loadData and the listeners use. The
     * listeners are set last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then added to llbody by hand, so llbody becomes its
        // container.
        llayout = (LinearLayout)LayoutInflater.from(ClassTimeSettingActivity.this).inflate(R.layout.class_time_working_period, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Class Time Period");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The back arrow simply closes the screen; no unsent edits are kept.
        toolbar.setNavigationOnClickListener(view -> finish());

        // deviceName is read only when a deviceId extra is present. Both extras are cast to
        // String, so a different Serializable type under either key would throw
        // ClassCastException.
        if(getIntent().getExtras()!=null){
            if(getIntent().getSerializableExtra("deviceId")!=null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");
            }
        }
        // Created before loadData so the load callback, through getData, has a list to append to.
        periodModelList = new ArrayList<GetClassTime>();
        initView();
        loadData();

        // Each tab sets selectPosition before setView, so the labels redrawn by setView and any
        // picks that follow refer to the same day.
        Weekdays_TextView.setOnClickListener(v -> {
            selectPosition = 0;
            setView(0);
        });
        Saturday_TextView.setOnClickListener(v -> {
            selectPosition = 1;
            setView(1);
        });
        Sunday_TextView.setOnClickListener(v -> {
            selectPosition = 2;
            setView(2);
        });

        // Each label opens the picker seeded with its own text, for example "08:15" opens at 8:15.
        // The single listener in startTime then uses the label's id and selectPosition to find the
        // field to change.
        Period1StarTime_TextView.setOnClickListener(view -> {
                showTimePickerFragment(Period1StarTime_TextView.getText().toString(), Period1StarTime_TextView);
        });
        Period1EndTime_TextView.setOnClickListener(view -> {
                showTimePickerFragment(Period1EndTime_TextView.getText().toString(), Period1EndTime_TextView);
        });
        Period2StarTime_TextView.setOnClickListener(view -> {
                showTimePickerFragment(Period2StarTime_TextView.getText().toString(), Period2StarTime_TextView);
        });
        Period2EndTime_TextView.setOnClickListener(view -> {
                showTimePickerFragment(Period2EndTime_TextView.getText().toString(), Period2EndTime_TextView);
        });

        Period3StarTime_TextView.setOnClickListener(view -> {
                showTimePickerFragment(Period3StarTime_TextView.getText().toString(), Period3StarTime_TextView);
        });
        Period3EndTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period3EndTime_TextView.getText().toString(), Period3EndTime_TextView);

        });
        Period4StarTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period4StarTime_TextView.getText().toString(), Period4StarTime_TextView);

        });
        Period4EndTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period4EndTime_TextView.getText().toString(), Period4EndTime_TextView);

        });

        Period5StarTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period5StarTime_TextView.getText().toString(), Period5StarTime_TextView);

        });
        Period5EndTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period5EndTime_TextView.getText().toString(), Period5EndTime_TextView);

        });

        Period6StarTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period6StarTime_TextView.getText().toString(), Period6StarTime_TextView);

        });
        Period6EndTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period6EndTime_TextView.getText().toString(), Period6EndTime_TextView);

        });

        Period7StarTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period7StarTime_TextView.getText().toString(), Period7StarTime_TextView);

        });
        Period7EndTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period7EndTime_TextView.getText().toString(), Period7EndTime_TextView);

        });

        Period8StarTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period8StarTime_TextView.getText().toString(), Period8StarTime_TextView);

        });
        Period8EndTime_TextView.setOnClickListener(view -> {
            showTimePickerFragment(Period8EndTime_TextView.getText().toString(), Period8EndTime_TextView);

        });
    }

    /**
     * Binds the views and sets the checkbox and submit listeners. It must run before loadData,
     * which disables StealthPeriod_Btn.
     */
    private void initView()
    {
        Switch_LinearLayout = (LinearLayout)findViewById(R.id.Switch_LinearLayout);
        Switch_CheckBox = (CheckBox) findViewById(R.id.Switch_CheckBox);

        Weekdays_TextView = (TextView) findViewById(R.id.Weekdays_TextView);
        Saturday_TextView = (TextView) findViewById(R.id.Saturday_TextView);
        Sunday_TextView = (TextView) findViewById(R.id.Sunday_TextView);
        Period1StarTime_TextView = (TextView) findViewById(R.id.Period1StarTime_TextView);
        Period1EndTime_TextView = (TextView) findViewById(R.id.Period1EndTime_TextView);
        Period2StarTime_TextView = (TextView) findViewById(R.id.Period2StarTime_TextView);
        Period2EndTime_TextView = (TextView) findViewById(R.id.Period2EndTime_TextView);
        Period3StarTime_TextView = (TextView) findViewById(R.id.Period3StarTime_TextView);
        Period3EndTime_TextView = (TextView) findViewById(R.id.Period3EndTime_TextView);
        Period4StarTime_TextView = (TextView) findViewById(R.id.Period4StarTime_TextView);
        Period4EndTime_TextView = (TextView) findViewById(R.id.Period4EndTime_TextView);

        Period5StarTime_TextView = (TextView) findViewById(R.id.Period5StarTime_TextView);
        Period5EndTime_TextView = (TextView) findViewById(R.id.Period5EndTime_TextView);

        Period6StarTime_TextView = (TextView) findViewById(R.id.Period6StarTime_TextView);
        Period6EndTime_TextView = (TextView) findViewById(R.id.Period6EndTime_TextView);

        Period7StarTime_TextView = (TextView) findViewById(R.id.Period7StarTime_TextView);
        Period7EndTime_TextView = (TextView) findViewById(R.id.Period7EndTime_TextView);

        Period8StarTime_TextView = (TextView) findViewById(R.id.Period8StarTime_TextView);
        Period8EndTime_TextView = (TextView) findViewById(R.id.Period8EndTime_TextView);


        // Weekday tab highlighted at start, matching the initial selectPosition of 0.
        Weekdays_TextView.setBackgroundColor(getResources().getColor(R.color.Color_Blue_Deep));
        Saturday_TextView.setBackgroundColor(getResources().getColor(R.color.white));
        Sunday_TextView.setBackgroundColor(getResources().getColor(R.color.white));

        StealthPeriod_Btn = (Button)findViewById(R.id.StealthPeriod_Btn);

        // Mapping is inverted against the checkbox: checked gives "0", unchecked gives "1". The
        // same mapping is used in reverse when loadData sets the box from the server status.
        Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    SwitchStr="0";
                }else {
                    SwitchStr="1";
                }
            }
        });

        // Submit flow: disable the button, show the loader, then after 400 ms send all periods and
        // the switch value. The response re-enables the button.
        StealthPeriod_Btn.setOnClickListener(view->{
            // A click while a submit is pending does nothing, because the flag stays false until a
            // response arrives.
            if(isButtonEnable) {
                System.out.println("button Clicked");
                isButtonEnable=false;
                StealthPeriod_Btn.setEnabled(isButtonEnable);
                ShowLoader("Please wait");
                // new Handler() binds to the looper of the calling thread, here the main thread,
                // so the Runnable runs on the UI thread 400 ms after the click and reads the
                // start/end fields as they are at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new facade for each submit; nothing is kept between requests.
                        DeviceSettingFacade deviceSettingFacade=new DeviceSettingFacade();
                        // The 24 period arguments follow a fixed order: weekday periods 1 to 8,
                        // then Saturday 1 to 8, then Sunday 1 to 8. Each is "start,end", for
                        // example "08:00" and "08:45" give "08:00,08:45". A period that was never
                        // loaded or picked goes out as "00:00,00:00". The values come from the
                        // start/end fields, not from periodModelList, so a time reaches the
                        // server only once it has been written into those fields.
                        deviceSettingFacade.getClassTimeSetting("YOUR_API_TOKEN",MyAppPreference.getString("USER_ID",""),SwitchStr,deviceId,
                                startworks1+","+endworks1,
                                startworks2+","+endworks2,
                                startworks3+","+endworks3,
                                startworks4+","+endworks4,
                                startworks5+","+endworks5,
                                startworks6+","+endworks6,
                                startworks7+","+endworks7,
                                startworks8+","+endworks8,
                                startsaturdays1+","+endsaturdays1,
                                startsaturdays2+","+endsaturdays2,
                                startsaturdays3+","+endsaturdays3,
                                startsaturdays4+","+endsaturdays4,
                                startsaturdays5+","+endsaturdays5,
                                startsaturdays6+","+endsaturdays6,
                                startsaturdays7+","+endsaturdays7,
                                startsaturdays8+","+endsaturdays8,
                                startsundays1+","+endsundays1,
                                startsundays2+","+endsundays2,
                                startsundays3+","+endsundays3,
                                startsundays4+","+endsundays4,
                                startsundays5+","+endsundays5,
                                startsundays6+","+endsundays6,
                                startsundays7+","+endsundays7,
                                startsundays8+","+endsundays8, new IResponseListnerUpdated() {
                                    // Branches are tested top to bottom and each one re-enables
                                    // the submit button. Error_Code 200 with code "success" in any
                                    // case shows the server message in a dialog, and 200 with
                                    // "ERROR" shows it as a toast. A null Response, or a code pair
                                    // that matches no branch (such as 200 with "PENDING" or 403),
                                    // ends in "Unknown Error".
                                    @Override
                                    public void getResponse(ResponseModel Response) {

                                    // ErrorCode.INTERNET_ERROR is tested first, so a connection
                                    // failure never reaches the status code checks below.
                                    if (Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==ErrorCode.INTERNET_ERROR) {
                                        isButtonEnable=true;
                                        StealthPeriod_Btn.setEnabled(isButtonEnable);
                                       ShowToast("Internet is not available");
                                    } else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==200 && "SUCCESS".equalsIgnoreCase(Response.code)) {
                                        isButtonEnable=true;
                                        StealthPeriod_Btn.setEnabled(isButtonEnable);
                                        ShowCommonDialog(Response.message, getString(R.string.ok), "", "Finish", true);

                                    }else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==200 && "ERROR".equalsIgnoreCase(Response.code)) {
                                        isButtonEnable=true;
                                        StealthPeriod_Btn.setEnabled(isButtonEnable);
                                        ShowToast(Response.message);
                                    }else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==404) {
                                        isButtonEnable=true;
                                        StealthPeriod_Btn.setEnabled(isButtonEnable);
                                        ShowToast("Not found error");
                                    }else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==500) {
                                        isButtonEnable=true;
                                        StealthPeriod_Btn.setEnabled(isButtonEnable);
                                        ShowToast("Server Error");
                                    }else{
                                        isButtonEnable=true;
                                        StealthPeriod_Btn.setEnabled(isButtonEnable);
                                        ShowToast("Unknown Error");
                                    }
                                    }


                                },ClassTimeSettingActivity.this);
                    }
                },400);

            }

        });

    }

    /**
     * Splits the single loaded model into three per-day models. It must run after getClassTime is
     * set and before setView, because WeekDays, Saturdays and Sundays read get(0), get(1) and
     * get(2). The list entries are then the values the picker edits.
     */
    public void getData(){

        // The loop index is the list index and the DateType string: 0 weekdays, 1 Saturday, 2
        // Sunday.
        for (int i = 0; i < 3; i++) {

            // Each entry is a new object that copies only its own day's eight strings. The other
            // day fields keep whatever defaults GetClassTime gives them.
            GetClassTime monTime = new GetClassTime();
            switch (i)
            {

                case 0:
                    monTime.DateType="0";
                    monTime.works1=getClassTime.works1;
                    monTime.works2=getClassTime.works2;
                    monTime.works3=getClassTime.works3;
                    monTime.works4=getClassTime.works4;
                    monTime.works5=getClassTime.works5;
                    monTime.works6=getClassTime.works6;
                    monTime.works7=getClassTime.works7;
                    monTime.works8=getClassTime.works8;
                    break;

                case 1:
                    monTime.DateType="1";
                    monTime.saturdays1=getClassTime.saturdays1;
                    monTime.saturdays2=getClassTime.saturdays2;
                    monTime.saturdays3=getClassTime.saturdays3;
                    monTime.saturdays4=getClassTime.saturdays4;
                    monTime.saturdays5=getClassTime.saturdays5;
                    monTime.saturdays6=getClassTime.saturdays6;
                    monTime.saturdays7=getClassTime.saturdays7;
                    monTime.saturdays8=getClassTime.saturdays8;
                    break;

                case 2:
                    monTime.DateType="2";
                    monTime.sundays1=getClassTime.sundays1;
                    monTime.sundays2=getClassTime.sundays2;
                    monTime.sundays3=getClassTime.sundays3;
                    monTime.sundays4=getClassTime.sundays4;
                    monTime.sundays5=getClassTime.sundays5;
                    monTime.sundays6=getClassTime.sundays6;
                    monTime.sundays7=getClassTime.sundays7;
                    monTime.sundays8=getClassTime.sundays8;
                    break;
                default:
                    break;
            }
            // Appends without clearing. A second call would add three more entries, and get(0..2)
            // would still return the first three.
            periodModelList.add(monTime);
        }

    }

    /**
     * Fetches the saved periods for this user and device 400 ms later on the UI thread, through
     * the same Handler pattern as submit. The submit button stays disabled from the start of the
     * call until the response.
     */
    private void loadData() {
        // Skips the call while a load is already pending.
        if(isButtonEnableloading) {
            isButtonEnableloading=false;
            StealthPeriod_Btn.setEnabled(isButtonEnableloading);
            ShowLoader("Please wait");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceSettingFacade deviceSettingFacade=new DeviceSettingFacade();
                    // The user id comes from MyAppPreference with "" as the fallback when none is
                    // stored.
                    deviceSettingFacade.getClassTimeSettingPeriodList(MyAppPreference.getString("USER_ID",""),deviceId, new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel Response) {

                            // Branch order and messages mirror the submit handler, but here only
                            // the success branch changes the screen. Every other branch leaves the
                            // list empty and getClassTime null.
                            if (Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==ErrorCode.INTERNET_ERROR) {
                                isButtonEnableloading=true;
                                StealthPeriod_Btn.setEnabled(isButtonEnableloading);
                                ShowToast("Internet is not available");
                            } else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==200 && "SUCCESS".equalsIgnoreCase(Response.code)) {
                                // Button re-enabled before parsing, so it stays usable even when
                                // the block below throws.
                                isButtonEnableloading=true;
                                StealthPeriod_Btn.setEnabled(isButtonEnableloading);
                                try {
                                    // Response.data is cast to GetClassTime. A different type
                                    // throws ClassCastException, which the catch below prints, and
                                    // the list stays empty.
                                    getClassTime=(GetClassTime)Response.data;
                                    if(getClassTime!=null) {
                                        // The server status becomes SwitchStr directly. setChecked
                                        // only fires the checkbox listener when the state actually
                                        // changes, so SwitchStr is rewritten to "0" or "1" only in
                                        // that case. A null status throws inside equalsIgnoreCase
                                        // and lands in the catch before getData runs.
                                        SwitchStr = getClassTime.status;
                                        // "0" gives checked and "1" unchecked; any other status is
                                        // shown as checked.
                                        if (SwitchStr.equalsIgnoreCase("0")) {
                                            Switch_CheckBox.setChecked(true);
                                        } else if (SwitchStr.equalsIgnoreCase("1")) {
                                            Switch_CheckBox.setChecked(false);
                                        } else {
                                            Switch_CheckBox.setChecked(true);
                                        }
                                        // getData must come before setView(0), because setView
                                        // reads list indexes 0 to 2.
                                        getData();
                                        setView(0);
                                    }else {
                                        // No saved periods: an empty model, so picked times
                                        // still reach the fields that submit sends.
                                        getClassTime = new GetClassTime();
                                        getData();
                                        // setView is not called in this branch, so the labels keep
                                        // their current text while the fields stay at "00:00".
                                        // Picks still reach the list because it now has three
                                        // entries.
                                        Switch_CheckBox.setChecked(true);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==200 && "ERROR".equalsIgnoreCase(Response.code)) {
                                isButtonEnableloading=true;
                                StealthPeriod_Btn.setEnabled(isButtonEnableloading);
                                ShowToast(Response.message);
                            }else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==404) {
                                isButtonEnableloading=true;
                                StealthPeriod_Btn.setEnabled(isButtonEnableloading);
                                ShowToast("Not found Error");
                            }else if(Response!=null && !TextUtils.isEmpty(Response.Error_Code+"") && Response.Error_Code==500) {
                                isButtonEnableloading=true;
                                StealthPeriod_Btn.setEnabled(isButtonEnableloading);
                                ShowToast("Server Error");
                            }else{
                                isButtonEnableloading=true;
                                StealthPeriod_Btn.setEnabled(isButtonEnableloading);
                                ShowToast("Unknown Error");
                            }
                        }
                    },ClassTimeSettingActivity.this);
                }
            },400);
        }

    }

    /**
     * Overridden with an empty body; clicks on this screen go through the lambdas set in onCreate
     * and initView.
     */
    @Override
    public void onClick(View v) {



    }

    /**
     * Highlights the chosen tab and redraws the sixteen labels from that day's data. A position
     * outside 0 to 2 changes nothing, not even the highlight.
     */
    public void setView(int position){

        switch (position)
        {
            case 0:
                Weekdays_TextView.setBackgroundColor(getResources().getColor(R.color.Color_Blue_Deep));
                Saturday_TextView.setBackgroundColor(getResources().getColor(R.color.white));
                Sunday_TextView.setBackgroundColor(getResources().getColor(R.color.white));
                WeekDays();
                break;
            case 1:
                Weekdays_TextView.setBackgroundColor(getResources().getColor(R.color.white));
                Saturday_TextView.setBackgroundColor(getResources().getColor(R.color.Color_Blue_Deep));
                Sunday_TextView.setBackgroundColor(getResources().getColor(R.color.white));
                Saturdays();
                break;
            case 2:
                Weekdays_TextView.setBackgroundColor(getResources().getColor(R.color.white));
                Saturday_TextView.setBackgroundColor(getResources().getColor(R.color.white));
                Sunday_TextView.setBackgroundColor(getResources().getColor(R.color.Color_Blue_Deep));
                Sundays();
                break;


            default:
                break;
        }
    }

    /**
     * Loads weekday periods from list entry 0 into the start/end fields and the labels. It does
     * nothing while getClassTime is null, so the labels keep their current text.
     */
    private void WeekDays() {

        if(getClassTime!=null) {
        // Raw strings copied for each period, for example works1 = "08:00,08:45".
        works1=periodModelList
                .get(0).works1;
        works2=periodModelList
                .get(0).works2;
        works3=periodModelList
                .get(0).works3;
        works4=periodModelList
                .get(0).works4;
        works5=periodModelList
                .get(0).works5;
        works6=periodModelList
                .get(0).works6;
        works7=periodModelList
                .get(0).works7;
        works8=periodModelList
                .get(0).works8;
            // The same pattern repeats for periods 1 to 8 here and in Saturdays and Sundays: read
            // the raw string, split it on ",", update the fields, then show them.
            String weekdayPeriod1 = periodModelList
                    .get(0).works1;
            // A null or empty string leaves the fields as they were, either "00:00" or a value
            // from an earlier pick or tab visit, and the labels show those values.
            if (weekdayPeriod1 != null && !TextUtils.isEmpty(weekdayPeriod1)) {
                // "08:00,08:45" gives two parts and sets both fields. "08:00" or "08:00,"
                // (String.split drops the trailing empty part) gives one part, sets only the start
                // and keeps the old end. "," gives zero parts and three parts match neither case;
                // in both the fields keep their previous values.
                String[] parts = weekdayPeriod1.split(",");
                if (parts.length == 2) {
                    startworks1 = parts[0];
                    endworks1 = parts[1];
                } else if (parts.length == 1) {
                    startworks1 = parts[0];
                }
                // Labels are written from the fields, not from parts, so they show exactly what
                // submit will send for this period.
                Period1StarTime_TextView.setText(startworks1);
                Period1EndTime_TextView.setText(endworks1);

            } else {
                Period1StarTime_TextView.setText(startworks1);
                Period1EndTime_TextView.setText(endworks1);
            }
            // Period 2, the same parse-and-show steps as period 1, reading works2 into startworks2
            // and endworks2.
            String weekdayPeriod2 = periodModelList
                    .get(0).works2;
            if (weekdayPeriod2 != null && !TextUtils.isEmpty(weekdayPeriod2)) {
                String[] parts = weekdayPeriod2.split(",");
                if (parts.length == 2) {
                    startworks2 = parts[0];
                    endworks2 = parts[1];
                } else if (parts.length == 1) {
                    startworks2 = parts[0];
                }
                Period2StarTime_TextView.setText(startworks2);
                Period2EndTime_TextView.setText(endworks2);
            }else {
                Period2StarTime_TextView.setText(startworks2);
                Period2EndTime_TextView.setText(endworks2);
            }
            String weekdayPeriod3 = periodModelList
                    .get(0).works3;
            // Period 3, parsed from works3 in the same way.
            if (weekdayPeriod3 != null && !TextUtils.isEmpty(weekdayPeriod3)) {
                String[] parts = weekdayPeriod3.split(",");
                if (parts.length == 2) {
                    startworks3 = parts[0];
                    endworks3 = parts[1];
                } else if (parts.length == 1) {
                    startworks3 = parts[0];
                }

                Period3StarTime_TextView.setText(startworks3);
                Period3EndTime_TextView.setText(endworks3);
            } else {
                Period3StarTime_TextView.setText(startworks3);
                Period3EndTime_TextView.setText(endworks3);
            }

            String weekdayPeriod4 = periodModelList
                    .get(0).works4;
            // Period 4, parsed from works4 in the same way.
            if (weekdayPeriod4 != null && !TextUtils.isEmpty(weekdayPeriod4)) {
                String[] parts = weekdayPeriod4.split(",");
                if (parts.length == 2) {
                    startworks4 = parts[0];
                    endworks4 = parts[1];
                } else if (parts.length == 1) {
                    startworks4 = parts[0];
                }
                Period4StarTime_TextView.setText(startworks4);
                Period4EndTime_TextView.setText(endworks4);
            } else {
                Period4StarTime_TextView.setText(startworks4);
                Period4EndTime_TextView.setText(endworks4);
            }

            String weekdayPeriod5 = periodModelList
                    .get(0).works5;
            // Period 5, parsed from works5 in the same way.
            if (weekdayPeriod5 != null && !TextUtils.isEmpty(weekdayPeriod5)) {
                String[] parts = weekdayPeriod5.split(",");
                if (parts.length == 2) {
                    startworks5 = parts[0];
                    endworks5 = parts[1];
                } else if (parts.length == 1) {
                    startworks5 = parts[0];
                }
                Period5StarTime_TextView.setText(startworks5);
                Period5EndTime_TextView.setText(endworks5);
            } else {
                Period5StarTime_TextView.setText(startworks5);
                Period5EndTime_TextView.setText(endworks5);
            }

            String weekdayPeriod6 = periodModelList
                    .get(0).works6;
            // Period 6, parsed from works6 in the same way.
            if (weekdayPeriod6 != null && !TextUtils.isEmpty(weekdayPeriod6)) {
                String[] parts = weekdayPeriod6.split(",");
                if (parts.length == 2) {
                    startworks6 = parts[0];
                    endworks6 = parts[1];
                } else if (parts.length == 1) {
                    startworks6 = parts[0];
                }
                Period6StarTime_TextView.setText(startworks6);
                Period6EndTime_TextView.setText(endworks6);
            } else {
                Period6StarTime_TextView.setText(startworks6);
                Period6EndTime_TextView.setText(endworks6);
            }

            String weekdayPeriod7 = periodModelList
                    .get(0).works7;
            // Period 7, parsed from works7 in the same way.
            if (weekdayPeriod7 != null && !TextUtils.isEmpty(weekdayPeriod7)) {
                String[] parts = weekdayPeriod7.split(",");
                if (parts.length == 2) {
                    startworks7 = parts[0];
                    endworks7 = parts[1];
                } else if (parts.length == 1) {
                    startworks7 = parts[0];
                }
                Period7StarTime_TextView.setText(startworks7);
                Period7EndTime_TextView.setText(endworks7);
            } else {
                Period7StarTime_TextView.setText(startworks7);
                Period7EndTime_TextView.setText(endworks7);
            }

            String weekdayPeriod8 = periodModelList
                    .get(0).works8;
            // Period 8, the last weekday period, parsed from works8 in the same way.
            if (weekdayPeriod8 != null && !TextUtils.isEmpty(weekdayPeriod8)) {
                String[] parts = weekdayPeriod8.split(",");
                if (parts.length == 2) {
                    startworks8 = parts[0];
                    endworks8 = parts[1];
                } else if (parts.length == 1) {
                    startworks8 = parts[0];
                }
                Period8StarTime_TextView.setText(startworks8);
                Period8EndTime_TextView.setText(endworks8);
            } else {
                Period8StarTime_TextView.setText(startworks8);
                Period8EndTime_TextView.setText(endworks8);
            }
        }

    }

    /**
     * Saturday version of WeekDays: reads list entry 1 and the saturdays strings into the
     * startsaturdays/endsaturdays fields, writing the same sixteen labels.
     */
    private void Saturdays() {

        if(getClassTime!=null) {
            saturdays1=periodModelList
                    .get(1).saturdays1;
            saturdays2=periodModelList
                    .get(1).saturdays2;
            saturdays3=periodModelList
                    .get(1).saturdays3;
            saturdays4=periodModelList
                    .get(1).saturdays4;
            saturdays5=periodModelList
                    .get(1).saturdays5;
            saturdays6=periodModelList
                    .get(1).saturdays6;
            saturdays7=periodModelList
                    .get(1).saturdays7;
            saturdays8=periodModelList
                    .get(1).saturdays8;
            // Same split rules as the weekday periods: two parts set start and end, one part sets
            // only start, any other count leaves both fields as they were.
            String saturdayPeriod1 = periodModelList
                    .get(1).saturdays1;
            // Null or empty shows the current Saturday fields unchanged.
            if (saturdayPeriod1 != null && !TextUtils.isEmpty(saturdayPeriod1)) {
                String[] parts = saturdayPeriod1.split(",");
                if (parts.length == 2) {
                    startsaturdays1 = parts[0];
                    endsaturdays1 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays1 = parts[0];
                }
                Period1StarTime_TextView.setText(startsaturdays1);
                Period1EndTime_TextView.setText(endsaturdays1);

            } else {
                Period1StarTime_TextView.setText(startsaturdays1);
                Period1EndTime_TextView.setText(endsaturdays1);
            }

            String saturdayPeriod2 = periodModelList
                    .get(1).saturdays2;
            if (saturdayPeriod2 != null && !TextUtils.isEmpty(saturdayPeriod2)) {
                String[] parts = saturdayPeriod2.split(",");
                if (parts.length == 2) {
                    startsaturdays2 = parts[0];
                    endsaturdays2 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays2 = parts[0];
                }
                Period2StarTime_TextView.setText(startsaturdays2);
                Period2EndTime_TextView.setText(endsaturdays2);
            } else {
                Period2StarTime_TextView.setText(startsaturdays2);
                Period2EndTime_TextView.setText(endsaturdays2);
            }

            String saturdayPeriod3 = periodModelList
                    .get(1).saturdays3;
            if (saturdayPeriod3 != null && !TextUtils.isEmpty(saturdayPeriod3)) {
                String[] parts = saturdayPeriod3.split(",");
                if (parts.length == 2) {
                    startsaturdays3 = parts[0];
                    endsaturdays3 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays3 = parts[0];
                }
                Period3StarTime_TextView.setText(startsaturdays3);
                Period3EndTime_TextView.setText(endsaturdays3);
            } else {
                Period3StarTime_TextView.setText(startsaturdays3);
                Period3EndTime_TextView.setText(endsaturdays3);
            }

            String saturdayPeriod4 = periodModelList
                    .get(1).saturdays4;
            if (saturdayPeriod4 != null && !TextUtils.isEmpty(saturdayPeriod4)) {
                String[] parts = saturdayPeriod4.split(",");
                if (parts.length == 2) {
                    startsaturdays4 = parts[0];
                    endsaturdays4 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays4 = parts[0];
                }
                Period4StarTime_TextView.setText(startsaturdays4);
                Period4EndTime_TextView.setText(endsaturdays4);
            } else {
                Period4StarTime_TextView.setText(startsaturdays4);
                Period4EndTime_TextView.setText(endsaturdays4);
            }

            String saturdayPeriod5 = periodModelList
                    .get(1).saturdays5;
            if (saturdayPeriod5 != null && !TextUtils.isEmpty(saturdayPeriod5)) {
                String[] parts = saturdayPeriod5.split(",");
                if (parts.length == 2) {
                    startsaturdays5 = parts[0];
                    endsaturdays5 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays5 = parts[0];
                }
                Period5StarTime_TextView.setText(startsaturdays5);
                Period5EndTime_TextView.setText(endsaturdays5);
            } else {
                Period5StarTime_TextView.setText(startsaturdays5);
                Period5EndTime_TextView.setText(endsaturdays5);
            }

            String saturdayPeriod6 = periodModelList
                    .get(1).saturdays6;
            if (saturdayPeriod6 != null && !TextUtils.isEmpty(saturdayPeriod6)) {
                String[] parts = saturdayPeriod6.split(",");
                if (parts.length == 2) {
                    startsaturdays6 = parts[0];
                    endsaturdays6 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays6 = parts[0];
                }
                Period6StarTime_TextView.setText(startsaturdays6);
                Period6EndTime_TextView.setText(endsaturdays6);
            } else {
                Period6StarTime_TextView.setText(startsaturdays6);
                Period6EndTime_TextView.setText(endsaturdays6);
            }

            String saturdayPeriod7 = periodModelList
                    .get(1).saturdays7;
            if (saturdayPeriod7 != null && !TextUtils.isEmpty(saturdayPeriod7)) {
                String[] parts = saturdayPeriod7.split(",");
                if (parts.length == 2) {
                    startsaturdays7 = parts[0];
                    endsaturdays7 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays7 = parts[0];
                }
                Period7StarTime_TextView.setText(startsaturdays7);
                Period7EndTime_TextView.setText(endsaturdays7);
            } else {
                Period7StarTime_TextView.setText(startsaturdays7);
                Period7EndTime_TextView.setText(endsaturdays7);
            }

            String saturdayPeriod8 = periodModelList
                    .get(1).saturdays8;
            if (saturdayPeriod8 != null && !TextUtils.isEmpty(saturdayPeriod8)) {
                String[] parts = saturdayPeriod8.split(",");
                if (parts.length == 2) {
                    startsaturdays8 = parts[0];
                    endsaturdays8 = parts[1];
                } else if (parts.length == 1) {
                    startsaturdays8 = parts[0];
                }
                Period8StarTime_TextView.setText(startsaturdays8);
                Period8EndTime_TextView.setText(endsaturdays8);
            } else {
                Period8StarTime_TextView.setText(startsaturdays8);
                Period8EndTime_TextView.setText(endsaturdays8);
            }
        }

    }

    /**
     * Sunday version of WeekDays: reads list entry 2 and the sundays strings into the
     * startsundays/endsundays fields, writing the same sixteen labels.
     */
    private void Sundays() {

        if(getClassTime!=null) {
            sundays1=periodModelList
                    .get(2).sundays1;
            sundays2=periodModelList
                    .get(2).sundays2;
            sundays3=periodModelList
                    .get(2).sundays3;
            sundays4=periodModelList
                    .get(2).sundays4;
            sundays5=periodModelList
                    .get(2).sundays5;
            sundays6=periodModelList
                    .get(2).sundays6;
            sundays7=periodModelList
                    .get(2).sundays7;
            sundays8=periodModelList
                    .get(2).sundays8;
            // Same split rules as the weekday periods: two parts set start and end, one part sets
            // only start, any other count leaves both fields as they were.
            String sundayPeriod1 = periodModelList
                    .get(2).sundays1;
            // Null or empty shows the current Sunday fields unchanged.
            if (sundayPeriod1 != null && !TextUtils.isEmpty(sundayPeriod1)) {
                String[] parts = sundayPeriod1.split(",");
                if (parts.length == 2) {
                    startsundays1 = parts[0];
                    endsundays1 = parts[1];
                } else if (parts.length == 1) {
                    startsundays1 = parts[0];
                }
                Period1StarTime_TextView.setText(startsundays1);
                Period1EndTime_TextView.setText(endsundays1);

            } else {
                Period1StarTime_TextView.setText(startsundays1);
                Period1EndTime_TextView.setText(endsundays1);
            }

            String sundayPeriod2 = periodModelList
                    .get(2).sundays2;
            if (sundayPeriod2 != null && !TextUtils.isEmpty(sundayPeriod2)) {
                String[] parts = sundayPeriod2.split(",");
                if (parts.length == 2) {
                    startsundays2 = parts[0];
                    endsundays2 = parts[1];
                } else if (parts.length == 1) {
                    startsundays2 = parts[0];
                }
                Period2StarTime_TextView.setText(startsundays2);
                Period2EndTime_TextView.setText(endsundays2);
            } else {
                Period2StarTime_TextView.setText(startsundays2);
                Period2EndTime_TextView.setText(endsundays2);
            }


            String sundayPeriod3 = periodModelList
                    .get(2).sundays3;
            if (sundayPeriod3 != null && !TextUtils.isEmpty(sundayPeriod3)) {
                String[] parts = sundayPeriod3.split(",");
                if (parts.length == 2) {
                    startsundays3 = parts[0];
                    endsundays3 = parts[1];
                } else if (parts.length == 1) {
                    startsundays3 = parts[0];
                }
                Period3StarTime_TextView.setText(startsundays3);
                Period3EndTime_TextView.setText(endsundays3);
            } else {
                Period3StarTime_TextView.setText(startsundays3);
                Period3EndTime_TextView.setText(endsundays3);
            }


            String sundayPeriod4 = periodModelList
                    .get(2).sundays4;
            if (sundayPeriod4 != null && !TextUtils.isEmpty(sundayPeriod4)) {
                String[] parts = sundayPeriod4.split(",");
                if (parts.length == 2) {
                    startsundays4 = parts[0];
                    endsundays4 = parts[1];
                } else if (parts.length == 1) {
                    startsundays4 = parts[0];
                }
                Period4StarTime_TextView.setText(startsundays4);
                Period4EndTime_TextView.setText(endsundays4);
            } else {
                Period4StarTime_TextView.setText(startsundays4);
                Period4EndTime_TextView.setText(endsundays4);
            }


            String sundayPeriod5 = periodModelList
                    .get(2).sundays5;
            if (sundayPeriod5 != null && !TextUtils.isEmpty(sundayPeriod5)) {
                String[] parts = sundayPeriod5.split(",");
                if (parts.length == 2) {
                    startsundays5 = parts[0];
                    endsundays5 = parts[1];
                } else if (parts.length == 1) {
                    startsundays5 = parts[0];
                }
                Period5StarTime_TextView.setText(startsundays5);
                Period5EndTime_TextView.setText(endsundays5);
            } else {
                Period5StarTime_TextView.setText(startsundays5);
                Period5EndTime_TextView.setText(endsundays5);
            }


            String sundayPeriod6 = periodModelList
                    .get(2).sundays6;
            if (sundayPeriod6 != null && !TextUtils.isEmpty(sundayPeriod6)) {
                String[] parts = sundayPeriod6.split(",");
                if (parts.length == 2) {
                    startsundays6 = parts[0];
                    endsundays6 = parts[1];
                } else if (parts.length == 1) {
                    startsundays6 = parts[0];
                }
                Period6StarTime_TextView.setText(startsundays6);
                Period6EndTime_TextView.setText(endsundays6);
            } else {
                Period6StarTime_TextView.setText(startsundays6);
                Period6EndTime_TextView.setText(endsundays6);
            }

            String sundayPeriod7 = periodModelList
                    .get(2).sundays7;
            if (sundayPeriod7 != null && !TextUtils.isEmpty(sundayPeriod7)) {
                String[] parts = sundayPeriod7.split(",");
                if (parts.length == 2) {
                    startsundays7 = parts[0];
                    endsundays7 = parts[1];
                } else if (parts.length == 1) {
                    startsundays7 = parts[0];
                }
                Period7StarTime_TextView.setText(startsundays7);
                Period7EndTime_TextView.setText(endsundays7);
            } else {
                Period7StarTime_TextView.setText(startsundays7);
                Period7EndTime_TextView.setText(endsundays7);
            }

            String sundayPeriod8 = periodModelList
                    .get(2).sundays8;
            if (sundayPeriod8 != null && !TextUtils.isEmpty(sundayPeriod8)) {
                String[] parts = sundayPeriod8.split(",");
                if (parts.length == 2) {
                    startsundays8 = parts[0];
                    endsundays8 = parts[1];
                } else if (parts.length == 1) {
                    startsundays8 = parts[0];
                }
                Period8StarTime_TextView.setText(startsundays8);
                Period8EndTime_TextView.setText(endsundays8);
            } else {
                Period8StarTime_TextView.setText(startsundays8);
                Period8EndTime_TextView.setText(endsundays8);
            }
        }

    }

    /**
     * Turns a label's text into the picker's starting hour and minute, then opens the picker for
     * that label.
     */
    public void showTimePickerFragment(String timeText, TextView textView)
    {
       // Empty text opens the picker at the current local time, taken from
       // android.text.format.Time.
       if(timeText.equals("")) {
            Time now = new Time();
            now.setToNow();
            startTime(now.hour, now.minute, textView);
        } else{
           // "07:30" splits into "07" and "30" and opens at 7 and 30. Text with no ":" throws
           // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException
           // from Integer.valueOf.
           startTime(Integer.valueOf(timeText.split(":")[0]), Integer.valueOf(timeText.split(":")[1]), textView);
        }
    }

    /**
     * Opens the time dialog and, on confirm, writes the chosen time into the label and, for the
     * selected tab, into its start/end field and its list entry.
     */
    private void startTime(int startHour, int startMinute, TextView textView) {
        // The dialog opens at the given hour and minute, in 24-hour mode, because of the final true
        // argument.
        thisHour = startHour;
        // These fields are read when the dialog is built and by the listener after the user
        // confirms. A later call to startTime replaces them.
        thisMinute = startMinute;
        thisTextView = textView;
        // The listener runs only when the user confirms; cancelling leaves the label and all
        // fields unchanged.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-padded to two digits: hour 7 and minute 5 become "07:05", and 13 and 45
                // become "13:45", the same "HH:mm" form that the loaded strings use.
                String hourStr;
                if(hourOfDay < 10){
                    hourStr = "0"+hourOfDay;
                }else{
                    hourStr = hourOfDay+"";
                }
                String minuteStr;
                if(minute<10){
                    minuteStr = "0"+minute;
                }else {
                    minuteStr = minute+"";
                }

                // selectPosition chooses the day and the label id chooses the period and whether
                // it is a start or an end. After that field changes, the day's list string is
                // rebuilt from both fields, so a later tab switch parses the new value back.
                if(selectPosition== 0){

                    // While getClassTime is null, this branch and the Saturday and Sunday ones
                    // skip all field updates, so only the label changes at the end and submit
                    // still sends the old values.
                    if(getClassTime!=null) {

                        // Example: weekday tab, period 1 start set to 08:15 while endworks1 is
                        // "09:00" gives startworks1 "08:15" and periodModelList.get(0).works1
                        // "08:15,09:00".
                        if (thisTextView.getId() == R.id.Period1StarTime_TextView) {
                            startworks1 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works1 = startworks1 + "," + endworks1;
                        } else if (thisTextView.getId() == R.id.Period1EndTime_TextView) {
                            endworks1 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works1 = startworks1 + "," + endworks1;
                        } else if (thisTextView.getId() == R.id.Period2StarTime_TextView) {
                            startworks2 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works2 = startworks2 + "," + endworks2;
                        } else if (thisTextView.getId() == R.id.Period2EndTime_TextView) {
                            endworks2 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works2 = startworks2 + "," + endworks2;
                        } else if (thisTextView.getId() == R.id.Period3StarTime_TextView) {
                            startworks3 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works3 = startworks3 + "," + endworks3;
                        } else if (thisTextView.getId() == R.id.Period3EndTime_TextView) {
                            endworks3 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works3 = startworks3 + "," + endworks3;
                        } else if (thisTextView.getId() == R.id.Period4StarTime_TextView) {
                            startworks4 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works4 = startworks4 + "," + endworks4;
                        } else if (thisTextView.getId() == R.id.Period4EndTime_TextView) {
                            endworks4 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works4 = startworks4 + "," + endworks4;
                        } else if (thisTextView.getId() == R.id.Period5StarTime_TextView) {
                            startworks5 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works5 = startworks5 + "," + endworks5;
                        } else if (thisTextView.getId() == R.id.Period5EndTime_TextView) {
                            endworks5 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works5 = startworks5 + "," + endworks5;
                        } else if (thisTextView.getId() == R.id.Period6StarTime_TextView) {
                            startworks6 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works6 = startworks6 + "," + endworks6;
                        } else if (thisTextView.getId() == R.id.Period6EndTime_TextView) {
                            endworks6 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works6 = startworks6 + "," + endworks6;
                        } else if (thisTextView.getId() == R.id.Period7StarTime_TextView) {
                            startworks7 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works7 = startworks7 + "," + endworks7;
                        } else if (thisTextView.getId() == R.id.Period7EndTime_TextView) {
                            endworks7 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works7 = startworks7 + "," + endworks7;
                        } else if (thisTextView.getId() == R.id.Period8StarTime_TextView) {
                            startworks8 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works8 = startworks8 + "," + endworks8;
                        } else if (thisTextView.getId() == R.id.Period8EndTime_TextView) {
                            endworks8 = hourStr + ":" + minuteStr;
                            periodModelList.get(0).works8 = startworks8 + "," + endworks8;
                        }
                    }

                }
                else if(selectPosition == 1) {
                    // Saturday tab: the same label-id matching updates the
                    // startsaturdays/endsaturdays fields and rebuilds entry 1's saturdays strings.
                    if(getClassTime!=null) {
                        if (thisTextView.getId() == R.id.Period1StarTime_TextView) {
                            startsaturdays1 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays1 = startsaturdays1 + "," + endsaturdays1;

                        } else if (thisTextView.getId() == R.id.Period1EndTime_TextView) {
                            endsaturdays1 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays1 = startsaturdays1 + "," + endsaturdays1;

                        } else if (thisTextView.getId() == R.id.Period2StarTime_TextView) {
                            startsaturdays2 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays2 = startsaturdays2 + "," + endsaturdays2;

                        } else if (thisTextView.getId() == R.id.Period2EndTime_TextView) {
                            endsaturdays2 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays2 = startsaturdays2 + "," + endsaturdays2;

                        } else if (thisTextView.getId() == R.id.Period3StarTime_TextView) {
                            startsaturdays3 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays3 = startsaturdays3 + "," + endsaturdays3;

                        } else if (thisTextView.getId() == R.id.Period3EndTime_TextView) {
                            endsaturdays3 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays3 = startsaturdays3 + "," + endsaturdays3;

                        } else if (thisTextView.getId() == R.id.Period4StarTime_TextView) {
                            startsaturdays4 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays4 = startsaturdays4 + "," + endsaturdays4;


                        } else if (thisTextView.getId() == R.id.Period4EndTime_TextView) {
                            endsaturdays4 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays4 = startsaturdays4 + "," + endsaturdays4;

                        } else if (thisTextView.getId() == R.id.Period5StarTime_TextView) {
                            startsaturdays5 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays5 = startsaturdays5 + "," + endsaturdays5;

                        } else if (thisTextView.getId() == R.id.Period5EndTime_TextView) {
                            endsaturdays5 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays5 = startsaturdays5 + "," + endsaturdays5;


                        } else if (thisTextView.getId() == R.id.Period6StarTime_TextView) {
                            startsaturdays6 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays6 = startsaturdays6 + "," + endsaturdays6;


                        } else if (thisTextView.getId() == R.id.Period6EndTime_TextView) {
                            endsaturdays6 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays6 = startsaturdays6 + "," + endsaturdays6;

                        } else if (thisTextView.getId() == R.id.Period7StarTime_TextView) {
                            startsaturdays7 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays7 = startsaturdays7 + "," + endsaturdays7;


                        } else if (thisTextView.getId() == R.id.Period7EndTime_TextView) {
                            endsaturdays7 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays7 = startsaturdays7 + "," + endsaturdays7;


                        } else if (thisTextView.getId() == R.id.Period8StarTime_TextView) {
                            startsaturdays8 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays8 = startsaturdays8 + "," + endsaturdays8;

                        } else if (thisTextView.getId() == R.id.Period8EndTime_TextView) {
                            endsaturdays8 = hourStr + ":" + minuteStr;
                            periodModelList.get(1).saturdays8 = startsaturdays8 + "," + endsaturdays8;
                        }
                    }

                }else if(selectPosition == 2) {

                    // Sunday tab: the same label-id matching updates the startsundays/endsundays
                    // fields and rebuilds entry 2's sundays strings.
                    if (getClassTime != null) {
                        if (thisTextView.getId() == R.id.Period1StarTime_TextView) {
                            startsundays1 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays1 = startsundays1 + "," + endsundays1;
                        } else if (thisTextView.getId() == R.id.Period1EndTime_TextView) {
                            endsundays1 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays1 = startsundays1 + "," + endsundays1;
                        } else if (thisTextView.getId() == R.id.Period2StarTime_TextView) {
                            startsundays2 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays2 = startsundays2 + "," + endsundays2;
                        } else if (thisTextView.getId() == R.id.Period2EndTime_TextView) {
                            endsundays2 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays2 = startsundays2 + "," + endsundays2;
                        } else if (thisTextView.getId() == R.id.Period3StarTime_TextView) {
                            startsundays3 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays3 = startsundays3 + "," + endsundays3;
                        } else if (thisTextView.getId() == R.id.Period3EndTime_TextView) {
                            endsundays3 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays3 = startsundays3 + "," + endsundays3;
                        } else if (thisTextView.getId() == R.id.Period4StarTime_TextView) {
                            startsundays4 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays4 = startsundays4 + "," + endsundays4;
                        } else if (thisTextView.getId() == R.id.Period4EndTime_TextView) {
                            endsundays4 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays4 = startsundays4 + "," + endsundays4;
                        } else if (thisTextView.getId() == R.id.Period5StarTime_TextView) {
                            startsundays5 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays5 = startsundays5 + "," + endsundays5;
                        } else if (thisTextView.getId() == R.id.Period5EndTime_TextView) {
                            endsundays5 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays5 = startsundays5 + "," + endsundays5;
                        } else if (thisTextView.getId() == R.id.Period6StarTime_TextView) {
                            startsundays6 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays6 = startsundays6 + "," + endsundays6;
                        } else if (thisTextView.getId() == R.id.Period6EndTime_TextView) {
                            endsundays6 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays6 = startsundays6 + "," + endsundays6;
                        } else if (thisTextView.getId() == R.id.Period7StarTime_TextView) {
                            startsundays7 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays7 = startsundays7 + "," + endsundays7;
                        } else if (thisTextView.getId() == R.id.Period7EndTime_TextView) {
                            endsundays7 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays7 = startsundays7 + "," + endsundays7;
                        } else if (thisTextView.getId() == R.id.Period8StarTime_TextView) {
                            startsundays8 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays8 = startsundays8 + "," + endsundays8;
                        } else if (thisTextView.getId() == R.id.Period8EndTime_TextView) {
                            endsundays8 = hourStr + ":" + minuteStr;
                            periodModelList.get(2).sundays8 = startsundays8 + "," + endsundays8;
                        }
                    }

                }
                // The label is updated on every confirm, whatever the tab and whether or not any
                // field changed above.
                thisTextView.setText(hourStr + ":" + minuteStr);
            }
        }, thisHour, thisMinute, true).show();
    }
}
