/*
 * Lists shuffle requests awaiting the team leader, fetched a page at a time, and lets each one be
 * approved or rejected from the list or opened in a detail screen. callShuffleList posts page and
 * LIMIT. The reply replaces the held rows from that page's offset onward and sets myLoading when
 * the server's total is larger than the held row count. The scroll listener then fetches the next
 * page once the last row is visible. Adapter callbacks reach approvalListener, which may open a
 * notify-user dialog or reason picker before posting the action. A successful action, or RESULT_OK
 * from the detail screen, removes that row and updates the empty view.
 */
package com.lanvitia.peopledesk.teamleader.approval.shuffle;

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
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleApprovalListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuffleApprovalActivity extends LanvitiaBaseActivity implements ShuffleApprovalAdapter.ApprovalListener {
    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    public static final int INTENT_DETAIL = 180;
    RecyclerView rv_shuffle;
    LinearLayout ll_empty, ll_parent;
    /**
     * Rows behind the list; every change to it is followed by notifyDataSetChanged.
     */
    List<ShuffleApprovalListResponse.ApprovalDetail> approvalLists = new ArrayList<>();
    ShuffleApprovalAdapter shuffleApprovalAdapter;
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * page is the 1-based page last requested and LIMIT is the number of rows asked for per page.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True while the server reports more rows than are held. It is cleared before a
     * scroll-triggered fetch, so further scrolling cannot start a second request, and it is set
     * again by the reply or by a failure.
     */
    private boolean myLoading = false;
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Position of the row last acted on from the list, -1 until then; the success handler removes
     * this row.
     */
    private int listSelectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shuffle_approval);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_shuffle_approval));
        rv_shuffle = findViewById(R.id.rv_shuffle);
        ll_empty = findViewById(R.id.ll_empty);
        ll_parent = findViewById(R.id.ll_parent);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_shuffle.setLayoutManager(mLayoutManager);
        shuffleApprovalAdapter = new ShuffleApprovalAdapter(this, approvalLists, this);
        rv_shuffle.setAdapter(shuffleApprovalAdapter);
        rv_shuffle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The fetch triggers when the first visible index plus the visible count reaches
                // the item count; for example, 15 items with 5 visible from index 10 gives 10 + 5
                // >= 15.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading && (visibleItemCount + pastVisiblesItems >= totalItemCount)) {
                    myLoading = false;
                    // The next page is the one holding the first row not yet held.
                    page = approvalLists.size() / LIMIT + 1;
                    // For example, 15 rows held with LIMIT 15 gives page 15/15+1 = 2, while 14
                    // rows held after a removal gives 14/15+1 = 1, so page 1 is fetched again.
                    callShuffleList(false);
                }
            }
        });

        // The first page is requested with the loader flag set; later pages and refetches pass
        // false.
        callShuffleList(true);
    }

    private void callShuffleList(boolean show_loader) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Page and limit are sent as strings.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/employee_shuffle_list", jsonObject, show_loader, false);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String tag, String jsonResult) {
        Gson gson = new Gson();

        switch (tag) {
            case "api/action_employee_shuffle":
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(jsonResult), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The guard keeps a success reply from removing a row when no
                                // action was started from the list.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    approvalLists.remove(listSelectedPosition);
                                    if (shuffleApprovalAdapter != null) {
                                        shuffleApprovalAdapter.notifyDataSetChanged();
                                    }
                                    // When few rows remain, the list is refetched from page 1.
                                    if (approvalLists.size() <= 3) {
                                        // myLoading is cleared so scrolling cannot start another
                                        // fetch until this reply sets it again.
                                        page = 1;
                                        myLoading = false;
                                        callShuffleList(false);
                                    }

                                    // The empty view and the list swap here, because the refetch
                                    // above runs only when three or fewer rows remain.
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
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/employee_shuffle_list":
                ShuffleApprovalListResponse approvalListResponse = gson.fromJson(NativeUtils.getJsonReader(jsonResult), ShuffleApprovalListResponse.class);

                if (approvalListResponse != null) {
                    if (approvalListResponse.getStatus()) {
                        ll_parent.setVisibility(View.VISIBLE);
                        // Rows held from this page's offset onward are replaced, so page 1
                        // replaces the whole list.
                        approvalLists.subList(Math.min((page - 1) * LIMIT, approvalLists.size()), approvalLists.size()).clear();
                        // For example, page 2 with 20 rows held drops rows 15 to 19 and appends
                        // page 2. Math.min keeps the start within range, so page 3 with 20 rows
                        // held clears nothing.
                        approvalLists.addAll(approvalListResponse.getApprovalDetails());

                        this.rejectedReasonList.clear();
                        // Each page reply replaces the rejection reasons offered by the reject
                        // picker.
                        this.rejectedReasonList.addAll(approvalListResponse.getRejecctReason());

                        // The empty view is shown only when page 1 comes back with no rows.
                        if (approvalLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_shuffle.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_shuffle.setVisibility(View.VISIBLE);
                        }

                        if (shuffleApprovalAdapter != null) {
                            shuffleApprovalAdapter.notifyDataSetChanged();
                        }

                        // For example, a total of 40 with 30 rows held keeps paging, while 40 held
                        // stops it.
                        myLoading = approvalLists.size() < approvalListResponse.getTotal();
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
    public void onFailureResponse(String tag, String jsonResult) {
        // A failed fetch past page 1 steps page back and restores myLoading, so the next scroll to
        // the end retries. Failures on page 1 or on an action change nothing.
        if ("api/employee_shuffle_list".equals(tag) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    /**
     * Opens the detail screen with the row's shuffle id and its position; the position comes back
     * in onActivityResult.
     */
    public void callShuffleDetail(int position) {

        Intent intent = new Intent(this, ShuffleApprovalDetailActivity.class);
        intent.putExtra("SHUFFLE_ID", approvalLists.get(position).getShuffleId());
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    /**
     * Builds the action with shuffle_action 1 for approve or 2 for reject. Approving at manager
     * level 2 first opens ShuffleNotifyUserDialog, and the two ids it returns are sent as
     * notify_user_1 and notify_user_2. Other levels post at once. Rejecting always asks for a
     * reason and sends its id as reject_reason, in string form.
     */
    @Override
    public void approvalListener(ShuffleApprovalListResponse.ApprovalDetail approvalDetail, boolean status, int position) {

        // Saved before any dialog opens, so the success handler removes the row that was acted on.
        listSelectedPosition = position;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shuffle_id", approvalDetail.getShuffleId());
            jsonObject.put("shuffle_action", status ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (status) {
            if (approvalDetail.getManagerLeavel() == 2) {
                new ShuffleNotifyUserDialog(ShuffleApprovalActivity.this, (shuffleDialog, primaryId, secondaryId) -> {
                    shuffleDialog.dismiss();
                    try {
                        jsonObject.put("notify_user_1", primaryId);
                        jsonObject.put("notify_user_2", secondaryId);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    callPostData("api/action_employee_shuffle", jsonObject, true, false);
                }).show();
            } else {
                callPostData("api/action_employee_shuffle", jsonObject, true, false);
            }
        } else {
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, (dialog, pos) -> {
                dialog.dismiss();
                try {
                    jsonObject.put("reject_reason", String.valueOf(rejectedReasonList.get(pos).getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/action_employee_shuffle", jsonObject, true, false);
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_DETAIL && resultCode == RESULT_OK) {
            // Removes the row at the position the detail screen sent back, then updates the empty
            // view the same way the list's own action does.
            int removePosition = data.getIntExtra("POSITION", -1);
            approvalLists.remove(removePosition);
            if (shuffleApprovalAdapter != null) {
                shuffleApprovalAdapter.notifyDataSetChanged();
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
}
