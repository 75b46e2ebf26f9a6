/*
 * Binds each attendance status to a centred text row and forwards a row tap to the shared
 * callback, along with the owning dialog and the tapped position. It holds the list the dialog
 * passed in without copying it, so its item count and rows follow that list.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.MonthlyAttendanceResponce;

import java.util.List;

public class StatusSelectionDialogAdapter extends RecyclerView.Adapter<StatusSelectionDialogAdapter.DialogViewHolder> {
    List<MonthlyAttendanceResponce.AttendanceStatus> attendanceStatusList;
    private StatusSelectionDialog selectionDialog;
    private DialogCallBackClickListener mCallBack;

    public StatusSelectionDialogAdapter(StatusSelectionDialog selectionDialog, List<MonthlyAttendanceResponce.AttendanceStatus> attendanceStatusList, DialogCallBackClickListener mCallBack) {
        this.selectionDialog = selectionDialog;
        this.attendanceStatusList = attendanceStatusList;
        this.mCallBack = mCallBack;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_dialog_list, parent, false);
        return new DialogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, final int position) {
        // The text is centred on every bind, so each row is centred whatever gravity the row
        // layout declares.
        holder.text1.setText(attendanceStatusList.get(position).getTitle());
        holder.text1.setGravity(Gravity.CENTER);
        // The listener sits on the text view rather than the whole row and captures the position
        // at bind time. The callback receives the dialog itself together with the index into
        // attendanceStatusList.
        holder.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onSelect(selectionDialog, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceStatusList.size();
    }

    public class DialogViewHolder extends RecyclerView.ViewHolder {

        TextView text1;

        public DialogViewHolder(View itemView) {
            super(itemView);
            // Each row's only bound view is the tv_dialog_row text from row_dialog_list.
            text1 = itemView.findViewById(R.id.tv_dialog_row);
        }


    }
}
