package com.lanvitia.peopledesk.vedang;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task certificate form filled for a co-worker: the same fields, upload and submit as
 * TaskCertificateTypeDynamicActivity, with the co-worker's ids sent along with the certificate.
 */
public class CoworkerTaskCertificateTypeDynamicActivity extends TaskCertificateTypeDynamicActivity {

    int coWorkerId = -1;
    String coWorkerEmpId = "";

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("COWORKER_ID")) {
            coWorkerId = getIntent().getIntExtra("COWORKER_ID", -1);
        }
        if (getIntent().hasExtra("COWORKER_EMP_ID")) {
            coWorkerEmpId = getIntent().getStringExtra("COWORKER_EMP_ID");
        }
        super.initViews();
    }

    @Override
    public void callPostData(String url, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        if (url.equals("api/ohs_task/upload_employee_certificate")) {
            try {
                jsonObject.put("coworker_id", coWorkerId);
                jsonObject.put("coworker_employee_id", coWorkerEmpId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.callPostData(url, jsonObject, isProgress, isOffline);
    }
}
