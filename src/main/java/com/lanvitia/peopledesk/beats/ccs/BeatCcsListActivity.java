/*
 * Shows the entries returned by api/list_ccs for one beat and outlet on a chosen day. The user can
 * move that day between the first of the current month and today, open an add or edit screen, and
 * submit the day. A change of day, a RESULT_OK return from the add/edit screen, or a pending
 * session refresh flag each posts the list request again. The reply reaches onSuccessResponse,
 * which refills the list shared with the adapter and chooses between the empty view and the list,
 * and whether the bottom bar shows. A successful submit shows its message and, once confirmed,
 * finishes with RESULT_OK.
 */
package com.lanvitia.peopledesk.beats.ccs;

import android.app.Activity;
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
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.CcsModels.CcsListResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatCcsListActivity extends LanvitiaBaseActivity {
    /**
     * Request code for the add/edit screen; onActivityResult reloads the list only for results
     * that carry this code.
     */
    private final int INTENT_NEW_ACTIVITY = 201;
    TextView tv_date_display, tv_new_activity, tv_empty_text, tv_submit;
    ImageView iv_prev_button, iv_next_button;
    LinearLayout ll_empty, ll_bottom;
    RecyclerView rv_brand_list;
    /**
     * Selected day, starting at the creation instant; the arrows and the date picker move it, and
     * every request sends it as activity_date.
     */
    Calendar calender = Calendar.getInstance();
    /**
     * Today, fixed when the activity is created; it is the upper bound for the selected day and
     * the picker's max date.
     */
    Calendar calenderCurrent = Calendar.getInstance();
    /**
     * Becomes the first day of the current month, keeping the creation time-of-day, once initViews
     * sets DAY_OF_MONTH to 1; it is the lower bound for the selected day.
     */
    Calendar calenderFirstDayOfMonth = Calendar.getInstance();

    /**
     * Display format, also used by checkDateCondition to drop time-of-day before comparing; it
     * uses the device's default locale.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    /**
     * Request format for activity_date, pinned to Locale.US so digits and separators do not follow
     * the device locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    DatePickerDialog datePickerDialog;
    /**
     * The adapter holds this same instance, so it must be cleared and refilled in place, never
     * reassigned, or the adapter keeps showing the old rows.
     */
    List<CcsListResult.ListResults> activity_lists = new ArrayList<>();
    BeatCssListAdapter listAdapter;
    private String beat_id = "", outlet_id = "", module_id = "";
    /**
     * activity_id falls back to -1 when SUB_MODULE_ID is absent, and default_flag falls back to 0
     * when DEFAULT_FLAG is absent.
     */
    private int default_flag = 0, activity_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_ccs_list);
    }

    @Override
    public void onSuccessResponse(String url, String strings) {
        // Dispatches on the endpoint path used when the request was posted; any other path is
        // ignored.
        switch (url) {
            case "api/list_ccs":
                CcsListResult ccsListResult = new Gson().fromJson(NativeUtils.getJsonReader(strings), CcsListResult.class); /*response parsing*/
                // A null parse or a false status leaves the views as viewsGone left them, so the
                // empty view, list and bottom bar all stay hidden.
                if (ccsListResult != null && ccsListResult.getStatus()) {
                    activity_lists.clear();
                    activity_lists.addAll(ccsListResult.getList());
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                    if (activity_lists.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        rv_brand_list.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_brand_list.setVisibility(View.GONE);
                    }
                    // A complete flag of 1 hides the bottom bar; any other value shows it, whether
                    // or not the list is empty.
                    if (ccsListResult.getCompleteFlag() == 1) {
                        ll_bottom.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "api/submit_ccs":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(strings), SuccessResult.class); /*response parsing*/
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Before closing, sets the shared static refresh flag and returns
                                // RESULT_OK with an empty intent, so the caller's onActivityResult
                                // sees success.
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                Intent intent_back = new Intent();
                                setResult(Activity.RESULT_OK, intent_back);
                                BeatCcsListActivity.this.finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        // A false status and an unparseable reply both fall back to
                        // successNoAlert.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * Nothing is handled here, so a failed list request leaves every view hidden by viewsGone.
     */
    @Override
    public void onFailureResponse(String url, String strings) {
    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int request_code) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    protected void initViews() {
        calenderFirstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);

        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        // Sent as activity_id in both requests and passed on to the add/edit screen as
        // SUB_MODULE_ID.
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);

        iv_prev_button = findViewById(R.id.iv_prev_button);
        iv_next_button = findViewById(R.id.iv_next_button);
        tv_date_display = findViewById(R.id.tv_date_display);
        tv_new_activity = findViewById(R.id.tv_new_activity);
        rv_brand_list = findViewById(R.id.rv_brand_list);
        ll_empty = findViewById(R.id.ll_empty);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_empty_text = findViewById(R.id.tv_empty_text);
        tv_submit = findViewById(R.id.tv_submit);

        tv_empty_text.setText(getString(R.string.empty_beat_activities));

        tv_date_display.setText(df.format(calenderCurrent.getTime()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_brand_list.setLayoutManager(linearLayoutManager);
        listAdapter = new BeatCssListAdapter(this, activity_lists);
        rv_brand_list.setAdapter(listAdapter);

        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward only while today's instant is later than the selected one,
                // including time-of-day; checkDateCondition then undoes any step past today.
                // Example: with the selected day two days before today, one tap moves it to
                // yesterday, which is in range, so the display updates and the list reloads.
                if (calenderCurrent.compareTo(calender) > 0) {
                    calender.add(Calendar.DATE, 1);
                    if (!checkDateCondition()) {
                        tv_date_display.setText(df.format(calender.getTime()));
                        callActivityList(true);
                    } else {
                        calender.add(Calendar.DATE, -1);
                        commonHepAlert(getString(R.string.act_date_error));
                    }
                }
            }
        });

        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping below the first of the month is undone and an alert is shown, so day 1
                // is the earliest day reachable with the arrows.
                calender.add(Calendar.DATE, -1);
                if (!checkDateCondition()) {
                    tv_date_display.setText(df.format(calender.getTime()));
                    callActivityList(true);
                } else {
                    calender.add(Calendar.DATE, 1);
                    commonHepAlert(getString(R.string.act_date_error));
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSubmitActivity();
            }
        });

        tv_date_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        tv_new_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callActivityPage(false, -1);
            }
        });

        listAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the edit screen with the tapped entry's brand id; the adapter reports taps
                // only from a row's edit control.
                callActivityPage(true, activity_lists.get(position).getCcsBrandId());
            }
        });

        // First load, for the creation day.
        callActivityList(true);
    }

    private void callActivityList(boolean progress) {
        // Hides the empty view, list and bottom bar until a reply decides which of them to show.
        viewsGone();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as yyyy-MM-dd, for example the fifth of March becomes the year followed by
            // -03-05.
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("activity_id", activity_id);
            jsonObject.put("default_flag", default_flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back to onSuccessResponse under this same path string.
        callPostData("api/list_ccs", jsonObject, progress, false);
    }

    private void viewsGone() {
        ll_empty.setVisibility(View.GONE);
        rv_brand_list.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one set causes exactly one reload.
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            callActivityList(true);
        }
    }

    private void showDatePicker() {
        // The picker always opens on today, not on the currently selected day.
        Calendar c = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yearr, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar's, so monthOfYear is passed
                // through unchanged.
                calender.set(yearr, monthOfYear, dayOfMonth);
                tv_date_display.setText(df.format(calender.getTime()));
                if (!checkDateCondition()) {
                    callActivityList(true);
                } else {
                    commonHepAlert(getString(R.string.act_date_error));
                    tv_date_display.setText(df.format(calender.getTime()));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Limits picking to the first of the month through today, the same range
        // checkDateCondition enforces.
        datePickerDialog.getDatePicker().setMaxDate(calenderCurrent.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calenderFirstDayOfMonth.getTimeInMillis());
        datePickerDialog.show();
    }

    // True when the selected date lies after today or before the first day of the current month
    private boolean checkDateCondition() {
        // Formats and re-parses each side so only the day counts. Example: today at 14:00 and a
        // selected day of today at 18:00 both parse to today at 00:00, so "after" is false and the
        // day is accepted.
        try {
            if (df.parse(df.format(calender.getTime())).after(df.parse(df.format(calenderCurrent.getTime()))) || df.parse(df.format(calender.getTime())).before(df.parse(df.format(calenderFirstDayOfMonth.getTime())))) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e1) {
            // A parse failure returns false, so the day is treated as in range.
            e1.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and results for other request codes do not reload.
        if (requestCode == INTENT_NEW_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                callActivityList(true);
            }
        }
    }

    private void callSubmitActivity() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields as the list request, plus the location values.
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("activity_id", activity_id);
            jsonObject.put("default_flag", default_flag);
            // latitude and longitude are inherited from LanvitiaBaseActivity.
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled under api/submit_ccs in onSuccessResponse.
        callPostData("api/submit_ccs", jsonObject, true, false);
    }

    private void callActivityPage(boolean update, int brand_id) {
        // The add/edit screen receives the same identifiers and title, the flag, and the selected
        // day in yyyy-MM-dd form.
        Intent intent_subacts = new Intent(this, BeatAddCcsActivity.class);
        intent_subacts.putExtra("BEAT_ID", beat_id);
        intent_subacts.putExtra("OUTLET_ID", outlet_id);
        intent_subacts.putExtra("MODULE_ID", module_id);
        intent_subacts.putExtra("SUB_MODULE_ID", activity_id);
        intent_subacts.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
        intent_subacts.putExtra("DEFAULT_FLAG", default_flag);
        intent_subacts.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
        intent_subacts.putExtra("FROM_EDIT", update);
        // BRAND_ID is sent only for edits; for a new entry the -1 passed in is never forwarded.
        if (update) {
            intent_subacts.putExtra("BRAND_ID", brand_id);
        }
        // The result returns through onActivityResult with INTENT_NEW_ACTIVITY.
        startActivityForResult(intent_subacts, INTENT_NEW_ACTIVITY);
    }

}
