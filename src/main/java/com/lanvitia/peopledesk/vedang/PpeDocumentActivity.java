/*
 * Collects co-worker details and a group photo for one task, then submits them before moving on to
 * a custom survey screen. The user types a co-worker count, which grows or shrinks a list of
 * placeholder "Person N" entries. Tapping an entry that isn't yet marked "Y" opens a detail screen
 * for that entry; its result marks the entry done and stores the returned id. The photo goes from
 * the camera through the cropper and is uploaded to the PPE detection endpoint, whose reply
 * supplies the image URL and detection status used at save time. Saving validates the count, the
 * entries and the photo, posts the ids, and on success opens the survey and closes this screen.
 */
package com.lanvitia.peopledesk.vedang;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.CoworkercertificateAdapter;
import com.lanvitia.peopledesk.vedang.model.CoworkerCertificateListResult;
import com.lanvitia.peopledesk.vedang.model.VedangCheckinDetail;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PpeDocumentActivity extends LanvitiaBaseActivity {
    RelativeLayout rl_content;
    LinearLayout ll_capture_photo,ll_upload_image;
    ImageView iv_close,iv_image;
    TextView tv_label_capture,tv_save;
    EditText et_numbercoworker;
    RecyclerView rv_person_list;
    CoworkercertificateAdapter personListAdapter;
    /**
     * Request code for the per-person detail screen; onActivityResult matches on it to tell that
     * result apart from the image results.
     */
    private int SECOND_RESULT_CODE = 320;
    /**
     * All start empty: task_id and alertMessage come from intent extras, and the other values are
     * filled by a successful PPE detection upload and later sent by savecoworkers.
     */
    String task_id = "",alertMessage = "",taskname="",ppdetectionstatus = "",ppdetectionmessage = "",selfie_image_url = "";
    /**
     * Entries shown in the list, one per co-worker; they are replaced or trimmed by
     * setWorkersCount, and each carries the answer flag and id that validation and saving read.
     */
    List<CoworkerCertificateListResult.Employeecertificate> personList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout id goes to the base class's two-argument onCreate; the views are looked up
        // later in initViews.
        super.onCreate(bundle, R.layout.activity_newppedocument);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("PPE and Doc validation");
        // Both extras are optional, so the fields keep their empty defaults when the caller leaves
        // them out.
        if (getIntent().hasExtra("TASK_ID")) {
            task_id = getIntent().getStringExtra("TASK_ID");
        }
        if (getIntent().hasExtra("ALERT_MESSAGE")) {
            alertMessage = getIntent().getStringExtra("ALERT_MESSAGE");
        }

        et_numbercoworker = (EditText) findViewById(R.id.et_numbercoworker);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_label_capture = findViewById(R.id.tv_label_capture);
        ll_upload_image = (LinearLayout) findViewById(R.id.ll_upload_image);
        ll_capture_photo = findViewById(R.id.ll_capture_photo);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rv_person_list = (RecyclerView) findViewById(R.id.rv_person_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_person_list.setLayoutManager(layoutManager);
        personListAdapter = new CoworkercertificateAdapter(this, personList);
        rv_person_list.setAdapter(personListAdapter);
        // Turns off nested scrolling so the list does not run its own scroll inside the
        // surrounding layout.
        ViewCompat.setNestedScrollingEnabled(rv_person_list, false);

        ll_upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code here must match the check in onRequestPermissionsResult,
                // which opens the camera only when permission is granted.
                checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the preview and shows the upload button again; clearing the URL makes save
                // ask for a new group photo while entries exist.
                ll_upload_image.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
                selfie_image_url = "";
            }
        });

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the uploaded image full size from its server URL, not from the local
                // cropped file.
                ImageUtils.popupImage(PpeDocumentActivity.this, selfie_image_url);
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: the count must be entered,
                // every entry must be answered, then a photo is needed. A count of 0 leaves the
                // list empty, so both later checks are skipped and save goes ahead with only the
                // task id.
                if(et_numbercoworker.getText().toString().equals("")){
                    commonHepAlert("Coworkers count is required");
                }else {
                    if (personList.size() != 0 && !validatePersons()) {
                        commonHepAlert("Kindly fill the co-workers details");
                    } else {
                        if(personList.size()!=0 && selfie_image_url.equals("")){
                            commonHepAlert("Kindly capture the group photo");
                        }else {
                            savecoworkers(task_id, selfie_image_url, ppdetectionstatus, ppdetectionmessage);
                        }
                    }
                }
            }
        });


        et_numbercoworker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is ignored, so clearing the text leaves the current list as it is
                // until a new number is typed.
                String workerCount = s.toString();
                if (!workerCount.equals("")) {
                    setWorkersCount(Integer.parseInt(workerCount));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        personListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    // Only entries not yet marked "Y" open the detail screen; the position goes
                    // along so the result can update the same entry.
                    if (!personList.get(position).getAnswervalue().equals("Y")) {
                        startActivityForResult(new Intent(PpeDocumentActivity.this, CoworkerDetailActivity.class)
                                .putExtra("TITLE", personList.get(position).getCertificate_name())
                                .putExtra("TASK_ID", task_id)
                                .putExtra("POSITION", position), SECOND_RESULT_CODE);
                    }
            }
        });
    }

    /**
     * Resizes the list to count while keeping the existing entries and their answers. For example,
     * from 3 entries a count of 5 appends "Person 4" and "Person 5", and from 5 entries a count of
     * 2 removes the last three. A count of 0 empties the list and hides the photo area.
     */
    private void setWorkersCount(int count) {
        if (personList.size() <= 0) {
            for (int i = 1; i <= count; i++) {
                CoworkerCertificateListResult.Employeecertificate data = new CoworkerCertificateListResult().new Employeecertificate();
                data.setCertificate_name("Person " + i);
                personList.add(data);
            }
        } else if (personList.size() < count) {
            // New names continue from the current size, so numbering stays in sequence after the
            // existing entries.
            for (int i = personList.size(); i < count; i++) {
                CoworkerCertificateListResult.Employeecertificate data = new CoworkerCertificateListResult().new Employeecertificate();
                data.setCertificate_name("Person " + (i + 1));
                personList.add(data);
            }
        } else if (personList.size() > count) {
            // Removes from the end, so the earlier entries and their filled details survive a
            // smaller count.
            for (int i = personList.size(); i > count; i--) {
                personList.remove(i - 1);
            }
        }

        // The red asterisk and the capture area appear only while there are entries, matching
        // save's rule that the photo is needed only then.
        if(personList.size() > 0 ){
            setSuperscriptTextForValidation(true);
        }else {
            setSuperscriptTextForValidation(false);
        }

        if(personListAdapter!=null){
            personListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Replies are routed by endpoint path, so these strings must match the paths passed to
        // callPostUpload and callPostData below.
        switch (url) {
            case "api/ohs_task/checkin_PPE_detection":
                VedangCheckinDetail checkinDetail = (new Gson()).fromJson(NativeUtils.getJsonReader(response), (Type) VedangCheckinDetail.class);
                if (checkinDetail != null) {
                    // A false status or an unparsable reply leaves the upload button in place and
                    // only calls NativeUtils.successNoAlert; the stored URL and detection values
                    // change only on success.
                    if (checkinDetail.getStatus()) {
                        selfie_image_url = checkinDetail.getSelfie_image_url();
                        ppdetectionstatus = checkinDetail.getPpe_detection_status();
                        ppdetectionmessage = checkinDetail.getPpe_detection_message();
                        ll_upload_image.setVisibility(View.GONE);
                        rl_content.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(this, iv_image, selfie_image_url, false, false);
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            // On a successful save the survey screen is started with the task id, and finish
            // removes this screen so back does not return to it.
            case "api/ohs_task/save_all_coworker_details":
                VedangCheckinDetail checkinSaveDetail = (new Gson()).fromJson(NativeUtils.getJsonReader(response), (Type) VedangCheckinDetail.class);
                if (checkinSaveDetail != null) {
                    if (checkinSaveDetail.getStatus()) {
                        Intent k = new Intent(this, BeatCustomSurvey.class);
                        k.putExtra("FROM", "INTENT_FROM_VEDANG_TASKS");
                        k.putExtra("TASK_ID", task_id);
                        k.putExtra("TASK_TITLE", taskname);
                        startActivity(k);
                        finish();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String aToken, String anErrorMessage) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean granted, int requestCode) {
        // The camera opens only when the upload permission request is granted; a refusal does
        // nothing.
        if (requestCode == INTENT_PERMISSION_UPLOAD) {
            if (granted) {
                CropImage.startDirectCamera(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SECOND_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Both extras default to -1; a missing position skips the update, while a
                    // missing id would still be stored as -1 on the entry.
                    int position = data.getIntExtra("POSITION", -1);
                    int co_worker_Id = data.getIntExtra("CO_WORKER_ID", -1);
                    if (position != -1) {
                        // Marking the entry "Y" makes validatePersons accept it and stops later
                        // taps from reopening the detail screen.
                        personList.get(position).setAnswervalue("Y");
                        personList.get(position).setId(co_worker_Id);
                        if(personListAdapter!=null) {
                            personListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                if (imageUri != null) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    // Only content whose MIME type contains "image" goes to the cropper, with no
                    // padding, guidelines shown and multi-touch allowed; anything else shows a
                    // toast.
                    if (mimeType.contains("image"))
                        CropImage.activity(imageUri).setInitialCropWindowPaddingRatio(0).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(PpeDocumentActivity.this);
                    else
                        Toast.makeText(this, getString(R.string.file_not_support), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before the code is checked so that the error branch can show the
            // crop error.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // Turns the cropped file's URI string into a File via java.net.URI; the upload
                // starts only if that file exists on disk.
                File croppedFile = new File(URI.create(result.getUri().toString()));
                if (croppedFile.exists()) {
                    String imagePath = croppedFile.getAbsolutePath();
                    photocheckinresult(task_id, imagePath);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }


    private void photocheckinresult(String task_id, String imagepath) {
        // If a put throws, the exception is printed and the upload still goes out with whatever
        // keys were set by then.
        JSONObject params = new JSONObject();
        try {
            params.put("task_id", String.valueOf(task_id));
            params.put("selfie_image", imagepath);
            params.put("ppe_detection_flag", LanvitiaSessionManager.getInstance().getPpeDetectionFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes the local file path under the field name "selfie_image" alongside the JSON
        // params; the reply is handled in onSuccessResponse under this same path.
        callPostUpload("api/ohs_task/checkin_PPE_detection", "selfie_image", imagepath, params, true);
    }


    private void savecoworkers(String task_id, String url, String status, String message) {
        JSONObject jsonObjet = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObjet.put("task_id", task_id);
            // With no entries only task_id is sent; the group photo URL, detection status and
            // message, and the id list are added only when entries exist.
            if (personList.size() > 0) {
                jsonObjet.put("coworker_group_url", url);
                jsonObjet.put("ppe_detection_group_status", status);
                jsonObjet.put("ppe_detection_group_message", message);
                for (CoworkerCertificateListResult.Employeecertificate employeecertificate : personList){
                    // Ids are added in list order, one per entry, taken from the detail screen
                    // results.
                    jsonArray.put(employeecertificate.getId());
                }
                jsonObjet.put("coworker_ids",jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs_task/save_all_coworker_details", jsonObjet, true, false);
    }

    // True only when every person has an answer value set
    private boolean validatePersons() {
        // An empty list returns true, but the save handler calls this only when the list has
        // entries.
        for (CoworkerCertificateListResult.Employeecertificate person : personList) {
            if (person.getAnswervalue().equals("")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation using the message from the ALERT_MESSAGE extra; only the
        // positive choice leaves through the base back handling, and the negative one just closes
        // the dialog.
        NativeUtils.callNativeAlert(PpeDocumentActivity.this, null, "", alertMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.cancel();
                PpeDocumentActivity.super.onBackPressed();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.cancel();
            }
        });
    }

    private void setSuperscriptTextForValidation(boolean b) {
        // The label is shown in both cases and rebuilt from the string resource each time, so
        // repeated calls never stack asterisks.
        tv_label_capture.setVisibility(View.VISIBLE);
        SpannableStringBuilder text = new SpannableStringBuilder();
        SpannableString main = new SpannableString(getString(R.string.capturegroup));
        text.append(main);
        // When b is true the asterisk is appended as a red superscript to mark the photo as
        // required, and the capture area is shown; otherwise the capture area is hidden and the
        // plain label is kept.
        if (b){
            ll_capture_photo.setVisibility(View.VISIBLE);
            SpannableString sp = new SpannableString("*");
            sp.setSpan(new SuperscriptSpan(), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(sp);
        }else {
            ll_capture_photo.setVisibility(View.GONE);
        }


        tv_label_capture.setText(text, TextView.BufferType.SPANNABLE);
    }
}
