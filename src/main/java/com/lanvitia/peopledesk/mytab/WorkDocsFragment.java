package com.lanvitia.peopledesk.mytab;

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

/**
 * One folder level of the work documents. It must be hosted by WorkDocsActivity, which sends its
 * request and passes the list response back to it.
 */
public class WorkDocsFragment extends Fragment {

    RecyclerView rv_policies;
    LinearLayout ll_empty;
    TextView tv_empty_alert;
    WorkDocsAdapter workDocsAdapter;
    List<PoliciesListResponse.PolicyList> policyLists = new ArrayList<>();
    WorkDocsActivity workDocsActivity;
    private OnFragmentInteractionListener mListener;
    String parentId = "";

    public WorkDocsFragment() {
        // Required empty public constructor
    }

    public static WorkDocsFragment newInstance(String parentId, String title) {
        WorkDocsFragment fragment = new WorkDocsFragment();
        Bundle args = new Bundle();
        args.putString("ID", parentId);
        args.putString("NAME", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy, container, false);
        rv_policies = view.findViewById(R.id.rv_policies);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_empty_alert = view.findViewById(R.id.tv_empty_alert);
        tv_empty_alert.setText(workDocsActivity.getString(R.string.empty_policies_list));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rv_policies.setLayoutManager(new LinearLayoutManager(workDocsActivity));
        workDocsAdapter = new WorkDocsAdapter(workDocsActivity, policyLists);
        rv_policies.setAdapter(workDocsAdapter);
        if (getArguments() != null) {
            parentId = getArguments().getString("ID");
        }

        workDocsAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (policyLists.get(position).getType()) {
                    case "PDF":
                        Intent webIntent = new Intent(workDocsActivity, WebViewForAUrl.class);
                        webIntent.putExtra("URL", policyLists.get(position).getDescription());
                        webIntent.putExtra("Title", policyLists.get(position).getName());
                        startActivity(webIntent);
                        break;
                    case "Image":
                    case "image":
                    case "IMAGE":
                        ImageUtils.popupImage(workDocsActivity, policyLists.get(position).getDescription());
                        break;
                    case "Folder":
                        workDocsActivity.workDocsFragment(String.valueOf(policyLists.get(position).getFolderId()), policyLists.get(position).getName());
                        break;
                }
            }
        });
        callWorkDocsList(parentId);
    }

    public void callWorkDocsList(String parentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parent_id", parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        workDocsActivity.callPostData("api/list_work_document", jsonObject, true, false);
    }

    public void onSuccessResponse(PoliciesListResponse policiesResponse) {
        policyLists.clear();
        policyLists.addAll(policiesResponse.getPolicyList());
        if (workDocsAdapter != null) workDocsAdapter.notifyDataSetChanged();

        if (policyLists.size() <= 0) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_policies.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rv_policies.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof WorkDocsActivity) {
            workDocsActivity = (WorkDocsActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Fragment fragment);
    }
}
