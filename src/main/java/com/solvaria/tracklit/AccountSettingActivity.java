/*
 * Loads the signed-in user's account details into editable fields and lets the user save a new
 * nick name, email and mobile, delete the profile picture, or take or pick a new one. Every server
 * call goes through UserFacade, is keyed by the USER_ID stored in MyAppPreference, and runs after
 * a loader is shown; each callback turns the response's Error_Code and code into a dialog or a UI
 * update. A new picture flows from onActivityResult through saveImage, which writes a compressed
 * JPEG to external storage, into uploadAccountImage, which sends that file path and stores the
 * returned image URL under Profileuserimage. initViews must run before loadData, because the load
 * callback writes into the views it looks up.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solvaria.tracklit.bussinesslayer.UserFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetUserDetail;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen content is inflated into the base activity's llbody container, and its toolbar is
 * retitled here; all behaviour is wired in initViews.
 */
public class AccountSettingActivity extends BaseActivity {
    private static final String TAG = "AccountSettingActivity";
    private EditText etNickName, etChangePassword, etRegisteredEmaiId, etRegisteredPhone;
    private Button ChangePassword_Button, btn_Save;
    private TextView tvDeviceName_Text, tvDeviceId;

    private ImageView profile_image,editImg,trashIcon;
    private LinearLayout llayout, lllayout;

    /**
     * Filled from the last successful load and passed back into GetUserDetail on the next load; on
     * the first load, started from onCreate, all four are still null, and address is not assigned
     * anywhere in this class.
     */
    private String profileimage, mailid, phoneno, userName, address;
    private ResponseModel responseModel;
    private GetUserDetail userDetail;


    /**
     * Read from the launching Intent in onCreate; they stay null when the Intent carries no
     * deviceId extra.
     */
    private String deviceId,deviceName,device_type,disabled;
    /**
     * Request codes handed to startActivityForResult; onActivityResult uses them to tell a gallery
     * pick from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Appended to the external storage root in saveImage, so saved pictures go into a trackLit
     * folder there.
     */
    private static final String IMAGE_DIRECTORY = "/trackLit";
    private String ImageBase64String = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and then added to llbody, so the layout's own root params are
        // not applied from a parent at inflate time.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_account_setting, null);
        llbody.addView(llayout);

        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("Account Setting");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Get Data is Null Check or Not
        if ((getIntent().getExtras() != null) && ((getIntent().getSerializableExtra("deviceId")) != null)) {
            // The extras are only read when deviceId is present, so a launch without it leaves all
            // four device fields null even if the others were sent; each value is cast to String,
            // which throws if the sender stored another Serializable type.
            deviceId = (String) getIntent().getSerializableExtra("deviceId");
            deviceName = (String) getIntent().getSerializableExtra("deviceName");
            device_type = (String) getIntent().getSerializableExtra("device_type");
            disabled = (String) getIntent().getSerializableExtra("disabled");
            System.out.println("UserInformation Device Id is"+deviceId);
            System.out.println("Device Name is"+deviceName);
        }
        // initViews has to run first: loadData's callback writes into etNickName and the other
        // views, which are null until findViewById has run.
        initViews();
        loadData();

    }

    /**
     * Looks up every view and attaches the click handlers; the delete, save and picture paths all
     * end in a UserFacade call whose callback reports back through ShowCommonDialog.
     */
    private void initViews() {
        etNickName = findViewById(R.id.etNickName);
        etChangePassword = findViewById(R.id.etChangePassword);
        etRegisteredEmaiId = findViewById(R.id.etRegisteredEmaiId);
        etRegisteredPhone = findViewById(R.id.etRegisteredPhone);
        ChangePassword_Button = findViewById(R.id.ChangePassword_Button);
        tvDeviceName_Text = findViewById(R.id.tvDeviceName_Text);
        tvDeviceId = findViewById(R.id.tvdeviceId);
        profile_image = findViewById(R.id.profile_image);
        editImg= findViewById(R.id.editImg);
        lllayout = findViewById(R.id.lllayout);
        trashIcon = findViewById(R.id.trashIcon);
        btn_Save = findViewById(R.id.btn_Save);

        trashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View view) {
                ShowLoader("Please wait...");
                // The Handler is created on the main thread in onClick, so the request starts 400
                // ms later on that thread, after the loader is on screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks the server to remove the stored profile picture for the current
                        // USER_ID; an empty USER_ID is sent as is if none was saved.
                        new UserFacade().GetUserImageDelete("COMPANY_ID_PLACEHOLDER",
                                MyAppPreference.getString("USER_ID", ""),
                                new IResponseListnerUpdated() {
                                    @Override
                                    public void getResponse(ResponseModel responseModel) {
                                        // Status mapping for the delete: the internet error code,
                                        // 200 with SUCCESS or ERROR, 422, 404 and 500 each get
                                        // their own message; a null response or any other code
                                        // falls through to Unknown Error.
                                        if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                            ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 200 && ("SUCCESS").equalsIgnoreCase(responseModel.code)) {
                                            // Clearing Profileuserimage and committing keeps the
                                            // stored path in step with the server before the image
                                            // view is reset to the default head image.
                                            MyAppPreference.SaveString("Profileuserimage", "");
                                            MyAppPreference.commitPreference();
                                            SetImagePath(null);
                                            profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                                            ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                        }else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 200
                                                && ("ERROR").equalsIgnoreCase(responseModel.code)){
                                            ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                        }else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 422) {
                                            ShowCommonDialog("Unprocessed error", getString(R.string.ok), "", "Finish", true);
                                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 404) {
                                            ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 500) {
                                            ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                        } else {
                                            ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                        }
                                    }
                                }, getApplicationContext());
                    }
                }, 400L);
            }
        });
        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dexter.withActivity(AccountSettingActivity.this)
                        .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // Both checks run: the picture dialog only opens when the camera
                                // and storage permissions are both granted, and the settings
                                // dialog only when at least one was permanently denied; a plain
                                // denial opens neither.
                                if (report.areAllPermissionsGranted()) {
                                    showPictureDialog();
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // No rationale is shown; the token continues the request, so the
                                // system prompt appears again straight away.
                                token.continuePermissionRequest();
                            }
                        }).check();

            }
        });
        ChangePassword_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AccountSettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);

            }
        });
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // Fields are checked in order nick name, email, mobile, and only the first
                  // failing one gets an error; for example an empty nick name stops the check
                  // before the email is looked at, and no request is sent.
                  String nick_name=etNickName.getText().toString();
                  String email=etRegisteredEmaiId.getText().toString();
                  String mobile=etRegisteredPhone.getText().toString();

                  if (TextUtils.isEmpty(nick_name)){
                      etNickName.setError("Please enter nick name!!!");
                  }else if (!isEmailValid(email)){
                      etRegisteredEmaiId.setError("Please enter valid mail id!!!");
                  }else if (!isValidMobile(mobile)){
                      etRegisteredPhone.setError("Please enter vaild mobile no!!!");
                  }else{
                      ShowLoader(getResources().getString(R.string.please_wait));
                      new Handler().postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              // The fields are read again when the delayed Runnable runs, 400 ms
                              // after validation, so the text sent is whatever the views hold at
                              // that moment; the two empty strings are passed as given.
                              new UserFacade().UpDateUserDetail("COMPANY_ID_PLACEHOLDER",
                                      MyAppPreference.getString("USER_ID", ""),
                                      "",etNickName.getText().toString(),etRegisteredEmaiId.getText().toString(),
                                      etRegisteredPhone.getText().toString(),"",
                                      new IResponseListnerUpdated() {
                                          @Override
                                          public void getResponse(ResponseModel responseModel) {
                                              // Only a 200 with code SUCCESS is reported as updated;
                                              // any other answer shows what went wrong.
                                              if (responseModel != null && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                                  ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                              } else if (responseModel != null && responseModel.Error_Code == 200 && ("SUCCESS").equalsIgnoreCase(responseModel.code)) {

                                                  ShowCommonDialog(getString(R.string.updated), getString(R.string.ok), "", "Finish", true);
                                              } else if (responseModel != null && responseModel.Error_Code == 200 && ("ERROR").equalsIgnoreCase(responseModel.code)) {
                                                  ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                              } else if (responseModel != null && responseModel.Error_Code == 500) {
                                                  ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                              } else {
                                                  ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                              }
                                          }
                                      }, getApplicationContext());
                          }
                      }, 400L);

                  }
            }
        });

    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle(getString(R.string.lbl_set_user_photo));
        // Item order must match the switch below: index 0 launches the camera, index 1 the
        // gallery.
        String[] pictureDialogItems = {
                getString(R.string.lbl_take_camera_picture),
                getString(R.string.lbl_choose_from_gallery)};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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


    private void launchCameraIntent(){
        // Opens whichever app handles ACTION_IMAGE_CAPTURE; the result returns to onActivityResult
        // under the CAMERA request code.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    private void launchGalleryIntent() {
        // Opens a picker over external image media; the chosen item's content Uri comes back in
        // the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or settings screen stops here, so no save or upload is
        // attempted; results for request code 101 from openSettings match neither branch below
        // either.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Loads the full picked image through the ContentResolver, writes it via
                    // saveImage and uploads the saved file; a read failure is only printed and
                    // nothing is uploaded.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    String path = saveImage(bitmap);
                    uploadAccountImage(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA && data != null && data.hasExtra("data")) {
            // ACTION_IMAGE_CAPTURE is launched without an output Uri, so the result carries only
            // the small bitmap in the "data" extra. A result without it is ignored, as the gallery
            // branch ignores one without data.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            String path = saveImage(thumbnail);
            uploadAccountImage(path);
        }
    }

    /**
     * Compresses the bitmap into memory, writes it to a new file under the trackLit folder on
     * external storage, registers it with the media scanner and returns the file's absolute path,
     * or an empty string if writing fails.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG quality 20 of 100 trades image detail for a small file to upload.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 20, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        try {
            // The name is the current time in milliseconds, for example a capture at time 1000
            // gives 1000.jpg; if that name already exists createNewFile returns false and the
            // stream below overwrites the file.
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            // Tells the media scanner about the new JPEG so it shows up in gallery apps; no
            // completion callback is passed.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Reached only after an IOException; callers pass this empty path straight to
        // uploadAccountImage.
        return "";
    }

    /**
     * Offered when a permission was permanently denied, since the system prompt can no longer be
     * shown; the positive button leads to the app's settings page.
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

    // navigating user to app settings
    private void openSettings() {
        // The package Uri makes the settings screen open on this app's own details page, where
        // permissions can be granted by hand.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 is not matched in onActivityResult, so coming back from settings
        // triggers nothing; the user taps the edit icon again to re-check permissions.
        startActivityForResult(intent, 101);
    }


    /**
     * Fetches the user's details and fills the profile image and text fields; called once from
     * onCreate after initViews.
     */
    private void loadData() {

        ShowLoader(getResources().getString(R.string.please_wait));
        // As with the other calls, the request is posted 400 ms later on the main thread so the
        // loader appears first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserFacade().GetUserDetail("COMPANY_ID_PLACEHOLDER",
                        MyAppPreference.getString("USER_ID", ""),
                        userName, mailid, phoneno, address,
                        new IResponseListnerUpdated() {
                            @Override
                            public void getResponse(ResponseModel responseModel) {

                                if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                    ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 200
                                        && ("SUCCESS").equalsIgnoreCase(responseModel.code)) {
                                    // The response payload is cast to GetUserDetail; a null
                                    // payload skips all field updates and the fields keep their
                                    // layout defaults.
                                    userDetail = (GetUserDetail)responseModel.data;
                                    if (userDetail != null) {
                                        if (userDetail != null && !TextUtils.isEmpty(userDetail.profileimgpath)) {
                                            // Glide loads the remote image scaled to 150 by 150
                                            // and shows the default head image both while loading
                                            // and on failure; an empty path sets the default image
                                            // directly.
                                            Glide.with(AccountSettingActivity.this).load(userDetail.profileimgpath).fitCenter().override(150, 150)
                                                    .placeholder(R.drawable.app_defult_headimage_gray)
                                                    .error(R.drawable.app_defult_headimage_gray).into(profile_image);
                                        }else{
                                            profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                                        }
                                        // These cached values are sent back in the next
                                        // GetUserDetail call.
                                        userName = userDetail.username;
                                        mailid = userDetail.email;
                                        phoneno = userDetail.mobile;
                                        etNickName.setText(userDetail.username);
                                        etNickName.setTextColor(Color.parseColor("#000000"));
                                        // The password field is always emptied, since the password
                                        // is changed on ChangePasswordActivity and never shown
                                        // here.
                                        etChangePassword.setText("");
                                        etChangePassword.setTextColor(Color.parseColor("#000000"));
                                        etRegisteredEmaiId.setText(userDetail.email);
                                        etRegisteredEmaiId.setTextColor(Color.parseColor("#000000"));
                                        etRegisteredPhone.setText(userDetail.mobile);
                                        etRegisteredPhone.setTextColor(Color.parseColor("#000000"));
                                    }
                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"")
                                        && responseModel.Error_Code == 200  && ("ERROR").equalsIgnoreCase(responseModel.code)) {
                                    // A 200 with code ERROR only resets the picture and shows no
                                    // dialog, unlike the 422, 404 and 500 branches below.
                                    profile_image.setImageResource(R.drawable.app_defult_headimage_gray);
                                }else if (responseModel!=null && !TextUtils.isEmpty(responseModel.Error_Code+"")
                                        && responseModel.Error_Code==422){
                                    ShowCommonDialog("Unprocessed Error", getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 404) {
                                    ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 500) {
                                    ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                                } else {
                                    ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                }
                            }
                        }, getApplicationContext());
            }
        }, 400L);
    }

    /**
     * Uploads the saved image file for the current USER_ID and, on success, shows and stores the
     * image URL the server returns.
     */
    private void uploadAccountImage(final String filePath) {
        ShowLoader("Please wait..");
        // The upload is started on a new background thread instead of the delayed Handler used by
        // the other calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new UserFacade().MultiPartUser("COMPANY_ID_PLACEHOLDER",
                        MyAppPreference.getString("USER_ID", ""), filePath,
                        new IResponseListnerUpdated() {
                            @Override
                            public void getResponse(ResponseModel responseModel) {
                                // A null response shows no dialog at all here, while the other
                                // callbacks report it as Unknown Error.
                                if (responseModel != null) {
                                    // Status mapping for the upload: a 422 is only reported as
                                    // such when the message itself equals ERROR, ignoring case;
                                    // any other 422 falls through to Unknown Error, and a 500
                                    // appends the server message to Server Error.
                                    if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                        ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code == 200
                                            && ("SUCCESS").equalsIgnoreCase(responseModel.code)) {
                                        if (responseModel != null) {
                                            // The img field holds the new picture's location; it
                                            // is loaded into the view, saved under
                                            // Profileuserimage, committed and handed to
                                            // SetImagePath.
                                            String imagePath = responseModel.img;
                                            System.out.println("profile image is"+imagePath);
                                            Glide.with(AccountSettingActivity.this).load(imagePath).fitCenter().override(150, 150)
                                                    .placeholder(R.drawable.app_defult_headimage_gray)
                                                    .error(R.drawable.app_defult_headimage_gray).into(profile_image);

                                            MyAppPreference.SaveString("Profileuserimage", imagePath);
                                            MyAppPreference.commitPreference();
                                            SetImagePath(imagePath);
                                        }
                                    } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code+"")
                                            && responseModel.Error_Code == 422 && ("ERROR").equalsIgnoreCase(responseModel.message)) {
                                        //Show error message here
                                        ShowCommonDialog("Unprocesses Error", getString(R.string.ok), "", "Finish", true);

                                    }else if (responseModel!=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==404){
                                        ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                                    }else if (responseModel!=null && !TextUtils.isEmpty(responseModel.Error_Code+"") && responseModel.Error_Code==500){
                                        ShowCommonDialog("Server Error"+ responseModel.message, getString(R.string.ok), "", "Finish", true);
                                    }else {
                                        ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                                    }
                                }
                            }
                        }, getApplicationContext());
            }
        }).start();
    }

    /**
     * Overrides onClick(View) declared above this class; every click on this screen is handled by
     * the anonymous listeners set in initViews, so this does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Accepts any non-empty text that is not made only of letters: "abc" is rejected because it
     * fully matches the letter pattern, while "12ab" and "+91 98" are accepted since
     * Pattern.matches needs the whole string to match.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!TextUtils.isEmpty(phone)) {
            if (!Pattern.matches("[a-zA-Z]+", phone)) {
                if (phone.length() <1)
                {
                    check = false;

                } else {
                    check = true;
                }
            } else {
                check = false;
            }
        } else {
            check = false;
        }
        return check;
    }


    public static boolean isEmailValid(String email) {
        if (!TextUtils.isEmpty(email)) {
            String regExpn =
                    "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

            CharSequence inputStr = email;

            // The pattern is compiled on each call, and an empty or null email returns false
            // before any matching.
            Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(inputStr);

            if (matcher.matches())
                return true;
            else
                return false;
        }
        else
            return false;
    }


}
