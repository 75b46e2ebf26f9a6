/*
 * Renders IT declaration sections as rows and changes row behaviour by the class of the Context it
 * was given. On ITDeclarationHomeActivity rows show an arrow; on ITDeclarationSubmitActivity rows
 * show a subtotal and taps are ignored; on every other context taps go to the listener from the
 * three-argument constructor. The list is kept by reference, so callers update it in place and
 * then call notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.itdeclaration.ITDeclarationResponse;

import java.util.List;

public class ItDeclarationAdapter extends RecyclerView.Adapter<ItDeclarationAdapter.ITdeclarationViewHolder> {
    List<ITDeclarationResponse.SectionList> sectionLists;
    Context context;
    ITDeclarationClickListener itDeclarationClickListener;

    /**
     * This form leaves the listener null, which fits the submit screen, where taps are never
     * forwarded.
     */
    public ItDeclarationAdapter(List<ITDeclarationResponse.SectionList> sectionLists, Context context) {
        this.sectionLists = sectionLists;
        this.context = context;
    }

    /**
     * The context arrives as Object and is cast, so a non-Context argument fails here with a
     * ClassCastException.
     */
    public ItDeclarationAdapter(List<ITDeclarationResponse.SectionList> sectionLists, Object context, ITDeclarationClickListener itDeclarationClickListener) {
        this.sectionLists = sectionLists;
        this.context = (Context) context;
        this.itDeclarationClickListener = itDeclarationClickListener;
    }

    @NonNull
    @Override
    public ITdeclarationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_it_declaration, parent, false);
        return new ITdeclarationViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ITdeclarationViewHolder holder, int position) {
        // Reads the row by adapter position, while the click listener below reports the position
        // given at bind time.
        ITDeclarationResponse.SectionList data = sectionLists.get(holder.getAdapterPosition());
        holder.tv_header.setText(data.getSectionName());
        // The divider is hidden in both branches; only the arrow depends on the screen.
        if (context instanceof ITDeclarationHomeActivity) {
            holder.v_divider.setVisibility(View.GONE);
            holder.iv_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.iv_arrow.setVisibility(View.GONE);
            holder.v_divider.setVisibility(View.GONE);
        }
        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(context instanceof ITDeclarationSubmitActivity)) {
                    itDeclarationClickListener.onClick(data, position);
                }
            }
        });
        if (context instanceof ITDeclarationSubmitActivity) {
            // The subtotal shows only when it is neither "0" nor empty, so "2500" shows "INR 2500"
            // and "0" hides the view; on other screens the view keeps its inflated state.
            if (!data.getSubTotal().equals("0") && !data.getSubTotal().equals("")) {
                holder.tv_cost_text.setVisibility(View.VISIBLE);
                holder.tv_cost_text.setText("INR " + data.getSubTotal());
            } else {
                holder.tv_cost_text.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return sectionLists.size();
    }

    public class ITdeclarationViewHolder extends RecyclerView.ViewHolder {
        TextView tv_header;
        RelativeLayout rl_click;
        TextView tv_cost_text;
        ImageView iv_arrow;
        View v_divider;

        public ITdeclarationViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
            rl_click = itemView.findViewById(R.id.rl_click);
            tv_cost_text = itemView.findViewById(R.id.tv_cost_text);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            v_divider = itemView.findViewById(R.id.v_divider);
        }
    }

    /**
     * Row-tap callback for screens other than the submit screen, given the tapped section and its
     * bind-time position.
     */
    public interface ITDeclarationClickListener {
        void onClick(ITDeclarationResponse.SectionList data, int position);
    }
}
