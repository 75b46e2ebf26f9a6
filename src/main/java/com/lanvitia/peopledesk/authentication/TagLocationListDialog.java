package com.lanvitia.peopledesk.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.authentication.GetProfileResult;

import java.util.List;

/**
 * Lists the base locations by place name. Tapping a row reports its position in the given list to
 * the callback; the caller dismisses the dialog.
 */
public class TagLocationListDialog extends Dialog {
    private Context context;
    private List<GetProfileResult.BaseLocation> baseLocationList;
    private DialogCallBackClickListener mCallBack;
    RecyclerView rv_tag_location;
    TextView tv_no_data;

    public TagLocationListDialog(Context context, List<GetProfileResult.BaseLocation> baseLocationList, DialogCallBackClickListener mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.baseLocationList = baseLocationList;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tag_location_list);
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle("");
        rv_tag_location = findViewById(R.id.rv_tag_location);
        tv_no_data = findViewById(R.id.tv_no_data);
        rv_tag_location.setLayoutManager(new LinearLayoutManager(context));
        rv_tag_location.setAdapter(new TagLocationAdapter());
        // An empty list shows the no-data text instead of the rows.
        if (baseLocationList.size() > 0) {
            rv_tag_location.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            rv_tag_location.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    private class TagLocationAdapter extends RecyclerView.Adapter<TagLocationAdapter.TagLocationViewHolder> {

        @Override
        public TagLocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_tag_location, viewGroup, false);
            return new TagLocationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TagLocationViewHolder holder, int position) {
            holder.tv_place_name.setText(baseLocationList.get(position).getPlaceName());
        }

        @Override
        public int getItemCount() {
            return baseLocationList.size();
        }

        class TagLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_place_name;

            TagLocationViewHolder(View itemView) {
                super(itemView);
                tv_place_name = itemView.findViewById(R.id.tv_place_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mCallBack != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mCallBack.onSelect(TagLocationListDialog.this, getAdapterPosition());
                }
            }
        }
    }
}
