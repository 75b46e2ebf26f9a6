/*
 * Binds each team member row of the session attendance list: name, employee id, photo and one
 * coloured circle per session. The adapter keeps the caller's list reference, so it shows whatever
 * the fragment adds or clears once notifyDataSetChanged is called. A tap on the row body or on its
 * session strip is passed by position to the SessionOnClick set through setonClickListener, while
 * a tap on the photo hands the picture to ImageUtils.popupImage.
 */
package com.lanvitia.peopledesk.teamleader.sessionattendance;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class TlSessionAdapter extends RecyclerView.Adapter<TlSessionAdapter.ViewHolder> {
    Activity activity;
    List<TlSessionResponse.Response> list;
    SessionOnClick sessionOnClick;


    /**
     * Optional; until a listener is set, row taps do nothing.
     */
    public void setonClickListener(SessionOnClick listener) {
        this.sessionOnClick = listener;
    }

    public TlSessionAdapter(Activity activity, List<TlSessionResponse.Response> list) {
        this.activity = activity;
        this.list = list;
    }


    @NonNull
    @Override
    public TlSessionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_tl_session, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rebuilds the whole row on each bind, because a ViewHolder is reused for other positions.
     */
    @Override
    public void onBindViewHolder( TlSessionAdapter.ViewHolder holder, int position) {
        holder.tv_user_name.setText(list.get(position).getEmployeeName());
        holder.tv_designation.setText("Emp Id - "+list.get(position).getUserId());
        // An empty picture string shows the bundled placeholder instead of calling the image
        // loader.
        if (!list.get(position).getProfilePicture().equals("")) {
            ImageUtils.loadImage(activity, holder.img_user, list.get(position).getProfilePicture(), false, false);
        } else {
            holder.img_user.setImageResource(R.drawable.profile_dummy);
        }

        // Drops the circles left from the member this holder showed before; without this, circles
        // from several members would pile up in one row.
        holder.ll_session_list.removeAllViews();
        holder.ll_session_list.removeAllViewsInLayout();
        for (int i = 0; i < list.get(position).getSession().size(); i++) {
            // One circle per session, in the order the server sent them.
            View view = LayoutInflater.from(activity).inflate(R.layout.row_session_norizontal_circle, null, false);
            TextView tv_round_session = view.findViewById(R.id.tv_round_session);
            // mutate() gives this circle its own drawable state, so the colour filter set below
            // does not spread to other circles sharing the same background.
            StateListDrawable stateListDrawable = (StateListDrawable) tv_round_session.getBackground().mutate();
            tv_round_session.setText(list.get(position).getSession().get(i).getName());
            // Status 1 paints the circle green, and any other value paints it red.
            if (list.get(position).getSession().get(i).getStatus()==1){
                stateListDrawable.setColorFilter(Color.parseColor("#31a248"), PorterDuff.Mode.SRC_ATOP);
            }else {
                stateListDrawable.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
            }
            holder.ll_session_list.addView(view);
        }

        holder.ll_session_list.requestLayout();
        holder.ll_session_list.invalidate();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Click listeners are set once here and read the position at tap time, so they stay correct
     * after the holder is rebound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user, iv_select;
        TextView tv_user_name, tv_designation;
        LinearLayout ll_parent;
        LinearLayout ll_session_list;

        public ViewHolder(@NonNull View view) {
            super(view);
            img_user = view.findViewById(R.id.img_user);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_designation = view.findViewById(R.id.tv_designation);
            iv_select = view.findViewById(R.id.iv_select);
            ll_session_list = view.findViewById(R.id.ll_session_list);
            ll_parent = view.findViewById(R.id.ll_parent);

            ll_session_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while a row is being removed or right after the data
                    // changed; such taps are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && sessionOnClick != null) {
                        sessionOnClick.onClick(getAdapterPosition());
                    }
                }
            });
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (sessionOnClick != null) {
                            sessionOnClick.onClick(getAdapterPosition());
                        }

                    }
                }
            });


            // A photo tap is handled here and does not reach sessionOnClick.
            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ImageUtils.popupImage(activity, list.get(getAdapterPosition()).getProfilePicture());
                    }
                }
            });
        }
    }

    /**
     * pos is an adapter position, which the fragment uses as an index into its own list.
     */
    public interface SessionOnClick {
        void onClick(int pos);

    }
}
