/*
 * Shows a team leader's pending profile-picture change requests in a paged list and sends approve
 * or reject actions for them. initViews sets up the RecyclerView and its scroll listener and asks
 * for page 1. Each list reply in onSuccessResponse fills mApprovalLists, which the adapter reads
 * directly, and replaces the approval and rejection reason lists. A tap in the adapter calls
 * approvalListener, which may first ask for a reason through a ListDialog and then posts the
 * action; the action reply removes the chosen row and can trigger a reload from page 1. The scroll
 * listener, both reply handlers and the failure handler all share page and myLoading.
 */
package com.lanvitia.peopledesk.teamleader.approval.profilepicture;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ProfilePictureResponce;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePictureActivity extends LanvitiaBaseActivity implements ProfilePictureAdapter.ApprovalListener {
    /**
     * Scratch values refreshed on every scroll event to test whether the last loaded row has come
     * on screen.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page is the 1-based page last requested; LIMIT is the page size sent with every list
     * request.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True only while the server reports more rows than are loaded and no next-page request is
     * pending; the scroll listener clears it before asking for the next page, so one scroll burst
     * sends one request.
     */
    private boolean myLoading = false;
    private ProfilePictureAdapter mProfilePictureAdapter;
    /**
     * Shared with the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<ProfilePictureResponce.ApprovalList> mApprovalLists = new ArrayList<>();
    /**
     * Reason choices offered when rejecting and approving; both are cleared and refilled on each
     * list reply.
     */
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    LinearLayout ll_empty;
    /**
     * Row index of the last tapped Approve or Reject, kept so the action reply knows which row to
     * drop; -1 until the first tap.
     */
    private int listSelectedPosition = -1;
    /**
     * Copied from each list reply; only the value 1 makes approval ask for a reason first.
     */
    private int  approvalReasonFlag = 0;
    /**
     * Set from the FROM_PUSH extra in initViews and read by onBackPressed.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the layout to the base class's two-argument onCreate rather than inflating it
        // here.
        super.onCreate(savedInstanceState, R.layout.activity_profile_picture);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_profile_approval));
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        RecyclerView rv_profile_picture = (RecyclerView) findViewById(R.id.rv_profile_picture);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_profile_picture.setLayoutManager(mLayoutManager);
        rv_profile_picture.setItemAnimator(new DefaultItemAnimator());
        mProfilePictureAdapter = new ProfilePictureAdapter(this, mApprovalLists, this);
        rv_profile_picture.setAdapter(mProfilePictureAdapter);
        rv_profile_picture.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Example: 15 rows loaded, 6 on screen, first visible index 9: 6 + 9 = 15 reaches
                // the total, so page 2 is requested without the full-screen loader.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });
        // The first load shows the loader; later pages load silently while scrolling.
        applyFilter(true);
    }

    private void applyFilter(boolean showLoader) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Both values are sent as strings, not numbers.
            mJsonObject.put("page", String.valueOf(page));
            mJsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back to onSuccessResponse or onFailureResponse under this same path
        // string, which is how the two handlers tell it apart from action replies.
        callPostData("api/profile_picture_approval_list", mJsonObject, showLoader, false);
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, Back starts the dashboard and finishes this screen instead of
        // the default pop.
        if (fromPush) {
            startActivity(new Intent(ProfilePictureActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String methodType, String response) {
        switch (methodType) {
            case "api/profile_picture_request_action":
                // A null parse result or a false status falls through to
                // NativeUtils.successNoAlert, and the row stays in the list.
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Row removal waits until the user taps the positive button of the
                        // server-message alert; the negative button does nothing, so the row
                        // stays.
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    if (mApprovalLists.size() > 0)
                                        mApprovalLists.remove(listSelectedPosition);
                                    if (mProfilePictureAdapter != null) {
                                        mProfilePictureAdapter.notifyDataSetChanged();
                                    }
                                    // With 3 or fewer rows left, or while more pages remain on the
                                    // server (the removal shifts later pages), reload from page 1.
                                    // The page-1 reply replaces the list rather than appending.
                                    if (mApprovalLists.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }
                                    // Checked right after removal, so it reflects the list as it
                                    // is now; a reload reply sets the empty view again on its own.
                                    if (mApprovalLists.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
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
            case "api/profile_picture_approval_list":
                ProfilePictureResponce mProfilePictureResponce = new Gson().fromJson(NativeUtils.getJsonReader(response), ProfilePictureResponce.class);
                if (mProfilePictureResponce != null && mProfilePictureResponce.getStatus()) {
                    rejectedReasonList.clear();
                    approvalReasonList.clear();
                    // Both reason lists follow the most recent reply, whatever page it was for.
                    approvalReasonList.addAll(mProfilePictureResponce.getApprovalReasons());
                    rejectedReasonList.addAll(mProfilePictureResponce.getReasons());
                    approvalReasonFlag = mProfilePictureResponce.getGetApprovalReasonFlag();
                    // Later pages are appended to the already loaded items
                    if (page == 1) {
                        mApprovalLists.clear();
                    }
                    mApprovalLists.addAll(mProfilePictureResponce.getApprovalLists());
                    // The empty view appears only when page 1 comes back empty; an empty later
                    // page leaves the loaded rows visible.
                    if (mApprovalLists.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                    if (mProfilePictureAdapter != null) {
                        mProfilePictureAdapter.notifyDataSetChanged();
                    }
                    // Example: total 40 with LIMIT 15 loads 15, 30, then 40 rows; myLoading stays
                    // true after the first two pages and turns false at 40, which stops further
                    // page requests.
                    myLoading = !(mApprovalLists.size() >= mProfilePictureResponce.getTotal());
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String methodType, String response) {
        // A failed next-page request undoes the page++ from the scroll listener and re-arms
        // myLoading, so the next scroll retries the same page; a failed page-1 request or action
        // request changes nothing here.
        if ("api/profile_picture_approval_list".equals(methodType) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isCameraPermission, int requestCode) {

    }

    @Override
    public void approvalListener(final ProfilePictureResponce.ApprovalList mApprovalList, boolean isApprove, int position) {
        // Stored before any dialog opens so the action reply can remove this row.
        listSelectedPosition = position;
        final JSONObject mjsonObject = new JSONObject();
        try {
            // Action code 1 approves and 2 rejects; the picture id is read from the list at
            // position, not from the passed item.
            mjsonObject.put("action", isApprove ? 1 : 2);
            mjsonObject.put("pic_id", mApprovalLists.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApprove) {
            // Approval asks for a reason only when the last list reply set the flag to 1;
            // otherwise the action is posted at once.
            if (approvalReasonFlag == 1) {
                // The JSON object is captured by the dialog callback, which adds the chosen reason
                // and only then posts, so nothing is sent unless a reason is selected.
                final ListDialog listDialog = new ListDialog(this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialogInterface, int selectPos) {
                        dialogInterface.dismiss();
                        try {
                            // The approval reason id is sent as a string, while the rejection
                            // reason id below is put as returned by getId.
                            mjsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(selectPos).getId()));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        callPostData("api/profile_picture_request_action", mjsonObject, true, false);
                    }
                });
                listDialog.show();
            } else {
                callPostData("api/profile_picture_request_action", mjsonObject, true, false);
            }
        } else {
            // Rejection always goes through a reason pick from rejectedReasonList, whatever
            // approvalReasonFlag holds.
            final ListDialog listDialog = new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int selectPos) {
                    dialogInterface.dismiss();
                    try {
                        mjsonObject.put("rejection_reason", rejectedReasonList.get(selectPos).getId());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    callPostData("api/profile_picture_request_action", mjsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }
}
