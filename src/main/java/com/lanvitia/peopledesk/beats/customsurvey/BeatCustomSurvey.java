/*
 * Runs a configurable retail survey screen. It reads an entry-point tag and ids from the launching
 * Intent, then loads the question list either from a local cache or from one of several server
 * endpoints. It shows the questions through ApplySurveyClaimAdapter, optionally split into pages
 * of nextPrevCount questions. Row pickers (camera, gallery, map, barcode, signature, audio) store
 * selectedUploadPosition before they start, and their results or upload replies write answers back
 * into the shared questions list. submitBeatSurvey validates the answers, builds a JSON payload,
 * and either posts it to the endpoint chosen by the entry flags or, for offline product entry,
 * stores it locally with its image paths. onSuccessResponse handles server replies by URL, and
 * onDestroy caches partly filled cacheable surveys.
 */
package com.lanvitia.peopledesk.beats.customsurvey;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.dashboard.transport.TransportModeActivity;
import com.lanvitia.peopledesk.datastructure.DoublyLinkedList;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatCustomActivityFields;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.taskretail.RetailCheckinDetails;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.ApplyClaimActivity;
import com.lanvitia.peopledesk.mytab.ApplySurveyClaimAdapter;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.mytab.SignatureActivity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityQuestionCacheEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.supportclass.audiorecoder.AudioRecoderActivity;
import com.lanvitia.peopledesk.supportclass.barcodelib.BarcodeCaptureActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.EmployeeListActivity;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retail Custom Survey
 */

public class BeatCustomSurvey extends LanvitiaBaseActivity {

    /**
     * Request code for the EmployeeListActivity reassign screen. A RESULT_OK from it marks the
     * task list for refresh and closes this screen without a submit of its own.
     */
    private static final int FILTER_SHIFT = 104;
    FrameLayout fl_divider;
    TextView tv_next, tv_prev;
    LinearLayout ll_prev_next_parent, ll_prev_next_submit, ll_empty, ll_parent;
    RelativeLayout rl_page_count_clear;
    TextView tv_page_denote, tv_clear_button;

    /**
     * Request codes matched in onActivityResult. The audio recorder uses the literal 120 instead
     * of a named constant.
     */
    public final int INTENT_GPS = 101;
    public final int INTENT_BARCODE_CAPTURE = 102;
    public final int INTENT_SIGNATURE = 103;
    BeatProductListResponse.CustomerInformationSetup customerInformationSetup;
    RetailCheckinDetails details;
    /**
     * sdf_date_time formats the entry and exit times and parses stored "fromtotime" answers;
     * sdf_time turns those parsed values into time only. Locale.US keeps the formatted digits
     * independent of the device language.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    RecyclerView rv_survey_questions;
    LinearLayoutManager mLayoutManager;
    ApplySurveyClaimAdapter surveysAdapter;
    TextView tv_submit;
    JSONObject jsonObject_product_details;
    SkuSalesListEntity skuSalesListEntity;
    /**
     * -1 and 0 are the values kept when the Intent lacks the matching extra. default_flag and
     * sub_module_id are sent to the server as they stand, and sub_module_id is also the cache key.
     */
    int default_flag = 0, sub_module_id = -1, activity_process_id = -1, task_type_id = -1;
    /**
     * Entry-mode flags set once in initViews from the "FROM" extra. Several can be true together
     * (VM add sets both forProductAdd and fromVm). callCustomSurvey, submitBeatSurvey and the
     * reply handlers test them in a fixed order, so the first matching test decides the endpoint.
     */
    boolean forProductAdd = false, forProductEdit = false, forCustomEdit = false, fromVm = false, fromPlanogramAdd = false,
            fromPlanogramEdit = false, fromOwnStock = false, fromSubmitActivity = false, fromSubmitActivityBeat = false,
            fromTasks = false, fromVedangTasks = false, fromAddTasks = false, fromAddTaskPage = false, isRetailOffline = false, isForVedangReassign = false;
    String beat_id = "", outlet_id = "", module_id = "", activity_date = "", task_id = "";
    /**
     * The same list instance is handed to the adapter in initViews. Every loader clears and
     * refills it in place rather than reassigning it, so the adapter redraws the current questions
     * after notifyDataSetChanged.
     */
    List<SurveyClaimFields> questions = new ArrayList<>();
    /**
     * Outlet ids from the "OUTLET_IDS" extra for the submit-outlet flows. Each one is parsed with
     * Integer.parseInt when the payload is built, so a non-numeric id throws NumberFormatException
     * at submit.
     */
    List<String> submitOutletids = new ArrayList<>();
    TextView tv_header;
    String sub_module_type = "";
    /**
     * Cleared after a successful submit or offline save, so that onDestroy does not write the
     * just-submitted answers back into the cache.
     */
    boolean saveCacheNeeded = true;

    /**
     * True when the activity is cacheable: it comes from the server's activity cache flag, or is
     * forced true when the questions come from the cache. It also turns on paging in
     * checkAndSetPrevNextNode and gates caching in onDestroy.
     */
    boolean saveCacheFlag = false;
    /**
     * Set true by both the server and cache loaders before paging is built. When it is false,
     * setPrevNextNode falls back to a single Submit button.
     */
    boolean showPrevNextButtonFlag = false;

    /**
     * Number of questions per page; the loaders replace zero or a negative value with 6. It is the
     * step between page start indices and also the divisor used for the page number.
     */
    int nextPrevCount = 0;
    /**
     * One node per page, each holding the index of that page's first question, e.g. 0, 6 and 12
     * for 14 questions at 6 per page.
     */
    DoublyLinkedList nextPrevNode;
    String titleName = "";
    /**
     * Node of the page on screen. It stays null until the first Next tap, while the first page
     * (start index 0) is shown by startShowingWithFirstPage.
     */
    DoublyLinkedList.Node currentNode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout id to the base class's onCreate overload instead of calling
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_beat_custom_survey);
    }

    @Override
    protected void initViews() {
        rv_survey_questions = findViewById(R.id.rv_survey_questions);
        ll_empty = findViewById(R.id.ll_empty);
        ll_parent = findViewById(R.id.ll_parent);
        tv_submit = findViewById(R.id.tv_submit);
        tv_header = findViewById(R.id.tv_header);
        tv_next = findViewById(R.id.tv_next);
        tv_prev = findViewById(R.id.tv_prev);
        ll_prev_next_submit = findViewById(R.id.ll_prev_next_submit);
        rl_page_count_clear = findViewById(R.id.rl_page_count_clear);
        tv_page_denote = findViewById(R.id.tv_page_denote);
        tv_clear_button = findViewById(R.id.tv_clear_button);
        ll_prev_next_parent = findViewById(R.id.ll_prev_next_parent);
        fl_divider = findViewById(R.id.fl_divider);

        // Captured when the views are set up and sent as entry_time. The exit_time is taken at
        // submit, so the pair spans the time from opening the screen to submitting.
        entryTime = sdf_date_time.format(new Date());

        // Each "FROM" value sets its own flags. An unknown or missing value leaves every flag
        // false, which sends the load to take_custom_activity and the submit to
        // submit_custom_activity.
        if (getIntent().hasExtra("FROM")) {
            switch (getIntent().getStringExtra("FROM")) {
                case "INTENT_BEAT_PRODUCT_ADD":
                    if (getIntent().hasExtra("SKU_SALES_ENTITY"))
                        skuSalesListEntity = (SkuSalesListEntity) getIntent().getSerializableExtra("SKU_SALES_ENTITY");
                    // Offline storage is decided by whether a SKU entity came with the Intent.
                    // Here isRetailOffline only adds the OFFLINE_GPS extra to the map picker; the
                    // offline save path checks the session offline flag and the entity itself.
                    isRetailOffline = !(skuSalesListEntity == null);
                    sub_module_type = getIntent().hasExtra("SUB_MODULE_TYPE") ?
                            getIntent().getStringExtra("SUB_MODULE_TYPE") : "";
                    forProductAdd = true;
                    break;
                case "INTENT_BEAT_PRODUCT_EDIT":
                    if (getIntent().hasExtra("SKU_SALES_ENTITY"))
                        skuSalesListEntity = (SkuSalesListEntity) getIntent().getSerializableExtra("SKU_SALES_ENTITY");
                    isRetailOffline = !(skuSalesListEntity == null);
                    sub_module_type = getIntent().hasExtra("SUB_MODULE_TYPE") ?
                            getIntent().getStringExtra("SUB_MODULE_TYPE") : "";
                    forProductEdit = true;
                    break;

                case "INTENT_CUSTOM_EDIT":
                    forCustomEdit = true;
                    break;

                case "INTENT_BEAT_VM_ADD":
                    forProductAdd = true;
                    fromVm = true;
                    break;

                case "INTENT_BEAT_OWN_STOCK_ADD":
                    forProductAdd = true;
                    fromOwnStock = true;
                    break;

                case "INTENT_BEAT_VM_EDIT":
                    forProductEdit = true;
                    fromVm = true;
                    break;

                case "INTENT_BEAT_OWN_STOCK_EDIT":
                    forProductEdit = true;
                    fromOwnStock = true;
                    break;

                case "SUBMIT_OUTLET":
                    fromSubmitActivity = true;
                    break;

                case "SUBMIT_OUTLET_BEAT":
                    fromSubmitActivity = true;
                    fromSubmitActivityBeat = true;
                    break;

                case "INTENT_FROM_TASKS":
                    fromTasks = true;
                    if (getIntent().hasExtra("TASK_ID"))
                        task_id = getIntent().getStringExtra("TASK_ID");
                    if (getIntent().hasExtra("TASK_TITLE")) {
                        titleName = getIntent().getStringExtra("TASK_TITLE");
                        // Task entries put the task title on the action bar and keep it in
                        // titleName, so it is stored with any cached questions and restored as the
                        // header.
                        setHeaderCustomActionBar(getIntent().getStringExtra("TASK_TITLE"));
                    }
                    tv_header.setVisibility(View.VISIBLE);
                    break;

                case "INTENT_FROM_ADD_TASKS":
                    fromAddTaskPage = true;
                    if (getIntent().hasExtra("TASK_TYPE_NAME")) {
                        titleName = getIntent().getStringExtra("TASK_TYPE_NAME");
                        setHeaderCustomActionBar(getIntent().getStringExtra("TASK_TYPE_NAME"));
                    }
                    if (getIntent().hasExtra("TASK_TYPE_ID"))
                        task_type_id = getIntent().getIntExtra("TASK_TYPE_ID", -1);
                    break;

                case "PLANOGRAM_ADD":
                    fromPlanogramAdd = true;
                    break;

                case "PLANOGRAM_EDIT":
                    fromPlanogramEdit = true;
                    forCustomEdit = true;
                    break;

                case "INTENT_FROM_VEDANG_TASKS":
                    fromVedangTasks = true;
                    if (getIntent().hasExtra("TASK_ID"))
                        task_id = getIntent().getStringExtra("TASK_ID");
                    if (getIntent().hasExtra("TASK_TITLE")) {
                        titleName = getIntent().getStringExtra("TASK_TITLE");
                        setHeaderCustomActionBar(getIntent().getStringExtra("TASK_TITLE"));
                    }
                    tv_header.setVisibility(View.VISIBLE);
                    break;

                case "INTENT_ADD_TASK":
                    fromAddTasks = true;
                    if (getIntent().hasExtra("TASK_TYPE_NAME")) {
                        titleName = getIntent().getStringExtra("TASK_TYPE_NAME");
                        setHeaderCustomActionBar(getIntent().getStringExtra("TASK_TYPE_NAME"));
                    }
                    // The add-task submit reads the check-in latitude, longitude, selfie path and
                    // time from this object, so this flow needs the CHECK_IN_DETAILS extra to be
                    // present.
                    if (getIntent().hasExtra("CHECK_IN_DETAILS"))
                        details = (RetailCheckinDetails) getIntent().getSerializableExtra("CHECK_IN_DETAILS");
                    if (getIntent().hasExtra("TASK_TYPE_ID"))
                        task_type_id = getIntent().getIntExtra("TASK_TYPE_ID", -1);
                    break;
            }
        }

        if (fromSubmitActivity)
            submitOutletids = getIntent().getStringArrayListExtra("OUTLET_IDS");

        // Read for every flow; the product and planogram branch below reads the same extra again.
        activity_process_id = getIntent().getIntExtra("activity_process_id", -1);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        // Product and planogram flows use lower-case extra keys plus a CUSTOMER_DETAILS object
        // that supplies the beat id, default flag and activity id. A missing CUSTOMER_DETAILS
        // would throw at getBeatId. Other flows read upper-case keys directly.
        if (forProductAdd || forProductEdit || fromPlanogramAdd || fromPlanogramEdit) {
            outlet_id = getIntent().getStringExtra("outlet_id");
            module_id = getIntent().getStringExtra("module_id");
            activity_process_id = getIntent().getIntExtra("activity_process_id", -1);
            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup)
                    getIntent().getSerializableExtra("CUSTOMER_DETAILS");
            beat_id = customerInformationSetup.getBeatId();
            default_flag = customerInformationSetup.getDefaultFlag();
            sub_module_id = customerInformationSetup.getActivityId();
            // The product payload arrives as a JSON string. submitBeatSurvey later adds
            // activity_details, location and times into this same object before posting or storing
            // it.
            try {
                jsonObject_product_details = new JSONObject(getIntent().getStringExtra("jsonObject_product_details"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            beat_id = getIntent().getStringExtra("BEAT_ID");
            outlet_id = getIntent().getStringExtra("OUTLET_ID");
            module_id = getIntent().getStringExtra("MODULE_ID");
            sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
            default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);
        }

        // Outlet submission without a beat replaces beat_id with the literal "-2". That value is
        // then sent both in the question request and in the submit payload.
        if (fromSubmitActivity) {
            if (!fromSubmitActivityBeat)
                beat_id = "-2";
            submitOutletids = getIntent().getStringArrayListExtra("OUTLET_IDS");
        }

        mLayoutManager = new LinearLayoutManager(BeatCustomSurvey.this, RecyclerView.VERTICAL, false);
        rv_survey_questions.setLayoutManager(mLayoutManager);
        rv_survey_questions.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the question list.
        ViewCompat.setNestedScrollingEnabled(rv_survey_questions, false);
        surveysAdapter = new ApplySurveyClaimAdapter(this, questions);
        rv_survey_questions.setAdapter(surveysAdapter);

        // tv_submit is hidden by checkAndSetPrevNextNode after a server or cache load, so in those
        // modes submission goes through tv_next instead.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBeatSurvey();
            }
        });

        tv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPreviousNode();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page, or when paging is off, tv_next reads Submit and submits.
                // Otherwise it moves to the next page.
                if (nextEndReached)
                    submitBeatSurvey();
                else
                    goToNextNode();

            }
        });

        tv_clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearUserEntryData();
            }
        });

        // The cache lookup runs first, and the server is asked only when no cached questions exist
        // for this activity id.
        checkCacheElsePerformNormalOperation();
        checkNetworkSpeed();
    }

    /**
     * Looks up cached questions by ACTIVITY_ID = sub_module_id through RetailUtils' async task
     * helper. A hit with at least one question restores them. A false result, a null object or an
     * empty list falls back to callApi.
     */
    private void checkCacheElsePerformNormalOperation() {
        Map<String, Object> data = new HashMap<>();
        data.put("ACTIVITY_ID", sub_module_id);
        RetailUtils.commonAsycTaskPerformer(this, true, RetailUtils.CommonTask
                        .RETURN_QUESTION_IF_CACHED, data,
                new RetailUtils.PerformTask<ActivityQuestionCacheEntity>() {
                    @Override
                    public void onSuccess(boolean result, ActivityQuestionCacheEntity object) {
                        if (result && object != null && object.getQuestions().size() > 0) {
                            loadCachedData(object.getQuestions(), object.getHeader(),
                                    object.getNextPrevCount());
                        } else {
                            callApi();
                        }
                    }
                });
    }

    /**
     * Chooses the question endpoint. Regular and Vedang tasks ask by task_id, the two add-task
     * flows ask by task_type_id, and every other flow goes through callCustomSurvey.
     */
    private void callApi() {
        if (fromTasks || fromVedangTasks)
            callTaskQuestion();
        else if (fromAddTasks || fromAddTaskPage)
            callAddTaskQuestions();
        else
            callCustomSurvey();
    }

    /**
     * Restores cached questions together with their saved answers. Cached surveys are treated as
     * cacheable and paged: saveCacheFlag and showPrevNextButtonFlag are forced true, and a stored
     * page size of 0 or less becomes 6, as on the server path. The isFinishing check skips UI work
     * if the async lookup returns after the screen has started closing. An empty header keeps the
     * current title.
     */
    private void loadCachedData(List<SurveyClaimFields> cached_questions, String header, int nextPrevCount) {
        if (cached_questions != null && !isFinishing()) {
            if (!header.equals(""))
                setHeaderCustomActionBar(header);
            this.questions.clear();
            this.questions.addAll(cached_questions);
            this.saveCacheFlag = true;
            this.showPrevNextButtonFlag = true;
            this.nextPrevCount = nextPrevCount <= 0 ? 6 : nextPrevCount;
            checkAndSetPrevNextNode(cached_questions);
            if (this.questions.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                ll_prev_next_submit.setVisibility(View.VISIBLE);
                ll_parent.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                ll_prev_next_submit.setVisibility(View.GONE);
                ll_parent.setVisibility(View.GONE);
            }
            if (surveysAdapter != null) {
                surveysAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving a task flow by Back still flags the task list for refresh, even though nothing
        // was submitted.
        super.onBackPressed();
        if (fromTasks || fromVedangTasks)
            LanvitiaSessionManager.beatTaskSubmitFlag = true;
    }

    private void callTaskQuestion() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_id", task_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is handled by the shared question-loading case in onSuccessResponse.
        callPostData("api/retail/task_questions", jsonObject, true, false);
    }

    /**
     * Builds the question request for the custom, product, VM, stock, planogram and outlet flows.
     * Edit flows add outlet_id and activity_process_id; planogram edit is included because it also
     * sets forCustomEdit. Outlet submission adds submit_outlet = 1.
     */
    private void callCustomSurvey() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("activity_date", activity_date);
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("default_flag", default_flag);
            jsonObject.put("activity_id", sub_module_id);

            if (forProductEdit || forCustomEdit) {
                jsonObject.put("outlet_id", outlet_id);
                jsonObject.put("activity_process_id", activity_process_id);

            }

            if (fromSubmitActivity)
                jsonObject.put("submit_outlet", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A QR-scan product entry in session offline mode builds its questions locally from
        // RetailUtils' customer information fields and makes no request. That path skips
        // checkAndSetPrevNextNode, so no paging is set up for it.
        if (sub_module_type.equals("qr_code_scan") &&
                (LanvitiaSessionManager.getOfflineFlag().equals("1") && (forProductAdd || forProductEdit))) {
            setQuestionsOffline(RetailUtils.getINSTANCE()
                    .jsonToFlexiList(RetailUtils.getINSTANCE().getCustomerInformationFields()));
        } else if (forProductEdit || forCustomEdit) {
            callPostData("api/edit_custom_process", jsonObject, true, false);
        } else {
            callPostData("api/take_custom_activity", jsonObject, true, false);
        }
    }

    /**
     * Loads locally built questions. The title comes from RetailUtils' stored activity name when
     * that name is non-empty. Unlike the server and cache loaders, it leaves saveCacheFlag and the
     * paging state untouched.
     */
    public void setQuestionsOffline(List<SurveyClaimFields> questions) {
        if (questions != null) {
            if (!RetailUtils.getINSTANCE().getCustomerInfoActivityName().equals("")) {
                titleName = RetailUtils.getINSTANCE().getCustomerInfoActivityName();
                setHeaderCustomActionBar(RetailUtils.getINSTANCE().getCustomerInfoActivityName());
            }

            this.questions.clear();
            this.questions.addAll(questions);

            if (this.questions.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                ll_prev_next_submit.setVisibility(View.VISIBLE);
                ll_parent.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                ll_prev_next_submit.setVisibility(View.GONE);
                ll_parent.setVisibility(View.GONE);
            }

            if (surveysAdapter != null) {
                surveysAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Index into questions of the row whose picker or upload is running. It is set before each
     * picker starts and read when the result or upload reply arrives. Because it is static, it is
     * shared by every instance of this activity.
     */
    static int selectedUploadPosition = -1;

    /**
     * Records the row and asks for the upload permissions. The picker itself starts from
     * onRequestPermissionsResult, and only once all permissions are granted.
     */
    public void callIntentPicker(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Records the row and asks for the recording permissions. The recorder is launched from
     * onRequestPermissionsResult with request code 120.
     */
    public void callRecordAudio(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_AUDIO_RECORD, audioRecordPermission);
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int requestCode) {
        switch (requestCode) {
            case INTENT_PERMISSION_UPLOAD:
                if (isAllGranted) {
                    // Both the camera-only setting and the default case open the camera directly;
                    // only the gallery-only setting opens the gallery picker.
                    if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY)
                        CropImage.startDirectCamera(BeatCustomSurvey.this);
                    else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY)
                        CropImage.startPickOnlyImageFromGallery(BeatCustomSurvey.this);
                    else
                        CropImage.startDirectCamera(BeatCustomSurvey.this);
                }
                break;
            case INTENT_PERMISSION_AUDIO_RECORD:
                if (isAllGranted) {
                    Intent audioRecorderActivity = new Intent(BeatCustomSurvey.this, AudioRecoderActivity.class);
                    // Passes the row's existing answer as text under AUDIO_URL; the text is ""
                    // when nothing has been recorded yet.
                    audioRecorderActivity.putExtra("AUDIO_URL", questions.get(selectedUploadPosition).getAnswer().toString());
                    startActivityForResult(audioRecorderActivity, 120);
                    NativeUtils.ErrorLog("audio_url", questions.get(selectedUploadPosition).getAnswer().toString());
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a picked file, images go to the cropper and come back under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE. PDFs upload directly, but only when the selected
        // question has pdf flag 1 and the file is at most 2048 KB. Anything else shows the
        // unsupported-file alert.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            boolean isAllow = false;
            if (imageUri != null) {
                // isAllow stays false when no row is selected (-1) or the list is empty, so a PDF
                // is then rejected.
                if (selectedUploadPosition >= 0 && questions.size() > 0)
                    if (questions.get(selectedUploadPosition).getPdfFlag() == 1)
                        isAllow = true;

                // file: URIs point at a local path. A null MIME type is turned into "", so that
                // file falls through to the unsupported-file alert.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimetype = ImageUtils.getMimeType(this, imageUri);
                    if (mimetype == null)
                        mimetype = "";
                    if (mimetype.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        if (isAllow && mimetype.contains("pdf")) {
                            File fileUpload = ImageUtils.convertUriToFile(imageUri);
                            if (fileUpload.exists()) {
                                // The size check is in kilobytes, e.g. a 1500 KB PDF uploads while
                                // a 3000 KB one shows file_size_alert.
                                if (ImageUtils.getFileLengthInKb(fileUpload) <= 2048) {
                                    uploadFile(fileUpload.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    // A content: PDF is first copied into the cropper's temp output file, because
                    // the upload works on a file path. A null MIME type here ends the branch with
                    // no alert.
                    String mimetype = ImageUtils.getMimeType(this, imageUri);
                    if (mimetype != null) {
                        if (mimetype.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else {
                            if (isAllow && mimetype.contains("pdf")) {
                                Uri temp = CropImage.getTempOutputUri(this);
                                File fileUpload = new File(URI.create(ImageUtils.convertContentUriToFile(this, imageUri, temp).toString()));
                                if (fileUpload.exists()) {
                                    if (ImageUtils.getFileLengthInKb(fileUpload) <= 2048) {
                                        uploadFile(fileUpload.getAbsolutePath());
                                    } else {
                                        commonHepAlert(getString(R.string.file_size_alert));
                                    }
                                }
                            } else {
                                commonHepAlert(getString(R.string.file_not_support));
                            }
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // For a cropped image, offline-mode activities keep the local path as the answer
            // through saveImage, so saveSalesDataOffline can store it later. Online activities
            // upload the file and take the server's attachment value instead.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    if (RetailUtils.getINSTANCE().isOfflineMode(sub_module_type))
                        saveImage(file.getAbsolutePath());
                    else
                        uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_GPS) {
            // The GPS answer is a list. Its first entry is "lat,lng", and the address follows
            // unless the question is gps_without_address, e.g. ["1.5,2.5", address text] or just
            // ["1.5,2.5"].
            if (resultCode == RESULT_OK) {
                List<String> stringList = new ArrayList<>();
                stringList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                if (!questions.get(selectedUploadPosition).getType().equals("gps_without_address"))
                    stringList.add(data.getStringExtra("ADDRESS"));
                questions.get(selectedUploadPosition).setAnswer(stringList);
                if (surveysAdapter != null)
                    surveysAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == INTENT_BARCODE_CAPTURE) {
            // The barcode answer is the scanned raw value. A success result without a Barcode
            // extra only runs NativeUtils.successNoAlert.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    if (barcode != null) {
                        questions.get(selectedUploadPosition).setAnswer(barcode.rawValue);
                        if (surveysAdapter != null)
                            surveysAdapter.notifyDataSetChanged();
                    } else NativeUtils.successNoAlert(this);
                }
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            // The signature screen returns a file path under "URL". The file is uploaded, and the
            // server's reply replaces the row's answer.
            if (resultCode == RESULT_OK && data != null) {
                String imagePath = data.getStringExtra("URL");
                if (imagePath != null) {
                    NativeUtils.ErrorLog("Cropping", "" + imagePath);
                    File file = new File(imagePath);
                    if (file.exists()) {
                        uploadFile(file.getAbsolutePath());
                    }
                }
            }
        } else if (requestCode == 120) {
            // 120 matches the request code used in onRequestPermissionsResult for the audio
            // recorder.
            if (resultCode == RESULT_OK) {
                final String audioPath = data.getStringExtra("AUDIO_URL");
                uploadAudio(audioPath);
                NativeUtils.ErrorLog("audioPath", audioPath);
            }
        } else if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                final String path = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
                final String successString = String.format("Capture successful: %s", path);
            }
        } else if (requestCode == FILTER_SHIFT) {
            // EmployeeListActivity finished the reassign with RESULT_OK, so the task list is
            // flagged for refresh and this screen closes.
            if (resultCode == RESULT_OK) {
                LanvitiaSessionManager.beatTaskSubmitFlag = true;
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Audio goes to survey_attachment with file_type "audio". Its reply shares the
     * claim_attachments handler, where audio rows take the returned value as their single answer.
     */
    private void uploadAudio(String audioPath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "audio");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostUpload("api/survey_attachment", "attachment", audioPath, jsonObject, true);
    }

    /**
     * Images, PDFs and signatures upload here with no extra fields. The reply either appends to or
     * replaces the selected row's answer, depending on the row's type.
     */
    private void uploadFile(String absolutePath) {
        callPostUpload("api/claim_attachments", "attachment", absolutePath, new JSONObject(), true);
    }

    /**
     * Offline counterpart of the upload reply. Single-image types keep just the new path, and
     * other types append it to a list. An answer of "" starts a new list, so "" becomes ["/a.jpg"]
     * and ["/a.jpg"] becomes ["/a.jpg", "/b.jpg"]. Any other non-empty answer must already be a
     * List<String>, or the cast fails.
     */
    private void saveImage(String imagePath) {
        if (questions.get(selectedUploadPosition).getType().equals("image")
                || questions.get(selectedUploadPosition).getType().equals("image_with_gallery")
                || questions.get(selectedUploadPosition).getType().equals("image_with_camera")) {
            questions.get(selectedUploadPosition).setAnswer(imagePath);
        } else {
            List<String> stringList = new ArrayList<>();
            if (!questions.get(selectedUploadPosition).getAnswer().toString().equals(""))
                stringList = (List<String>) questions.get(selectedUploadPosition).getAnswer();
            stringList.add(imagePath);
            questions.get(selectedUploadPosition).setAnswer(stringList);
        }

        if (surveysAdapter != null)
            surveysAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the map picker for a new location. gps_without_address adds the GPS_WITHOUT_ADDRESS
     * extra, and offline retail entries add OFFLINE_GPS.
     */
    public void callGpsPicker(int position) {
        selectedUploadPosition = position;
        boolean isGpsWithoutAddress = questions.get(position).getType().equals("gps_without_address");
        Intent mapsIntent = new Intent(this, MapActivity.class);
        if (isGpsWithoutAddress)
            mapsIntent.putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");

        if (isRetailOffline) mapsIntent.putExtra("OFFLINE_GPS", "OFFLINE_GPS");

        startActivityForResult(mapsIntent, INTENT_GPS);
    }

    /**
     * Opens the barcode scanner with autofocus on and the flash off. The result arrives under
     * INTENT_BARCODE_CAPTURE.
     */
    public void callBarcode(int position) {
        selectedUploadPosition = position;
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, INTENT_BARCODE_CAPTURE);
    }

    /**
     * Reopens the map at a stored location. The first answer entry is split on its comma into
     * latitude and longitude, e.g. "1.5,2.5" gives "1.5" and "2.5". An entry without a comma
     * throws ArrayIndexOutOfBoundsException, which is caught as IndexOutOfBoundsException. A
     * non-list or empty answer opens nothing. The map result returns under INTENT_GPS and
     * overwrites the answer.
     */
    public void callGpsView(int position) {
        try {
            List<String> stringList = new ArrayList<>();
            boolean isGpsWithoutAddress = questions.get(position).getType().equals("gps_without_address");
            if (questions.get(position).getAnswer() instanceof List)
                stringList = (List<String>) questions.get(position).getAnswer();
            selectedUploadPosition = position;

            if (stringList.size() > 0) {
                Intent mapsIntent = new Intent(this, MapActivity.class);
                mapsIntent.putExtra("LATITUDE", stringList.get(0).split(",")[0]);
                mapsIntent.putExtra("LONGITUDE", stringList.get(0).split(",")[1]);
                if (stringList.size() > 1)
                    mapsIntent.putExtra("ADDRESS", stringList.get(1));
                if (isGpsWithoutAddress)
                    mapsIntent.putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");
                startActivityForResult(mapsIntent, INTENT_GPS);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the row's answer with the list supplied by the caller, then redraws the questions.
     */
    public void removeAttachmentView(int position, List<String> stringList) {
        selectedUploadPosition = position;
        questions.get(position).setAnswer(stringList);
        if (surveysAdapter != null)
            surveysAdapter.notifyDataSetChanged();
    }

    /**
     * Opens signature capture; the result returns under INTENT_SIGNATURE and is uploaded.
     */
    public void callSignature(int position) {
        selectedUploadPosition = position;
        Intent signatureActivity = new Intent(this, SignatureActivity.class);
        startActivityForResult(signatureActivity, INTENT_SIGNATURE);
    }

    /**
     * Validates the answers and submits. In reassign mode (a Vedang task with a complaint id, set
     * in updateButtonUi), a false checkTheMandatoryFields result skips validation and sends the
     * raw answers to EmployeeListActivity with save_and_reassign_flag 1. Otherwise it checks the
     * questions in order, usually stopping at the first blocking error, builds activity_details,
     * and adds location and times before submitting or saving offline, but only when nothing
     * failed.
     */
    private void submitBeatSurvey() {
        if (isForVedangReassign && !checkTheMandatoryFields()) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < questions.size(); i++) {
                JSONObject jsonObject_input = new JSONObject();
                try {
                    jsonObject_input.put("question_id", questions.get(i).getQuestionId());
                    jsonObject_input.put("type", questions.get(i).getType());
                    // Answers go in as stored, list or string, without the "EMPTY" filtering or
                    // time reformatting used by the normal path.
                    jsonObject_input.put("answer", questions.get(i).getAnswer());
                    jsonArray.put(jsonObject_input);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                jsonObject.put("task_id", task_id);
                jsonObject.put("save_and_reassign_flag", 1);
                jsonObject.put("activity_details", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this, EmployeeListActivity.class);
            // The built payload travels as a string extra. A RESULT_OK from EmployeeListActivity
            // closes this screen through FILTER_SHIFT.
            intent.putExtra("JSONValue", jsonObject.toString());
            intent.putExtra("TASK_ID", task_id);
            intent.putExtra("ComplaintId", LanvitiaSessionManager.getInstance().getComplaintId());
            startActivityForResult(intent, FILTER_SHIFT);

        } else {
            JSONArray jsonArray = new JSONArray();
            // indices of image answers that are stored offline instead of being sent
            List<Integer> imageHiddenIndex = new ArrayList<>();
            // allGood decides whether anything is sent. The JSON is still built for the questions
            // checked so far, but it is dropped when allGood is false.
            boolean allGood = true;
            for (int i = 0; i < questions.size(); i++) {
                String answer = questions.get(i).getAnswer().toString();
                String name = questions.get(i).getTitle();
                String type = questions.get(i).getType();
                String min = questions.get(i).getMin();
                String max = questions.get(i).getMax();

                // An empty answer is either "" or the text of an empty list, "[]". Mandatory
                // fromtodatetime questions are checked in their own branch. Every listed type
                // shows the same is_mandatory alert, an unlisted type fails with no alert, and the
                // loop stops at the first missing answer.
                if ((answer.equals("") || answer.equals("[]")) && questions.get(i).getMandatory() == 1 && !type.equals("fromtodatetime")) {
                    allGood = false;
                    if (type.equals("barcode") || type.equals("rating")
                            || type.equals("gps") || type.equals("gps_without_address")
                            || type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") ||
                            type.equals("fromtodate") || type.equals("fromtotime") || type.equals("radio")
                            || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), name));
                    } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number") ||
                            type.equals("text_area") || type.equals("text") || type.equals("editable_text")
                            || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), name));
                    } else if (type.equals("image") || type.equals("attachment")
                            || type.equals("multiple_image") || type.equals("multiple_image_with_camera")
                            || type.equals("multiple_image_with_gallery") || type.equals("image_with_gallery") || type.equals("image_with_camera")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), name));
                    } else if (type.equals("audio")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), name));
                    } else if (type.equals("signature")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), name));
                    }
                    break;
                } else if (type.equals("rating") && answer.equals("0")) {
                    // A rating of "0" means nothing was chosen. This branch does not break, so
                    // later questions are still checked and may raise further alerts.
                    commonHepAlert(String.format(getString(R.string.please_select_alert), name));
                    allGood = false;
                } else if ((type.equals("alpha_number") || type.equals("email") || type.equals("number")
                        || type.equals("text_area") || type.equals("text") || type.equals("editable_text") || type.equals("text_char")
                        || type.equals("decimal_number")) && !min.equals("") && answer.length() < Integer.parseInt(min)) {
                    // For text-like types, min is a character count, e.g. min "3" rejects "ab"
                    // (length 2). An empty optional answer has length 0 and is also rejected
                    // whenever min is set. A non-numeric min throws NumberFormatException.
                    allGood = false;
                    commonHepAlert(String.format(getString(R.string.minimum_char_alert), name, min));
                    break;
                } else if (type.equals("email") && !DeviceUtils.isValidEmail(answer) && !answer.equals("")) {
                    // An empty email passes this check; a missing mandatory email was already
                    // caught by the first branch.
                    allGood = false;
                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                    break;
                } else if (type.equals("amount") && !answer.equals("")) {
                    // An empty min becomes "0", so every min test runs and the amount must first
                    // be above zero. Then min and max bound it inclusively, e.g. with min "10" and
                    // max "100", "5" fails greater_than_equal, "150" fails less_than_equal, and
                    // "50" passes. A non-numeric answer throws NumberFormatException.
                    if (min.equals(""))
                        min = "0";
                    if ((!min.equals("") && Double.parseDouble(answer) <= 0)) {
                        allGood = false;
                        commonHepAlert(String.format(getString(R.string.greater_than_alert), name));
                        break;
                    } else if ((!min.equals("") && Double.parseDouble(answer) < Double.parseDouble(min))) {
                        allGood = false;
                        commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), name, min));
                        break;
                    } else if ((!max.equals("") && Double.parseDouble(answer) > Double.parseDouble(max))) {
                        allGood = false;
                        commonHepAlert(String.format(getString(R.string.less_than_equal_to), name, max));
                        break;
                    }
                } else if (type.equals("fromtodatetime")) {
                    // A range has four parts: From (getFromDetails, getToDetails) and To
                    // (getFromEndDetails, getToEndDetails). Optional ranges are checked only once
                    // getFromDetails or getFromEndDetails is filled. Mandatory ranges always need
                    // all four parts.
                    if (questions.get(i).getMandatory() == 0) {
                        if (!questions.get(i).getFromDetails().equals("") ||
                                !questions.get(i).getFromEndDetails().equals("")) {
                            if (questions.get(i).getFromDetails().equals("") || questions.get(i).getToDetails().equals("")) {
                                allGood = false;
                                commonHepAlert(String.format("Select 'From' in %s", name));
                                break;
                            } else if (questions.get(i).getFromEndDetails().equals("") || questions.get(i).getToEndDetails().equals("")) {
                                allGood = false;
                                commonHepAlert(String.format("Select 'To' in %s", name));
                                break;
                            }
                        }
                    } else if (questions.get(i).getMandatory() == 1) {
                        if (questions.get(i).getFromDetails().equals("") || questions.get(i).getToDetails().equals("")) {
                            allGood = false;
                            commonHepAlert(String.format("Select 'From' in %s", name));
                            break;
                        } else if (questions.get(i).getFromEndDetails().equals("") || questions.get(i).getToEndDetails().equals("")) {
                            allGood = false;
                            commonHepAlert(String.format("Select 'To' in %s", name));
                            break;
                        }
                    }

                }
                // Every question the loop reaches gets a JSON entry with its id, its type and its
                // answer.
                JSONObject jsonObject_input = new JSONObject();
                try {
                    jsonObject_input.put("question_id", questions.get(i).getQuestionId());
                    jsonObject_input.put("type", questions.get(i).getType());

                    // List answers become a JSON array, with "EMPTY" placeholder entries skipped.
                    if (questions.get(i).getAnswer() instanceof List) {

//                        for multiple image type attachment is also starts with same name so its fine
                        if (RetailUtils.getINSTANCE().isOfflineMode(sub_module_type)
                                && isMultipleImageType(questions.get(i).getType())) {
                            imageHiddenIndex.add(i);
                        }
                        List<String> answerList = new ArrayList<>();
                        answerList = (List<String>) questions.get(i).getAnswer();
                        JSONArray jsonArray_answer = new JSONArray();
                        for (int k = 0; k < answerList.size(); k++) {
                            if (!answerList.get(k).equals("EMPTY")) {
                                // fromtotime entries are stored as full date-time text and sent as
                                // time only, e.g. a value ending in 14:05:00 is sent as
                                // "14:05:00". Text that fails to parse is sent unchanged.
                                if (questions.get(i).getType().equals("fromtotime")) {
                                    try {
                                        jsonArray_answer.put(sdf_time.format(sdf_date_time.parse(answerList.get(k)))
                                        );
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        jsonArray_answer.put(answerList.get(k));
                                    }

                                } else {
                                    // In offline mode, multiple-image answers are sent as an empty
                                    // array, and their paths are saved separately through
                                    // imageHiddenIndex.
                                    if (!(RetailUtils.getINSTANCE().isOfflineMode(sub_module_type)
                                            && isMultipleImageType(questions.get(i).getType())))
                                        jsonArray_answer.put(answerList.get(k));
                                }
                            }
                        }
                        jsonObject_input.put("answer", jsonArray_answer);
                    } else {
                        // Offline single-image answers are blanked the same way and indexed for
                        // saveSalesDataOffline.
                        if (RetailUtils.getINSTANCE().isOfflineMode(sub_module_type)
                                && isSingleImageType(questions.get(i).getType())) {
                            imageHiddenIndex.add(i);
                            jsonObject_input.put("answer", "");
                        } else {
                            jsonObject_input.put("answer", questions.get(i).getAnswer());
                        }
                    }
                    jsonArray.put(jsonObject_input);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (allGood) {
                JSONObject jsonObject = new JSONObject();
                String exitTime = sdf_date_time.format(new Date());
                try {
                    // Submits from the two add-task flows and regular task questions (not Vedang
                    // tasks) need a location. A latitude or longitude of exactly 0 counts as
                    // missing, and the submit stops with an alert.
                    if ((fromAddTaskPage || fromAddTasks || fromTasks) && (latitude == 0 || longitude == 0)) {
                        commonHepAlert(getString(R.string.act_check_in_location_alert));
                        return;
                    }

                    jsonObject.put("latitude", latitude);
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("entry_time", entryTime);
                    jsonObject.put("exit_time", exitTime);

                    // Product and planogram flows send the Intent's product payload, filled in
                    // with the answers; edits also carry activity_process_id. The general
                    // jsonObject still gets the location and times but is not posted for these
                    // flows.
                    if (forProductAdd || fromPlanogramAdd) {
                        jsonObject_product_details.put("activity_details", jsonArray);
                        jsonObject_product_details.put("latitude", latitude);
                        jsonObject_product_details.put("longitude", longitude);
                        jsonObject_product_details.put("entry_time", entryTime);
                        jsonObject_product_details.put("exit_time", exitTime);
                    } else if (forProductEdit || fromPlanogramEdit) {
                        jsonObject_product_details.put("activity_details", jsonArray);
                        jsonObject_product_details.put("activity_process_id", activity_process_id);
                        jsonObject_product_details.put("latitude", latitude);
                        jsonObject_product_details.put("longitude", longitude);
                        jsonObject_product_details.put("entry_time", entryTime);
                        jsonObject_product_details.put("exit_time", exitTime);
                    } else {
                        // Task submits carry only task_id and the answers beside the location
                        // fields. Other flows carry the beat, outlet, module and activity
                        // identifiers.
                        if (fromTasks || fromVedangTasks) {
                            jsonObject.put("task_id", task_id);
                            jsonObject.put("activity_details", jsonArray);
                        } else {
                            jsonObject.put("activity_date", activity_date);
                            jsonObject.put("beat_id", beat_id);
                            jsonObject.put("outlet_id", outlet_id);
                            jsonObject.put("module_id", module_id);
                            jsonObject.put("activity_id", sub_module_id);
                            jsonObject.put("default_flag", default_flag);
                            jsonObject.put("activity_details", jsonArray);


                            if (forCustomEdit || fromPlanogramEdit) {
                                jsonObject.put("activity_process_id", activity_process_id);
                            }

                            // Outlet submission replaces the single outlet_id with an array of
                            // integer ids, e.g. ["7","9"] becomes [7, 9].
                            if (fromSubmitActivity) {
                                JSONArray jsonArray_outlet = new JSONArray();
                                for (String id : submitOutletids)
                                    jsonArray_outlet.put(Integer.parseInt(id));
                                jsonObject.put("outlet_id", jsonArray_outlet);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NativeUtils.ErrorLog("jsonObject", jsonObject.toString());

//          offline data save
                if (LanvitiaSessionManager.getOfflineFlag().equals("1") && skuSalesListEntity != null
                        && ((forProductAdd || forProductEdit))) {
                    // The offline save applies only to product add or edit with a SKU entity while
                    // the session offline flag is "1". The filled-in product JSON is stored on the
                    // entity, and no request is made.
                    NativeUtils.ErrorLog("offline_data", jsonObject_product_details.toString());
                    skuSalesListEntity.setJson_field(jsonObject_product_details.toString());

                    saveSalesDataOffline(imageHiddenIndex);
                } else {
                    // The order of these tests matters because the flags overlap. Plain product
                    // entries go to submit_sale, VM to submit_vm and own stock to submit_stock;
                    // planogram, outlet, task and add-task flows follow, and anything else goes to
                    // submit_custom_activity.
                    if ((forProductAdd || forProductEdit) && !fromVm && !fromOwnStock)
                        callPostData("api/submit_sale", jsonObject_product_details, true, false);
                    else if ((forProductAdd || forProductEdit) && fromVm)
                        callPostData("api/submit_vm", jsonObject_product_details, true, false);
                    else if ((forProductAdd || forProductEdit) && fromOwnStock)
                        callPostData("api/submit_stock", jsonObject_product_details, true, false);
                    else if (fromPlanogramAdd || fromPlanogramEdit) {
                        callPostData("api/submit_custom_activity", jsonObject_product_details, true, false);
                    } else if (fromSubmitActivity) {
                        callPostData("api/submit_outlet_activity", jsonObject, true, false);
                    } else if (fromTasks || fromVedangTasks) {
                        callPostData("api/retail/submit_task", jsonObject, true, false);
                    } else if (fromAddTasks || fromAddTaskPage) {
                        // Add-task from a check-in attaches the check-in coordinates, selfie path
                        // and time, and uploads the selfie file as multipart field
                        // check_in_selfie. The add-task page posts JSON only. Both include
                        // task_type_id.
                        try {
                            if (fromAddTasks) {
                                jsonObject.put("check_in_lat", details.getLattitude());
                                jsonObject.put("check_in_long", details.getLongitude());
                                jsonObject.put("check_in_selfie", details.getImage_path());
                                jsonObject.put("check_in_time", details.getCheckInTime());
                            }
                            jsonObject.put("task_type_id", task_type_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (fromAddTasks)
                            callPostUpload("api/retail/submit_new_task", "check_in_selfie",
                                    details.getImage_path(), jsonObject, true);
                        else callPostData("api/retail/submit_new_task", jsonObject, true, false);
                    } else
                        callPostData("api/submit_custom_activity", jsonObject, true, false);
                }
            }
        }
    }

    /**
     * Turns each indexed image answer, list or single string, into one RetailImageEntity per path,
     * skipping "EMPTY" and tagging each with the SKU entity's invoice id and the question id. The
     * activity row is saved first, and the images only after that succeeds. The screen closes once
     * both are stored, or right away when there are no images.
     */
    private void saveSalesDataOffline(List<Integer> imageHiddenIndex) {
        List<RetailImageEntity> retailImageEntities = new ArrayList<>();

        if (imageHiddenIndex != null && imageHiddenIndex.size() > 0) {
            for (Integer position : imageHiddenIndex) {
                List<String> answerArrayToSave = null;
                if (questions.get(position).getAnswer() instanceof List) {
                    answerArrayToSave = (List<String>) questions.get(position).getAnswer();
                } else if (!questions.get(position).getAnswer().toString().equals("")) {
                    answerArrayToSave = new ArrayList<>();
                    answerArrayToSave.add(questions.get(position).getAnswer().toString());
                }
                if (answerArrayToSave != null) {
                    for (String imagePath : answerArrayToSave) {
                        if (!imagePath.equals("EMPTY")) {
                            RetailImageEntity retailImageEntity = new RetailImageEntity();
                            retailImageEntity.setImageName(imagePath);
                            retailImageEntity.setInvoiceId(skuSalesListEntity.getInvoice_id());
                            retailImageEntity.setQuesionId(
                                    String.valueOf(questions.get(position).getQuestionId()));
                            retailImageEntities.add(retailImageEntity);
                        }
                    }
                }
            }
        }

        RetailUtils.saveActivityList(this, skuSalesListEntity, new RetailUtils.OnSuccess() {
            @Override
            public void onOperationSuccess(boolean success) {
                if (success) {
                    if (retailImageEntities.size() > 0) {
                        saveImageDetailsOffline(retailImageEntities);
                    } else {
                        RetailUtils.getINSTANCE().deleteCache(sub_module_id, getApplicationContext());
                        saveCacheNeeded = false;
                        LanvitiaSessionManager.refreshBeatRewampPage = true;
                        LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                        finish();
                    }
                } else {
                    // A failed activity save keeps the screen open, with the answers intact, so
                    // the user can try again.
                    NativeUtils.commonHepAlert(BeatCustomSurvey.this, "Save failed, try again", false);
                }
            }
        });
    }

    /**
     * After the images are stored, clears the question cache and flags the beat and sales screens
     * for refresh, then closes. A false result leaves the screen open with no message.
     */
    private void saveImageDetailsOffline(List<RetailImageEntity> retailImageEntities) {
        if (retailImageEntities != null && retailImageEntities.size() > 0) {
            RetailUtils.saveImageDetails(BeatCustomSurvey.this, retailImageEntities, new RetailUtils.PerformTask() {
                @Override
                public void onSuccess(boolean result, Object object) {
                    if (result) {
                        RetailUtils.getINSTANCE().deleteCache(sub_module_id, getApplicationContext());
                        saveCacheNeeded = false;
                        LanvitiaSessionManager.refreshBeatRewampPage = true;
                        LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                        finish();
                    }
                }
            });
        }
    }

    /**
     * "attachment" counts as a multiple-image type, so offline attachments are also held back from
     * the payload.
     */
    private boolean isMultipleImageType(String type) {
        return type.equals("multiple_image") || type.equals("multiple_image_with_camera")
                || type.equals("multiple_image_with_gallery") || type.equals("attachment");
    }

    private boolean isSingleImageType(String type) {
        return type.equals("image") || type.equals("image_with_gallery")
                || type.equals("image_with_camera");
    }

    private void callAddTaskQuestions() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_type_id", task_type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/retail/add_new_task_questions", jsonObject, true, false);
    }

    /**
     * Sends the completion type chosen in the dialog for the current task. The reply decides which
     * screen follows.
     */
    private void callSubmitTaskType(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_id", task_id);
            jsonObject.put("completion_type_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/ohs_task/submit_task_completion_type", jsonObject, true, false);
    }

    /**
     * Handles replies by URL. Each case parses a SuccessResult or BeatCustomActivityFields with
     * Gson, and on a null result or a false status it only calls NativeUtils.successNoAlert.
     */
    @Override
    public void onSuccessResponse(String Url, String response) {
        switch (Url) {
            case "api/survey_attachment":
            case "api/claim_attachments":
                SuccessResult successResult1 = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult1 != null) {
                    if (successResult1.getStatus()) {
                        // The result is written at selectedUploadPosition, so it lands on the row
                        // that started the upload.
                        if (selectedUploadPosition >= 0 && questions.size() > 0) {
                            // Single-value types (single images, signature, audio) take the
                            // returned attachment as their whole answer. Other types accumulate a
                            // list, where "" starts a new one, e.g. ["a"] becomes ["a", "b"].
                            if (!questions.get(selectedUploadPosition).getType().equals("image")
                                    && !questions.get(selectedUploadPosition).getType().equals("image_with_gallery")
                                    && !questions.get(selectedUploadPosition).getType().equals("image_with_camera")
                                    && !questions.get(selectedUploadPosition).getType().equals("signature")
                                    && !questions.get(selectedUploadPosition).getType().equals("audio")) {
                                List<String> stringList = new ArrayList<>();
                                if (!questions.get(selectedUploadPosition).getAnswer().toString().equals(""))
                                    stringList = (List<String>) questions.get(selectedUploadPosition).getAnswer();
                                stringList.add(successResult1.getAttachments());
                                questions.get(selectedUploadPosition).setAnswer(stringList);
                            } else {
                                questions.get(selectedUploadPosition).setAnswer(successResult1.getAttachments());
                            }

                            if (surveysAdapter != null)
                                surveysAdapter.notifyDataSetChanged();
                        }
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
            case "api/submit_custom_activity":
            case "api/submit_outlet_activity":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The positive button sets the beat page refresh flag, deletes the cache
                        // and clears saveCacheNeeded so onDestroy does not recache. Planogram
                        // flows then flag own-sales refresh, and other flows return RESULT_OK to
                        // the caller.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                RetailUtils.getINSTANCE().deleteCache(sub_module_id, getApplicationContext());
                                saveCacheNeeded = false;

                                if (fromPlanogramAdd || fromPlanogramEdit)
                                    LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                else {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                }

                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
            case "api/retail/submit_task":
            case "api/retail/submit_new_task":
                SuccessResult successResult2 = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult2 != null) {
                    if (successResult2.getStatus()) {
                        // Vedang tasks go on to the completion-type list instead of a success
                        // alert. Other task submits clear the cache and close with RESULT_OK.
                        if (fromVedangTasks) {
                            LanvitiaSessionManager.beatTaskSubmitFlag = true;
                            JSONObject jsonObject = new JSONObject();
                            callPostData("api/ohs_task/get_task_completion_types", jsonObject, true, false);
                        } else {
                            commonHepAlertCallBack(successResult2.getMessage(), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    RetailUtils.getINSTANCE().deleteCache(sub_module_id, getApplicationContext());
                                    saveCacheNeeded = false;
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                    finish();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });
                        }

                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;

            case "api/retail/task_questions":
            case "api/retail/add_new_task_questions":
            case "api/take_custom_activity":
            case "api/edit_custom_process":
                // Question replies from all four request endpoints share this handler. It sets the
                // title, the question list, the cache flag (1 means cacheable) and the page size
                // (6 when 0 or less), then builds paging and shows either the empty layout or the
                // filled one.
                BeatCustomActivityFields customActivityFields = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatCustomActivityFields.class);
                if (customActivityFields != null) {
                    if (customActivityFields.getStatus()) {
                        if (!customActivityFields.getActivityName().equals("")) {
                            this.titleName = customActivityFields.getActivityName();
                            setHeaderCustomActionBar(customActivityFields.getActivityName());
                        }

                        this.questions.clear();
                        this.questions.addAll(customActivityFields.getQuestions());
                        this.saveCacheFlag = customActivityFields.getActivityCacheFlag() == 1;

                        this.showPrevNextButtonFlag = true;
                        this.nextPrevCount = customActivityFields.getPagePerCount() <= 0 ? 6 : customActivityFields.getPagePerCount();


                        checkAndSetPrevNextNode(customActivityFields.getQuestions());

                        if (this.questions.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            ll_prev_next_submit.setVisibility(View.VISIBLE);
                            ll_parent.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_prev_next_submit.setVisibility(View.GONE);
                            ll_parent.setVisibility(View.GONE);
                        }

                        if (surveysAdapter != null) {
                            surveysAdapter.notifyDataSetChanged();
                        }
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
            case "api/submit_stock":
            case "api/submit_sale":
            case "api/submit_vm":
                SuccessResult successResult_ = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult_ != null) {
                    if (successResult_.getStatus()) {
                        commonHepAlertCallBack(successResult_.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                RetailUtils.getINSTANCE().deleteCache(sub_module_id, getApplicationContext());
                                saveCacheNeeded = false;
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
            case "api/ohs_task/get_task_completion_types":
                SuccessResult successResult4 = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult4 != null) {
                    if (successResult4.getStatus()) {
                        // Lists the completion types; the chosen row's id is sent through
                        // callSubmitTaskType.
                        new ListDialog(BeatCustomSurvey.this, "Select Task Completion Type",
                                successResult4.getValues(), new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position) {
                                dialog.dismiss();
                                callSubmitTaskType(successResult4.getValues().get(position).getId());
                            }
                        }).show();
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
            case "api/ohs_task/submit_task_completion_type":
                SuccessResult successResult5 = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult5 != null) {
                    if (successResult5.getStatus()) {
                        commonHepAlertCallBack(successResult5.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // When transport is enabled at both levels, opens
                                // TransportModeActivity with task_id parsed as an int, so task_id
                                // must be numeric here. Otherwise, when task claims are enabled at
                                // both levels, it fetches claim categories. Every remaining case
                                // returns RESULT_OK. Only the branch with claims on at the main
                                // level but off for the task also clears the cache.
                                if (LanvitiaSessionManager.getInstance().getMainTransportFlag() == 1) {
                                    if (LanvitiaSessionManager.getInstance().getTransportFlag() == 1) {
                                        LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                        Intent transportModeActivity = new Intent(BeatCustomSurvey.this,
                                                TransportModeActivity.class);
                                        transportModeActivity.putExtra("FROM", "task");
                                        transportModeActivity.putExtra("TASK_ID", Integer.parseInt(task_id));
                                        startActivity(transportModeActivity);
                                        finish();
                                    } else {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                        finish();
                                    }
                                } else if (LanvitiaSessionManager.getInstance().getMainTaskClaimFlag() == 1) {
                                    if (LanvitiaSessionManager.getInstance().getTaskClaimFlag() == 1) {
                                        callPostData("api/ohs/get_lta_claim_category", new JSONObject(), true, false);
                                    } else {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                        RetailUtils.getINSTANCE().deleteCache(sub_module_id, getApplicationContext());
                                        saveCacheNeeded = false;

                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
            case "api/ohs/get_lta_claim_category":
                SuccessResult successResult6 = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult6 != null) {
                    if (successResult6.getStatus()) {
                        // Opens ApplyClaimActivity for this task with the fetched categories, then
                        // closes this screen.
                        Intent intent = new Intent(this, ApplyClaimActivity.class);
                        intent.putExtra("FROM", "TASK");
                        intent.putExtra("CATEGORY_LIST", (Serializable) successResult6.getValues());
                        intent.putExtra("TASK_ID", task_id);
                        startActivity(intent);
                        finish();
                    } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                } else NativeUtils.successNoAlert(BeatCustomSurvey.this);
                break;
        }
    }

    /**
     * Called by both the server and cache loaders right after the question list has been replaced.
     */
    private void checkAndSetPrevNextNode(List<SurveyClaimFields> questions) {
        // Paging is used only for cacheable activities. Otherwise the whole list shows with a
        // single Submit: the paging bar's Next, reading Submit, so the separate Submit (the
        // offline form's) hides.
        tv_submit.setVisibility(View.GONE);
        if (saveCacheFlag) setPrevNextNode(questions);
        else showOnlySubmitButton();
    }

    /**
     * Builds the page nodes: each index divisible by nextPrevCount starts a page, so 14 questions
     * at 6 per page give nodes 0, 6 and 12, or 3 pages. A single question gets just Submit, and an
     * empty list leaves the nodes and buttons untouched.
     */
    private void setPrevNextNode(List<SurveyClaimFields> questions) {
        if (questions.size() == 1) {
            showOnlySubmitButton();
        } else if (questions.size() > 0) {
            nextPrevNode = null;
            nextPrevNode = new DoublyLinkedList();
            for (int i = 0; i < questions.size(); i++) {
                if (i % nextPrevCount == 0) {
                    nextPrevNode.addNode(i);
                }
            }
            nextPrevNode.display();
            if (showPrevNextButtonFlag) startShowingWithFirstPage();
            else showOnlySubmitButton();
        }
    }

    /**
     * Shows the page bar and the first page (indices 0 to nextPrevCount-1). If every question fits
     * on one page (one node), Next becomes Submit at once; otherwise Next stays and Previous is
     * hidden.
     */
    private void startShowingWithFirstPage() {
        ll_prev_next_parent.setVisibility(View.VISIBLE);
        rl_page_count_clear.setVisibility(View.VISIBLE);
        updatePageCount();
        showSectionedQuestionPart(0);
        if (nextPrevNode.size() == 1) showOnlySubmitButtonWithPageCount();
        else updateButtonUi(true);
    }

    /**
     * From the first page, currentNode is still null, so it starts at the head and moves past it,
     * because index 0 is already on screen. Landing on a node with no successor sets
     * nextEndReached and turns Next into Submit, after which tv_next submits instead of calling
     * this again. Previous is shown after any Next.
     */
    private void goToNextNode() {
        nextEndReached = false;
        if (currentNode == null) {
            currentNode = nextPrevNode.getHead();
            if (currentNode.getData() == 0)
                currentNode = currentNode.getNext(); // start
            if (currentNode != null) {
                showSectionedQuestionPart(currentNode.getData());
                if (currentNode.getNext() == null)
                    nextEndReached = true;
            }
        } else {
            if (currentNode.getNext() == null)
                nextEndReached = true;
            else {
                currentNode = currentNode.getNext();
                showSectionedQuestionPart(currentNode.getData());
                if (currentNode.getNext() == null)
                    nextEndReached = true;
            }
        }
        updateButtonUi(false);
    }

    /**
     * Steps back one page and hides Previous once it reaches the first node; on the first page it
     * does nothing. Resetting nextEndReached turns Submit back into Next.
     */
    private void goToPreviousNode() {
        nextEndReached = false;
        if (currentNode != null && currentNode.getPrevious() != null) {
            currentNode = currentNode.getPrevious();
            showSectionedQuestionPart(currentNode.getData());
            updateButtonUi(currentNode.getPrevious() == null);
        }
    }

    /**
     * Non-paged mode: the page counter, Clear and Previous are hidden, and Next reads Submit.
     */
    private void showOnlySubmitButton() {
        ll_prev_next_parent.setVisibility(View.VISIBLE);
        rl_page_count_clear.setVisibility(View.GONE);
        nextEndReached = true;
        updateButtonUi(true);
    }

    /**
     * Same as showOnlySubmitButton, but the page counter stays visible; it is used when one page
     * holds every question.
     */
    private void showOnlySubmitButtonWithPageCount() {
        ll_prev_next_parent.setVisibility(View.VISIBLE);
        rl_page_count_clear.setVisibility(View.VISIBLE);
        nextEndReached = true;
        updateButtonUi(true);
    }

    /**
     * The page number is 1 plus the current node's start index divided by the page size, e.g.
     * start 12 at 6 per page gives "Page 3/3". With no current node it shows page 1.
     */
    private void updatePageCount() {
        if (tv_page_denote != null && nextPrevNode != null) {
            int totalCount = nextPrevNode.size();
            int currentCount = 1;
            if (currentNode != null) currentCount += currentNode.getData() / nextPrevCount;
            tv_page_denote.setText("Page " + currentCount + "/" + totalCount);
        }
    }

    /**
     * After confirmation, clears only the questions on the visible page, since hidden ones keep
     * their answers. Each cleared answer is reset to "", and every option of a checkbox question
     * is set back to "0".
     */
    private void clearUserEntryData() {
        NativeUtils.callNativeAlert(this, null, getString(R.string.alert),
                getString(R.string.clear_data_retail_next_prev), true, getString(R.string.ok),
                getString(R.string.cancel), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        if (questions != null) {
                            for (SurveyClaimFields field : questions) {
                                if (!field.isHideNeeded()) {
                                    if (field.getType().equals("checkbox"))
                                        for (ListDialogResponse dialogResponse : field.getValues())
                                            dialogResponse.setSelected("0");
                                    field.setAnswer("");
                                }
                            }
                            if (surveysAdapter != null) surveysAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Vedang tasks with a complaint id switch to reassign mode here and show "Continue" whatever
     * page is on screen, which changes what submitBeatSurvey does. Otherwise the label follows
     * nextEndReached, and isSinglePageLeft hides Previous and its divider.
     */
    private void updateButtonUi(boolean isSinglePageLeft) {
        if (fromVedangTasks && LanvitiaSessionManager.getInstance().getComplaintId() > 0) {
            isForVedangReassign = true;
            tv_next.setText("Continue");
        } else if (nextEndReached) tv_next.setText(getResources().getString(R.string.submit));
        else tv_next.setText(getResources().getString(R.string.next));
        updatePageCount();
        if (isSinglePageLeft) {
            tv_prev.setVisibility(View.GONE);
            fl_divider.setVisibility(View.GONE);
        } else {
            fl_divider.setVisibility(View.VISIBLE);
            tv_prev.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks each question hidden or shown so that only indices startIndex to
     * startIndex+nextPrevCount-1 stay visible, e.g. start 6 at 6 per page shows 6 to 11. The list
     * is then redrawn.
     */
    private void showSectionedQuestionPart(int startIndex) {
        try {
            if (rv_survey_questions != null && mLayoutManager != null) {
                int endIndex = (startIndex + nextPrevCount) - 1;
                for (int i = 0; i < questions.size(); i++) {
                    if (i < startIndex) questions.get(i).setHideNeeded(true);
                    else if (i > endIndex) questions.get(i).setHideNeeded(true);
                    else questions.get(i).setHideNeeded(false);
                }
                if (surveysAdapter != null) surveysAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the next tv_next tap should submit rather than move to another page.
     */
    private boolean nextEndReached = false;
    String entryTime = "";

    /**
     * Writes the current questions with their answers, the title and the page size into the
     * question cache. The entry is keyed by activity id and tagged with the employee ref id from
     * the stored company details. It runs from onDestroy, so it uses the application context, and
     * checkCacheElsePerformNormalOperation reads it back.
     */
    private void saveTheActivity() {
        Map<String, Object> data = new HashMap<>();
        ActivityQuestionCacheEntity cacheEntity = new ActivityQuestionCacheEntity();
        cacheEntity.setActivityId(sub_module_id);
        cacheEntity.setQuestions(questions);
        cacheEntity.setHeader(titleName);
        cacheEntity.setNextPrevCount(nextPrevCount);
        cacheEntity.setEmpRefID(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details",
                "com_lanvitia_people_deskemployee_ref_id"));
        data.put("QUESTIONS", cacheEntity);
        RetailUtils.commonAsycTaskPerformer(getApplicationContext(), false,
                RetailUtils.CommonTask.SAVE_QUESTIONS_CACHE, data, null);
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    public void onFailureResponse(String url, String onFailure) {
    }

    /**
     * Sets Next to Submit when any answer has been given and to "Continue" otherwise; it is public
     * and is not called within this class.
     */
    public void checkInputFields() {
        if (isUserEnteredSomething())
            tv_next.setText(getResources().getString(R.string.submit));
        else tv_next.setText("Continue");
    }

    /**
     * Any answer that is not exactly "" counts as entered, list answers included.
     */
    private boolean isUserEnteredSomething() {
        boolean userEnteredSomething = false;
        for (SurveyClaimFields fields : questions) {
            if (!"".equals(fields.getAnswer())) {
                userEnteredSomething = true;
                break;
            }
        }
        return userEnteredSomething;
    }

    @Override
    protected void onDestroy() {
        // Caches on exit only for a cacheable activity that was not submitted and has at least one
        // answer.
        if (saveCacheFlag && saveCacheNeeded && isUserEnteredSomething()) {
            saveTheActivity();
        }
        super.onDestroy();
    }

    /**
     * True only when every question is mandatory and none has "" as its answer. For example, two
     * answered mandatory questions give true, while an answered mandatory question plus any
     * optional one gives false. An empty question list also gives false. In reassign mode, false
     * sends the answers to EmployeeListActivity.
     */
    private boolean checkTheMandatoryFields() {
        boolean userDidWell = false;
        for (SurveyClaimFields fields : questions) {
            if (fields.getMandatory() == 1) {
                if (!"".equals(fields.getAnswer())) {
                    userDidWell = true;
                } else {
                    userDidWell = false;
                    break;
                }
            } else {
                userDidWell = false;
                break;
            }
        }
        return userDidWell;
    }


}
