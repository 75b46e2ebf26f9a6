/*
 * Keeps an offline retail cache in a Room database, along with the small preference flags that
 * steer it. Most static helpers wrap one job in an AsyncTask: onPreExecute can show a loader,
 * doInBackground does the DAO work, and onPostExecute passes the outcome to a caller-supplied
 * callback on the UI thread. saveUpdateRetailData writes server lists, the get methods read them
 * back as screen models, and other tasks save, mark and purge sales entries, question caches and
 * images. The shared instance supplies the DAO, the preference-backed flags and the clock these
 * tasks read, and syncToOnline and syncImagesToOnline queue upload services when the network is
 * up.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync.OfflineListDataSyncIntentService;
import com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync.SyncImageIntentService;
import com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync.UploadImageQueue;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.roomdatabase.DatabaseClient;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.model.OfflineSaleObject;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao.RetailDao;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityQuestionCacheEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.BeatListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.DefinedFieldEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.OutletListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements RetailUtilsMethods. Instance methods hold the helpers and preference accessors, and
 * the static task launchers reach them through getINSTANCE. All preference values are strings kept
 * in named groups through LanvitiaPreferenceManager.
 */
public class RetailUtils implements RetailUtilsMethods {


    /**
     * The class has no instance fields, so this instance carries no state of its own; the shared
     * state lives in preferences and the database.
     */
    private static RetailUtils INSTANCE;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static RetailUtils getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new RetailUtils();
        }
        return INSTANCE;
    }

    /**
     * Callback for write tasks. It receives true when the code judges the insert or update to have
     * worked, and false otherwise.
     */
    public interface OnSuccess {
        void onOperationSuccess(boolean success);
    }

    /**
     * Callback of getActivityList. It always receives a list, which is empty rather than null when
     * nothing matches.
     */
    public interface GetActivityList {
        void onSuccess(List<SkuSalesListEntity> skuSalesList);
    }


    /**
     * Generic callback; V is the payload type. data is null on most false results, but
     * COUNT_OF_UNSYNCED_IMAGES still passes its count when the count is zero and success is false.
     */
    public interface PerformTask<V> {
        void onSuccess(boolean success, V data);
    }
    /**
     * Callback for the map-returning reads. Keys are fixed strings such as BEAT_LIST or
     * PRODUCT_LIST set by each task, and a false result comes with a null map.
     */
    public interface RetailDataListener<V> {
        void onSuccess(boolean success, Map<String, V> data);
    }

    /**
     * Selects what getRetailData loads. Only BEAT and BEAT_ACTIVITY_LIST are handled there; OUTLET
     * or ACTIVITY_LIST make it report false.
     */
    public enum RetailData {
        BEAT, OUTLET, ACTIVITY_LIST,BEAT_ACTIVITY_LIST
    }

    /**
     * Job selector for ImageBackgroundTasks. Each constant's name also becomes the result-map key
     * that onPostExecute looks for, so renaming a constant changes that key.
     */
    public enum ImageTaskType {
        COUNT_OF_IMAGES,COUNT_OF_UNSYNCED_IMAGES, UNSYNCED_IMAGE_LIST, GET_ALL_IMAGE_LIST, UPDATE_SYNCED_IMAGE, DELETE_SYNCED_IMAGES
    }

    /**
     * Job selector for commonAsycTaskPerformer. The name is used as the result key, so the string
     * checks in its onPostExecute must match these constants exactly.
     */
    public enum CommonTask {
        GET_ACTIVITY_BY_INVOICE_NO, SAVE_QUESTIONS_CACHE, RETURN_QUESTION_IF_CACHED,DELETE_CACHE_AFTER_SUCCESS_SUBMIT
    }


    /**
     * Replaces the cached server lists in one background pass and reports through onSuccess
     * whether any write failed. The is-synced flag chooses the mode: an empty flag clears and
     * reloads every table, products included, while "1" reloads beats, outlets, activities and
     * defined fields but merges products row by row. With any other flag value nothing is written,
     * the id list stays empty, and the callback gets true.
     */
    public static void saveUpdateRetailData(final Context context, final boolean showloader, final List<BeatListEntity> beatLists, final List<OutletListEntity> outletListEntities
            , final List<ProductDetails> productListEntities, final List<ActivityListEntity> activityListEntities, final List<DefinedFieldEntity> definedFieldEntities, final List<DefinedFieldEntity> promoterDefinedFieldEntities, final OnSuccess onSuccess) {
        // A local AsyncTask, so the parameters above are captured as finals. Its result is the
        // list of row ids returned by each insert, plus one 1 or -1 marker for the product merge.
        class SaveUpdateRetailData extends AsyncTask<Void, Void, List<Long>> {

            Dialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loader appears only on request. Otherwise progressDialog stays null, which
                // onPostExecute checks before dismissing.
                if (showloader) {
                    progressDialog = LanvitiaProgressDialog.showLoader(context, false, context.getString(R.string.syncing_please_wait));
                }
            }

            @Override
            protected List<Long> doInBackground(Void... voids) {
                List<Long> rowIds = new ArrayList<>();
                // Tags each defined field with its owner before any insert, so both lists can
                // share storage and be told apart by forType. This changes the caller's objects
                // and runs even when the flag matches neither branch.
                for (DefinedFieldEntity definedFieldEntity : promoterDefinedFieldEntities) {
                    definedFieldEntity.setForType(PROMOTER);
                }
                for (DefinedFieldEntity definedFieldEntity : definedFieldEntities) {
                    definedFieldEntity.setForType(SKUSALES);
                }

                // Empty flag means a full replace. Tables are cleared before inserting so stale
                // rows from an earlier load never remain; clearing afterwards would wipe the new
                // rows.
                if (getINSTANCE().getSynced().equals("")) {
                    RetailDao retailDao = getINSTANCE().getRetailDao(context);
                    retailDao.clearBeatTable();
                    retailDao.clearoutletTable();
                    retailDao.clearProductTable();
                    retailDao.clearActivityTable();
                    retailDao.clearDefinedFieldTable();

                    // The insert methods return one row id per entity, and onPostExecute treats a
                    // -1 anywhere in the list as a failed insert.
                    rowIds.addAll(retailDao.insertBeatList(beatLists));
                    rowIds.addAll(retailDao.insertOutletList(outletListEntities));
                    rowIds.addAll(retailDao.insertProductList(productListEntities));
                    rowIds.addAll(retailDao.insertActivityList(activityListEntities));
                    rowIds.addAll(retailDao.insertDefinedFieldList(definedFieldEntities));
                    rowIds.addAll(retailDao.insertPromoterDefinedFieldList(promoterDefinedFieldEntities));
                    // Logs the table sizes after the load; the logging does not affect the result.
                    NativeUtils.ErrorLog("COUNT", "BeatList : " + retailDao.countOfBeatTable() + " OutletList : " + retailDao.countOfOutletTable()
                            + " ProductList : " + retailDao.countOfProductTable() + " ActivityList : " + retailDao.countOfActivityTable());
                } else if (getINSTANCE().getSynced().equals("1")) {
                    RetailDao retailDao = getINSTANCE().getRetailDao(context);
                    retailDao.clearBeatTable();
                    retailDao.clearoutletTable();
                    retailDao.clearActivityTable();
                    retailDao.clearDefinedFieldTable();

                    rowIds.addAll(retailDao.insertBeatList(beatLists));
                    rowIds.addAll(retailDao.insertOutletList(outletListEntities));
                    rowIds.addAll(retailDao.insertActivityList(activityListEntities));
                    rowIds.addAll(retailDao.insertDefinedFieldList(definedFieldEntities));
                    rowIds.addAll(retailDao.insertPromoterDefinedFieldList(promoterDefinedFieldEntities));
                    long rowCountEffected = 0;
                    long rowCountInserted = 0;
                    // Upsert by product id. updateProductList returns the number of rows it
                    // changed, and the product is inserted as a new row only when that number is
                    // zero.
                    for (ProductDetails productDetails : productListEntities) {
                        long rowUpdated = retailDao.updateProductList(productDetails.getProductName(), productDetails.getSkuCode(),
                                productDetails.getCalculativePrice(), productDetails.getActiveFlag(), productDetails.getProductId());
                        rowCountEffected = rowCountEffected + rowUpdated;
                        if (rowUpdated == 0) {
                            rowCountInserted = rowCountInserted + (retailDao.insertProduct(productDetails) != -1 ? 1 : 0);
                        }
                    }
                    NativeUtils.ErrorLog("COUNT", "BeatList : " + retailDao.countOfBeatTable() + " OutletList : " + retailDao.countOfOutletTable()
                            + " ProductList : " + retailDao.countOfProductTable() + " ActivityList : " + retailDao.countOfActivityTable());
                    // Succeeds when every incoming product was either updated or inserted. With 10
                    // products, 7 updated and 3 inserted give 7 + 3 = 10, so 1 is added. If one of
                    // those inserts returned -1 the sum is 9, -1 is added, and the whole call
                    // reports false.
                    if (rowCountEffected == productListEntities.size() || (rowCountEffected + rowCountInserted) == productListEntities.size()) {
                        rowIds.add(1L);
                    } else {
                        rowIds.add(-1L);
                    }
                }
                return rowIds;
            }

            @Override
            protected void onPostExecute(List<Long> aLong) {
                super.onPostExecute(aLong);
                // Dismisses only when a loader was shown, that is when showloader was true.
                if (progressDialog != null) {
                    LanvitiaProgressDialog.dismissLoader(progressDialog);
                }
                try {
                    // A single -1 anywhere fails the whole operation, whether it came from a table
                    // insert or from the product merge marker.
                    if (aLong.contains(-1L)) {
                        onSuccess.onOperationSuccess(false);
                    } else {
                        onSuccess.onOperationSuccess(true);
                    }
                } catch (Exception e) {
                    onSuccess.onOperationSuccess(false);
                }
            }
        }
        SaveUpdateRetailData saveUpdateRetailData = new SaveUpdateRetailData();
        saveUpdateRetailData.execute();
    }

    /**
     * Reads beats, and optionally activities, into dialog and tab models, plus the count of
     * unsynced rows. The listener receives a map with BEAT_LIST, ACTIVITY_LIST and UNSYNCED_COUNT
     * as available. Any other RetailData value yields null and a false callback.
     */
    public static void getRetailData(final RetailData dataTobeFetched, final Context context, final RetailDataListener retailDataListener) {
        class GetData extends AsyncTask<Void, Void, Map<String, Object>> {
            @Override
            protected Map<String, Object> doInBackground(Void... voids) {
                Map<String, Object> result = new HashMap<>();
                List<ListDialogResponse> listDialogResponseList = new ArrayList<>();
                List<BeatRewampListResponse.ActivityList> activityLists = new ArrayList<>();
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                // Compares enum names as strings; both accepted values load beats first.
                if (dataTobeFetched.name().equals("BEAT_ACTIVITY_LIST") || dataTobeFetched.name().equals("BEAT")) {
                    List<BeatListEntity> beatListEntities = retailDao.getBeatList();
                    // BEAT_LIST is put only when at least one beat exists, so callers must handle
                    // a missing key rather than an empty list.
                    if (beatListEntities.size() > 0) {
                        for (BeatListEntity beatListEntity : beatListEntities) {
                            ListDialogResponse listDialogResponse = new ListDialogResponse();
                            listDialogResponse.setId(beatListEntity.getBeatId());
                            listDialogResponse.setName(beatListEntity.getBeatName());
                            listDialogResponse.setBeatDescription(beatListEntity.getBeatDescription());
                            listDialogResponseList.add(listDialogResponse);
                        }
                        result.put("BEAT_LIST", listDialogResponseList);
                    }
                    // Activities load only for BEAT_ACTIVITY_LIST, and in that case ACTIVITY_LIST
                    // is always put, even when the list is empty.
                    if (dataTobeFetched.name().equals("BEAT_ACTIVITY_LIST")) {
                        List<ActivityListEntity> activityListEntities = retailDao.getActivityList();
                        for (ActivityListEntity activityListEntity : activityListEntities) {
                            // ActivityList is an inner, non-static class, so an outer
                            // BeatRewampListResponse is created just to construct each item.
                            BeatRewampListResponse.ActivityList activityList = new BeatRewampListResponse().new ActivityList();
                            activityList.setActivityId(activityListEntity.getActivityId());
                            activityList.setName(activityListEntity.getName());
                            activityList.setActivityIcon(activityListEntity.getActivityIcon());
                            activityList.setMasterType(activityListEntity.getMasterType());
                            activityList.setProductScan(activityListEntity.getProductScan());
                            activityList.setType(activityListEntity.getType());
                            activityList.setTasks(activityListEntity.getTasks());
                            activityList.setDefaultFlag(activityListEntity.getDefaultFlag());
                            activityList.setMySummaryFlag(activityListEntity.getMySummaryFlag());
                            activityList.setTarget(activityListEntity.getTarget());
                            activityList.setSubModules(activityListEntity.getSubModules());
                            activityList.setMy_performance_flag(activityListEntity.getMy_performance_flag());
                            activityList.setStore_performance_flag(activityListEntity.getStore_performance_flag());
                            activityList.setTabs(activityListEntity.getTabs());
                            activityList.setCompleteFlag(activityListEntity.getCompleteFlag());
                            activityList.setLifetime_once(activityListEntity.getLifetime_once());
                            activityList.setOncePerDay(activityListEntity.getOncePerDay());
                            activityLists.add(activityList);
                        }

                        result.put("ACTIVITY_LIST", activityLists);
                    }
                } else {
                    // Unsupported selectors return null here, which onPostExecute turns into a
                    // false callback with no count.
                    return null;
                }
                // Added to every non-null result, so callers get the pending count with either
                // supported selector.
                int rowUnsynced = retailDao.returnNoOfUnsyncedRow();
                result.put("UNSYNCED_COUNT", rowUnsynced);

                return result;
            }

            @Override
            protected void onPostExecute(Map<String, Object> dataFetched) {
                super.onPostExecute(dataFetched);
                if (dataFetched != null) {
                    retailDataListener.onSuccess(true, dataFetched);
                } else {
                    retailDataListener.onSuccess(false, null);
                }
            }
        }
        GetData getData = new GetData();
        getData.execute();
    }


    /**
     * Inserts captured image records in the background behind a blocking loader. It then reports
     * through performTask whether any insert returned -1; the data passed is always null.
     */
    public static void saveImageDetails(final Context context, final List<RetailImageEntity> imageEntityList, final PerformTask performTask) {
        class PerfTask extends AsyncTask<Void, Void, Object> {
            Dialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = LanvitiaProgressDialog.showLoader(context, false);
            }

            @Override
            protected Object doInBackground(Void... voids) {
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                List<Long> rowIdList = new ArrayList<>();
                for (RetailImageEntity retailImageEntity : imageEntityList) {
                    // Records whose name is the literal "EMPTY" are skipped and never reach the
                    // image table. An empty input list gives an empty id list and a true result.
                    if (!retailImageEntity.getImageName().equals("EMPTY")) {
                        long rowId = retailDao.insertImage(retailImageEntity);
                        rowIdList.add(rowId);
                    }
                }
                // Logs the total stored image count after the inserts.
                NativeUtils.ErrorLog("IMAGES_SAVED", String.valueOf(retailDao.countOfImages()));
                return rowIdList;
            }

            @Override
            protected void onPostExecute(Object objectData) {
                super.onPostExecute(objectData);
                // onPreExecute here always creates progressDialog, so it is dismissed directly.
                progressDialog.dismiss();
                // doInBackground always returns a List<Long>, so this cast holds.
                List<Long> rowIds = (List<Long>) objectData;
                if (rowIds != null) {
                    if (rowIds.contains(-1L)) {
                        performTask.onSuccess(false, null);
                    } else {
                        performTask.onSuccess(true, null);
                    }
                } else {
                    performTask.onSuccess(false, null);
                }

            }
        }
        PerfTask perfTask = new PerfTask();
        perfTask.execute();
    }

    /**
     * Owner tags stored in DefinedFieldEntity.forType. updateActivityList and getActivityList
     * compare against them to pick which DAO query runs.
     */
    public static final String PROMOTER = "PROMOTER";
    public static final String SKUSALES = "SKUSALES";


    //image encode-decode
    @Override
    public String encodeImage(String path) {
        // Returns null when the file cannot be decoded as an image, for example when the path does
        // not exist.
        String encodedImage = null;
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect. The bytes then become
            // Base64 text with the line breaks that Base64.DEFAULT inserts.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }
        return encodedImage;
    }

    @Override
    public Bitmap decodeImage(String imageString) {
        // Inverse of encodeImage. Base64.decode throws IllegalArgumentException on malformed text,
        // and decodeByteArray returns null when the bytes are not an image, so bad input gives
        // either an exception or null.
        byte[] decodedString = Base64.decode(imageString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }//end-image decode-encode

    /*Get Unsynced Count*/
    public static void getUnsyncedCount(final Context context, final PerformTask performTask) {
        // Counts the rows still waiting to upload and passes that number, boxed as an Integer, to
        // performTask with success true.
        class GetData extends AsyncTask<Void, Void, Object> {
            @Override
            protected Object doInBackground(Void... voids) {
                Integer unSyncedRows = 0;
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                unSyncedRows = retailDao.returnNoOfUnsyncedRow();
                return unSyncedRows;
            }

            @Override
            protected void onPostExecute(Object dataFetched) {
                super.onPostExecute(dataFetched);
                if (dataFetched != null) {
                    Integer count = (Integer) dataFetched;
                    performTask.onSuccess(true, count);
                } else {
                    performTask.onSuccess(false, null);
                }
            }
        }
        GetData getData = new GetData();
        getData.execute();
    }/*Get Unsynced Count*/

    /**
     * Builds a map from each beat id, as text, to that beat's stored outlet list string. When two
     * rows share a beat id, the later row overwrites the earlier one. An empty table gives an
     * empty map with success true.
     */
    public static void getOutletList(final Context context, final RetailDataListener retailDataListener) {
        class GetData extends AsyncTask<Void, Void, Map<String, String>> {
            @Override
            protected Map<String, String> doInBackground(Void... voids) {
                Map<String, String> dataFetched = new HashMap<>();
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                List<OutletListEntity> outletListEntities = retailDao.getOutletList();
                for (OutletListEntity outletListEntity : outletListEntities) {
                    dataFetched.put(String.valueOf(outletListEntity.getBeatId()), outletListEntity.getOutletLists());
                }
                return dataFetched;
            }

            @Override
            protected void onPostExecute(Map<String, String> dataFetched) {
                super.onPostExecute(dataFetched);
                if (dataFetched != null) {
                    retailDataListener.onSuccess(true, dataFetched);
                } else {
                    retailDataListener.onSuccess(false, null);
                }
            }
        }
        GetData getData = new GetData();
        getData.execute();
    }

    /**
     * Searches the cached products and returns the started task, which lets the caller cancel or
     * inspect it. The map holds PRODUCT_LIST and DEFINED_LIST.
     */
    public static AsyncTask getProductList(final boolean isFromBarCode, final boolean showLoader, final String productIdName, final Integer filterType, final Context context, final RetailDataListener retailDataListener) {
        class GetData extends AsyncTask<Void, Void, Map<String, Object>> {
            Dialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (showLoader) {
                    progressDialog = LanvitiaProgressDialog.showLoader(context, false);
                }
            }

            @Override
            protected Map<String, Object> doInBackground(Void... voids) {
                Map<String, Object> dataFetched = new HashMap<>();
                List<SurveyClaimFields> surveyClaimFieldsList = new ArrayList<>();
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                List<ProductDetails> productLists = null;
                // Barcode lookups pass productIdName unchanged. Text searches wrap it in SQL %
                // wildcards, so "soap" is sent as "%soap%".
                if (isFromBarCode) {
                    productLists = retailDao.getProductListFromBarCode(productIdName);
                } else {
                    // filterType 0 searches by name and SKU code, and 1 by category or
                    // sub-category. Any other value ignores the text and returns the whole product
                    // list.
                    if (filterType == 0) {
                        productLists = retailDao.getProductListByNameAndSkuCode("%" + productIdName + "%");
                    } else if (filterType == 1) {
                        productLists = retailDao.getProductListByCategoryOrSubCategory("%" + productIdName + "%");

                    } else {
                        productLists = retailDao.getProductList();
                    }
                }
                dataFetched.put("PRODUCT_LIST", productLists);
                // Defined fields come back with every search. Unlike getDefinedFieldList, forType
                // is copied here, so the caller can tell SKU sales fields from promoter fields.
                List<DefinedFieldEntity> definedFieldEntities = retailDao.getDefinedFieldList();
                for (DefinedFieldEntity definedFieldEntity : definedFieldEntities) {
                    SurveyClaimFields surveyClaimFields = new SurveyClaimFields();
                    surveyClaimFields.setTitle(definedFieldEntity.getTitle());
                    surveyClaimFields.setQuestionId(definedFieldEntity.getQuestionId());
                    surveyClaimFields.setSubTitle(definedFieldEntity.getSubTitle());
                    surveyClaimFields.setType(definedFieldEntity.getType());
                    surveyClaimFields.setPlaceholder(definedFieldEntity.getPlaceholder());
                    surveyClaimFields.setDescription(definedFieldEntity.getDescription());
                    surveyClaimFields.setMandatory(definedFieldEntity.getMandatory());
                    // Each field starts with an empty values list rather than null.
                    surveyClaimFields.setValues(new ArrayList<>());
                    surveyClaimFields.setAnswer(definedFieldEntity.getAnswers());
                    surveyClaimFields.setForType(definedFieldEntity.getForType());
                    surveyClaimFieldsList.add(surveyClaimFields);
                }
                dataFetched.put("DEFINED_LIST", surveyClaimFieldsList);
                return dataFetched;
            }


            @Override
            protected void onPostExecute(Map<String, Object> dataFetched) {
                super.onPostExecute(dataFetched);
                LanvitiaProgressDialog.dismissLoader(progressDialog);
                // The listener may be null; the search still runs and its result is dropped.
                if (retailDataListener != null) {
                    if (dataFetched != null) {
                        retailDataListener.onSuccess(true, dataFetched);
                    } else {
                        retailDataListener.onSuccess(false, null);
                    }
                }
            }
        }
        GetData getData = new GetData();
        getData.execute();
        return getData;

    }

    /**
     * Loads the cached defined fields as SurveyClaimFields under DEFINED_LIST. forType is not
     * copied here, so the fields come back without their owner tag.
     */
    public static void getDefinedFieldList(final Context context, final RetailDataListener retailDataListener) {
        class GetData extends AsyncTask<Void, Void, Map<String, List<SurveyClaimFields>>> {
            @Override
            protected Map<String, List<SurveyClaimFields>> doInBackground(Void... voids) {
                Map<String, List<SurveyClaimFields>> dataFetched = new HashMap<>();
                List<SurveyClaimFields> surveyClaimFieldsList = new ArrayList<>();
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                List<DefinedFieldEntity> definedFieldEntities = retailDao.getDefinedFieldList();
                for (DefinedFieldEntity definedFieldEntity : definedFieldEntities) {
                    SurveyClaimFields surveyClaimFields = new SurveyClaimFields();
                    surveyClaimFields.setTitle(definedFieldEntity.getTitle());
                    surveyClaimFields.setQuestionId(definedFieldEntity.getQuestionId());
                    surveyClaimFields.setSubTitle(definedFieldEntity.getSubTitle());
                    surveyClaimFields.setType(definedFieldEntity.getType());
                    surveyClaimFields.setPlaceholder(definedFieldEntity.getPlaceholder());
                    surveyClaimFields.setDescription(definedFieldEntity.getDescription());
                    surveyClaimFields.setMandatory(definedFieldEntity.getMandatory());
                    surveyClaimFields.setValues(new ArrayList<>());
                    surveyClaimFields.setAnswer(definedFieldEntity.getAnswers());
                    surveyClaimFieldsList.add(surveyClaimFields);
                }
                dataFetched.put("DEFINED_LIST", surveyClaimFieldsList);

                return dataFetched;
            }

            @Override
            protected void onPostExecute(Map<String, List<SurveyClaimFields>> dataFetched) {
                super.onPostExecute(dataFetched);
                if (dataFetched != null) {
                    retailDataListener.onSuccess(true, dataFetched);
                } else {
                    retailDataListener.onSuccess(false, null);
                }
            }
        }
        GetData getData = new GetData();
        getData.execute();
    }


    /**
     * Saves one entry after stamping it with the employee reference id from the company-details
     * preferences, the current timestamp and the selected outlet name. An insert result of -1
     * reports false; any other id reports true.
     */
    public static void saveActivityList(final Context context, final SkuSalesListEntity skuSalesListEntity, final OnSuccess onSuccess) {
        class saveSkuSalesList extends AsyncTask<Void, Void, Long> {

            private Dialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = LanvitiaProgressDialog.showLoader(context, false);
            }

            @Override
            protected Long doInBackground(Void... activityEntities) {
                // Fallback object: when the argument is null, an empty entity with no stamps is
                // inserted.
                SkuSalesListEntity skuSalesListEntity1 = new SkuSalesListEntity();
                String empRefId = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id");
                if (skuSalesListEntity != null) {
                    skuSalesListEntity.setEmpRefID(empRefId);
                    // Stores the full timestamp down to the second, not just the date.
                    skuSalesListEntity.setActivityDate(getINSTANCE().getCurrentDate());
                    skuSalesListEntity.setOutletName(getINSTANCE().getSelectedOutlet());
                    skuSalesListEntity1 = skuSalesListEntity;
                }
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                return retailDao.insertSkuList(skuSalesListEntity1);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                // onPreExecute always creates the loader, so it is dismissed directly.
                progressDialog.dismiss();
                try {
                    // Unboxing a null Long would throw here, and the catch turns that into a false
                    // result.
                    if (aLong == -1) {
                        onSuccess.onOperationSuccess(false);
                    } else {
                        onSuccess.onOperationSuccess(true);
                    }
                } catch (Exception e) {
                    onSuccess.onOperationSuccess(false);
                }
            }
        }

        saveSkuSalesList saveActivityList = new saveSkuSalesList();
        saveActivityList.execute();
    }


    /**
     * Runs the DAO update for one group chosen by updateFor. Success means at least one row
     * changed; zero changed rows reports false.
     */
    public static void updateActivityList(final Context context, final String updateFor, final OnSuccess onSuccess) {
        class updateSkuList extends AsyncTask<Void, Void, Integer> {

            @Override
            protected Integer doInBackground(Void... activityEntities) {
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                int rows;
                // Exact, case-sensitive match against the two constants; any other text selects
                // updateActivityList.
                if (updateFor.equals(SKUSALES)) {
                    rows = retailDao.updateSkuList();
                } else if (updateFor.equals(PROMOTER)) {
                    rows = retailDao.updatePromoterList();
                } else {
                    rows = retailDao.updateActivityList();
                }
                return rows;
            }

            @Override
            protected void onPostExecute(Integer aLong) {
                super.onPostExecute(aLong);
                try {
                    if (aLong > 0) {
                        onSuccess.onOperationSuccess(true);
                    } else {
                        onSuccess.onOperationSuccess(false);
                    }
                } catch (Exception e) {
                    onSuccess.onOperationSuccess(false);
                }
            }
        }

        updateSkuList updateSkuList = new updateSkuList();
        updateSkuList.execute();
    }


    /**
     * Loads the stored entries for one group and keeps only those of the current employee.
     * SKUSALES and PROMOTER each pick their own query; any other value reads all activities.
     */
    public static void getActivityList(final Context context, final String activityFor, final GetActivityList getSkuList) {
        class getSkuSalesList extends AsyncTask<Void, Void, List<SkuSalesListEntity>> {

            @Override
            protected List<SkuSalesListEntity> doInBackground(Void... activityId) {
                RetailDao retailDao = getINSTANCE().getRetailDao(context);
                List<SkuSalesListEntity> skuSalesListEntities;
                List<SkuSalesListEntity> skuSalesList = null;
                if (activityFor.equals(SKUSALES)) {
                    skuSalesListEntities = retailDao.getSkuList();
                    skuSalesList = skuSalesListEntities;
                } else if (activityFor.equals(PROMOTER)) {
                    skuSalesListEntities = retailDao.getPromoterList();
                    skuSalesList = skuSalesListEntities;
                } else {
                    skuSalesListEntities = retailDao.getAllActivities();
                    skuSalesList = skuSalesListEntities;
                }
                // Reads the employee id once per call from the company-details preferences.
                // Entries carrying any other id are removed below.
                String empRefID = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id");
                // Filters in place through the iterator, because removing inside a for-each loop
                // over the usual list types throws ConcurrentModificationException. For example, 5
                // rows where 2 carry another employee's id leave 3.
                if (skuSalesList != null && skuSalesList.size() > 0) {
                    Iterator<SkuSalesListEntity> iterator = skuSalesList.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().getEmpRefID().equals(empRefID)) {
                            iterator.remove();
                        }
                    }
                }
                // Logs the filtered list as JSON.
                NativeUtils.ErrorLog("SkuSalesList", new Gson().toJson(skuSalesList));
                return skuSalesList;
            }

            @Override
            protected void onPostExecute(List<SkuSalesListEntity> aLong) {
                super.onPostExecute(aLong);
                try {
                    // Both null and empty become a new empty list, so the callback never sees
                    // null.
                    if (aLong != null && aLong.size() > 0) {
                        getSkuList.onSuccess(aLong);
                    } else {
                        getSkuList.onSuccess(new ArrayList<>());
                    }
                } catch (Exception e) {

                    getSkuList.onSuccess(new ArrayList<>());
                }
            }
        }

        getSkuSalesList getSkuSalesList = new getSkuSalesList();
        getSkuSalesList.execute();
    }


    /**
     * Queues the DELETE_CACHE_AFTER_SUCCESS_SUBMIT task for one activity id, with no loader and no
     * callback.
     */
    public void deleteCache(int activityId, Context context) {
        Map<String, Object> deleteParams = new HashMap<>();
        deleteParams.put("ACTIVITY_ID", activityId);
        commonAsycTaskPerformer(context, false, CommonTask.DELETE_CACHE_AFTER_SUCCESS_SUBMIT, deleteParams, null);
    }


    /**
     * Runs one CommonTask in the background, with its inputs passed by name in inputParams. A
     * lookup that finds data returns a map keyed by the task name and reaches performTask with
     * true and the object. Every other path adds an ERROR entry and reports false. performTask may
     * be null; the task still runs and nothing is reported.
     */
    public static void commonAsycTaskPerformer(final Context context, final boolean showLoader, final CommonTask commonTask, final Map<String, Object> inputParams, final PerformTask performTask) {
        class CommonTaskPerformer extends AsyncTask<Void, Void, Object> {

            Dialog progressDialog = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (showLoader) {
                    progressDialog = LanvitiaProgressDialog.showLoader(context, false);
                }
            }

            @Override
            protected Object doInBackground(Void... voids) {
                Map<String, Object> result = new HashMap<>();
                try {
                    RetailDao retailDao = getINSTANCE().getRetailDao(context);
                    switch (commonTask) {
                        case GET_ACTIVITY_BY_INVOICE_NO:
                            // Expects INVOICE_ID as a String. A missing key, a null id, no
                            // matching row or unparsable JSON all end in the ERROR result.
                            if (inputParams.containsKey("INVOICE_ID")) {
                                String invoiceId = (String) inputParams.get("INVOICE_ID");
                                SkuSalesListEntity skuSalesListEntity = null;
                                if (invoiceId != null) {
                                    skuSalesListEntity = retailDao.getSkuSalesFromInvoice(invoiceId);
                                }
                                if (skuSalesListEntity != null) {
                                    String jsonField = skuSalesListEntity.getJson_field();
                                    // The sale is stored as a JSON string in json_field and
                                    // rebuilt here as an OfflineSaleObject through
                                    // NativeUtils.getJsonReader.
                                    OfflineSaleObject offlineSaleObject = new Gson().fromJson(NativeUtils.getJsonReader(jsonField), OfflineSaleObject.class);
                                    if (offlineSaleObject != null) {
                                        result.put(commonTask.name(), offlineSaleObject);
                                        return result;
                                    }
                                }
                            }
                            break;
                        case SAVE_QUESTIONS_CACHE:
                            // Saves a non-empty question list for an activity. If a cache already
                            // exists for this employee and activity id, only its questions are
                            // updated; otherwise the whole entity is inserted. A null or empty
                            // list writes nothing.
                            if (inputParams.containsKey("QUESTIONS")) {
                                ActivityQuestionCacheEntity activityQuestionCacheEntity = (ActivityQuestionCacheEntity) inputParams.get("QUESTIONS");
                                if (activityQuestionCacheEntity != null) {
                                    List<SurveyClaimFields> questions = activityQuestionCacheEntity.getQuestions();
                                    if (questions != null && questions.size() > 0) {
                                        String empRefId = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id");
                                        ActivityQuestionCacheEntity activityQuestionCacheEntity1 = retailDao.checkActivityIdAlreadyPresent(activityQuestionCacheEntity.getActivityId(), empRefId);
                                        if (activityQuestionCacheEntity1 != null) {
                                            retailDao.updateQuestionsCache(questions, activityQuestionCacheEntity.getActivityId());
                                        } else {
                                            retailDao.insertQuestionsCache(activityQuestionCacheEntity);
                                        }
                                    }
                                }
                            }
                            // Falls through to the ERROR entry below, so a callback receives false
                            // for this task whether or not a row was written.
                            break;
                        case RETURN_QUESTION_IF_CACHED:
                            // ACTIVITY_ID must be an Integer. Any other type fails the cast, and
                            // the catch reports that as ERROR.
                            if (inputParams.containsKey("ACTIVITY_ID")) {
                                Integer activityId = (Integer) inputParams.get("ACTIVITY_ID");
                                if (activityId != null) {
                                    String empRefId = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id");
                                    ActivityQuestionCacheEntity activityQuestionCacheEntity1 = retailDao.checkActivityIdAlreadyPresent(activityId, empRefId);
                                    if (activityQuestionCacheEntity1 != null) {
                                        result.put(commonTask.name(), activityQuestionCacheEntity1);
                                        return result;
                                    }
                                }
                            }
                            break;
                        // Deletes the cache for the given activity id. Like the save, it ends at
                        // the ERROR entry, so a callback would get false.
                        case DELETE_CACHE_AFTER_SUCCESS_SUBMIT:
                            if (inputParams.containsKey("ACTIVITY_ID")) {
                                Integer activityId = (Integer) inputParams.get("ACTIVITY_ID");
                                if (activityId != null) {
                                    retailDao.deleteCache(activityId);
                                }
                            }
                            break;
                        // Handles any constant without a case of its own by reporting ERROR.
                        default:
                            result.put("ERROR", "ERROR");
                            return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("ERROR", "ERROR");
                    return result;
                }
                // Shared end for every path that did not return early: writes, deletes and lookups
                // that found nothing.
                result.put("ERROR", "ERROR");
                return result;
            }


            @Override
            protected void onPostExecute(Object objectResult) {
                super.onPostExecute(objectResult);
                LanvitiaProgressDialog.dismissLoader(progressDialog);
                if (performTask != null) {
                    Map<String, Object> result = (Map<String, Object>) objectResult;
                    if (result != null) {
                        // ERROR takes priority. Otherwise the key present tells which type to cast
                        // the value back to.
                        if (result.containsKey("ERROR")) {
                            performTask.onSuccess(false, null);
                        } else {
                            if (result.containsKey("GET_ACTIVITY_BY_INVOICE_NO")) {
                                OfflineSaleObject offlineSaleObject = (OfflineSaleObject) result.get("GET_ACTIVITY_BY_INVOICE_NO");
                                performTask.onSuccess(true, offlineSaleObject);
                            } else if (result.containsKey("RETURN_QUESTION_IF_CACHED")) {
                                ActivityQuestionCacheEntity activityQuestionCacheEntity = (ActivityQuestionCacheEntity) result.get("RETURN_QUESTION_IF_CACHED");
                                performTask.onSuccess(true, activityQuestionCacheEntity);
                            }
                        }
                    } else {
                        performTask.onSuccess(false, null);
                    }
                }
            }
        }
        CommonTaskPerformer commonTaskPerformer = new CommonTaskPerformer();
        commonTaskPerformer.execute();
    }


    /**
     * Decodes a Base64 image off the UI thread and sets it on imageView when decoding works. Any
     * failure leaves the view unchanged.
     */
    public static void load64Image(final Context context, final ImageView imageView, final String string64) {
        class PerformTask extends AsyncTask<Void, Void, Object> {
            @Override
            protected Object doInBackground(Void... voids) {
                Bitmap result = null;
                // Malformed Base64 throws here and is swallowed, leaving result null.
                try {
                    result = getINSTANCE().decodeImage(string64);
                } catch (Exception e) {

                }
                return result;

            }

            @Override
            protected void onPostExecute(Object object) {
                super.onPostExecute(object);
                Bitmap result = (Bitmap) object;
                if (object != null && result != null) {
                    imageView.setImageBitmap(result);
                }
            }
        }
        PerformTask perfTask = new PerformTask();
        perfTask.execute();
    }


    /**
     * Runs one image-table job and reports through performTask. UNSYNCED_IMAGE_LIST returns the
     * list, UPDATE_SYNCED_IMAGE marks the image with this entity's name as synced, and
     * COUNT_OF_UNSYNCED_IMAGES returns the count. DELETE_SYNCED_IMAGES purges rows and one file.
     * Only the update and delete jobs read retailImageEntity.
     */
    public static void ImageBackgroundTasks(final Context context, final ImageTaskType imageTaskType, final RetailImageEntity retailImageEntity, final PerformTask performTask) {
        class ImageTaskPerformer extends AsyncTask<Void, Void, Object> {
            @Override
            protected Object doInBackground(Void... voids) {
                Map<String, Object> result = new HashMap<>();
                try {
                    RetailDao retailDao = getINSTANCE().getRetailDao(context);
                    switch (imageTaskType) {
                        case UNSYNCED_IMAGE_LIST:
                            List<RetailImageEntity> retailImageEntities = retailDao.getUnsyncedImageList();
                            result.put(imageTaskType.name(), retailImageEntities);
                            return result;
                        case UPDATE_SYNCED_IMAGE:
                            if (retailImageEntity != null) {
                                // Matches by image name, so the entity needs only its name.
                                // onPostExecute reports success when at least one row changed.
                                int rowUpdated = retailDao.updateImageSync(retailImageEntity.getImageName());
                                result.put(imageTaskType.name(), rowUpdated);
                                return result;
                            }
                            // Without an entity there is nothing to mark, so this reports false.
                            result.put("ERROR", "ERROR");
                            return result;
                        case COUNT_OF_UNSYNCED_IMAGES:
                            // Returned for any count. onPostExecute reports true only when the
                            // count is above zero, but it still passes the count, so zero arrives
                            // as false with 0.
                            int unsynced = retailDao.getCountOfUnsyncedImages();
                            result.put(imageTaskType.name(),unsynced);
                            return result;
                        case DELETE_SYNCED_IMAGES:
                            // Removes synced rows and the rows the DAO treats as empty, then
                            // deletes the file whose path is the given entity's image name. This
                            // path ends at the ERROR entry, so its callback receives false.
                            retailDao.deleteSyncedImages();
                            retailDao.deleteEmptyImages();
                            if (retailImageEntity!=null){
                                getINSTANCE().deleteFile(retailImageEntity.getImageName());
                            }
                            break;
                        // COUNT_OF_IMAGES and GET_ALL_IMAGE_LIST land here and report false.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("ERROR", "ERROR");
                    return result;
                }
                result.put("ERROR", "ERROR");
                return result;
            }


            @Override
            protected void onPostExecute(Object objectResult) {
                super.onPostExecute(objectResult);
                if (performTask != null) {
                    Map<String, Object> result = (Map<String, Object>) objectResult;
                    if (result != null) {
                        if (result.containsKey("ERROR")) {
                            performTask.onSuccess(false, null);
                        } else {
                            if (result.containsKey("UNSYNCED_IMAGE_LIST")) {
                                List<RetailImageEntity> retailImageEntities = (List<RetailImageEntity>) result.get("UNSYNCED_IMAGE_LIST");
                                performTask.onSuccess(true, retailImageEntities);
                            } else if (result.containsKey("UPDATE_SYNCED_IMAGE")) {
                                // The map holds a boxed Integer, which this cast unboxes to int.
                                int syncedImages = (int) result.get("UPDATE_SYNCED_IMAGE");
                                performTask.onSuccess(syncedImages > 0 ? true : false, null);
                            } else if (result.containsKey("COUNT_OF_UNSYNCED_IMAGES")) {
                                int unsynced = (int) result.get("COUNT_OF_UNSYNCED_IMAGES");
                                performTask.onSuccess(unsynced>0?true:false, unsynced);
                            }else {
                                performTask.onSuccess(false, null);
                            }
                        }
                    } else {
                        performTask.onSuccess(false, null);
                    }
                }
            }
        }
        ImageTaskPerformer imageTaskPerformer = new ImageTaskPerformer();
        imageTaskPerformer.execute();
    }


    /**
     * Removes a file by path if it exists. A null path does nothing, any failure,
     * SecurityException included, is printed and ignored, and the result of File.delete is not
     * checked.
     */
    @Override
    public void deleteFile(String path) {
        if (path != null) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (SecurityException securityException) {
                securityException.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<BeatOutletListResponse.OutletList> jsonToOutletList(String json) {
        List<BeatOutletListResponse.OutletList> outletLists = null;
        try {
            // The anonymous TypeToken subclass keeps the generic element type at run time, which
            // Gson needs to build typed objects instead of maps.
            TypeToken<List<BeatOutletListResponse.OutletList>> token = new TypeToken<List<BeatOutletListResponse.OutletList>>() {
            };
            // Gson returns null for null or empty input, and that null is returned as is. Only
            // malformed JSON falls back to an empty list.
            outletLists = new Gson().fromJson(json, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
            outletLists = new ArrayList<>();
        }
        return outletLists;
    }

    @Override
    public List<SurveyClaimFields> jsonToFlexiList(String json) {
        // Same pattern for SurveyClaimFields lists: null for null or empty input, and an empty
        // list for malformed JSON.
        List<SurveyClaimFields> customerInfoList = null;
        try {
            TypeToken<List<SurveyClaimFields>> token = new TypeToken<List<SurveyClaimFields>>() {
            };
            customerInfoList = new Gson().fromJson(json, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
            customerInfoList = new ArrayList<>();
        }
        return customerInfoList;
    }

    @Override
    public List<BeatRewampListResponse.SubModule> jsonToSubmoduleList(String json) {
        // Same pattern again for sub-module lists, with the same null and empty-list outcomes.
        List<BeatRewampListResponse.SubModule> subModules = null;
        try {
            TypeToken<List<BeatRewampListResponse.SubModule>> token = new TypeToken<List<BeatRewampListResponse.SubModule>>() {
            };
            subModules = new Gson().fromJson(json, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
            subModules = new ArrayList<>();
        }
        return subModules;
    }

    /**
     * Serialises any object with Gson. If that throws, it returns "[]" for a List and "{}" for
     * anything else, so the text is still valid JSON.
     */
    @Override
    public String convertObjectToString(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            if (object instanceof List) {
                return "[]";
            }
            return "{}";
        }
    }


    /**
     * Every task gets its DAO here from the database singleton held by DatabaseClient, so all
     * tasks work on one database.
     */
    @Override
    public RetailDao getRetailDao(Context context) {
        return DatabaseClient.getInstance(context).getAppDatabase().retailDao();
    }


    /**
     * Stores the is-synced flag read by saveUpdateRetailData and both sync launchers. An empty
     * value means a full reload and blocks both uploads; "1" means a product merge, and any
     * non-empty value allows uploads.
     */
    @Override
    public void setSyncked(String syncked) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskis_synced", syncked);
    }

    @Override
    public String getSynced() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskis_synced");
    }

    @Override
    public void setSkuCustomerInformation(String skuCustomerInformation) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_flag", skuCustomerInformation);
    }

    @Override
    public String getSkuCustomerInformation() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_flag");
    }

    /**
     * Parses the SKU customer-information flag, returning -1 when the stored text is not a number.
     */
    @Override
    public Integer getSkuCustomerInformationAsInt() {
        try {
            return Integer.valueOf(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_flag"));
        } catch (NumberFormatException numberFormatException) {
            return -1;
        }
    }

    @Override
    public void setPromoterCustomerInformation(String customerInformation) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskpromoter_customer_information_flag", customerInformation);
    }

    @Override
    public String getPromoterCustomerInformation() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskpromoter_customer_information_flag");
    }

    /**
     * Parses the promoter customer-information flag, also returning -1 for non-numeric text.
     */
    @Override
    public Integer getPromoterCustomerInformationAsInt() {
        try {
            return Integer.valueOf(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskpromoter_customer_information_flag"));
        } catch (NumberFormatException numberFormatException) {
            return -1;
        }
    }

    @Override
    public void setCustomerActivityId(String activityId) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_activity_id", activityId);
    }

    /**
     * The id is stored as text and returned as 0 when it does not parse.
     */
    @Override
    public Integer getCustomerActivityId() {
        try {
            return Integer.valueOf(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_activity_id"));
        } catch (NumberFormatException numberFormatException) {
            return 0;
        }
    }


    @Override
    public void setCustomerDefaultFlag(String defaultFlag) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_default_flag", defaultFlag);
    }

    /**
     * Falls back to 0, after printing the stack trace, when the stored text is not a number.
     */
    @Override
    public Integer getCustomerDefaultFlag() {
        Integer customerDefaultFlag = 0;
        try {
            customerDefaultFlag = Integer.valueOf(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_default_flag"));
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            return 0;
        }
        return customerDefaultFlag;
    }


    /**
     * Stores the JSON text of the customer-information fields exactly as given, with no parsing
     * here.
     */
    @Override
    public void setCustomerInformationFields(String definedFieldJson) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_fields", definedFieldJson);

    }

    @Override
    public String getCustomerInformationFields() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskcustomer_information_fields");
    }


    @Override
    public void setCustomerInfoActivityName(String customerInfoActivityName) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskactivity_name", customerInfoActivityName);

    }

    @Override
    public String getCustomerInfoActivityName() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskactivity_name");
    }


    /**
     * Read by isTodaySynced, which compares only the leading yyyy-MM-dd part of this text with
     * today's.
     */
    @Override
    public void setLastSyncedDate(String syncedDate) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_desklast_synced_date", syncedDate);
    }

    @Override
    public String getLastSyncedDate() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_desklast_synced_date");
    }

    @Override
    public void setLastUploadedDate(String uploadedDate) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_desklast_uploaded_date", uploadedDate);
    }

    @Override
    public String getLastUploadedDate() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_desklast_uploaded_date");
    }

    /**
     * Stored as plain text with no format check.
     */
    @Override
    public void setFacesColorCode(String colorCode) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskfaces_color_code", colorCode);
    }

    @Override
    public String getFacesColorCode() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskfaces_color_code");
    }

    /**
     * True when the last-synced text and the current timestamp fall on the same calendar day.
     * DateFormat.parse ignores trailing text, so the HH:mm:ss part of either value is dropped.
     * Text that does not begin in yyyy-MM-dd form throws ParseException and gives false.
     */
    @Override
    public boolean isTodaySynced() {
        boolean isSynced = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date lastSyncedDate = sdf.parse(getLastSyncedDate());
            Date today = sdf.parse(getINSTANCE().getCurrentDate());
            isSynced = lastSyncedDate.equals(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSynced;
    }

    /**
     * True once the time today is past 08:30. Both calendars take their seconds and milliseconds
     * from the current time, so the test turns on the hour and minute: 08:29 gives false and 08:31
     * gives true.
     */
    @Override
    public boolean isTodayTimeAfterEight() {
        boolean isEightCrossed = false;
        Calendar eightHour = Calendar.getInstance();
        eightHour.set(Calendar.HOUR_OF_DAY, 8);
        eightHour.set(Calendar.MINUTE, 30);
        Calendar today = Calendar.getInstance();
        isEightCrossed = today.after(eightHour);
        return isEightCrossed;
    }

    /**
     * Returns the device's local time to the second. saveActivityList stores it whole, and
     * isTodaySynced keeps only its date part. Locale.US keeps the digits ASCII whatever the device
     * language, so the text parses back with the fixed patterns used here.
     */
    @Override
    public String getCurrentDate() {
        // "HH" is the 24-hour field. A time at 13:05 prints with hour 13 and one at 01:05 with
        // hour 01.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date currentDate = new Date(System.currentTimeMillis());
        return sdf.format(currentDate);
    }

    /**
     * Stores the chosen outlet's name and id under separate keys. saveActivityList stamps the name
     * on each saved entry.
     */
    @Override
    public void setSelectedOutlet(String Outlet,String OutletId) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_outlet_name", Outlet);
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_outlet_id", OutletId);
    }

    @Override
    public String getSelectedOutlet() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_outlet_name");
    }


    /**
     * Stores the beat's name and id under separate keys. Set both together so getSelectedBeat and
     * getSelectedBeatId describe the same beat.
     */
    @Override
    public void setSelectedBeat(String beat,String beatId) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_beat_name", beat);
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_beat_id", beatId);
    }

    @Override
    public String getSelectedBeat() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_beat_name");
    }

    /**
     * Returns -2 when the stored id text is not a number.
     */
    public Integer getSelectedBeatId() {
        try {
            return Integer.valueOf(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_beat_id"));
        } catch (NumberFormatException nFEx) {
            nFEx.printStackTrace();
            return -2;
        }
    }

    /**
     * Uses the same -2 fallback for the outlet id.
     */
    public Integer getSelectedOutletId() {
        try {
            return Integer.valueOf(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskselected_outlet_id"));
        } catch (NumberFormatException nFEx) {
            nFEx.printStackTrace();
            return -2;
        }
    }

    /**
     * Queues the list upload service only when the network check passes and the is-synced flag is
     * non-empty. The local isSynced is true for an empty flag, so an empty flag blocks the upload.
     */
    @Override
    public void syncToOnline(Context context, Intent intent) {
        boolean isSynced = getSynced().equals("");
        if (NetworkConnectivity.checkNow(context) && !isSynced) {
            OfflineListDataSyncIntentService.enqueueWork(context, intent);
        }
    }

    /**
     * Works in two steps. It first counts unsynced images in the background. Only in that
     * callback, and only with a count above zero, does it check the network, a non-empty is-synced
     * flag and that the image service is not already running. The upload queue is cleared just
     * before enqueueing, so the new run starts from an empty queue.
     */
    @Override
    public void syncImagesToOnline(final Context context, final Intent intent) {
        ImageBackgroundTasks(context, ImageTaskType.COUNT_OF_UNSYNCED_IMAGES, null, new PerformTask<Integer>() {
            @Override
            public void onSuccess(boolean success, Integer data) {
                if (success && data!=null && data > 0) {
                    boolean isSynced = getSynced().equals("");
                    if (NetworkConnectivity.checkNow(context) && !isSynced && !SyncImageIntentService.isImageServiceRunning) {
                        UploadImageQueue.clear();
                        SyncImageIntentService.enqueueWork(context, intent);
                    }
                }
            }
        });
    }

    /**
     * General form of isTodayTimeAfterEight: true once the time today passes hour:minute, with
     * hour on the 0–23 scale. For example, (17, 0) gives false at 16:59 and true at 17:01.
     */
    @Override
    public boolean isTodayTimeAfterHour(int hour, int minute) {
        boolean isEightCrossed = false;
        Calendar hourCal = Calendar.getInstance();
        hourCal.set(Calendar.HOUR_OF_DAY, hour);
        hourCal.set(Calendar.MINUTE, minute);
        Calendar today = Calendar.getInstance();
        isEightCrossed = today.after(hourCal);
        return isEightCrossed;

    }

    @Override
    public void setAllOfflinePreferrences() {

    }

    /**
     * Stored in the company-details group, not the offline-retail group used by the other flags
     * here.
     */
    @Override
    public void setFacesFlag(String status) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskfaces_flag", status);
    }

    @Override
    public String getFacesFlag() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskfaces_flag");
    }

    /**
     * Offline mode for a named caller. Only "promoter_stock" and "qr_code_scan" qualify, and each
     * needs both the session offline flag and the faces flag to equal "1"; any other name gives
     * false.
     */
    @Override
    public boolean isOfflineMode(String from) {
        if (from.equals("promoter_stock")) {
            if (LanvitiaSessionManager.getOfflineFlag().equals("1") && getINSTANCE().getFacesFlag().equals("1")) {
                return true;
            }
        } else if (from.equals("qr_code_scan")) {
            if (LanvitiaSessionManager.getOfflineFlag().equals("1") && getINSTANCE().getFacesFlag().equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same two-flag test for any caller. An exception, such as a null flag value, ends
     * in false.
     */
    @Override
    public boolean isOfflineMode() {
        try {
            if (LanvitiaSessionManager.getOfflineFlag().equals("1") && getINSTANCE().getFacesFlag().equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

}
