/*
 * Lists an employee's HR documents and opens the one tapped in a web view that can download it.
 * Documents are shown either by month within a chosen year or by year from a list passed in. In
 * month mode it posts the shown year to the payslip months endpoint and fills the shared month
 * list, and the previous/next arrows move the year between the joining year and the current year.
 * In year-only mode the years come from the launching intent. A year whose signature flag is 1
 * first opens the signature screen, uploads the returned image file, and keeps the returned
 * reference so the next document request carries it. All server replies come back through
 * onSuccessResponse, which routes them by endpoint string.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.DocumentYearsResponse;
import com.lanvitia.peopledesk.models.youtab.PayslipMonthResponce;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDocsMonthYearActivity extends LanvitiaBaseActivity {

    /**
     * Set from the FROM extra; it picks which list a tapped position indexes, the adapter's mode,
     * and whether a month is sent with document requests.
     */
    boolean isYearOnly = false;
    String apiName, apiType;
    /**
     * Lower bound for the previous-year arrow. It is parsed from the DOJ extra and refreshed from
     * each months reply; when parsing fails it keeps its earlier value, which is 0 if it was never
     * parsed.
     */
    int join_year;

    LinearLayout ll_empty, ll_year_selector;
    ImageView iv_prev_button, iv_next_button;
    RecyclerView rv_payslip_list;
    TextView tv_year_display;

    Calendar calendar;
    /**
     * Year currently displayed and requested in month mode; it starts at the current calendar
     * year.
     */
    int year;

    MyDocMonthYearAdapter monthYearAdapter;
    /**
     * Replaced by the intent's serialized list in year-only mode before the adapter is built, so
     * the adapter gets that list.
     */
    List<DocumentYearsResponse.Response> years = new ArrayList<>();

    int signature_Flag;
    String signature_title = "";
    String signature_url = "";
    /**
     * Index into years or monthLists depending on mode; it stays -1 until a tap, and an upload
     * reply is ignored while it is -1.
     */
    int selected_position = -1;
    int INTENT_SIGNATURE = 101;

    /**
     * Together with sdf_year this turns a yyyy-MM-dd string into its four-digit year, which is
     * then parsed to an int.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    /**
     * Cleared and refilled in place rather than reassigned, because the adapter holds this same
     * list.
     */
    List<PayslipMonthResponce.MonthList> monthLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_payslip);
    }

    @Override
    public void onFailureResponse(String url, String message) {
    }

    @Override
    public void onSuccessResponse(String url, String message) {
        if (url.equals(apiType)) {
            Gson gson = new Gson();
            PayslipMonthResponce response = gson.fromJson(NativeUtils.getJsonReader(message), PayslipMonthResponce.class);
            if (response != null) {
                if (response.getStatus()) {

                    // Clearing the flag after a successful fetch means the next tap on this year
                    // downloads directly instead of asking for a signature again.
                    if (isYearOnly) {
                        years.get(selected_position).setSignatureFlag(0);
                        if (monthYearAdapter != null) {
                            monthYearAdapter.notifyDataSetChanged();
                        }
                    }

                    Intent intent = new Intent(MyDocsMonthYearActivity.this, WebViewForAUrl.class);
                    intent.putExtra("URL", response.getUrl());
                    intent.putExtra("Title", response.getFilename());
                    intent.putExtra("PATH", "Hr Docs/" + apiName);
                    intent.putExtra("DOWNLOAD_FLAG", true);
                    // TYPE is only added when one of the two type fields is "html"; otherwise the
                    // web view gets no TYPE extra.
                    if (response.getIncentiveType().equals("html")) {
                        intent.putExtra("TYPE", response.getIncentiveType());
                    }
                    if (response.getReimbursementType().equals("html")) {
                        intent.putExtra("TYPE", response.getReimbursementType());
                    }
                    startActivity(intent);
                } else {
                    NativeUtils.successNoAlert(MyDocsMonthYearActivity.this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        } else if (url.equals("api/payslip_months")) {
            Gson gson = new Gson();
            PayslipMonthResponce response = gson.fromJson(NativeUtils.getJsonReader(message), PayslipMonthResponce.class);
            if (response != null) {
                if (response.getStatus()) {
                    monthLists.clear();
                    monthLists.addAll(response.getMonthList());
                    try {
                        join_year = Integer.parseInt(sdf_year.format(simpleDateFormat.parse(response.getDateOfJoin())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (monthYearAdapter != null) {
                        monthYearAdapter.notifyDataSetChanged();
                    }
                    // An empty month list hides the recycler and shows the empty-state layout
                    // instead.
                    if (monthLists.size() > 0) {
                        rv_payslip_list.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    } else {
                        rv_payslip_list.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    NativeUtils.successNoAlert(MyDocsMonthYearActivity.this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        } else if (url.equals("api/claim_attachments")) {
            Gson gson = new Gson();
            SuccessResult response = gson.fromJson(NativeUtils.getJsonReader(message), SuccessResult.class);
            if (response != null) {
                if (response.getStatus()) {
                    // Signature uploaded; now fetch the selected document with it
                    if (selected_position >= 0) {
                        // Once set, this reference is sent with every later document and months
                        // request, because nothing resets it.
                        signature_url = response.getAttachments();
                        // Re-issues the request for the item tapped before signing, using the
                        // position saved at tap time.
                        if (isYearOnly) {
                            callOtherDocuments(apiType, years.get(selected_position).getYear(), "");
                        } else {
                            callOtherDocuments(apiType, monthLists.get(selected_position).getYear(), monthLists.get(selected_position).getMonth());
                        }
                    }
                } else {
                    NativeUtils.successNoAlert(MyDocsMonthYearActivity.this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        }
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getIntent().getStringExtra("NAME"));
        apiName = getIntent().getStringExtra("NAME");
        apiType = "api/" + getIntent().getStringExtra("APITYPE");
        // The FROM extra must be present, since equals is called on it directly.
        isYearOnly = getIntent().getStringExtra("FROM").equals("YEAR_ONLY");


        try {
            join_year = Integer.parseInt(sdf_year.format(simpleDateFormat.parse(getIntent().getStringExtra("DOJ"))));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (getIntent().hasExtra("SIGNATURE_FLAG")) {
            signature_Flag = getIntent().getIntExtra("SIGNATURE_FLAG", 0);
        }

        if (getIntent().hasExtra("SIGNATURE_TITLE")) {
            signature_title = getIntent().getStringExtra("SIGNATURE_TITLE");
        }

        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_year_selector = (LinearLayout) findViewById(R.id.ll_year_selector);
        iv_prev_button = (ImageView) findViewById(R.id.iv_prev_button);
        iv_next_button = (ImageView) findViewById(R.id.iv_next_button);
        tv_year_display = (TextView) findViewById(R.id.tv_year_display);
        rv_payslip_list = (RecyclerView) findViewById(R.id.rv_payslip_list);

        if (isYearOnly) {
            ll_year_selector.setVisibility(View.GONE);
            // Only year-only mode reads YEARS; the year selector is hidden because the list
            // already holds every year to show.
            years = (List<DocumentYearsResponse.Response>) getIntent().getSerializableExtra("YEARS");
        } else {
            ll_year_selector.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyDocsMonthYearActivity.this);
        rv_payslip_list.setLayoutManager(layoutManager);
        monthYearAdapter = new MyDocMonthYearAdapter(MyDocsMonthYearActivity.this, isYearOnly, years, monthLists);
        rv_payslip_list.setAdapter(monthYearAdapter);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);

        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances only while the shown year is below the current calendar year. If the
                // shown year is one below it, one tap reaches the current year and further taps do
                // nothing.
                if (calendar.get(Calendar.YEAR) > year) {
                    year++;
                    callYearPayslip(year);
                }
            }
        });

        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back only while the shown year is after join_year, so the earliest
                // reachable year is the joining year.
                if (join_year < year) {
                    year--;
                    callYearPayslip(year);
                }
            }
        });

        monthYearAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Saved before branching so the upload reply can find the tapped item after the
                // signature screen returns.
                selected_position = position;
                if (isYearOnly) {
                    // Documents flagged for signature need a signature before download
                    if (years.get(selected_position).getSignatureFlag() == 1) {
                        Intent i = new Intent(MyDocsMonthYearActivity.this, SignatureActivity.class);
                        i.putExtra("TITLE", signature_title);
                        startActivityForResult(i, INTENT_SIGNATURE);
                    } else if (years.get(selected_position).getSignatureFlag() == 0) {
                        callOtherDocuments(apiType, years.get(position).getYear(), "");
                    }
                } else {
                    // Month mode never asks for a signature; it requests the tapped month's
                    // document straight away.
                    callOtherDocuments(apiType, monthLists.get(position).getYear(), monthLists.get(position).getMonth());
                }
            }
        });

        // Year-only mode already has its list from the intent, so only month mode loads the
        // current year on start.
        if (!isYearOnly) {
            callYearPayslip(year);
        }
    }

    /**
     * Builds the document request for a year, and for a month in month mode, and posts it to the
     * endpoint given. The reply is handled in onSuccessResponse under apiType.
     */
    private void callOtherDocuments(String api, String selectedYear, String month) {
        calendar = Calendar.getInstance();
        JSONObject param = new JSONObject();
        try {
            param.put("year", selectedYear);
            if (!isYearOnly) {
                param.put("month", month);
            }
            // An empty signature_url means no signature has been uploaded yet, so no signature
            // field is sent.
            if (!signature_url.equals("")) {
                param.put("signature", signature_url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData(api, param, true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * Sets the label before posting, so the displayed year changes even if the request fails; the
     * reply refills monthLists.
     */
    public void callYearPayslip(int year) {
        tv_year_display.setText(String.valueOf(year));
        JSONObject param = new JSONObject();
        try {
            param.put("year", String.valueOf(year));
            if (!signature_url.equals("")) {
                param.put("signature", signature_url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/payslip_months", param, true, false);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the signature screen's result is handled, and only when it returns OK with a URL
        // extra naming a file that exists on disk.
        if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String imgDecodableString = data.getStringExtra("URL");
                    if (imgDecodableString != null) {
                        NativeUtils.ErrorLog("Cropping", "" + imgDecodableString);
                        File imgFile = new File(imgDecodableString);
                        if (imgFile.exists()) {
                            uploadFile(imgFile.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads the file under the field name "attachment" with no extra parameters; the reply
     * arrives as api/claim_attachments and triggers the pending document request.
     */
    private void uploadFile(String imgDecodableString) {
        callPostUpload("api/claim_attachments", "attachment", imgDecodableString, new JSONObject(), true);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
