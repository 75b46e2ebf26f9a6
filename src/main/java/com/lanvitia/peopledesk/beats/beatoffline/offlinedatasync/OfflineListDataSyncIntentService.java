/*
 * Runs the retail offline sync as a JobIntentService job started from the alarm receiver.
 * onHandleWork asks RetailUtils for the unsynced row count and, unless today is already synced and
 * nothing is pending, starts the sync. The sync uploads stored activity entries not yet marked
 * updated, then requests fresh master data from the server. The context used for database work
 * comes from a static SoftReference set in enqueueWork, so a job whose context has been collected
 * does nothing. Results go back through RetailUtils: uploaded rows are marked, and the
 * last-uploaded date, last-synced date and synced flag are stored.
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.model.RetailOfflineResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineListDataSyncIntentService extends JobIntentService {

    /**
     * JobIntentService requires the same job ID on every enqueue for a given service class.
     */
    static final int JOB_ID = 1001;
    /**
     * Shared by all jobs of this class, so each enqueueWork call replaces the context that the
     * next onHandleWork uses.
     */
    private static SoftReference<Context> softContext;

    public static void enqueueWork(Context context, Intent intent) {
        softContext = new SoftReference<>(context);
        enqueueWork(context, OfflineListDataSyncIntentService.class, JOB_ID, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on JobIntentService's background thread. With isTodaySynced true and 0 unsynced rows,
     * it returns without any network call. With 3 unsynced rows, or a day not yet synced, it
     * starts the sync. An incomplete or null count also skips the sync.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        try {
            if (softContext != null) {
                final Context localContext = softContext.get();
                if (localContext != null) {
                    RetailUtils.getUnsyncedCount(localContext, new RetailUtils.PerformTask<Integer>() {
                        @Override
                        public void onSuccess(boolean complete, Integer unsyncedCount) {
                            if (complete && (unsyncedCount != null)) {
                                boolean hasUnsyncedData = unsyncedCount > 0;
                                if (RetailUtils.getINSTANCE().isTodaySynced() && !hasUnsyncedData) {
                                    return;
                                }

                                startSyncingProcess(localContext);
                            }
                        }
                    });
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException during the lookup is logged, and the job ends without
            // syncing.
            e.printStackTrace();
        }
    }

    private void startSyncingProcess(Context localContext) {
        if (localContext == null) {
            return;
        }
        sendOfflineValues(localContext);
    }


    /**
     * Loads every stored activity row ("ALL") into salesListEntities inside the callback.
     * callSyncOfflineDate is called after getActivityList returns, not from its callback, so the
     * master-data request does not depend on the upload succeeding.
     */
    private void sendOfflineValues(Context localContext) {
        if (localContext == null) {
            return;
        }
        final List<SkuSalesListEntity> salesListEntities = new ArrayList<>();

        final LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(this);

        RetailUtils.getActivityList(this, "ALL", new RetailUtils.GetActivityList() {
            @Override
            public void onSuccess(List<SkuSalesListEntity> skuSalesListEntities) {
                salesListEntities.clear();
                salesListEntities.addAll(skuSalesListEntities);


        if (salesListEntities.size() > 0) {
            for (int i = 0; i < salesListEntities.size(); i++) {
                BeatOwnSalesListResponse beatOwnSalesListResponse = new BeatOwnSalesListResponse();
                BeatOwnSalesListResponse.ActivityProcessList list = beatOwnSalesListResponse.new ActivityProcessList();
                list.setTitle(salesListEntities.get(i).getInvoice_id());
                list.setSubTitle(salesListEntities.get(i).getTotal());
                list.setDescription("Total Products : " + salesListEntities.get(i).getTotal_products());
            }
        }

                JSONObject mainObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                try {
                    for (int i = 0; i < salesListEntities.size(); i++) {
                        // Only rows with is_updated 0 are sent. Each row's stored json_field is
                        // parsed and tagged with its invoice_no, so two pending rows produce an
                        // activity_process_list of two objects. A json_field that is not valid
                        // JSON throws JSONException and stops the whole batch.
                        if (salesListEntities.get(i).getIs_updated() == 0) {
                            JSONObject object = new JSONObject(salesListEntities.get(i).getJson_field());
                            object.put("invoice_no", salesListEntities.get(i).getInvoice_id());
                            jsonArray.put(object);
                        }
                    }
                    // Nothing is posted when no row is pending or when NetworkConnectivity reports
                    // no connection.
                    if (jsonArray.length() > 0) {
                        mainObject.put("activity_process_list", jsonArray);
                        mainObject.put("NO_ALERT", "NO_ALERT");
                        NativeUtils.ErrorLog("sendOfflineValues", mainObject.toString());

                        if (NetworkConnectivity.checkNow(localContext)) {
                            lanvitiaRestDataHelper.postEnData(new String[]{"api/retail/save_sync"}, mainObject, null, new LanvitiaDataCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                                    // Only a parsed response with status true marks the rows.
                                    // updateActivityList then runs over ALL rows, and once it
                                    // completes the last-uploaded date is set to RetailUtils'
                                    // current date.
                                    if (successResult == null || !successResult.getStatus()) {
                                        return;
                                    }
                                    RetailUtils.updateActivityList(localContext, "ALL", new RetailUtils.OnSuccess() {
                                        @Override
                                        public void onOperationSuccess(boolean complete) {
                                            if (complete) {
                                                RetailUtils.getINSTANCE().setLastUploadedDate(RetailUtils.getINSTANCE().getCurrentDate());
                                            }
                                        }
                                    });
                                }

                                // Failures are not handled, so the rows are not marked and a later
                                // run sends them again.
                                @Override
                                public void onFailure(String errorCode, String errorBody) {

                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other exception while building or posting is logged, and only the upload
                    // step ends.
                    e.printStackTrace();
                }

            }
        });


        callSyncOfflineDate(localContext);
    }

    /**
     * Requests the server's retail master data. product_update is 1 once an earlier sync has set
     * the synced flag to "1", and 0 until then.
     */
    private void callSyncOfflineDate(Context localContext) {
        if (localContext == null) {
            return;
        }

        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(this);
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("NO_ALERT", "NO_ALERT");
            if (RetailUtils.getINSTANCE().getSynced().equals("1")) {
                mainObject.put("product_update", 1);
            } else {
                mainObject.put("product_update", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeUtils.ErrorLog("callSyncOfflineDate", mainObject.toString());

        if (NetworkConnectivity.checkNow(localContext)) {
            try {
                lanvitiaRestDataHelper.postEnData(new String[]{"api/retail/sync"}, mainObject, null, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String response) {

                        RetailOfflineResponse retailOfflineResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), RetailOfflineResponse.class);
                        if (retailOfflineResponse == null) {
                            return;
                        }
                        if (localContext == null) {
                            return;
                        }
                        // With status true, the customer information settings are stored first.
                        // Then beats, outlets, products, activities and defined fields are saved
                        // through saveUpdateRetailData. Only its completion records the sync date
                        // and sets the synced flag, so the next request sends product_update 1.
                        if (retailOfflineResponse.getStatus()) {
                            RetailUtils.getINSTANCE().setSkuCustomerInformation(String.valueOf(retailOfflineResponse.getCustomerInformation()));
                            RetailUtils.getINSTANCE().setCustomerActivityId(String.valueOf(retailOfflineResponse.getCustomerInformationSetup().getActivityId()));
                            RetailUtils.getINSTANCE().setCustomerDefaultFlag(String.valueOf(retailOfflineResponse.getCustomerInformationSetup().getDefaultFlag()));
                            RetailUtils.getINSTANCE().setCustomerInformationFields(RetailUtils.getINSTANCE().convertObjectToString(retailOfflineResponse.getCustomerInformationFields()));
                            RetailUtils.getINSTANCE().setCustomerInfoActivityName(retailOfflineResponse.getCustomerInformationActivityName());

                            RetailUtils.saveUpdateRetailData(localContext, false, retailOfflineResponse.getBeatList(), retailOfflineResponse.getOutletListEntities(), retailOfflineResponse.getProductListEntities(), retailOfflineResponse.getActivityList(), retailOfflineResponse.getDefinedFields(), retailOfflineResponse.getPromoterDefinedFields(), new RetailUtils.OnSuccess() {
                                @Override
                                public void onOperationSuccess(boolean complete) {
                                    if (complete) {
                                        RetailUtils.getINSTANCE().setLastSyncedDate(RetailUtils.getINSTANCE().getCurrentDate());
                                        RetailUtils.getINSTANCE().setSyncked("1");
                                        NativeUtils.ErrorLog("SyncedData", RetailUtils.getINSTANCE().getSynced());
                                    }
                                }
                            });
                        }

                    }

                    // A failed sync call changes nothing, so the synced flag and last-synced date
                    // keep their old values.
                    @Override
                    public void onFailure(String errorCode, String errorBody) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
