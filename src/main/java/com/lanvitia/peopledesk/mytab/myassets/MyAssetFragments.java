/*
 * Shows one asset tab as a paged list. The tab's TabsData and the asset id come in through the
 * arguments built by newInstance, and each page is fetched from api/ plus the tab's api name, ten
 * items at a time, through a LanvitiaRestDataHelper. Results are appended to mListDetails, which
 * MyAssetDetailAdapter reads directly, and scrolling to the end asks for the next page while the
 * server's total has not been reached. The host must be a MyAssetStockDetailsActivity, because
 * onAttach stores it and onActivityCreated builds the helper, layout manager and adapter from it.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Dialog;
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

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetDetailsResponse;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetTabsResponse;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetFragments extends Fragment implements LanvitiaFragmentCallback {

    RecyclerView rv_stock_details;
    TextView tv_empty_text;
    LinearLayout ll_empty;

    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    MyAssetDetailAdapter assetDetailAdapter;
    List<AssetDetailsResponse.DetailedLists> mListDetails = new ArrayList<>();
    /**
     * One-based page number sent with each request; it goes up before a next-page request and back
     * down if that request fails.
     */
    private int page = 1;
    private int LIMIT = 10;
    /**
     * True only when more items remain on the server and no next-page request is running; the
     * scroll listener clears it before asking, so one scroll burst sends one request.
     */
    private boolean myLoading = false;
    MyAssetStockDetailsActivity detailActivity;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;

    AssetTabsResponse.TabsData values;

    private int asset_id;

    public static MyAssetFragments newInstance(AssetTabsResponse.TabsData data,int asset_id) {
        MyAssetFragments fragment = new MyAssetFragments();
        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        // The int is boxed to an Integer here, which getInt reads back in onCreateView.
        args.putSerializable("ASSET_ID", asset_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgment_my_asset_list, container, false);

        // The arguments must carry DATA; values is dereferenced without a null check for the type,
        // api and title.
        values = (AssetTabsResponse.TabsData) getArguments().getSerializable("DATA");
        asset_id = getArguments().getInt("ASSET_ID");

        rv_stock_details = (RecyclerView) rootView.findViewById(R.id.rv_stock_details);

        ll_empty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        tv_empty_text = (TextView) rootView.findViewById(R.id.tv_empty_text);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lanvitiaDataHelper = new LanvitiaRestDataHelper(detailActivity);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(detailActivity);
        rv_stock_details.setLayoutManager(mLayoutManager);

        assetDetailAdapter = new MyAssetDetailAdapter(detailActivity, mListDetails,values.getType(),new MyAssetDetailAdapter.MyAssetDetailAdapterOnClick() {
            @Override
            public void onClick(String selected_value, int pos) {

                // Only the distribute and logs actions open the distributor screen; any other
                // value is ignored.
                if (selected_value.equals("distribute") || selected_value.equals("logs")){

                    if (getActivity() != null){

                    Intent i = new Intent(getActivity(),DistributorDetailActivity.class);
                        i.putExtra("API",values.getApi());
                        i.putExtra("ASSET_TYPE",values.getType());
                        i.putExtra("EMPLOYEE_ID",mListDetails.get(pos).getId());
                        // The asset id is passed on as a String here, though this fragment holds
                        // it as an int.
                        i.putExtra("ASSET_ID",String.valueOf(asset_id));
                        i.putExtra("TOTAL_QUANTITY",mListDetails.get(pos).getStock());
                    startActivity(i);
                    }
                }
            }
        });

        rv_stock_details.setAdapter(assetDetailAdapter);

        rv_stock_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Worked example: with 10 of 25 items loaded, 6 rows on screen and the first
                // visible at position 4, 4 + 6 >= 10, so page 2 is requested.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {

                        myLoading = false;

                        page = page + 1;

                        callListData(false);

                    }

                }
            }
        });

        assetDetailAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row taps open the detail screen only on request and receive tabs; other tab
                // types ignore them.
                if (values.getType().equals("request") || values.getType().equals("receive")){

                    Intent i = new Intent(detailActivity,MyAssetShowDetailsActivity.class);
                    i.putExtra("TABS",values);
                    i.putExtra("DATA",mListDetails.get(position));
                    startActivity(i);

                }


            }
        });

        // Passing false means no loader dialog is shown for the first page either.
        callListData(false);


    }

    /**
     * Posts page, limit and asset_id as strings for the current page; the progress dialog is
     * created only when isFromOnCreate is true, otherwise a null dialog is passed and later
     * dismissed.
     */
    private void callListData(boolean isFromOnCreate) {

        if (isFromOnCreate){

            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(detailActivity, false);

        }else {
            lanvitiaProgressDialog = null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit",String.valueOf(LIMIT));
            jsonObject.put("asset_id",String.valueOf(asset_id));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/"+values.getApi()}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String content) {

                    LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);

                    // A reply that arrives after the helper was cancelled is dropped without
                    // touching the list.
                    if (!lanvitiaDataHelper.getCancelStatus()) {

                        AssetDetailsResponse assetDetailsResponse = NativeUtils.jsonToPojoParser(content, AssetDetailsResponse.class);

                        if (assetDetailsResponse != null) {

                            if (assetDetailsResponse.getStatus()) {

                                // The first page replaces any previously loaded items
                                if (page == 1){
                                    mListDetails.clear();
                                }

                                mListDetails.addAll(assetDetailsResponse.getTablists());

                                // Example: with a total of 25, 10 < 25 and 20 < 25 keep loading
                                // on, then 25 < 25 is false after page 3 and scrolling stops
                                // asking.
                                myLoading = mListDetails.size() < assetDetailsResponse.getTotal();

                                if (assetDetailAdapter != null) {
                                    assetDetailAdapter.notifyDataSetChanged();
                                }

                                // An empty first page hides the list and shows the empty view with
                                // the tab's title in the message.
                                if (mListDetails.size() > 0){
                                    rv_stock_details.setVisibility(View.VISIBLE);
                                    ll_empty.setVisibility(View.GONE);
                                }else {
                                    tv_empty_text.setText("No "+values.getTitle()+" assets found");
                                    rv_stock_details.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }


                            } else {
                                // A false status and an unparsable reply both go to successNoAlert
                                // and leave myLoading false, so no further pages are requested.
                                NativeUtils.successNoAlert(detailActivity);
                            }

                        } else {
                            NativeUtils.successNoAlert(detailActivity);
                        }
                    }
                }

                @Override
                public void onFailure(String call, String content) {
                    // A failed next page steps page back and sets myLoading again, so further
                    // scrolling asks for that page again.
                    LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown by postEnData is only printed; no dialog is shown and myLoading
            // stays false.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessFragmentResponse(String reqURL, String content) {

    }

    @Override
    public void onFailureFragmentResponse(String reqURL, String content) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other host leaves detailActivity null, and onActivityCreated then passes null to the
        // helper, layout manager and adapter.
        if (context instanceof MyAssetStockDetailsActivity){
            detailActivity = (MyAssetStockDetailsActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
