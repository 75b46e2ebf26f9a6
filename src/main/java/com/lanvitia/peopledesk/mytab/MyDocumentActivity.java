/*
 * Lists the HR documents assigned to the user and, on a tap, routes each entry to a screen or a
 * request that opens the document. The list is loaded from "api/assigned_hr_options" and shared by
 * reference with MyDocumentAdapter, so refilling it and notifying the adapter redraws the rows.
 * Server replies come back through onSuccessResponse, keyed by API name. Direct documents that
 * need a signature take a longer path: SignatureActivity, then upload to "api/claim_attachments",
 * then the document request with the attachment, then WebViewForAUrl. Fields such as apiType,
 * path_name and the two positions carry state between these steps.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.DocumentYearsResponse;
import com.lanvitia.peopledesk.models.youtab.HRDocsResponse;
import com.lanvitia.peopledesk.models.youtab.PayslipMonthResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDocumentActivity extends LanvitiaBaseActivity {

    /**
     * Created in initViews; onSuccessResponse checks it for null before notifying.
     */
    MyDocumentAdapter mDocumentAdapter;
    RecyclerView rv_documents;
    LinearLayout ll_empty;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<HRDocsResponse.HrDoc> mHrDocs = new ArrayList<>();
    /**
     * Formats only the four-digit year of the current date for document requests.
     */
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy", Locale.US);
    Calendar calendar;
    /**
     * Set by documentRedirection, e.g. type "offer_letter" gives apiType "api/offer_letter" and
     * path_name "Hr Docs/" plus the entry's name; onSuccessResponse matches replies against
     * apiType.
     */
    String apiType = "",path_name = "";
    String date_of_join = "",signature_title = "";
    /**
     * Kept from the last "api/get_hr_doc_year" reply; years holds its entries for passing on.
     */
    DocumentYearsResponse documentYearsResponse;
    List<DocumentYearsResponse.Response> years = new ArrayList<>();
    /**
     * selected_position is set on every row tap; selectedPosition only when documentRedirection
     * runs, and is used when the years reply arrives. -1 means no row chosen yet.
     */
    int selected_position = -1,selectedPosition = -1;
    /**
     * Request code that ties the SignatureActivity result back to onActivityResult.
     */
    private int INTENT_SIGNATURE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_documents);
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        // Each branch parses the reply with Gson into the model for that API; a null parse or a
        // false status falls back to NativeUtils.successNoAlert.
        if (apiName.equals("api/assigned_hr_options")) {
            Gson gson = new Gson();
            HRDocsResponse mResponse = gson.fromJson(NativeUtils.getJsonReader(response), HRDocsResponse.class);
            if (mResponse != null) {
                if (mResponse.getStatus()) {
                    mHrDocs.clear();
                    mHrDocs.addAll(mResponse.getHrDocs());
                    date_of_join = mResponse.getDoj();
                    signature_title = mResponse.getSignatureText();
                    if (mDocumentAdapter != null) {
                        mDocumentAdapter.notifyDataSetChanged();
                    }
                    // An empty list shows the empty-state layout instead of the RecyclerView.
                    if (mHrDocs.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_documents.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        rv_documents.setVisibility(View.VISIBLE);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        } else if (apiName.equals(apiType)) {
            Gson gson = new Gson();
            PayslipMonthResponce responce = gson.fromJson(NativeUtils.getJsonReader(response), PayslipMonthResponce.class);
            if (responce != null) {
                if (responce.getStatus()) {
                    Intent intent = new Intent(this, WebViewForAUrl.class);
                    intent.putExtra("URL", responce.getUrl());
                    intent.putExtra("Title", responce.getFilename());
                    // path_name was set together with apiType, so it belongs to the same document
                    // as this reply.
                    intent.putExtra("PATH", path_name);
                    intent.putExtra("DOWNLOAD_FLAG", true);
                    startActivity(intent);
                } else {
                    NativeUtils.successNoAlert(this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        } else if (apiName.equals("api/claim_attachments")) {
            Gson gson = new Gson();
            SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
            if (successResult != null) {
                if (successResult.getStatus()) {
                    // Signature uploaded: request the document again with the uploaded signature
                    if (selected_position >= 0) {
                        if (mHrDocs.size() > 0) {
                            if (selected_position != mHrDocs.size()) {
                                // Clearing the flag means a later tap on this row skips
                                // SignatureActivity and requests the document directly.
                                mHrDocs.get(selected_position).setSignatureFlag(0);
                                // The uploaded attachment value is sent as the "signature" field
                                // of the document request.
                                callOtherDocuments(apiType,successResult.getAttachments());
                            }
                        }
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        } else if (apiName.equals("api/get_hr_doc_year")) {
            Gson gson = new Gson();
            documentYearsResponse = gson.fromJson(NativeUtils.getJsonReader(response), DocumentYearsResponse.class);
            if (documentYearsResponse != null) {
                if (documentYearsResponse.getStatus()) {
                    // An empty reply leaves years holding its earlier contents, yet the month/year
                    // screen still opens.
                    if (documentYearsResponse.getResponse().size() > 0) {
                        years.clear();
                        years.addAll(documentYearsResponse.getResponse());
                    }
                    callMyDocsMonthYearActivity();
                } else {
                    NativeUtils.successNoAlert(this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        }
    }

    @Override
    public void onFailureResponse(String apiName, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Sets the header from the "TITLE" extra when present, wires the list and its click routing,
     * then starts the document load.
     */
    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar(getString(R.string.act_document));
        }
        rv_documents = findViewById(R.id.rv_documents_list);
        ll_empty = findViewById(R.id.ll_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_documents.setLayoutManager(linearLayoutManager);
        mDocumentAdapter = new MyDocumentAdapter(MyDocumentActivity.this, mHrDocs);
        rv_documents.setAdapter(mDocumentAdapter);
        mDocumentAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selected_position = position;
                // Routing uses the entry's type: the listed document types go through
                // documentRedirection, a few types open their own screens, and any other type
                // shows a coming-soon dialog.
                switch (mHrDocs.get(position).getType()) {
                    case "employee_profile":
                    case "passport_copies":
                    case "emirates_id":
                    case "acceptance_letter":
                    case "residence_visa":
                    case "labour_card":
                    case "esic_medical_card":
                    case "insurance_card":
                    case "offer_letter":
                    case "confirmation_letter":
                    case "extension_letter":
                    case "transfer_letter":
                    case "employee_letter1":
                    case "employee_letter2":
                    case "warning_letter":
                    case "hr_related_query":
                    case "esic_card":
                    case "reimbursements":
                    case "reimbursements_new":
                    case "promotions":
                    case "gratuity_form":
                    case "incentives":
                    case "pf_activation":
                    case "get_reimbursement":
                    case "income_tax":
                    case "it_declaration":
                    case "form_11":
                    case "form_16":
                    {
                        documentRedirection(selected_position);
                    }
                    break;
                    case "payslips": {
                        Intent intent = new Intent(MyDocumentActivity.this, PayslipListActivity.class);
                        // The payslip list gets this entry's signature flag and the shared
                        // signature text.
                        intent.putExtra("SIGNATURE_FLAG",mHrDocs.get(position).getSignatureFlag());
                        intent.putExtra("SIGNATURE_TITLE",signature_title);
                        startActivity(intent);
                    }
                    break;
                    case "visiting_card": {
                        Intent intent = new Intent(MyDocumentActivity.this, VisitingCardActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case "id_card": {
                        Intent intent = new Intent(MyDocumentActivity.this, DigitalIDCardActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case "work_documents": {
                        Intent intent = new Intent(MyDocumentActivity.this, WorkDocsActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case "PDF": {
                        Intent intent = new Intent(MyDocumentActivity.this, WebViewForAUrl.class);
                        // For PDF entries the description field holds the address that the web
                        // view loads.
                        intent.putExtra("URL", mHrDocs.get(position).getDescription());
                        intent.putExtra("Title", mHrDocs.get(position).getName());
                        startActivity(intent);
                    }
                    break;
                    // Three spellings of the image type are accepted; the description is the image
                    // source.
                    case "IMAGE":
                    case "image":
                    case "Image": {
                        ImageUtils.popupImage(MyDocumentActivity.this, mHrDocs.get(position).getDescription());
                    }
                    break;
                    default:
                        NativeUtils.comingSoonDialog(MyDocumentActivity.this);
                }
            }
        });

        // Sent after the adapter is attached, so the reply's notifyDataSetChanged reaches a live
        // adapter.
        callPostData("api/assigned_hr_options", new JSONObject(), true, false);
    }

    /**
     * Posts to mType with the current year. An empty from_where omits the "signature" key;
     * from_where must not be null, because equals is called on it.
     */
    private void callOtherDocuments(String mType,String from_where) {
        calendar = Calendar.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("year", sdf_year.format(calendar.getTime()));
            if(!from_where.equals("")){
                object.put("signature", from_where);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData(mType, object, true, false);
    }

    /**
     * Asks which years exist for this document type; the reply opens MyDocsMonthYearActivity
     * through callMyDocsMonthYearActivity.
     */
    private void callYears(String mType) {
        JSONObject object = new JSONObject();
        try {
            object.put("doc_type", mType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_hr_doc_year", object, true, false);
    }

    /**
     * Records apiType, path_name and selectedPosition before branching, so the later replies and
     * result callbacks refer to this entry.
     */
    private void documentRedirection(int selected_position){
        apiType = "api/"+mHrDocs.get(selected_position).getType();
        path_name = "Hr Docs/" + mHrDocs.get(selected_position).getName();
        selectedPosition = selected_position;
        // The option type picks the flow: direct fetch, month/year picker or year list. Any other
        // value does nothing, though apiType and path_name have already been overwritten.
        switch (mHrDocs.get(selected_position).getOptionType()) {
            case "direct": {
                // A flag of 1 requires a drawn signature first; the document request is sent only
                // after the upload succeeds.
                if(mHrDocs.get(selected_position).getSignatureFlag() == 1){
                    Intent intent = new Intent(MyDocumentActivity.this, SignatureActivity.class);
                    intent.putExtra("TITLE",signature_title);
                    startActivityForResult(intent, INTENT_SIGNATURE);
                }else{
                    callOtherDocuments(apiType,"");
                }
            }
            break;
            case "month_year": {
                Intent intent = new Intent(MyDocumentActivity.this, MyDocsMonthYearActivity.class);
                intent.putExtra("DOJ",date_of_join);
                intent.putExtra("FROM","MONTH_YEAR");
                intent.putExtra("NAME",mHrDocs.get(selected_position).getName());
                intent.putExtra("APITYPE", mHrDocs.get(selected_position).getType());
                intent.putExtra("SIGNATURE_FLAG", mHrDocs.get(selected_position).getSignatureFlag());
                intent.putExtra("SIGNATURE_TITLE",signature_title);
                startActivity(intent);
            }
            break;
            case "year": {
                callYears(mHrDocs.get(selected_position).getType());
            }
            break;
        }
    }

    /**
     * Relies on selectedPosition still pointing at the entry that triggered callYears.
     */
    private void callMyDocsMonthYearActivity(){
        Intent intent = new Intent(MyDocumentActivity.this, MyDocsMonthYearActivity.class);
        intent.putExtra("DOJ",date_of_join);
        // The cast selects the Serializable putExtra overload, since years is declared as List.
        intent.putExtra("YEARS",(Serializable) years);
        intent.putExtra("FROM","YEAR_ONLY");
        intent.putExtra("NAME",mHrDocs.get(selectedPosition).getName());
        intent.putExtra("APITYPE", mHrDocs.get(selectedPosition).getType());
        intent.putExtra("SIGNATURE_FLAG", mHrDocs.get(selectedPosition).getSignatureFlag());
        intent.putExtra("SIGNATURE_TITLE",signature_title);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful signature result carrying a path to an existing file leads to an
        // upload; any other result ends the signature flow silently.
        if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String photoPath = data.getStringExtra("URL");
                    if (photoPath != null) {
                        NativeUtils.ErrorLog("Cropping", "" + photoPath);
                        File mFile = new File(photoPath);
                        if (mFile.exists()) {
                            uploadFile(mFile.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    private void uploadFile(String mPath) {
        JSONObject jsonObject = new JSONObject();
        // The file goes under the "attachment" field with an empty JSON body; the reply comes back
        // as "api/claim_attachments".
        callPostUpload("api/claim_attachments","attachment", mPath,jsonObject,true);
    }
}
