/*
 * Fills RecyclerView rows from a list of GetSystemMessage requests, showing requester, owner,
 * IMEI, phone, message and date, with "N/A" for any missing text. Each row also has Agree and
 * Refuse buttons whose visibility follows the message status. Tapping a button shows a loader on
 * the host activity, waits 400 ms, and then sends status "1" or "2" for that message through
 * DeviceFacade.SystemMessageStatus. On success a hosting SystemMessageActivity reloads its data;
 * other outcomes open a dialog. The constructor's context must be a BaseActivity, because both
 * button handlers cast it, and RefreshList swaps the backing list.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.SystemMessageActivity;
import com.solvaria.tracklit.bussinesslayer.DeviceFacade;
import com.solvaria.tracklit.models.responsemodels.GetSystemMessage;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;
import com.solvaria.tracklit.ui.activity.BaseActivity;
import com.solvaria.tracklit.utils.ErrorCode;
import com.solvaria.tracklit.utils.interfaces.ClickListnerGeofence;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

/**
 * The adapter is declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives a
 * plain ViewHolder and has to cast it to MachineListAdapterHolder.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter {
    /**
     * The adapter holds the caller's list by reference, not a copy. getItemCount treats a null
     * list as zero rows, so null is allowed until RefreshList supplies a real list.
     */
    private ArrayList<GetSystemMessage> systemMessageList;
    private Context context;
    public ClickListnerGeofence listItemSelectListner;
    private IResponseListnerUpdated iResponseListner;
    private int selectPosition = -1;

    /**
     * The context is cast to BaseActivity when a button is tapped, not here. A context of another
     * type is accepted at construction but fails on the first tap.
     */
    public SystemMessageAdapter(Context context, IResponseListnerUpdated iResponseListner, ArrayList<GetSystemMessage> systemMessageList) {
        this.context = context;
        this.iResponseListner = iResponseListner;
        this.systemMessageList = systemMessageList;
    }

    void OnClick(int posision) {
        GetSystemMessage message = systemMessageList.get(posision);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves attaching the row view to RecyclerView, while the
        // parent still supplies the layout params.
        View view = layoutInflater.inflate(R.layout.row_request_list_item_view, parent, false);
        return new MachineListAdapterHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posision) {
        // The cast succeeds because onCreateViewHolder returns nothing but
        // MachineListAdapterHolder.
        MachineListAdapterHolder viewHolder = (MachineListAdapterHolder) holder;
        GetSystemMessage systemMessage = systemMessageList.get(posision);
        // TextUtils.isEmpty already returns true for null, so the test amounts to "empty or null".
        // Every field sets text in both branches, so a recycled row never keeps the previous
        // message's text. For example, an empty phone shows "N/A" rather than the last row's
        // number.
        if (systemMessage.requested_by_name != null && !TextUtils.isEmpty(systemMessage.requested_by_name)){
            viewHolder. ListRequestName_TextView.setText(systemMessage.requested_by_name);

        }else {
            viewHolder.ListRequestName_TextView.setText("N/A");
        }

        if (systemMessage.device_owner_name != null && !TextUtils.isEmpty(systemMessage.device_owner_name)){
            viewHolder. ListOwnerName_TextView.setText(systemMessage.device_owner_name);

        }else {
            viewHolder.ListOwnerName_TextView.setText("N/A");
        }


        if (systemMessage.device_imei != null && !TextUtils.isEmpty(systemMessage.device_imei)){
            viewHolder. ListImei_TextView.setText(systemMessage.device_imei);

        }else{
            viewHolder.ListImei_TextView.setText("N/A");
        }

        if (systemMessage.phone != null && !TextUtils.isEmpty(systemMessage.phone)){
            viewHolder. ListContactNumber_TextView.setText(systemMessage.phone);

        }else{
            viewHolder.ListContactNumber_TextView.setText("N/A");
        }


        if (systemMessage.message != null && !TextUtils.isEmpty(systemMessage.message)){
            viewHolder.  ListMessage_TextView.setText(systemMessage.message);

        }else {
            viewHolder. ListMessage_TextView.setText("N/A");
        }

        if (systemMessage.request_date != null && !TextUtils.isEmpty(systemMessage.request_date)){
            viewHolder.  Requested_date.setText(systemMessage.request_date);

        }else{
            viewHolder.  Requested_date.setText("N/A");
        }

        // "1" leaves just Refuse visible and "2" leaves just Agree visible. Any other status, a
        // pending request, shows both, whatever this recycled holder last had.
        if ("1".equalsIgnoreCase(systemMessage.status)) {
            // The label is set even though the button is hidden straight after, so the text is in
            // place if a later bind shows it again.
            viewHolder. Agree_TextView.setText("Agree");
            viewHolder. Agree_TextView.setVisibility(View.GONE);
            viewHolder.  Refuse_TextView.setVisibility(View.VISIBLE);
            viewHolder.Refuse_TextView.setBackgroundResource(R.drawable.button_selecor_greydeep_greyshallow);

        } else if ("2".equalsIgnoreCase(systemMessage.status)) {
            viewHolder.  Refuse_TextView.setText("Reject");
            viewHolder.  Refuse_TextView.setVisibility(View.GONE);
            viewHolder. Agree_TextView.setVisibility(View.VISIBLE);
            viewHolder. Agree_TextView.setBackgroundResource(R.drawable.button_selecor_green_greyshallow);

        } else {
            viewHolder.Agree_TextView.setVisibility(View.VISIBLE);
            viewHolder.Refuse_TextView.setVisibility(View.VISIBLE);
        }


        // The row click in the holder reads this value to choose which message OnClick looks up.
        viewHolder.posision = posision;

        // setOnClickListener replaces the listener left from any earlier bind, so a recycled
        // holder always acts on the message bound last.
        viewHolder.Agree_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).ShowLoader("Please wait..");
                // The no-argument Handler uses the current thread's Looper. The click arrives on
                // the main thread, so the request is started from the main thread 400 ms after the
                // loader appears.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends status "1" for this row's requester, owner and device.
                        // systemMessage was captured at bind time, so the tap acts on that message
                        // even if the list has changed since.
                        new DeviceFacade().SystemMessageStatus("YOUR_ACCESS_KEY", systemMessage.requested_by,systemMessage.device_owner,systemMessage.device_id, "1", new IResponseListnerUpdated() {
                            @Override
                            public void getResponse(ResponseModel responseModel) {
                                // The response is checked in this order: internet error, 200 with
                                // code SUCCESS (reload), 200 with code ERROR (server message in a
                                // dialog), 404, 500, then 422. A null response, or any other code,
                                // falls through to "Unknown Error". The string "" + Error_Code is
                                // never empty, so the isEmpty test never rules out a branch. For
                                // example, a 200 with code "success" counts as success because
                                // equalsIgnoreCase ignores case.
                                if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                    ((BaseActivity) context).ShowCommonDialog("Internet is not available", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                    // Only a SystemMessageActivity host gets the reload on
                                    // success. Any other BaseActivity host gets no reload and no
                                    // dialog.
                                    if (context instanceof SystemMessageActivity) {

                                        ((SystemMessageActivity) context).loadRefreshedData();

                                    }
                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                    ((BaseActivity) context).ShowCommonDialog(responseModel.message, ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);

                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
                                    ((BaseActivity) context).ShowCommonDialog("Not Found Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
                                    ((BaseActivity) context).ShowCommonDialog("Server Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);

                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 422) {
                                    ((BaseActivity) context).ShowCommonDialog("Not Found Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);

                                } else {
                                    ((BaseActivity) context).ShowCommonDialog("Unknown Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);
                                }
                            }
                        }, ((BaseActivity) context).getApplicationContext());
                    }
                }, 400);

            }
        });

        // Mirrors the Agree handler, with the same loader, delay and response branches, but sends
        // status "2".
        viewHolder.Refuse_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).ShowLoader("Please wait..");
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the same requester, owner and device identifiers as Agree, with
                        // status "2". systemMessage is the message captured when this row was
                        // bound.
                        new DeviceFacade().SystemMessageStatus("YOUR_ACCESS_KEY", systemMessage.requested_by,systemMessage.device_owner,systemMessage.device_id, "2", new IResponseListnerUpdated() {
                            @Override
                            public void getResponse(ResponseModel responseModel) {
                                if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == ErrorCode.INTERNET_ERROR) {
                                    ((BaseActivity) context).ShowCommonDialog("Internet is not available", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "SUCCESS".equalsIgnoreCase(responseModel.code)) {
                                    if (context instanceof SystemMessageActivity) {

                                        ((SystemMessageActivity) context).loadRefreshedData();

                                    }
                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 200 && "ERROR".equalsIgnoreCase(responseModel.code)) {
                                    ((BaseActivity) context).ShowCommonDialog(responseModel.message, ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);

                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 404) {
                                    ((BaseActivity) context).ShowCommonDialog("Not Found Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);
                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 500) {
                                    ((BaseActivity) context).ShowCommonDialog("Server Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);

                                } else if (responseModel != null && !TextUtils.isEmpty("" + responseModel.Error_Code) && responseModel.Error_Code == 422) {
                                    ((BaseActivity) context).ShowCommonDialog("Not Found Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);

                                } else {
                                    ((BaseActivity) context).ShowCommonDialog("Unknown Error", ((BaseActivity) context).getString(R.string.ok), "", "Finish", true);
                                }
                            }
                        }, ((BaseActivity) context).getApplicationContext());
                    }
                }, 400);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one, so RecyclerView never calls size() on
        // null.
        if (systemMessageList != null && systemMessageList.size() > 0) {
            return systemMessageList.size();
        }
        return 0;
    }


    /**
     * The holder is an inner class so that its row click can call the adapter's OnClick directly.
     */
    class MachineListAdapterHolder extends RecyclerView.ViewHolder {


        public TextView ListRequestName_TextView, ListOwnerName_TextView, ListContactNumber_TextView, ListImei_TextView, ListMessage_TextView;
        public ImageView Head_ImageView;
        /**
         * These two buttons are private to the holder, but the enclosing adapter can still use
         * them because the holder is nested inside it.
         */
        private TextView Agree_TextView, Refuse_TextView;
        public TextView Requested_date;

        /**
         * The value is -1 until the first bind, and onBindViewHolder overwrites it on every bind
         * after that.
         */
        public int posision = -1;


        public MachineListAdapterHolder(View itemView) {
            super(itemView);
            // This listener is set once, when the holder is created, and reads posision only when
            // tapped. That way it uses the position of the most recent bind rather than a fixed
            // value.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(posision);
                }
            });
            // The IDs refer to views in row_request_list_item_view, inflated in
            // onCreateViewHolder. Each field keeps the view it finds for the holder's lifetime.
            ListRequestName_TextView = (TextView) itemView.findViewById(R.id.ListRequestName_TextView);
            ListOwnerName_TextView = (TextView) itemView.findViewById(R.id.ListOwnerName_TextView);
            ListImei_TextView = (TextView) itemView.findViewById(R.id.ListImei_TextView);
            ListContactNumber_TextView = (TextView) itemView.findViewById(R.id.ListContactNumber_TextView);
            ListMessage_TextView = (TextView) itemView.findViewById(R.id.ListMessage_TextView);
            Requested_date = (TextView) itemView.findViewById(R.id.Requested_date);
            Agree_TextView = (TextView) itemView.findViewById(R.id.Agree_TextView);
            Refuse_TextView = (TextView) itemView.findViewById(R.id.Refuse_TextView);
        }
    }

    /**
     * A null list is ignored, so the previous rows stay on screen. Otherwise the adapter keeps the
     * given list itself, not a copy, and redraws every row; an empty one clears them.
     */
    public void RefreshList(ArrayList<GetSystemMessage> systemMessageList) {
        // notifyDataSetChanged rebinds every visible row, so each row's status buttons and
        // captured message are refreshed from the new list.
        if (systemMessageList != null){
            this.systemMessageList = systemMessageList;
            notifyDataSetChanged();
        }
    }

}
