/*
 * Shows the contents of one policy folder and opens the entries in it. newInstance stores the
 * folder id and name as arguments. onActivityCreated reads the id, sets up the list and tap
 * handling, and requests api/list_policy through the host PoliciesActivity, which hands the reply
 * back to onSuccessResponse. Tapping a PDF opens it in a web view, an image opens a popup, and a
 * folder makes the activity push another PolicyFragment. onAttach must run first, since the other
 * methods use the host reference it stores.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.PoliciesListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyFragment extends Fragment {

    RecyclerView rv_policies;
    LinearLayout ll_empty;
    PoliciesAdapter policiesAdapter;
    TextView tv_empty_alert;
    LinearLayoutManager LlayoutManager;
    List<PoliciesListResponse.PolicyList> policyLists = new ArrayList<>();
    PoliciesActivity policiesActivity;
    private OnFragmentInteractionListener mListener;
    /**
     * Empty until onActivityCreated reads the ID argument; the root folder uses "0".
     */
    String folderId = "";

    public PolicyFragment() {
        // Required empty public constructor
    }

    /**
     * ID and NAME go into the arguments Bundle, which the fragment framework keeps across
     * recreation; only ID is read back here, while the activity uses the name as the fragment tag.
     */
    public static PolicyFragment newInstance(String folderId, String folderName) {
        PolicyFragment fragment = new PolicyFragment();
        Bundle args = new Bundle();
        args.putString("ID", folderId);
        args.putString("NAME", folderName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_policy, container, false);
        rv_policies = view.findViewById(R.id.rv_policies);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_empty_alert = view.findViewById(R.id.tv_empty_alert);

        // Needs policiesActivity, which onAttach sets only when the host is a PoliciesActivity.
        tv_empty_alert.setText(policiesActivity.getString(R.string.empty_policies_list));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LlayoutManager = new LinearLayoutManager(policiesActivity);
        rv_policies.setLayoutManager(LlayoutManager);
        policiesAdapter = new PoliciesAdapter(policiesActivity, policyLists);
        rv_policies.setAdapter(policiesAdapter);
        if(getArguments() != null){
            folderId = getArguments().getString("ID");
        }

        policiesAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For PDF and image entries the description holds what gets opened; the image type
                // matches three casings, and any other type does nothing on tap.
                switch (policyLists.get(position).getType()){
                    case "PDF":
                        Intent webIntent = new Intent(policiesActivity, WebViewForAUrl.class);
                        webIntent.putExtra("URL", policyLists.get(position).getDescription());
                        webIntent.putExtra("Title", policyLists.get(position).getName());
                        startActivity(webIntent);
                        break;
                    case "Image":
                    case "image":
                    case "IMAGE":
                        ImageUtils.popupImage(policiesActivity,policyLists.get(position).getDescription());
                        break;
                    case "Folder":
                        // Pushing a new fragment also fetches that folder, because the new
                        // fragment's onActivityCreated calls callPoliciesList.
                        policiesActivity.policyFragment(String.valueOf(policyLists.get(position).getFolderId()),policyLists.get(position).getName());
                        break;
                }
            }
        });
        callPoliciesList(folderId);
    }

    public void callPoliciesList(String folderId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("folder_id", folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader is shown; the reply reaches onSuccessResponse below only through the activity
        // forwarding it to its newest fragment.
        policiesActivity.callPostData("api/list_policy", jsonObject, true, false);
    }

    /**
     * Replaces the whole list rather than appending, and shows the empty view when the folder has
     * no entries.
     */
    public void onSuccessResponse(PoliciesListResponse policiesResponse) {
        policyLists.clear();
        policyLists.addAll(policiesResponse.getPolicyList());
        if(policiesAdapter != null)  policiesAdapter.notifyDataSetChanged();

        if(policyLists.size()<=0){
            ll_empty.setVisibility(View.VISIBLE);
            rv_policies.setVisibility(View.GONE);
        }else{
            ll_empty.setVisibility(View.GONE);
            rv_policies.setVisibility(View.VISIBLE);
        }
    }

    public void onFailureResponse(String ApiName, String response){

    }

    public void onButtonPressed(Fragment fragment) {
        if (mListener != null) {
            mListener.onFragmentInteraction(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching throws a RuntimeException
        // naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if(context instanceof PoliciesActivity){
            policiesActivity = (PoliciesActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onButtonPressed sends nothing after this point.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Fragment fragment);
    }
}
