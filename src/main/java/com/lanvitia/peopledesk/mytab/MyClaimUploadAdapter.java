/*
 * Backs a RecyclerView of attachment rows built from a list of URL strings. An entry equal to
 * "EMPTY" is drawn as an add slot; any other entry is drawn as a preview with an optional close
 * icon. Tapping a preview opens PDFs in a web view and other files in an image popup. Add and
 * close taps are routed to the hosting activity by checking its concrete class, so the host opens
 * the picker or rebuilds its attachment view. The URL list is shared with the caller and changed
 * in place on removal.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.ccs.BeatAddCcsActivity;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayActivity;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayFlexiAdapter;
import com.lanvitia.peopledesk.beats.qdvpthree.FullCustomQuestionActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.selfsharing.SelfShareDetailPageActivity;
import com.lanvitia.peopledesk.beats.salesmodule.BeatProductAddEditActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatCompetitorStockEditActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatStockProductEditActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatPlanogramActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatVmProductEditActivity;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.ComplaintsQuestionAnswerActivity;
import com.lanvitia.peopledesk.mytab.itdeclaration.SectionQuestionActivity;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetReceiveActivity;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetReturnActivity;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditDetailsActivity;
import com.lanvitia.peopledesk.mytab.qualityaudit.QualityAuditFieldsActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.CertificateTypeDynamicActivity;
import com.lanvitia.peopledesk.vedang.CoworkerTaskCertificateTypeDynamicActivity;
import com.lanvitia.peopledesk.vedang.TaskCertificateTypeDynamicActivity;

import java.util.List;

/**
 * One instance serves one attachment field of a host screen. The constructors differ only in which
 * optional extra value they keep for the host callbacks.
 */
public class MyClaimUploadAdapter extends RecyclerView.Adapter<MyClaimUploadAdapter.UploadViewHolder> {
    /**
     * Attachment type passed to NativeUtils.setAttachmentType before many hosts open their picker.
     * Unless the third constructor supplies one, it stays the four-letter text "null", not a null
     * reference.
     */
    private String typeStringType = "null";
    /**
     * Host activity. Its runtime class decides which branch runs on close and add taps, and a host
     * that matches no branch gets no callback at all.
     */
    private Activity context;
    /**
     * Held by reference rather than copied in init, so removals made here change the caller's
     * list, and that same list object is handed back to the host.
     */
    private List<String> urlList;
    /**
     * Index of the host's attachment field this adapter serves. It never changes here and is
     * echoed back to the host in callbacks, except SelfShareDetailPageActivity, whose callbacks
     * take no index.
     */
    int selectedUploadPosition;
    /**
     * Set only by the second constructor and null otherwise. It is passed through to the product,
     * VM product, competitor stock and stock product edit hosts.
     */
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;

    /**
     * Optional row-level listener installed through SetOnItemClickListener. While it is null, taps
     * on the row itself do nothing.
     */
    OnItemRecycleViewClickListener mItemClickListener;
    /**
     * When true, filled rows show the close icon so the user can remove that attachment; when
     * false, attachments are view-only.
     */
    boolean closeFlag;
    // Provide a suitable constructor (depends on the kind of dataset)

    public MyClaimUploadAdapter(Activity context, List<String> urlList, int selectedUploadPosition, boolean closeFlag) {
        // With this constructor typeStringType keeps its "null" text and beatEndMyDayFlexiAdapter
        // stays null.
        init(context, urlList, selectedUploadPosition, closeFlag);
    }

    public MyClaimUploadAdapter(Activity context, List<String> urlList, int selectedUploadPosition, boolean closeFlag, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        init(context, urlList, selectedUploadPosition, closeFlag);
        // Stored only so it can be forwarded to the four host types whose removeAttachmentView and
        // callIntentPicker accept it.
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
    }

    /**
     * For hosts whose add slot must record an attachment type in NativeUtils before the picker is
     * launched.
     */
    public MyClaimUploadAdapter(Activity context, List<String> urlList, int selectedUploadPosition, boolean closeFlag, String typeStringType) {
        init(context, urlList, selectedUploadPosition, closeFlag);
        this.typeStringType = typeStringType; // Assigning the type string value
    }

    /**
     * Assigns the four fields that every constructor needs, before any optional extra is set.
     */
    private void init(Activity context, List<String> urlList, int selectedUploadPosition, boolean closeFlag) {
        this.context = context;
        this.urlList = urlList;
        this.selectedUploadPosition = selectedUploadPosition;
        this.closeFlag = closeFlag;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public UploadViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_claim_upload, parent, false);
        // The holder looks up all row views once, so each bind only toggles visibility and
        // attaches listeners.
        UploadViewHolder vh = new UploadViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(UploadViewHolder holder, int position) {
        // The literal "EMPTY" is the placeholder marker. equals is called on the element itself,
        // so a null entry would throw a NullPointerException here.
        if (!urlList.get(position).equals("EMPTY")) {
            // Both containers are set on every bind because a recycled holder may still show the
            // placeholder state from an earlier position.
            holder.ll_empty_upload.setVisibility(View.GONE);
            holder.rl_content.setVisibility(View.VISIBLE);
            // The preview is loaded from the same string that the click and remove logic read.
            ImageUtils.loadImage(context, holder.iv_image, urlList.get(position), false, false);
            // Visibility is set in both directions because a recycled holder can carry the icon
            // over from a previous binding.
            if (closeFlag)
                holder.iv_close.setVisibility(View.VISIBLE);
            else
                holder.iv_close.setVisibility(View.GONE);


            // The listener captures the position from bind time and reads the list entry at that
            // index when the image is tapped.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The choice rests on the file extension alone and is case-sensitive.
                    // "report.pdf" goes to the web viewer, while "report.PDF" or "scan.jpg" goes
                    // to the image popup.
                    if (urlList.get(position).endsWith(".pdf")) {
                        // Passes the URL straight to a web view titled "Pdf Viewer" instead of
                        // downloading the file first.
                        NativeUtils.openUrlInWebView(context,urlList.get(position),"Pdf Viewer",true);
                    } else {
                        ImageUtils.popupImage(context, urlList.get(position));
                    }
                }
            });

            // Only the two audit hosts relabel the row title. Other hosts keep the text from the
            // layout.
            if (context instanceof OhsAuditDetailsActivity || context instanceof QualityAuditFieldsActivity) {
                holder.tv_title.setText(context.getString(R.string.act_capture_photos));
            }
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time. notifyDataSetChanged then
                    // redraws every row, because the indices of all later entries shift down by
                    // one.
                    urlList.remove(position);
                    notifyDataSetChanged();
                    // If only the placeholder is left, the list is emptied so the host sees no
                    // entries. For example, ["a.jpg", "EMPTY"] minus index 0 gives ["EMPTY"],
                    // which becomes [].
                    if (urlList.size() == 1 && urlList.get(0).equals("EMPTY")) {
                        urlList.clear();
                    }

                    // Hands the changed list back to the host so it can rebuild its own attachment
                    // view. The first matching instanceof wins, so branch order matters only for a
                    // host that extends more than one of these classes.
                    if (context instanceof ApplyClaimActivity) {
                        ((ApplyClaimActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof SectionQuestionActivity) {
                        ((SectionQuestionActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof SurveysActivity) {
                        ((SurveysActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof CertificateTypeDynamicActivity) {
                        ((CertificateTypeDynamicActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof SelfShareDetailPageActivity) {
                        ((SelfShareDetailPageActivity) context).removeAttachmentView(urlList);
                    } else if (context instanceof MyAssetReceiveActivity) {
                        ((MyAssetReceiveActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof BeatEndMyDayActivity) {
                        ((BeatEndMyDayActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof BeatProductAddEditActivity) {
                        ((BeatProductAddEditActivity) context).removeAttachmentView(selectedUploadPosition, urlList, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof BeatVmProductEditActivity) {
                        ((BeatVmProductEditActivity) context).removeAttachmentView(selectedUploadPosition, urlList, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof MyAssetReturnActivity) {
                        ((MyAssetReturnActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof BeatCustomSurvey) {
                        ((BeatCustomSurvey) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof BeatPlanogramActivity) {
                        ((BeatPlanogramActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof FullCustomQuestionActivity) {
                        ((FullCustomQuestionActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof SeperationActivity) {
                        ((SeperationActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof BeatAddCcsActivity) {
                        ((BeatAddCcsActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof BeatCompetitorStockEditActivity) {
                        ((BeatCompetitorStockEditActivity) context).removeAttachmentView(selectedUploadPosition, urlList, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof BeatStockProductEditActivity) {
                        ((BeatStockProductEditActivity) context).removeAttachmentView(selectedUploadPosition, urlList, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof CoworkerTaskCertificateTypeDynamicActivity) {
                        ((CoworkerTaskCertificateTypeDynamicActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof TaskCertificateTypeDynamicActivity) {
                        ((TaskCertificateTypeDynamicActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof OhsAuditDetailsActivity) {
                        ((OhsAuditDetailsActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof QualityAuditFieldsActivity) {
                        ((QualityAuditFieldsActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    } else if (context instanceof ComplaintsQuestionAnswerActivity) {
                        ((ComplaintsQuestionAnswerActivity) context).removeAttachmentView(selectedUploadPosition, urlList);
                    }
                }
            });
        } else {
            // Placeholder rows show only the add slot, and the preview container with its close
            // icon is hidden.
            holder.ll_empty_upload.setVisibility(View.VISIBLE);
            holder.rl_content.setVisibility(View.GONE);

            // Tapping the add slot asks the host to open its file picker for this field. The click
            // on the add slot is consumed there and does not reach the row listener.
            holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setAttachmentType is a static call on NativeUtils, so what it records
                    // carries no link to this adapter instance. Several branches below call the
                    // picker without setting it.
                    if (context instanceof ApplyClaimActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((ApplyClaimActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof SurveysActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((SurveysActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof SectionQuestionActivity) {
                        ((SectionQuestionActivity) context).callIntentPicker(selectedUploadPosition, "");
                    } else if (context instanceof MyAssetReceiveActivity) {
                        ((MyAssetReceiveActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof BeatEndMyDayActivity) {
                        ((BeatEndMyDayActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof SelfShareDetailPageActivity) {
                        ((SelfShareDetailPageActivity) context).callIntentPicker();
                    } else if (context instanceof BeatProductAddEditActivity) {
                        ((BeatProductAddEditActivity) context).callIntentPicker(selectedUploadPosition, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof BeatVmProductEditActivity) {
                        ((BeatVmProductEditActivity) context).callIntentPicker(selectedUploadPosition, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof MyAssetReturnActivity) {
                        ((MyAssetReturnActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof BeatCustomSurvey) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((BeatCustomSurvey) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof BeatPlanogramActivity) {
                        ((BeatPlanogramActivity) context).callIntentPicker(selectedUploadPosition);
                        NativeUtils.setAttachmentType(typeStringType);
                    } else if (context instanceof SeperationActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((SeperationActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof FullCustomQuestionActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((FullCustomQuestionActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof BeatCompetitorStockEditActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((BeatCompetitorStockEditActivity) context).callIntentPicker(selectedUploadPosition, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof BeatStockProductEditActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((BeatStockProductEditActivity) context).callIntentPicker(selectedUploadPosition, beatEndMyDayFlexiAdapter);
                    } else if (context instanceof CertificateTypeDynamicActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((CertificateTypeDynamicActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof TaskCertificateTypeDynamicActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((TaskCertificateTypeDynamicActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof CoworkerTaskCertificateTypeDynamicActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((CoworkerTaskCertificateTypeDynamicActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof OhsAuditDetailsActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((OhsAuditDetailsActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof QualityAuditFieldsActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((QualityAuditFieldsActivity) context).callIntentPicker(selectedUploadPosition);
                    } else if (context instanceof ComplaintsQuestionAnswerActivity) {
                        NativeUtils.setAttachmentType(typeStringType);
                        ((ComplaintsQuestionAnswerActivity) context).callIntentPicker(selectedUploadPosition);
                    }
                }
            });
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Placeholders are counted too, so each "EMPTY" entry takes up a row.
        return urlList.size();
    }

    /**
     * Holds one row's views and forwards taps on the row itself to mItemClickListener.
     */
    public class UploadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_empty_upload;
        RelativeLayout rl_content;
        ImageView iv_image, iv_close;
        TextView tv_title;

        public UploadViewHolder(View v) {
            super(v);
            // The add slot and the content container are alternatives, and onBindViewHolder makes
            // exactly one of them visible.
            ll_empty_upload = v.findViewById(R.id.ll_empty_upload);
            rl_content = v.findViewById(R.id.rl_content);
            iv_image = v.findViewById(R.id.iv_image);
            iv_close = v.findViewById(R.id.iv_close);
            // The title view is only written for the audit hosts. Otherwise it keeps the text from
            // the layout.
            tv_title = v.findViewById(R.id.tv_title);
            // Whole-row click. Child views with their own listeners (image, close icon, add slot)
            // take their taps first.
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's field at tap time, so a listener set after the rows were created
            // still receives the clicks.
            if (mItemClickListener != null) {
                // getAdapterPosition gives the current index, which can be
                // RecyclerView.NO_POSITION (-1) while a layout is pending. The listener receives
                // that value unchanged.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

  /**
   * Replaces any earlier listener, and passing null stops row callbacks.
   */
  public  void SetOnItemClickListener(OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }
}
