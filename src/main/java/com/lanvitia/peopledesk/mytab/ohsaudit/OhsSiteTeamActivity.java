/*
 * Drives an audit's site-team screen. On start it posts the audit and assignment ids to load the
 * employee's name, id, photo and submitted flag. Tapping the employee row opens the dynamic detail
 * screen until that detail is submitted. Typing a coworker count builds placeholder "Person n"
 * rows, and each unanswered row opens its own detail form. Results from those screens mark the
 * employee done or store a row's answered flag and coworker id. Save posts the coworker ids only
 * after the employee and every row are answered, then returns the incoming list position to the
 * caller.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditDetailsResult;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OhsSiteTeamActivity extends LanvitiaBaseActivity {

    /**
     * The two request codes tell onActivityResult which detail screen answered: the employee form
     * or a coworker row.
     */
    private final int INTENT_EMP_DETAILS=111;
    private final int INTENT_COWORKER_DETAILS=112;

    RelativeLayout rl_parent, rl_detail;
    TextView tv_emp_name,tv_emp_id,tv_save;
    EditText et_coworker;
    ImageView iv_profile_pic,iv_arrow;
    RecyclerView rv_person_list;
    /**
     * The adapter holds this same list instance, so rows are added, removed or updated in place
     * and then announced with notifyDataSetChanged. A row with getAnswers() of 0 is still
     * unfilled.
     */
    List<ListDialogResponse> personList=new ArrayList<>();
    AuditFormCommonAdapter personListAdapter;
    String formPage="";
    /**
     * Set from the server flag on load or from a RESULT_OK returned by the employee screen. It
     * blocks reopening the employee form and gates saving.
     */
    boolean isEmployeeSubmitted=false;
    /**
     * When an extra is absent, these ids stay -1 and are still sent as-is in both requests.
     */
    int auditId=-1;
    int auditAssignId=-1;
    int listPosition=-1;

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState,R.layout.activity_ohs_site_team);
    }

    @Override
    protected void initViews() {
        // Each extra is optional; a missing one leaves the field default from its declaration.
        if (getIntent().hasExtra("TITLE")){
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        if (getIntent().hasExtra("FROM")){
            formPage=getIntent().getStringExtra("FROM");
        }
        if (getIntent().hasExtra("AUDIT_ID")){
            auditId=getIntent().getIntExtra("AUDIT_ID",-1);
        }
        if (getIntent().hasExtra("AUDIT_ASSIGN_ID")){
            auditAssignId=getIntent().getIntExtra("AUDIT_ASSIGN_ID",-1);
        }
        if (getIntent().hasExtra("POSITION")){
            listPosition=getIntent().getIntExtra("POSITION",-1);
        }
        tv_emp_name=findViewById(R.id.tv_emp_name);
        tv_emp_id=findViewById(R.id.tv_emp_id);
        tv_save=findViewById(R.id.tv_save);
        rv_person_list=findViewById(R.id.rv_person_list);
        et_coworker=findViewById(R.id.et_coworker);
        iv_profile_pic=findViewById(R.id.iv_profile_pic);
        rl_parent=findViewById(R.id.rl_parent);
        rl_detail=findViewById(R.id.rl_detail);
        iv_arrow=findViewById(R.id.iv_arrow);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rv_person_list.setLayoutManager(linearLayoutManager);

        personListAdapter = new AuditFormCommonAdapter(this, personList);
        rv_person_list.setAdapter(personListAdapter);

        et_coworker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str=charSequence.toString();
                // An empty field is skipped, so clearing the count keeps the rows that already
                // exist.
                if (!str.equals("")){
                    setWorkersCount(Integer.parseInt(str));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        personListAdapter.setOnRecycleClickListener(new OnItemRecycleViewClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // Only unanswered rows open the form; answered rows ignore taps. The row index
                // travels as POSITION so the result can be matched back to this row.
                if (personList.get(position).getAnswers()==0){
                    Intent intent=new Intent(OhsSiteTeamActivity.this,OhsAuditDetailsDynamicActivity.class);
                    intent.putExtra("TITLE",personList.get(position).getName());
                    intent.putExtra("FROM","coworker_detail");
                    intent.putExtra("AUDIT_ID",auditId);
                    intent.putExtra("AUDIT_ASSIGN_ID",auditAssignId);
                    intent.putExtra("POSITION",position);
                    OhsSiteTeamActivity.this.startActivityForResult(intent,INTENT_COWORKER_DETAILS);
                }
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });

        rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEmployeeSubmitted){
                    Intent intent=new Intent(OhsSiteTeamActivity.this,OhsAuditDetailsDynamicActivity.class);
                    intent.putExtra("TITLE","Employee Detail");
                    intent.putExtra("FROM","employee_detail");
                    intent.putExtra("AUDIT_ID",auditId);
                    intent.putExtra("AUDIT_ASSIGN_ID",auditAssignId);
                    // This forwards the caller's list position, not a row index, because the
                    // employee form is not part of personList.
                    intent.putExtra("POSITION",listPosition);
                    OhsSiteTeamActivity.this.startActivityForResult(intent,INTENT_EMP_DETAILS);
                }
            }
        });

        callTeamDetails();
    }

    private void validateFields() {
        // Checks run in a fixed order: employee submitted, then count entered, then every row
        // answered. With a count of "0" the list is empty, the loop finds nothing unanswered, and
        // an empty coworker_ids array is posted.
        if (!isEmployeeSubmitted){
            commonHepAlert("Kindly Fill Employee Detail");
        }else if (!et_coworker.getText().toString().equals("")){
            boolean isAnswered=true;
            for (ListDialogResponse response:personList){
                if (response.getAnswers()==0){
                    isAnswered=false;
                    break;
                }
            }
            if (!isAnswered){
                commonHepAlert("Kindly Fill the CoWorkers Details");
            }else {
                JSONObject params=new JSONObject();
                JSONArray personIdArray=new JSONArray();
                try {
                    params.put("audit_id",auditId);
                    params.put("audit_assign_id",auditAssignId);
                    // Ids are sent in row order. Each is the ID extra returned for that row, or -1
                    // if the detail screen sent none.
                    for (ListDialogResponse response:personList){
                        personIdArray.put(response.getId());
                    }
                    params.put("coworker_ids",personIdArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The endpoint string doubles as the urlCode that onSuccessResponse switches on,
                // so both must match exactly.
                callPostData("api/ohs_audit/store_ohs_audit_site_team",params,true,false);
            }
        }else {
            commonHepAlert("Coworkers count is required");
        }
    }

    private void callTeamDetails() {
        JSONObject object=new JSONObject();
        try {
            object.put("audit_id",auditId);
            object.put("audit_assign_id",auditAssignId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs_audit/get_site_team_details",object,true,false);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permGranted, int permCode) {

    }

    @Override
    public void onSuccessResponse(String urlCode, String response) {
        // Only the two endpoints posted by this activity are handled; any other urlCode falls
        // through and is ignored.
        switch (urlCode){
            case "api/ohs_audit/get_site_team_details":{
                AuditDetailsResult mResult = new Gson().fromJson(NativeUtils.getJsonReader(response),AuditDetailsResult.class);
                if (mResult!=null){
                    if (mResult.getStatus()){
                        // The content layout is shown only after a status-true load.
                        rl_parent.setVisibility(View.VISIBLE);
                        tv_emp_name.setText(mResult.getEmployeeName());
                        tv_emp_id.setText("Emp Id - "+mResult.getEmpId());

                        ImageUtils.loadImage(this,iv_profile_pic,mResult.getProfilePicture(),true,false);
                        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageUtils.popupImage(OhsSiteTeamActivity.this,mResult.getProfilePicture());
                            }
                        });
                        // Only a flag of exactly 1 counts as submitted; any other value leaves the
                        // employee form open for editing.
                        isEmployeeSubmitted=mResult.getEmployeeSubmittedFlag()==1;
                        if (isEmployeeSubmitted){
                            iv_arrow.setImageResource(R.drawable.ic_tick_icon);
                        }else {
                            iv_arrow.setImageResource(R.drawable.ic_next_arrow);
                        }
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }
            }
            break;
            case "api/ohs_audit/store_ohs_audit_site_team":{
                SuccessResult mResult = new Gson().fromJson(NativeUtils.getJsonReader(response),SuccessResult.class);
                if (mResult!=null){
                    if (mResult.getStatus()){
                        commonHepAlertCallBack(mResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent intent=new Intent();
                                // The caller gets back the POSITION it passed in, and the screen
                                // closes only after the user accepts the success dialog.
                                intent.putExtra("POSITION",listPosition);
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }
            }
            break;
        }
    }

    @Override
    public void onFailureResponse(String urlCode, String response) {

    }

    // Grows or shrinks the person list to match the entered coworker count
    private void setWorkersCount(int intValue) {
        // The list is resized to match the count while keeping earlier rows. Example with three
        // rows: a count of 5 appends "Person 4" and "Person 5", and a count of 2 removes only the
        // last row. Rows that were already answered keep their data unless they are cut off.
        if (personList.size()<=0){
            for (int i=1;i<=intValue;i++){
                ListDialogResponse mResponse=new ListDialogResponse();
                mResponse.setName("Person "+i);
                personList.add(mResponse);
            }
        }else if (personList.size()<intValue){
            // The loop starts at the current size, so new names continue the numbering with i+1.
            for (int i=personList.size();i<intValue;i++){
                ListDialogResponse mResponse=new ListDialogResponse();
                mResponse.setName("Person "+(i+1));
                personList.add(mResponse);
            }
        }else if (personList.size()>intValue){
            // Removing from the tail means each remove(i-1) targets the current last index, so no
            // shifting of earlier rows occurs.
            for (int i=personList.size();i>intValue;i--){
                personList.remove(i-1);
            }
        }

        if (personListAdapter!=null){
            personListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==INTENT_EMP_DETAILS){
            if (resultCode==Activity.RESULT_OK && data!=null){
                isEmployeeSubmitted=true;
                iv_arrow.setImageResource(R.drawable.ic_tick_icon);
            }
        }else  if (requestCode==INTENT_COWORKER_DETAILS){
            if (resultCode==Activity.RESULT_OK && data!=null){
                // POSITION is the row index sent when the form was opened.
                int position=data.getIntExtra("POSITION",-1);
                int coworkerID=data.getIntExtra("ID",-1);

                // A missing POSITION (-1) is ignored, so no row is marked.
                if (position>=0){
                    personList.get(position).setAnswers(1);
                    personList.get(position).setId(coworkerID);
                    if (personListAdapter != null) {
                        personListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else{
            // Any other request code is handled by the base class.
            super.onActivityResult(requestCode,resultCode,data);
        }
    }
}
