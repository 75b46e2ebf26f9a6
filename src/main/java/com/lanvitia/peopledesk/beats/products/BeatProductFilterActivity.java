/*
 * Runs a drill-down product filter screen where each level of filterslist becomes a collapsible
 * row of values. The level list comes either from the "api/product_refine_search_options" request
 * or, in performance mode, from a list passed in the intent. Picking a value in a level whose next
 * level flag is 1 clears every later level and requests the next level's values. onSuccessResponse
 * writes those values into filterslist at selectedPosition and rebuilds every row with
 * setFilterList. Submit returns the chosen values as a FilterSelection list in the result intent,
 * and the scan button returns a scanned barcode's raw value instead.
 */
package com.lanvitia.peopledesk.beats.products;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;
import com.lanvitia.peopledesk.supportclass.barcodelib.BarcodeCaptureActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatProductFilterActivity extends LanvitiaBaseActivity {

    LinearLayout ll_content,ll_focused_oroducts;
    ImageView iv_close,iv_checkbox,iv_scan_barcode;
    TextView tv_clear_all,tv_submit;
    /**
     * Request code for the barcode capture screen; onActivityResult matches on it to tell scan
     * results from other results.
     */
    public final int INTENT_BARCODE_CAPTURE = 102;

    String beat_id = "";
    String outlet_id = "";
    String module_id = "";
    String activity_date = "";
    /**
     * Set just before callNextLevelFilter in performance mode. onSuccessResponse compares each url
     * with it before the fixed endpoints, so that response is routed to filling the level at
     * selectedPosition.
     */
    String nextLevelUrl = "";
    /**
     * Index of the level the next filter-values response fills; -1 means no level is waiting. Both
     * response handlers skip filling while it is negative, and the focus toggle uses it to decide
     * whether submit stays visible.
     */
    int selectedPosition = -1;
    int activity_id = -1;
    int default_flag = -1;
    boolean isFocusProduct =false;
    boolean startQrCamera =false;
    String sub_module_type ="";

    /**
     * Ordered filter levels, where the list index is the drill depth. Row views, selections and
     * cleared values are all read from and written into this one list.
     */
    List<BeatFilterResponse.Filter> filterslist = new ArrayList<>();
    boolean fromPerfomance = false;
    /**
     * Set by Clear all and reset by the next value pick; in performance mode it makes a back press
     * return a REFRESH result.
     */
    boolean isClearClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_product_filter);
    }

    @Override
    public void onSuccessResponse(String url, String response) {

        // The dynamic next-level URL is checked first because it is not one of the fixed endpoint
        // strings handled in the switch.
        if (url.equals(nextLevelUrl)){
            BeatFilterResponse filterResponse =new Gson().fromJson(NativeUtils.getJsonReader(response),BeatFilterResponse.class);
            if (filterResponse !=null){
                if (filterResponse.getStatus()){

                    if (selectedPosition>=0){
                        // The level at selectedPosition was emptied by setClearAll when its parent
                        // was picked, so this fills exactly the level that was just opened.
                        filterslist.get(selectedPosition).getValues().clear();
                        filterslist.get(selectedPosition).setValues(filterResponse.getFiltervalues());
                        setFilterList();
                    }

                }else {
                    NativeUtils.successNoAlert(this);
                }
            }else {
                NativeUtils.successNoAlert(this);
            }


        }else{
            switch (url){
                case "api/product_refine_search_options":
                    BeatFilterResponse filterResponse =new Gson().fromJson(NativeUtils.getJsonReader(response),BeatFilterResponse.class);
                    if (filterResponse !=null){
                        if (filterResponse.getStatus()){

                            // The level list is replaced wholesale, dropping any earlier
                            // selections.
                            filterslist.clear();
                            filterslist.addAll(filterResponse.getFilters());

                            // Only a flag of exactly 1 shows the scan button; any other value
                            // hides it.
                            if (filterResponse.getSkuProductScanFlag() ==1){
                                iv_scan_barcode.setVisibility(View.VISIBLE);
                            }else{
                                iv_scan_barcode.setVisibility(View.GONE);
                            }

                            // An empty filter list skips the rebuild, so ll_content keeps whatever
                            // rows it already held.
                            if (filterslist.size()>0){
                                setFilterList();
                            }

                        }else {
                            NativeUtils.successNoAlert(this);
                        }
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                    break;

                case "api/get_filter_values":
                    BeatFilterResponse filterValueResp =new Gson().fromJson(NativeUtils.getJsonReader(response),BeatFilterResponse.class);
                    if (filterValueResp !=null){
                        if (filterValueResp.getStatus()){

                            if (selectedPosition>=0){
                                filterslist.get(selectedPosition).getValues().clear();
                                filterslist.get(selectedPosition).setValues(filterValueResp.getFiltervalues());
                                setFilterList();
                            }

                        }else {
                            NativeUtils.successNoAlert(this);
                        }
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailureResponse(String url, String responsee) {

    }

    @Override
    protected void initViews() {

        // The caller's "FROM_PERFOMANCE" value of "Y" switches to performance mode, which reads
        // its levels from the intent and leaves the outlet and beat identifiers at their defaults.
        if (getIntent().getStringExtra("FROM_PERFOMANCE") !=null && getIntent().getStringExtra("FROM_PERFOMANCE").equals("Y")){
            fromPerfomance = true;
            // The serialized list replaces the field's initial empty list. In this mode it must
            // already hold values for at least the first level, because nothing is fetched for it.
            filterslist = (List<BeatFilterResponse.Filter>) getIntent().getSerializableExtra("FILTER_LIST");
        }else{
            fromPerfomance = false;
            beat_id = getIntent().getStringExtra("BEAT_ID");
            outlet_id = getIntent().getStringExtra("OUTLET_ID");
            module_id = getIntent().getStringExtra("MODULE_ID");
            activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
            activity_id = getIntent().getIntExtra("SUB_MODULE_ID",-1);
            default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
            // A missing SUB_MODULE_TYPE becomes "" so it can be passed back unchanged after a
            // scan.
            sub_module_type = getIntent().hasExtra("SUB_MODULE_TYPE") ? getIntent().getStringExtra("SUB_MODULE_TYPE") :"";
            // Only the presence of the extra matters; its value is ignored.
            startQrCamera = getIntent().hasExtra("REDIRECT_START_QRCAMERA") ? true : false;
        }

        iv_close = findViewById(R.id.iv_close);
        iv_checkbox = findViewById(R.id.iv_checkbox);
        tv_clear_all = findViewById(R.id.tv_clear_all);
        tv_submit = findViewById(R.id.tv_submit);
        ll_content = findViewById(R.id.ll_content);
        ll_focused_oroducts = findViewById(R.id.ll_focused_oroducts);
        iv_scan_barcode  = findViewById(R.id.iv_scan_barcode);

        checkPermission(INTENT_PERMISSION_CAMERA,camPermission);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear all deselects every level and empties all levels except index 0. After the
                // rebuild only the first level still has values to pick.
                isClearClicked = true;
                setClearAll(0);
                selectedPosition = -1;
                isFocusProduct = false;
                tv_submit.setVisibility(View.GONE);
                iv_checkbox.setImageResource(R.drawable.radio_unselecetd);
                setFilterList();
            }
        });

        ll_focused_oroducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking the focus option hides submit only when no level is waiting for
                // values. Checking it always shows submit, since a focus-only selection is valid
                // to send.
                if (isFocusProduct) {
                    isFocusProduct = false;
                    iv_checkbox.setImageResource(R.drawable.radio_unselecetd);
                    if (selectedPosition <0){
                        tv_submit.setVisibility(View.GONE);
                    }
                }else{
                    isFocusProduct = true;
                    iv_checkbox.setImageResource(R.drawable.radio_selecetd);
                    tv_submit.setVisibility(View.VISIBLE);
                }
            }
        });

        iv_scan_barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBarcode();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               sendFilterData();
            }
        });

        // When the caller asked to start with the scanner, the filter list is not requested here.
        // onActivityResult loads it if the scan is cancelled and the list is still empty.
        if (startQrCamera){
            callBarcode();
        }else{
            if (fromPerfomance){
                //calling FilterList
                ll_focused_oroducts.setVisibility(View.GONE);
                setFilterList();
            }else {
                callFilterList();
            }
        }
    }


    /**
     * Sends the outlet, beat and module identifiers taken from the intent. A JSON error is only
     * printed, and the request is still sent with whatever fields were added.
     */
    private void callFilterList(){

        JSONObject object =new JSONObject();
        try {

            object.put("beat_id",beat_id);
            object.put("outlet_id",outlet_id);
            object.put("module_id",module_id);
            object.put("activity_id",activity_id);
            object.put("default_flag",default_flag);
            object.put("activity_date",activity_date);

        }catch (JSONException e){
            e.printStackTrace();
        }
        callPostData("api/product_refine_search_options",object,true,false);
    }


    /**
     * Rebuilds every row from filterslist on each call, so row views hold no state of their own
     * beyond expanded or collapsed.
     */
    private void setFilterList(){


        int next_index = 0;
        ll_content.removeAllViews();
        ll_content.removeAllViewsInLayout();

            // Expand the last level that already has values
            outerloop:
            for (int k = 0; k < filterslist.size(); k++) {
                if (filterslist.get(k).getValues().size() ==0){
                    if (k == 0){
                        next_index = 0;
                    }else{
                        next_index = k-1;
                    }
                    break outerloop;
                }else{
                    if (k == filterslist.size()-1 && filterslist.get(k).getValues().size() >0){
                        next_index = k;
                    }
                }

            }


        for (int i = 0; i < filterslist.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.row_product_filter, null);

            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
            RelativeLayout ll_heading = view.findViewById(R.id.ll_heading);
            RecyclerView rvBeat = view.findViewById(R.id.rv_catagory_list);
            LinearLayout ll_item_list = view.findViewById(R.id.ll_item_list);
            ImageView iv_arrow = view.findViewById(R.id.iv_arrow);

            tv_title.setText(filterslist.get(i).getTitle());
            rvBeat.setLayoutManager(new LinearLayoutManager(this));

            // A selected row shows its chosen category (or its title in performance mode) with the
            // chosen value name as a " > " suffix.
            if (filterslist.get(i).isSelected()){
                if (fromPerfomance){
                    tv_title.setText(filterslist.get(i).getTitle());
                }else{
                    tv_title.setText(filterslist.get(i).getSelected_catagory());
                }

                tv_sub_title.setText(" > "+filterslist.get(i).getSelected_name());
            }else{
                if (fromPerfomance){
                    tv_title.setText(filterslist.get(i).getTitle());
                }else{
                    tv_title.setText(filterslist.get(i).getName());
                }
            }

           // Captured so the listener knows which row was tapped. The adapter's legalPosition is
           // used separately to index filterslist for the picked value.
           final int position = i;
            rvBeat.setAdapter(new FilterListValuesAdapter(BeatProductFilterActivity.this, filterslist.get(i).getValues(), i,new FilterListValuesAdapter.OnRecycleClickListener() {
                @Override
                public void onClick(View view, int childPosition, int legalPosition) {
                    // Picking any value cancels the pending REFRESH that Clear all would otherwise
                    // trigger on back.
                    if (isClearClicked) isClearClicked =false;
                    ll_item_list.setVisibility(View.GONE);
                    // These fields on the tapped level are what sendFilterData later reads to
                    // build the result.
                    filterslist.get(position).setSelected(true);
                    filterslist.get(position).setSelected_catagory(filterslist.get(legalPosition).getName());
                    filterslist.get(position).setSelected_name(filterslist.get(legalPosition).getValues().get(childPosition).getName());
                    if (fromPerfomance){
                        // Performance mode keeps the value string, while the normal mode keeps the
                        // numeric id; sendFilterData picks the matching one.
                        filterslist.get(position).setSelectdValue(filterslist.get(legalPosition).getValues().get(childPosition).getValue());
                        tv_title.setText(filterslist.get(legalPosition).getTitle());
                    }else{
                        filterslist.get(position).setSelectdValueId(filterslist.get(legalPosition).getValues().get(childPosition).getId());
                        tv_title.setText(filterslist.get(legalPosition).getName());
                    }

                    tv_sub_title.setText(" > "+filterslist.get(legalPosition).getValues().get(childPosition).getName());

                    // A leaf pick collapses the row visually by switching to the up arrow, since
                    // no further level opens.
                    if (filterslist.get(position).getNextLevel() != 1) {
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductFilterActivity.this, R.drawable.ic_up_arrow_icon));
                    }

                    // A pick on a level with next level 1 targets the following index. For
                    // example, picking in row 1 sets selectedPosition to 2 and clears rows 2
                    // onward, and the response fills row 2.
                    if (filterslist.get(position).getNextLevel()==1){

                        selectedPosition = position + 1;
                        setClearAll(selectedPosition);

                        tv_submit.setVisibility(View.VISIBLE);

                        if (fromPerfomance){
                                    // The request URL is the filter's next_level_url with "api"
                                    // put in front of it.
                                    nextLevelUrl = "api"+filterslist.get(position).getNext_level_url();
                                    // The body is a single field whose name is the level's key and
                                    // whose value is the value just stored by setSelectdValue.
                                    callNextLevelFilter(filterslist.get(legalPosition).getKey(),filterslist.get(legalPosition).getSelectdValue());
                        }else{
                            callFilterSubValues(filterslist.get(legalPosition).getLevel(),filterslist.get(legalPosition).getValues().get(childPosition).getId());
                        }

                    }else{

                        // In performance mode a leaf pick shows submit; in the normal mode submit
                        // stays as it was.
                        if (fromPerfomance){
                            tv_submit.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }));

            // Only the row chosen by the scan above is expanded on rebuild.
            if (i == next_index){
                ll_item_list.setVisibility(View.VISIBLE);
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductFilterActivity.this, R.drawable.ic_dropdown_arrow_icon));
            }

            final int i1 = i;
            ll_heading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Taps on a row with no values do nothing, so levels not yet loaded cannot
                        // be opened.
                        if (filterslist.get(i1).getValues().size()>0) {

                            if (ll_item_list.getVisibility() == View.VISIBLE) {
                                ll_item_list.setVisibility(View.GONE);
                                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductFilterActivity.this, R.drawable.ic_up_arrow_icon));
                            } else {
                                ll_item_list.setVisibility(View.VISIBLE);
                                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductFilterActivity.this, R.drawable.ic_dropdown_arrow_icon));
                            }

                            // After toggling this row, another open row is collapsed.
                            goneOthersViews(i1, ll_content);
                        }
                }
            });

            ll_content.addView(view);
        }
        ll_content.requestLayout();
        ll_content.invalidate();
    }


    private void callFilterSubValues(int level,int parent_id){

        JSONObject object =new JSONObject();
        try {
            object.put("level",level);
            object.put("parent_id",parent_id);
        }catch (JSONException e){
            e.printStackTrace();
        }

        callPostData("api/get_filter_values",object,true,false);
    }

    private void callNextLevelFilter(String key,String value){

        JSONObject object =new JSONObject();
        try {
            object.put(key,value);
        }catch (JSONException e){
            e.printStackTrace();
        }

        callPostData(nextLevelUrl,object,true,false);
    }

    /**
     * Walks the rows and collapses the first expanded row other than position, then returns
     * without checking the rest.
     */
    private void goneOthersViews(int position, LinearLayout ll_content) {
        if (ll_content.getChildCount() > 0) {
            for (int j = 0; j < ll_content.getChildCount(); j++) {
                View ll_Child = ll_content.getChildAt(j);
                LinearLayout ll_item_list = ll_Child.findViewById(R.id.ll_item_list);
                ImageView iv_arrow = ll_Child.findViewById(R.id.iv_arrow);
                if (j != position) {
                    if (ll_item_list.getVisibility() == View.VISIBLE) {
                        ll_item_list.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductFilterActivity.this, R.drawable.ic_up_arrow_icon));
                        return;
                    }
                }

            }
        }
    }

    /**
     * Deselects every level from selectedPosition on and empties their values. Index 0 keeps its
     * values so the top level stays pickable without a new request.
     */
    private void setClearAll(int selectedPosition) {
        for (int p = selectedPosition; p < filterslist.size(); p++) {
            filterslist.get(p).setSelected(false);
            if (p != 0) {
                filterslist.get(p).getValues().clear();
            }
        }
    }

    /**
     * Collects one FilterSelection per selected level, in level order, then returns them as the
     * activity result and finishes.
     */
    private void sendFilterData(){

        List<BeatFilterResponse.FilterSelection> filterSelectionslist = new ArrayList<>();
            for (int l = 0; l < filterslist.size(); l++) {
                if (filterslist.get(l).isSelected()) {

                    // Performance mode sends the stored value string; the normal mode sends the
                    // stored value id. Both carry the level's key and the chosen name.
                    BeatFilterResponse.FilterSelection filterSelection =fromPerfomance? new BeatFilterResponse.FilterSelection(filterslist.get(l).getSelectdValue(),
                            filterslist.get(l).getSelected_name(),filterslist.get(l).getKey())
                            :new BeatFilterResponse.FilterSelection(filterslist.get(l).getSelectdValueId(),
                            filterslist.get(l).getSelected_name(),filterslist.get(l).getKey());

                    filterSelectionslist.add(filterSelection);
                }
            }

            if (isFocusProduct){
                // The focus option is sent as an extra selection with id 1 under the key
                // "focused_product".
                BeatFilterResponse.FilterSelection filterSelection =new BeatFilterResponse.FilterSelection(1,"Focused","focused_product");
                filterSelectionslist.add(filterSelection);
            }

            Intent intent = new Intent();
            // The list is an ArrayList, which is Serializable, so the cast holds for putExtra.
            intent.putExtra("FILTERED_VALUES",(Serializable) filterSelectionslist);
            setResult(RESULT_OK,intent);
            finish();
    }

    /**
     * Opens the barcode capture screen for a result handled in onActivityResult under
     * INTENT_BARCODE_CAPTURE.
     */
    public void callBarcode() {
        final Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
        startActivityForResult(intent, INTENT_BARCODE_CAPTURE);
    }


    @Override
    public void onBackPressed() {
        // After Clear all in performance mode, the caller is told to REFRESH. Callers that passed
        // FROM_SALE or FROM_PROMOTER_STOCK are told to finish instead.
        if (fromPerfomance && isClearClicked){
            Intent intent =new Intent();
            intent.putExtra("REFRESH","REFRESH");
            setResult(RESULT_OK,intent);
        }else if (getIntent().hasExtra("FROM_SALE") || getIntent().hasExtra("FROM_PROMOTER_STOCK")){
       Intent intent =new Intent();
            intent.putExtra("FINISH_ACTIVITY","FINISH_ACTIVITY");
            setResult(RESULT_OK,intent);
        }
        // Called last so the result set above is the one delivered when the activity closes.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        if (requestCode == INTENT_BARCODE_CAPTURE) {
            // A FINISH_ACTIVITY request from the scanner is passed up the chain together with
            // sub_module_type, and this screen closes too.
            if (data != null && data.hasExtra("FINISH_ACTIVITY")) {
                Intent intent = new Intent();
                intent.putExtra("FINISH_ACTIVITY", "FINISH_ACTIVITY");
                intent.putExtra("REDIRECT_START_QRCAMERA","REDIRECT_START_QRCAMERA");
                intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A successful scan with a barcode returns its raw value to the caller and closes
                // this screen without applying any filters.
                if (resultCode == CommonStatusCodes.SUCCESS && data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    if (barcode != null) {
                        NativeUtils.ErrorLog("BARCODE_RAW_VALUE", barcode.rawValue);
                        Intent intent = new Intent();
                        intent.putExtra("REDIRECT_START_QRCAMERA","REDIRECT_START_QRCAMERA");
                        intent.putExtra("FROM_BARCODE_SCAN", barcode.rawValue);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                } else if (startQrCamera && filterslist.isEmpty()) {
                    callFilterList();
                }
            }
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Permission results are not acted on; initViews requests the camera permission but nothing
     * here follows up on the answer.
     */
    @Override
    public void onRequestPermissionsResult(boolean granted, int requestCode) {

    }
}
