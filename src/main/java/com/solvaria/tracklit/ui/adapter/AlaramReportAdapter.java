/*
 * Lists alarm report rows in a RecyclerView, filling each row's date, message and message type
 * from one GetAlaramReport. Each holder's constructor looks up the three text views and attaches a
 * click listener once. onBindViewHolder then fills those views and records the bound index in the
 * holder, and a click hands that index to OnClick. The adapter reads the caller's list reference
 * as its data, and RefreshList swaps in a new one.
 */
package com.solvaria.tracklit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.models.responsemodels.GetAlaramReport;
import com.solvaria.tracklit.utils.interfaces.ClickListnerGeofence;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class AlaramReportAdapter extends RecyclerView.Adapter {
    private Context context;
    private int selectPosition = -1;
    private IResponseListnerUpdated iResponseListner;
    private ArrayList<GetAlaramReport> alarmMessageList;
    float xOffset = 0;
    public ClickListnerGeofence listItemSelectListner;

    public AlaramReportAdapter(Context context, IResponseListnerUpdated iResponseListner, ArrayList<GetAlaramReport> alarmMessageList) {
        this.context = context;
        this.iResponseListner = iResponseListner;
        this.alarmMessageList = alarmMessageList;
    }

    /**
     * A null or empty argument is ignored, so the rows already shown stay; only a non-empty list
     * replaces the data and triggers a full redraw.
     */
    public void RefreshList(ArrayList<GetAlaramReport> alarmMessageList) {
        if (alarmMessageList != null && alarmMessageList.size() > 0) {
            this.alarmMessageList = alarmMessageList;
            notifyDataSetChanged();
        }
    }


    void OnClick(int position) {

        GetAlaramReport alarmMessage = alarmMessageList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_device_alaram_report, parent, false);
        return new AlaramReportAdapter.MachineListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posision) {

        // The cast holds because onCreateViewHolder only ever returns this holder type.
        AlaramReportAdapter.MachineListAdapterHolder holderr = (AlaramReportAdapter.MachineListAdapterHolder) holder;

        GetAlaramReport alarmReport = alarmMessageList.get(posision);


        holderr.date.setText(alarmReport.ReceiveDate);
        holderr.address.setText(alarmReport.Msg);
        holderr.titel.setText( alarmReport.MessageType);

        // The click listener is attached once per holder, so it reads this field to learn which
        // row the holder shows now; a recycled holder is rebound here with its new index.
        holderr.posision = posision;


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, the same as an empty one.
        if (alarmMessageList != null && alarmMessageList.size() > 0) {
            return alarmMessageList.size();
        } else {
            return 0;
        }

    }

    class MachineListAdapterHolder extends RecyclerView.ViewHolder {
        /**
         * Stays -1 until the holder is first bound.
         */
        public int posision = -1;

        public TextView date;
        public TextView address,titel;


        public MachineListAdapterHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(posision);
                }
            });


            date = (TextView) itemView.findViewById(R.id.datee);
            address = (TextView) itemView.findViewById(R.id.address);
            titel = (TextView) itemView.findViewById(R.id.titel);

        }
    }

}
