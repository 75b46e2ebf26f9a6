/*
 * Renders the same BotResponse rows as a single-layout list in which every holder has a user
 * container and a bot container. Each bind clears the relevant container and inflates a fresh send
 * or receive row into it. The isUser value "Y" selects the user side, and any other value shows
 * the bot side with the bot icon. Text is shown as stored on both sides, with no decrypt step.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class ChatBotAdapter extends RecyclerView.Adapter<ChatBotAdapter.AnnouncementsViewHolder> {



    /**
     * Rows are read from this list by index on every bind.
     */
    private List<BotResponse.Response> chatListResponses;
    private BotActivity context;

    public ChatBotAdapter(BotActivity context, List<BotResponse.Response> chatListResponses) {
        this.context = context;
        this.chatListResponses = chatListResponses;
    }

    @Override
    public AnnouncementsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_chat_list, viewGroup, false);
        return new AnnouncementsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnnouncementsViewHolder dataViewHolder, int i) {
        BotResponse.Response dataResponse = chatListResponses.get(i);
        // Logs each row's text at bind time through NativeUtils.ErrorLog.
        NativeUtils.ErrorLog("Output------------->", dataResponse.getText());
        // Typing rows build no bubble; both containers are cleared and hidden so a recycled holder
        // shows no earlier message.
        if (!dataResponse.getType().equals("typing")) {
            if (dataResponse.getIsUser().equals("Y")) {
                dataViewHolder.ll_user_message.setVisibility(View.VISIBLE);
                dataViewHolder.ll_bot_message.setVisibility(View.GONE);
                // Removing the old children first keeps a recycled holder from stacking a second
                // bubble under the first.
                dataViewHolder.ll_user_message.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The bubble is inflated with no parent, so layout attributes on the row's root
                // are not applied from its XML, and addView gives it the container's default
                // layout params.
                View view = inflater.inflate(R.layout.row_send_message, null);
                TextView tv_user_message = view.findViewById(R.id.tv_user_message);
                ImageView iv_user_image = view.findViewById(R.id.iv_user_image);
                tv_user_message.setText(chatListResponses.get(i).getText());
                // For user rows, the avatar is read from the stored profile picture value on every
                // bind.
                ImageUtils.loadImage(context, iv_user_image, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture"), false, false);
                dataViewHolder.ll_user_message.addView(view);
            } else {
                dataViewHolder.ll_user_message.setVisibility(View.GONE);
                dataViewHolder.ll_bot_message.setVisibility(View.VISIBLE);
                dataViewHolder.ll_bot_message.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.row_receive_message, null);
                TextView tv_user_message = view.findViewById(R.id.tv_bot_message);
                ImageView iv_user_image = view.findViewById(R.id.iv_bot_image);
                // The bot bubble's text view and icon view are filled in the same way, using the
                // bot icon drawable.
                tv_user_message.setText(chatListResponses.get(i).getText());
                iv_user_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bot));
                dataViewHolder.ll_bot_message.addView(view);
            }
        } else {
            dataViewHolder.ll_user_message.removeAllViews();
            dataViewHolder.ll_bot_message.removeAllViews();
            dataViewHolder.ll_user_message.setVisibility(View.GONE);
            dataViewHolder.ll_bot_message.setVisibility(View.GONE);
        }
    }





    @Override
    public int getItemCount() {
        return chatListResponses.size();
    }

    /**
     * Holder that finds the two side containers once; everything inside them is rebuilt on each
     * bind.
     */
    class AnnouncementsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_user_message, ll_bot_message;

        AnnouncementsViewHolder(View view) {
            super(view);
            ll_user_message = view.findViewById(R.id.ll_user_message);
            ll_bot_message = view.findViewById(R.id.ll_bot_message);

        }
    }

}
