/*
 * Shows the certificates passed in the "CERTIFICATES" extra and makes the user give a status for
 * each one before the dashboard opens. Every answer starts at "N". Tapping a row opens
 * Certificatedialog, and each choice there posts a reason to the server. The
 * "DONE_RECEIVE_DOCUMENT" choice also opens CertificateTypeDynamicActivity, and when that returns
 * OK the row is marked "Y". Submit is blocked while any mandatory item is still "N"; otherwise it
 * posts the submit flag, and on success it clears the stored certificate value, opens
 * DashboardActivity and finishes.
 */
package com.lanvitia.peopledesk.vedang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.CertificateDialogCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.CertificateListAdapter;
import com.lanvitia.peopledesk.vedang.model.CommonCertificates;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificatesActivity extends LanvitiaBaseActivity {

    /**
     * Dialog callbacks and onActivityResult change these items in place, and each change is
     * followed by notifyDataSetChanged so the rows redraw.
     */
    List<CommonCertificates> mCertificateslist = new ArrayList<>();
    CertificateListAdapter mCertificateListAdapter;
    RecyclerView rv_certificate_list;

    TextView tv_certificatesubmit;

    /**
     * Request code that ties the startActivityForResult call in certificateDialog to the check in
     * onActivityResult.
     */
    private final int INTENT_CERTIFICATE = 562;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_certificates);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Empty override, so the back key does nothing; this screen closes only through finish() after
     * a successful submit.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Handles two endpoints. For a reason submission, a success is silent, and only a false status
     * or an unparsed (null) result shows successNoAlert.
     */
    @Override
    public void onSuccessResponse(String apiname, String response) {
        switch (apiname) {
            case "api/ohs/submit_reason_for_certificates":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        SuccessResult.class);
                if (result != null) {
                    if (!result.getStatus())
                        NativeUtils.successNoAlert(CertificatesActivity.this);
                } else {
                    NativeUtils.successNoAlert(CertificatesActivity.this);
                }
                break;
            // Only a true status here stores "0" under the certificate preference key, opens the
            // dashboard and finishes; any other outcome keeps the user on this screen.
            case "api/ohs/update_certificate_submit_status":
                SuccessResult success = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (success != null) {
                    if (success.getStatus()) {
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskCERTIFICATE", String.valueOf(0));
                        Intent intent = new Intent(CertificatesActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        NativeUtils.successNoAlert(CertificatesActivity.this);
                    }

                } else {
                    NativeUtils.successNoAlert(CertificatesActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiname, String msg_responseerror) {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int code) {
    }

    /**
     * Sends submitted_certificates_flag "1". It passes true in the position where
     * callsubmitforreason passes its showDialog argument.
     */
    private void callLoginCertificate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("submitted_certificates_flag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs/update_certificate_submit_status", jsonObject, true, false);

    }

    @Override
    protected void initViews() {
        // Without the extra, the list stays the empty ArrayList, so no rows show, and submit goes
        // straight to callLoginCertificate because no item can fail the mandatory check.
        if (getIntent().hasExtra("CERTIFICATES")) {
            mCertificateslist = (List<CommonCertificates>) getIntent().getSerializableExtra("CERTIFICATES");
        }

        rv_certificate_list = findViewById(R.id.rv_certificate_list);
        tv_certificatesubmit = findViewById(R.id.tv_certificatesubmit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_certificate_list.setLayoutManager(linearLayoutManager);
        mCertificateListAdapter = new CertificateListAdapter(this, mCertificateslist);
        rv_certificate_list.setAdapter(mCertificateListAdapter);

        //Changing answer value to N as all are not evaluated
        for (CommonCertificates certificateList : mCertificateslist) {
            certificateList.setAnswervalue("N");
        }

        mCertificateListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A "Y" row only refreshes and opens no dialog, so a finished certificate cannot
                // be changed from here. A "V" row refreshes and reopens the dialog, and any other
                // value ("N" or "NA") opens the dialog.
                if (mCertificateslist.get(position).getAnswervalue().equals("Y")) {
                    mCertificateListAdapter.notifyDataSetChanged();
                } else if (mCertificateslist.get(position).getAnswervalue().equals("V")) {
                    mCertificateListAdapter.notifyDataSetChanged();
                    certificateDialog(mCertificateslist.get(position).getCertificate_name(), mCertificateslist.get(position).getCertificates_reasons(), position, mCertificateslist.get(position));
                } else {
                    certificateDialog(mCertificateslist.get(position).getCertificate_name(), mCertificateslist.get(position).getCertificates_reasons(), position, mCertificateslist.get(position));
                }
            }
        });

        tv_certificatesubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first mandatory item still "N". For example, with A mandatory and
                // "NA" and B mandatory and "N", the alert names B. Values "NA" and "V" count as
                // answered here.
                for (int i = 0; i < mCertificateslist.size(); i++) {
                    if (mCertificateslist.get(i).getMandatory_flag() == 1) {
                        if (mCertificateslist.get(i).getAnswervalue().equals("N")) {
                            String certificate_name = mCertificateslist.get(i).getCertificate_name() + " Document not uploaded";
                            commonHepAlert(certificate_name);
                            return;
                        }
                    }
                }
                callLoginCertificate();

            }
        });
    }

    /**
     * position and certificates are captured by the callback: position is forwarded to the next
     * activity, and certificates is the list item that gets updated.
     */
    private void certificateDialog(String certificate_name, List<ListDialogResponse> certificates_reasons, int position, final CommonCertificates certificates) {
        new Certificatedialog(this, certificate_name, certificates_reasons, new CertificateDialogCallback() {
            @Override
            public void onSelect(DialogInterface dialog, String status, int reason_id) {

                // Every branch below posts the chosen reason_id with the certificate id, passing
                // false for showDialog.
                dialog.dismiss();
                switch (status) {
                    case "TEST_NOT_DONE":
                        // Putting the item back to "N" means a mandatory certificate will still
                        // block submit.
                        certificates.setAnswervalue("N");
                        mCertificateListAdapter.notifyDataSetChanged();
                        callsubmitforreason(false, reason_id, certificates.getId());
                        String certificate_name = certificates.getCertificate_name() + "test";
                        commonHepAlert("Cannot access the application without taking the " + certificate_name);
                        break;
                    case "DOCUMENT_NOT_GET":
                        // "V" makes a later tap on this row reopen the dialog, and it satisfies
                        // the mandatory check.
                        certificates.setAnswervalue("V");
                        mCertificateListAdapter.notifyDataSetChanged();
                        callsubmitforreason(false, reason_id, certificates.getId());
                        break;
                    case "NOT_APPLICABLE":
                        certificates.setAnswervalue("NA");
                        mCertificateListAdapter.notifyDataSetChanged();
                        callsubmitforreason(false, reason_id, certificates.getId());
                        break;
                    // The answer is not changed here; it becomes "Y" only when the opened activity
                    // returns RESULT_OK with POSITION.
                    case "DONE_RECEIVE_DOCUMENT":
                        callsubmitforreason(false, reason_id, certificates.getId());
                        Intent intent = new Intent(CertificatesActivity.this, CertificateTypeDynamicActivity.class);
                        intent.putExtra("TITLE", certificates.getCertificate_name());
                        // Sent so the result can say which row to mark, since onActivityResult
                        // reads the same key back.
                        intent.putExtra("POSITION", position);
                        intent.putExtra("CERTIFICATETYPEID", String.valueOf(certificates.getId()));
                        startActivityForResult(intent, INTENT_CERTIFICATE);
                        break;
                    default:
                        callsubmitforreason(false, reason_id, certificates.getId());
                        break;
                }
            }
        }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dereferences the adapter without a null check, so initViews must have created it before
        // onResume runs.
        mCertificateListAdapter.notifyDataSetChanged();
    }

    private void callsubmitforreason(boolean showDialog, int reason_id, int certificate_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason_id", String.valueOf(reason_id));
            jsonObject.put("certificate_type_id", String.valueOf(certificate_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs/submit_reason_for_certificates", jsonObject, showDialog, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_CERTIFICATE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // POSITION is the value sent in certificateDialog. For example, if row 2 was
                    // opened, row 2 turns "Y" and the list refreshes.
                    int mPosition = data.getIntExtra("POSITION", -1);
                    if (mCertificateslist.size() > 0) {
                        mCertificateslist.get(mPosition).setAnswervalue("Y");
                    }
                    if (mCertificateListAdapter != null)
                        mCertificateListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
