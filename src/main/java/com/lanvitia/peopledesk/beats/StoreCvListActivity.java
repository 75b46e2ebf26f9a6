/*
 * Shows the CV entries of one store as a list. initViews binds a RecyclerView to the shared
 * cvLists list and posts the outlet id from the OUTLET_ID extra to api/store_cv_list.
 * onSuccessResponse parses the reply with Gson, appends the entries to that same list, and
 * refreshes the adapter and the empty-state view.
 */
package com.lanvitia.peopledesk.beats;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.StoreCvListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCvListActivity extends LanvitiaBaseActivity {

    RecyclerView rv_store_cv_list;
    LinearLayout ll_empty;
    StoreCvAdapter storeCvAdapter;
    StoreCvListResponse result;
    /**
     * Shared by reference with storeCvAdapter, so adding to this list and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    List<StoreCvListResponse.CvList> cvLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_store_cv_list);
    }

    @Override
    public void onSuccessResponse(String methodName, String response) {
        // Replies are routed by the method name given to callPostData, and any other name falls
        // through the switch without effect.
        switch (methodName) {
            case "api/store_cv_list":
                result = new Gson().fromJson(NativeUtils.getJsonReader(response), StoreCvListResponse.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Appends rather than replaces, so each successful reply adds its entries
                        // after those already held; an empty reply list leaves the size at 0 and
                        // shows ll_empty.
                        cvLists.addAll(result.getCvList());
                        if (cvLists.size()==0){
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        if (storeCvAdapter!=null){
                            storeCvAdapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        // A parsed reply with a false status gets the same successNoAlert handling
                        // as an unparsable one below, and the list stays untouched.
                        NativeUtils.successNoAlert(StoreCvListActivity.this);
                    }
                }
                else {
                    NativeUtils.successNoAlert(StoreCvListActivity.this);
                }
                break;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllPermittedGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String methodName, String response) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.store_cv));

        rv_store_cv_list = findViewById(R.id.rv_store_cv_list);
        ll_empty = findViewById(R.id.ll_empty);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(StoreCvListActivity.this);
        rv_store_cv_list.setLayoutManager(layoutManager);
        // The adapter is attached before the request below is sent, so the reply always has an
        // adapter to notify.
        storeCvAdapter = new StoreCvAdapter(cvLists, StoreCvListActivity.this);
        rv_store_cv_list.setAdapter(storeCvAdapter);
        callStoreCVList(true);
    }

    public void callStoreCVList(boolean isProgress) {
        JSONObject jsonObj = new JSONObject();
        try {
            // If the OUTLET_ID extra is missing, getStringExtra returns null, and JSONObject.put
            // with a null value leaves outlet_id out of the body.
            jsonObj.put("outlet_id", getIntent().getStringExtra("OUTLET_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through onSuccessResponse under this same method name.
        callPostData("api/store_cv_list", jsonObj, isProgress, false);
    }
}
