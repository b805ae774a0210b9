/*
 * Shows the function menu for one tracked device. It reads the device id, name, coordinates, type
 * and disabled flag from the launching Intent, then asks the server for device details to fill in
 * the name, serial number and avatar. Each menu entry opens a history, safe-area, alarm,
 * user-information or report screen, but only when the disabled flag is "0" and the type is family
 * or nonfamily. Unbinding goes through a confirmation dialog whose tag picks the OK action, and
 * the server's reply to the unbind request comes back to this activity's own getResponse. A report
 * database is opened in onCreate, cleared each time the report chooser opens, and closed in
 * onDestroy.
 */
package com.solvaria.tracklit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.solvaria.tracklit.bussinesslayer.ProductFunctionFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetDeviceInform;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.utility.ReportsData;

import java.util.Calendar;

public class ProductFunctionalActivity extends BaseActivity implements IResponseListnerUpdated {
    private TextView tvHistory, tvSafeArea, tvAlaramInfo, tvDeviceInfo, tvDeviceName_Text, tvDeviceId, tvReportinfo, tvGuardian;
    /**
     * Filled from the Intent extras in onCreate, and stay null when no deviceId extra was sent;
     * lat and lng are only passed on to the safe-area screen.
     */
    private String deviceId, deviceName, lat, lng;
    private String deviceImage, disabled, device_type;
    private LinearLayout llayout;
    private ImageView profile_image;
    /**
     * Holds the most recent custom confirmation dialog, so the cancel handler can dismiss the one
     * on screen.
     */
    private Dialog dialog;
    /**
     * Set only when the device-information request returns 200 with code SUCCESS.
     */
    private GetDeviceInform getDeviceInform;
    private Button Unbind_Button;
    private SQLiteDatabase dataBase;
    private ReportsData report_data_data;
    public AlertDialog.Builder builder_report;
    public AlertDialog alertDialog_report;

    private String strstartDate = null;
    private String strenddate = null;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Filled by showDateTimePicker: first the picked day, then the picked hour and minute.
     */
    Calendar date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then added to the base layout's body container, so this
        // screen's menu sits below the shared toolbar.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.product_function, null);
        llbody.addView(llayout);
        // The writable database is opened once here, reports_ uses it to clear the report table,
        // and onDestroy closes it.
        report_data_data = new ReportsData(ProductFunctionalActivity.this);
        dataBase = report_data_data.getWritableDatabase();
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Product Function");
        builder_report = new AlertDialog.Builder(ProductFunctionalActivity.this);
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        builder = new AlertDialog.Builder(ProductFunctionalActivity.this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The other extras are read only when a deviceId extra is present. Otherwise device_type
        // and disabled stay null, and every gated menu entry falls through to the disabled
        // message.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("deviceId") != null) {
                deviceId = (String) getIntent().getSerializableExtra("deviceId");
                deviceName = (String) getIntent().getSerializableExtra("deviceName");
                lat = (String) getIntent().getSerializableExtra("lat");
                lng = (String) getIntent().getSerializableExtra("lng");
                device_type = (String) getIntent().getSerializableExtra("device_type");
                disabled = (String) getIntent().getSerializableExtra("disabled");
                System.out.println("Device Id is" + deviceId);
                System.out.println("Device Name is" + deviceName);
            }
        }
        initViews();
        SetUserDetails();
        tvReportinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reports_();

            }
        });
        // Runs once per onCreate. The stored USER_ID is sent, or an empty string when none is
        // saved. The reply goes to this anonymous listener, not to the activity's getResponse,
        // which handles the unbind reply instead.
        new ProductFunctionFacade().GetDeviceInformation("YOUR_API_KEY", deviceId, MyAppPreference.getString("USER_ID", ""), new IResponseListnerUpdated() {
            @Override
            public void getResponse(ResponseModel responseModel) {
                // The string "" plus a code is never empty, so only the code comparisons pick the
                // branch. The order is: internet error, 200 with SUCCESS, 200 with ERROR, 404,
                // 500, then anything else. For example, 200 with code "PENDING", or a null
                // response, ends at "Unknown Error".
                if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                    ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && ("SUCCESS").equalsIgnoreCase(responseModel.code)) {
                    // The response data is cast to GetDeviceInform, so on SUCCESS the server must
                    // return that model.
                    getDeviceInform = (GetDeviceInform) responseModel.data;
                    tvDeviceName_Text.setText(getDeviceInform.DeviceName);
                    tvDeviceId.setText(getDeviceInform.SerialNumber);
                    // A null or empty avatar URL skips Glide and shows the default head image
                    // directly.
                    if (getDeviceInform.AvatarImage != null && !TextUtils.isEmpty(getDeviceInform.AvatarImage)) {
                        // Glide scales the image into a 150 by 150 target with fitCenter. The
                        // default head image shows while loading and again if the load fails.
                        Glide.with(ProductFunctionalActivity.this).load(getDeviceInform.AvatarImage)
                                .fitCenter()
                                .override(150, 150)
                                .placeholder(R.drawable.app_defult_headimage_gray)//set placeholder image If not the loading
                                .error(R.drawable.app_defult_headimage_gray)
                                .into(profile_image);
                    } else {
                        profile_image.setImageResource(R.drawable.app_defult_headimage_gray);

                    }
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && ("ERROR").equalsIgnoreCase(responseModel.code)) {
                    // On 200 with ERROR only the avatar is reset; the name and id views keep
                    // whatever text they had.
                    profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
                    ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
                    ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                } else {
                    ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                }
            }
        }, getApplicationContext());
        Unbind_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Logout" tag is what sends the OK button to the unbind path in
                // onDialogOkClick.
                showCustomDialogOutSide(getString(R.string.unbind), "Ok", "Cancel", "Logout");
            }
        });
    }

    private void initViews() {
        tvDeviceName_Text = findViewById(R.id.tvDeviceName_Text);
        tvDeviceId = findViewById(R.id.tvDeviceId);
        profile_image = findViewById(R.id.profile_image);
        tvHistory = findViewById(R.id.tvHistory);
        tvSafeArea = findViewById(R.id.tvSafeArea);
        tvAlaramInfo = findViewById(R.id.tvAlaramInfo);
        tvReportinfo = findViewById(R.id.tvReportinfo);
        tvGuardian = findViewById(R.id.tvGuardian);
        tvDeviceInfo = findViewById(R.id.tvDeviceInfo);
        Unbind_Button = findViewById(R.id.Unbind_Button);


         if (deviceId != null)
         {

         }
        // The avatar opens user information with request code 400. On return, onActivityResult
        // reloads the name, id and image. The device-info entry uses code 200 and reloads only the
        // text.
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Access needs disabled equal to "0", ignoring case, and device_type of
                // "nonfamily" or "family". Both branches do the same thing here. For example,
                // disabled "1", a null disabled or a type of "guest" all show the disabled message
                // instead.
                if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, UserInformationActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("device_type",device_type);
                    intent.putExtra("disabled",disabled);
                    startActivityForResult(intent, 400);
                }
                else if (!TextUtils.isEmpty(device_type) && "0".equalsIgnoreCase(disabled) && "family".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, UserInformationActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("device_type",device_type);
                    intent.putExtra("disabled",disabled);
                    startActivityForResult(intent, 400);
                }
                else {
                    ShowCommonDialog("Device is  disabled.Please contact to service provider.", getString(R.string.ok), "", "Finish", true);
                }
            }
        });
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, HistoryActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                }
                else if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "family".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, HistoryActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                }
                else {
                    ShowCommonDialog("Device is  disabled.Please contact to service provider.", getString(R.string.ok), "", "Finish", true);
                }
            }
        });
        tvSafeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type)) {
                    // The safe-area screen is the only one given the coordinates, along with the
                    // type and the disabled flag.
                    Intent intent = new Intent(ProductFunctionalActivity.this, GeoFancingListActivityNew.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("disabled",disabled);
                    intent.putExtra("device_type",device_type);
                    startActivity(intent);
                }
                else if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "family".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, GeoFancingListActivityNew.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("disabled",disabled);
                    intent.putExtra("device_type",device_type);
                    startActivity(intent);
                }
                else {
                    ShowCommonDialog("Device is  disabled.Please contact to service provider.", getString(R.string.ok), "", "Finish", true);
                }
            }
        });

        tvAlaramInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, AlarmMessageActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                }
                else if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "family".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, AlarmMessageActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    startActivity(intent);
                }
                else {
                    ShowCommonDialog("Device is  disabled.Please contact to service provider.", getString(R.string.ok), "", "Finish", true);
                }
            }
        });
        tvDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, UserInformationActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("device_type",device_type);
                    intent.putExtra("disabled",disabled);
                    startActivityForResult(intent, 200);
                }
                else if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "family".equalsIgnoreCase(device_type)) {
                    Intent intent = new Intent(ProductFunctionalActivity.this, UserInformationActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("device_type",device_type);
                    intent.putExtra("disabled",disabled);
                    startActivityForResult(intent, 200);
                }
                else {
                    ShowCommonDialog("Device is  disabled.Please contact to service provider.", getString(R.string.ok), "", "Finish", true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void getResponse(ResponseModel responseModel) {
        // Receives the unbind reply, because UnBindDevice is passed this activity as its listener.
        // The status branches follow the same order as the device-information reply, without the
        // 200 ERROR case.
        if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && ("SUCCESS").equalsIgnoreCase(responseModel.code)) {
            // On success the device id is replaced with the one in the reply. The unbind
            // confirmation is shown only if that id is non-null; a null id shows no dialog at all.
            deviceId = responseModel.deviceId;
            if (deviceId != null) {
                ShowCommonDialog(getString(R.string.unbinddevice), getString(R.string.ok), "", "Finish", true);
            }
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
        } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
            ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
        } else {
            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need a returned "obj" extra. A cancelled screen with no data leaves
        // the views unchanged.
        if (requestCode == 200 && data != null && data.getSerializableExtra("obj") != null) {
            ResponseModel responseModel = (ResponseModel) data.getSerializableExtra("obj");
            tvDeviceName_Text.setText(responseModel.devicename);
            tvDeviceId.setText(responseModel.deviceimei);
        }
        if (requestCode == 400 && data != null && data.getSerializableExtra("obj") != null) {
            ResponseModel responseModel = (ResponseModel) data.getSerializableExtra("obj");
            tvDeviceName_Text.setText(responseModel.devicename);
            tvDeviceId.setText(responseModel.deviceimei);
            // A null image becomes an empty string before it reaches Glide. The placeholder and
            // error drawables cover a load that gives no image.
            if (TextUtils.isEmpty(responseModel.deviceimage)) {
                responseModel.deviceimage = "";
            }
            Glide.with(this).load(responseModel.deviceimage)
                    .fitCenter()
                    .override(150, 150)
                    .placeholder(R.drawable.app_defult_headimage_gray)//set placeholder image If not the loading
                    .error(R.drawable.app_defult_headimage_gray)
                    .into(profile_image);
            // Sets the id text again, this time with the "" prefix. A null deviceimei therefore
            // shows as the text "null" here, not as an empty view.
            tvDeviceId.setText("" + responseModel.deviceimei);
        }
    }

    @Override
    public void PerformPositiveButton(String dialogFrom) {
        // Finishes the activity whatever dialogFrom holds.
        finish();
    }

    private void SetUserDetails() {

    }

    private void SaveRequiredDetailsInPreferance() {

        // Writes any pending preference changes.
        MyAppPreference.commitPreference();
    }

    //shows the custom confirmation dialog; "from" tags the action handled by its buttons
    public void showCustomDialogOutSide(String message, String positive_text, String negative_text, String from) {
        dialog = new Dialog(this, R.style.my_dialog_theme);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvDialogMessage = view.findViewById(R.id.tvDialogMessage);
        CardView btnOk = view.findViewById(R.id.btnOk);
        CardView btnCancel = view.findViewById(R.id.btnCancel);
        tvDialogMessage.setText(message);
        // A "finish" tag makes the dialog non-cancelable at this point. The settings at the end of
        // the method make every instance non-cancelable anyway.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("finish")) {
            dialog.setCancelable(false);
        }
        // An empty label hides its button. For example, passing "" as negative_text leaves only OK
        // visible.
        if (TextUtils.isEmpty(negative_text))
            btnCancel.setVisibility(View.GONE);
        else
            btnCancel.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(positive_text))
            btnOk.setVisibility(View.GONE);
        else
            btnOk.setVisibility(View.VISIBLE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogOkClick(from);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogCancelClick(from);
            }
        });
        // Showing the dialog through runOnUiThread lets this method be called from a background
        // thread. On the main thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        // The last call in this group wins: the dialog cannot be closed by an outside touch or by
        // back, so only its buttons close it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    //handles the dialog's OK button; unbinds the device for family devices
    private void onDialogOkClick(String from) {
        // Only the "Logout" tag has an OK action. The type check then decides the outcome:
        // nonfamily users are refused, family users unbind, and disabled or unknown devices get
        // the disabled message.
        if (from.equalsIgnoreCase("Logout")) {
            if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type)) {
                ShowCommonDialog("You are not authorised to access this device", getString(R.string.ok), "", "Finish", true);
            }
            else if (!TextUtils.isEmpty(device_type)  && "0".equalsIgnoreCase(disabled) && "family".equalsIgnoreCase(device_type)) {
                // The loader is shown first. The unbind request starts 400 ms later on the
                // main-thread Handler, and its reply arrives in getResponse.
                Unbind_Button.setEnabled(true);
                ShowLoader(getResources().getString(R.string.please_wait));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ProductFunctionFacade().UnBindDevice("YOUR_API_KEY", MyAppPreference.getString("USER_ID",""), deviceId, ProductFunctionalActivity.this, getApplicationContext());
                    }
                }, 400);
            }
            else {
                ShowCommonDialog("Device is  disabled.Please contact to service provider.", getString(R.string.ok), "", "Finish", true);
            }
        }
    }

    //handles the dialog's cancel button by dismissing the dialog
    private void onDialogCancelClick(String from) {
        // Cancel only dismisses the dialog for the "Logout" tag; with any other tag the button
        // does nothing.
        if (from.equalsIgnoreCase("Logout")) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Opens a date picker set to today, and after a date is chosen, a time picker set to the
     * current time in 12-hour mode.
     */
    public void showDateTimePicker() {
        final Calendar currentDate = Calendar.getInstance();
        date = Calendar.getInstance();


        new DatePickerDialog(ProductFunctionalActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months start at zero, like Calendar's: picking 5 March passes
                // monthOfYear 2, and Calendar.set stores it unchanged.
                date.set(year, monthOfYear, dayOfMonth);
                new TimePickerDialog(ProductFunctionalActivity.this, new TimePickerDialog.OnTimeSetListener() {


                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Only the hour and minute are replaced. Seconds and milliseconds stay as
                        // they were when date was created. If the time picker is dismissed, date
                        // keeps the picked day with the creation-time clock.
                        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        date.set(Calendar.MINUTE, minute);


                    }
                }, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), false).show();
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DATE)).show();

    }

    public void reports_() {
        // Every row of the report table is deleted each time the chooser opens, before either
        // report screen is picked.
        dataBase.execSQL("delete from report");
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed as the parent with attachToRoot false, so the layout's root
        // parameters are read but the view is not attached there; the dialog attaches it instead.
        final View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.report_selection, viewGroup, false);
        RadioButton alaram_report = dialogView.findViewById(R.id.alaram_report);
        RadioButton distance_report = dialogView.findViewById(R.id.distance_report);
        alaram_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is dismissed before the report activity starts, so it is not left
                // open when the user comes back.
                alertDialog_report.dismiss();

                Intent intent = new Intent(ProductFunctionalActivity.this, AlaramReport.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                startActivity(intent);

            }
        });
        distance_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_report.dismiss();

                Intent intent = new Intent(ProductFunctionalActivity.this, ReportActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                startActivity(intent);

            }
        });
        // The builder is reused, so each call replaces its view and stores a new dialog in
        // alertDialog_report, which the radio handlers dismiss.
        builder_report.setView(dialogView);
        alertDialog_report = builder_report.create();
        alertDialog_report.show();

    }

    @Override
    protected void onDestroy() {
        // The report database helper is closed before the base class tears down the activity.
        report_data_data.close();
        super.onDestroy();
    }
}
