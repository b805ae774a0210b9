/*
 * Shows and edits a device's GPS working schedule: eight start/end periods for each of three day
 * groups (weekdays, Saturday, Sunday), fetched from and sent back through DeviceSettingFacade.
 * onCreate binds the views, then loadData fetches the schedule after a 400 ms delay. On success,
 * getData splits the single response model into three per-group models in periodModelList, and
 * setView(0) draws the weekday group. The same sixteen time views serve every group: WeekDays,
 * Saturdays and Sundays parse each stored "start,end" string into that group's start/end fields
 * and write them to the views, while the picker listener writes a chosen time into the field, the
 * model string and the view. Submitting joins the 48 start/end fields into 24 pairs, so a group's
 * fields hold their initial "00:00" until that group has been drawn or edited.
 */
package com.solvaria.tracklit.ui.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.bussinesslayer.DeviceSettingFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetGpsWorking;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

/**
 * Single screen built on BaseActivity, from which it takes llbody, the toolbar views, ShowLoader
 * and ShowCommonDialog. All schedule state lives in plain instance fields shared by the render
 * methods, the submit handler and the inner picker listener.
 */
public class GpsWorkingPeriodActivity extends BaseActivity {
    /**
     * Root of the inflated gps_working_period layout, added into the inherited body container in
     * onCreate.
     */
    private LinearLayout llayout;
    /**
     * The three group tabs. The selected tab is painted deep blue and the other two white, first
     * in initView and then on each setView call.
     */
    private TextView Weekdays_TextView, Saturday_TextView, Sunday_TextView;
    /**
     * Period N start/end views, shared by all three groups. A view's resource id tells the picker
     * listener which period, and whether start or end, a picked time belongs to.
     */
    private TextView Period1StarTime_TextView, Period1EndTime_TextView;
    private TextView Period2StarTime_TextView, Period2EndTime_TextView;
    private TextView Period3StarTime_TextView, Period3EndTime_TextView;
    private TextView Period4StarTime_TextView, Period4EndTime_TextView;
    private TextView Period5StarTime_TextView, Period5EndTime_TextView;
    private TextView Period6StarTime_TextView, Period6EndTime_TextView;
    private TextView Period7StarTime_TextView, Period7EndTime_TextView;
    private TextView Period8StarTime_TextView, Period8EndTime_TextView;

    /**
     * Submit button; its handler sends all 24 periods to the device in one call.
     */
    private Button StealthPeriod_Btn;

    /**
     * Read from the launching intent's extras in onCreate; deviceId is passed to both the load and
     * the submit call, and stays null if the extras are missing.
     */
    private String deviceId, deviceName;
    /**
     * The model returned by the load call. It is null until a successful response arrives, and the
     * render methods and the picker listener check it before touching periodModelList, so nothing
     * is parsed or stored before then.
     */
    private GetGpsWorking getGpsWorking;
    /**
     * Which day group is on screen: 0 weekdays, 1 Saturday, 2 Sunday. It is also the index into
     * periodModelList, and it decides which start/end fields a picked time is written to. The
     * tab handlers therefore set it before calling setView.
     */
    private int selectPosition = 0;
    /**
     * Holds three per-group models built by getData, indexed 0 weekdays, 1 Saturday, 2 Sunday,
     * matching each entry's DateType. The render methods read fixed indexes from it and the picker
     * listener writes back into it.
     */
    private ArrayList<GetGpsWorking> periodModelList;

    /**
     * Weekday period times in "HH:MM" form that are actually submitted. They start at "00:00" and
     * change only when WeekDays parses a stored value or a time is picked while the weekday tab is
     * selected.
     */
    private String startworks1 = "00:00", endworks1 = "00:00";
    private String startworks2 = "00:00", endworks2 = "00:00";
    private String startworks3 = "00:00", endworks3 = "00:00";
    private String startworks4 = "00:00", endworks4 = "00:00";
    private String startworks5 = "00:00", endworks5 = "00:00";
    private String startworks6 = "00:00", endworks6 = "00:00";
    private String startworks7 = "00:00", endworks7 = "00:00";
    private String startworks8 = "00:00", endworks8 = "00:00";

    /**
     * Saturday counterparts of the weekday start/end fields, updated only by Saturdays and by
     * picks made with selectPosition 1.
     */
    private String startsaturdays1 = "00:00", endsaturdays1 = "00:00";
    private String startsaturdays2 = "00:00", endsaturdays2 = "00:00";
    private String startsaturdays3 = "00:00", endsaturdays3 = "00:00";
    private String startsaturdays4 = "00:00", endsaturdays4 = "00:00";
    private String startsaturdays5 = "00:00", endsaturdays5 = "00:00";
    private String startsaturdays6 = "00:00", endsaturdays6 = "00:00";
    private String startsaturdays7 = "00:00", endsaturdays7 = "00:00";
    private String startsaturdays8 = "00:00", endsaturdays8 = "00:00";

    /**
     * Sunday counterparts, updated only by Sundays and by picks made with selectPosition 2.
     */
    private String startsundays1 = "00:00", endsundays1 = "00:00";
    private String startsundays2 = "00:00", endsundays2 = "00:00";
    private String startsundays3 = "00:00", endsundays3 = "00:00";
    private String startsundays4 = "00:00", endsundays4 = "00:00";
    private String startsundays5 = "00:00", endsundays5 = "00:00";
    private String startsundays6 = "00:00", endsundays6 = "00:00";
    private String startsundays7 = "00:00", endsundays7 = "00:00";
    private String startsundays8 = "00:00", endsundays8 = "00:00";

    /**
     * Raw "start,end" strings copied from periodModelList by the render methods; inside those
     * methods, locals of the same name shadow them for the parsing.
     */
    private String works1 = "", works2 = "", works3 = "", works4 = "", works5 = "", works6 = "", works7 = "", works8 = "";
    private String saturdays1 = "", saturdays2 = "", saturdays3 = "", saturdays4 = "", saturdays5 = "", saturdays6 = "", saturdays7 = "", saturdays8 = "";
    private String sundays1 = "", sundays2 = "", sundays3 = "", sundays4 = "", sundays5 = "", sundays6 = "", sundays7 = "", sundays8 = "";
    private String fworks1 = "", fworks2 = "", fworks3 = "", fworks4 = "", fworks5 = "", fworks6 = "", fworks7 = "", fworks8 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run first, because llbody and the toolbar views used below come from
        // it.
        super.onCreate(savedInstanceState);
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.gps_working_period, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("GPS Working Period");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras are read only when deviceId is present, so deviceName stays null whenever
        // deviceId is missing.
        if (getIntent().getExtras() != null && getIntent().getSerializableExtra("deviceId") != null) {
            deviceId = (String) getIntent().getSerializableExtra("deviceId");
            deviceName = (String) getIntent().getSerializableExtra("deviceName");
        }

        // Created before loadData, because getData appends to this list when the response arrives.
        periodModelList = new ArrayList<>();

        // Views must be bound before loadData and before the listeners below, which all
        // dereference these fields.
        initView();

        // Returns at once; the fetch runs 400 ms later and its result arrives through the
        // listener, so the listeners below are registered before any data is shown.
        loadData();

        // Each tab tap re-reads that group's entry from periodModelList and redraws the sixteen
        // shared time views.
        Weekdays_TextView.setOnClickListener(v -> {
            selectPosition = 0;
            setView(selectPosition);
        });
        Saturday_TextView.setOnClickListener(v -> {
            selectPosition = 1;
            setView(selectPosition);
        });
        Sunday_TextView.setOnClickListener(v -> {
            selectPosition = 2;
            setView(selectPosition);
        });
        // Each view passes its own current text as the picker's starting time, plus itself so the
        // picked time can be matched by id to a period and to start or end.
        Period1StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period1StarTime_TextView.getText().toString(), Period1StarTime_TextView));
        Period1EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period1EndTime_TextView.getText().toString(), Period1EndTime_TextView));
        Period2StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period2StarTime_TextView.getText().toString(), Period2StarTime_TextView));
        Period2EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period2EndTime_TextView.getText().toString(), Period2EndTime_TextView));
        Period3StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period3StarTime_TextView.getText().toString(), Period3StarTime_TextView));
        Period3EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period3EndTime_TextView.getText().toString(), Period3EndTime_TextView));
        Period4StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period4StarTime_TextView.getText().toString(), Period4StarTime_TextView));
        Period4EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period4EndTime_TextView.getText().toString(), Period4EndTime_TextView));
        Period5StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period5StarTime_TextView.getText().toString(), Period5StarTime_TextView));
        Period5EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period5EndTime_TextView.getText().toString(), Period5EndTime_TextView));
        Period6StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period6StarTime_TextView.getText().toString(), Period6StarTime_TextView));
        Period6EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period6EndTime_TextView.getText().toString(), Period6EndTime_TextView));
        Period7StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period7StarTime_TextView.getText().toString(), Period7StarTime_TextView));
        Period7EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period7EndTime_TextView.getText().toString(), Period7EndTime_TextView));
        Period8StarTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period8StarTime_TextView.getText().toString(), Period8StarTime_TextView));
        Period8EndTime_TextView.setOnClickListener(v -> showTimePickerFragment(Period8EndTime_TextView.getText().toString(), Period8EndTime_TextView));


    }

    /**
     * Required by the base class; clicks on this screen are handled by the per-view listeners set
     * in onCreate and initView instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Binds every view, sets the initial tab colours and wires the submit button. Must run after
     * the layout is added to llbody, since findViewById searches the activity's view tree.
     */
    private void initView() {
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

        // Initial highlight matches selectPosition's starting value 0, before any data has loaded.
        Weekdays_TextView.setBackgroundColor(getResources().getColor(R.color.Color_Blue_Deep));
        Saturday_TextView.setBackgroundColor(getResources().getColor(R.color.white));
        Sunday_TextView.setBackgroundColor(getResources().getColor(R.color.white));


        // The submit handler reads the start/end fields when it runs, not when it is registered,
        // so it always sends the latest picked or parsed values.
        StealthPeriod_Btn = (Button) findViewById(R.id.StealthPeriod_Btn);

        StealthPeriod_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loader is shown before the delay; its dismissal is not handled in this
                // class.
                ShowLoader("Please wait");
                // A Handler created here binds to the main thread's looper, so the request is
                // started on the UI thread 400 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each period goes out as "start,end"; for example, start "08:00" and end
                        // "17:30" give "08:00,17:30". The argument order is weekdays 1 to 8, then
                        // Saturday 1 to 8, then Sunday 1 to 8. Values come from the start/end
                        // fields, not from periodModelList.
                        new DeviceSettingFacade().getGpsWorkingPeriod("DEVICE_PASSWORD_PLACEHOLDER", MyAppPreference.getString("USER_ID", ""), deviceId, (startworks1 + "," + endworks1), (startworks2 + "," + endworks2), (startworks3 + "," + endworks3), (startworks4 + "," + endworks4), (startworks5 + "," + endworks5), (startworks6 + "," + endworks6), (startworks7 + "," + endworks7), (startworks8 + "," + endworks8), (startsaturdays1 + "," + endsaturdays1), (startsaturdays2 + "," + endsaturdays2), (startsaturdays3 + "," + endsaturdays3), (startsaturdays4 + "," + endsaturdays4), (startsaturdays5 + "," + endsaturdays5), (startsaturdays6 + "," + endsaturdays6), (startsaturdays7 + "," + endsaturdays7), (startsaturdays8 + "," + endsaturdays8), (startsundays1 + "," + endsundays1), (startsundays2 + "," + endsundays2), (startsundays3 + "," + endsundays3), (startsundays4 + "," + endsundays4), (startsundays5 + "," + endsundays5), (startsundays6 + "," + endsundays6), (startsundays7 + "," + endsundays7), (startsundays8 + "," + endsundays8), new IResponseListnerUpdated() {

                            @Override
                            public void getResponse(ResponseModel responseModel) {

                                // Checks run in order and the first match picks the dialog.
                                // Success needs both Error_Code 200 and code equal to "SUCCESS"
                                // ignoring case, so a 200 with code "FAILED" falls through to
                                // "Unknown Error", as does a null response.
                                if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                    ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);

                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {

                                    // No local state is changed on success; the screen keeps
                                    // showing what was sent.
                                    ShowCommonDialog("GPS Working period has been updated Succesfully", getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                    // 404 and 500 get their own messages; any other code ends in
                                    // the final branch.
                                    ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);

                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                    ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);

                                } else {
                                    // Reached for a null response, for codes other than those
                                    // above, or for a 200 whose code is not "SUCCESS".
                                    ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);

                                }
                            }
                        }, GpsWorkingPeriodActivity.this);
                    }
                }, 400);
            }
        });


    }

    /**
     * Splits the single loaded model into three group models and appends them to periodModelList.
     * It reads the field getGpsWorking, so that field must be non-null before the call.
     */
    public void getData() {
        for (int index = 0; index < 3; index++) {
            // A new model per group, each carrying only its own group's eight strings copied from
            // the loaded model; the other groups' fields are not set here.
            GetGpsWorking getGpsWorking = new GetGpsWorking();
            // The loop index picks the group, so the entries land at positions 0, 1, 2 in the same
            // order as DateType, as long as the list starts empty.
            switch (index) {
                case 0:
                    // DateType mirrors the list index: weekdays "0", Saturday "1", Sunday "2".
                    getGpsWorking.DateType = "0";
                    getGpsWorking.works1 = this.getGpsWorking.works1;
                    getGpsWorking.works2 = this.getGpsWorking.works2;
                    getGpsWorking.works3 = this.getGpsWorking.works3;
                    getGpsWorking.works4 = this.getGpsWorking.works4;
                    getGpsWorking.works5 = this.getGpsWorking.works5;
                    getGpsWorking.works6 = this.getGpsWorking.works6;
                    getGpsWorking.works7 = this.getGpsWorking.works7;
                    getGpsWorking.works8 = this.getGpsWorking.works8;
                    break;
                case 1:
                    getGpsWorking.DateType = "1";
                    getGpsWorking.saturdays1 = this.getGpsWorking.saturdays1;
                    getGpsWorking.saturdays2 = this.getGpsWorking.saturdays2;
                    getGpsWorking.saturdays3 = this.getGpsWorking.saturdays3;
                    getGpsWorking.saturdays4 = this.getGpsWorking.saturdays4;
                    getGpsWorking.saturdays5 = this.getGpsWorking.saturdays5;
                    getGpsWorking.saturdays6 = this.getGpsWorking.saturdays6;
                    getGpsWorking.saturdays7 = this.getGpsWorking.saturdays7;
                    getGpsWorking.saturdays8 = this.getGpsWorking.saturdays8;
                    break;
                case 2:
                    getGpsWorking.DateType = "2";
                    getGpsWorking.sundays1 = this.getGpsWorking.sundays1;
                    getGpsWorking.sundays2 = this.getGpsWorking.sundays2;
                    getGpsWorking.sundays3 = this.getGpsWorking.sundays3;
                    getGpsWorking.sundays4 = this.getGpsWorking.sundays4;
                    getGpsWorking.sundays5 = this.getGpsWorking.sundays5;
                    getGpsWorking.sundays6 = this.getGpsWorking.sundays6;
                    getGpsWorking.sundays7 = this.getGpsWorking.sundays7;
                    getGpsWorking.sundays8 = this.getGpsWorking.sundays8;
                    break;
            }
            // Appending, not replacing, means each successful load adds three entries; loadData
            // runs once, from onCreate.
            periodModelList.add(getGpsWorking);
        }
    }

    /**
     * Fetches the schedule for USER_ID and deviceId, then fills periodModelList and draws the
     * weekday group on success, or shows an error dialog.
     */
    private void loadData() {
        // Shown immediately, while the request itself starts 400 ms later on the main thread.
        ShowLoader("Please wait");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user id comes from stored preferences, with an empty string when none is
                // saved.
                new DeviceSettingFacade().getGpsWorkingPeriodList(MyAppPreference.getString("USER_ID", ""), deviceId, new IResponseListnerUpdated() {

                    @Override
                    public void getResponse(ResponseModel responseModel) {
                        // Same ordered checks as the submit handler, so only a 200 with code
                        // "SUCCESS" reaches the data branch.
                        if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                            // A successful response with null data gets an empty model, so picked
                            // times still reach the start/end fields that submit sends.
                            getGpsWorking = (GetGpsWorking) responseModel.data;
                            if (getGpsWorking != null) {
                                // getData has to run before setView(0), because WeekDays reads
                                // periodModelList.get(0).
                                getData();
                                setView(0);
                            } else {
                                // No setView call in this branch, so the time views keep whatever
                                // text the layout gives them until a tab is tapped. Tabs and picks
                                // still work because getGpsWorking is no longer null.
                                getGpsWorking = new GetGpsWorking();
                                getData();
                                // The dialog follows getData, so the list is already filled when
                                // the user dismisses it.
                                ShowCommonDialog("Gps Working period data is not available", getString(R.string.ok), "", "Finish", true);
                            }

                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                            // On 404 or 500, getGpsWorking stays null and periodModelList stays
                            // empty, so later tab taps and picks change no schedule fields.
                            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                            // The server's message text is appended to the title for this code
                            // only.
                            ShowCommonDialog("Server Error" + responseModel.message, getString(R.string.ok), "", "Finish", true);
                        } else {
                            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                        }
                    }
                }, GpsWorkingPeriodActivity.this);
            }
        }, 400);
    }

    /**
     * Repaints the tabs and redraws the sixteen shared views from one group. Positions other than
     * 0, 1 and 2 do nothing. It needs periodModelList filled, which holds once getGpsWorking is
     * non-null.
     */
    public void setView(int position) {
        switch (position) {
            case 0:
                // Exactly one tab is deep blue in each case; the other two are reset to white.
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
        }
    }

    /**
     * Fills the sixteen views from entry 0 of periodModelList and updates the weekday start/end
     * fields that the submit sends.
     */
    private void WeekDays() {

        // Before a successful load, getGpsWorking is null and periodModelList is empty, so the
        // null check also keeps the get(0) calls below from running on an empty list.
        if (getGpsWorking != null) {

            // Copies the eight raw strings to the fields of the same name; the parsing below uses
            // same-named locals instead.
            works1 = periodModelList.get(0).works1;
            works2 = periodModelList.get(0).works2;
            works3 = periodModelList.get(0).works3;
            works4 = periodModelList.get(0).works4;
            works5 = periodModelList.get(0).works5;
            works6 = periodModelList.get(0).works6;
            works7 = periodModelList.get(0).works7;
            works8 = periodModelList.get(0).works8;

            // Each period is stored as "start,end"
            String works1 = periodModelList.get(0).works1;
            // Example: "08:00,17:30" splits into 2 parts, giving start "08:00" and end "17:30".
            // "08:00" gives 1 part and only the start changes, so the end keeps its earlier value.
            // "08:00," also gives 1 part, because split drops trailing empty strings. Any other
            // part count, and a null or empty string, leave both fields unchanged. The views
            // always show the resulting fields.
            if (works1 != null && !TextUtils.isEmpty(works1)) {
                String[] parts = works1.split(",");
                // A leading comma, as in ",17:30", still splits into 2 parts, with an empty start.
                if (parts.length == 2) {
                    startworks1 = parts[0];
                    endworks1 = parts[1];
                } else if (parts.length == 1) {
                    // The end field is left as is, so it carries over from the last parse or pick,
                    // or stays "00:00".
                    startworks1 = parts[0];
                }
                Period1StarTime_TextView.setText(startworks1);
                Period1EndTime_TextView.setText(endworks1);
            } else {
                // With nothing stored, the view shows the current field values, which are "00:00"
                // unless an earlier parse or pick changed them.
                Period1StarTime_TextView.setText(startworks1);
                Period1EndTime_TextView.setText(endworks1);
            }

            // Periods 2 to 8 repeat the period 1 rule, each writing only its own start/end pair
            // and its own two views.
            String works2 = periodModelList.get(0).works2;
            if (works2 != null && !TextUtils.isEmpty(works2)) {
                String[] parts = works2.split(",");
                if (parts.length == 2) {
                    startworks2 = parts[0];
                    endworks2 = parts[1];
                } else if (parts.length == 1) {
                    startworks2 = parts[0];
                }
                Period2StarTime_TextView.setText(startworks2);
                Period2EndTime_TextView.setText(endworks2);
            } else {
                Period2StarTime_TextView.setText(startworks2);
                Period2EndTime_TextView.setText(endworks2);
            }

            String works3 = periodModelList.get(0).works3;
            if (works3 != null && !TextUtils.isEmpty(works3)) {
                String[] parts = works3.split(",");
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

            String works4 = periodModelList.get(0).works4;
            if (works4 != null && !TextUtils.isEmpty(works4)) {
                String[] parts = works4.split(",");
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

            String works5 = periodModelList.get(0).works5;
            if (works5 != null && !TextUtils.isEmpty(works5)) {
                String[] parts = works5.split(",");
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

            String works6 = periodModelList.get(0).works6;
            if (works6 != null && !TextUtils.isEmpty(works6)) {
                String[] parts = works6.split(",");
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

            String works7 = periodModelList.get(0).works7;
            if (works7 != null && !TextUtils.isEmpty(works7)) {
                String[] parts = works7.split(",");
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

            // After period 8, all sixteen views show weekday values, replacing whatever group was
            // drawn before.
            String works8 = periodModelList.get(0).works8;
            if (works8 != null && !TextUtils.isEmpty(works8)) {
                String[] parts = works8.split(",");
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
     * Saturday version of WeekDays: it reads entry 1 of periodModelList, applies the same
     * "start,end" split rules to the Saturday start/end fields, and writes them into the same
     * sixteen views.
     */
    private void Saturdays() {

        // Same guard as WeekDays; it keeps get(1) from running before getData has filled the list.
        if (getGpsWorking != null) {
            // Raw Saturday strings are copied to the fields first; the same-named locals below
            // then do the parsing.
            saturdays1 = periodModelList.get(1).saturdays1;
            saturdays2 = periodModelList.get(1).saturdays2;
            saturdays3 = periodModelList.get(1).saturdays3;
            saturdays4 = periodModelList.get(1).saturdays4;
            saturdays5 = periodModelList.get(1).saturdays5;
            saturdays6 = periodModelList.get(1).saturdays6;
            saturdays7 = periodModelList.get(1).saturdays7;
            saturdays8 = periodModelList.get(1).saturdays8;

            // Example: "06:30,22:00" gives start "06:30" and end "22:00". A single value only
            // moves the start, and an empty value leaves both Saturday fields as they were.
            String saturdays1 = periodModelList.get(1).saturdays1;
            if (saturdays1 != null && !TextUtils.isEmpty(saturdays1)) {
                String[] parts = saturdays1.split(",");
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

            String saturdays2 = periodModelList.get(1).saturdays2;
            if (saturdays2 != null && !TextUtils.isEmpty(saturdays2)) {
                String[] parts = saturdays2.split(",");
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

            String saturdays3 = periodModelList.get(1).saturdays3;
            if (saturdays3 != null && !TextUtils.isEmpty(saturdays3)) {
                String[] parts = saturdays3.split(",");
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

            String saturdays4 = periodModelList.get(1).saturdays4;
            if (saturdays4 != null && !TextUtils.isEmpty(saturdays4)) {
                String[] parts = saturdays4.split(",");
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

            String saturdays5 = periodModelList.get(1).saturdays5;
            if (saturdays5 != null && !TextUtils.isEmpty(saturdays5)) {
                String[] parts = saturdays5.split(",");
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

            String saturdays6 = periodModelList.get(1).saturdays6;
            if (saturdays6 != null && !TextUtils.isEmpty(saturdays6)) {
                String[] parts = saturdays6.split(",");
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

            String saturdays7 = periodModelList.get(1).saturdays7;
            if (saturdays7 != null && !TextUtils.isEmpty(saturdays7)) {
                String[] parts = saturdays7.split(",");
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

            String saturdays8 = periodModelList.get(1).saturdays8;
            if (saturdays8 != null && !TextUtils.isEmpty(saturdays8)) {
                String[] parts = saturdays8.split(",");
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
     * Sunday version of WeekDays, reading entry 2 and updating only the Sunday start/end fields
     * before redrawing the shared views.
     */
    private void Sundays() {

        // Same guard as the other groups, protecting get(2).
        if (getGpsWorking != null) {
            sundays1 = periodModelList.get(2).sundays1;
            sundays2 = periodModelList.get(2).sundays2;
            sundays3 = periodModelList.get(2).sundays3;
            sundays4 = periodModelList.get(2).sundays4;
            sundays5 = periodModelList.get(2).sundays5;
            sundays6 = periodModelList.get(2).sundays6;
            sundays7 = periodModelList.get(2).sundays7;
            sundays8 = periodModelList.get(2).sundays8;

            // Same split rules as the other groups: 2 parts set both times, 1 part sets only the
            // start, and anything else leaves the pair unchanged.
            String sundays1 = periodModelList.get(2).sundays1;
            if (sundays1 != null && !TextUtils.isEmpty(sundays1)) {
                String[] parts = sundays1.split(",");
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

            String sundays2 = periodModelList.get(2).sundays2;
            if (sundays2 != null && !TextUtils.isEmpty(sundays2)) {
                String[] parts = sundays2.split(",");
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

            String sundays3 = periodModelList.get(2).sundays3;
            if (sundays3 != null && !TextUtils.isEmpty(sundays3)) {
                String[] parts = sundays3.split(",");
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

            String sundays4 = periodModelList.get(2).sundays4;
            if (sundays4 != null && !TextUtils.isEmpty(sundays4)) {
                String[] parts = sundays4.split(",");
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

            String sundays5 = periodModelList.get(2).sundays5;
            if (sundays5 != null && !TextUtils.isEmpty(sundays5)) {
                String[] parts = sundays5.split(",");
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

            String sundays6 = periodModelList.get(2).sundays6;
            if (sundays6 != null && !TextUtils.isEmpty(sundays6)) {
                String[] parts = sundays6.split(",");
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

            String sundays7 = periodModelList.get(2).sundays7;
            if (sundays7 != null && !TextUtils.isEmpty(sundays7)) {
                String[] parts = sundays7.split(",");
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

            // Period 8 is the last one; no group field outside the Sunday set is touched by this
            // method.
            String sundays8 = periodModelList.get(2).sundays8;
            if (sundays8 != null && !TextUtils.isEmpty(sundays8)) {
                String[] parts = sundays8.split(",");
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
     * Opens a 24-hour picker starting at the view's current time, or at the device's current time
     * when the view is empty. The listener object keeps the target view so onTimeSet knows which
     * period to update.
     */
    public void showTimePickerFragment(String timeText, TextView textView) {
        // Example: an empty view at 14:07 local time opens the picker at 14:07.
        if (timeText.equals("")) {
            // android.text.format.Time filled with the current local time supplies hour and minute
            // for the empty case.
            Time time = new Time();
            time.setToNow();
            int hour = time.hour;
            int minute = time.minute;
            TimePickerFragment newFragment = new TimePickerFragment(hour, minute, textView);
            newFragment.onCreateDialog(null).show();
        } else {
            // The text must be "H:M" with numeric parts. "08:05" gives hour 8 and minute 5,
            // because Integer.valueOf accepts the leading zero.
            int hour = (Integer.valueOf(timeText.split(":")[0])).intValue();
            int minute = (Integer.valueOf(timeText.split(":")[1])).intValue();
            TimePickerFragment newFragment = new TimePickerFragment(hour, minute, textView);
            // The dialog is built through the listener's onCreateDialog and shown directly from
            // the activity, with no fragment manager involved.
            newFragment.onCreateDialog(null).show();
        }
    }

    /**
     * Picker listener that carries the initial hour and minute and the view to update. As an inner
     * class it reads and writes the activity's fields directly.
     */
    public class TimePickerFragment implements TimePickerDialog.OnTimeSetListener {
        /**
         * The view whose click opened the picker; its resource id selects the period and start or
         * end in onTimeSet, and its text is replaced with the picked time.
         */
        public TextView thisTextView;
        /**
         * Starting hour and minute handed to the dialog.
         */
        public int thisHour, thisMinute;

        /**
         * Stores the starting values and target view; nothing is shown until onCreateDialog is
         * called and its dialog is shown.
         */
        public TimePickerFragment(int hour, int minute, TextView textView) {
            thisHour = hour;
            thisMinute = minute;
            thisTextView = textView;
        }

        /**
         * The Bundle argument is not read.
         */
        public Dialog onCreateDialog(Bundle Instance) {
            // The final true selects 24-hour mode, matching the "HH:MM" strings sent to the
            // device.
            return new TimePickerDialog(GpsWorkingPeriodActivity.this, this, thisHour, thisMinute, true);
        }

        /**
         * Formats the picked time, stores it in the selected group's field and model string, and
         * updates the clicked view.
         */
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {

            // Zero padding keeps two digits: hour 7 and minute 5 give "07:05", while 13 and 45
            // give "13:45".
            String hour_string = hour < 10 ? "0" + hour : hour + "";
            String minute_string = minute < 10 ? "0" + minute : minute + "";
            // The group comes from selectPosition, set by the most recent tab tap, so a pick
            // updates whichever group the views currently show.
            if (selectPosition == 0) {
                // Before a successful load, none of the fields or model strings below change, yet
                // the view text is still set at the end of the method.
                if (getGpsWorking != null) {
                    // Each branch matches one view id, sets that half of the pair, then rebuilds
                    // the model string from both current fields.
                    if (thisTextView.getId() == R.id.Period1StarTime_TextView) {
                        startworks1 = hour_string + ":" + minute_string;
                        // Example: start "08:00" was picked while endworks1 is "17:30", so works1
                        // becomes "08:00,17:30". Storing it back in periodModelList lets a later
                        // WeekDays call show the edit again instead of the loaded value.
                        periodModelList.get(0).works1 = startworks1 + "," + endworks1;
                    } else if (thisTextView.getId() == R.id.Period1EndTime_TextView) {
                        endworks1 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works1 = startworks1 + "," + endworks1;
                    } else if (thisTextView.getId() == R.id.Period2StarTime_TextView) {
                        startworks2 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works2 = startworks2 + "," + endworks2;
                    } else if (thisTextView.getId() == R.id.Period2EndTime_TextView) {
                        endworks2 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works2 = startworks2 + "," + endworks2;
                    } else if (thisTextView.getId() == R.id.Period3StarTime_TextView) {
                        startworks3 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works3 = startworks3 + "," + endworks3;
                    } else if (thisTextView.getId() == R.id.Period3EndTime_TextView) {
                        endworks3 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works3 = startworks3 + "," + endworks3;
                    } else if (thisTextView.getId() == R.id.Period4StarTime_TextView) {
                        startworks4 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works4 = startworks4 + "," + endworks4;
                    } else if (thisTextView.getId() == R.id.Period4EndTime_TextView) {
                        endworks4 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works4 = startworks4 + "," + endworks4;
                    } else if (thisTextView.getId() == R.id.Period5StarTime_TextView) {
                        startworks5 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works5 = startworks5 + "," + endworks5;
                    } else if (thisTextView.getId() == R.id.Period5EndTime_TextView) {
                        endworks5 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works5 = startworks5 + "," + endworks5;
                    } else if (thisTextView.getId() == R.id.Period6StarTime_TextView) {
                        startworks6 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works6 = startworks6 + "," + endworks6;
                    } else if (thisTextView.getId() == R.id.Period6EndTime_TextView) {
                        endworks6 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works6 = startworks6 + "," + endworks6;
                    } else if (thisTextView.getId() == R.id.Period7StarTime_TextView) {
                        startworks7 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works7 = startworks7 + "," + endworks7;
                    } else if (thisTextView.getId() == R.id.Period7EndTime_TextView) {
                        endworks7 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works7 = startworks7 + "," + endworks7;
                    } else if (thisTextView.getId() == R.id.Period8StarTime_TextView) {
                        startworks8 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works8 = startworks8 + "," + endworks8;
                    } else if (thisTextView.getId() == R.id.Period8EndTime_TextView) {
                        endworks8 = hour_string + ":" + minute_string;
                        periodModelList.get(0).works8 = startworks8 + "," + endworks8;
                    }
                }
            } else if (selectPosition == 1) {
                // Same as the weekday branch, but writing the Saturday fields and entry 1 of
                // periodModelList.
                if (getGpsWorking != null) {
                    // Picking "09:15" as the period 1 end while startsaturdays1 is "07:00" stores
                    // "07:00,09:15" in saturdays1.
                    if (thisTextView.getId() == R.id.Period1StarTime_TextView) {
                        startsaturdays1 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays1 = startsaturdays1 + "," + endsaturdays1;
                    } else if (thisTextView.getId() == R.id.Period1EndTime_TextView) {
                        endsaturdays1 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays1 = startsaturdays1 + "," + endsaturdays1;
                    } else if (thisTextView.getId() == R.id.Period2StarTime_TextView) {
                        startsaturdays2 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays2 = startsaturdays2 + "," + endsaturdays2;
                    } else if (thisTextView.getId() == R.id.Period2EndTime_TextView) {
                        endsaturdays2 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays2 = startsaturdays2 + "," + endsaturdays2;
                    } else if (thisTextView.getId() == R.id.Period3StarTime_TextView) {
                        startsaturdays3 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays3 = startsaturdays3 + "," + endsaturdays3;
                    } else if (thisTextView.getId() == R.id.Period3EndTime_TextView) {
                        endsaturdays3 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays3 = startsaturdays3 + "," + endsaturdays3;
                    } else if (thisTextView.getId() == R.id.Period4StarTime_TextView) {
                        startsaturdays4 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays4 = startsaturdays4 + "," + endsaturdays4;
                    } else if (thisTextView.getId() == R.id.Period4EndTime_TextView) {
                        endsaturdays4 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays4 = startsaturdays4 + "," + endsaturdays4;
                    } else if (thisTextView.getId() == R.id.Period5StarTime_TextView) {
                        startsaturdays5 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays5 = startsaturdays5 + "," + endsaturdays5;
                    } else if (thisTextView.getId() == R.id.Period5EndTime_TextView) {
                        endsaturdays5 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays5 = startsaturdays5 + "," + endsaturdays5;
                    } else if (thisTextView.getId() == R.id.Period6StarTime_TextView) {
                        startsaturdays6 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays6 = startsaturdays6 + "," + endsaturdays6;
                    } else if (thisTextView.getId() == R.id.Period6EndTime_TextView) {
                        endsaturdays6 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays6 = startsaturdays6 + "," + endsaturdays6;
                    } else if (thisTextView.getId() == R.id.Period7StarTime_TextView) {
                        startsaturdays7 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays7 = startsaturdays7 + "," + endsaturdays7;
                    } else if (thisTextView.getId() == R.id.Period7EndTime_TextView) {
                        endsaturdays7 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays7 = startsaturdays7 + "," + endsaturdays7;
                    } else if (thisTextView.getId() == R.id.Period8StarTime_TextView) {
                        startsaturdays8 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays8 = startsaturdays8 + "," + endsaturdays8;
                    } else if (thisTextView.getId() == R.id.Period8EndTime_TextView) {
                        endsaturdays8 = hour_string + ":" + minute_string;
                        periodModelList.get(1).saturdays8 = startsaturdays8 + "," + endsaturdays8;
                    }
                }
            } else if (selectPosition == 2) {
                // Same as the weekday branch, but writing the Sunday fields and entry 2 of
                // periodModelList.
                if (getGpsWorking != null) {
                    if (thisTextView.getId() == R.id.Period1StarTime_TextView) {
                        startsundays1 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays1 = startsundays1 + "," + endsundays1;
                    } else if (thisTextView.getId() == R.id.Period1EndTime_TextView) {
                        endsundays1 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays1 = startsundays1 + "," + endsundays1;
                    } else if (thisTextView.getId() == R.id.Period2StarTime_TextView) {
                        startsundays2 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays2 = startsundays2 + "," + endsundays2;
                    } else if (thisTextView.getId() == R.id.Period2EndTime_TextView) {
                        endsundays2 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays2 = startsundays2 + "," + endsundays2;
                    } else if (thisTextView.getId() == R.id.Period3StarTime_TextView) {
                        startsundays3 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays3 = startsundays3 + "," + endsundays3;
                    } else if (thisTextView.getId() == R.id.Period3EndTime_TextView) {
                        endsundays3 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays3 = startsundays3 + "," + endsundays3;
                    } else if (thisTextView.getId() == R.id.Period4StarTime_TextView) {
                        startsundays4 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays4 = startsundays4 + "," + endsundays4;
                    } else if (thisTextView.getId() == R.id.Period4EndTime_TextView) {
                        endsundays4 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays4 = startsundays4 + "," + endsundays4;
                    } else if (thisTextView.getId() == R.id.Period5StarTime_TextView) {
                        startsundays5 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays5 = startsundays5 + "," + endsundays5;
                    } else if (thisTextView.getId() == R.id.Period5EndTime_TextView) {
                        endsundays5 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays5 = startsundays5 + "," + endsundays5;
                    } else if (thisTextView.getId() == R.id.Period6StarTime_TextView) {
                        startsundays6 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays6 = startsundays6 + "," + endsundays6;
                    } else if (thisTextView.getId() == R.id.Period6EndTime_TextView) {
                        endsundays6 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays6 = startsundays6 + "," + endsundays6;
                    } else if (thisTextView.getId() == R.id.Period7StarTime_TextView) {
                        startsundays7 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays7 = startsundays7 + "," + endsundays7;
                    } else if (thisTextView.getId() == R.id.Period7EndTime_TextView) {
                        endsundays7 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays7 = startsundays7 + "," + endsundays7;
                    } else if (thisTextView.getId() == R.id.Period8StarTime_TextView) {
                        startsundays8 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays8 = startsundays8 + "," + endsundays8;
                    } else if (thisTextView.getId() == R.id.Period8EndTime_TextView) {
                        endsundays8 = hour_string + ":" + minute_string;
                        periodModelList.get(2).sundays8 = startsundays8 + "," + endsundays8;
                    }
                }
            }
            // Runs for every pick, whatever the group and even before data has loaded, so the view
            // can show a time that the submit call will not send.
            thisTextView.setText(hour_string + ":" + minute_string);
        }
    }

}
