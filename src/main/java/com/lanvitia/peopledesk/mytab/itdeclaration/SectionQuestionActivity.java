/*
 * Hosts the question screen for one section, where a declaration part, an actuals part or both are
 * shown, each by its own fragment in a single container. The launching Intent supplies the section
 * id, the availability flags and the completion flags. Those flags decide whether a fixed header
 * or a two-tab strip lets the user switch parts. whichFragmentVisible records the current part,
 * and network responses, picker calls, attachment removal and activity results are forwarded to
 * that fragment. The nested QuestionTemporaryState keeps both question lists in static fields that
 * outlive this activity until back is pressed.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.itdeclaration.fragment.Actualsfragment;
import com.lanvitia.peopledesk.mytab.itdeclaration.fragment.DeclarationFragment;

import java.util.ArrayList;
import java.util.List;

public class SectionQuestionActivity extends LanvitiaBaseActivity {

    /**
     * Read from the SECTION_ID extra in initViews; stays -1 when the extra is absent.
     */
    public int section_id = -1;
    TabLayout tab_section;
    FrameLayout fl_content;
    /**
     * 1 means the declaration fragment is current and 2 means actuals. The tab listener and both
     * initiate methods set it, and every forwarding method below picks its target by it.
     */
    int whichFragmentVisible = 1;
    public String SECTION_CALL_TYPE = "";
    public final String QUESTION_DECLARATION = "DECLARATION";
    public final String QUESTION_ACTUAL = "ACTUAL";
    DeclarationFragment declarationFragment;
    Actualsfragment actualsfragment;
    LinearLayout ll_act_or_dec;
    TextView tv_header;

    public boolean isDecStateSaved = false, isActStateSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_section_question);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * No call code is handled at activity level; each response goes straight to the fragment
     * chosen by whichFragmentVisible.
     */
    @Override
    public void onSuccessResponse(String webServiceCallCode, String response) {
        switch (webServiceCallCode) {

        }
        if (whichFragmentVisible == 1)
            declarationFragment.onSuccessResponse(webServiceCallCode, response);
        else
            actualsfragment.onSuccessResponse(webServiceCallCode, response);
    }

    @Override
    public void onFailureResponse(String webServiceCallCode, String err) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int requestCode) {
        switch (requestCode) {
            // When the upload permission is granted, the image picker starts. If it is denied,
            // nothing happens.
            case INTENT_PERMISSION_UPLOAD:
                if (isAllGranted) {
                    CropImage.startPickImageActivity(this);
                }
                break;
        }

    }

    /**
     * Availability flags from the Intent, where 1 means the part is offered and 0 means it is not;
     * initViews picks the layout from the pair.
     */
    int declarationFlag = -1, actualsFlag = -1;

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE"))
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        ll_act_or_dec = findViewById(R.id.ll_act_or_dec);
        tv_header = findViewById(R.id.tv_header);
        section_id = getIntent().getIntExtra("SECTION_ID", -1);
        declarationFlag = getIntent().getIntExtra("DECLARATION_FLAG", -1);
        actualsFlag = getIntent().getIntExtra("ACTUALS_FLAG", -1);
        tab_section = findViewById(R.id.tab_section);
        fl_content = findViewById(R.id.fl_content);
        // Both references are replaced as soon as an initiate method runs, since each call builds
        // a new instance.
        declarationFragment = DeclarationFragment.newInstance();
        actualsfragment = Actualsfragment.newInstance();

        // Completion flags, -1 when the extras are missing; this class only stores them.
        declarationCompleteFlag = getIntent().getIntExtra("DECLARATION_COMPLETE_FLAG", -1);
        actualsCompleteFlag = getIntent().getIntExtra("ACTUAL_COMPLETE_FLAG", -1);


        // With a single part offered, tapping the header reloads that part's fragment as a new
        // instance. With both parts offered neither branch matches and the tap does nothing.
        ll_act_or_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (declarationFlag == 1 && actualsFlag == 0) {
                    initiateDeclarationFragment();
                } else if (declarationFlag == 0 && actualsFlag == 1) {
                    initiateActuialFragment();
                }
            }
        });
        // Tabs are built even when they end up hidden. The listener is attached after both tabs
        // exist, so adding them loads no fragment.
        setTabLayout();


        // Example: DECLARATION_FLAG=1 and ACTUALS_FLAG=0 hides the tabs, shows the header
        // "Declaration" and loads the declaration fragment. Any other pair, such as both 0 or
        // missing (-1), matches no branch, so no fragment is committed and the views keep their
        // layout visibility.
        if (declarationFlag ==1 && actualsFlag == 0) {
            tab_section.setVisibility(View.GONE);
            ll_act_or_dec.setVisibility(View.VISIBLE);
            tv_header.setText("Declaration");
            initiateDeclarationFragment();
        } else if (declarationFlag == 0 && actualsFlag == 1) {
            tab_section.setVisibility(View.GONE);
            ll_act_or_dec.setVisibility(View.VISIBLE);
            tv_header.setText("Actuals");
            initiateActuialFragment();
        } else if (declarationFlag == 1 && actualsFlag== 1) {
            ll_act_or_dec.setVisibility(View.GONE);
            tab_section.setVisibility(View.VISIBLE);
            initiateDeclarationFragment();

        }


    }

    // state for declaration & actuals questions
    public static class QuestionTemporaryState {

        /**
         * Static, so the lists are shared by every instance and survive fragment swaps until
         * onBackPressed sets them to null.
         */
        public static List<SurveyClaimFields> declarationQuestions;
        public static List<SurveyClaimFields> actualsQuestions;

        /**
         * Creates an empty list on first access or after a null set, so callers never get null.
         */
        public List<SurveyClaimFields> getDeclarationQuestions() {
            if (declarationQuestions == null) declarationQuestions = new ArrayList<>();
            return declarationQuestions;
        }

        public static void setDeclarationQuestions(List<SurveyClaimFields> _declarationQuestions) {
            declarationQuestions = _declarationQuestions;
        }

        public static List<SurveyClaimFields> getActualsQuestions() {
            if (actualsQuestions == null) actualsQuestions = new ArrayList<>();
            return actualsQuestions;
        }

        public static void setActualsQuestions(List<SurveyClaimFields> _actualsQuestions) {
            actualsQuestions = _actualsQuestions;
        }
    }
    public int declarationCompleteFlag = -1;
    public int actualsCompleteFlag= -1;

    private void setTabLayout() {


        tab_section.addTab(tab_section.newTab().setText("Declaration"));
        tab_section.addTab(tab_section.newTab().setText("Actuals"));
        // Blue marks the indicator and selected text, and grey marks the unselected text.
        tab_section.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));

        tab_section.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));

        // the tab's title is the second child of each tab view inside the tab strip
        for (int i = 0; i < tab_section.getTabCount(); i++) {
            LinearLayout tabStrip = (LinearLayout) tab_section.getChildAt(0);
            LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(i);
            ((TextView) tabView.getChildAt(1)).setAllCaps(false);
        }

        // Selecting and reselecting a tab both rebuild that tab's fragment, so reselecting
        // discards the current fragment and its on-screen input.
        tab_section.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    whichFragmentVisible = 1;
                    initiateDeclarationFragment();
                } else {
                    whichFragmentVisible = 2;
                    initiateActuialFragment();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    whichFragmentVisible = 1;
                    initiateDeclarationFragment();
                } else {
                    whichFragmentVisible = 2;
                    initiateActuialFragment();
                }
            }
        });
    }

    /**
     * Errors such as an index out of range are only printed, so the caller continues with the tab
     * count unchanged.
     */
    public void removeTabAtPosition(int position) {
        try {
            tab_section.removeTabAt(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls the actuals reference, so only the current fragment is reachable through the fields.
     * commitAllowingStateLoss lets the swap run even after the activity state has been saved,
     * though the swap may then be lost if the state is restored.
     */
    public void initiateDeclarationFragment() {
        whichFragmentVisible = 1;
        actualsfragment = null;
        declarationFragment = DeclarationFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, declarationFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
    public void initiateActuialFragment(){
        whichFragmentVisible = 2;
        declarationFragment = null;
        actualsfragment = Actualsfragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, actualsfragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * pickerFor is not passed on; only which_pick reaches the current fragment.
     */
    public void callIntentPicker(int which_pick,String pickerFor) {
        if(whichFragmentVisible ==1){
            declarationFragment.callIntentPicker(which_pick);
        }
        else{
            actualsfragment.callIntentPicker(which_pick);
        }

    }
    /**
     * The current fragment updates its own attachment views from pos and the given list.
     */
    public void removeAttachmentView(int pos,List<String> attachmentList){
        if(whichFragmentVisible ==1)
        {
            declarationFragment.removeAttachmentView(pos,attachmentList);
        }
        else{
            actualsfragment.removeAttachmentView(pos,attachmentList);
        }
    }

    /**
     * Results, including the image picker started after the upload permission, go to the current
     * fragment; super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(whichFragmentVisible ==1){
            declarationFragment.onActivityResult(requestCode,resultCode,data);
        }else{
            actualsfragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * The activity finishes first, then both static lists are cleared so the next visit starts
     * with fresh empty lists from the getters.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QuestionTemporaryState.setActualsQuestions(null);
        QuestionTemporaryState.setDeclarationQuestions(null);
    }
}
