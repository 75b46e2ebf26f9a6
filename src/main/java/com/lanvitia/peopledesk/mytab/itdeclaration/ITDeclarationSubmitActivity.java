/*
 * Shows the IT declaration sections in one of two modes, declaration (declarationFlag 1) or
 * actuals (declarationFlag 2), and submits the chosen mode. initViews reads four flags from the
 * launching intent to choose between a two-tab bar and a single header row, then posts
 * api/get_section_lists. onSuccessResponse refills the shared sectionLists that the adapter was
 * built over and refreshes the header and grand total from the parsed response. The submit button
 * checks the current mode's completion flag, asks for confirmation and posts
 * api/submit_it_declaration; a successful reply sets a session flag and closes the screen.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.itdeclaration.ITDeclarationResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ITDeclarationSubmitActivity extends LanvitiaBaseActivity {
    /**
     * declarationFlag is the mode sent to the server: 1 for declaration, 2 for actuals. The two
     * show flags come from the intent and are -1 when absent; only the pairs 1/0, 0/1 and 1/1
     * change the layout in initViews.
     */
    int declarationFlag = 1, declarationShowFlag = -1, actualsShowFlag = -1;
    TabLayout tab_section;
    RecyclerView rv_it_list;
    TextView tv_submit, tv_list_header, tv_grand_total, tv_description, tv_header;
    LinearLayout ll_parent, ll_act_or_dec;
    /**
     * Latest parsed section response; it stays null until the first successful fetch, which is why
     * setHeader checks it before reading deadlines.
     */
    ITDeclarationResponse responce;
    ItDeclarationAdapter itDeclarationAdapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled in place and never
     * reassigned.
     */
    List<ITDeclarationResponse.SectionList> sectionLists = new ArrayList<>();
    /**
     * Completion flags from the intent; a value of exactly 1 blocks a repeat submit of that mode.
     */
    int declarationCompleteFlag = -1, actualsCompleteFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_it_declaration_submit);
    }

    @Override
    public void onSuccessResponse(String webServiceName, String response) {
        switch (webServiceName) {

            // On a true status the alert's positive button sets the home refresh flag and finishes
            // this screen; a false status or an unparsable body goes to the generic no-alert
            // handler.
            case "api/submit_it_declaration":
                SuccessResult success = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (success != null) {
                    if (success.getStatus()) {
                        commonHepAlertCallBack(success.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.updateITHomeActivity = true;
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(ITDeclarationSubmitActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ITDeclarationSubmitActivity.this);
                }
                break;

            // Rows are replaced in place only when the server returns at least one section; the
            // adapter is then told to redraw, and setData updates header text and grand total from
            // this response.
            case "api/get_section_lists":
                responce = new Gson().fromJson(NativeUtils.getJsonReader(response), ITDeclarationResponse.class);
                if (responce != null) {
                    if (responce.getStatus()) {
                        // The content container is made visible only after a successful fetch.
                        ll_parent.setVisibility(View.VISIBLE);
                        if (responce.getSectionList().size() > 0) {
                            sectionLists.clear();
                            sectionLists.addAll(responce.getSectionList());
                        }
                        if (itDeclarationAdapter != null) {
                            itDeclarationAdapter.notifyDataSetChanged();
                        }
                        setData();
                    } else {
                        NativeUtils.successNoAlert(ITDeclarationSubmitActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ITDeclarationSubmitActivity.this);
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Submit IT Declaration");
        tab_section = findViewById(R.id.tab_section);
        rv_it_list = findViewById(R.id.rv_it_list);
        tv_submit = findViewById(R.id.tv_submit);
        tv_list_header = findViewById(R.id.tv_list_header);
        tv_grand_total = findViewById(R.id.tv_grand_total);
        ll_parent = findViewById(R.id.ll_parent);
        tv_description = findViewById(R.id.tv_description);
        ll_act_or_dec = findViewById(R.id.ll_act_or_dec);
        tv_header = findViewById(R.id.tv_header);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rv_it_list.setLayoutManager(mManager);
        itDeclarationAdapter = new ItDeclarationAdapter(sectionLists, this);
        rv_it_list.setAdapter(itDeclarationAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_it_list, false);

        // Missing extras default to -1, which matches neither 0 nor 1, so the layout branches
        // below are skipped and the submit checks stay open.
        declarationCompleteFlag = getIntent().getIntExtra("DECLARATION_COMPLETE_FLAG", -1);
        actualsCompleteFlag = getIntent().getIntExtra("ACTUAL_COMPLETE_FLAG", -1);
        declarationShowFlag = getIntent().getIntExtra("DECLARATION_FLAG", -1);
        actualsShowFlag = getIntent().getIntExtra("ACTUALS_FLAG", -1);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit is refused only when the current mode's completion flag is 1; -1 or any
                // other value opens the confirmation. A declarationFlag other than 1 or 2 does
                // nothing.
                if (declarationFlag == 1) {
                    if (declarationCompleteFlag != 1) {
                        submitIT();
                    } else {
                        commonHepAlert("Already Submitted");
                    }
                } else if (declarationFlag == 2) {
                    if (actualsCompleteFlag != 1) {
                        submitIT();
                    } else {
                        commonHepAlert("Already Submitted");
                    }
                }
            }
        });
        // Tapping the single-mode header row re-derives the mode from the show flags and reloads
        // the list; if neither pair matches, the mode keeps its current value.
        ll_act_or_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (declarationShowFlag == 1 && actualsShowFlag == 0) {
                    declarationFlag = 1;
                } else if (declarationShowFlag == 0 && actualsShowFlag == 1) {
                    declarationFlag = 2;
                }
                callITdeclaration(true);
                setHeader();
            }
        });
        setTabLayout();
        // With exactly one mode offered, the tab bar is hidden and a fixed header row names that
        // mode; with both offered, the tabs show and declaration is used first. Any other pair
        // leaves both views as inflated and declarationFlag at 1.
        if (declarationShowFlag == 1 && actualsShowFlag == 0) {
            tab_section.setVisibility(View.GONE);
            ll_act_or_dec.setVisibility(View.VISIBLE);
            tv_header.setText("Declaration");
            declarationFlag = 1;
        } else if (declarationShowFlag == 0 && actualsShowFlag == 1) {
            tab_section.setVisibility(View.GONE);
            ll_act_or_dec.setVisibility(View.VISIBLE);
            tv_header.setText("Actuals");
            declarationFlag = 2;
        } else if (declarationShowFlag == 1 && actualsShowFlag == 1) {
            ll_act_or_dec.setVisibility(View.GONE);
            tab_section.setVisibility(View.VISIBLE);
            declarationFlag = 1;
        }
        // The first fetch uses the mode chosen above; setHeader now sets only the list title, and
        // runs again from setData once a response supplies the deadline text.
        callITdeclaration(true);
        setHeader();
    }

    @Override
    public void onFailureResponse(String webServiceName, String response) {
    }

    /**
     * Confirms with the alert text from the last section response before posting the submit;
     * cancel only dismisses the dialog.
     */
    private void submitIT() {
        NativeUtils.callNativeAlert(ITDeclarationSubmitActivity.this, null, "", responce.getSubmitAlertText(), true, getString(R.string.submit), getString(R.string.cancel), new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.cancel();
                callSubmitITdeclaration(true);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Request body is {completed_flag: 1, declaration_flag: mode}; on the Actuals tab, for
     * example, it sends declaration_flag 2. The boolean is passed straight through to
     * callPostData.
     */
    private void callITdeclaration(boolean b) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("completed_flag", 1);
            jsonObject.put("declaration_flag", declarationFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_section_lists", jsonObject, b, false);
    }

    /**
     * Sends only the current mode, so which of declaration or actuals is submitted depends on
     * declarationFlag at the moment of the tap.
     */
    private void callSubmitITdeclaration(boolean b) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("declaration_flag", declarationFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/submit_it_declaration", jsonObject, b, false);
    }

    /**
     * Prefixes the total with the currency; a grand total of 1500 is shown as "INR 1500".
     */
    private void setData() {
        setHeader();
        tv_grand_total.setText("INR " + responce.getGrandTotal());
    }

    /**
     * Tabs are added in the order the listener maps by position: index 0 is declaration, any other
     * index is actuals.
     */
    private void setTabLayout() {
        tab_section.addTab(tab_section.newTab().setText("Declaration"));
        tab_section.addTab(tab_section.newTab().setText("Actuals"));
        tab_section.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_section.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));
        // The casts assume the TabLayout's first child holds one LinearLayout per tab and that
        // child 1 of each is its TextView.
        LinearLayout slidingTabStrip = (LinearLayout) tab_section.getChildAt(0);

        // Turn off all-caps on each tab's text view
        for (int i = 0; i < tab_section.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) slidingTabStrip.getChildAt(i);
            TextView tabTextView = (TextView) tab.getChildAt(1);
            tabTextView.setAllCaps(false);
        }
        // Selection and reselection both set the mode and refetch, so tapping the current tab
        // reloads its list.
        tab_section.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    declarationFlag = 1;
                    callITdeclaration(true);
                    setHeader();
                } else {
                    declarationFlag = 2;
                    setHeader();
                    callITdeclaration(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    declarationFlag = 1;
                    callITdeclaration(true);
                    setHeader();
                } else {
                    declarationFlag = 2;
                    setHeader();
                    callITdeclaration(true);
                }
            }
        });
    }

    /**
     * Sets the list title from the mode and, once a response exists, that mode's deadline text;
     * before the first response only the title changes.
     */
    private void setHeader() {
        if (declarationFlag == 1) {
            tv_list_header.setText("Submit Declaration");
            if (responce != null) {
                tv_description.setText(responce.getDeadlineDeclaration());
            }
        } else if (declarationFlag == 2) {
            tv_list_header.setText("Submit Actuals");
            if (responce != null) {
                tv_description.setText(responce.getDeadlineActuals());
            }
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
    public void onRequestPermissionsResult(boolean flag, int requestCode) {
    }
}
