/*
 * Binds ListDialogResponse items to text rows for both list dialogs, and isMultipleSelect switches
 * its behaviour. In single mode a tap passes the row position to the callback, but only when the
 * owning dialog is a ListDialog. In multiple mode a tap asks a ListDialogMultipleSelect to flip
 * that item's selected flag and redraw; the callback is not used, so it may be null.
 */
package com.lanvitia.peopledesk.checkin;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.DialogViewHolder> {
    private final Dialog dialog;
    private final List<ListDialogResponse> sessionList;
    private final DialogCallBackClickListener mCallBack;
    private final boolean isMultipleSelect;

    public ListDialogAdapter(Dialog dialog, List<ListDialogResponse> sessionList, boolean isMultipleSelect, DialogCallBackClickListener mCallBack) {
        this.dialog = dialog;
        this.sessionList = sessionList;
        this.mCallBack = mCallBack;
        this.isMultipleSelect = isMultipleSelect;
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
        // In multiple mode the right-hand icon mirrors each item's selected flag. Single mode
        // clears it, so a recycled row keeps no stale icon.
        if (isMultipleSelect)
            holder.text1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(dialog.getContext(), sessionList.get(position).isSelected() ? R.drawable.ic_round_select_icon : R.drawable.ic_round_unselect_icon), null);
        else {
            holder.text1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The position captured at bind time is the one reported or toggled when the row is
        // tapped.
        holder.text1.setOnClickListener(view -> {
                    if (isMultipleSelect) {
                        if (dialog instanceof ListDialogMultipleSelect) {
                            ((ListDialogMultipleSelect) dialog).setSelectedList(position);
                        }
                    } else {
                        if (dialog instanceof ListDialog) {
                            mCallBack.onSelect(dialog, position);
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return sessionList.size();
    }

    /**
     * Caches the row's single TextView so that binding does not look it up again.
     */
    public class DialogViewHolder extends RecyclerView.ViewHolder {
        TextView text1;

        public DialogViewHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.tv_dialog_row);
        }
    }
}
