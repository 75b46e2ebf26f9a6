/*
 * Lets the user search outlets for the employee passed in as EMP_ID, page through the results,
 * narrow them by state and city, and send the chosen outlet back to the calling screen. Typing,
 * clearing the search, pressing Done, scrolling and applying filters all reset or advance the
 * shared page, search_key, state_id and city_id fields, then call callOutletList, which posts them
 * to api/shuffle_outlet_list and refills outletList. The adapter holds that same list. Tapping a
 * row opens SelectOutletDialog. Confirming posts the outlet to api/set_outlet_base_manager, and a
 * successful reply is returned to the caller as OUTLET_DATA before the activity finishes.
 */
package com.lanvitia.peopledesk.teamleader.teams.shuffle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.OutletListResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleManagerResponce;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OutletSearchActivity extends LanvitiaBaseActivity {
    RecyclerView rv_outlets;
    LinearLayout ll_empty, ll_outlet_filter;
    EditText et_search;
    ImageView iv_close, iv_filter, iv_filter_close;
    RelativeLayout rl_state_filter, rl_city_filter;
    GridLayout gl_city, gl_state;
    TextView tv_filter_apply;
    /**
     * Request codes for the two picker screens. onActivityResult uses them to tell a state result
     * from a city result.
     */
    private static final int FILTER_STATE = 120, FILTER_CITY = 121;

    /**
     * This same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    List<OutletListResponse.StateBaseOutlet> outletList = new ArrayList<>();
    OutletSearchAdapter adapter;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;

    /**
     * -1 means no value. A state_id or city_id of -1 is left out of the request body, so no filter
     * is applied for it.
     */
    int emp_id = -1, state_id = -1, city_id = -1;
    /**
     * Holds the trimmed search text and is sent as "search" on every list request. When it is
     * empty, the search is sent as an empty string.
     */
    String search_key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shuffle_outlet_search);
    }

    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Page numbers start at 1. Page 1 replaces the list and any higher page appends to it.
     */
    private int page = 1;
    private int LIMIT = 10;
    /**
     * Set to true only after a response leaves fewer items loaded than the server's total. It
     * means "another page can be fetched", and being false also blocks any extra page request
     * while one is in flight.
     */
    private boolean myLoading = false;

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_shuffle_outlet_search));

        // A missing extra leaves -1, which is still sent as emp_id.
        emp_id = getIntent().getIntExtra("EMP_ID", -1);
        rv_outlets = findViewById(R.id.rv_outlets);
        ll_empty = findViewById(R.id.ll_empty);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        iv_filter = findViewById(R.id.iv_filter);
        iv_filter_close = findViewById(R.id.iv_filter_close);
        tv_filter_apply = findViewById(R.id.tv_filter_apply);
        ll_outlet_filter = findViewById(R.id.ll_outlet_filter);
        rl_state_filter = findViewById(R.id.rl_state_filter);
        rl_city_filter = findViewById(R.id.rl_city_filter);
        gl_city = findViewById(R.id.gl_city);
        gl_state = findViewById(R.id.gl_state);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_outlets.setLayoutManager(mLayoutManager);
        adapter = new OutletSearchAdapter(this, outletList);
        rv_outlets.setAdapter(adapter);

        // Load the next page once the end of the list is reached
        rv_outlets.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // For example, with LIMIT 10, page 1 returns 10 of 25 items, so myLoading is true.
                // When the first visible position 3 plus 7 visible rows reaches 10, page 2 is
                // requested. At 20 of 25, page 3 follows. At 25 of 25, myLoading turns false and
                // scrolling stops fetching.
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // Cleared before the request so that more scroll events during the fetch
                    // cannot ask for the same page again. The response sets it back.
                    myLoading = false;
                    page++;
                    callOutletList(false);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setCancel is called before each new query, and onSuccess drops any response for
                // which getCancelStatus reports true.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                // Cleared so that scrolling cannot request page 2 of the old query before the new
                // page 1 arrives.
                myLoading = false;
                search_key = s.toString().trim();
                if (search_key.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                // A request goes out on every text change, without the loader.
                callOutletList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // setText("") also fires onTextChanged above, which resets the same fields and
                // issues its own request.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callOutletList(false);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action is handled here. Returning false for other actions leaves
                // them to the default editor handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callOutletList(false);
                    return true;
                }
                return false;
            }
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The address is built from six parts in a fixed order: building, street, city,
                // state, country and pincode. It is then joined by NativeUtils.getArrayToString
                // for the dialog.
                ArrayList<String> outletAddress = new ArrayList<>();
                outletAddress.add(outletList.get(position).getBuildingName());
                outletAddress.add(outletList.get(position).getBranchStreet());
                outletAddress.add(outletList.get(position).getCityName());
                outletAddress.add(outletList.get(position).getState());
                outletAddress.add(outletList.get(position).getCountry());
                outletAddress.add(outletList.get(position).getPincode());
                callOutletSelectDialog(outletList.get(position).getId(), outletList.get(position).getBranchName(), NativeUtils.getArrayToString(outletAddress));
            }
        });

        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_outlet_filter.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the panel's own background closes it, the same as the close icon.
        ll_outlet_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_outlet_filter.setVisibility(View.GONE);
            }
        });
        iv_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_outlet_filter.setVisibility(View.GONE);
            }
        });
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filter changes, including chip removals, only take effect here. The list
                // restarts at page 1 and the loader is shown.
                ll_outlet_filter.setVisibility(View.GONE);
                page = 1;
                callOutletList(true);
            }
        });

        rl_state_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OutletSearchActivity.this, StateCityFilterActivity.class);
                intent.putExtra("FILTER_TYPE", "STATE");
                startActivityForResult(intent, FILTER_STATE);
            }
        });

        rl_city_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OutletSearchActivity.this, StateCityFilterActivity.class);
                intent.putExtra("FILTER_TYPE", "CITY");
                // The current state is passed along so that the city picker can depend on it. When
                // no state is chosen, it receives -1.
                intent.putExtra("STATE_ID", state_id);
                startActivityForResult(intent, FILTER_CITY);
            }
        });

        // The first load shows the loader. Later searches and page loads do not.
        callOutletList(true);
    }

    /**
     * Builds the request from page, LIMIT, search_key and any set state or city id, and posts it.
     * The callback then replaces or appends rows and updates myLoading. When isLoader is true, a
     * new loader dialog is stored in the field, and that field is passed to postEnData on every
     * call.
     */
    private void callOutletList(boolean isLoader) {
        if (isLoader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("emp_id", emp_id);
            json.put("search", search_key);
            // page and limit are sent as strings, while emp_id and the filter ids are sent as
            // ints.
            json.put("page", String.valueOf(page));
            json.put("limit", String.valueOf(LIMIT));
            json.put("NO_ALERT", "NO_ALERT");
            if (state_id != -1) {
                json.put("state_id", state_id);
            }
            if (city_id != -1) {
                json.put("city_id", city_id);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/shuffle_outlet_list"}, json, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    // A response that arrives after getCancelStatus reports a cancellation is
                    // ignored entirely, so it cannot overwrite newer results.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        OutletListResponse searchResponse = NativeUtils.jsonToPojoParser(response, OutletListResponse.class);
                        if (searchResponse != null) {
                            if (searchResponse.getStatus()) {
                                // Page 1 means a fresh query or filter, so old rows are dropped.
                                // Any other page adds to them.
                                if (page == 1) {
                                    outletList.clear();
                                }
                                outletList.addAll(searchResponse.getStateBaseOutlet());
                                if (outletList.size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_outlets.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_outlets.setVisibility(View.GONE);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                // With a total of 25, loading 20 rows leaves this true and loading
                                // 25 sets it false. A total at or below the row count always stops
                                // further paging.
                                myLoading = outletList.size() >= searchResponse.getTotal() ? false : true;
                            } else {
                                NativeUtils.successNoAlert(OutletSearchActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(OutletSearchActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String apiName, String message) {
                    // A failed later page rolls page back and re-enables paging, so the next
                    // scroll retries the same page. A failed page 1 leaves the current state as it
                    // is.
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
     * The outlet is changed only when the dialog's select action fires. Closing the dialog does
     * nothing more.
     */
    private void callOutletSelectDialog(int outlet_id, String outlet_name, String outlet_address) {
        new SelectOutletDialog(this, outlet_name, outlet_address, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int item) {
                dialog.dismiss();
                callNewOutletDetails(outlet_id);
            }
        }).show();
    }

    private void callNewOutletDetails(int outlet_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("emp_id", emp_id);
            json.put("new_outlet_id", outlet_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through onSuccessResponse, keyed by this same api name.
        callPostData("api/set_outlet_base_manager", json, true, false);
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        switch (apiName) {
            case "api/set_outlet_base_manager":
                ShuffleManagerResponce shuffleManagerDetailRes = new Gson().fromJson(NativeUtils.getJsonReader(response), ShuffleManagerResponce.class);
                if (shuffleManagerDetailRes != null) {
                    if (shuffleManagerDetailRes.getStatus()) {
                        Intent intent = new Intent();
                        intent.putExtra("OUTLET_DATA", shuffleManagerDetailRes);
                        // RESULT_OK with OUTLET_DATA is only returned when the reply parses and
                        // its status is true. In every other case the screen stays open.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        NativeUtils.successNoAlert(OutletSearchActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(OutletSearchActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_STATE:
                if (resultCode == RESULT_OK) {
                    String selected_state = data.getStringExtra("STATE_NAME");
                    // A picker result without STATE_ID sets the id to -1, which leaves the state
                    // out of the request. Another state drops the city, whose list depends on it.
                    if (data.getIntExtra("STATE_ID", -1) != state_id) {
                        city_id = -1;
                        addCityData("");
                    }
                    // The id is read again after the comparison above, so a missing extra stores
                    // -1.
                    state_id = data.getIntExtra("STATE_ID", -1);
                    addStateData(selected_state);
                }
                break;
            case FILTER_CITY:
                if (resultCode == RESULT_OK) {
                    String selected_city = data.getStringExtra("CITY_NAME");
                    city_id = data.getIntExtra("CITY_ID", -1);
                    addCityData(selected_city);
                }
                break;
        }
    }

    /**
     * Rebuilds the state chip area from scratch, so it holds at most one chip. An empty string
     * hides the area. Tapping the chip clears both the state and city ids and their chips, but the
     * list is not reloaded until Apply is pressed.
     */
    private void addStateData(String selected) {
        gl_state.removeAllViews();
        if (!selected.equals("")) {
            gl_state.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_header = view.findViewById(R.id.tv_filter_shiftText);
            tv_header.setText(selected);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gl_state.removeView(view);
                    state_id = -1;
                    city_id = -1;
                    addStateData("");
                    addCityData("");
                }
            });
            gl_state.addView(view);
        } else {
            gl_state.setVisibility(View.GONE);
        }
    }

    /**
     * Works like addStateData for the city. Removing the city chip clears only city_id.
     */
    private void addCityData(String selected) {
        gl_city.removeAllViews();
        if (!selected.equals("")) {
            gl_city.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_header = view.findViewById(R.id.tv_filter_shiftText);
            tv_header.setText(selected);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gl_city.removeView(view);
                    city_id = -1;
                    addCityData("");
                }
            });
            gl_city.addView(view);
        } else {
            gl_city.setVisibility(View.GONE);
        }
    }

    /**
     * Failures of api/set_outlet_base_manager are not acted on here, so the screen simply stays
     * open.
     */
    @Override
    public void onFailureResponse(String apiName, String message) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int callBackCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first, and leaves the screen only when the panel is not
        // showing.
        if (ll_outlet_filter.isShown()) {
            ll_outlet_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The last stored loader is dismissed so that it does not outlive the activity.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

}
