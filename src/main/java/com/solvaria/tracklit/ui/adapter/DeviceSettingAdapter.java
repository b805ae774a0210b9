/*
 * Lists devices in a RecyclerView by name and serial number and hands the tapped GetDevices to a
 * ClickListnerDevice. Each holder finds its two text views and attaches its click listener once.
 * onBindViewHolder fills those views and stores the bound index, which a click passes to OnClick
 * to look up the device. RefreshList replaces the list only when given a non-empty one.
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
import com.solvaria.tracklit.models.responsemodels.GetDevices;
import com.solvaria.tracklit.utils.interfaces.ClickListnerDevice;
import com.solvaria.tracklit.utils.interfaces.IResponseListnerUpdated;

import java.util.ArrayList;

public class DeviceSettingAdapter extends RecyclerView.Adapter {
    private Context context;
    private int selectPosition = -1;
    private IResponseListnerUpdated iResponseListner;
    private ArrayList<GetDevices> devicesList;
    public ClickListnerDevice listItemSelectListner;


    public DeviceSettingAdapter(Context context, ClickListnerDevice listItemSelectListner, IResponseListnerUpdated iResponseListner, ArrayList<GetDevices> devicesList) {
        this.context = context;
        this.listItemSelectListner = listItemSelectListner;
        this.iResponseListner = iResponseListner;
        this.devicesList = devicesList;
    }

    public void RefreshList(ArrayList<GetDevices> devicesList) {
        // Null or empty input is ignored, and the current rows remain on screen.
        if (devicesList != null && devicesList.size() > 0) {
            this.devicesList = devicesList;
            notifyDataSetChanged();
        }
    }

    void OnClick(int position) {

        // Looked up at click time from the current list, so a tap after RefreshList yields the
        // device now shown at that index.
        GetDevices listDevice = devicesList.get(position);


        // Without a listener the tap has no effect.
        if (listItemSelectListner != null) {
            listItemSelectListner.OnClick(listDevice);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_device_setting, parent, false);
        return new DeviceSettingAdapter.MachineListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posision) {

        DeviceSettingAdapter.MachineListAdapterHolder holderr = (DeviceSettingAdapter.MachineListAdapterHolder) holder;
        GetDevices device = devicesList.get(posision);


        holderr.device_name.setText(device.DeviceName);
        holderr.device_code.setText(device.SerialNumber);
        // Made visible on every bind so the serial number also shows on reused rows.
        holderr.device_code.setVisibility(View.VISIBLE);

        // This is the index the click listener reads; it stays -1 until the first bind.
        holderr.posision = posision;

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (devicesList != null && devicesList.size() > 0) {
            return devicesList.size();
        } else {
            return 0;
        }

    }

    class MachineListAdapterHolder extends RecyclerView.ViewHolder {
        public int posision = -1;
        public TextView device_name, device_code;

        public MachineListAdapterHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OnClick(posision);
                }
            });

            device_name = (TextView) itemView.findViewById(R.id.device_name);
            device_code = (TextView) itemView.findViewById(R.id.device_code);

        }
    }


}
