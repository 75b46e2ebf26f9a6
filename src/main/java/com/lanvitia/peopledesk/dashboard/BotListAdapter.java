/*
 * Shows a bot conversation as rows of three view types, chosen per row by getItemViewType from the
 * shared messageList: user messages, bot messages and a blank typing row. Bot rows decrypt their
 * text with one LanvitiaCipher after turning '~' and '?' back into '=' and '/'. Each bot row then
 * picks one of three layouts inside the same holder: a dropdown question with a nested
 * DropDownAdapter, a downloadable document, or a plain text bubble. User choices and document taps
 * go back to the BotActivity through sendUserId and fileDownload, keyed by the row's position.
 */
package com.lanvitia.peopledesk.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.LanvitiaCipher;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class BotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    private final int INCOMING_MESSAGE = 101;
    private final int OUTGOING_MESSAGE = 102;
    private final int TYPING_MESSAGE = 103;
    /**
     * Rows are read from this list by position both at bind time and later inside click handlers.
     */
    private List<BotResponse.Response> messageList;
    private BotActivity context;
    /**
     * One cipher instance serves every decrypt in this adapter.
     */
    LanvitiaCipher lanvitiaCipher;

    public BotListAdapter(BotActivity context, List<BotResponse.Response> messageList) {
        this.context = context;
        this.messageList = messageList;
        lanvitiaCipher = new LanvitiaCipher();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case INCOMING_MESSAGE:
                View view = inflater.inflate(R.layout.row_receive_message, parent, false);
                holder = new InComingMsgViewHolder(view);
                break;

            case OUTGOING_MESSAGE:
                View view1 = inflater.inflate(R.layout.row_send_message, parent, false);
                holder = new OutGoingMsgViewHolder(view1);
                break;
            case TYPING_MESSAGE:
                View view2 = inflater.inflate(R.layout.row_empty_view, parent, false);
                holder = new EmptyMsgViewHolder(view2);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the row rather than taken from the holder, and each
        // instanceof check guards its cast.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case INCOMING_MESSAGE:
                if (holder instanceof InComingMsgViewHolder) {
                    final InComingMsgViewHolder inComingMsgViewHolder = (InComingMsgViewHolder) holder;
                    // Checks run in order: custom Dropdown, then text "employee_id", then
                    // carousel, and anything else falls to the plain text bubble. Every branch
                    // except employee_id sets the visibility of the bubble, dropdown and document
                    // containers.
                    if (messageList.get(position).getType().equals("custom") && messageList.get(position).getComponent().equals("Dropdown")) {
                        inComingMsgViewHolder.ll_bot_message.setVisibility(View.GONE);
                        inComingMsgViewHolder.ll_drop_down.setVisibility(View.VISIBLE);
                        inComingMsgViewHolder.ll_documents.setVisibility(View.GONE);
                        try {
                            // '~' and '?' are turned back into '=' and '/' before decrypting, e.g.
                            // "Ab~~" becomes "Ab==". A failed decrypt is logged and leaves the
                            // question empty.
                            inComingMsgViewHolder.tv_drop_down_question.setText(lanvitiaCipher.decryptForBot(messageList.get(position).getMessage().replaceAll("~", "=").replaceAll("\\?", "/")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            inComingMsgViewHolder.tv_drop_down_question.setText("");
                        }
                        inComingMsgViewHolder.tv_drop_down_question.requestFocus();

                        // Each bind builds a new layout manager and a new DropDownAdapter for this
                        // row's options.
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                        inComingMsgViewHolder.rv_drop_down_items.setLayoutManager(linearLayoutManager1);
                        DropDownAdapter dropDownAdapter = new DropDownAdapter(context, messageList.get(position).getOptions());
                        inComingMsgViewHolder.rv_drop_down_items.setAdapter(dropDownAdapter);
                        // Scrolls the nested list to its last option, e.g. index 2 when there are
                        // three options.
                        inComingMsgViewHolder.rv_drop_down_items.scrollToPosition(messageList.get(position).getOptions().size() - 1);
                        dropDownAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // Acts only while the row's API calling status is empty; the
                                // decrypted label of the tapped option and this row's position go
                                // to sendUserId, and a failed decrypt sends nothing.
                                if (messageList.get(position).getApiCallingStatus().equals("")) {
                                    try {
                                        context.sendUserId(lanvitiaCipher.decryptForBot(messageList.get(position).getOptions().get(pos).getLabel().replaceAll("~", "=").replaceAll("\\?", "/")), position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    } else if (messageList.get(position).getType().equals("text") && messageList.get(position).getText().equals("employee_id")) {
                        inComingMsgViewHolder.ll_documents.setVisibility(View.GONE);
                        if (messageList.get(position).getApiCallingStatus().equals("")) {
                            try {
                                context.sendUserId("", position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (messageList.get(position).getType().equals("carousel")) {
                        inComingMsgViewHolder.ll_bot_message.setVisibility(View.GONE);
                        inComingMsgViewHolder.ll_drop_down.setVisibility(View.GONE);
                        inComingMsgViewHolder.ll_documents.setVisibility(View.VISIBLE);
                        try {
                            // Takes the first button of the first element and blanks the name if
                            // its decrypt fails; the element title set further down replaces this
                            // whenever that decrypt succeeds.
                            inComingMsgViewHolder.tv_bot_document_name.setText(lanvitiaCipher.decryptForBot(messageList.get(position).getElements().get(0).getButtons().get(0).getTitle()).replaceAll("~", "=").replaceAll("\\?", "/"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            inComingMsgViewHolder.tv_bot_document_name.setText("");
                        }
                        inComingMsgViewHolder.tv_bot_document_name.requestFocus();
                        inComingMsgViewHolder.ll_documents.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the document passes the first button's URL, as stored,
                                // to fileDownload.
                                context.fileDownload(messageList.get(position).getElements().get(0).getButtons().get(0).getUrl());
                            }
                        });
                        try {
                            inComingMsgViewHolder.tv_bot_document_name.setText(lanvitiaCipher.decryptForBot(messageList.get(position).getElements().get(0).getTitle().replaceAll("~", "=").replaceAll("\\?", "/")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        inComingMsgViewHolder.ll_bot_message.setVisibility(View.VISIBLE);
                        inComingMsgViewHolder.ll_drop_down.setVisibility(View.GONE);
                        inComingMsgViewHolder.ll_documents.setVisibility(View.GONE);
                        try {
                            // Plain bubble text comes from getText rather than getMessage, decoded
                            // the same way; a failed decrypt blanks the bubble.
                            inComingMsgViewHolder.tv_bot_message.setText(lanvitiaCipher.decryptForBot(messageList.get(position).getText().replaceAll("~", "=").replaceAll("\\?", "/")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            inComingMsgViewHolder.tv_bot_message.setText("");
                        }
                        // The bot icon is set again on each bind, since holders are reused across
                        // rows.
                        inComingMsgViewHolder.iv_bot_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bot));
                        inComingMsgViewHolder.tv_bot_message.requestFocus();
                    }

                }
                break;
            case OUTGOING_MESSAGE:
                if (holder instanceof OutGoingMsgViewHolder) {
                    OutGoingMsgViewHolder outGoingMsgViewHolder = (OutGoingMsgViewHolder) holder;
                    // User text is shown as stored, without decrypting.
                    outGoingMsgViewHolder.tv_user_message.setText(messageList.get(position).getText());
                    // The avatar comes from the profile picture value stored in preferences under
                    // the employee details key.
                    ImageUtils.loadImage(context, outGoingMsgViewHolder.iv_user_image, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture"), false, false);
                }
                break;
            case TYPING_MESSAGE:
                if (holder instanceof EmptyMsgViewHolder) {
                    final EmptyMsgViewHolder inComingMsgViewHolder = (EmptyMsgViewHolder) holder;
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // isUser "Y" is tested first, so a user row is outgoing even if its type is "typing"; a
        // bot row of type "typing" becomes TYPING_MESSAGE before the empty-isUser test. A
        // non-typing row with any other isUser value gives -1.
        if (messageList.get(position).getIsUser().equals("Y"))
            return OUTGOING_MESSAGE;
        else if (messageList.get(position).getType().equals("typing"))
            return TYPING_MESSAGE;
        else if (messageList.get(position).getIsUser().equals("")) {
            return INCOMING_MESSAGE;
        }
        return -1;
    }

    /**
     * Holder for user rows: the message text and the user's avatar.
     */
    public class OutGoingMsgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_message;
        ImageView iv_user_image;

        public OutGoingMsgViewHolder(View row) {
            super(row);
            tv_user_message = row.findViewById(R.id.tv_user_message);
            iv_user_image = row.findViewById(R.id.iv_user_image);
        }
    }

    /**
     * Holder for bot rows; it keeps all three alternative containers so onBindViewHolder can
     * switch between text, dropdown and document without inflating anything new.
     */
    public class InComingMsgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bot_message, tv_drop_down_question, tv_bot_document_name;
        ImageView iv_bot_image;
        LinearLayout ll_bot_message, ll_drop_down, ll_documents;
        RecyclerView rv_drop_down_items;


        public InComingMsgViewHolder(View row) {
            super(row);
            tv_bot_message = row.findViewById(R.id.tv_bot_message);
            iv_bot_image = row.findViewById(R.id.iv_bot_image);
            ll_bot_message = row.findViewById(R.id.ll_bot_message);
            ll_drop_down = row.findViewById(R.id.ll_drop_down);
            tv_drop_down_question = row.findViewById(R.id.tv_drop_down_question);
            rv_drop_down_items = row.findViewById(R.id.rv_drop_down_items);
            ll_documents = row.findViewById(R.id.ll_documents);
            tv_bot_document_name = row.findViewById(R.id.tv_bot_document_name);
        }
    }

    /**
     * Holder for the typing row; it binds no data.
     */
    public class EmptyMsgViewHolder extends RecyclerView.ViewHolder {

        public EmptyMsgViewHolder(View row) {
            super(row);
        }
    }
}
