/*
 * Reports a successful outlet submission in a dialog. It shows the response's title and
 * description above a list of the response's beat names, and has a select button that hands
 * control back through the callback. The dialog does not dismiss itself on select, so the callback
 * receives the dialog and must close it.
 */
package com.lanvitia.peopledesk.beats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatSubmitOutletResponse;

public class BeatSubmitOutletDialog extends Dialog {

    private TextView tv_select, tv_title, tv_description;
    private RecyclerView rv_beat_list;
    /**
     * The adapter reads this response on every bind and count, so rows reflect getBeatList as it
     * stands when the list is laid out.
     */
    BeatSubmitOutletResponse results;
    private Context context;
    public DialogCallBackClickListener callback;

    public BeatSubmitOutletDialog(Context context, BeatSubmitOutletResponse results, DialogCallBackClickListener callback) {
        // MyDialog_TRANSPARENT is the theme; views are looked up in onCreate, which runs when the
        // dialog is first shown.
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.callback = callback;
        this.results = results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_outlet);
        this.setCancelable(true);
        if (getWindow() != null) {
            // Set after the content so the dialog spans the full width and its height fits the
            // content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setTitle("");
        initViews();

    }

    private void initViews() {
        tv_select = findViewById(R.id.tv_select);
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        rv_beat_list = findViewById(R.id.rv_beat_list);
        tv_title.setText(results.getTitle());
        tv_description.setText(results.getDesc());
        BeatOutletListAdapter adapter = new BeatOutletListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        rv_beat_list.setLayoutManager(layoutManager);
        rv_beat_list.setItemAnimator(new DefaultItemAnimator());
        rv_beat_list.setAdapter(adapter);

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is always 0 because this button is the only click source; list rows
                // take no clicks.
                callback.onSelect(BeatSubmitOutletDialog.this, 0);
            }
        });
    }

    public class BeatOutletListAdapter extends RecyclerView.Adapter<BeatOutletListAdapter.ListViewHolder> {

        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dialog_list, viewGroup, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int i) {
            // Each row shows only the beat name of the entry at the same index in getBeatList.
            holder.text1.setText(results.getBeatList().get(i).getBeatName());
        }

        @Override
        public int getItemCount() {
            return results.getBeatList().size();
        }


        public class ListViewHolder extends RecyclerView.ViewHolder {
            TextView text1;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);
                text1 = itemView.findViewById(R.id.tv_dialog_row);

            }
        }
    }

}
