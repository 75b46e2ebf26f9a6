/*
 * Shows the certificates a coworker must provide for a task and tracks which ones have been
 * uploaded during this screen's life. initViews reads the task and coworker ids from the launching
 * intent, wires the list and the save button, then posts the task id to the certificate-master
 * endpoint. onSuccessResponse refills the shared list and marks every entry "N". Tapping an entry
 * not yet "Y" records its position and opens the upload screen for a result, and a RESULT_OK reply
 * flips that entry to "Y". Save refuses to finish while any mandatory entry is still "N".
 */
package com.lanvitia.peopledesk.vedang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.CoworkercertificateAdapter;
import com.lanvitia.peopledesk.vedang.model.CoworkerCertificateListResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoworkerCertificateActivity extends LanvitiaBaseActivity {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the upload screen's reply.
     */
    private final int INTENT_GET_DATA = 206;
    CoworkercertificateAdapter mCertificateListAdapter;
    RecyclerView rv_certificate_list;
    TextView tv_save;
    /**
     * Index of the entry whose upload screen is open; -1 means none, and onActivityResult ignores
     * results while it stays negative.
     */
    int selectedPosition = -1;
    String task_id;
    int coWorkerId = -1;
    String coWorkerEmpId= "";

    /**
     * This list instance is handed to the adapter and is refilled in place rather than reassigned;
     * its "Y"/"N" answer values are the upload state read by the click and save handlers.
     */
    List<CoworkerCertificateListResult.Employeecertificate> coworkercertificatelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_coworkercertificate);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Only the certificate list endpoint is handled; any other URL falls through with no
        // effect.
        if(url.equals("api/ohs_task/list_certificate_masters")) {
            Gson gson = new Gson();
            CoworkerCertificateListResult result = gson.fromJson(NativeUtils.getJsonReader(response), CoworkerCertificateListResult.class);
            if (result != null) {
                if (result.getStatus()) {
                    // Clearing before addAll makes a repeated response replace the entries rather
                    // than append duplicates.
                    coworkercertificatelist.clear();
                    coworkercertificatelist.addAll(result.getCoworkerCertificateList());
                    // Every entry starts as "N" whatever the server sent; only a RESULT_OK return
                    // from the upload screen sets "Y".
                    for(CoworkerCertificateListResult.Employeecertificate item :coworkercertificatelist)
                    {
                        item.setAnswervalue("N");
                    }

                    if (mCertificateListAdapter != null) {
                        mCertificateListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A false status and an unparseable or null result both go to the same no-data
                    // handler.
                    NativeUtils.successNoAlert(CoworkerCertificateActivity.this);
                }
            } else {
                NativeUtils.successNoAlert(CoworkerCertificateActivity.this);
            }
        }
    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onLocationResponse() {

    }
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    protected void initViews() {

        setPlainHeaderCustomActionBar("Co Worker Certificate");

        // Each extra is read only if present; missing ones leave task_id null, coWorkerId -1 and
        // coWorkerEmpId empty, and these values are forwarded as they are.
        if (getIntent().hasExtra("TASK_ID")) {
            task_id = getIntent().getStringExtra("TASK_ID");
        }

        if (getIntent().hasExtra("COWORKER_ID")) {
            coWorkerId = getIntent().getIntExtra("COWORKER_ID",-1);
        }

        if (getIntent().hasExtra("COWORKER_EMP_ID")) {
            coWorkerEmpId = getIntent().getStringExtra("COWORKER_EMP_ID");
        }

        rv_certificate_list = (RecyclerView) findViewById(R.id.rv_certificate_list);
        tv_save = (TextView) findViewById(R.id.tv_save);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(CoworkerCertificateActivity.this);
        rv_certificate_list.setLayoutManager(horizontalLayoutManagaer);

        // The adapter is attached before callCertificateList runs, so the response can notify it.
        mCertificateListAdapter = new CoworkercertificateAdapter(CoworkerCertificateActivity.this, coworkercertificatelist);
        rv_certificate_list.setAdapter(mCertificateListAdapter);


        mCertificateListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Entries already marked "Y" ignore taps, so a certificate uploaded in this
                // session is not opened again.
                if(coworkercertificatelist.get(position).getAnswervalue().equals("Y"))
                {

                }
                else {

                    selectedPosition = position;
                    // The chosen entry object is stored in the session manager singleton in
                    // addition to the extras below.
                    LanvitiaSessionManager.getInstance().setCoworkercertificateflag(coworkercertificatelist.get(position));
                    Intent intent = new Intent(CoworkerCertificateActivity.this, CoworkerTaskCertificateTypeDynamicActivity.class);

                    intent.putExtra("TITLE", coworkercertificatelist.get(position).getCertificate_name());
                    intent.putExtra("TASKID", task_id);
                    intent.putExtra("COWORKER_ID", coWorkerId);
                    intent.putExtra("COWORKER_EMP_ID", coWorkerEmpId);
                    intent.putExtra("CERTIFICATETYPEID", String.valueOf(coworkercertificatelist.get(position).getId()));
                    // Started for a result so that onActivityResult can mark selectedPosition as
                    // uploaded.
                    startActivityForResult(intent, INTENT_GET_DATA);
                }
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scans in list order and stops at the first mandatory entry (flag 1) still "N";
                // e.g. if entries 0 and 2 are mandatory and both unanswered, only entry 0's name
                // is shown.
                for(int i =0; i<coworkercertificatelist.size();i++)
                {
                    if(coworkercertificatelist.get(i).getMandatory_in_tasks() ==1){

                        if(coworkercertificatelist.get(i).getAnswervalue().equals("N"))
                        {

                            commonHepAlert(coworkercertificatelist.get(i).getCertificate_name()+ " Document not uploaded");
                            return;
                        }
                    }

                }

                // The launching intent itself is returned as the result data.
                Intent returnIntent = getIntent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }

        });

        callCertificateList();
    }


    /**
     * The request body holds only task_id; a JSONException is printed and the post is still sent.
     */
    private void callCertificateList(){
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("task_id",task_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs_task/list_certificate_masters", loginObject, true, false);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request it is that we're responding to
        if (requestCode == INTENT_GET_DATA) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {

                // Only the most recently tapped entry is flipped, and selectedPosition is not
                // reset afterwards.
                if(selectedPosition >=0){
                    coworkercertificatelist.get(selectedPosition).setAnswervalue("Y");
                    if (mCertificateListAdapter != null) {
                        mCertificateListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The body is empty and does not call super, so the back key does not close this screen; the
     * save button's finish is the exit here.
     */
    @Override
    public void onBackPressed() {

    }
}
