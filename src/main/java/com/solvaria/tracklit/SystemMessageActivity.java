/*
 * Shows the signed-in user's system messages in a list the user can pull down to refresh. onCreate
 * adds the inflated layout to the base activity's body and sets up the toolbar. It then calls
 * initViews before loadData, because both fetch paths write to the adapter and the views that
 * initViews finds. loadData and loadRefreshedData each wait 400 ms, then ask DeviceFacade for the
 * list using the stored USER_ID and branch on the response's Error_Code and code. The first load
 * reports failures in dialogs and a refresh reports them in toasts; both replace
 * arrayListSystemMessages and hand it to the same adapter.
 */
package com.solvaria.tracklit;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvaria.tracklit.bussinesslayer.DeviceFacade;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.models.responsemodels.GetSystemMessage;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.ui.adapter.SystemMessageAdapter;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class SystemMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the list from the last successful fetch; each fetch replaces it entirely rather than
     * adding to it.
     */
    private ArrayList<GetSystemMessage> arrayListSystemMessages;
    private RecyclerView rvVertical;
    private SystemMessageAdapter systemMessageAdapter;
    private RelativeLayout llayout,llSystemMessage;
    private String deviceId, deviceName;
    private IResponseListnerUpdated iResponseListner;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Empty-state text, shown together with llSystemMessage when a successful fetch returns no
     * messages.
     */
    private TextView no_record;


   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Inflated with no parent and then attached to llbody from BaseActivity, so the
       // findViewById calls in initViews can find these views through the activity.
       llayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_message_list, null);
        llbody.addView(llayout);
        toolbar_title1.setVisibility(View.GONE);
        toolbar_title2.setText("System Message");
        toolbar_title2.setTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        initViews();
        loadData();
        SetUserDetails();
    }

   private void initViews() {
       mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
       llSystemMessage = (RelativeLayout) findViewById(R.id.llSystemMessage);
       rvVertical = (RecyclerView) findViewById(R.id.ivSystemMessage);

       no_record = (TextView) findViewById(R.id.tvNo_record);
       LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
       rvVertical.setLayoutManager(layoutManager);

        // The adapter is created once here and reused; later fetches pass it their new list
        // through RefreshList instead of building a new adapter.
        systemMessageAdapter = new SystemMessageAdapter(this,iResponseListner,arrayListSystemMessages);
        rvVertical.setAdapter(systemMessageAdapter);

       // Registering the activity sends a pull gesture to onRefresh, which runs loadRefreshedData.
       mSwipeRefreshLayout.setOnRefreshListener(this);
       mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
               android.R.color.holo_green_dark,
               android.R.color.holo_orange_dark,
               android.R.color.holo_blue_dark);
    }


    private void loadData() {
       // The loader appears at once, but the request starts only when the posted Runnable runs 400
       // ms later on the Handler of the calling thread.
       ShowLoader("Please wait..");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // USER_ID falls back to an empty string when no id is stored, and that empty id is
                // still sent.
                new DeviceFacade().SystemMessageList("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID",""), new IResponseListnerUpdated() {
                        @Override
                        public void getResponse(ResponseModel responseModel) {
                            // Branches are tried in order: internet error, 200 with code SUCCESS
                            // in any case, 200 with ERROR, 404, 500, 422, then everything else.
                            // For example, Error_Code 200 with code "PENDING" matches none of the
                            // named cases and shows "Unknown Error". A null responseModel also
                            // ends up in that last branch.
                            if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                ShowCommonDialog("Internet is not available", getString(R.string.ok), "", "Finish", true);
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                // The data field is cast straight to an ArrayList of
                                // GetSystemMessage, so the facade must put that list type in data
                                // for a SUCCESS response.
                                arrayListSystemMessages = (ArrayList<GetSystemMessage>) responseModel.data;

                                // A null data field or an empty list shows the empty-state views.
                                if (arrayListSystemMessages != null) {
                                    systemMessageAdapter.RefreshList(arrayListSystemMessages);
                                    llSystemMessage.setVisibility(arrayListSystemMessages.isEmpty() ? View.VISIBLE : View.GONE);
                                    no_record.setVisibility(arrayListSystemMessages.isEmpty() ? View.VISIBLE : View.GONE);
                                } else {
                                    llSystemMessage.setVisibility(View.VISIBLE);
                                    no_record.setVisibility(View.VISIBLE);
                                }
                                System.out.println("GetAlarmMessages is" + arrayListSystemMessages);
                            } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                // Shows the server's own message text and also reveals the
                                // no-record view, while llSystemMessage keeps whatever visibility
                                // it had before.
                                ShowCommonDialog(responseModel.message, getString(R.string.ok), "", "Finish", true);
                                no_record.setVisibility(View.VISIBLE);
                           } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                                ShowCommonDialog("Not Found Error", getString(R.string.ok), "", "Finish", true);
                           } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                                ShowCommonDialog("Server Error", getString(R.string.ok), "", "Finish", true);
                           } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 422) {
                                ShowCommonDialog(getString(R.string.unprocessed_error), getString(R.string.ok), "", "Finish", true);
                            } else {
                                ShowCommonDialog("Unknown Error", getString(R.string.ok), "", "Finish", true);
                            }
                        }
                    }, getApplicationContext());
            }
        }, 400);
    }


    @Override
    public void onRefresh() {
       // A pull gesture always fetches the full list again through the same facade call as the
       // first load.
       loadRefreshedData();
    }


    /**
     * Public, and it turns the spinner on itself, so a call from anywhere shows the same refresh
     * indicator as a pull gesture.
     */
    public void loadRefreshedData() {
        // The spinner stays on until one of the response branches below turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new DeviceFacade().SystemMessageList("API_KEY_PLACEHOLDER", MyAppPreference.getString("USER_ID",""), new IResponseListnerUpdated() {
                    @Override
                    public void getResponse(ResponseModel responseModel) {
                        if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                            // Refresh failures appear as toasts so the current list stays on
                            // screen, whereas the first load opens a dialog.
                            ShowToast(getString(R.string.inernet_not_available));
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                            // A failed cast or view update is caught and printed; because
                            // setRefreshing(false) sits inside this try, the spinner is left in
                            // its current state in that case.
                            try {
                                arrayListSystemMessages = (ArrayList<GetSystemMessage>) responseModel.data;
                                if (arrayListSystemMessages != null) {
                                    // Same update as the first load: the adapter gets the list,
                                    // then both empty-state views follow whether the list is
                                    // empty.
                                    systemMessageAdapter.RefreshList(arrayListSystemMessages);
                                    llSystemMessage.setVisibility(arrayListSystemMessages.isEmpty() ? View.VISIBLE : View.GONE);
                                    no_record.setVisibility(arrayListSystemMessages.isEmpty() ? View.VISIBLE : View.GONE);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                } else {
                                    llSystemMessage.setVisibility(View.VISIBLE);
                                    no_record.setVisibility(View.VISIBLE);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                            ShowToast(responseModel.message);
                            // As in the first load, only the no-record text is shown here and the
                            // list view's visibility is left unchanged.
                            no_record.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 404) {
                            ShowToast(getString(R.string.not_found_error));
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 500) {
                            ShowToast(getString(R.string.server_error));
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else if (responseModel != null && !TextUtils.isEmpty(responseModel.Error_Code + "") && responseModel.Error_Code == 422) {
                            ShowToast(getString(R.string.unprocessed_error));
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            ShowToast(getString(R.string.unknown_error));
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, getApplicationContext());
            }
        }, 400);
    }

    private void SetUserDetails(){

    }
    @Override
    public void onClick(View view) {

    }
}
