/*
 * Lets the user search a paged list of managers for one employee, confirm a choice in
 * SelectManagerDialog, and hand that choice back to the calling screen as the activity result.
 * initViews reads the employee id from the intent, wires the list, search box, clear icon,
 * keyboard action and scroll listener, then starts the first load. Every trigger ends in
 * callManagersList, which posts the search and merges the reply into managerLists, the same list
 * the adapter displays. The shared page and myLoading fields coordinate paging: a new search
 * resets page to 1 so the reply replaces the list, while scrolling to the end raises page so the
 * reply is appended.
 */
package com.lanvitia.peopledesk.teamleader.teams.employeeMapping;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.ManagerListResult;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerSearchActivity extends LanvitiaBaseActivity{

    ImageView iv_close;
    EditText et_search;
    RecyclerView rv_mangers_list;
    LinearLayout ll_empty;


    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    ManagerListAdapter listAdapter;

    String search_key = "";
    List<ManagerListResult.ManagerList> managerLists = new ArrayList<>();
    String employee_disp_id = "";
    /**
     * Snapshot of the layout manager taken on every scroll event and read only inside onScrolled.
     */
    private int pastVisiblesItems,totalItemCount,visibleItemCount;

    /**
     * One-based page number of the next request; page 1 means the reply replaces the list instead
     * of extending it.
     */
    private int page = 1;
    /**
     * Stays -1 when the caller passes no EMP_ID extra, and is sent to the server unchanged.
     */
    private int emp_id = -1;
    private int LIMIT = 10;
    /**
     * True only while the server reports more rows than are loaded; it is cleared before a
     * next-page request so a burst of scroll events starts only one request.
     */
    private boolean myLoading = false;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_manager_search);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Manager search");

        et_search = (EditText) findViewById(R.id.et_search);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rv_mangers_list = (RecyclerView) findViewById(R.id.rv_mangers_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        emp_id = getIntent().getIntExtra("EMP_ID", -1);
        employee_disp_id = getIntent().getStringExtra("EMPLOYEE_DISPLAY_ID");

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_mangers_list.setLayoutManager(mLayoutManager);
        listAdapter = new ManagerListAdapter(this, managerLists);
        rv_mangers_list.setAdapter(listAdapter);
        // Requests the next page once the last loaded row is on screen.
        rv_mangers_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Example: 10 rows loaded, first visible position 3 and 7 rows visible gives 3
                    // + 7 >= 10, so page 2 is requested.
                    if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callManagersList(false);
                    }
                }
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(lanvitiaDataHelper != null){
                    // The helper's cancel flag is set before each new search; onFailure checks it
                    // so a cancelled request does not roll page back.
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                // Stops scroll paging until this search's reply decides whether more pages exist.
                myLoading = false;
                search_key = s.toString().trim();
                if(search_key.length()>0)
                iv_close.setVisibility(View.VISIBLE);
                else
                iv_close.setVisibility(View.GONE);

                // Each text change sends its own page-1 request without the loader.
                callManagersList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(lanvitiaDataHelper != null){
                    lanvitiaDataHelper.setCancel();
                }

                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callManagersList(false);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key reloads page 1 with the current search text and consumes the action
                // by returning true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if(search_key.length()>0)
                    iv_close.setVisibility(View.VISIBLE);
                    else
                    iv_close.setVisibility(View.GONE);
                    callManagersList(false);
                    return true;
                }
                return false;
            }
        });
        listAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int temp_pos) {
                // temp_pos indexes managerLists directly, which works because the adapter was
                // built on this same list.
                new SelectManagerDialog(ManagerSearchActivity.this, managerLists.get(temp_pos).getFirstName() +" "+ managerLists.get(temp_pos).getLastName(), managerLists.get(temp_pos).getUserId(), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.cancel();
                        // The caller receives the full name, user id and manager id as extras.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("MANAGER_NAME", managerLists.get(temp_pos).getFirstName() +" "+ managerLists.get(temp_pos).getLastName());
                        returnIntent.putExtra("MANAGER_USER_ID", managerLists.get(temp_pos).getUserId());
                        returnIntent.putExtra("MANAGER_ID", managerLists.get(temp_pos).getMangerId());
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // Declining only closes the dialog, so the user stays on the list and can
                        // pick another manager.
                        dialog.cancel();
                    }
                }).show();
            }
        });
        // initial load of the manager list
        callManagersList(true);
    }

    private void callManagersList(boolean isVisible) {

        // Only the initial load shows the blocking loader; searches and paging run without it.
        if(isVisible)
        lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject data_obj = new JSONObject();
        try {
            data_obj.put("emp_id", emp_id);

            data_obj.put("search",search_key);
            // emp_id is sent as a number, but page and limit are sent as strings.
            data_obj.put("page", String.valueOf(page));
            data_obj.put("limit", String.valueOf(LIMIT));

            data_obj.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/shuffle_manager_list"}, data_obj, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    ManagerListResult mTeamsDatum = new Gson().fromJson(NativeUtils.getJsonReader(response), ManagerListResult.class);
                    if(mTeamsDatum != null) {
                        if (mTeamsDatum.getStatus()) {
                            // A page-1 reply replaces the current rows; any later page is appended
                            // to them.
                            if(page==1)
                                managerLists.clear();

                            managerLists.addAll(mTeamsDatum.getManagerList());
                            if(listAdapter!= null)
                                listAdapter.notifyDataSetChanged();

                            if(managerLists.size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                                rv_mangers_list.setVisibility(View.VISIBLE);
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_mangers_list.setVisibility(View.GONE);
                            }

                            // Example: total 25 gives 10 < 25 after page 1, so paging stays open;
                            // after page 3 the list holds 25, and 25 < 25 is false, so scrolling
                            // stops requesting.
                            myLoading =managerLists.size() < mTeamsDatum.getTotal() ;

                        } else {
                            // Reached when the server reports a false status or the response
                            // parses to null; the list is left as it was.
                            NativeUtils.successNoAlert(ManagerSearchActivity.this);
                        }
                    } else {
                        NativeUtils.successNoAlert(ManagerSearchActivity.this);
                    }
                }

                @Override
                public void onFailure(String error_response, String error_message) {
                    // A failed next-page request moves page back and reopens paging so the next
                    // scroll retries the same page; cancelled requests and page-1 failures are
                    // left alone.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false here and leaving the callbacks below empty means this screen does no
     * location or permission handling.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String response_code, String response_error) {

    }

    @Override
    public void onFailureResponse(String response_code, String response_error) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permissionCode) {

    }
}
