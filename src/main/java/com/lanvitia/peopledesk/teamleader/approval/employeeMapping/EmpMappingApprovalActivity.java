/*
 * Lists pending employee-to-manager mapping requests, loaded page by page from
 * api/get_approval_list. Each request can be approved, rejected with a chosen reason, or opened in
 * a detail screen. The adapter holds this same approvalLists instance, so every add or remove here
 * is followed by notifyDataSetChanged. page and myLoading drive paging together: a list response
 * sets myLoading when the server total exceeds the rows held, and the scroll listener consumes it
 * to request the next page. Removals can reset page to 0, so the following request is for page 1
 * and replaces the list. Responses from both endpoints arrive in onSuccessResponse keyed by URL,
 * and a failed later page rolls the counters back.
 */
package com.lanvitia.peopledesk.teamleader.approval.employeeMapping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.EmpMappingApprovalList;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpMappingApprovalActivity extends LanvitiaBaseActivity implements EmpMappingApprovalAdapter.ApprovalListener {

    RecyclerView rv_shuffle;
    LinearLayout ll_empty, ll_parent;
    /**
     * Request code that ties onActivityResult to the detail screen started in callMappingDetails.
     */
    public final int INTENT_DETAIL = 110;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    EmpMappingApprovalAdapter approvalAdapter;

    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    List<EmpMappingApprovalList.ApprovalList> approvalLists = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1. Page-1 responses replace both the list and
     * the reject reasons; later pages append to the list.
     */
    private int page = 1;
    /**
     * Rows per page. Example: with a server total of 40, pages 1, 2 and 3 bring 15, 15 and 10
     * rows.
     */
    private int LIMIT = 15;
    /**
     * True while the server reports more rows than are held and no next-page request is pending.
     * It is cleared before each page request, so further scrolling cannot send a second one.
     */
    private boolean myLoading = false;
    /**
     * Index of the row whose approve or reject response is awaited; it stays -1 until a button is
     * pressed.
     */
    private int listSelectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shuffle_approval);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_shuffle_manager_change_approval));
        rv_shuffle = findViewById(R.id.rv_shuffle);
        ll_empty = findViewById(R.id.ll_empty);
        ll_parent = findViewById(R.id.ll_parent);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_shuffle.setLayoutManager(mLayoutManager);
        approvalAdapter = new EmpMappingApprovalAdapter(this, approvalLists, this);
        rv_shuffle.setAdapter(approvalAdapter);

        rv_shuffle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Triggers once the last visible row reaches the end of the list. Example: 6
                    // visible rows starting at position 9 give 15, which equals a total of 15.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callApprovalList(false);
                    }
                }
            }
        });

        callApprovalList(true);
    }

    private void callApprovalList(boolean isLoadingEnable) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both paging values are sent as strings.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_approval_list", jsonObject, isLoadingEnable, false);
    }

    public void callMappingDetails(int position) {
        Intent intent = new Intent(this, EmpMappingApprovalDetail.class);
        // The position is passed to the detail screen and is expected back in the result, so
        // onActivityResult knows which row to drop.
        intent.putExtra("EMP_MAP_ID",approvalLists.get(position).getEmpMapId());
        intent.putExtra("POSITION",position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_DETAIL && resultCode == RESULT_OK) {
                // The returned position was recorded when the detail screen was opened, so it must
                // still index the same row for the right entry to be removed.
                approvalLists.remove(data.getIntExtra("POSITION",-1));
                if (approvalAdapter != null) {
                    approvalAdapter.notifyDataSetChanged();
                }
                // More pages on the server shift after the removal, so the next page request
                // starts again from page 1 and replaces the list.
                if (myLoading) {
                    page = 0;
                }
            // The empty state is re-evaluated after each removal, since the list may now be empty.
            if (approvalLists.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                rv_shuffle.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                rv_shuffle.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void approvalListener(EmpMappingApprovalList.ApprovalList approvalList, boolean b, int selectedPosition) {
        listSelectedPosition = selectedPosition;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_map_id", approvalList.getEmpMapId());
            jsonObject.put("approve_flag", (b ? 1 : 2));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (b) {
            callPostData("api/emp_map_approve_reject", jsonObject, true, false);
        } else {
            // Reasons come from rejectedReasonList, which only a page-1 list response fills. The
            // chosen reason's id is added to the same jsonObject before it is posted.
            ListDialog listDialog = new ListDialog(EmpMappingApprovalActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface anInterface, int position) {
                    anInterface.dismiss();
                    try {
                        jsonObject.put("reject_reason_id", String.valueOf(rejectedReasonList.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/emp_map_approve_reject", jsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }

    @Override
    public void onSuccessResponse(String apiUrl, String response) {
        switch (apiUrl) {
            case "api/get_approval_list": {
                EmpMappingApprovalList report = new Gson().fromJson(NativeUtils.getJsonReader(response), EmpMappingApprovalList.class);
                if (report != null) {
                    if (report.getStatus()) {
                        ll_parent.setVisibility(View.VISIBLE);

                        // Reject reasons are refreshed only together with a full list reload,
                        // never when later pages are appended.
                        if (page == 1) {
                            approvalLists.clear();
                            rejectedReasonList.clear();

                            rejectedReasonList.addAll(report.getRejecctReason());
                        }

                        approvalLists.addAll(report.getList());

                        // The empty view is shown only for an empty first page; a later page with
                        // no rows leaves the existing rows visible.
                        if (approvalLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_shuffle.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_shuffle.setVisibility(View.VISIBLE);
                        }

                        if (approvalAdapter != null) {
                            approvalAdapter.notifyDataSetChanged();
                        }

                        // Example with total 20: after page 1, 15 < 20 enables loading page 2;
                        // after it, 20 < 20 is false and paging stops.
                        myLoading = approvalLists.size() < report.getTotal();

                    } else {
                        NativeUtils.successNoAlert(EmpMappingApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(EmpMappingApprovalActivity.this);
                }
            }
            break;

            case "api/emp_map_approve_reject": {
                SuccessResult report = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (report != null) {
                    if (report.getStatus()) {
                        // The row is removed only when the user taps the positive button of the
                        // success alert; onNegative leaves the list untouched.
                        commonHepAlertCallBack(report.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (listSelectedPosition >= 0) {
                                    // Static session field, set to "R" each time a row is removed
                                    // here.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";

                                    approvalLists.remove(listSelectedPosition);

                                    if (approvalAdapter != null) {
                                        approvalAdapter.notifyDataSetChanged();
                                    }

                                    // With three or fewer rows left, or more pages still on the
                                    // server (whose pages shift after the removal), the next page
                                    // request starts again from page 1 and replaces the list.
                                    if (approvalLists.size() <= 3 || myLoading) {
                                        page = 0;
                                    }

                                    if (approvalLists.size() > 0) {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_shuffle.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_shuffle.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(EmpMappingApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(EmpMappingApprovalActivity.this);
                }
            }
            break;


        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String response) {
        // Only a failed later list page is rolled back. page is decremented and myLoading
        // restored, so the next scroll to the end retries the same page. A failed first page or a
        // failed approve/reject call changes nothing here.
        if ("api/get_approval_list".equals(apiUrl) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
