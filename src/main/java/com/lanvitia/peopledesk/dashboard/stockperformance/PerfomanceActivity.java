/*
 * Shows a performance report for one outlet as a table built in code, with one tab per report
 * endpoint, an optional grid of extra values and a filter screen. The intent supplies the tabs and
 * outlet id. The chosen tab's endpoint plus any filter selections go into a JSON POST in callList,
 * and the reply arrives in onSuccessResponse. That method refills the shared lists, updates the
 * extra-values grid, then rebuilds the table through addHeaders. Row taps highlight one row at a
 * time, skipping rows the server marks bold.
 */
package com.lanvitia.peopledesk.dashboard.stockperformance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.products.BeatProductFilterActivity;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfomanceActivity extends LanvitiaBaseActivity {
    /**
     * The endpoint suffix of the selected tab; callList sends it as the path "api/" + api.
     */
    String api = "";

    TabLayout tabLayout;
    CardView cv_additional;
    RecyclerView rv_additional_value;
    AdditionalInformationListAdapter additionalInformationListAdapter;

    List<BeatRewampListResponse.Tabs> tabsList = new ArrayList<>();
    List<PerfomanceResult.Heading> headingList = new ArrayList<>();
    List<PerfomanceResult.ReportDatum> valueList = new ArrayList<>();
    /**
     * Shared by reference with the grid adapter, so clearing or refilling it must be followed by
     * notifyDataSetChanged.
     */
    List<PerfomanceResult.AdditionalColumn> additionalColumns = new ArrayList<>();

    /**
     * Filters offered by the server in the last response; these are handed to the filter screen.
     */
    List<BeatFilterResponse.Filter> filterArrayList = new ArrayList<>();

    /**
     * The user's current filter choices, sent as key and value pairs in each request; it is
     * emptied on tab changes and on refresh.
     */
    List<BeatFilterResponse.FilterSelection> filtersArrayList = new ArrayList<>();
    /**
     * -1 means no outlet; callList adds "outlet_id" only when this is above 0.
     */
    int outletId = -1;
    TableLayout tl_data;

    ImageView iv_product_list_filter;

    Typeface faceBold = null, face = null;
    /**
     * Request code that links the filter screen's result back to onActivityResult.
     */
    public static final int INTENT_FILTER = 201;
    /**
     * The data row whose text is currently drawn in black, so the next tap can reset it.
     */
    private View lastSelectedRow = null;
    /**
     * Indexes into valueList of rows flagged bold; these rows keep their server colors and cannot
     * be highlighted.
     */
    private Set<Integer> boldFlagIndex = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base activity's two-argument onCreate instead of a
        // setContentView call here.
        super.onCreate(savedInstanceState, R.layout.activity_perfomance);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * webCallType is not checked, so every successful response is parsed as a performance result.
     */
    @Override
    public void onSuccessResponse(String webCallType, String result) {
        Gson gson = new Gson();
        PerfomanceResult perfomanceResult = gson.fromJson(NativeUtils.getJsonReader(result), PerfomanceResult.class);

        if (perfomanceResult != null) {
            headingList.clear();
            valueList.clear();
            additionalColumns.clear();
            // Notifying right after the clear makes the grid drop old items, even when the new
            // response has no additional block.
            additionalInformationListAdapter.notifyDataSetChanged();
            filterArrayList.clear();

            headingList.addAll(perfomanceResult.getHeading());
            valueList.addAll(perfomanceResult.getReportData());
            filterArrayList.addAll(perfomanceResult.getFilter());

            // When the response has no additional block, the card's visibility is left as it was
            // from the previous response.
            if (perfomanceResult.getAdditional() != null) {
                if (perfomanceResult.getAdditional().getAdditionalFlag() == 1) {
                    additionalColumns.addAll(perfomanceResult.getAdditional().getAdditionalColumn());
                    additionalInformationListAdapter.notifyDataSetChanged();
                    cv_additional.setVisibility(View.VISIBLE);
                } else {
                    cv_additional.setVisibility(View.GONE);
                }
            }

            // Runs last because it reads headingList and valueList, which must already hold the
            // new data.
            addHeaders();
        }
    }

    /**
     * A failed request changes nothing, so the table keeps showing the last successful data.
     */
    @Override
    public void onFailureResponse(String webCallType, String result) {

    }

    /*
     * ************** Add Row And Column Dynamically Into Table layout ***************
     * */
    public void addHeaders() {
        // The previous table and its bold rows are cleared, so a rebuild does not mix old rows
        // with new ones.
        boldFlagIndex.clear();
        tl_data.removeAllViews();
        // This looks up the same TableLayout as tl_data; the local is effectively final, so the
        // click listeners below can capture it.
        TableLayout tl = findViewById(R.id.tl_data);
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(getLayoutParams());

        for (int j = 0; j < headingList.size(); j++) {
            // Header cells pass flag true with no override colors, so they get #353535 text on a
            // white background.
            tr.addView(getTextView(j, headingList.get(j).getTitle(), Color.parseColor("#353535"), Color.WHITE, null, null, true));
        }

        // The header becomes child 0 of the table, which shifts every data row's child index up by
        // one.
        tl.addView(tr, getTblLayoutParams());

        for (int z = 0; z < valueList.size(); z++) {
            TableRow tr1 = new TableRow(this);
            tr1.setClickable(true);
            tr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child index counts the header row, so the tapped data row z arrives here
                    // as z + 1.
                    int index = tl.indexOfChild(v);
                    highlightSelectedRow(v, index);
                }
            });

            // A row gets one cell per value, so rows with different value counts come out with
            // different cell counts.
            for (int i = 0; i < valueList.get(z).getValues().size(); i++) {
                if (valueList.get(z).getBold_flag() == 1) {
                    // The set absorbs the repeat add made for each cell of a bold row. A bold row
                    // with no values is never added.
                    boldFlagIndex.add(z);
                    if (z % 2 == 0) {
                        // Bold cells always receive a non-null boldBgColor, so the server's
                        // bg_color replaces the even-row stripe passed beside it.
                        tr1.addView(getTextView(z, "" + valueList.get(z).getValues().get(i), Color.parseColor("#353535"), Color.parseColor("#F6F6F6"), Color.parseColor("#" + valueList.get(z).getTextColor()), Color.parseColor("#" + valueList.get(z).getBgColor()), true));
                    } else {
                        tr1.addView(getTextView(z, "" + valueList.get(z).getValues().get(i), Color.parseColor("#353535"), Color.parseColor("#FFFFFF"), Color.parseColor("#" + valueList.get(z).getTextColor()), Color.parseColor("#" + valueList.get(z).getBgColor()), true));
                    }
                } else {
                    // Plain rows alternate backgrounds by index: even rows (0, 2, …) get #F6F6F6
                    // and odd rows get #FFFFFF.
                    if (z % 2 == 0) {
                        tr1.addView(getTextView(z, "" + valueList.get(z).getValues().get(i), Color.parseColor("#353535"), Color.parseColor("#F6F6F6"), null, null, false));
                    } else {
                        tr1.addView(getTextView(z, "" + valueList.get(z).getValues().get(i), Color.parseColor("#353535"), Color.parseColor("#FFFFFF"), null, null, false));
                    }
                }
            }

            tl.addView(tr1, getTblLayoutParams());
        }
    }

    /**
     * Example: tapping the third data row (z = 2) gives index 3 and matchIndex 2. If row 2 is not
     * bold, the previous row's text returns to #353535 and this row's text turns black.
     */
    private void highlightSelectedRow(View view, int index) {
        try {
            // Subtracting one removes the header row's offset so the index lines up with valueList
            // and boldFlagIndex.
            int matchIndex = index - 1;
            if (!boldFlagIndex.contains(matchIndex)) {
                TableRow row = (TableRow) view;
                gonePreviousHighlightedRow(lastSelectedRow);
                if (row.getChildCount() > 0) {
                    for (int i = 0; i < row.getChildCount(); i++) {
                        TextView textView = (TextView) row.getChildAt(i);
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    lastSelectedRow = row;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every cell of the given row to the default #353535 text color; it does nothing when
     * no row has been highlighted yet.
     */
    private void gonePreviousHighlightedRow(View row) {
        if (lastSelectedRow != null) {
            TableRow tableRow = (TableRow) row;
            if (tableRow.getChildCount() > 0) {
                for (int i = 0; i < tableRow.getChildCount(); i++) {
                    TextView textView = (TextView) tableRow.getChildAt(i);
                    textView.setTextColor(Color.parseColor("#353535"));
                }
            }
        }
    }

    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
        );
    }

    private TableRow.LayoutParams getLayoutParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );
        // A 2-pixel left and bottom margin on each cell leaves a gap that forms the grid lines
        // between cells.
        params.setMargins(2, 0, 0, 2);

        return params;
    }

    /**
     * The id is the row index for data cells and the column index for header cells. Text is
     * upper-cased. textColor and boldBgColor replace color and bgColor only when flag is true and
     * they are non-null.
     */
    private TextView getTextView(int id, String title, int color, int bgColor, Integer textColor, Integer boldBgColor, boolean flag) {
        TextView tv = new TextView(this);
        tv.setId(id);
        tv.setText(title.toUpperCase());
        tv.setTextColor(color);
        if (flag) {
            if (textColor != null) {
                tv.setTextColor(textColor);
            } else {
                tv.setTextColor(color);
            }
        }
        tv.setPadding(40, 40, 40, 40);
        if (flag) {
            if (boldBgColor != null) {
                tv.setBackgroundColor(boldBgColor);
            } else {
                tv.setBackgroundColor(bgColor);
            }
        } else {
            tv.setBackgroundColor(bgColor);
        }
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(getLayoutParams());
        return tv;
    }

    @Override
    public void onRequestPermissionsResult(boolean isSuccess, int requestCode) {

    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tl_data = findViewById(R.id.tl_data);
        cv_additional = findViewById(R.id.cv_additional);
        rv_additional_value = findViewById(R.id.rv_additional_value);
        iv_product_list_filter = findViewById(R.id.iv_product_list_filter);

        // Two columns, so the additional title and value pairs lay out two per line.
        rv_additional_value.setLayoutManager(new GridLayoutManager(this, 2));
        additionalInformationListAdapter = new AdditionalInformationListAdapter(this, additionalColumns);
        rv_additional_value.setAdapter(additionalInformationListAdapter);


        if (getIntent() != null) {
            setHeaderCustomActionBar(getIntent().getStringExtra("NAME"));
            // Defaults to -1 when the extra is missing, which makes callList leave out
            // "outlet_id".
            outletId = getIntent().getIntExtra("OUTLET_ID", -1);
            tabsList = (List<BeatRewampListResponse.Tabs>) getIntent().getSerializableExtra("TAB_LIST");
            // Requires a "TAB_LIST" extra with at least one tab, because tabsList.get(0) below
            // reads the first entry.
            for (int i = 0; i < tabsList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(tabsList.get(i).getTab()));
            }

            try {
                // Tab 0 is selected before the listener below is registered, so this does not call
                // tabClickOperation; the first load comes from the explicit callList call after
                // the listener.
                tabLayout.getTabAt(0).select();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabClickOperation();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabClickOperation();
            }
        });

        // The first tab's endpoint is loaded once here. Later loads come from tab selection,
        // reselection or a filter result.
        api = tabsList.get(0).getApi();
        callList();
        NativeUtils.allotEachTabWithEqualWidth(tabLayout);

        iv_product_list_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBeatProductFilterActivity();
            }
        });
    }

    /**
     * Choosing a tab drops any filter selections, so the new tab's report is requested unfiltered.
     * Both branches pick the api of the selected position.
     */
    private void tabClickOperation() {
        filtersArrayList.clear();
        if (tabLayout.getSelectedTabPosition() == 0) {
            api = tabsList.get(0).getApi();
            callList();
        } else {
            api = tabsList.get(tabLayout.getSelectedTabPosition()).getApi();
            callList();
        }
    }

    /*
     * ********************************Filter**********************************
     * */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // "REFRESH" means reset: the filters are cleared and the current tab is
                    // requested unfiltered.
                    if (data.hasExtra("REFRESH")) {
                        filtersArrayList.clear();
                        callList();
                    } else {
                        filtersArrayList.clear();
                        filtersArrayList.addAll((List<BeatFilterResponse.FilterSelection>) data.getSerializableExtra("FILTERED_VALUES"));
                        // An empty selection clears the filters but sends no request, so the table
                        // keeps its current rows until the next tab change.
                        if (filtersArrayList.size() > 0) {
                            callList();
                        }
                    }

                }
            }
        }
    }

    /**
     * Passes the server-supplied filter options and marks the caller as this screen; the chosen
     * values come back through onActivityResult under INTENT_FILTER.
     */
    private void callBeatProductFilterActivity() {
        Intent i = new Intent(PerfomanceActivity.this, BeatProductFilterActivity.class);
        i.putExtra("FROM_PERFOMANCE", "Y");
        // The cast to Serializable is needed because putExtra takes a Serializable rather than a
        // List.
        i.putExtra("FILTER_LIST", (Serializable) filterArrayList);
        startActivityForResult(i, INTENT_FILTER);
    }

    /**
     * Example: with outletId 12 and one selection ("region", "north"), the body is
     * {"outlet_id":12,"region":"north"} posted to "api/" + api. JSONObject.put replaces a key, so
     * a repeated filter key keeps its last value.
     */
    public void callList() {
        try {
            if (filtersArrayList.size() > 0) {
                JSONObject object = new JSONObject();
                if (outletId > 0) {
                    object.put("outlet_id", outletId);
                }
                for (int i = 0; i < filtersArrayList.size(); i++) {
                    object.put(filtersArrayList.get(i).getKey(), filtersArrayList.get(i).getValue());
                }
                callPostData("api/" + api, object, true, false);
            } else {
                JSONObject object = new JSONObject();
                if (outletId > 0) {
                    object.put("outlet_id", outletId);
                }
                callPostData("api/" + api, object, true, false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
