/*
 * Loads and saves the user's notification settings: message alerts, sound, and a do-not-disturb
 * window with a start and end time. onCreate builds the views and their listeners first. loadData
 * then fetches the stored settings after 400 ms, and getResponse, the activity's own callback,
 * ticks the boxes and fills in the times. The string fields Message, Sound, dnd, starTime and
 * endTime are the shared state: the checkbox listeners, the time pickers and the load all write
 * them, and the save menu item sends whatever they hold at that moment. Turning do-not-disturb on
 * shows the time rows and links their clicks to the pickers; turning it off hides them.
 */
package com.solvaria.tracklit;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetSystemSetting;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.Calendar;

public class SystemSettingActivity extends BaseActivity implements IResponseListnerUpdated {
    private CheckBox CheckBox_No_disturb,MessageCheckBox,CheckboxSound;
    private TextView tvStartTime, tvEndTime;
    /**
     * Hold the window as "H:m" text taken from a picker, from the server or from the 22:00/10:00
     * defaults; both stay null until one of these sets them.
     */
    private String starTime,endTime;
    /**
     * Opening time for the pickers; each picker overwrites both fields with the current clock
     * before it opens.
     */
    private int mHour, mMinute;
    /**
     * Message, Sound and dnd hold "1" or "0" as strings and start as null. The load sets them from
     * the boxes it checks and the listeners on each change. Whatever the fields hold is sent as-is
     * on save.
     */
    private String Message= null, Sound= null, dnd;
    private CardView llayout;
    private GetSystemSetting getSystemSetting;
    private RelativeLayout RelativeStartTime,RelativeEndTime;
    private View drawline1,drawline2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated card is attached to llbody from BaseActivity, which lets the findViewById
        // lookups in initViews reach its children.
        llayout = (CardView) LayoutInflater.from(this).inflate(R.layout.activity_notification_setting, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Notification Center");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               finish();
            }
        });


        initViews();
        SetUserDetails();
        loadData();

    }

    private void initViews() {
        MessageCheckBox =(CheckBox)findViewById(R.id.MessageCheckBox);
        CheckboxSound   =(CheckBox)findViewById(R.id.CheckboxSound);
        CheckBox_No_disturb =(CheckBox)findViewById(R.id.CheckBox_No_disturb);
        drawline1 = findViewById(R.id.drawline1);
        drawline2 = findViewById(R.id.drawline2);
        RelativeStartTime = (RelativeLayout)findViewById(R.id.RelativeStartTime);
        RelativeEndTime = (RelativeLayout)findViewById(R.id.RelativeEndTime);
        tvStartTime=(TextView)findViewById(R.id.tv_Start_Time);
        tvEndTime=(TextView)findViewById(R.id.tv_end_time);


        // Each toggle writes "1" or "0" into Message. The setChecked call inside repeats the state
        // the box already has, so the listener is not triggered again.
        MessageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton cb, boolean on) {
                if (on) {
                    MessageCheckBox.setChecked(true);
                    Message = "1";

                } else {
                    MessageCheckBox.setChecked(false);
                    Message = "0";

                }
            }
        });




        // Works like the message box, keeping Sound in step with the box as "1" or "0".
        CheckboxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton yourCheckBox, boolean on) {
                if (on) {
                    CheckboxSound.setChecked(true);
                    Sound = "1";
                } else {
                    CheckboxSound.setChecked(false);
                    Sound = "0";
                }
            }
        });

        // The time rows are visible only while this box is checked, and their click listeners are
        // attached again each time it switches on. Switching off hides the rows but leaves
        // starTime and endTime as they were, so a save still sends them.
        CheckBox_No_disturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton yourCheckBox, boolean on) {
                if (on) {
                    drawline1.setVisibility(View.VISIBLE);
                    drawline2.setVisibility(View.VISIBLE);

                    RelativeStartTime.setVisibility(View.VISIBLE);
                    RelativeEndTime.setVisibility(View.VISIBLE);
                    dnd = "1";

                    RelativeStartTime.setOnClickListener(new View.OnClickListener()  {
                        public void onClick(View view) {
                            startTime(tvStartTime);

                        }
                    });

                    RelativeEndTime.setOnClickListener(new View.OnClickListener()  {
                        public void onClick(View view) {
                            endTime(tvEndTime);

                        }
                    });


                } else {

                    dnd="0";
                    drawline1.setVisibility(View.GONE);
                    drawline2.setVisibility(View.GONE);
                    RelativeStartTime.setVisibility(View.GONE);
                    RelativeEndTime.setVisibility(View.GONE);
                }
            }
        });
    }

    private void startTime(final TextView tvTime) {

        // The picker opens at the current local time in 12-hour mode, set by the false argument,
        // regardless of any time already shown.
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog

        TimePickerDialog timePickerDialog = new TimePickerDialog(SystemSettingActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Hour and minute are joined without zero padding: 9:05 PM gives hourOfDay
                        // 21 and minute 5, so the text is "21:5".
                        starTime=hourOfDay+":"+minute;
                        tvStartTime.setText(starTime);
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }




    private void endTime(final TextView tvTime) {

        final Calendar cc = Calendar.getInstance();
        mHour = cc.get(Calendar.HOUR_OF_DAY);
        mMinute = cc.get(Calendar.MINUTE);

        // Launch Time Picker Dialog

        TimePickerDialog timePickerDialog1 = new TimePickerDialog(SystemSettingActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Uses the same unpadded format as the start time, so 6:00 AM becomes
                        // "6:0".
                        endTime = hourOfDay+":"+minute;
                        tvEndTime.setText(endTime);

                    }
                }, mHour, mMinute, false);
        timePickerDialog1.show();
    }


    private void loadData() {
       ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity itself is passed as the listener, so the result arrives in
                // getResponse below.
                new UserFacade().GetSystemSettingList("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID",""),SystemSettingActivity.this, getApplicationContext());
            }
        }, 400);
    }

    @Override
    public void getResponse(ResponseModel responseModel) {
        // Branches are tried in order: internet error, 200 with SUCCESS, 200 with ERROR, 404, 500,
        // then everything else. There is no separate 422 case here, so a 422 response shows
        // "Unknown Error".
        if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
            // A null data field shows "Data is not available" instead of filling in the form.
            getSystemSetting = (GetSystemSetting) responseModel.data;
            if (getSystemSetting!=null){

                try {
                    // If the message field is null, this line throws; the catch prints the error
                    // and Message keeps its previous value, which is null on the first load. Each
                    // setting has its own try, so one bad field does not stop the others from
                    // loading.
                    if(getSystemSetting.message.equals("1")){

                        // setChecked notifies the listener only when the state changes, so Message
                        // is set below from the box.
                        MessageCheckBox.setChecked(true);


                    }
                    else {

                        MessageCheckBox.setChecked(false);

                    }
                    Message = MessageCheckBox.isChecked() ? "1" : "0";
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    if(getSystemSetting.sound.equals("1")){

                        CheckboxSound   .setChecked(true);


                    }
                    else {

                        CheckboxSound .setChecked(false);

                    }
                    Sound = CheckboxSound.isChecked() ? "1" : "0";
                }
                catch (Exception e){
                    e.printStackTrace();
                }


                try {
                    if(getSystemSetting.dnd.equals("1")){

                        // If the box was off, checking it also triggers the listener above, which
                        // shows the time rows and attaches their clicks; dnd is also set here
                        // because an already checked box does not trigger the listener.
                        CheckBox_No_disturb   .setChecked(true);
                        dnd = "1";

                        // A missing or empty start time falls back to "22:00" and a missing or
                        // empty end time to "10:00"; in every case the field ends up with the same
                        // text the view shows.
                        if (getSystemSetting.StartDnD!=null && !TextUtils.isEmpty(getSystemSetting.StartDnD)) {
                            tvStartTime.setText(getSystemSetting.StartDnD + "");
                            starTime = getSystemSetting.StartDnD;
                        }
                        else {
                            tvStartTime.setText("22:00");
                            starTime = tvStartTime.getText().toString();
                        }
                        if (getSystemSetting.EndDnD!=null && !TextUtils.isEmpty(getSystemSetting.EndDnD)) {
                            tvEndTime.setText(getSystemSetting.EndDnD + "");
                            endTime = tvEndTime.getText().toString();
                        }
                        else {
                            tvEndTime.setText("10:00");
                            endTime = tvEndTime.getText().toString();
                        }




                    }
                    else {

                        // No times are loaded in this case, so starTime and endTime stay null
                        // unless the user picks them after turning the box on.
                        CheckBox_No_disturb.setChecked(false);
                        dnd = "0";

                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }



            }
            else {
                ShowCommonDialog("Data is not available", getString(R.string.ok), "", "Finish", true);
            }




        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
            ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);

        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
            ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
        } else {
            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
        }
    }



    /**
     * The inflated menu provides the notificationsetting item, which onOptionsItemSelected treats
     * as the save action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_system_setting, menu);
        return true;
    }

    /**
     * Only the notificationsetting item saves the settings; any other item is passed to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() != R.id.notificationsetting) {
            return super.onOptionsItemSelected(item);
        }
        ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fields are read when the Runnable runs, 400 ms after the tap, so a change
                // made during that time is included. Any field that was never set is sent as null.
                new UserFacade().GetSystemSetting("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID",""),Message,Sound,starTime,endTime,dnd, new IResponseListnerUpdated() {
                    @Override
                    public void getResponse(ResponseModel responseModel) {
                        // Both SUCCESS and ERROR responses show the server's message as a toast;
                        // network and HTTP failures show fixed text. The screen stays open in
                        // every case.
                        if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                            ShowToast("Internet is not available");
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                            ShowToast(responseModel.message);

                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                            ShowToast(responseModel.message);


                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                            ShowToast("Not found error");
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                            ShowToast("Server error");
                        } else {
                            ShowToast("Unknown Error");
                        }
                    }
                }, getApplicationContext());

            }
        }, 400);

        return true;
    }




    private void SaveRequiredDetailsInPreferance(){
        MyAppPreference.commitPreference();
    }


    private void SetUserDetails() {
    }

    @Override
    public void onClick(View v) {

    }
}
