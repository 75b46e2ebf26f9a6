/*
 * Binds each asset entry of the list dialog to a single text row that shows the asset name. A tap
 * on a row calls the listener's onSelect with the owning MyAssetListDialog and the row's position.
 * The caller decides what the choice means and whether to close the dialog.
 */
package com.lanvitia.peopledesk.mytab.myassets.MyAssetDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;

import java.util.List;

public class MyAssetListDialogAdapter extends RecyclerView.Adapter<MyAssetListDialogAdapter.DialogViewHolder> {
    private MyAssetListDialog listDialog;
    private List<MyAssetListResponse.ReceivedList> receivedLists;
    private DialogCallBackClickListener mCallBack;

    public MyAssetListDialogAdapter(MyAssetListDialog mListDialog, List<MyAssetListResponse.ReceivedList> recList,
                                    DialogCallBackClickListener mListener) {
        this.listDialog = mListDialog;
        this.receivedLists = recList;
        this.mCallBack = mListener;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching them to the parent, because RecyclerView attaches
        // them itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dialog_list, parent, false);
        return new DialogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, final int position) {

        holder.text1.setText(receivedLists.get(position).getAssetName());

        // The listener is set on the text view rather than the whole row, and it captures the
        // position bound here. For example, tapping the third row reports position 2.
        holder.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onSelect(listDialog, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so that list must not be null.
        return receivedLists.size();
    }

    public class DialogViewHolder extends RecyclerView.ViewHolder {
        TextView text1;

        public DialogViewHolder(View view) {
            super(view);
            text1 =  view.findViewById(R.id.tv_dialog_row);
        }
    }
}
