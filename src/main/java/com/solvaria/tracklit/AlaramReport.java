/*
 * Shows one device's alarm report for a chosen date-time range, inside the frame that BaseActivity
 * supplies. initView sets the default range from today at 00:00 to now. It wires both date fields
 * to a popup picker whose choice comes back through the DatePickerTime key of the "globalvariable"
 * preferences. It also wires a Start button that asks UserFacade for the report after a short
 * delay. A successful reply with rows refreshes the RecyclerView adapter, stores the download
 * links in static fields, hides the date row and shows the export menu items, which open the
 * stored links. The static saveData and getResults write to and read the "report" SQLite table
 * through the ReportsData helper.
 */
package com.solvaria.tracklit;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetAlaramReport;
import com.solvaria.tracklit.models.responsemodels.GetHistory;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.adapter.AlaramReportAdapter;
import com.solvaria.tracklit.ui.dialog.DatePicker_PopView;
import com.solvaria.tracklit.utils.CalendarUtils;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.utility.ReportsData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaramReport extends BaseActivity  {
    private String deviceId, deviceName;
    private RecyclerView rvVertical;
    private AlaramReportAdapter alaramReportAdapter;
    /**
     * Export links from the latest successful reply. They are static, so every instance shares
     * them and each new reply overwrites them; the menu handler reads them when an export item is
     * chosen.
     */
    public static String download_excel="", download_pdf_="";
    private SharedPreferences globalVariablesp;
    /**
     * Set in onCreate, so the static saveData can only work after an instance of this activity has
     * been created.
     */
    private static ReportsData mHelper;
    /**
     * Shared by saveData and getResults; each call reopens it through mHelper, and saveData closes
     * it after writing.
     */
    private static SQLiteDatabase dataBase;
    /**
     * Selects in saveData whether the row is updated or inserted; as a static boolean it starts
     * false, which means insert.
     */
    private static boolean isUpdate;
    /**
     * These views are assigned in initView.
     */
    public TextView device_start_time,device_end_time,button_Start,totaldistance;
    private TextView device_segment_startDate,device_segment_endDate;
    private LinearLayout deviceHistorybottom_Panel,llayout,ll_datetime,TitleText;
    private DatePicker_PopView datePicker_Pop;
    private MenuItem btnExcel,btnPdf;
    private  ArrayList<GetAlaramReport> arrayListAlaramReport;
    private IResponseListnerUpdated iResponseListner;
    private ArrayList<GetHistory> GetDeviceHistoryList;

    private ArrayList<LatLng> points;


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceStated) {
        super.onCreate(savedInstanceStated);
        // Inflated without a parent and added to llbody from BaseActivity; this must happen before
        // initView, whose findViewById calls look up these views.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.devicereport, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Kept in a static field so that saveData, which has no instance, can open the database.
        mHelper = new ReportsData(getApplicationContext());
        TitleText = (LinearLayout)findViewById(R.id.TitleText);
        arrayListAlaramReport = new ArrayList<>();
        // The date picker popup hands its chosen value back through this preference file rather
        // than through a callback argument.
        globalVariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
        // Device id and name are read only when the extras exist and deviceId is present;
        // otherwise both stay null and the null id goes into the report request.
        if(getIntent().getExtras() != null && getIntent().getSerializableExtra("deviceId") != null) {
            deviceId = (String) getIntent().getSerializableExtra("deviceId");
            deviceName = (String) getIntent().getSerializableExtra("deviceName");
            System.out.println("Device Id is"+deviceId);
            System.out.println("Device Name is"+deviceName);
        }
        toolbar_title2.setText("Alarm Report");

        initView();



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.excel:
                // Opens the stored Excel link in whatever app handles ACTION_VIEW, then returns
                // the superclass result instead of true.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download_excel)));
                return super.onOptionsItemSelected(item);

            case R.id.pdf:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download_pdf_)));

                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    // Reads every row of the report table into a JSON array of column/value objects
    public JSONArray getResults(){
        // Reopens the database through the helper, because saveData closes the shared handle after
        // each write.
        dataBase = mHelper.getWritableDatabase();
        String selectQuery = "SELECT * FROM report";
        Cursor cursor = dataBase.rawQuery(selectQuery, null);
        JSONArray resultSet=new JSONArray();

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty array is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            int totalColumn = cursor.getColumnCount();
            JSONObject rowObject = new JSONObject();
            for( int i=0 ;  i< totalColumn ; i++ )
            {
                if( cursor.getColumnName(i) != null )
                {
                    try
                    {
                        // A null column is stored as an empty string, so each row object carries a
                        // key for every named column.
                        if( cursor.getString(i) != null )
                        {
                            Log.d("TAG_NAME:12121", cursor.getString(i) );
                            rowObject.put(cursor.getColumnName(i) ,  cursor.getString(i) );
                        }
                        else
                        {
                            rowObject.put(cursor.getColumnName(i) ,  "" );
                        }
                    }
                    catch( Exception e )
                    {
                        // A failure on one column is logged and that column is skipped, but the
                        // row is still added.
                        Log.d("TAG_NAME:88", e.getMessage()  );
                    }
                }
            }
            resultSet.put(rowObject);
            cursor.moveToNext();
        }
        cursor.close();
        // Logs the array wrapped in a JSON envelope that has a fixed device id and file type; the
        // method still returns only the bare array.
        Log.e("TAG_NAME_detail", "{ \"deviceid\": \"2001\",\"filetype\": \"pdf\",\"data\": " +resultSet.toString()+"}");
        return resultSet;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_menu, menu);
        // Visibility of the export items is set afterwards in onPrepareOptionsMenu, not here.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Range text sent to the server; it is kept in step with the two date TextViews by initView
     * and by the picker dismiss handlers.
     */
    private String strstartDate = null, strenddate = null;
    private CheckBox playCheckBox, showhidecheckbox;

    private TimerTask task;
    private Timer timer;
    /**
     * Reset to zero each time Start is pressed.
     */
    private int timeCount = 0, i;
    private boolean isUserCheck = true;
    private long PlaySpeedGreed = 3000;
    private ArrayList<LatLng> latlngList;


    private void initView() {

        ll_datetime = (LinearLayout) findViewById(R.id.ll_datetime);
        rvVertical=(RecyclerView) findViewById(R.id.lvAlarmMessage);
        device_start_time = (TextView)findViewById(R.id.device_start_time);
        device_end_time = (TextView)findViewById(R.id.device_end_time);

        button_Start = (TextView)findViewById(R.id.button_Start);
        totaldistance = (TextView)findViewById(R.id.totaldistance);
        device_segment_startDate = (TextView)findViewById(R.id.device_segment_startDate);
        device_segment_endDate = (TextView)findViewById(R.id.device_segment_endDate);

        // The start shows today's date plus a fixed 00:00, and the end shows today's date and the
        // current time, both in dd-MM-yyyy HH:mm. For example, pressing Start at 14:35 asks for
        // today from 00:00 to 14:35.
        SimpleDateFormat startdatetime = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date(System.currentTimeMillis());
        device_start_time.setText(startdatetime.format(date)+" "+"00:00");
        strstartDate = device_start_time.getText().toString();
        SimpleDateFormat enddatetime = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        device_end_time.setText(enddatetime.format(date));
        strenddate = device_end_time.getText().toString();

        rvVertical.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter first gets the empty list from onCreate; later replies reach it through
        // RefreshList.
        alaramReportAdapter = new AlaramReportAdapter(this, iResponseListner,arrayListAlaramReport);
        rvVertical.setAdapter(alaramReportAdapter);

        button_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report may only span up to three days
                if(CalendarUtils.getDiffBtwDatesInDays(strenddate,strstartDate)<= 3) {
                    try {
                        // Stops any running timer and task before a new request; an exception from
                        // cancelling is swallowed.
                        if (timer != null && task != null) {
                            timer.cancel();
                            task.cancel();
                        }
                    } catch (Exception e) {

                    }
                    timeCount = 0;
                    // The loader appears at once, and the request is posted 400 ms later on a
                    // Handler for the current thread.
                    ShowLoader("Please wait...");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new UserFacade().GetAlaramReport("YOUR_API_PASSWORD", MyAppPreference.getString("USER_ID", ""), deviceId, strstartDate, strenddate, new IResponseListnerUpdated() {
                                @Override
                                public void getResponse(ResponseModel responseModel) {
                                    // The branches test the reply in order: the internet-error
                                    // code first, then HTTP-style codes, with any unmatched or
                                    // null reply falling through to the unknown-error toast.
                                    if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                        ShowToast(getString(R.string.inernet_not_available));
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                        try {
                                            // The field is replaced by the reply's list, and the
                                            // adapter is then pointed at that list through
                                            // RefreshList.
                                            arrayListAlaramReport = (ArrayList<GetAlaramReport>) responseModel.data;
                                            download_pdf_ = responseModel.download_pdf;
                                            download_excel = responseModel.download_excel;
                                            // The distance view is hidden on every successful
                                            // reply, even one with no rows.
                                            totaldistance.setVisibility(View.GONE);
                                            if (!arrayListAlaramReport.isEmpty()) {
                                                // Hiding this row is the flag that
                                                // onPrepareOptionsMenu reads, so the export items
                                                // stay visible after later menu refreshes.
                                                ll_datetime.setVisibility(View.GONE);
                                                // This relies on onPrepareOptionsMenu having already
                                                // assigned btnPdf and btnExcel; any exception in
                                                // this block is caught and only printed.
                                                btnPdf.setVisible(true);
                                                btnExcel.setVisible(true);
                                                alaramReportAdapter.RefreshList(arrayListAlaramReport);
                                            }else{
                                                // An empty list shows the server's message, and the
                                                // adapter keeps whatever rows it showed before.
                                                ShowToast(responseModel.message);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                        ShowToast(responseModel.message);
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                        ShowToast(getString(R.string.not_found_error));
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {

                                        ShowToast(getString(R.string.server_error));
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 422) {

                                        ShowToast(getString(R.string.unprocessed_error));
                                    } else {
                                        // Reached for a null reply or for any code not matched
                                        // above.
                                        ShowToast(getString(R.string.unknown_error));
                                    }
                                }
                            }, getApplicationContext());
                        }
                    }, 400);
                }else{
                    // Over three days, no request is made and only the dialog is shown.
                    ShowCommonDialog("Date difference must not be greater than three days", getString(R.string.ok), "", "Finish", true);

                }
            }
        });
        device_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup is seeded with the current start text; its result is read only when it
                // is dismissed.
                datePicker_Pop = new DatePicker_PopView(AlaramReport.this, device_start_time.getText().toString());
                datePicker_Pop.showAtLocation(TitleText, Gravity.BOTTOM, 0, 0);

                datePicker_Pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // An empty DatePickerTime means nothing was picked, so the start stays
                        // unchanged.
                        if (!globalVariablesp.getString("DatePickerTime", "").equals("")) {
                            try {
                                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                Calendar pickedTime = Calendar.getInstance();
                                Calendar endTime = Calendar.getInstance();
                                // If parsing fails, the affected Calendar keeps the current time,
                                // and the comparison below runs against now.
                                try {
                                    pickedTime.setTime(formatter.parse(globalVariablesp.getString("DatePickerTime", "")));
                                    endTime.setTime(formatter.parse(device_end_time.getText().toString()));
                                } catch (ParseException e) {
                                }
                                // A start equal to the end is accepted; for example, 10:00 against
                                // an end of 10:00 gives compareTo 0.
                                if (pickedTime.compareTo(endTime) <= 0) {
                                    // An accepted value updates both the visible text and
                                    // strstartDate, so the next Start uses it.
                                    device_start_time.setText(globalVariablesp.getString("DatePickerTime", ""));
                                    strstartDate = globalVariablesp.getString("DatePickerTime", "");
                                    System.out.println("From date is"+strstartDate);
                                } else {
                                    ShowCommonDialog(getResources().getString(R.string.DevicesHistory_Tips_StartTimeMoreThanEndTime), getString(R.string.ok), "", "Finish", true);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        });
        device_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                    }
                } catch (Exception e) {
                }
                // Mirrors the start picker but checks the chosen end against the start field's
                // current text.
                datePicker_Pop = new DatePicker_PopView(AlaramReport.this, device_end_time.getText().toString());
                datePicker_Pop.showAtLocation(TitleText, Gravity.BOTTOM, 0, 0);

                datePicker_Pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // An empty DatePickerTime leaves the end unchanged.
                        if (!globalVariablesp.getString("DatePickerTime", "").equals("")) {
                            try {
                                Date date = new Date(System.currentTimeMillis());
                                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                Calendar pickedTime = Calendar.getInstance();
                                Calendar startTime = Calendar.getInstance();
                                Calendar todayDate = Calendar.getInstance();
                                try {
                                    pickedTime.setTime(formatter.parse(globalVariablesp.getString("DatePickerTime", "")));
                                    startTime.setTime(formatter.parse(device_start_time.getText().toString()));
                                    todayDate.setTime(formatter.parse(formatter.format(date)));
                                } catch (ParseException e) {
                                }
                                // Only an end strictly before the start is rejected; an equal time
                                // is accepted.
                                if (pickedTime.compareTo(startTime) < 0) {
                                    ShowCommonDialog(getResources().getString(R.string.DevicesHistory_Tips_EndTimeLessThanStartTime), getString(R.string.ok), "", "Finish", true);
                                } else {

                                    device_end_time.setText(globalVariablesp.getString("DatePickerTime", ""));
                                    // Keeps strenddate in step with the visible end text for the
                                    // next request.
                                    strenddate = globalVariablesp.getString("DatePickerTime", "");
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both export items stay hidden until a successful report with rows has hidden the date
        // row.
        btnPdf = menu.findItem(R.id.pdf);
        btnExcel = menu.findItem(R.id.excel);
        // Recomputed each time the menu is prepared, so both items share one state taken from
        // ll_datetime.
        btnPdf.setVisible(ll_datetime.getVisibility() == View.GONE);
        btnExcel.setVisible(ll_datetime.getVisibility() == View.GONE);
        return true;
    }

    /**
     * Writes one report row built from the given strings; it needs mHelper to have been set by
     * onCreate.
     */
    public static void saveData(String address, String latitude, String longitude, String distance, String server_dateTime) {
        dataBase = mHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("address", address);
        contentValues.put("distance", distance);
        contentValues.put("Latitude", latitude);
        contentValues.put("Longitude", longitude);
        contentValues.put("server_dateTime", server_dateTime);
        System.out.println("");

        if(isUpdate){
            // When updating, the row whose id column equals the server_dateTime argument is the
            // one matched.
            dataBase.update("report", contentValues, "id=?", new String[]{server_dateTime});
        }else{
            dataBase.insert("report", null, contentValues);
            Log.e("SaveReportData", "____Successfully");

        }
        // Closes the handle after every write, which is why getResults opens it again.
        dataBase.close();
    }
}
