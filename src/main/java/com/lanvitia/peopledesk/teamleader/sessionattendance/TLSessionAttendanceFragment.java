/*
 * Shows a paged list of team members with per-session attendance marks for one date, and opens a
 * detail screen for a tapped member. Every load goes through callSessionList, which posts
 * search_key, date, page and LIMIT to api/session_wise_dashboard and merges the reply into list,
 * the same List object TlSessionAdapter draws from. The fields page and myLoading are shared by
 * the scroll listener, the search box, the clear button, the date picker and the reply callbacks:
 * a new search or date sets page to 1, and a scroll to the end raises it by one. onAttach must run
 * before onActivityCreated, since teamLeaderActivity is the context for the helper, the adapter
 * and the dialogs.
 */
package com.lanvitia.peopledesk.teamleader.sessionattendance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.teamleader.TeamLeaderActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists team members with their session attendance for one date. Search text and the picked date
 * are sent to api/session_wise_dashboard; a first page replaces the rows on screen and a later
 * page is added to them.
 */
public class TLSessionAttendanceFragment extends Fragment implements LanvitiaFragmentCallback {
    TeamLeaderActivity teamLeaderActivity;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    /**
     * Page number sent with the next request; 1 means the reply replaces list and higher values
     * append to it. The scroll listener raises it, each new search or date resets it to 1, and
     * onFailure lowers it again when a later page fails.
     */
    private int page=1;
    /**
     * Page size sent as limit; a reply with at least this many rows is taken to mean another page
     * may follow.
     */
    private int LIMIT = 15;
    /**
     * True only while a further page may exist and no page request is pending; the scroll listener
     * needs it true, and clears it before loading so that one scroll starts only one request.
     */
    private boolean myLoading = false;
     /**
      * Trimmed text of et_search, kept between calls so that paging and a date change repeat the
      * current search.
      */
     String search_key ="";
    EditText et_search;
     /**
      * Day sent to the server as dd-MM-yyyy; it stays empty until the user picks a day, while
      * tv_filter already shows today's date.
      */
     String date="";
    LinearLayout ll_filter_date;
    ImageView iv_close;
    TextView tv_filter;
    /**
     * Formats both the label and the request date; Locale.US keeps the digits ASCII whatever the
     * device locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    LinearLayout ll_empty,ll_info;


    /**
     * Set on each scroll event and read only inside the scroll listener.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    TlSessionAdapter tlSessionAdapter;
    RecyclerView rv_emp_list;
    /**
     * Rows on screen; the adapter holds this same object, so callSessionList changes it in place
     * and then calls notifyDataSetChanged.
     */
    List<TlSessionResponse.Response> list = new ArrayList<>();

    public static TLSessionAttendanceFragment newInstance() {
        return new TLSessionAttendanceFragment();
    }

    /**
     * Only inflates the layout and finds the views; the listeners need teamLeaderActivity and are
     * set in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_session_attendance, container, false);
        rv_emp_list = view.findViewById(R.id.rv_emp_list);
        ll_empty = view.findViewById(R.id.ll_empty);
        et_search = view.findViewById(R.id.et_search);
        iv_close = view.findViewById(R.id.iv_close);
        ll_filter_date = view.findViewById(R.id.ll_filter_date);
        tv_filter = view.findViewById(R.id.tv_filter);
        ll_info = view.findViewById(R.id.ll_info);
        return view;
    }

    /**
     * Wires the adapter and listeners after onAttach has stored the activity, then ends with the
     * first load of page 1 without a loader.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(teamLeaderActivity);

        final LinearLayoutManager lLayout = new LinearLayoutManager(teamLeaderActivity);
        rv_emp_list.setLayoutManager(lLayout);
        tlSessionAdapter = new TlSessionAdapter(teamLeaderActivity, list);
        rv_emp_list.setAdapter(tlSessionAdapter);

        Calendar calendar = Calendar.getInstance();
        // Only the label is set to today; the date field stays as it is.
        tv_filter.setText(sdf.format(calendar.getTime()));

        tlSessionAdapter.setonClickListener(new TlSessionAdapter.SessionOnClick() {
            @Override
            public void onClick(int pos) {
                // Sends the tapped row's ids, name and picture plus the picked date, empty if none
                // was picked; pos is an adapter position used as an index into list.
                if (teamLeaderActivity != null) {
                    Intent intent = new Intent(teamLeaderActivity, ViewSessionAttendanceActivity.class);
                    intent.putExtra("EMPLOYEE_ID",list.get(pos).getId());
                    intent.putExtra("PROFILE_PICTURE",list.get(pos).getProfilePicture());
                    intent.putExtra("NAME",list.get(pos).getEmployeeName());
                    intent.putExtra("USER_ID",list.get(pos).getUserId());
                    intent.putExtra("DATE",date);
                    startActivity(intent);
                }
            }
        });

        rv_emp_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = lLayout.getChildCount();
                totalItemCount = lLayout.getItemCount();
                pastVisiblesItems = lLayout.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Example with LIMIT 15 after page 1: first visible position 5 plus 10 rows on
                    // screen gives 15, which is at least the 15 items, so page becomes 2 and a
                    // load starts.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page=page+1;
                        // callSessionList clears list only for page 1, so a later page is added
                        // to the rows already shown.
                        callSessionList(true);
                    }
                }

            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Calls setCancel before the new request; onSuccess drops any reply while
                // getCancelStatus() is true. Each keystroke then starts a fresh page-1 search
                // without the loader.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                search_key = sequence.toString().trim();
                if (search_key.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callSessionList(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // search_key was already set by onTextChanged, so Done only reloads page 1 with
                // the text as typed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callSessionList(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the search and paging, then reloads page 1 for the current date.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callSessionList(false);
            }
        });

        ll_filter_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog mDatePicker = NativeUtils.showDatePickerWithReturn(teamLeaderActivity, false, "", "", false, null, new NativeUtils.ShowCalendarCallBack() {
                    @Override
                    public void onDataSet(DatePicker view, int year, int MonthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // MonthOfYear is zero-based, as Calendar.set expects, so it is passed
                        // unchanged; the time of day is left as now and dropped by the dd-MM-yyyy
                        // format.
                        newDate.set(year, MonthOfYear, dayOfMonth);
                        date=sdf.format(newDate.getTime());

                        tv_filter.setText(date);
                        // Shows the loader and starts again from page 1; search_key keeps its
                        // current value.
                        page = 1;
                        callSessionList(true);


                    }
                });

                Calendar calendar = Calendar.getInstance();
                // No future day can be picked; the limit is set on the returned dialog.
                mDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            }
        });

        callSessionList(false);

    }




    /**
     * Builds the request from page, search_key and date as they stand at call time and posts it.
     * showLoader only decides whether a new dialog is created; lanvitiaProgressDialog is passed on
     * either way.
     */
    public void callSessionList(boolean showLoader) {
        if (showLoader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(teamLeaderActivity, false);
        }

        // Captured so that the callbacks judge a reply by the page it asked for, even if page was
        // reset or raised while the request was in flight.
        final int requestPage = page;
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("search", search_key);
            jObj.put("date", date);
            // page and limit are sent as strings, and NO_ALERT is sent as a key whose value is its
            // own name.
            jObj.put("page", String.valueOf(page));
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/session_wise_dashboard"}, jObj, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String responseData) {
                    // A reply is applied only while getCancelStatus() is false.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        TlSessionResponse response = NativeUtils.jsonToPojoParser(responseData, TlSessionResponse.class);
                        // A null parse or a false status leaves list and the empty view unchanged,
                        // and both cases call successNoAlert.
                        if (response != null)
                            if (response.getStatus()) {
                                // An empty first page clears the rows and shows ll_empty; an empty
                                // later page keeps the rows already shown.
                                if (response.getResponse().size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    ll_info.setVisibility(View.VISIBLE);
                                    if (requestPage == 1) {
                                        list.clear();
                                    }
                                    list.addAll(response.getResponse());
                                    // Example: 15 rows with LIMIT 15 keep paging on, while 7 rows
                                    // mean the last page arrived and scrolling loads nothing more.
                                    myLoading = response.getResponse().size() >= LIMIT;
                                    if (tlSessionAdapter != null) {
                                        tlSessionAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    myLoading = false;
                                    if (requestPage == 1) {
                                        list.clear();
                                        if (tlSessionAdapter != null) {
                                            tlSessionAdapter.notifyDataSetChanged();
                                        }
                                        ll_empty.setVisibility(View.VISIBLE);
                                        ll_info.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                NativeUtils.successNoAlert(teamLeaderActivity);
                            }
                        else {
                            NativeUtils.successNoAlert(teamLeaderActivity);
                        }
                    }
                }

                @Override
                public void onFailure(String responseData, String isRetry) {
                    NativeUtils.ErrorLog(responseData, isRetry);
                    // Rolls back only a failed later page that is still the current one. Example:
                    // page 3 fails, so page goes back to 2 and myLoading becomes true, and the
                    // next scroll to the end asks for page 3 again; if a search has reset page to
                    // 1 in the meantime, nothing changes.
                    if (requestPage > 1 && page == requestPage) {
                        page = requestPage - 1;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // teamLeaderActivity stays null when the host is any other activity.
        if (context instanceof TeamLeaderActivity) {
            teamLeaderActivity = (TeamLeaderActivity) context;
        }
    }

    /**
     * Required by LanvitiaFragmentCallback; this fragment does nothing with either callback.
     */
    @Override
    public void onSuccessFragmentResponse(String response, String fragmentName) {

    }

    @Override
    public void onFailureFragmentResponse(String response, String fragmentName) {

    }
}
