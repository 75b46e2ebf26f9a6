/*
 * Lists the payslip months of one year and opens the payslip for a tapped month. initViews starts
 * at the current calendar year and requests that year's months. The previous and next arrows move
 * the year between join_year and the current year, and each step sends a new request. Replies come
 * back to onSuccessResponse, keyed by request path. The months reply refills the shared monthLists
 * and sets join_year, and the payslip reply opens a web view. When signature_Flag is 1, a tap
 * first opens SignatureActivity; the returned image is uploaded, and the upload reply fetches the
 * month stored in selected_position.
 */
package com.lanvitia.peopledesk.mytab;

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

public class PayslipListActivity extends LanvitiaBaseActivity {
    LinearLayout ll_empty;
    ImageView iv_prev_button;
    ImageView iv_next_button;
    TextView tv_year_display;
    RecyclerView rv_payslip_list;
    LinearLayout ll_year_selector;
    /**
     * Year shown in the selector. Only the arrow buttons change it, and it stays between join_year
     * and the calendar's current year.
     */
    int year;
    /**
     * Year of joining, parsed from each months reply. It is the lower bound for the previous arrow
     * and stays 0 until a reply parses.
     */
    int join_year;
    Calendar calendar;
    PayslipListAdapter payslipAdapter;
    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * SignatureActivity.
     */
    int INTENT_SIGNATURE = 101;
    /**
     * Index into monthLists of the last tapped row. It is -1 until a tap, and the upload reply
     * uses it only when it is non-negative.
     */
    int selected_position = -1;
    /**
     * When 1, a signature must be drawn before the payslip is fetched. Any other value, including
     * the default 0, fetches the payslip directly.
     */
    int signature_Flag;
    String signature_title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_payslip);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_salary_payslip));
        ll_empty = findViewById(R.id.ll_empty);
        ll_year_selector = findViewById(R.id.ll_year_selector);
        iv_prev_button = findViewById(R.id.iv_prev_button);
        iv_next_button = findViewById(R.id.iv_next_button);
        tv_year_display = findViewById(R.id.tv_year_display);
        rv_payslip_list = findViewById(R.id.rv_payslip_list);
        ll_year_selector.setVisibility(View.VISIBLE);
        // Both extras are optional. Without them the flag stays 0 and the title stays empty, so
        // taps fetch payslips without signing.
        if (getIntent().hasExtra("SIGNATURE_FLAG")) {
            signature_Flag = getIntent().getIntExtra("SIGNATURE_FLAG", 0);
        }
        if (getIntent().hasExtra("SIGNATURE_TITLE")) {
            signature_title = getIntent().getStringExtra("SIGNATURE_TITLE");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_payslip_list.setLayoutManager(layoutManager);
        // The adapter gets the same monthLists object that onSuccessResponse clears and refills,
        // so notifyDataSetChanged there is enough to refresh the rows.
        payslipAdapter = new PayslipListAdapter(this, monthLists);
        rv_payslip_list.setAdapter(payslipAdapter);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        callYearPayslip(year);
        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next arrow stops at the current year. If the calendar year is N and year is
                // N-1, one tap requests N; a further tap does nothing.
                if (calendar.get(Calendar.YEAR) > year) {
                    year = year + 1;
                    callYearPayslip(year);
                }
            }
        });
        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strict comparison lets the user reach the join year itself but no earlier
                // year.
                if (join_year < year) {
                    year = year - 1;
                    callYearPayslip(year);
                }
            }
        });

        payslipAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The index is stored before branching because, on the signature path, the month
                // is only fetched later, when the upload reply arrives.
                selected_position = position;
                if (signature_Flag == 1) {
                    Intent intent = new Intent(PayslipListActivity.this, SignatureActivity.class);
                    intent.putExtra("TITLE", signature_title);
                    startActivityForResult(intent, INTENT_SIGNATURE);
                } else {
                    // Passing an empty path leaves the "signature" key out of the request body.
                    callPayslipData(monthLists.get(position).getYear(), monthLists.get(position).getMonth(), "");
                }
            }
        });
    }

    /**
     * Updates the year label at once, before any reply, then posts the year as a string. The reply
     * is handled in onSuccessResponse under "api/payslip_months".
     */
    public void callYearPayslip(int year_request) {
        tv_year_display.setText(String.valueOf(year_request));
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("year", String.valueOf(year_request));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/payslip_months", jsonobject, true, false);
    }

    List<PayslipMonthResponce.MonthList> monthLists = new ArrayList<>();
    /**
     * Builds the body from the month entry's year and month strings. A "signature" field is added
     * only when signaturepath is non-empty, which happens when it carries the attachment value
     * from the upload reply.
     */
    public void callPayslipData(String year, String month, String signaturepath) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("year", year);
            jsonobject.put("month", month);
            if (!signaturepath.equals(""))
                jsonobject.put("signature", signaturepath);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/payslip", jsonobject, true, false);
    }

    /**
     * These two formats work as a pair: the first parses a yyyy-MM-dd join date, and the second
     * formats it back as just its four-digit year for Integer.parseInt.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");

    /**
     * Dispatches on the request path. Three paths are handled here, and replies for any other path
     * are ignored.
     */
    @Override
    public void onSuccessResponse(String path, String response) {
        switch (path) {
            case "api/payslip_months":
                PayslipMonthResponce pojo = new Gson().fromJson(NativeUtils.getJsonReader(response), PayslipMonthResponce.class);
                if (pojo != null) {
                    if (pojo.getStatus()) {
                        // The list is cleared and refilled in place because the adapter holds this
                        // exact object. Assigning a new list to the field would leave the adapter
                        // showing the old rows.
                        monthLists.clear();
                        monthLists.addAll(pojo.getMonthList());
                        try {
                            // If the join date fails to parse, the previous join_year is kept.
                            join_year = Integer.parseInt(sdf_year.format(simpleDateFormat.parse(pojo.getDateOfJoin())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (payslipAdapter != null)
                            payslipAdapter.notifyDataSetChanged();
                        // An empty month list hides the list and shows the empty-state layout
                        // instead.
                        if (monthLists.size() > 0) {
                            rv_payslip_list.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_payslip_list.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/payslip":
                PayslipMonthResponce pojo_payslip = new Gson().fromJson(NativeUtils.getJsonReader(response), PayslipMonthResponce.class);
                if (pojo_payslip != null) {
                    if (pojo_payslip.getStatus()) {

                        // Opens the returned URL in WebViewForAUrl, using the filename as its
                        // title, with a fixed folder path and downloading turned on.
                        Intent intent = new Intent(this, WebViewForAUrl.class);
                        intent.putExtra("URL", pojo_payslip.getUrl());
                        intent.putExtra("Title", pojo_payslip.getFilename());
                        intent.putExtra("TYPE", pojo_payslip.getPayslipType());
                        intent.putExtra("PATH", "Hr Docs/Payslip");
                        intent.putExtra("DOWNLOAD_FLAG", true);
                        startActivity(intent);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Reply to the signature upload. Its attachments value becomes the "signature" field
            // of the payslip request for the month that was tapped.
            case "api/claim_attachments":
                SuccessResult pojo_attach = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (pojo_attach != null) {
                    if (pojo_attach.getStatus()) {
                        if (selected_position >= 0)
                            callPayslipData(monthLists.get(selected_position).getYear(), monthLists.get(selected_position).getMonth(), pojo_attach.getAttachments());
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
    public void onFailureResponse(String path, String response) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int flag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the signature screen continues. If the user backs out,
        // nothing is uploaded and no payslip is fetched.
        if (requestCode == INTENT_SIGNATURE && resultCode == RESULT_OK) {
            if (data != null) {
                // The "URL" extra holds the path of the PNG that SignatureActivity wrote.
                String signaturePath = data.getStringExtra("URL");
                if (signaturePath != null) {
                    NativeUtils.ErrorLog("Cropping", "" + signaturePath);
                    File file = new File(signaturePath);
                    // The file is uploaded only if it is still present at that path.
                    if (file.exists()) {
                        uploadFile(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    private void uploadFile(String filePath) {
        // Posts the file under the field name "attachment" with an empty JSON body. The reply
        // returns to onSuccessResponse as "api/claim_attachments".
        callPostUpload("api/claim_attachments", "attachment", filePath, new JSONObject(), true);
    }
}
