/*
 * Browses policy folders as a stack of PolicyFragment screens in the fl_policies container, one
 * per opened folder, starting at folder id "0". policyFragment pushes a new fragment onto the back
 * stack, tags it with the folder name and records it in fragmentList. The header title follows the
 * tag of the top fragment. Fragments request data through this activity, and onSuccessResponse
 * forwards each api/list_policy reply to the last fragment in fragmentList.
 */
package com.lanvitia.peopledesk.dashboard;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.PoliciesListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class PoliciesActivity extends LanvitiaBaseActivity implements PolicyFragment.OnFragmentInteractionListener {

    FrameLayout fl_policies;
    /**
     * Fragments in the order they were added; only the last entry receives list replies.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentTransaction ftPolicy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_policies_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_home_tv_policies));
        fl_policies = findViewById(R.id.fl_policies);
        fragmentManager = getSupportFragmentManager();
        // An empty back stack means a fresh start, so the root folder is opened.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            policyFragment("0", "Policies");
        } else {
            // Recreated: the fragment manager already restored the folders, so pick them up.
            for (Fragment f : fragmentManager.getFragments()) {
                if (f instanceof PolicyFragment) {
                    fragmentList.add(f);
                }
            }
            setHeaderTitile();
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String ApiName, String response) {
        if(ApiName.equals("api/list_policy")){
            Gson mGson = new Gson();
            PoliciesListResponse policiesResponse = mGson.fromJson(NativeUtils.getJsonReader(response), PoliciesListResponse.class);
            if (policiesResponse != null) {
                if(policiesResponse.getStatus()){
                    // With an empty fragmentList the parsed reply is not delivered anywhere.
                    if(fragmentList.size()>0){
                        int fragCount = fragmentList.size();
                        if(fragCount>=1){
                            ((PolicyFragment)fragmentList.get(fragCount-1)).onSuccessResponse(policiesResponse);
                        }
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }
            }else{
                NativeUtils.successNoAlert(this);
            }
        }
    }

    @Override
    public void onFailureResponse(String ApiName, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * Pushes a fragment for the folder and tags it with the folder name, which setHeaderTitile
     * later reads back as the title.
     */
    public void policyFragment(String folderId, String folderName) {
        setHeaderCustomActionBar(folderName);
        fragmentManager = getSupportFragmentManager();
        ftPolicy = fragmentManager.beginTransaction();
        PolicyFragment policyFrag = PolicyFragment.newInstance(folderId, folderName);
        fragmentList.add(policyFrag);
        ftPolicy.add(R.id.fl_policies, policyFrag, folderName);
        ftPolicy.addToBackStack("");
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, where commit would throw.
        ftPolicy.commitAllowingStateLoss();
    }

    public void setHeaderTitile(){
        // findFragmentById returns the fragment most recently added to the container, which is the
        // folder on top.
        Fragment top = fragmentManager.findFragmentById(R.id.fl_policies);
        setHeaderCustomActionBar(top.getTag());
    }

    @Override
    public void onBackPressed() {
        // With only the root entry left, finishing avoids popping it and leaving an empty
        // container.
        if(getSupportFragmentManager().getBackStackEntryCount()==1){
            finish();
        }else {
            super.onBackPressed();
            // Runs after the pop, so the title comes from the folder now on top.
            setHeaderTitile();
        }
    }

    @Override
    public void onFragmentInteraction(Fragment fragment) {

    }
}
