/*
 * Lists employees a team leader can file a separation for, with the same search box, paging and
 * cancel handling as the leave screen but a separation endpoint. Each successful response also
 * carries abscondPopupData, the options shown in a chooser dialog when a row is tapped. Choosing
 * "regular_separation" opens BehalfApplySeparationActivity, and any other option opens
 * BehalfAbscondActivity, both started for a result. A RESULT_OK from either one resets page to 1
 * and reloads with the loader. page, myLoading and searchText are shared between the scroll
 * listener, the search listeners and the request callbacks.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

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

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.teamleader.BehalfAbscondActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BehalfSeperationActivity extends LanvitiaBaseActivity {

    LinearLayout ll_parent, ll_empty_members, ll_emp_list;
    RecyclerView rv_recycle_member_list;
    ImageView iv_close;
    EditText et_search;
    BehalfEmpListAdapter adapter;
    String searchText = "";
    List<OnBehalfEmpListResponse.EmployeeList> employeeLists = new ArrayList<>();
    /**
     * The chooser options. Every successful response clears and refills this list, whether it is
     * page 1 or a later page, so it holds only the latest set the server sent.
     */
    List<ListDialogResponse> abscondPopupData = new ArrayList<>();

    /**
     * page starts at 1 and goes back to 1 on every search, clear or returned result; LIMIT rows
     * are asked for per request.
     */
    private int page = 1, LIMIT = 15;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Set from the loaded size against the server total and cleared by the scroll listener while a
     * next page is requested.
     */
    private boolean myLoading = false;
    /**
     * The loader is created on the first load and on each returned result; other loads reuse the
     * last one created.
     */
    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;

    /**
     * Request codes for the two child screens; onActivityResult treats both the same way and
     * reloads the list.
     */
    public final int INTENT_BEHALF_SEPARATION = 123;
    public final int INTENT_BEHALF_ABSCOND = 321;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same layout as the leave list; only the title, endpoint and tap action differ.
        super.onCreate(savedInstanceState, R.layout.activity_onbehalf_leave_list);
    }

    @Override
    protected void initViews() {


        setHeaderCustomActionBar("Apply separation for");

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        ll_parent = findViewById(R.id.ll_parent);
        ll_empty_members = findViewById(R.id.ll_empty_members);
        ll_emp_list = findViewById(R.id.ll_emp_list);
        rv_recycle_member_list = findViewById(R.id.rv_recycle_member_list);
        iv_close = findViewById(R.id.iv_close);
        et_search = findViewById(R.id.et_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycle_member_list.setLayoutManager(layoutManager);
        // The adapter and callBeHalfLeaveList share this one list object.
        adapter = new BehalfEmpListAdapter(this, employeeLists);
        rv_recycle_member_list.setAdapter(adapter);

        rv_recycle_member_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // When the bottom is reached, for example 15 rows loaded, 10 visible and the
                    // first visible at index 5, 10 + 5 = 15 >= 15, page goes to 2 and is fetched.
                    // Clearing myLoading first stops repeated scroll events from asking for the
                    // same page.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callBeHalfLeaveList(false);
                        // Do pagination.. i.e. fetch new data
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
                if (lanvitiaDataHelper != null) {
                    // Marks the running request as cancelled so its late response is skipped by
                    // the getCancelStatus checks.
                    lanvitiaDataHelper.setCancel();
                }
                // Starting over at page 1 makes the response replace the current rows.
                page = 1;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callBeHalfLeaveList(false);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Re-sends the searchText already set while typing; the running request is not
                // cancelled here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callBeHalfLeaveList(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(v -> {
            if (lanvitiaDataHelper != null) {
                lanvitiaDataHelper.setCancel();
            }
            // Clearing the text also fires onTextChanged, which cancels, resets page and requests
            // page 1 before the lines below repeat part of that.
            et_search.setText("");
            iv_close.setVisibility(View.GONE);
            page = 1;
            callBeHalfLeaveList(false);
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The dialog is built from abscondPopupData as last loaded, and position is the
                // row index captured from the tap.
                new ListDialog(BehalfSeperationActivity.this, getString(R.string.select), abscondPopupData, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialoginterface, int which) {
                        dialoginterface.cancel();
                        // which indexes abscondPopupData. Only an exact "regular_separation" data
                        // type opens the separation form, and every other type opens the abscond
                        // screen.
                        if (abscondPopupData.get(which).getDataType().equals("regular_separation")) {
                            Intent intent = new Intent(BehalfSeperationActivity.this, BehalfApplySeparationActivity.class);
                            intent.putExtra("EMP_DETAILS", employeeLists.get(position));
                            startActivityForResult(intent, INTENT_BEHALF_SEPARATION);
                        } else {
                            Intent absIntent = new Intent(BehalfSeperationActivity.this, BehalfAbscondActivity.class);
                            absIntent.putExtra("EMP_DETAILS", employeeLists.get(position));
                            startActivityForResult(absIntent, INTENT_BEHALF_ABSCOND);
                        }
                    }
                }).show();

            }
        });

        callBeHalfLeaveList(true);
    }

    private void callBeHalfLeaveList(boolean isFirst) {
        if (isFirst)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit are sent as strings; search carries the trimmed filter text.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("search", searchText);
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/separation_on_behalf_employee_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String data) {

                    // Responses to a cancelled request are ignored, so neither list changes.
                    if (!lanvitiaDataHelper.getCancelStatus()) {

                        OnBehalfEmpListResponse onBehalfEmpListResponse = NativeUtils.jsonToPojoParser(data, OnBehalfEmpListResponse.class);
                        if (onBehalfEmpListResponse != null) {
                            if (onBehalfEmpListResponse.getStatus()) {
                                // Only the first page clears the rows; later pages are added after
                                // the existing ones.
                                if (page == 1) {
                                    employeeLists.clear();
                                }

                                employeeLists.addAll(onBehalfEmpListResponse.getEmployeeList());
                                abscondPopupData.clear();
                                abscondPopupData.addAll(onBehalfEmpListResponse.getAbscondPopupData());
                                if (employeeLists.size() > 0) {
                                    ll_empty_members.setVisibility(View.GONE);
                                    ll_emp_list.setVisibility(View.VISIBLE);

                                } else {
                                    ll_empty_members.setVisibility(View.VISIBLE);
                                    ll_emp_list.setVisibility(View.GONE);
                                }

                                // For example, a total of 22 with page 1 (15 rows) gives true, and
                                // page 2 brings the size to 22, which gives false and stops
                                // further paging.
                                myLoading = employeeLists.size() < onBehalfEmpListResponse.getTotal();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // Covers a false status; the branch below covers a body that could
                                // not be parsed. Neither touches the lists.
                                NativeUtils.successNoAlert(BehalfSeperationActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(BehalfSeperationActivity.this);
                        }
                    }
                }

                // After a failed next page, page is stepped back and myLoading set again, so
                // scrolling retries the page.
                @Override
                public void onFailure(String msg, String data) {
                    // Page 1 is left unchanged on failure; only a later page is stepped back.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from either child screen reloads; a cancelled or backed-out child leaves
        // the list as it is.
        if ((requestCode == INTENT_BEHALF_SEPARATION || requestCode == INTENT_BEHALF_ABSCOND) && resultCode == RESULT_OK) {
            //list refresh
            page = 1;
            // isFirst is true, so a new loader is shown and the response replaces the list under
            // the current search text.
            callBeHalfLeaveList(true);
        }
    }

    /**
     * These base-class hooks are empty here; list data arrives through the callback given to
     * postEnData.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isSuccess, int requestCode) {

    }

    @Override
    public void onSuccessResponse(String data, String apiTag) {

    }

    @Override
    public void onFailureResponse(String msg, String data) {

    }
}
