/*
 * Shows the team leader's requested assets page by page, 15 per request, and opens the apply form
 * or a request's detail screen. Requests go out through the host TeamLeaderActivity. Replies are
 * handled in the LanvitiaFragmentCallback methods, which append each page and decide from its size
 * whether to ask for more. Scrolling to the end asks for the next page; returning after a
 * successful apply reloads from page one.
 */
package com.lanvitia.peopledesk.teamleader.vedangapplyasset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.AssetTypeRequestResult;
import com.lanvitia.peopledesk.teamleader.TeamLeaderActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangApplyAssetFragment extends Fragment implements LanvitiaFragmentCallback {
    TeamLeaderActivity teamLeaderActivity;
    /**
     * page is the next page to ask for and starts at 1; LIMIT is both the page size sent and the
     * threshold that decides whether another page may exist.
     */
    private int page = 1, LIMIT = 15;
    RecyclerView rv_asset_list;
    TextView tv_apply;
    LinearLayout ll_empty;
    VedangAssetRequestAdapter assetRequestAdapter;
    private int visibleItemCount, pastVisiblesItems, totalItemCount;
    private List<AssetTypeRequestResult.AssetList> assetLists = new ArrayList<>();
    /**
     * True while the last page came back full, so the scroll listener may ask for the next one;
     * cleared before each such request so a burst of scroll events sends only one.
     */
    private boolean myLoading = false;

    public static VedangApplyAssetFragment newInstance() {
        return new VedangApplyAssetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vedang_asset_list, container, false);

        rv_asset_list = (RecyclerView)view.findViewById(R.id.rv_asset_list);
        ll_empty = (LinearLayout)view.findViewById(R.id.ll_empty);
        tv_apply = (TextView)view.findViewById(R.id.tv_apply);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // teamLeaderActivity is set in onAttach only when the host is a TeamLeaderActivity; the
        // layout manager, adapter and requests here all use it.
        LinearLayoutManager lLayout = new LinearLayoutManager(teamLeaderActivity);
        rv_asset_list.setLayoutManager(lLayout);

        assetRequestAdapter = new VedangAssetRequestAdapter(teamLeaderActivity,assetLists);
        rv_asset_list.setAdapter(assetRequestAdapter);

        rv_asset_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = lLayout.getChildCount();
                totalItemCount = lLayout.getItemCount();
                pastVisiblesItems = lLayout.findFirstVisibleItemPosition();

                // Asks for the next page once the last item is on screen. Example: 15 items with
                // the first visible at 10 and 5 visible gives 15 >= 15, so page 2 is requested
                // without a progress indicator.
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callRequestedAssetList(false);
                    }
                }
            }
        });

        tv_apply.setOnClickListener(view -> {
            Intent i = new Intent(teamLeaderActivity,VedangApplyAssetActivity.class);
            startActivity(i);
        });

        assetRequestAdapter.setRecycleItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent i = new Intent(teamLeaderActivity,VedangAssetRequestDetailActivity.class);
                // The detail screen receives the tapped request's id under ID.
                i.putExtra("ID",assetLists.get(position).getRequestId());
                teamLeaderActivity.startActivity(i);
            }
        });

        callRequestedAssetList(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  TeamLeaderActivity){
            teamLeaderActivity = (TeamLeaderActivity)context;
        }
    }

    private void callRequestedAssetList(boolean isProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "api/v2_asset/get_requested_asset_types";
        teamLeaderActivity.callPostData(url, jsonObject,isProgress, false);
    }

    @Override
    public void onSuccessFragmentResponse(String url, String response) {
        switch (url) {
            case "api/v2_asset/get_requested_asset_types":
                AssetTypeRequestResult responseResult = (AssetTypeRequestResult) new Gson().fromJson(NativeUtils.getJsonReader(response), AssetTypeRequestResult.class);
                if (responseResult != null) {
                    if (responseResult.getStatus()) {
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            assetLists.clear();
                        }

                        assetLists.addAll(responseResult.getList());
                        // A page shorter than LIMIT, such as 7 of 15, stops paging until a reload
                        // brings a full page again.
                        myLoading = responseResult.getList().size() >= LIMIT;
                        if (assetRequestAdapter != null){
                            assetRequestAdapter.notifyDataSetChanged();
                        }

                        // The empty view takes the list's place when nothing has been loaded.
                        if (assetLists.size() > 0){
                            rv_asset_list.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }else {
                            rv_asset_list.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NativeUtils.successNoAlert(teamLeaderActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(teamLeaderActivity);
                }
                break;
        }
    }

    @Override
    public void onFailureFragmentResponse(String url, String response) {
        // A failed later page is undone: page steps back and paging is re-enabled, so the next
        // scroll asks for the same page again; a failed first page changes nothing.
        if ("api/v2_asset/get_requested_asset_types".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tlUpdateFlag is set to Y by VedangApplyAssetActivity after a successful apply; resetting
        // it here makes the reload happen once, and page 1 makes the reply replace the list.
        if (LanvitiaSessionManager.tlUpdateFlag.equals("Y")){
            LanvitiaSessionManager.tlUpdateFlag = "N";
            page = 1;
            callRequestedAssetList(true);
        }
    }
}
