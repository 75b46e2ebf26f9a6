/*
 * Home screen of the IT declaration flow. On setup it posts an empty JSON body to the section-list
 * endpoint, copies the status flags from the reply, refills the section list shared with
 * ItDeclarationAdapter and fills the announcement and name views. Tapping a section opens its
 * question screen with the flags, except when HRA rules block it. The submit button forwards the
 * same flags, and the download button requests the actuals file and opens the returned name in
 * WebViewForAUrl. onSuccessResponse routes each reply by its endpoint string, and onResume reloads
 * the sections when the session manager's static update flag is set.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.itdeclaration.ITDeclarationResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ITDeclarationHomeActivity extends LanvitiaBaseActivity implements ItDeclarationAdapter.ITDeclarationClickListener {
    RecyclerView rv_it_list;
    CardView cv_emp_name;
    RelativeLayout rv_parent;
    TextView tv_announcement_header;
    TextView tv_grand_total;
    TextView tv_message;
    CardView cv_parent;
    RelativeLayout rl_employee_click;
    TextView tv_name;
    TextView tv_submit;
    TextView tv_download_actual;
    ItDeclarationAdapter itDeclarationAdapter;
    /**
     * Latest parsed section-list reply. The employee click, setData and section clicks all read
     * from it.
     */
    ITDeclarationResponse responce;
    /**
     * The adapter holds this same instance, so the list is refilled in place with clear and addAll
     * and then notified, rather than replaced.
     */
    List<ITDeclarationResponse.SectionList> sectionLists = new ArrayList<>();
    /**
     * All four flags stay -1 until a successful reply. onSuccessResponse sets the declaration and
     * actuals flags, and setData sets the two complete flags.
     */
    int declarationCompleteFlag = -1;
    int actualsCompleteFlag = -1;
    int declarationFlag = -1;
    int actualsFlag = -1;
    boolean form12bbFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_it_declaration);
    }


    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }


    @Override
    public void onSuccessResponse(String serviceType, String response) {
        // Each case string must match the endpoint passed to callPostData for that request.
        switch (serviceType) {
            case "api/get_section_lists":
                responce = new Gson().fromJson(NativeUtils.getJsonReader(response), ITDeclarationResponse.class);
                if (responce != null) {
                    if (responce.getStatus()) {
                        declarationFlag = responce.getDeclarationFlag();
                        actualsFlag = responce.getActualsFlag();
                        // true only when the server sends exactly 1.
                        form12bbFlag = (responce.getForm_12bb_flag() == 1);
                        // An empty section list leaves the previous sections and card visibility
                        // untouched. The header data is still refreshed through setData below.
                        if (responce.getSectionList().size() > 0) {
                            sectionLists.clear();
                            sectionLists.addAll(responce.getSectionList());
                            cv_emp_name.setVisibility(View.VISIBLE);
                            rv_parent.setVisibility(View.VISIBLE);
                        }
                        if (itDeclarationAdapter != null) {

                            itDeclarationAdapter.notifyDataSetChanged();
                        }
                        setData();
                    } else {
                        // A reply with a false status and one that parsed to null both get the
                        // same successNoAlert handling.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/it_declaration_download":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The returned file name is passed as the URL, with a fixed title, a save
                        // path and the download flag set.
                        Intent intent = new Intent(this, WebViewForAUrl.class);
                        intent.putExtra("URL", successResult.getFile_name());
                        intent.putExtra("Title", "IT Actuals");
                        intent.putExtra("PATH", "It Actuals/");
                        intent.putExtra("DOWNLOAD_FLAG", true);
                        startActivity(intent);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String serviceType, String response) {

    }


    @Override
    public void onRequestPermissionsResult(boolean isGranted, int actionId) {

    }

    @Override
    protected void initViews() {
        // The title is optional, and the header is set only when the extra exists.
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        rv_it_list = (RecyclerView) findViewById(R.id.rv_it_list);
        cv_emp_name = (CardView) findViewById(R.id.cv_emp_name);
        rv_parent = (RelativeLayout) findViewById(R.id.rv_parent);
        tv_announcement_header = (TextView) findViewById(R.id.tv_announcement_header);
        tv_grand_total = (TextView) findViewById(R.id.tv_grand_total);
        tv_message = (TextView) findViewById(R.id.tv_message);
        cv_parent = (CardView) findViewById(R.id.cv_parent);
        rl_employee_click = (RelativeLayout) findViewById(R.id.rl_employee_click);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_download_actual = (TextView) findViewById(R.id.tv_download_actual);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_it_list.setLayoutManager(layoutManager);
        // The adapter gets the shared section list and this activity as its click listener.
        itDeclarationAdapter = new ItDeclarationAdapter(sectionLists, this, this);
        rv_it_list.setAdapter(itDeclarationAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_it_list, false);
        rl_employee_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ITDeclarationHomeActivity.this, ITEmployeeDetail.class);
                // Employee details are cast to Serializable so they can travel as an intent extra.
                intent.putExtra("EMPLOYEE_DETAILS", (Serializable) responce.getEmployeeDetails());
                startActivity(intent);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ITDeclarationHomeActivity.this, ITDeclarationSubmitActivity.class);
                intent.putExtra("DECLARATION_COMPLETE_FLAG", declarationCompleteFlag);
                intent.putExtra("ACTUAL_COMPLETE_FLAG", actualsCompleteFlag);
                intent.putExtra("DECLARATION_FLAG", declarationFlag);
                intent.putExtra("ACTUALS_FLAG", actualsFlag);
                startActivity(intent);
            }
        });
        tv_download_actual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callITdeclarationDownLoadActual();
            }
        });
        // First load of the sections, shown with a progress indicator.
        callITdeclaration(true);
    }

    private void callITdeclaration(boolean progressFlag) {
        JSONObject ob = new JSONObject();
        // Sends an empty JSON object, so the request carries no parameters.
        callPostData("api/get_section_lists", ob, progressFlag, false);
    }

    private void callITdeclarationDownLoadActual() {
        JSONObject ob = new JSONObject();
        callPostData("api/it_declaration_download", ob, true, false);
    }

    /**
     * Copies the complete flags and decides whether the download button shows. For example,
     * actualsFlag 1 with a 12BB flag of 0 hides it, while actualsFlag 1 with the 12BB flag true
     * shows it.
     */
    private void setData() {
        declarationCompleteFlag = responce.getDeclarationCompleteFlag();
        actualsCompleteFlag = responce.getActualsCompleteFlag();
        if (actualsFlag==1&&form12bbFlag){
            tv_download_actual.setVisibility(View.VISIBLE);
        }else {
            tv_download_actual.setVisibility(View.GONE);
        }
        tv_announcement_header.setText(responce.getAnnouncements().getTitle());
        tv_name.setText(responce.getEmployeeName());
        // The announcement detail is prefixed with a red "Warning : " label. The card's click
        // shows the same text through toString, which drops the colour.
        tv_message.setText(Html.fromHtml("<font color='#EE0000'>Warning : </font>" + responce.getAnnouncements().getDetail()));
        cv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonHepAlert(Html.fromHtml("<font color='#EE0000'>Warning : </font>" + responce.getAnnouncements().getDetail()).toString());
            }
        });

    }

    @Override
    public void onClick(ITDeclarationResponse.SectionList ob, int position) {
        // A section with HRA flag 1 is blocked with the module alert only when both flags are
        // exactly 0. If either flag is 1, or still -1 before a load, the section opens.
        if (ob.getHraFlag() == 1 && declarationFlag == 0 && actualsFlag == 0) {
            commonHepAlert(responce.getModuleAlert());
        } else {
            Intent intent = new Intent(this, SectionQuestionActivity.class);
            intent.putExtra("SECTION_ID", ob.getId());
            intent.putExtra("DECLARATION_COMPLETE_FLAG", declarationCompleteFlag);
            intent.putExtra("ACTUAL_COMPLETE_FLAG", actualsCompleteFlag);
            intent.putExtra("DECLARATION_FLAG", declarationFlag);
            intent.putExtra("ACTUALS_FLAG", actualsFlag);
            intent.putExtra("TITLE", ob.getSectionName());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before reloading, so each time another screen sets it, one
        // refresh follows.
        if (LanvitiaSessionManager.updateITHomeActivity) {
            LanvitiaSessionManager.updateITHomeActivity = false;
            callITdeclaration(true);
        }
    }

}
