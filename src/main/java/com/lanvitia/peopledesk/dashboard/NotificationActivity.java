/*
 * Shows the user's notifications in a paged list and opens the screen each one refers to.
 * initViews sets up the list, an endless-scroll listener and pull-to-refresh, and all three
 * request pages through callNotificationList. Replies arrive in onSuccessResponse, keyed by API
 * name, where page 1 replaces the list and later pages append to it. Tapping an item either posts
 * a status update and redirects when its reply arrives, or redirects at once. The click, scroll
 * and response callbacks share the fields page, myLoading, selectPosition, NotificationType and
 * push_id.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.NotificationAdapter;
import com.lanvitia.peopledesk.models.dashboard.NotificationListResponce;
import com.lanvitia.peopledesk.mytab.seperation.SeperationFullAndFinalActivity;
import com.lanvitia.peopledesk.push.HepPushUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends LanvitiaBaseActivity {
    RecyclerView rv_notification;
    LinearLayout ll_empty;
    /**
     * Type and push id of the last tapped item, kept so the status-update reply can redirect to
     * the same target.
     */
    String NotificationType="" , push_id = "";
    /**
     * Position of the last tapped item; the status-update reply sets the read flag to 0 at this
     * index.
     */
    int selectPosition = -1;
    private SwipeRefreshLayout srl_notification;
    private NotificationAdapter mNotificationAdapter;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<NotificationListResponce.ListNotification> mListNotifications = new ArrayList<>();
    /**
     * True only while the server total exceeds the loaded count; the scroll listener clears it
     * before requesting the next page, so one burst of scrolling triggers at most one request.
     */
    private boolean myLoading = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page is 1-based and sent as page_no; LIMIT is the page size, sent as per_page_count.
     */
    private int page = 1, LIMIT = 10;
    /**
     * Read from the FROM_PUSH extra; decides whether back goes to the dashboard.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_notification);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_notification_title));
        ll_empty = findViewById(R.id.ll_empty);
        srl_notification = findViewById(R.id.srl_notification);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        rv_notification = findViewById(R.id.rv_notification);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_notification.setLayoutManager(mLayoutManager);
        rv_notification.setItemAnimator(new DefaultItemAnimator());
        mNotificationAdapter = new NotificationAdapter(this, mListNotifications);
        rv_notification.setAdapter(mNotificationAdapter);
        // The first page is fetched with the loader shown; scroll and refresh requests pass false.
        callNotificationList(true);
        rv_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // Fires when the last visible row reaches the end of the adapter; e.g. 10
                    // loaded rows with the first visible at 4 and 6 visible gives 4 + 6 >= 10.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callNotificationList(false);
                    }
                }
            }
        });

        mNotificationAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition = position;
                NotificationType = mListNotifications.get(position).getType();
                push_id = mListNotifications.get(position).getPushId();
                // With a read flag of 1 the status update is posted first and the redirect happens
                // in its reply; any other value redirects immediately.
                if(mListNotifications.get(position).getReadFlag().equals(1)){
                    callNotificationStatusUpdate(mListNotifications.get(position).getId());
                }else {
                    notificationRedirection(NotificationType, push_id);
                }
            }
        });

        srl_notification.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply clear the list before adding, so a refresh
                // replaces the rows rather than appending.
                page = 1;
                callNotificationList(false);
            }
        });

    }

    /**
     * Opens the target of a notification. Separation revoke and reject show an alert first, and
     * only reject then opens the full-and-final screen, passing id as its separation id. Every
     * other type gets its intent from HepPushUtils, and a null intent means nothing opens.
     */
    private void notificationRedirection(String type, String id) {
        // Set on every call, even when no screen opens afterwards.
        LanvitiaSessionManager.dashboardUpdateFlag = true;
        if (type.equals("separation_revoke") || type.equals("separation_reject")) {
            String dilogMsg = type.equals("separation_revoke") ? "Separation Revoked" : "Separation Rejected";
            commonHepAlertCallBack(dilogMsg, new NativeDialogClickListener() {

                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.cancel();
                    if (type.equals("separation_reject")) {
                        Intent intent = new Intent(NotificationActivity.this, SeperationFullAndFinalActivity.class);
                        intent.putExtra("SEPERATION_ID", String.valueOf(id));
                        intent.putExtra("FROM_NOTIFICATION", true);
                        startActivity(intent);
                    }
                }

                @Override
                public void onNegative(DialogInterface dialog) {

                }
            });
        } else {
            Intent intent = HepPushUtils.getPushRedirectIntent(this, type, id);
            if (intent == null) {
                return;
            }
            intent.putExtra("FROM_NOTIFICATION", true);
            // For this type the new screen replaces the whole task and this activity finishes, so
            // back does not return here.
            if (type.equals("new_assigned_vedangtask") && intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Posts the notification id as a string; the reply is handled under
     * api/notification_status_update.
     */
    private void callNotificationStatusUpdate(int notification_id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("notification_id", String.valueOf(notification_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/notification_status_update", mJsonObject, true, false);
    }

    /**
     * Sends the current page and page size, so callers set page before calling; loader is passed
     * through as the third argument.
     */
    private void callNotificationList(boolean loader) {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("page_no", String.valueOf(page));
            mJSONObject.put("per_page_count", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/notification_list", mJSONObject, loader, false);
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * When opened from a push, back starts DashboardActivity and finishes this screen instead of
     * the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            startActivity(new Intent(NotificationActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String ApiName, String response) {
        switch (ApiName) {
            case "api/notification_list":
                Gson mGson = new Gson();
                // Parsed with Gson from NativeUtils.getJsonReader; a null result or a false status
                // leaves the list unchanged.
                NotificationListResponce mListResponce = mGson.fromJson(NativeUtils.getJsonReader(response), NotificationListResponce.class);
                if (mListResponce != null) {
                    if (mListResponce.getStatus()) {
                        if (srl_notification != null) {
                            srl_notification.setRefreshing(false);
                        }
                        // Page 1 covers both the first load and pull-to-refresh.
                        if (page == 1) {
                            mListNotifications.clear();
                        }
                        mListNotifications.addAll(mListResponce.getResponse().getList());
                        if (mNotificationAdapter != null) {
                            mNotificationAdapter.notifyDataSetChanged();
                        }
                        // The empty view is shown only when page 1 has no rows; an empty later
                        // page keeps the existing rows visible.
                        if (mListNotifications.size() <= 0 && page == 1) {
                            rv_notification.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            rv_notification.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                        // With a total of 25 and LIMIT 10: after page 1 the size is 10 < 25, so
                        // more loads are allowed; after page 2, 20 < 25; after page 3, 25 is not <
                        // 25 and scrolling stops fetching.
                        myLoading = mListNotifications.size() < mListResponce.getResponse().getTotal();
                    }
                }
                break;
            case "api/notification_status_update":
                Gson mGsons = new Gson();
                SuccessResult successResult = mGsons.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    // Uses selectPosition from the click handler to mark the tapped row with read
                    // flag 0.
                    mListNotifications.get(selectPosition).setReadFlag(0);
                    mNotificationAdapter.notifyDataSetChanged();
                } else {
                    NativeUtils.successNoAlert(this);
                }
                // The redirect runs whether or not the reply parsed, using the type and id stored
                // at click time.
                notificationRedirection(NotificationType, push_id);
                break;
        }
    }

    @Override
    public void onFailureResponse(String ApiName, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }


}
