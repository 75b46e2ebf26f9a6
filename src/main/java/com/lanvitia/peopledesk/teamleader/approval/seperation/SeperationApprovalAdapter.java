/*
 * Binds separation requests awaiting approval into `RecyclerView` rows. Each row shows the photo,
 * employee id, requested last working date and full name. Taps are routed three ways: the photo
 * opens an enlarged image, the detail area calls the owning activity's `callDetail`, and the
 * approve and reject buttons call the supplied `ApprovalListener`. Each callback carries the row's
 * datum and the adapter position captured when the row was bound.
 */
package com.lanvitia.peopledesk.teamleader.approval.seperation;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.SeperationListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class SeperationApprovalAdapter extends RecyclerView.Adapter<SeperationApprovalAdapter.SeperationViewHolder> {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");
    private SeperationApprovalListActivity context;
    private ApprovalListener seperationListener;
    /**
     * Held by reference, not copied. `getItemCount` reads its size on every call, so when the
     * caller changes the list it must notify the adapter for rows to match.
     */
    private List<SeperationListResponse.Response.Datum> list;

    public SeperationApprovalAdapter(SeperationApprovalListActivity context, List<SeperationListResponse.Response.Datum> list, ApprovalListener seperationListener) {
        this.context = context;
        this.list = list;
        this.seperationListener = seperationListener;
    }

    @Override
    public SeperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because `RecyclerView` attaches the returned view itself. The
        // parent is still passed so that the row's XML layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_seperationoff_approval, parent, false);
        return new SeperationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SeperationViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Captured as final so the click listeners below act on the item bound at this moment.
        final SeperationListResponse.Response.Datum mApprovalList = list.get(position);
        ImageUtils.loadImage(context, holder.iv_profile_pic, mApprovalList.getProfilePicture(), false, false);
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, mApprovalList.getProfilePicture());
            }
        });

        // `String.valueOf` makes sure `setText` receives text. An int passed directly would be
        // read as a string resource id.
        holder.tv_employee_id.setText(String.valueOf(mApprovalList.getEmpId()));

        holder.tv_required_lwd.setText(mApprovalList.getRequiredLastWorkingDate());
        // Java string concatenation turns a null part into "null". A first name "A" with a null
        // last name shows "A null".
        holder.tv_name.setText(mApprovalList.getFirstName() + " " + mApprovalList.getLastName());


        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position, so the activity must look up the item in the same
                // list order the adapter uses.
                context.callDetail(position);
            }
        });


        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject and approve share one callback and differ only in the boolean: false
                // here, true below.
                seperationListener.approvalListener(mApprovalList, false, position);
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seperationListener.approvalListener(mApprovalList, true, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implemented by the screen that owns the list. It receives the item, whether the user
     * approved (true) or rejected (false), and the row's bind-time position.
     */
    public interface ApprovalListener {
        void approvalListener(SeperationListResponse.Response.Datum data, boolean isApprove, int position);
    }

    public class SeperationViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        RelativeLayout rl_detail;
        LinearLayout ll_action;
        TextView tv_name, tv_employee_id, tv_required_lwd, tv_reject, tv_approve, tv_alert;


        /**
         * Child views are looked up once per holder and reused on every later bind of this row.
         */
        public SeperationViewHolder(View itemView) {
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
}
