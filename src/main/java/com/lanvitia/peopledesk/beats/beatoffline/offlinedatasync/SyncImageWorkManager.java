/*
 * Uploads unsynced retail images as a WorkManager job whose result future completes through a
 * small callback interface. startWork asks RetailUtils for the unsynced count. When there is work,
 * the network is up and RetailUtils' synced value is non-empty, it empties the shared
 * UploadImageQueue, fills it with the unsynced images and uploads them one at a time. Each
 * accepted upload is marked synced, taken off the queue and deleted, until an empty queue ends the
 * job as success; a failure ends it as failure.
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class SyncImageWorkManager extends ListenableWorker {

    Context context;

    public SyncImageWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // The adapter hands out a completer, and the work finishes only when asyncCallback sets
        // it, so every path that ends the job must call onSuccess or onError.
        return CallbackToFutureAdapter.getFuture(completer -> {
            AsyncCallback asyncCallback = new AsyncCallback() {
                @Override
                public void onSuccess() {
                    completer.set(Result.success());
                }

                @Override
                public void onError() {
                    completer.set(Result.failure());
                }
            };
            RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.COUNT_OF_UNSYNCED_IMAGES, null, new RetailUtils.PerformTask<Integer>() {
                @Override
                public void onSuccess(boolean isDone, Integer count) {
                    // Only a positive count leads to an upload attempt: a count of 3, with network
                    // and a non-empty synced value, starts uploading, while a count of 0 or null
                    // ends the job as success with nothing sent.
                    if (isDone && count != null && count > 0) {
                        // True when RetailUtils reports an empty synced value; uploading is then
                        // skipped and the job still counts as success.
                        boolean contains = RetailUtils.getINSTANCE().getSynced().equals("");
                        if (NetworkConnectivity.checkNow(context) && !contains) {
                            // Emptying the static queue first keeps entries left from an earlier
                            // run from sitting beside the fresh list and being uploaded twice.
                            clearQueue();
                            queueUnsyncedImages(context, asyncCallback);
                        } else {
                            asyncCallback.onSuccess();
                        }
                    } else if (count == null) {
                        asyncCallback.onSuccess();
                    } else if (count == 0) {
                        asyncCallback.onSuccess();
                    }
                }
            });
            // The resolver's return value serves only as a debug label for the future.
            return asyncCallback;
        });
    }

    /**
     * Loads the unsynced images from the database into the shared queue, then starts the
     * sequential upload; an empty list ends the job as success and a null context ends it as
     * failure.
     */
    final void queueUnsyncedImages(Context context, AsyncCallback asyncCallback) {
        if (context != null) {
            RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.UNSYNCED_IMAGE_LIST, null, new RetailUtils.PerformTask<List<RetailImageEntity>>() {
                @Override
                public void onSuccess(boolean success, List<RetailImageEntity> imagesList) {
                    if (success && imagesList != null) {
                        for (RetailImageEntity imageEnt : imagesList) {
                            try {
                                // The queue holds at most 20 entries, and offer returns false
                                // rather than throwing once it is full, so further images stay
                                // unsynced in the database for a later run.
                                UploadImageQueue.getQueue().offer(imageEnt);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                break;
                            }
                        }
                        if (imagesList.size() > 0) {
                            syncImage(context, asyncCallback);
                        } else {
                            asyncCallback.onSuccess();
                        }
                    }
                }
            });
        } else {
            asyncCallback.onError();
        }
    }

    /**
     * Uploads only the head of the queue and, once the server and the database update confirm it,
     * calls itself again for the next head, so uploads run one after another rather than in
     * parallel.
     */
    private void syncImage(Context context, AsyncCallback asyncCallback) {
        if (context != null) {
            LanvitiaRestDataHelper rdh = new LanvitiaRestDataHelper(context);
            try {
                // peek leaves the entry in place, so it is removed only after its upload and
                // database update succeed.
                RetailImageEntity imageEntity = UploadImageQueue.getQueue().peek();
                if (imageEntity != null) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("invoice_no", imageEntity.getInvoiceId());
                    jObject.put("question_id", imageEntity.getQuesionId());
                    jObject.put("NO_ALERT", "NO_ALERT");
                    NativeUtils.ErrorLog("SyncImageIntentService", jObject.toString());
                    NativeUtils.ErrorLog("DoesImageContain", String.valueOf(new File(imageEntity.getImageName()).exists()));
                    if (NetworkConnectivity.checkNow(context)) {
                        rdh.postEnUpload(new String[]{"api/retail/store_sync_images"}, "image", imageEntity.getImageName(), jObject, null, new LanvitiaDataCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // The response body is parsed into SuccessResult, and its status
                                // flag decides whether the image counts as accepted.
                                SuccessResult sResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                                if (sResult.getStatus()) {
                                    RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.UPDATE_SYNCED_IMAGE, imageEntity, new RetailUtils.PerformTask() {
                                        @Override
                                        public void onSuccess(boolean isDone, Object data) {
                                            if (isDone) {
                                                RetailImageEntity image = UploadImageQueue.getQueue().poll();
                                                RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.DELETE_SYNCED_IMAGES, image, null);
                                                // finished once nothing is left waiting in the queue
                                                if (UploadImageQueue.getQueue().peek() == null) {
                                                    NativeUtils.ErrorLog("IMAGE_UPLOAD_SUCCESS", "IMAGE_UPLOAD_SUCCESS");
                                                    asyncCallback.onSuccess();
                                                } else {
                                                    syncImage(context, asyncCallback);
                                                }
                                            } else {
                                                asyncCallback.onError();
                                            }
                                        }
                                    });
                                } else {
                                    asyncCallback.onError();
                                    NativeUtils.ErrorLog("STATUS_FALSE", result);
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg, String msg) {
                                // A transport failure drops everything still queued, so the next
                                // run starts again from the database list.
                                clearQueue();
                                asyncCallback.onError();
                                NativeUtils.ErrorLog("IMAGE_ERROR", errorMsg);
                                NativeUtils.ErrorLog("IMAGE_message", msg);
                            }
                        });
                    } else {
                        asyncCallback.onError();
                    }
                } else {
                    asyncCallback.onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                asyncCallback.onError();
            }
        } else {
            asyncCallback.onError();
        }
    }

    /**
     * The null check always passes because getQueue creates the queue on demand.
     */
    final void clearQueue() {
        if (UploadImageQueue.getQueue() != null && UploadImageQueue.getQueue().size() > 0) {
            UploadImageQueue.getQueue().clear();
        }
    }

    /**
     * Bridges the upload chain to the work future: onSuccess completes it with Result.success and
     * onError with Result.failure.
     */
    interface AsyncCallback {
        void onSuccess();

        void onError();
    }
}
