/*
 * Shows one day's list of custom-survey or planogram activities for a beat outlet, loaded page by
 * page from the server, and lets the user add, edit and delete entries. initViews reads the beat,
 * outlet and module ids from the launching intent, sets up the date arrows, date picker, scroll
 * paging and add button, and makes the first request. Every request goes through callPostData, and
 * its answer arrives in onSuccessResponse or onFailureResponse, keyed by the request's URL. The
 * shared page counter, the myLoading flag and the selected date in calender link these steps: a
 * date change or an OK result from a child screen restarts at page 1, and scrolling to the end
 * asks for the next page. The server's planogram flag sets the static isPlanogram, which decides
 * both the adapter's row layout and which screen the add button opens.
 */
package com.lanvitia.peopledesk.beats.customsurvey;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatPlanogramActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatCustomActivityList extends LanvitiaBaseActivity implements BeatActivityListAdapter.SalesListener {

    ImageView iv_prev_button,iv_next_button;
    TextView tv_date_display,tv_add_activity;
    RecyclerView rv_activity_list;
    LinearLayout ll_empty;
    BeatActivityListAdapter activityListAdapter;
    DatePickerDialog datePickerDialog;
    /**
     * calender holds the selected day sent with each request. calenderCurrent is the moment the
     * screen was created and acts as the upper bound. calenderFirstDayOfMonth is set to day 1 in
     * initViews and acts as the lower bound. All three start at the creation time of day.
     */
    Calendar calender = Calendar.getInstance();
    Calendar calenderCurrent = Calendar.getInstance();
    Calendar calenderFirstDayOfMonth = Calendar.getInstance();
    /**
     * df is the on-screen format and is also used to drop the time of day before dates are
     * compared; sdf gives the yyyy-MM-dd form sent as activity_date and passed to child screens.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    List<BeatOwnSalesListResponse.ActivityProcessList> customActivityList = new ArrayList<>();
    private String beat_id = "";
    private String outlet_id = "";
    private String module_id = "";
    private int default_flag = 0;
    /**
     * Stays -1 unless the intent carries SUB_MODULE_ID; it is sent to the server as activity_id.
     */
    private int sub_module_id = -1;
    private int activity_process_id = -1;
    private int page = 1;
    /**
     * Adapter position of the row last chosen for edit or delete; the delete success handler
     * removes the item at this index.
     */
    private int selectedPosition = -1;

    private int LIMIT = 10;
    /**
     * True only when the last page came back full, so more pages may exist; it is cleared just
     * before the next page is requested, so one scroll to the end sends only one request.
     */
    private boolean myLoading = false;

    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    public final static int INTENT_CUSTOM_ACTIVITY = 101;
    /**
     * Static so that the adapter can read it; it is reset to false in initViews and then set again
     * from each successful list response.
     */
    public static boolean isPlanogram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_custom_list);
    }

    @Override
    protected void initViews() {
        // Moves the lower bound to the 1st of the current month; the hour, minute and second stay
        // those of the creation time.
        calenderFirstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);

        setHeaderCustomActionBar(getIntent().getStringExtra("MODULE_TITLE"));

        iv_prev_button  = (ImageView) findViewById(R.id.iv_prev_button);
        iv_next_button  = (ImageView) findViewById(R.id.iv_next_button);
        tv_date_display  = (TextView) findViewById(R.id.tv_date_display);
        tv_add_activity  = (TextView) findViewById(R.id.tv_add_activity);
        rv_activity_list  = (RecyclerView) findViewById(R.id.rv_activity_list);
        ll_empty  = (LinearLayout) findViewById(R.id.ll_empty);
        // Rows are created only after a response fills the list, and that response sets this flag
        // before the adapter is notified, so even the first rows use the matching layout.
        isPlanogram = false;
        tv_date_display.setText(df.format(calenderCurrent.getTime()));

        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forward arrow works only while calenderCurrent is later than the selected
                // moment; both start at the creation time, so on the starting day the arrow does
                // nothing.
                if(calenderCurrent.compareTo(calender) >0){
                    calender.add(Calendar.DATE, 1);
                    // The date is stepped first and checked afterwards; a day out of range is
                    // stepped back at once and an alert is shown, so calender never stays outside
                    // the allowed window.
                    if(!checkDateCondition()){
                        tv_date_display.setText(df.format(calender.getTime()));
                        callActivityList(true);
                    }else {
                        calender.add(Calendar.DATE, -1);
                        commonHepAlert(getString(R.string.act_date_error));
                    }
                }
            }
        });
        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: going back from the 1st lands on the last day of the previous month,
                // which is before calenderFirstDayOfMonth, so the step is undone.
                calender.add(Calendar.DATE, -1);
                if(!checkDateCondition()){
                    tv_date_display.setText(df.format(calender.getTime()));
                    callActivityList(true);
                }else {
                    calender.add(Calendar.DATE, 1);
                    commonHepAlert(getString(R.string.act_date_error));
                }
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_activity_list.setLayoutManager(layoutManager);
        activityListAdapter = new BeatActivityListAdapter(this, customActivityList, this);
        rv_activity_list.setAdapter(activityListAdapter);
        // Paging is driven by scrolling: a new page is requested only when myLoading is set and
        // the last item has come into view.
        rv_activity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // Example: with 10 items loaded, first visible position 4 and 6 children on
                    // screen, 4 + 6 >= 10, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so that further scroll events, while the page
                        // is still pending, do not send the same page again.
                        myLoading = false;
                        page++;
                        callActivityList(false);
                    }
                }
            }
        });

        tv_add_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentRedirectionPages();
            }
        });

        activityListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Opens the planogram screen in edit mode for the tapped entry; its result comes
                // back to onActivityResult under the same request code used for add and edit.
                Intent intent = new Intent(BeatCustomActivityList.this, BeatPlanogramActivity.class);
                intent.putExtra("BEAT_ID",beat_id);
                intent.putExtra("FROM","PLANOGRAM_EDIT");
                intent.putExtra("OUTLET_ID",outlet_id);
                intent.putExtra("MODULE_ID",module_id);
                intent.putExtra("SUB_MODULE_ID",sub_module_id);
                intent.putExtra("DEFAULT_FLAG",default_flag);
                // The selected day is sent, not today, so the child screen works on the date shown
                // here.
                intent.putExtra("ACTIVITY_DATE",sdf.format(calender.getTime()));
                intent.putExtra("ACTIVITY_PROCESS_ID",customActivityList.get(pos).getActivityProcessId());
                startActivityForResult(intent, INTENT_CUSTOM_ACTIVITY);
            }
        });
        tv_date_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // First load for the starting day, with the loader shown and page 1.
        callActivityList(true);
    }

    private void callActivityList(boolean isLoader) {
        // A loader call is a fresh load and always restarts at page 1; a paging call keeps the
        // page that the scroll listener has already advanced.
        if (isLoader) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit are sent as strings, while activity_id and default_flag are sent as
            // numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id",beat_id);
            jsonObject.put("outlet_id",outlet_id);
            jsonObject.put("activity_id",sub_module_id);
            jsonObject.put("default_flag",default_flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onSuccessResponse routes the answer by this URL string, so the two strings must stay the
        // same.
        callPostData("api/activity_process_list",jsonObject,isLoader,false);
    }

    private void intentRedirectionPages(){
        Intent intent;
        // isPlanogram comes from the last list response, so the add button opens the screen that
        // matches the list now loaded.
        if(isPlanogram){
            intent = new Intent(BeatCustomActivityList.this, BeatPlanogramActivity.class);
            intent.putExtra("FROM","PLANOGRAM_ADD");
        }else{
            intent = new Intent(BeatCustomActivityList.this, BeatCustomSurvey.class);
            intent.putExtra("FROM","NEW_SURVEY");
        }
        intent.putExtra("BEAT_ID",beat_id);
        intent.putExtra("OUTLET_ID",outlet_id);
        intent.putExtra("MODULE_ID",module_id);
        intent.putExtra("SUB_MODULE_ID",sub_module_id);
        intent.putExtra("DEFAULT_FLAG",default_flag);
        intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
        startActivityForResult(intent, INTENT_CUSTOM_ACTIVITY);
    }

    /**
     * Sends the same filter fields as the list request plus activity_process_id, which
     * onClickDeleteEdit stored just before the confirmation dialog.
     */
    private void callDeleteActivityList(boolean isLoader) {
        JSONObject jsonObject = new JSONObject();
        try {
            String date = sdf.format(calender.getTime());
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("activity_date", date);
            jsonObject.put("beat_id",beat_id);
            jsonObject.put("outlet_id",outlet_id);
            jsonObject.put("activity_id",sub_module_id);
            jsonObject.put("default_flag",default_flag);
            jsonObject.put("activity_process_id",activity_process_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/delete_activity",jsonObject,isLoader,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a child screen started here reloads from page 1; a cancelled
        // child screen leaves the list as it is.
        if(requestCode == INTENT_CUSTOM_ACTIVITY && resultCode == RESULT_OK){
            page = 1;
            callActivityList(true);
        }
    }

    @Override
    public void onClickDeleteEdit(BeatOwnSalesListResponse.ActivityProcessList processList, boolean isEdit, int pos) {
        // The id and position are kept in fields because the delete request and its success
        // handler run later, after the confirmation dialog and the network call.
        activity_process_id = processList.getActivityProcessId();
        this.selectedPosition = pos;
        if (isEdit){
            Intent intent = new Intent(BeatCustomActivityList.this, BeatCustomSurvey.class);
            intent.putExtra("BEAT_ID",beat_id);
            intent.putExtra("FROM","INTENT_CUSTOM_EDIT");
            intent.putExtra("OUTLET_ID",outlet_id);
            intent.putExtra("MODULE_ID",module_id);
            intent.putExtra("SUB_MODULE_ID",sub_module_id);
            intent.putExtra("DEFAULT_FLAG",default_flag);
            intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
            intent.putExtra("activity_process_id",activity_process_id);
            startActivityForResult(intent, INTENT_CUSTOM_ACTIVITY);
        }else{
           // Deletion happens only after the user confirms; choosing no does nothing, and the
           // stored id and position stay until the next selection.
           NativeUtils.callNativeAlert(this,null,"",getString(R.string.act_beat_custom_delete_activity),true,getString(R.string.yes),getString(R.string.no), new NativeDialogClickListener() {
               @Override
               public void onPositive(DialogInterface alert) {
                   callDeleteActivityList(true);
               }

               @Override
               public void onNegative(DialogInterface alert) {

               }
           });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static session flag asks for a refresh; it is cleared before reloading, so each
        // setting causes one reload.
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            callActivityList(true);
        }
    }

    private void showDatePicker() {
        final DatePickerDialog.OnDateSetListener datePickerListener;
        // The picker opens on today's date rather than the selected day.
        Calendar calendar = Calendar.getInstance();
        datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // set changes only the year, month and day, so calender keeps its time of day.
                calender.set(selectedYear, selectedMonth, selectedDay);
                tv_date_display.setText(df.format(calender.getTime()));
            // The picker's min and max already limit the choice, so this check is expected to pass
            // and the list reloads from page 1.
            if(!checkDateCondition()){
                callActivityList(true);
            }else {
                commonHepAlert(getString(R.string.act_date_error));
                tv_date_display.setText(df.format(calender.getTime()));
            }
            }
        };

        datePickerDialog = new DatePickerDialog(this, datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Both limits are taken in milliseconds from the stored bounds, so the picker allows days
        // from the 1st of the month up to the creation day.
        datePickerDialog.getDatePicker().setMaxDate(calenderCurrent.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calenderFirstDayOfMonth.getTimeInMillis());
        datePickerDialog.show();
    }

    // True when the selected day lies after today or before the first day of the current month
    private boolean checkDateCondition() {
        try {
            // Each date is formatted to dd / MM / yyyy and parsed back, which drops the time of
            // day, so only whole days are compared. Example: selected the 2nd, today the 5th,
            // first of month the 1st; both tests pass and false is returned.
            if(!((df.parse(df.format(calender.getTime()))).after((df.parse(df.format(calenderCurrent.getTime()))))) && !((df.parse(df.format(calender.getTime()))).before((df.parse(df.format(calenderFirstDayOfMonth.getTime()))))) ){
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is treated as in range.
            return false;
        }
       return true;

    }
    @Override
    public void onSuccessResponse(String url, String result) {
        switch (url) {
            case "api/activity_process_list":
                Gson gson = new Gson();
                // The first page replaces the whole list; later pages are appended to it.
                BeatOwnSalesListResponse beatStabDetailResponse = gson.fromJson(NativeUtils.getJsonReader(result), BeatOwnSalesListResponse.class);
                if (beatStabDetailResponse != null) {
                    if (beatStabDetailResponse.getStatus()) {
                        if (page == 1) {
                            customActivityList.clear();
                        }
                        customActivityList.addAll(beatStabDetailResponse.getActivityProcessList());
                        // Example: a full page of 10 (LIMIT) items allows the next page to be
                        // loaded by scrolling; a page of 7 ends paging.
                        myLoading = beatStabDetailResponse.getActivityProcessList().size() >= LIMIT;
                        // The flag is read from every successful page, so rows created afterwards
                        // follow the most recent value.
                        if(beatStabDetailResponse.getPlanogramFlag() == 1){
                            isPlanogram = true;
                        }else{
                            isPlanogram = false;
                        }
                        if(isPlanogram){
                            // In planogram mode the header uses the TITLE extra instead of
                            // MODULE_TITLE, and the add button gets the planogram text.
                            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
                            tv_add_activity.setText(getString(R.string.act_vm_perform_activity));
                        }
                        // The add button is made visible only here, on a successful list response.
                        tv_add_activity.setVisibility(View.VISIBLE);
                        if (customActivityList.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_activity_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_activity_list.setVisibility(View.GONE);
                        }
                        if (null != activityListAdapter) {
                            activityListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a false status the list, the page and myLoading are left unchanged.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/delete_activity":
                Gson gsonDelete = new Gson();
                SuccessResult successResult = gsonDelete.fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface alert) {
                                alert.cancel();
                                // The stored row is removed locally so the screen updates at once,
                                // and page 1 is then reloaded so the list matches the server.
                                if (selectedPosition >= 0) {
                                    customActivityList.remove(selectedPosition);
                                    if (customActivityList.size() > 0) {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_activity_list.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_activity_list.setVisibility(View.GONE);
                                    }
                                    if (null != activityListAdapter) {
                                        activityListAdapter.notifyDataSetChanged();
                                    }
                                    page = 1;
                                    callActivityList(true);
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface alert) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * Failed requests leave the screen unchanged; a failed next page is stepped back so that
     * scrolling can ask for it again.
     */
    @Override
    public void onFailureResponse(String url, String result) {
        // Example: if page 2 fails, page goes back to 1 and myLoading is set, so the next scroll
        // that reaches the end asks for page 2 again.
        if ("api/activity_process_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }


}
