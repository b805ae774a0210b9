/*
 * Shows a travel report for one device over a chosen date-time range and exports it as a PDF or
 * Excel file through a server-supplied download link. onCreate reads the device id and name from
 * the intent, then initView seeds the range and wires the start and end pickers and the load
 * button. The load button checks the span and requests the report; a background thread totals the
 * distance and looks up an address per row, then the UI thread fills the list and unhides the
 * export items. The static check_status flag gates export: onCreate resets it to "no" and a loaded
 * report sets it to "yes". A static SQLite helper backs saveData and getResults, which keep and
 * read a local "report" table.
 */
package com.solvaria.tracklit;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.requestmodels.GetReportRequest;
import com.solvaria.tracklit.models.responsemodels.GetDistanceReport;
import com.solvaria.tracklit.models.responsemodels.GetHistory;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.adapter.DistanceReportAdapter;
import com.solvaria.tracklit.ui.common.LoaderUtils;
import com.solvaria.tracklit.ui.dialog.DatePicker_PopView;
import com.solvaria.tracklit.utils.CalendarUtils;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.StringUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.utility.ReportsData;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, from which it takes llbody, toolbar, the toolbar titles and the
 * ShowToast, ShowLoader and ShowCommonDialog helpers used throughout.
 */
public class ReportActivity extends BaseActivity {


    /**
     * Shows the summed kilometres after a load; hidden again when a load returns no list.
     */
    public TextView totaldistance;
    /**
     * Static so the static saveData can reach it; each onCreate replaces it with a new helper.
     */
    public static ReportsData mHelper;
    /**
     * Reopened from mHelper by getResults and saveData; saveData closes it when done.
     */
    public static SQLiteDatabase dataBase;
    public TextView device_start_time;
    public TextView device_end_time;
    public TextView button_Start;
    /**
     * Holds "yes" once a report has loaded and "no" otherwise; both the export menu visibility and
     * onOptionsItemSelected compare against "yes".
     */
    public static String check_status = "no";
    public static String file_uri = "";
    /**
     * When true, saveData updates the row whose id equals server_dateTime instead of inserting a
     * new row.
     */
    private static boolean isUpdate;
    private DatePicker_PopView datePicker_Pop;
    private LinearLayout deviceHistorybottom_Panel;
    private LinearLayout llayout;
    private SharedPreferences globalVariablesp;
    private LinearLayout TitleText;
    /**
     * Taken from the intent extras and sent with every report and export request; also names the
     * file written by DownloadFileFromURL.
     */
    private String deviceId;
    private String deviceName;
    private TextView device_segment_startDate;
    private TextView device_segment_endDate;
    private LinearLayout ll_datetime;
    private IResponseListnerUpdated iResponseListner;

    private RecyclerView rvVertical;
    private DistanceReportAdapter distanceReportAdapter;

    private ArrayList<GetHistory> GetDeviceHistoryList;
    private CheckBox playCheckBox;
    private CheckBox showhidecheckbox;
    private ArrayList<LatLng> latlngList;
    private ArrayList<LatLng> points;
    /**
     * Cancelled, together with task, before each load and before either picker opens, but only
     * when both are non-null.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Both range ends use the "dd-MM-yyyy HH:mm" shape: initView seeds them and the picker dismiss
     * handlers replace them.
     */
    private String strstartDate = null;
    private String strenddate = null;
    /**
     * Written by the background thread in the load callback and read by the runnable it posts to
     * the UI thread.
     */
    float totalDistance = 0;
    /**
     * Replaced by the server's list on each successful load, then sent as the data of each export
     * request.
     */
    private ArrayList<GetDistanceReport> arrayListDistanceReport;
    /**
     * Reset to zero before each load.
     */
    private int timeCount = 0;
    private boolean isUserCheck = true;

    /**
     * Assigned in onPrepareOptionsMenu; the load callback calls setVisible on both, so the menu
     * must have been prepared before a report arrives.
     */
    private MenuItem btnPdf;
    private MenuItem btnExcel;
    private long PlaySpeedGreed = 3000;

    private int i = 0;

    /**
     * Shared by downloadReport, pdf_download and DownloadFileFromURL: each of the first two
     * replaces it with a new dialog, and every callback path dismisses whichever dialog it
     * currently holds.
     */
    ProgressDialog pd;

    /**
     * Inflates devicereport into llbody, resets the export flag, gives the toolbar a back arrow
     * that finishes the screen, reads the device extras and hands off to initView.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.devicereport, null);
        llbody.addView(llayout);

        // Resetting the static flag keeps a value left by an earlier instance from showing the
        // export items before this screen has loaded anything.
        check_status = "no";

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created here so that the static saveData has a helper to open; calling saveData before
        // any instance exists would find mHelper unset. It holds the application, not this screen.
        mHelper = new ReportsData(getApplicationContext());

        TitleText = (LinearLayout) this.findViewById(R.id.TitleText);
        arrayListDistanceReport = new ArrayList<>();

        globalVariablesp = this.getSharedPreferences("globalvariable", Context.MODE_PRIVATE);

        // deviceName is read only when deviceId is present; without that extra both stay null and
        // later requests carry a null device id.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");

                System.out.println("Device Id is" + deviceId);
                System.out.println("Device Name is" + deviceName);
            }
        }
        toolbar_title2.setText("Travel Report");
        this.initView();

    }


    /**
     * Both export items go through downloadFile with "excel" or "pdf"; before a report has loaded
     * they only show a toast. Returning true consumes the selection, and other items fall back to
     * the base handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.excel:
                if (check_status.equals("yes")) {

                    downloadFile("excel");

                } else {
                    Toast.makeText(this, "Please wait... File is preparing to download", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.pdf:
                if (check_status.equals("yes")) {
                    downloadFile("pdf");
                } else {
                    Toast.makeText(this, "Please wait... File is preparing to download", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Packs the device, the current range, the file type and the loaded rows into one request and
     * logs the row count with the request's JSON before sending. With twelve rows loaded the log
     * starts "list sent size: 12".
     */
    private void downloadFile(String file_type) {
        GetReportRequest getReportRequest = new GetReportRequest();
        getReportRequest.setDeviceid(deviceId);
        getReportRequest.setFromdate(strstartDate);
        getReportRequest.setTodate(strenddate);
        getReportRequest.setReport(file_type);
        getReportRequest.setToken("YOUR_API_TOKEN");
        getReportRequest.setData(arrayListDistanceReport);
        Log.d("getReportRequest", "list sent size: " + arrayListDistanceReport.size() + new Gson().toJson(getReportRequest));

        downloadReport(getReportRequest, file_type);
    }

    /**
     * Shows a non-cancelable spinner, then asks UserFacade for an export; every branch of the
     * callback dismisses the spinner before reporting, so it never stays up after a response.
     */
    public void downloadReport(GetReportRequest getReportRequest, String report) {
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait.... ");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        new UserFacade().GetDownloadReport(getReportRequest, "YOUR_API_TOKEN", MyAppPreference.getString("USER_ID", ""), report, deviceId, strstartDate, strenddate, new IResponseListnerUpdated() {
            @Override
            public void getResponse(ResponseModel serverResponse) {
                // Prefixing "" makes the string non-empty for any Error_Code, so each branch in
                // effect tests only for a non-null response and the code values. The internet
                // check comes first; a 200 whose code is neither SUCCESS nor ERROR, or a null
                // response, falls to the unknown-error toast.
                if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == ErrorCode.INTERNET_ERROR) {
                    pd.dismiss();
                    ShowToast(getString(R.string.inernet_not_available));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(serverResponse.code)) {
                    pd.dismiss();

                    // The server's download_uri is opened with ACTION_VIEW, so the file is fetched
                    // by whichever app handles that link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serverResponse.download_uri)));

                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 200 && "ERROR".equalsIgnoreCase(serverResponse.code)) {
                    pd.dismiss();
                    ShowToast(serverResponse.message);
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 404) {
                    pd.dismiss();
                    ShowToast(getString(R.string.not_found_error));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 500) {
                    pd.dismiss();
                    ShowToast(getString(R.string.server_error));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 422) {
                    pd.dismiss();
                    ShowToast(getString(R.string.unprocessed_error));
                } else {
                    pd.dismiss();
                    ShowToast(getString(R.string.unknown_error));
                }
            }
        }, getApplicationContext());
    }


    /**
     * Opens the helper's database, turns every row of the "report" table into a JSON object keyed
     * by column name, and returns the array after starting an export request through pdf_download.
     * Because pdf_download shows a dialog, call this on the UI thread.
     */
    public JSONArray getResults(String report) {

        dataBase = mHelper.getWritableDatabase();
        Cursor cursor = dataBase.rawQuery("SELECT * FROM report", null);

        JSONArray resultSet = new JSONArray();

        JSONObject returnObj = new JSONObject();
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty array is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            int totalColumn = cursor.getColumnCount();
            JSONObject rowObject = new JSONObject();

            // This loop counter shadows the field i.
            for (int i = 0; i < totalColumn; i++) {
                if (cursor.getColumnName(i) != null) {
                    try {
                        // A null column is stored as "" so every object has the same keys; a
                        // failure on one column is logged and only that column is skipped.
                        if (cursor.getString(i) != null) {
                            Log.d("TAG_NAME:12121", cursor.getString(i));
                            rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                        } else {
                            rowObject.put(cursor.getColumnName(i), "");
                        }
                    } catch (Exception e) {
                        Log.d("TAG_NAME:88", e.getMessage());
                    }
                }
            }
            resultSet.put(rowObject);
            cursor.moveToNext();
        }
        cursor.close();
        Log.e("TAG_NAME_detail", "{ " +
                "\"deviceid\": \"2001\"," +
                "\"filetype\": \"pdf\"," +
                "\"data\": " + resultSet.toString() +
                "}");
        pdf_download(resultSet.toString(), report);
        String pdfJsonArray = new Gson().toJson(resultSet);
        Log.d("pdfJsonArray", pdfJsonArray);
        return resultSet;
    }

    /**
     * Inflates report_menu, which holds the pdf and excel items; their visibility is settled in
     * onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_menu, menu);
        return true;
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();

    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Binds the views, seeds the range and attaches the load and picker listeners. At 14:35 the
     * seeded range is today 00:00 to today 14:35.
     */
    private void initView() {

        ll_datetime = (LinearLayout) findViewById(R.id.ll_datetime);


        rvVertical = (RecyclerView) findViewById(R.id.lvAlarmMessage);

        device_start_time = (TextView) findViewById(R.id.device_start_time);


        device_end_time = (TextView) findViewById(R.id.device_end_time);
        button_Start = (TextView) findViewById(R.id.button_Start);

        totaldistance = (TextView) findViewById(R.id.totaldistance);

        device_segment_startDate = (TextView) findViewById(R.id.device_segment_startDate);

        device_segment_endDate = (TextView) findViewById(R.id.device_segment_endDate);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date resultdate = new Date(System.currentTimeMillis());


        // Appending " 00:00" gives the start the same "dd-MM-yyyy HH:mm" shape as the end, so the
        // pickers can parse either one with one pattern.
        device_start_time.setText(sdf.format(resultdate) + " 00:00");
        strstartDate = device_start_time.getText().toString();


        SimpleDateFormat sdfEndDate = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        device_end_time.setText(sdfEndDate.format(resultdate));
        strenddate = device_end_time.getText().toString();

        button_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports are limited to a range of at most three days
                long dateDiff = CalendarUtils.getDiffBtwDatesInDays(strenddate, strstartDate);
                // A difference of exactly three days still passes; anything larger shows the
                // dialog instead of sending a request.
                if (dateDiff <= 3) {
                    try {
                        // Failures while cancelling are swallowed so the load still proceeds.
                        if (timer != null && task != null) {
                            timer.cancel();
                            task.cancel();
                        }
                    } catch (Exception ex) {

                    }

                    timeCount = 0;
                    // The loader is hidden in the success path, either by the posted UI runnable
                    // or in the empty-list branch below.
                    ShowLoader("Please wait...");
                    new UserFacade().GetDistanceReport("YOUR_API_TOKEN", MyAppPreference.getString("USER_ID", ""), deviceId, strstartDate, strenddate, new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel response) {
                            if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == ErrorCode.INTERNET_ERROR) {
                                ShowToast(getString(R.string.inernet_not_available));
                            } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(response.code)) {

                                try {
                                    arrayListDistanceReport = (ArrayList<GetDistanceReport>) response.data;

                                    if (arrayListDistanceReport != null) {
                                        // Setting the flag lets the export items and
                                        // onOptionsItemSelected allow export; the date row is
                                        // hidden while the list is shown.
                                        check_status = "yes";
                                        ll_datetime.setVisibility(View.GONE);

                                        // Address lookups are slow, so they run off the UI thread
                                        final Thread thread = new Thread(new Runnable() {
                                            // Numbers rows from 1, so the first row's id becomes
                                            // "1", the second "2", and so on.
                                            int i = 0;
                                            @Override
                                            public void run() {
                                                // Zeroed first so a repeated load does not add to
                                                // the previous total.
                                                totalDistance = 0;
                                                for (GetDistanceReport getDistanceReport : arrayListDistanceReport) {
                                                    i++;
                                                    // A Distance that Float.parseFloat cannot read
                                                    // throws inside this thread, which then ends without
                                                    // reaching runOnUiThread.
                                                    float distFloat = Float.parseFloat(getDistanceReport.Distance);
                                                    // Rows with distances "1.25", "0.5" and "3.0" sum to
                                                    // 4.75.
                                                    totalDistance = totalDistance + distFloat;
                                                    // One address lookup per row, made through
                                                    // StringUtils.getAddress with the row's coordinates.
                                                    getDistanceReport.address = StringUtils.getAddress(ReportActivity.this,getDistanceReport.Latitude,getDistanceReport.Longitude);
                                                    // Copies Distance and ServerTime into the lower-case
                                                    // fields and assigns the row number as id.
                                                    getDistanceReport.distance = getDistanceReport.Distance;
                                                    getDistanceReport.server_dateTime = getDistanceReport.ServerTime;
                                                    getDistanceReport.id = "" + i;
                                                }

                                                // View changes must happen on the main thread, so
                                                // the list, total and menu updates are posted back
                                                // once the loop finishes.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoaderUtils.HideLoader();
                                                        btnPdf.setVisible(true);
                                                        btnExcel.setVisible(true);
                                                        totaldistance.setVisibility(View.VISIBLE);

                                                        // A new adapter is created on each load, replacing
                                                        // any list shown before.
                                                        rvVertical.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                        distanceReportAdapter = new DistanceReportAdapter(ReportActivity.this, iResponseListner, arrayListDistanceReport);
                                                        rvVertical.setAdapter(distanceReportAdapter);

                                                        // The "##.##" pattern keeps at most two decimals and
                                                        // drops trailing zeros: 4.75 prints as 4.75, 12.0 as
                                                        // 12 and 3.456 as 3.46, giving "Total Distance 4.75
                                                        // KM".
                                                        totaldistance.setText("Total Distance " + new DecimalFormat("##.##").format(totalDistance) + " KM");
                                                        Log.d("UI thread", "I am the UI thread");
                                                    }
                                                });
                                            }
                                        });

                                        thread.start();

                                    } else {
                                        // A SUCCESS response with no list hides the loader, shows
                                        // the server's message and brings the date row back with
                                        // the total hidden.
                                        LoaderUtils.HideLoader();
                                        Log.d("UI thread", "this called ");
                                        ShowToast(response.message);
                                        ll_datetime.setVisibility(View.VISIBLE);
                                        totaldistance.setVisibility(View.GONE);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 200 && "ERROR".equalsIgnoreCase(response.code)) {
                                ShowToast(response.message);
                            } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 404) {
                                ShowToast(getString(R.string.not_found_error));
                            } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 500) {
                                ShowToast(getString(R.string.server_error));
                            } else if (response != null && !TextUtils.isEmpty("" + response.Error_Code) && response.Error_Code == 422) {
                                ShowToast(getString(R.string.unprocessed_error));
                            } else {
                                ShowToast(getString(R.string.unknown_error));
                            }
                        }
                    }, getApplicationContext());
                } else {
                    ShowCommonDialog("Date differnce must not be greater than three days", getString(R.string.ok), "", "Finish", true);
                }
            }
        });


        // Opens the picker seeded with the current start text at the bottom of TitleText; on
        // dismiss the value stored under "DatePickerTime" in the globalvariable preferences is
        // taken as the choice, and an empty value leaves the start unchanged.
        device_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                datePicker_Pop = new DatePicker_PopView(ReportActivity.this,
                        device_start_time.getText().toString());
                datePicker_Pop.showAtLocation(TitleText, Gravity.BOTTOM, 0, 0);

                datePicker_Pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!globalVariablesp.getString("DatePickerTime", "").equals("")) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                Calendar pickedTime = Calendar.getInstance();
                                Calendar endTime = Calendar.getInstance();
                                // If parsing fails the affected Calendar keeps the current time,
                                // so the comparison below then runs against now.
                                try {
                                    pickedTime.setTime(sdf.parse(globalVariablesp
                                            .getString("DatePickerTime", "")));

                                    endTime.setTime(sdf.parse(device_end_time.getText()
                                            .toString()));

                                } catch (ParseException ignored) {

                                }
                                // A start equal to the end is accepted: with the end at 10:00,
                                // picking 10:00 is kept and 10:01 shows the warning dialog.
                                if (pickedTime.compareTo(endTime) <= 0) {
                                    device_start_time.setText(globalVariablesp
                                            .getString("DatePickerTime", ""));
                                    strstartDate = globalVariablesp
                                            .getString("DatePickerTime", "");
                                    System.out.println("From date is" + strstartDate);

                                } else {
                                    ShowCommonDialog(getResources().getString(R.string.DevicesHistory_Tips_StartTimeMoreThanEndTime), getString(R.string.ok), "", "Finish", true);
                                }
                            } catch (Exception exception) {

                            }
                        }
                    }
                });
            }
        });


        // Same flow as the start picker, seeded with the end text and checked against the start.
        device_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                    }
                } catch (Exception ex) {

                }

                datePicker_Pop = new DatePicker_PopView(ReportActivity.this,
                        device_end_time.getText().toString());
                datePicker_Pop.showAtLocation(TitleText, Gravity.BOTTOM, 0, 0);
                datePicker_Pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!globalVariablesp.getString("DatePickerTime", "").equals("")) {
                            try {
                                java.util.Date resultdate = new java.util.Date(System.currentTimeMillis());
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "dd-MM-yyyy HH:mm");
                                Calendar pickedTime = Calendar.getInstance();
                                Calendar startTime = Calendar.getInstance();
                                Calendar todayDate = Calendar.getInstance();

                                try {
                                    pickedTime.setTime(sdf.parse(globalVariablesp
                                            .getString("DatePickerTime", "")));

                                    startTime
                                            .setTime(sdf.parse(device_start_time.getText()
                                                    .toString()));
                                    todayDate.setTime(sdf.parse(sdf.format(resultdate)));

                                } catch (ParseException ignored) {

                                }

                                // Only an end strictly before the start is rejected; an end equal
                                // to the start is kept and becomes strenddate.
                                if (pickedTime.compareTo(startTime) < 0) {
                                    ShowCommonDialog(getResources().getString(R.string.DevicesHistory_Tips_EndTimeLessThanStartTime), getString(R.string.ok), "", "Finish", true);
                                } else {

                                    device_end_time.setText(globalVariablesp
                                            .getString("DatePickerTime", ""));
                                    strenddate = globalVariablesp
                                            .getString("DatePickerTime", "");
                                }
                            } catch (Exception exception) {

                            }
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the export items so the background load can show them, and keeps them hidden until a
     * report has loaded.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        btnPdf = menu.findItem(R.id.pdf);
        btnExcel = menu.findItem(R.id.excel);

        // Read each time the menu is prepared, so the items follow check_status whenever the menu
        // is rebuilt.
        btnPdf.setVisible(check_status.equals("yes"));
        btnExcel.setVisible(check_status.equals("yes"));

        return true;
    }

    /**
     * Static so it can be called without an instance, relying on mHelper having been set by
     * onCreate. Writes one row of address, distance, coordinates and server time to "report", then
     * closes the shared database.
     */
    public static void saveData(String address, String latitude, String longitude, String distance, String server_dateTime) {
        dataBase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("distance", distance);
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        values.put("server_dateTime", server_dateTime);
        System.out.println("");
        // In update mode the row is matched by id against the server_dateTime string.
        if (isUpdate)
            dataBase
                    .update("report", values, "id=?",
                            new String[]{server_dateTime});
        else {
            dataBase.insert("report", null, values);
            Log.e("SaveReportData", "____Successfully");

        }

        dataBase.close();
    }

    /**
     * Streams the file at the first URL argument to /sdcard/Tracklite/ under the device id,
     * reports percent progress, and dismisses the shared dialog when finished.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Used only for the percentage: with a length of 1,048,576, after 524,288 bytes
                // the progress is 50. A length of 0 makes the division throw, which the catch
                // below logs.
                int lenghtOfFile = connection.getContentLength();

                // The bytes come from a second stream opened with url.openStream; the first
                // connection supplies only the length.
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // The Tracklite directory must already exist; otherwise opening the file throws
                // and the error is logged.
                OutputStream output = new FileOutputStream(
                        "/sdcard/Tracklite/" + deviceId);

                byte data[] = new byte[1024];

                long total = 0;

                // Reads up to 1024 bytes at a time and writes exactly the count returned.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error_Downloading: ", e.getMessage());
            }

            // Always returns null, so onPostExecute receives null.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String file_url) {
            // pd must already have been created by downloadReport or pdf_download before this
            // runs.
            pd.dismiss();

        }
    }

    /**
     * Shows the same spinner as downloadReport and sends the device, range and report type through
     * the GetDownloadReport overload that takes no request object; the response is handled exactly
     * as in downloadReport, opening download_uri on success.
     */
    public void pdf_download(String resultSet, String report) {
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait.... ");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        new UserFacade().GetDownloadReport("YOUR_API_TOKEN", MyAppPreference.getString("USER_ID", ""), report, deviceId, strstartDate, strenddate, new IResponseListnerUpdated() {
            @Override
            public void getResponse(ResponseModel serverResponse) {
                if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == ErrorCode.INTERNET_ERROR) {
                    pd.dismiss();
                    ShowToast(getString(R.string.inernet_not_available));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(serverResponse.code)) {
                    pd.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serverResponse.download_uri)));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 200 && "ERROR".equalsIgnoreCase(serverResponse.code)) {
                    pd.dismiss();
                    ShowToast(serverResponse.message);
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 404) {
                    pd.dismiss();
                    ShowToast(getString(R.string.not_found_error));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 500) {
                    pd.dismiss();
                    ShowToast(getString(R.string.server_error));
                } else if (serverResponse != null && !TextUtils.isEmpty("" + serverResponse.Error_Code) && serverResponse.Error_Code == 422) {
                    pd.dismiss();
                    ShowToast(getString(R.string.unprocessed_error));
                } else {
                    pd.dismiss();
                    ShowToast(getString(R.string.unknown_error));
                }
            }
        }, getApplicationContext());

    }

}
