/*
 * Shows a paged list of quality audit categories, lets the user drill into them and then mark them
 * complete. The FROM extra picks the level: "audit_details" or "audit_form" lists the categories
 * of an audit, while "category_list" reuses this same activity for the sub-categories of one
 * category. Any other FROM value sends no list request. Tapping an unfinished category opens this
 * activity at sub-category level, and tapping an unfinished sub-category opens
 * QualityAuditFieldsActivity. When a child returns RESULT_OK, the list reloads from page 1. The
 * submit button posts completion for the category or for the whole audit, then returns the row
 * POSITION to the caller.
 */
package com.lanvitia.peopledesk.mytab.qualityaudit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.mytab.qualityaudit.qualityModels.QualityAuditCategoryResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityAuditCategoryListActivity extends LanvitiaBaseActivity {


    RecyclerView rv_ohs_audits;
    LinearLayout ll_empty;
    LinearLayoutManager layoutManager;
    QualityAuditCategoryAdapter categoryAdapter;

    String fromPage = "";
    TextView tv_submit;
    /**
     * Each id defaults to -1 and keeps that value when the launching intent lacks the extra; the
     * -1 is still sent in requests. totalAuditScore stays -1 until a list response sets it.
     */
    int auditId = -1,  auditAssignId = -1, listPosition = -1, category_id = -1, totalAuditScore = -1;

    /**
     * Owned here and shared by reference with categoryAdapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    List<QualityAuditCategoryResult.CategoriesList> categoriesLists = new ArrayList<>();

    /**
     * Request codes that onActivityResult treats as this screen's children; any other code is
     * handed to the base class.
     */
    private final int INTENT_FORM_DETAILS = 205;
    private final int INTENT_SUB_CATEGORY = 206;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_list);
    }

    @Override
    protected void initViews() {

        if (getIntent().hasExtra("TITLE")) setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        // fromPage must be set before callCategoryList runs at the end of this method, because it
        // picks both the endpoint and the request body.
        if (getIntent().hasExtra("FROM")) fromPage = getIntent().getStringExtra("FROM");
        if (getIntent().hasExtra("AUDIT_ID")) auditId = getIntent().getIntExtra("AUDIT_ID", -1);
        if (getIntent().hasExtra("AUDIT_ASSIGN_ID")) auditAssignId = getIntent().getIntExtra("AUDIT_ASSIGN_ID", -1);
        if (getIntent().hasExtra("POSITION")) listPosition = getIntent().getIntExtra("POSITION", -1);
        if (getIntent().hasExtra("CATEGORY_ID")) category_id = getIntent().getIntExtra("CATEGORY_ID", -1);

        rv_ohs_audits = findViewById(R.id.rv_ohs_audits);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit = findViewById(R.id.tv_submit);

        layoutManager = new LinearLayoutManager(this);
        rv_ohs_audits.setLayoutManager(layoutManager);
        categoryAdapter = new QualityAuditCategoryAdapter(this, categoriesLists);
        rv_ohs_audits.setAdapter(categoryAdapter);

        // Loads the next page once the last loaded row is on screen. myLoading is cleared before
        // the request so further scroll events do not fire duplicates. The response sets it again
        // only while rows remain; a failed request sets it again so that scrolling retries.
        rv_ohs_audits.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    myLoading = false;
                    page = page + 1;
                    callCategoryList(false);
                }
            }
        });


        categoryAdapter.setRecycleItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A row with flag 1 matches neither branch, so tapping a completed row does
                // nothing. The child gets the same audit ids, this row's id as CATEGORY_ID and its
                // position, which it hands back in POSITION.
                if (categoriesLists.get(position).getCategoryCompletedFlag() != 1 && !fromPage.equals("category_list")){

                    // need to move sub category
                    Intent intent = new Intent(QualityAuditCategoryListActivity.this, QualityAuditCategoryListActivity.class);
                    intent.putExtra("FROM", "category_list");
                    intent.putExtra("POSITION", position);
                    intent.putExtra("TITLE", categoriesLists.get(position).getCategoryName());
                    intent.putExtra("CATEGORY_ID", categoriesLists.get(position).getId());
                    intent.putExtra("AUDIT_ID", auditId);
                    intent.putExtra("AUDIT_ASSIGN_ID", auditAssignId);
                    startActivityForResult(intent, INTENT_SUB_CATEGORY);

                } else if (categoriesLists.get(position).getCategoryCompletedFlag() != 1 && fromPage.equals("category_list")){

                    // if sub category move to audit form
                    Intent intent = new Intent(QualityAuditCategoryListActivity.this, QualityAuditFieldsActivity.class);
                    intent.putExtra("FROM", "sub_category_list");
                    intent.putExtra("POSITION", position);
                    intent.putExtra("TITLE", categoriesLists.get(position).getCategoryName());
                    intent.putExtra("CATEGORY_ID", categoriesLists.get(position).getId());
                    intent.putExtra("AUDIT_ID", auditId);
                    intent.putExtra("AUDIT_ASSIGN_ID", auditAssignId);
                    startActivityForResult(intent, INTENT_FORM_DETAILS);
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCompleteStatus();
            }
        });

        // The first load shows progress; later pages fetched by scrolling load without it.
        callCategoryList(true);

    }


    private void setCompleteStatus() {

        // Stops at the first row not marked 1 and names it in the alert. The request is only sent
        // when every row is loaded and every listed row is 1.
        boolean isCompleted = true;
        for (QualityAuditCategoryResult.CategoriesList list : categoriesLists){
            if (list.getCategoryCompletedFlag() != 1){
                commonHepAlert("Please Complete " + list.getCategoryName());
                isCompleted = false;
                break;
            }
        }
        // categoryTotal is the server total from the last list response. Example: with a total of
        // 40 and 30 rows loaded, submit is blocked here even when all 30 rows are complete.
        if (isCompleted && categoriesLists.size() < categoryTotal){
            commonHepAlert("Please scroll to load and complete all items");
            isCompleted = false;
        }

        if (isCompleted){

            // At sub-category level the body marks one category done, with category_id and flag 1.
            // At the top level it marks the whole audit done and sends the score from the last
            // list response.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("audit_id", auditId);
                jsonObject.put("audit_assign_id", auditAssignId);
                if (fromPage.equals("category_list")){
                    jsonObject.put("category_id", category_id);
                    jsonObject.put("category_completed_flag", 1);
                } else {
                    jsonObject.put("total_score", totalAuditScore);
                    jsonObject.put("audit_status", 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The endpoint repeats the same level test as the body, so the two always agree.
            callPostData(fromPage.equals("category_list") ? "api/quality_audit/store_audit_category_completed_status" :
                    "api/quality_audit/store_audit_completed_status", jsonObject, true, false);
        }
    }


    /**
     * Builds the request for the current value of page. The scroll listener raises page before
     * calling this, and onActivityResult resets it to 1 first.
     */
    private void callCategoryList(boolean isProgress) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("audit_id", auditId);
            jsonObject.put("audit_assign_id", auditAssignId);
            // Only the sub-category request is scoped to a category.
            if (fromPage.equals("category_list")) jsonObject.put("category_id", category_id);
            jsonObject.put("page", page);
            jsonObject.put("limit", LIMIT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (fromPage) {
            case "audit_details":
            case "audit_form":
                // Get Category  List
                callPostData("api/quality_audit/get_audit_assigned_categories", jsonObject, isProgress, false);
                break;
            case "category_list":

                // Get Sub Category List
                callPostData("api/quality_audit/get_audit_assigned_sub_categories", jsonObject, isProgress, false);
                break;
        }
    }


    @Override
    public void onSuccessResponse(String url, String responseBody) {

        // Dispatches on the same path strings that were passed to callPostData.
        switch (url){

            case "api/quality_audit/store_audit_category_completed_status":
            case "api/quality_audit/store_audit_completed_status":


                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responseBody), SuccessResult.class);
                if (successResult != null){
                    if (successResult.getStatus()){

                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The sub-category screen returns straight to its parent category
                                // list. The top level shows the score dialog first, and that
                                // dialog's callback returns the result.
                                if (fromPage.equals("category_list")){
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", listPosition);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    showScoresDialog();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });

                    }else  NativeUtils.successNoAlert(QualityAuditCategoryListActivity.this);
                } else NativeUtils.successNoAlert(QualityAuditCategoryListActivity.this);

                break;

            case "api/quality_audit/get_audit_assigned_categories":
            case "api/quality_audit/get_audit_assigned_sub_categories":

                QualityAuditCategoryResult responseResult = new Gson().fromJson(NativeUtils.getJsonReader(responseBody), QualityAuditCategoryResult.class);
                if (responseResult != null){
                    if (responseResult.getStatus()){

                        // Clearing only on page 1 lets a reload from onActivityResult replace the
                        // rows, while later pages append to them. The clear runs before addAll, so
                        // the new first page is kept.
                        if (page == 1) categoriesLists.clear();
                        categoriesLists.addAll(responseResult.getCategoriesList());
                        // Each page response overwrites the score, so the last page loaded decides
                        // the value that gets submitted.
                        totalAuditScore = responseResult.getTotalAuditScore();
                        // An empty result hides the submit button as well as the list, leaving
                        // nothing to submit.
                        if (categoriesLists.size() > 0){
                            rv_ohs_audits.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_ohs_audits.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();

                        // Worked example with LIMIT 15 and a total of 40: after page 1, 15 < 40
                        // keeps loading on; after page 2, 30 < 40 keeps it on; after page 3, 40 is
                        // not less than 40, so scrolling stops requesting more.
                        myLoading = categoriesLists.size() < responseResult.getTotal();
                        categoryTotal = responseResult.getTotal();
                    } else NativeUtils.successNoAlert(QualityAuditCategoryListActivity.this);
                } else NativeUtils.successNoAlert(QualityAuditCategoryListActivity.this);

                break;

        }

    }

    @Override
    public void onFailureResponse(String url, String responseBody) {
        // A failed first page leaves page at 1 and myLoading unchanged. Example: if page 3 fails,
        // page goes back to 2, and the next scroll to the end asks for page 3 again. Failures on
        // the store endpoints get no handling here.
        if (("api/quality_audit/get_audit_assigned_categories".equals(url)
                || "api/quality_audit/get_audit_assigned_sub_categories".equals(url)) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean premission_status, int requestCode) {

    }


    /**
     * Paging state shared by the scroll listener, callCategoryList and both response handlers.
     * myLoading starts false, so scrolling requests nothing before the first page arrives.
     * categoryTotal stays 0 until the first list response.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems, page = 1,  LIMIT = 15;
    private boolean myLoading = false;
    private int categoryTotal = 0;

    private void showScoresDialog(){


        // The dialog receives the score taken from the last list response. This activity reacts
        // only to its onSelect callback, by closing the dialog and returning POSITION.
        new QualityScoreDialog(this, totalAuditScore, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int position) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("POSITION", listPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload; a cancelled child leaves the list as it is. The
        // returned POSITION is not read here, so the whole list is fetched again from page 1
        // rather than one row being updated.
        if (requestCode == INTENT_FORM_DETAILS || requestCode == INTENT_SUB_CATEGORY) {
            if (resultCode == RESULT_OK){
                page = 1;
                callCategoryList(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
