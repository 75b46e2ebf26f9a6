package com.lanvitia.peopledesk.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;

import java.util.List;

/**
 * Rows of SubModuleDialog: one sub-module name a row; a tap hands the dialog and the position to
 * the callback.
 */
public class SubModuleDialogAdapter extends RecyclerView.Adapter<SubModuleDialogAdapter.DialogViewHolder> {
    private final SubModuleDialog dialog;
    private final List<BeatRewampListResponse.SubModule> sessionList;
    private final DialogCallBackClickListener mCallBack;

    public SubModuleDialogAdapter(SubModuleDialog dialog, List<BeatRewampListResponse.SubModule> sessionList, DialogCallBackClickListener mCallBack) {
        this.dialog = dialog;
        this.sessionList = sessionList;
        this.mCallBack = mCallBack;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_dialog_list, parent, false);
        return new DialogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        holder.text1.setText(sessionList.get(position).getName());
        holder.text1.setOnClickListener(view -> {
            if (mCallBack != null) {
                mCallBack.onSelect(dialog, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sessionList.size();
    }

    public class DialogViewHolder extends RecyclerView.ViewHolder {
        TextView text1;

        public DialogViewHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.tv_dialog_row);
        }
    }
}
