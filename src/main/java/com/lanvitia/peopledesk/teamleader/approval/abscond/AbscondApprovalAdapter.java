/*
 * Binds each absconding record in a list to one row of R.layout.row_abscond_off_approval, showing
 * the profile picture, name, employee id and absconding date. Taps go back to the caller. The
 * detail area calls callDetail on the owning AbscondListActivity with the row position. Approve
 * and reject pass the record, an isApprove flag and the position to the ApprovalListener given to
 * the constructor. The adapter keeps the list reference it was given, so getItemCount reads that
 * same list.
 */
package com.lanvitia.peopledesk.teamleader.approval.abscond;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class AbscondApprovalAdapter extends RecyclerView.Adapter<AbscondApprovalAdapter.AbscondViewHolder> {

    /**
     * Typed as the concrete activity rather than a Context, so the detail tap can call callDetail
     * on it directly.
     */
    private AbscondListActivity context;
    private ApprovalListener seperationListener;
    private List<AbscondListResponse.Datum> list;

    public AbscondApprovalAdapter(AbscondListActivity context, List<AbscondListResponse.Datum> list,
                                  ApprovalListener approvalListener) {
        this.context = context;
        this.list = list;
        this.seperationListener = approvalListener;
    }

    @NonNull
    @Override
    public AbscondViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_abscond_off_approval, parent, false);
        return new AbscondViewHolder(view);
    }


    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");

    @Override
    public void onBindViewHolder(AbscondViewHolder holder, int position) {
        // Declared final so the anonymous click listeners below can capture this row's record.
        final AbscondListResponse.Datum mApprovalList = list.get(position);
        // An empty picture string shows the bundled placeholder instead. getProfilePicture must
        // not return null, because equals is called on it.
        if (!mApprovalList.getProfilePicture().equals("")) {
            ImageUtils.loadImage(context, holder.iv_profile_pic,
                    mApprovalList.getProfilePicture(), false, false);
        } else {
            holder.iv_profile_pic.setImageResource(R.drawable.profile_dummy);
        }

        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup gets the raw picture string even when it is empty and the placeholder
                // is showing.
                ImageUtils.popupImage(context,
                        mApprovalList.getProfilePicture());
            }
        });


        // String.valueOf turns the id into text whatever its type; a bare int passed to setText
        // would be read as a string resource id.
        holder.tv_employee_id.setText(String.valueOf(mApprovalList.getEmpId()));
        // The absconding date goes into the view whose id is named for the required last working
        // day.
        holder.tv_required_lwd.setText(mApprovalList.getDateOfAbsconded());

        // Concatenating with "" shows a null name as the text "null" instead of throwing.
        holder.tv_name.setText("" + mApprovalList.getEmployeeName());


        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured during this bind, so it matches the list index only
                // while the row is rebound after the list changes.
                context.callDetail(position);
            }
        });

        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject sends isApprove false; approve below sends true with the same record and
                // position.
                seperationListener.approvalListener(mApprovalList, false, position);
            }
        });

        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seperationListener.approvalListener(mApprovalList, true, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AbscondViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name, tv_employee_id, tv_required_lwd, tv_alert;
        TextView tv_reject, tv_approve;
        LinearLayout ll_action;
        RelativeLayout rl_detail;

        public AbscondViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_employee_id = itemView.findViewById(R.id.tv_employee_id);
            tv_required_lwd = itemView.findViewById(R.id.tv_required_lwd);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            ll_action = itemView.findViewById(R.id.ll_action);
            tv_alert = itemView.findViewById(R.id.tv_alert);
        }
    }

    /**
     * The caller decides what approve or reject does; the adapter only reports which record was
     * tapped and how.
     */
    public interface ApprovalListener {
        void approvalListener(AbscondListResponse.Datum list, boolean isApprove, int position);
    }
}
