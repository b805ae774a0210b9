/*
 * Lists alarm messages in a RecyclerView, showing each GetAlarmMessages entry's receive date,
 * device name and message text. Each holder finds its three text views and registers a click
 * listener once, when it is created. onBindViewHolder fills those views and stores the row index
 * in the holder, and a click passes that index to OnClick. The adapter reads every row from the
 * constructor's list, or from the latest non-empty list given to RefreshList.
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
import com.solvaria.tracklit.models.responsemodels.GetAlarmMessages;
import com.solvaria.tracklit.utils.interfaces.ClickListnerGeofence;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class AlarmMessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private int selectPosition = -1;
    private IResponseListnerUpdated iResponseListner;
    private ArrayList<GetAlarmMessages> alarmMessageList;
    public ClickListnerGeofence listItemSelectListner;


    public AlarmMessageAdapter(Context context, IResponseListnerUpdated iResponseListner, ArrayList<GetAlarmMessages> alarmMessageList) {
        this.context = context;
        this.iResponseListner = iResponseListner;
        this.alarmMessageList = alarmMessageList;
    }

    /**
     * Null or empty input leaves the current list and rows untouched; a non-empty list replaces
     * the data and redraws all rows.
     */
    public void RefreshList(ArrayList<GetAlarmMessages> alarmMessageList) {
        if (alarmMessageList != null && alarmMessageList.size() > 0) {
            this.alarmMessageList = alarmMessageList;
            notifyDataSetChanged();
        }
    }


    void OnClick(int position) {

        GetAlarmMessages alarmMessage = alarmMessageList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_alarm_message, parent, false);
        return new AlarmMessageAdapter.MachineListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posision) {

        // The cast matches the single holder type that onCreateViewHolder creates.
        AlarmMessageAdapter.MachineListAdapterHolder holderr = (AlarmMessageAdapter.MachineListAdapterHolder) holder;
        GetAlarmMessages alarmMessage = alarmMessageList.get(posision);
        holderr.receiveDate.setText(alarmMessage.ReceiveDate);
        holderr.Personname.setText(alarmMessage.DeviceName);
        holderr.device_alarmmessage.setText(alarmMessage.Msg);
        // Set on every bind so a recycled row shows the message whatever visibility its view held
        // before.
        holderr.device_alarmmessage.setVisibility(View.VISIBLE);
        // The click listener was set up once in the holder's constructor and reads this field, so
        // a tap reports the row currently bound rather than the one first bound.
        holderr.posision = posision;


    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list as well as for an empty one.
        if (alarmMessageList != null && alarmMessageList.size() > 0) {
            return alarmMessageList.size();
        } else {
            return 0;
        }

    }

    class MachineListAdapterHolder extends RecyclerView.ViewHolder {
        public int posision = -1;
        public TextView device_alarmmessage, receiveDate, Personname;

        public MachineListAdapterHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(posision);
                }
            });

            receiveDate = (TextView) itemView.findViewById(R.id.receiveDate);
            Personname = (TextView) itemView.findViewById(R.id.Personname);
            device_alarmmessage = (TextView) itemView.findViewById(R.id.device_alarmmessage);

        }
    }

}
