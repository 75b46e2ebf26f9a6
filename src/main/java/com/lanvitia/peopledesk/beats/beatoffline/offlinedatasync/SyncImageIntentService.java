/*
 * Uploads stored retail images one at a time as a JobIntentService job. onHandleWork takes the
 * context from a static SoftReference and loads unsynced image rows into the shared
 * UploadImageQueue. syncImage then uploads the queue head, marks it synced, removes it, requests
 * deletion of the synced image and calls itself for the next head. The volatile
 * isImageServiceRunning flag is set true when the job starts. It is set false whenever the chain
 * stops: an empty queue, a null context, an unsuccessful upload or update, no connection, or an
 * exception.
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONObject;

public class SyncImageIntentService extends JobIntentService {

    /**
     * JobIntentService needs one fixed ID per service class; this differs from the data-sync
     * service's 1001.
     */
    static final int JOB_ID = 1003;
    /**
     * ImageSyncReceiver also clears this flag before each image alarm run. It is volatile so that
     * writes from worker threads and callbacks are seen by other threads.
     */
    public static volatile boolean isImageServiceRunning = false;
    private static SoftReference<Context> softContext;

    public static void enqueueWork(Context context, Intent intent) {
        softContext = new SoftReference<>(context);
        enqueueWork(context, SyncImageIntentService.class, JOB_ID, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        isImageServiceRunning = true;
        try {
            if (softContext != null) {
                Context context = softContext.get();
                if (context != null) {
                    queueUnsyncedImages(context);
                } else {
                    isImageServiceRunning = false;
                }
            } else {
                isImageServiceRunning = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            isImageServiceRunning = false;
        }
    }

    private boolean checkContext(Context context) {
        if (context == null) {
            isImageServiceRunning = false;
            return false;
        }
        return true;
    }

    /**
     * Treats a queue entry like checkContext treats a context: null ends the chain and clears the
     * running flag.
     */
    private boolean checkObjectNull(RetailImageEntity retailImageEntity) {
        if (retailImageEntity == null) {
            isImageServiceRunning = false;
            return false;
        }
        return true;
    }

    /**
     * Empties the shared queue, so a new run or a failure does not leave stale entries ahead of
     * the next upload.
     */
    private void clearQueue() {
        if (UploadImageQueue.getQueue() != null && UploadImageQueue.getQueue().size() > 0) {
            UploadImageQueue.getQueue().clear();
        }
    }

    private void queueUnsyncedImages(final Context context) {
        if (!checkContext(context)) {
            return;
        }

        RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.UNSYNCED_IMAGE_LIST, null, new RetailUtils.PerformTask<List<RetailImageEntity>>() {
            @Override
            public void onSuccess(boolean complete, List<RetailImageEntity> obj) {
                // An incomplete lookup or a null list ends the run.
                if (!(complete) || obj == null) {
                    isImageServiceRunning = false;
                    return;
                }

                clearQueue();

                for (RetailImageEntity imageEntity : obj) {
                    try {
                        // Rows with an empty image name are skipped. Queue.add throws
                        // IllegalStateException when a bounded queue is full; that or any other
                        // exception stops adding, and the entries already queued are still
                        // uploaded.
                        if (!imageEntity.getImageName().equals("")) {
                            UploadImageQueue.getQueue().add(imageEntity);
                        } else {
                            continue;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }

                // Tests the loaded list, not the queue. If every row had an empty name, syncImage
                // finds no head and clears the flag there.
                if (obj.size() > 0) {
                    syncImage(context);
                } else {
                    isImageServiceRunning = false;
                }
            }
        });
    }

    private void syncImage(final Context context) {
        if (!(checkContext(context))) {
            return;
        }

        final LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(this);
        try {
            // peek leaves the image at the head until the upload and the local update both
            // succeed; only then does poll remove it.
            final RetailImageEntity image = UploadImageQueue.getQueue().peek();
            if (checkObjectNull(image)) {
                JSONObject mainObject = new JSONObject();
                mainObject.put("invoice_no", image.getInvoiceId());
                mainObject.put("question_id", image.getQuesionId());
                mainObject.put("NO_ALERT", "NO_ALERT");
                if (NetworkConnectivity.checkNow(context)) {
                    // Uploads the file named by getImageName as the "image" part, with invoice_no
                    // and question_id in the accompanying JSON.
                    lanvitiaRestDataHelper.postEnUpload(new String[]{"api/retail/store_sync_images"}, "image", image.getImageName(), mainObject, null, new LanvitiaDataCallback() {
                        @Override
                        public void onSuccess(String response) {
                            SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                            if (successResult == null || !successResult.getStatus()) {
                                isImageServiceRunning = false;
                                return;
                            }
                            RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.UPDATE_SYNCED_IMAGE, image, new RetailUtils.PerformTask() {
                                @Override
                                public void onSuccess(boolean complete, Object obj) {
                                    if (complete) {
                                        // poll removes the head that was peeked. The delete
                                        // request passes no callback, so the next upload starts
                                        // without waiting for it. With three queued images,
                                        // syncImage runs four times, and the last run finds an
                                        // empty queue.
                                        RetailImageEntity item = UploadImageQueue.getQueue().poll();
                                        if (!checkObjectNull(item)) {
                                            return;
                                        }
                                        RetailUtils.ImageBackgroundTasks(context, RetailUtils.ImageTaskType.DELETE_SYNCED_IMAGES, item, null);
                                        syncImage(context);
                                    } else {
                                        isImageServiceRunning = false;
                                        clearQueue();
                                    }
                                }
                            });
                        }

                        // Any upload failure drops the rest of the queue. Those rows were not
                        // updated, so the next run loads them again.
                        @Override
                        public void onFailure(String errorCode, String errorBody) {
                            isImageServiceRunning = false;
                            clearQueue();
                        }
                    });
                } else {
                    // With no connection, the flag is cleared but the queue is kept; the next
                    // run's clearQueue empties it before reloading.
                    isImageServiceRunning = false;
                }
            }
        } catch (Exception e) {
            isImageServiceRunning = false;
            e.printStackTrace();
        }
    }
}
