/*
 * Shows work documents as a stack of WorkDocsFragment levels in the fl_policies container,
 * beginning with parent id "0". Each workDocsFragment call adds a new fragment on top and records
 * it in fragmentList and on the back stack. It also sets the header to the level's title. Replies
 * from "api/list_work_document" are parsed here and handed to the last fragment in fragmentList.
 * Back pops one level and restores the header from the visible fragment's tag, and it finishes the
 * activity at the root level.
 */
package com.lanvitia.peopledesk.mytab;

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

public class WorkDocsActivity extends LanvitiaBaseActivity  implements WorkDocsFragment.OnFragmentInteractionListener{

    FrameLayout fl_work_docs;
    FragmentManager fragmentManager;
    FragmentTransaction ftWorkDocs;

    /**
     * Fragments are appended by workDocsFragment and never removed in this class. The last entry
     * receives every list reply.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_policies_list);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_work_docs));

        fl_work_docs = findViewById(R.id.fl_policies);

        // "0" is the parent id of the top level.
        workDocsFragment("0", getString(R.string.act_work_docs));

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {

        switch (url) {

            case "api/list_work_document":

                PoliciesListResponse policiesListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), PoliciesListResponse.class);
                if (policiesListResponse != null) {

                    if (policiesListResponse.getStatus()) {
                        // With no fragment recorded, a successful reply is dropped.
                        if (fragmentList.size() > 0) {
                            int fragmentListSize = fragmentList.size();
                            if (fragmentListSize >= 1) {
                                // The cast holds because workDocsFragment is the only method here
                                // that adds to the list.
                                WorkDocsFragment ph = (WorkDocsFragment) fragmentList.get(fragmentListSize - 1);
                                ph.onSuccessResponse(policiesListResponse);
                            }
                        }

                    } else {

                        NativeUtils.successNoAlert(WorkDocsActivity.this);
                    }

                } else {

                    NativeUtils.successNoAlert(WorkDocsActivity.this);
                }

                break;

        }
    }

    @Override
    public void onFailureResponse(String url, String error) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
    }

    @Override
    public void onFragmentInteraction(Fragment frag) {

    }

    //--------------------Folder Fragment--------------
    public void workDocsFragment(String parent_id, String title) {
        setHeaderCustomActionBar(title);

        fragmentManager = getSupportFragmentManager();
        ftWorkDocs = fragmentManager.beginTransaction();

        WorkDocsFragment workDocsFragment = WorkDocsFragment.newInstance(parent_id, title);
        fragmentList.add(workDocsFragment);

        // add, not replace, keeps earlier levels under the new one. The title is used as the tag
        // so that setHeaderTitile can read it back.
        ftWorkDocs.add(R.id.fl_policies, workDocsFragment, title);
        // Each level gets its own back stack entry, so one back press removes one level.
        ftWorkDocs.addToBackStack("");
        // Allows committing after the activity state was saved, but the transaction can then be
        // lost if that state is restored.
        ftWorkDocs.commitAllowingStateLoss();
    }

    public void setHeaderTitile() {
        // Reads the fragment now in the container and shows its tag, which is the title given to
        // workDocsFragment.
        Fragment currentFrag = fragmentManager.findFragmentById(R.id.fl_policies);
        String title = currentFrag.getTag();
        setHeaderCustomActionBar(title);
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the top level is left. Finishing here avoids popping it and
        // leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
            setHeaderTitile();
        }
    }
    //--------------------Folder Fragment--------------
}
