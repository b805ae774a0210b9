/*
 * Shows and edits the profile of one tracked device: its nickname, SIM number, gender and avatar
 * image. onCreate reads the device identity from intent extras, builds the views and their
 * listeners, then loadData fetches the stored profile and fills the fields. The Done button sends
 * the edited values and hands the server's reply back to the caller; the trash icon deletes the
 * avatar; the edit icon gets camera and storage permission, takes or picks a photo, saves it as a
 * JPEG and uploads it. Each server reply runs through a ladder of error-code checks that picks the
 * dialog to show.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solvaria.tracklit.bussinesslayer.ProductFunctionFacade;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetDeviceInform;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the state of one open profile screen. The device identity fields are set once in onCreate,
 * and gender and getDeviceInform are filled in later by callbacks.
 */
public class UserInformationActivity extends BaseActivity {


    private TextView tvDeviceName_Text;
    private TextView tvDeviceId;
    /**
     * Device identifier from the launching intent. It is sent with every request, and stays null
     * when the intent has no "deviceId" extra.
     */
    private String deviceId;
    private String deviceName;
    private Spinner spinGender;
    private EditText etSimno, etNickName, etSex, etBirthday;
    private LinearLayout llayout;
    /**
     * Backing list for the gender spinner. Its order ("Male" at 0, "Female" at 1) is the spinner
     * position that onItemSelected maps back to a string.
     */
    private ArrayList<String> arrGender;
    /**
     * Gender sent on update. Only the spinner listener and loadData write it, so it holds whatever
     * was last selected or loaded.
     */
    private String gender;
    private String ImageBase64String = "";
    private ImageView profile_image, editImg, trashicon;
    private Button Done_Button;
    private ResponseModel responseModel;
    private GetDeviceInform getDeviceInform;
    private static final String TAG = "UserInformationActivity";
    private static final String IMAGE_DIRECTORY = "/TrackLit";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * gallery pick from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;


    /**
     * Authorisation inputs read from the intent. When disabled is "0" and device_type is
     * "nonfamily" (compared without regard to case), the delete, edit-image and update actions are
     * refused.
     */
    private String  disabled, device_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated with no parent and then added into llbody from the base
        // class, rather than set through setContentView.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_user_info, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("User Information");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The back arrow closes the screen without setting a result, so the caller receives no
        // "obj" extra on that path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All four extras are read only when "deviceId" is present. Without it every identity
        // field stays null: loadData still runs with a null device id, and the empty device_type
        // lets the authorisation checks pass.
        if (getIntent().getExtras() != null && (String) getIntent().getSerializableExtra("deviceId") != null) {
            deviceId = (String) getIntent().getSerializableExtra("deviceId");
            deviceName = (String) getIntent().getSerializableExtra("deviceName");
            device_type = (String) getIntent().getSerializableExtra("device_type");
            disabled = (String) getIntent().getSerializableExtra("disabled");
            System.out.println("UserInformation Device Id is" + deviceId);
            System.out.println("Device Name is" + deviceName);
        }
        // Views must exist before loadData, because its callback writes into etNickName, etSimno,
        // spinGender and profile_image.
        initViews();
        loadData();
    }

    /**
     * Looks up the views, fills the gender spinner, and attaches the click handlers for delete,
     * edit image and Done. Each handler closes over the activity's fields, so it reads the values
     * those fields hold when it is clicked, not the values they held here.
     */
    private void initViews() {
        tvDeviceName_Text = (TextView)findViewById(R.id.tvDeviceName_Text);
        tvDeviceId = (TextView) findViewById(R.id.tvdeviceId);
        etNickName = (EditText) findViewById(R.id.etNickName);
        etSex = (EditText) findViewById(R.id.etSex);
        etBirthday = (EditText) findViewById(R.id.etBirthday);
        etSimno = (EditText) findViewById(R.id.etSimno);
        trashicon = (ImageView) findViewById(R.id.trashicon);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        editImg = (ImageView) findViewById(R.id.editImg);
        spinGender = (Spinner) findViewById(R.id.spinGender);
        Done_Button = (Button)findViewById(R.id.tvButton);
        // The sex and birthday inputs are kept in the layout but hidden. Gender is taken from the
        // spinner instead.
        etSex.setVisibility(View.GONE);
        etBirthday.setVisibility(View.GONE);
        arrGender = new ArrayList<String>();
        arrGender.add("Male");
        arrGender.add("Female");
        // Header labels are set only when both id and name arrived. Otherwise they keep the text
        // from the layout.
        if (deviceId != null && deviceName != null) {
            tvDeviceName_Text.setText(deviceName);
            tvDeviceId.setText(deviceId);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arrGender);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGender.setAdapter(dataAdapter);
        // Looks up the position of arrGender.get(0), which is "Male", so this is position 0. The
        // spinner therefore starts on "Male" until loadData picks the stored value.
        spinGender.setSelection(((ArrayAdapter<String>) spinGender.getAdapter()).getPosition(arrGender.get(0)));
        spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the chosen position back to its string, for example position 1 gives
                // "Female". The same arrGender list backs the adapter, so the positions line up.
                gender = arrGender.get(i);
                System.out.println("gender is"+gender);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        trashicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabled non-family devices may not be changed by this user
                if (!TextUtils.isEmpty(device_type) && ("0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type))) {
                    ShowToast("You are not authorised to delete image for this device");
                } else {
                    ShowLoader(getResources().getString(R.string.please_wait));
                    // The Handler is bound to the main looper here, so the delete call starts on
                    // the main thread 400 ms after the loader has been asked to show.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Asks the server to remove this device's avatar for the stored
                            // USER_ID. The result comes back through getResponse.
                            new ProductFunctionFacade().GetDeviceImageDelete("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID", ""), deviceId, new IResponseListnerUpdated() {
                                @Override
                                public void getResponse(ResponseModel responseModel) {
                                    // The branches run in a fixed order: the internet error first,
                                    // then a 200 reply told apart by its code (SUCCESS or ERROR),
                                    // then 422, 404 and 500. Anything else, including a null reply
                                    // or a 200 with some other code, falls through to "Unknown
                                    // Error".
                                    if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {

                                        ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                    } else if (responseModel != null && ((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                        // The placeholder image replaces the avatar only on
                                        // SUCCESS. On any other outcome the current image stays on
                                        // screen.
                                        profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                                        ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                    } else if (responseModel != null && ((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                        ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                    } else if (responseModel != null &&((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 422) {
                                        ShowCommonDialog("Unprocessed error", getString(R.string.ok), "", "Finish", true);
                                    } else if (responseModel != null && ((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 404) {
                                        ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                    } else if (responseModel != null && ((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 500) {
                                        ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                    } else {
                                        ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                    }
                                }
                            }, getApplicationContext());
                        }
                    }, 400);

                }
            }
        });
        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dexter asks for CAMERA and WRITE_EXTERNAL_STORAGE together. The camera is needed
                // for capture, and storage for saveImage, which writes under external storage.
                Dexter.withActivity(UserInformationActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The authorisation check runs only after both permissions are
                                // granted. A refused user still goes through the whole permission
                                // flow before seeing the toast.
                                if (report.areAllPermissionsGranted()) {
                                    if (!TextUtils.isEmpty(device_type) && ("0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type))) {
                                        ShowToast("You are nto authorised to edit image for this device.");
                                    } else {
                                        showPictureDialog();
                                    }
                                }

                                // This is checked separately from the grant above, not as an else.
                                // When a permission is permanently denied, the user is sent toward
                                // app settings, because the system will no longer show the request
                                // dialog.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // No rationale is shown here. The request goes straight on, so the
                                // system dialog appears again.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });
        Done_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard always holds, since the listener is attached only to the view with
                // that id.
                if (view.getId() == R.id.tvButton) {
                    if (!TextUtils.isEmpty(device_type) && ("0".equalsIgnoreCase(disabled) && "nonfamily".equalsIgnoreCase(device_type))) {
                        ShowToast("You are not authorised to update information for this device");
                    } else {
                        String nickName = etNickName.getText().toString();
                        etSimno.getText().toString();
                        // An empty nickname marks the field with an error and sends nothing. The
                        // SIM number may be empty.
                        if (TextUtils.isEmpty(nickName)) {
                            etNickName.setError("Please enter nick name!!!");
                        } else {
                            ShowLoader("Please wait...");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The field text is read again inside the delayed task, so
                                    // edits made during the 400 ms delay are included. USER_ID
                                    // falls back to "14" here, where the other requests fall back
                                    // to an empty string.
                                    new ProductFunctionFacade().GetUpDateDeviceInform("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID", "14"), deviceId, etNickName.getText().toString(), etSimno.getText().toString(), gender, new IResponseListnerUpdated() {
                                        @Override
                                        public void getResponse(ResponseModel responseModel) {
                                            if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                                ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                                // The reply is kept in a field and returned to the
                                                // caller as the "obj" extra with result code 200, so
                                                // the caller has to check for 200, not RESULT_OK.
                                                UserInformationActivity.this.responseModel = responseModel;
                                                if (UserInformationActivity.this.responseModel != null) {
                                                    System.out.println("GetUpdateDeviceInformation is" + responseModel.devicename);
                                                    Intent intent = new Intent();
                                                    intent.putExtra("obj", UserInformationActivity.this.responseModel);
                                                    setResult(200, intent);
                                                    finish();
                                                }
                                            } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == 200 && "FAIL".equalsIgnoreCase(responseModel.code)) {
                                                // A 200 reply whose code is FAIL means the server
                                                // took the request but made no change. Any other
                                                // code with 200 falls to "Unknown Error".
                                                ShowCommonDialog("Could not Update", getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == 404) {
                                                ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == 500) {
                                                ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                            } else {
                                                ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                            }
                                        }
                                    }, getApplicationContext());
                                }
                            }, 400);
                        }
                    }
                }
            }
        });
    }

    /**
     * Offers two sources for the new avatar. The index of the chosen item (0 for camera, 1 for
     * gallery) selects the intent to launch.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle(getString(R.string.lbl_set_device_photo));
        String[] pictureDialogItems = {
                getString(R.string.lbl_take_camera_picture),
                getString(R.string.lbl_choose_from_gallery)};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The indices follow the order of pictureDialogItems. Adding an item means
                        // adding a case here, or a tap on it does nothing.
                        switch (which) {
                            case 0:
                                launchCameraIntent();
                                break;
                            case 1:
                                launchGalleryIntent();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    private void launchCameraIntent() {
        // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail bitmap in the
        // result's "data" extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    private void launchGalleryIntent() {
        // Picks from the shared image collection. The chosen item's content URI comes back through
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or settings screen returns here without saving or uploading
        // anything.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Decodes the picked image at full size through the content resolver. An
                    // IOException is logged and nothing is uploaded.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    // Saving first gives the upload a local file path. When saving fails,
                    // saveImage returns "" and that empty path is still passed on.
                    String path = saveImage(bitmap);
                    uploadUserImage(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA && data != null && data.hasExtra("data")) {
            // The camera intent sets no output URI, so the result carries only a small thumbnail
            // bitmap under the "data" extra. That thumbnail is what gets saved and uploaded; a
            // result without it is ignored.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            String path = saveImage(thumbnail);
            uploadUserImage(path);
        }
    }

    /**
     * Explains that permissions are needed and offers to open the app's settings page. Cancel only
     * closes the dialog.
     */
    private void showSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings() {
        // Opens the system details page for this app's own package, built as the URI "package:"
        // plus getPackageName(), where the user can grant the denied permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Fetches the stored profile for deviceId and, on SUCCESS, copies the nickname, SIM number,
     * gender and avatar into the views. The call runs on the main looper 400 ms after the loader
     * is shown.
     */
    private void loadData() {
        ShowLoader(getResources().getString(R.string.please_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ProductFunctionFacade().GetDeviceInformation("API_KEY_PLACEHOLDER", deviceId, MyAppPreference.getString("USER_ID", ""), new IResponseListnerUpdated() {
                    @Override
                    public void getResponse(ResponseModel responseModel) {
                        if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code+"")) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);

                        } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code+"")) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                            // The reply's data is cast to GetDeviceInform. A null data leaves the
                            // fields as they were.
                            getDeviceInform = (GetDeviceInform) responseModel.data;
                            if (getDeviceInform!= null) {
                                etNickName.setText(getDeviceInform.DeviceName);
                                etSimno.setText(getDeviceInform.CellPhone);
                                // Only "Male" (in any case) sets gender to "Male". Any other
                                // stored value, including null, sets it to "Female", while the
                                // spinner is sent to getPosition of the raw value, which the
                                // adapter returns as -1 when the value is not in its list.
                                if("Male".equalsIgnoreCase(getDeviceInform.Gender)){
                                    gender = "Male";
                                    spinGender.setSelection(((ArrayAdapter<String>) spinGender.getAdapter()).getPosition(getDeviceInform.Gender));
                                }else {
                                    spinGender.setSelection(((ArrayAdapter<String>) spinGender.getAdapter()).getPosition(getDeviceInform.Gender));
                                    gender = "Female";

                                }
                                if (getDeviceInform.AvatarImage != null && !TextUtils.isEmpty(getDeviceInform.AvatarImage)) {
                                    // Glide loads the avatar URL scaled to 150 by 150 pixels and
                                    // shows the gray placeholder while loading and on error.
                                    Glide.with(UserInformationActivity.this).load(getDeviceInform.AvatarImage)
                                            .fitCenter()
                                            .override(150, 150)
                                            .placeholder(R.drawable.app_defult_headimage_gray).error(R.drawable.app_defult_headimage_gray).
                                            into(profile_image);
                                } else {
                                    profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                                }
                            }
                        } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code+"")) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                            // An ERROR reply from the server only resets the avatar. The text
                            // fields keep their layout defaults and no dialog is shown.
                            profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                        } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code+"")) && responseModel.Error_Code == 422) {
                            ShowCommonDialog("Unprocessed Error", getString(R.string.ok), "", "Finish", true);
                        } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code+"")) && responseModel.Error_Code == 404) {
                            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                        } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code+"")) && responseModel.Error_Code == 500) {
                            ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                        } else {
                            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                        }
                    }
                }, getApplicationContext());
            }
        }, 400);
    }
    /**
     * Compresses the bitmap to JPEG at quality 20 out of 100 and writes it to a new file under the
     * TrackLit folder in external storage. It returns the absolute path, or "" if the write
     * throws.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole compressed image is held in memory first, then written to the file in a single
        // write.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 20, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);

        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // here surfaces as an IOException when the file is created.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        try {
            // The file is named after the current time in milliseconds. For example, a clock value
            // of 1234567 gives 1234567.jpg, so two saves in the same millisecond would use the
            // same name.
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            // Asks the media scanner to index the new file as image/jpeg, so it shows up in
            // gallery apps.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }
    /**
     * Sends the saved image file for this device as a multipart upload. On SUCCESS with an image
     * URL in the reply, it shows the uploaded image.
     */
    private void uploadUserImage(final String filePath) {
        try {
            ShowLoader("Please wait..");

            // The upload runs on a new background thread rather than through the delayed Handler
            // that the other requests use.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new UserFacade().MultiPartDevice("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID", ""),filePath,deviceId,new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel responseModel) {
                            if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                            } else if (responseModel != null && (!TextUtils.isEmpty(responseModel.Error_Code + "")) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                if (responseModel != null) {
                                    if(responseModel.img != null && !TextUtils.isEmpty(responseModel.img)) {
                                        // Glide is started from within the reply callback, on
                                        // whichever thread MultiPartDevice delivers its response.
                                        Glide.with(UserInformationActivity.this).load(responseModel.img)
                                                .fitCenter()
                                                .override(150, 150)
                                                .placeholder(R.drawable.app_defult_headimage_gray).error(R.drawable.app_defult_headimage_gray).
                                                into(profile_image);
                                    }
                                }else {
                                    profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                                }
                            } else if (responseModel != null &&((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 422 && "ERROR".equalsIgnoreCase(responseModel.message)) {
                                ShowCommonDialog("There is problem in uploading image", getString(R.string.ok), "", "Finish", true);
                            } else if (responseModel != null &&((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 422) {
                                ShowCommonDialog("Unprocessed Error", getString(R.string.ok), "", "Finish", true);
                            } else if (responseModel != null && ((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 404) {
                                ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                            } else if (responseModel != null && ((!TextUtils.isEmpty(responseModel.Error_Code + ""))) && responseModel.Error_Code == 500) {
                                // The 500 dialog appends the server's message straight after
                                // "Server Error" with no separator.
                                ShowCommonDialog("Server Error" +responseModel.message, getString(R.string.ok), "", "Finish", true);
                            } else {
                                ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                            }
                        }
                    }, getApplicationContext());
                }
            }).start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This override has an empty body. Every click on this screen is handled by the anonymous
     * listeners attached in initViews.
     */
    @Override
    public void onClick(View v) {
    }
}
