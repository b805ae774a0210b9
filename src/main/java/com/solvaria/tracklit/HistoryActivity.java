/*
 * Shows a device's recorded track for a chosen time span on a map and can replay it point by
 * point. initView sets up the start and end time pickers and the Start button, which fetches the
 * points through HistoryFacade into GetDeviceHistoryList. startTimer then posts one message to
 * mHandler, whose only job is to run redrawLine on the main thread. redrawLine first draws the
 * whole route as green segments with start and end markers; while the play box is checked, it
 * instead advances the shared index i one point per message, and animateMarker slides a marker
 * and, after PlaySpeedGreed milliseconds, moves the seek bar, whose listener schedules the next
 * message. Timer and task are cancelled and rebuilt on every speed, play and seek change, and
 * onPause and onStop stop them and clear mHandler; location updates and permission prompts run
 * alongside but feed nothing into the drawing.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solvaria.tracklit.bussinesslayer.HistoryFacade;
import com.solvaria.tracklit.common.FilterButtonClickListner;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetHistory;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.dialog.DatePicker_PopView;
import com.solvaria.tracklit.utils.CalendarUtils;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.StringUtils;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;
import com.solvaria.tracklit.utils.interfaces.SingleChoiceSelectListner;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity itself is the map-ready callback, the location client's connection and failure
 * listener and the location update listener, so each registration below passes this.
 */
public class HistoryActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private String deviceId;
    private String deviceName;
    private SharedPreferences globalVariablesp;
    private LinearLayout TitleText;
    private TextView progress_tv;
    LatLng latLngs;
    private TextView popHistoryTime;
    private TextView popHistorySpeed;
    private int mYear, mMonth, mDay, mHour, mMinute;
    private TextView addressTV;
    private View mPopupW;
    private ImageView Setting_Btn;
    private TextView device_start_time;
    private TextView device_end_time;
    private TextView device_segment_startDate;
    private TextView device_segment_endDate;
    private TextView button_Start;
    private LinearLayout ll_datetime;
    private SupportMapFragment mapFragment;
    private DatePicker_PopView datePicker_Pop;
    private LinearLayout deviceHistorybottom_Panel;
    private ArrayList<LatLng> latlngList;
    private GoogleApiClient mGoogleApiClient;
    private Location mLocation;
    private LocationRequest mLocationRequest;
    private long UPDATE_INTERVAL = 60 * 1000;  /* 60 secs */
    private long FASTEST_INTERVAL = 10 * 1000; /* 10 secs */
    private boolean isFirstTime = true;
    private SingleChoiceSelectListner singleChoiceSelectListner;
    /**
     * Replaced outright by the response list on a successful fetch and cleared by Start;
     * redrawLine, the seek bar and animateMarker all index into it, and the seek bar's maximum is
     * its size minus one.
     */
    private ArrayList<GetHistory> GetDeviceHistoryList;
    private GoogleMap mgoogleMap;
    private TextView main_home_foot_communicate_time;
    private TextView main_home_foot_device_speed;
    private TextView main_home_foot_acc_status;
    private int PlayMode = 0;
    private String strstartDate = null;
    private String strenddate = null;
    private LinearLayout llayout;
    private Marker currentLocationMarker = null;
    /**
     * Not changed in this class, so every marker added here gets the title "0".
     */
    private Integer selectorPosition = 0;
    private FilterButtonClickListner filterButtonClickListner;
    private Menu menuClicked;
    Switch lbs_data;
    /**
     * Static, so it is shared by all instances; onCreate resets it to "no", the lbs_data switch
     * sets "yes" or "no", and Start sends it with the history request.
     */
    public static String lbs_data_ = "no";
    private Timer timer;
    private TimerTask task;
    private Handler UIChangedHandler;
    /**
     * timeCount and pointCount are advanced by startTimer's task; pointCount is the index of the
     * next point that task reads, and only Start resets both to 0.
     */
    private int timeCount = 0;
    private int pointCount = 0;
    private Boolean InfoWindowCheck = true;
    private Boolean ShowLBSCheck = true;
    boolean isChecked = false;
    boolean hasConfirmButtonClicked = false;
    private SeekBar PlaySpeedSeekBar;
    private CheckBox playCheckBox;
    private CheckBox showhidecheckbox;
    /**
     * True until the full-route branch of redrawLine clears it inside its loop; nothing here sets
     * it back, so a new full draw needs a fresh instance, such as the one showhidecheckbox starts.
     */
    private boolean isUserCheck = true;
    /**
     * Milliseconds per playback step, used as the timer period, as the delay before the seek bar
     * moves and as the time base of the marker slide; it starts at 3000 and tapping progress_tv
     * switches it among 700, 300 and 1500.
     */
    private long PlaySpeedGreed = 3 * 1000;
    /**
     * Mirrors the play check box; redrawLine uses it to choose between its stepping branch and its
     * idle branch.
     */
    private boolean isplaycheckbox;
    private ArrayList<LatLng> points;
    /**
     * Current playback index into GetDeviceHistoryList, shared by the seek bar callbacks, which
     * set it to the bar's progress, and by redrawLine, which increments it before drawing each
     * step.
     */
    private int i = 0;
    private int click = 0;
    private int currentProgress = 0;
    private boolean startTrackingTouch = false;
    /**
     * Set true by every seek bar progress change or drag release and never cleared here; once set,
     * the idle branch of redrawLine cancels the timer on each message.
     */
    private boolean stopTrackingTouch = false;
    private Double totalDistance = 0.0;
    private PopupWindow SettingPopupWindow;
    private String markerAddress = "";
    private static final String TAG = "HistoryActivity";
    private static final int THUMB_MAX_MOVE = 5;
    LatLng latLngs1 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // llbody, toolbar and the toolbar title views are not declared in this class, so they come
        // from BaseActivity; the history layout is inflated and appended to llbody.
        llayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.devicehistory_googlemap_view_new3, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The date picker dismiss handlers in initView read the picked time from these preferences
        // under the key DatePickerTime.
        globalVariablesp = getSharedPreferences("globalvariable", MODE_PRIVATE);
        TitleText = (LinearLayout) findViewById(R.id.TitleText);
        GetDeviceHistoryList = new ArrayList<>();
        lbs_data_ = "no";
        latlngList = new ArrayList<>();
        points = new ArrayList<>();

        // Both extras are read only when deviceId is present; otherwise deviceId and deviceName
        // stay null and the title below reads "History - null", since string concatenation prints
        // null that way.
        if (getIntent().getExtras() != null
                && (getIntent().getSerializableExtra("deviceId") != null)) {

            deviceId = ((String) getIntent().getSerializableExtra("deviceId"));
            deviceName = ((String) getIntent().getSerializableExtra("deviceName"));
            System.out.println("Device Id is" + deviceId);
            System.out.println("Device Name is" + deviceName);
        }
        toolbar_title2.setText("History - " + deviceName);
        // Must run before the listeners below, which use ll_datetime and the segment date views
        // that initView looks up.
        initView();
        playCheckBox = (CheckBox) findViewById(R.id.play);

        showhidecheckbox = (CheckBox) findViewById(R.id.device_track_share_foot_arrow_down);
        deviceHistorybottom_Panel = (LinearLayout) findViewById(R.id.deviceHistorybottom_Panel);
        main_home_foot_communicate_time = (TextView) findViewById(R.id.main_home_foot_communicate_time);
        main_home_foot_device_speed = (TextView) findViewById(R.id.main_home_foot_device_speed);
        main_home_foot_acc_status = (TextView) findViewById(R.id.main_home_foot_acc_status);
        requestMultiplePermissions();
        {
            // Getting reference to SupportMapFragment
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.deviceHistoryMapview_GoogleMap);
            // mgoogleMap stays null until onMapReady runs; Start, redrawLine and the marker code
            // dereference it, so they rely on the map having loaded first.
            mapFragment.getMapAsync(this);
            // buildGoogleApiClient connects the client, and onStart calls connect again, right
            // after this first start and after every onStop disconnect.
            buildGoogleApiClient();
        }
        // Checking this box finishes the activity and starts the same intent with no transition
        // animations, giving a fresh instance with all playback state, including isUserCheck, back
        // at its starting values.
        showhidecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
            }
        });
        // This text shows until playback writes a point's logtime here.
        main_home_foot_communicate_time.setText(CalendarUtils.getCurrentDate());

        progress_tv = (TextView) findViewById(R.id.progress_tv);
        // Each tap moves the label one step round the cycle Slow, Medium, Fast, Slow and sets the
        // step time to match; for example a tap on "Medium" shows "Fast" and sets PlaySpeedGreed
        // to 300. A label matching none of the three words changes nothing.
        progress_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progress_tv.getText().toString().equalsIgnoreCase("Slow")) {
                    progress_tv.setText("Medium");
                    PlaySpeedGreed = 700;

                    // When playing with data loaded, the timer is rebuilt so the new period
                    // applies at once; the try/catch absorbs the NullPointerException when no
                    // timer exists yet.
                    if (playCheckBox.isChecked()) {
                        if (GetDeviceHistoryList.size() > 0) {
                            try {
                                timer.cancel();
                                task.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A cancelled java.util.Timer takes no new tasks and a TimerTask
                            // cannot be scheduled twice, so both are created anew each time.
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 100;
                                    // The task runs on the timer's own thread, so it only posts to
                                    // mHandler, and the redraw happens on the main thread.
                                    mHandler.obtainMessage(1).sendToTarget();

                                }
                            };

                            Log.i("PlaySpeedGreed", "PlaySpeedGreed=" + PlaySpeedGreed);
                            timer.schedule(task, 0, PlaySpeedGreed);
                        }
                    }
                } else if (progress_tv.getText().toString().equalsIgnoreCase("Medium")) {
                    progress_tv.setText("Fast");
                    PlaySpeedGreed = 300;

                    if (playCheckBox.isChecked()) {
                        if (GetDeviceHistoryList.size() > 0) {
                            try {
                                timer.cancel();
                                task.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 100;
                                    mHandler.obtainMessage(1).sendToTarget();

                                }
                            };

                            Log.i("PlaySpeedGreed", "PlaySpeedGreed=" + PlaySpeedGreed);
                            timer.schedule(task, 0, PlaySpeedGreed);
                        }
                    }
                } else if (progress_tv.getText().toString().equalsIgnoreCase("Fast")) {
                    // Fast wraps back to Slow, which uses 1500 ms, not the 3000 ms the field
                    // starts with.
                    progress_tv.setText("Slow");
                    PlaySpeedGreed = 1500;

                    if (playCheckBox.isChecked()) {
                        if (GetDeviceHistoryList.size() > 0) {
                            try {
                                timer.cancel();
                                task.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 100;
                                    mHandler.obtainMessage(1).sendToTarget();

                                }
                            };

                            Log.i("PlaySpeedGreed", "PlaySpeedGreed=" + PlaySpeedGreed);
                            timer.schedule(task, 0, PlaySpeedGreed);
                        }
                    }
                }
            }
        });

        ll_datetime.setVisibility(View.VISIBLE);
        playCheckBox.setVisibility(View.VISIBLE);
        playCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.i("playCheckBox", isChecked + "=" + "isChecked" + "," + isUserCheck + "=" + "isUserCheck");
                // Both segment labels are refreshed from the picked range on every toggle.
                device_segment_startDate.setText(strstartDate);
                device_segment_endDate.setText(strenddate);

                isplaycheckbox = isChecked;


                // Unchecking only stops the timer; the marker and drawn segments stay, and i keeps
                // its value, so checking again continues from the same point.
                if (!isChecked) {


                    try {
                        timer.cancel();
                        task.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Inside this branch isChecked is always true, so the first block runs: it
                    // schedules a single message with no period, and later steps come from the
                    // seek bar listener that animateMarker triggers.
                    if (isChecked) {
                        try {
                            timer.cancel();
                            task.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 100;
                                mHandler.obtainMessage(1).sendToTarget();

                            }
                        };

                        System.out.println("Play button called wrng");
                        timer.schedule(task, 0);
                    } else {
                        try {
                            timer.cancel();
                            task.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 100;
                                mHandler.obtainMessage(1).sendToTarget();
                            }
                        };
                        System.out.println("Play button called rt");
                        timer.schedule(task, 0);
                    }
                }
            }
        });

        // The bar's range is 0 to the point count minus one, set when a fetch succeeds, so its
        // progress is a point index.
        PlaySpeedSeekBar = (SeekBar) findViewById(R.id.playback_sb);

        PlaySpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Dragging pauses stepping: the timer is cancelled as soon as the thumb is
                // touched.
                currentProgress = seekBar.getProgress();
                System.out.println("progress of seekbar is startTrackingTouch" + seekBar.getProgress());
                startTrackingTouch = true;
                try {
                    timer.cancel();
                    task.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the playback index jumps to the thumb's position and a repeating
                // timer is scheduled with the current step time.
                i = seekBar.getProgress();
                stopTrackingTouch = true;
                try {
                    timer.cancel();
                    task.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                };

                Log.i("PlaySpeedGreed", "PlaySpeedGreed=" + PlaySpeedGreed);
                timer.schedule(task, 0, PlaySpeedGreed);
                // Clearing mHandler drops any queued slide frame or pending seek bar move left
                // from the previous position.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for drags and for animateMarker's programmatic setProgress, and the
                // latter is what chains playback from one step to the next.
                device_segment_startDate.setText(strstartDate);
                device_segment_endDate.setText(strenddate);

                System.out.println("progress of seekbar is" + progress);
                stopTrackingTouch = true;
                i = progress;


                // Reaching the last index, for example progress 9 with ten points, unchecks play,
                // whose listener cancels the timer and sets isplaycheckbox false; the timer
                // rebuilt below then reaches redrawLine's idle branch, which cancels it.
                if (i == GetDeviceHistoryList.size() - 1) {


                    mHandler.removeCallbacksAndMessages(null);
                    playCheckBox.setChecked(false);
                }
                try {
                    timer.cancel();
                    task.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                timer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                };

                Log.i("PlaySpeedGreed", "PlaySpeedGreed=" + PlaySpeedGreed);
                // The first run is immediate, so the next redrawLine comes as soon as the main
                // thread handles the message.
                timer.schedule(task, 0, PlaySpeedGreed);
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }


    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper;
     * every message, whatever its code, leads to one redrawLine call.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            redrawLine(mgoogleMap);
        }
    };


    @Override
    protected void onStart() {
        super.onStart();

        //Now lets connect to the API
        if (mGoogleApiClient != null) {
            // Reconnects after onStop disconnected the client.
            mGoogleApiClient.connect();
        }
    }

    /**
     * Registers this activity for connection callbacks and failures and adds the location services
     * API before connecting.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mgoogleMap = googleMap;
        mgoogleMap = googleMap;
        Log.d("mylog", "Added Markers");

        // One popup view is built once and shared by every marker, so the address, time and speed
        // texts written into it show in whichever marker's info window opens.
        mPopupW = LayoutInflater.from(this).inflate(R.layout.popwindowlayout_history, null);
        popHistoryTime = (TextView) mPopupW.findViewById(R.id.history_time);
        popHistorySpeed = (TextView) mPopupW.findViewById(R.id.history_speed);
        addressTV = (TextView) mPopupW.findViewById(R.id.addressTV);
        mgoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            // Returning a view from getInfoWindow replaces the whole default frame, so
            // getInfoContents is not used.
            @Override
            public View getInfoWindow(Marker marker) {
                return mPopupW;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Tapping a marker reverse-geocodes its position into addressTV first; returning false
        // then lets the map keep its default tap behaviour, which opens the info window.
        mgoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                try {
                    setInfoWindow(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });


        // Starts at a fixed target with zoom 7 and a 45 degree tilt, animated over five seconds
        // until a route zoom replaces it.
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(new LatLng(22.7739, 71.6673))
                .zoom(7)
                .bearing(0)
                .tilt(45)
                .build();
        mgoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                cameraPosition), 5000, null);
        // The map toolbar, rotate gestures and compass are off, keeping the map north up.
        mgoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mgoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mgoogleMap.getUiSettings().setCompassEnabled(false);
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Without either fine or coarse permission nothing happens; with either, updates are
        // requested and the last known fix is read.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
        } else {
            startLocationUpdates();

            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            // With no last known fix, startLocationUpdates runs a second time, building a new
            // request and registering again.
            if (mLocation == null) {
                startLocationUpdates();
            }
        }
    }

    /**
     * Asks for high accuracy fixes about every 60 seconds, accepting them as often as every 10
     * seconds; the permission check is repeated so the request is only made when one of the two
     * permissions is held.
     */
    protected void startLocationUpdates() {
        // Create the location request
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
        // Request location updates
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                    mLocationRequest, this);
            Log.d("reque", "--->>>>");
        }
    }

    /**
     * The update is received but not kept; only isFirstTime is cleared on the first one.
     */
    @Override
    public void onLocationChanged(Location location) {
        String msg = "Updated Location: " +
                Double.toString(location.getLatitude()) + "," +
                Double.toString(location.getLongitude());
        if (isFirstTime) {
            isFirstTime = false;
        }
    }

    /**
     * Reconnects immediately after a suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection Suspended");
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "Connection failed. Error: " + connectionResult.getErrorCode());
    }

    private void requestMultiplePermissions() {
        // Asks for fine and coarse location through Dexter, delivering the result on the calling
        // thread; only a permanent denial of either one leads anywhere, to the settings dialog.
        Dexter.withActivity(this)
                .withPermissions(

                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            openSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request straight away without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                    }
                })
                .onSameThread()
                .check();}

    /**
     * Lets the user jump to this app's system settings page, where a permanently denied permission
     * can be granted again.
     */
    private void openSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI selects this app's own details screen.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Runs a single task off the main thread. The task appends the point at pointCount to points,
     * advances pointCount, and triggers one redrawLine. Only the Start button resets pointCount to
     * 0, so each call here, including the one from onResume, reads the next point while one is
     * left; past the last point it reads none.
     */
    private void startTimer(final ArrayList<GetHistory> arrObj) {
        if (arrObj != null && arrObj.size() > 0) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 100;
                    // Past the last point nothing is read and both counters stay where they are.
                    if (arrObj != null && pointCount < arrObj.size()) {
                        latLngs = new LatLng(StringUtils.getDouble(arrObj.get(pointCount).latitude),
                                StringUtils.getDouble(arrObj.get(pointCount).longitude));
                        timeCount++;
                        pointCount++;
                    }
                    // Appends latLngs as it stands, so past the end it appends whatever value was
                    // last written to that field, by this task or by redrawLine's full-draw loop.
                    points.add(latLngs);
                    // A message is sent even when no point was read, so each call yields one
                    // redrawLine.
                    mHandler.obtainMessage(1).sendToTarget();
                }
            };
            // One-shot: the task runs once, immediately, on the timer thread.
            timer.schedule(task, 0);
        }
    }

    /**
     * Sum of the total_distance values added during the full draw; nothing here resets it.
     */
    float accumulatedDistance = 0;

    /**
     * Chooses one of three behaviours per message. Before the first full draw and with play off,
     * it draws every segment at once; with play on, it draws and animates one more segment;
     * otherwise it only cancels the timer once the seek bar has been used.
     */
    private void redrawLine(GoogleMap map) {

        LatLng segmentStart, segmentEnd, routeStart;
        // The timer is stopped first since the whole route is drawn in one pass. isUserCheck is
        // cleared inside the loop, so with two or more points this branch runs once per instance;
        // with fewer the loop body never runs and the branch can run again.
        if (isUserCheck == true && !isplaycheckbox) {
            System.out.println("Button has not been clicked");
            try {
                timer.cancel();
                task.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("historyList", new Gson().toJson(GetDeviceHistoryList));
            // The loop runs for i from 0 to size minus 2, so each point except the last is added
            // to latlngList and joined to the next, and the last point is only ever a segment end;
            // with one point or none nothing is drawn. This local i hides the playback field i.
            for (int i = 0; i < GetDeviceHistoryList.size() - 1; i++) {
                latLngs = new LatLng(StringUtils.getDouble(GetDeviceHistoryList.get(i).latitude),
                        StringUtils.getDouble(GetDeviceHistoryList.get(i).longitude));
                latlngList.add(latLngs);

                //Marker for starting point
                routeStart = new LatLng(StringUtils.getDouble(GetDeviceHistoryList.get(0).latitude),
                        StringUtils.getDouble(GetDeviceHistoryList.get(0).longitude));

                // Start of the current segment
                segmentStart = new LatLng(StringUtils.getDouble(GetDeviceHistoryList.get(i).latitude),
                        StringUtils.getDouble(GetDeviceHistoryList.get(i).longitude));

                // End of the current segment
                segmentEnd = new LatLng(StringUtils.getDouble(GetDeviceHistoryList.get(i + 1).latitude),
                        StringUtils.getDouble(GetDeviceHistoryList.get(i + 1).longitude));

                // Distance values arrive as strings, and a null or non-numeric one throws out of
                // this handler. For example values 3.5 and 1.25 give 4.75, shown as "4.75 Km",
                // while a sum of 4.0 shows as "4 Km" because the pattern's digits are optional.
                float distance = Float.parseFloat(GetDeviceHistoryList.get(i).total_distance);
                accumulatedDistance = accumulatedDistance + distance;

                main_home_foot_acc_status.setText(String.format("%s Km", new DecimalFormat("##.##").format(accumulatedDistance)));

                // Segments are 5 px wide green geodesic lines; playback later draws the same style
                // over them.
                map.addPolyline((new PolylineOptions())
                        .add(
                                segmentStart, segmentEnd)
                        .width(5).color(Color.GREEN)
                        .geodesic(true));
                // Removing the end marker here and re-adding it in moveToPoint keeps one end
                // marker on the map; the start marker, by contrast, is added again on every pass
                // at the same place.
                if (currentLocationMarker != null) {
                    currentLocationMarker.remove();
                }
                mgoogleMap.addMarker(new MarkerOptions().position(routeStart)
                        .title(selectorPosition + "")
                        .icon(getBitmapFromVector(HistoryActivity.this, R.drawable.ic_start_icon, ContextCompat.getColor(HistoryActivity.this, R.color.green))));

                isUserCheck = false;
                // Inside the loop the list always holds at least two entries, so each pass moves
                // the end marker to the segment's end and refits the camera to the points
                // collected so far; after the last pass it sits on the final point.
                if (GetDeviceHistoryList.size() >= 2) {
                    moveToPoint(segmentEnd, latlngList);
                } else {
                    ShowCommonDialog("Can not draw end point path", getString(R.string.ok), "", "Finish", true);
                }
            }
        } else {
            // Each message advances one step: i moves on by one and the segment from the previous
            // point to the new one is drawn and animated. For example with i at 0, this message
            // draws point 0 to point 1 and calls animateMarker with position 1.
            if (isplaycheckbox) {
                System.out.println("Called on Start Timer");

                // Stepping needs latlngList to hold at least two points; only the full draw fills
                // it, and only for a history of three or more, so otherwise play messages draw
                // nothing.
                if (latlngList.size() >= 2) {
                    // With i already at the last index it is pushed to the list size, nothing is
                    // drawn, and every later message returns at once.
                    if (i < GetDeviceHistoryList.size()) {
                        i++;
                        System.out.println("Update value of i" + i);
                        segmentStart = new LatLng(StringUtils.getDouble(GetDeviceHistoryList.get(i - 1).latitude),
                                StringUtils.getDouble(GetDeviceHistoryList.get(i - 1).longitude));
                    } else {
                        return;
                    }

                    if (i < GetDeviceHistoryList.size()) {
                        segmentEnd = new LatLng(StringUtils.getDouble(GetDeviceHistoryList.get(i).latitude),
                                StringUtils.getDouble(GetDeviceHistoryList.get(i).longitude));
                        map.addPolyline((new PolylineOptions())
                                .add(
                                        segmentStart, segmentEnd)
                                .width(5).color(Color.GREEN)
                                .geodesic(true));
                        animateMarker(i, segmentStart, segmentEnd, false);

                    }


                    // The timer is cancelled after every step; the next one is scheduled by the
                    // seek bar listener once animateMarker moves the bar.
                    try {
                        timer.cancel();
                        task.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With play off after the full draw, a message only stops the timer, and only once
                // the seek bar has been touched or moved.
                if (stopTrackingTouch) {
                    System.out.println("Called on stop Timer");
                    try {
                        timer.cancel();
                        System.out.println("Called on Tak Cancelled");
                        task.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Places the single end marker at latLng, replacing the previous one, then fits the camera to
     * the given points.
     */
    private void moveToPoint(LatLng latLng, List<LatLng> latlngList) {
        if (currentLocationMarker != null)
            currentLocationMarker.remove();

        currentLocationMarker = mgoogleMap.addMarker(new MarkerOptions().position(latLng)
                .title(selectorPosition + "")

                .icon(getBitmapFromVector(HistoryActivity.this, R.drawable.ic_end_icon, ContextCompat.getColor(HistoryActivity.this, R.color.orange))));


        zoomRoute(mgoogleMap, latlngList);
    }

    /**
     * Reverse-geocodes the position into the shared popup's address line. The lookup blocks until
     * it returns; an empty result makes get(0) throw, which is caught and leaves the previous
     * address in place.
     */
    public void setInfoWindow(LatLng latLng) {
        if (latLng != null) {
            Double latitude = latLng.latitude;
            Double longitude = latLng.longitude;
            String address = "";


            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses;
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                address = addresses.get(0).getAddressLine(0);
                addressTV.setText(address);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Tests a screen point against the map view's bounds, inclusive at both ends: with a width of
     * 1080, x of 0 or 1080 is on screen while -1 or 1081 is off.
     */
    private boolean isOutScreen(Point xy) {
        View layout = mapFragment.getView();
        return !(xy.x >= 0 && xy.y >= 0) || !(xy.x <= layout.getWidth() && xy.y <= layout.getHeight());
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to the activity with data loaded sends one more redrawLine through
        // startTimer.
        if (GetDeviceHistoryList != null && GetDeviceHistoryList.size() > 0) {
            startTimer(GetDeviceHistoryList);
        }
    }

    /**
     * timer and task are always assigned together, so a non-null timer means task is set as well.
     */
    private void stopTimer() {
        if (timer != null) {

            timer.cancel();
            task.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the timer and clearing mHandler keeps queued steps and slide frames from
        // running while the activity is in the background.
        stopTimer();

        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The client is disconnected while stopped; onStart connects it again.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        stopTimer();

        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Writes the logtime of point c into the popup's time line; an index out of range, or a popup
     * not yet built, is caught and logged.
     */
    private void setView(int c) {
        try {
            popHistoryTime.setText(GetDeviceHistoryList.get(c).logtime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * elapsed holds the latest slide frame's time since its step began; marker is the playback
     * marker, created by the first animateMarker call and moved after that.
     */
    long elapsed;
    Marker marker = null;

    /**
     * Draws one playback step. The first call draws the segment and creates the marker at the
     * start; later calls move it there, geocode the end into the popup and open its info window.
     * It then queues the seek bar move for PlaySpeedGreed milliseconds later and starts a
     * per-frame slide from start to end, updating the footer time, speed and distance from point
     * position.
     */
    public void animateMarker(int position, final LatLng startPosition, final LatLng toPosition, final boolean hideMarker) {

        if (marker == null) {
            mgoogleMap.addPolyline((new PolylineOptions())
                    .add(
                            startPosition, toPosition)
                    .width(5).color(Color.GREEN)
                    .geodesic(true));
            // On the first call the marker appears at the start position and the slide below
            // carries it toward toPosition.
            marker = mgoogleMap.addMarker(new MarkerOptions().position(startPosition)
                    .icon(getBitmapFromVector(HistoryActivity.this, R.drawable.ic_user_map_icon, ContextCompat.getColor(HistoryActivity.this, R.color.bgBottomNavigation))));

        } else {

            marker.setPosition(startPosition);
            if (toPosition != null) {
                String address = "";
                try {
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    List<Address> addresses;
                    addresses = geocoder.getFromLocation(toPosition.latitude, toPosition.longitude, 1);
                    address = addresses.get(0).getAddressLine(0);

                    addressTV.setText(address);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Opens the shared popup, which now carries this step's address.
            marker.showInfoWindow();
        }


        // Move the seek bar to this point once the step duration has passed
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Setting the bar to this index calls the seek bar listener, which sets i and
                // schedules the timer that draws the next step.
                PlaySpeedSeekBar.setProgress(position + 0);
                System.out.println("Update position value is" + position);
                // The last point also unchecks play, so playback stops there.
                if (position == GetDeviceHistoryList.size() - 1) {
                    playCheckBox.setChecked(false);
                }

            }
        }, PlaySpeedGreed);

        System.out.println("Update Speed value is" + PlaySpeedGreed);

        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The slide finishes in a tenth of the step time, since v reaches 1 when t is 0.1:
                // with PlaySpeedGreed at 1500, after 75 ms v is 0.5 and the marker sits halfway,
                // and from 150 ms on it is at the end.
                elapsed = SystemClock.uptimeMillis() - start;
                float t = (float) elapsed / PlaySpeedGreed;
                float v = Math.min(1f, interpolator.getInterpolation(t * 10f));
                // A linear blend of the two ends in plain latitude and longitude, not along the
                // geodesic line the segment is drawn with.
                double lng = v * toPosition.longitude + (1 - v) * startPosition.longitude;
                double lat = v * toPosition.latitude + (1 - v) * startPosition.latitude;
                // The camera is asked to recentre on the step's end on every frame.
                if (mgoogleMap.getProjection().getVisibleRegion() != null) {
                    mgoogleMap.animateCamera(CameraUpdateFactory.newLatLng(toPosition));
                }
                marker.setPosition(new LatLng(lat, lng));
                // logtime must contain a space splitting date from time; without one, separated[1]
                // throws out of this frame.
                String strDateTime = GetDeviceHistoryList.get(position).logtime;
                String[] separated = strDateTime.split(" ");
                String date = separated[0];
                String time = separated[1];
                main_home_foot_communicate_time.setText(date + " ");
                main_home_foot_communicate_time.append(time);
                // Speed and total_distance are shown as the raw strings stored on point position,
                // not as the full draw's running sum.
                main_home_foot_device_speed.setText(GetDeviceHistoryList.get(position).speed + "Km/hr");
                main_home_foot_acc_status.setText(GetDeviceHistoryList.get(position).total_distance + "Km");
                // Re-posts itself with no delay until v reaches 1, then leaves the marker hidden
                // or shown as hideMarker asks; every call in this class passes false.
                if (v < 1.0) {
                    mHandler.postDelayed(this, 0);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });


    }

    /**
     * Renders a drawable resource at its intrinsic size into an ARGB_8888 bitmap and wraps it as a
     * marker icon.
     */
    public static BitmapDescriptor getBitmapFromVector(@NonNull Context context,
                                                       @DrawableRes int vectorDrawableResourceId,
                                                       @ColorInt int colorFilter) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(
                context.getResources(), vectorDrawableResourceId, null);

        // A missing resource falls back to the map's default marker.
        if (vectorDrawable == null) {
            Log.e(TAG, "Requested vector resource was not found");
            return BitmapDescriptorFactory.defaultMarker();
        }
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap so the drawable fills it exactly.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Looks up the date row and Start views, fills in the default range, and wires the switch,
     * both pickers and Start.
     */
    private void initView() {
        ll_datetime = findViewById(R.id.ll_datetime);
        device_start_time = findViewById(R.id.device_start_time);
        lbs_data = findViewById(R.id.lbs_data);
        device_end_time = findViewById(R.id.device_end_time);
        button_Start = findViewById(R.id.button_Start);
        device_segment_startDate = findViewById(R.id.device_segment_startDate);
        device_segment_endDate = findViewById(R.id.device_segment_endDate);
        // The default range runs from 00:00 today to the current minute, written in the dd-MM-yyyy
        // HH:mm form that the picker handlers parse back.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        final Date date = new Date(System.currentTimeMillis());
        device_start_time.setText(sdf.format(date) + " 00:00");
        strstartDate = device_start_time.getText().toString();
        SimpleDateFormat sdfEndDate = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        device_end_time.setText(sdfEndDate.format(date));
        strenddate = device_end_time.getText().toString();

        lbs_data.setVisibility(View.VISIBLE);
        lbs_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lbs_data_ = "yes";
                } else {
                    lbs_data_ = "no";
                }
            }
        });

        device_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opening a picker pauses any playback.
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datePicker_Pop = new DatePicker_PopView(HistoryActivity.this, device_start_time.getText().toString());
                // The picker opens at the bottom of the screen, anchored to TitleText, starting
                // from the label's current text.
                datePicker_Pop.showAtLocation(TitleText, Gravity.BOTTOM, 0, 0);

                datePicker_Pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        // An empty stored DatePickerTime means there is nothing to apply.
                        if (!globalVariablesp.getString("DatePickerTime", "").equals("")) {
                            try {
                                SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                Calendar pickedTime = Calendar.getInstance();
                                Calendar endTime = Calendar.getInstance();
                                try {
                                    // A ParseException is swallowed, leaving that Calendar at the
                                    // time it was created, and the comparison below still runs.
                                    pickedTime.setTime(inFormat.parse(globalVariablesp.getString("DatePickerTime", "")));
                                    endTime.setTime(inFormat.parse(device_end_time.getText().toString()));

                                } catch (ParseException e) {

                                }


                                // A start equal to or before the end is accepted and stored in
                                // both the label and strstartDate; a later one shows the tip
                                // dialog and keeps the old value.
                                if (pickedTime.compareTo(endTime) <= 0) {
                                    device_start_time.setText(globalVariablesp.getString("DatePickerTime", ""));
                                    strstartDate = (globalVariablesp.getString("DatePickerTime", ""));
                                    System.out.println("From date is" + strstartDate);
                                } else {
                                    ShowCommonDialog(getResources().getString(R.string.DevicesHistory_Tips_StartTimeMoreThanEndTime),
                                            getString(R.string.ok), "", "Finish", true);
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
                datePicker_Pop = new DatePicker_PopView(HistoryActivity.this, device_end_time.getText().toString());
                datePicker_Pop.showAtLocation(TitleText, Gravity.BOTTOM, 0, 0);

                datePicker_Pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        if (!globalVariablesp.getString("DatePickerTime", "").equals("")) {
                            try {
                                Date currentTime = new Date(System.currentTimeMillis());
                                SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                Calendar pickedTime = Calendar.getInstance();
                                Calendar startTime = Calendar.getInstance();
                                Calendar todayDate = Calendar.getInstance();
                                try {
                                    pickedTime.setTime(inFormat.parse(globalVariablesp.getString("DatePickerTime", "")));
                                    startTime.setTime(inFormat.parse(device_start_time.getText().toString()));
                                    todayDate.setTime(inFormat.parse(inFormat.format(currentTime)));

                                } catch (ParseException e) {

                                }


                                // Mirror of the start check: an end strictly before the start is
                                // refused, while an equal one is accepted.
                                if (pickedTime.compareTo(startTime) < 0) {
                                    ShowCommonDialog(getResources().getString(R.string.DevicesHistory_Tips_EndTimeLessThanStartTime),
                                            getString(R.string.ok), "", "Finish", true);

                                } else {
                                    device_end_time.setText(globalVariablesp.getString("DatePickerTime", ""));
                                    strenddate = (globalVariablesp.getString("DatePickerTime", ""));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        });
        // Validates the span, resets drawing state, and fetches the history after a short delay.
        button_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int days = CalendarUtils.getDiffBtwDatesInDays(strenddate, strstartDate);
                // days comes from CalendarUtils over the two range strings; a value above 3 shows
                // the dialog below instead of fetching.
                if (days <= 3) {
                    // Date difference must not exceed three days
                    try {
                        if (timer != null && task != null) {
                            timer.cancel();
                            task.cancel();
                        }

                    } catch (Exception e) {

                    }
                    // Both counters go back to 0 so startTimer reads from the first point again.
                    timeCount = 0;
                    pointCount = 0;
                    // Clears every segment and marker from the map, plus the collected route
                    // points and the previous history.
                    mgoogleMap.clear();
                    latlngList.clear();
                    GetDeviceHistoryList.clear();
                    ShowLoader("Please wait...");
                    final Handler handler = new Handler();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Sends the user id from MyAppPreference, deviceId, the range start,
                            // the lbs flag and the range end; the listener below receives the
                            // result.
                            new HistoryFacade().getHistory(MyAppPreference.getString("USER_ID", ""),
                                    "API_SECRET_PLACEHOLDER", deviceId,
                                    strstartDate, lbs_data_,
                                    strenddate,
                                    new IResponseListnerUpdated() {
                                        @Override
                                        public void getResponse(ResponseModel responseModel) {

                                            // Branches are decided by Error_Code and, for 200, by
                                            // the code string: SUCCESS loads the data, ERROR means
                                            // no data, and 422, 404, 500 and anything else each
                                            // get their own dialog; a null responseModel falls to
                                            // Unknown Error.
                                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                                ShowCommonDialog("Internet is not available",
                                                        getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 200
                                                    && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                                // The response list replaces the field outright; a
                                                // null or empty list starts nothing and leaves the
                                                // date row showing.
                                                GetDeviceHistoryList = (ArrayList<GetHistory>) responseModel.data;
                                                if (GetDeviceHistoryList != null && GetDeviceHistoryList.size() > 0) {
                                                    startTimer(GetDeviceHistoryList);
                                                    // For 10 points progress runs 0 to 9, one step per
                                                    // point.
                                                    PlaySpeedSeekBar.setMax(GetDeviceHistoryList.size() - 1);
                                                    System.out.println("Size of the arraylist is" + GetDeviceHistoryList.size());
                                                    // Hides the date row and shows the playback panel.
                                                    ll_datetime.setVisibility(View.GONE);
                                                    deviceHistorybottom_Panel.setVisibility(View.VISIBLE);
                                                }

                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 200
                                                    && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                                ShowCommonDialog("There is no data to display",
                                                        getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 422) {
                                                ShowCommonDialog("Unprocessed Error",
                                                        getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 404) {
                                                ShowCommonDialog("Not Found Error",
                                                        getString(R.string.ok), "", "Finish", true);
                                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "")
                                                    && responseModel.Error_Code == 500) {
                                                ShowCommonDialog("Server Error",
                                                        getString(R.string.ok), "", "Finish", true);
                                            } else {
                                                ShowCommonDialog("Unknown Error",
                                                        getString(R.string.ok), "", "Finish", true);
                                            }


                                        }
                                    }, getApplicationContext());

                        }
                    };
                    // The request starts 400 ms after the tap, on the main thread's handler.
                    handler.postDelayed(runnable,400);


                } else {
                    ShowCommonDialog("Date difference must not be greater than three days",
                            getString(R.string.ok), "", "Finish", true);

                }


            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fits the camera to the bounding box of the points with 200 pixels of padding, moving it at
     * once; a null map or list, or an empty list, leaves the camera alone.
     */
    public void zoomRoute(GoogleMap googleMap, List<LatLng> lstLatLngRoute) {

        if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);

        int routePadding = 200;
        LatLngBounds latLngBounds = boundsBuilder.build();

        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding)
        );
    }
}
