/*
 * Shows commands by name in a RecyclerView and passes the tapped row's index to a
 * ClickListnerCommand. Each holder finds its two text views and sets its click listener once.
 * onBindViewHolder writes the command name, hides the second view and records the row index. A
 * click hands that index to OnClick, which forwards it when a listener is set.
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
import com.solvaria.tracklit.models.Command;
import com.solvaria.tracklit.utils.interfaces.ClickListnerCommand;

import java.util.ArrayList;

public class CommandListAdapter extends RecyclerView.Adapter {
    private Context context;
    public ArrayList<Command> commandArrayList;
    private int selectPosition = -1;
    public ClickListnerCommand listItemSelectListner;

    public CommandListAdapter(Context context, ClickListnerCommand listItemSelectListner, ArrayList<Command> commandArrayList) {
        this.context = context;
        this.listItemSelectListner = listItemSelectListner;
        this.commandArrayList = commandArrayList;
    }

    /**
     * The argument must not be null, since size() is called on it directly; an empty list is
     * ignored and the old rows stay.
     */
    public void RefreshList(ArrayList<Command> commandArrayList) {
        if (commandArrayList.size() > 0) {
            this.commandArrayList = commandArrayList;
            notifyDataSetChanged();
        }
    }

    void OnClick(int position) {

        Command command = commandArrayList.get(position);


        // With no listener set, a tap goes no further than the list lookup.
        if (listItemSelectListner != null) {

            // The index is passed on, not the Command; commandArrayList is public, so the receiver
            // can look the item up there.
            listItemSelectListner.OnClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_command_list, parent, false);
        return new CommandListAdapter.MachineListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posision) {

        CommandListAdapter.MachineListAdapterHolder holderr = (CommandListAdapter.MachineListAdapterHolder) holder;
        Command command = commandArrayList.get(posision);
        holderr.device_name.setText(command.Name);
        holderr.device_code.setText(command.Name );
        // Hidden on every bind, so each row shows the command name only once even though this view
        // is filled with it too.
        holderr.device_code.setVisibility(View.GONE);
        holderr.posision = posision;


    }

    @Override
    public int getItemCount() {
        if (commandArrayList != null && commandArrayList.size() > 0) {
            return commandArrayList.size();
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
