/*
 * Shows one page of team-leader activity tiles as a two-column grid. newInstance stores the tile
 * list in the fragment arguments, and onCreateView reads it back. onAttach captures the host
 * TeamLeaderActivity. onActivityCreated runs after both, builds the grid with a TLGridAdapter, and
 * shows the empty view when the list has no entries.
 */
package com.lanvitia.peopledesk.teamleader;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;

import java.io.Serializable;
import java.util.List;

public class TLGridFragment extends Fragment implements LanvitiaFragmentCallback {


    private RecyclerView rv_recycle_approvals;
    List<TLActivitiesResponce.Value> values;
    private TeamLeaderActivity teamLeaderActivity;
    private TLGridAdapter approvalAdapter;
    LinearLayout ll_empty;

    public TLGridFragment() {
        // Required empty public constructor
    }

    public static TLGridFragment newInstance(List<TLActivitiesResponce.Value> data) {
        TLGridFragment fragment = new TLGridFragment();
        Bundle args = new Bundle();
        // The cast requires a list that implements Serializable, such as ArrayList; any other List
        // implementation fails here with ClassCastException.
        args.putSerializable("DATA", (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_tl_list, container, false);
        rv_recycle_approvals =  view.findViewById(R.id.rv_recycle_approvals);
        ll_empty =  view.findViewById(R.id.ll_empty);
        // The list is read from the arguments on each view creation, so it comes back after the
        // fragment is recreated from saved state.
        values = (List<TLActivitiesResponce.Value>) getArguments().getSerializable("DATA");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(),2);
        rv_recycle_approvals.setLayoutManager(gridManager);
        // Only the empty view is toggled; the RecyclerView stays in place and simply has no items.
        if (values.size() > 0) {

            ll_empty.setVisibility(View.GONE);
        } else {

            ll_empty.setVisibility(View.VISIBLE);
        }
        // pass the list to the recyclerview adapter
        approvalAdapter = new TLGridAdapter(teamLeaderActivity,values);
        rv_recycle_approvals.setAdapter(approvalAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TeamLeaderActivity)
            teamLeaderActivity = (TeamLeaderActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSuccessFragmentResponse(String serviceUrl, String response) {

    }

    @Override
    public void onFailureFragmentResponse(String serviceUrl, String error) {


    }
}
