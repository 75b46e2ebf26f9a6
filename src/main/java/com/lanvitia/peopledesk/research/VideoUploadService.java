/*
 * Runs a video upload requested by VideoUploadActivity and mirrors it in one notification.
 * onStartCommand reads the path and builds the notification builder and manager, then UpadtePost
 * starts an UploadAsyncTask. The task's onPreExecute shows an empty bar. The upload's progress
 * callback publishes percentages that onProgressUpdate draws on the main thread, and the result
 * callbacks swap in a final failed or completed state. The builder and manager fields are shared
 * by all these steps, so they must be set before the task starts.
 */
package com.lanvitia.peopledesk.research;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.ProgressRequestBody;

import org.json.JSONObject;

public class VideoUploadService extends Service {
    public static final String VIDEO_PATH="VIDEO_PATH";
    private String videoPath="";
    private String videoFileName="";
    /**
     * Every notify call uses this one id, so each update replaces the previous notification
     * instead of adding one.
     */
    private static final int notificationID = 0;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private LanvitiaRestDataHelper lanvitiaDataHelper;

    public VideoUploadService() {
    }

    @Override
    public void onCreate() {
        // Created once per service instance and used by every upload this instance starts.
        lanvitiaDataHelper = new LanvitiaRestDataHelper(VideoUploadService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        // A restart after the system killed the service brings no intent, so no video to upload.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Null when the extra is missing; doInBackground checks for null or empty before
        // uploading.
        videoPath=intent.getStringExtra(VIDEO_PATH);
        mNotifyManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(VideoUploadService.this);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setContentTitle("Video File uploading...")
                .setSmallIcon(R.drawable.ic_home);
        mBuilder.setAutoCancel(true);
        // Ongoing keeps the notification from being swiped away while uploading; the failed and
        // completed states turn it off again.
        mBuilder.setOngoing(true);
        UpadtePost();
        // START_STICKY lets the system recreate the service after a kill, which arrives with a
        // null intent and is stopped by the check above.
        return START_STICKY;
    }

    public void UpadtePost() {
       // strings[0] in doInBackground is videoPath; the second value is passed along but not read
       // there.
       new UploadAsyncTask().execute(videoPath,videoFileName);
        
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs through startService.
        return null;
    }

    @Override
    public void onDestroy() {

    }
    public void notificationFails() {
        mBuilder.setContentText("Video Upload Failed");
        // A progress of (0, 0, false) removes the bar from the notification.
        mBuilder.setProgress(0, 0, false);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }

    public void notificationCompleted() {
        // Completion also replaces the "uploading" title; failure keeps it.
        mBuilder.setContentTitle("InEdge Video File.. ");
        mBuilder.setContentText("Video upload completed");
        mBuilder.setProgress(0, 0, false);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(false);
        mNotifyManager.notify(notificationID, mBuilder.build());
    }
    private class UploadAsyncTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // A maximum of 100 lets the upload's percentages be drawn directly as bar positions.
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(notificationID, mBuilder.build());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String videoPath=strings[0];
                // A null or empty path skips the request, and the task returns without posting a
                // result state.
                if (videoPath!=null&&!videoPath.isEmpty()){
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("file_type","video");

                        // Sends the file as field "attachment" to "api/survey_attachment" with a
                        // JSON body whose file_type is "video", passing one callback for the
                        // request outcome and one for upload progress.
                        lanvitiaDataHelper.postEnUploadVideo(new String[]{"api/survey_attachment"},
                                "attachment", videoPath, jsonObject, null,
                                new LanvitiaDataCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Completion is only shown when the helper's cancel status
                                        // is false.
                                        if(!lanvitiaDataHelper.getCancelStatus()) {
                                            notificationCompleted();
                                        }


                                        }

                                    @Override
                                    public void onFailure(String apiName, String error) {
                                        notificationFails();
                                    }


                                }, new ProgressRequestBody.UploadCallbacks() {
                                    @Override
                                    public void onProgressUpdate(int percentage) {
                                        // publishProgress hands the value to onProgressUpdate,
                                        // which AsyncTask runs on the main thread.
                                        publishProgress(percentage);

                                    }

                                    @Override
                                    public void onError() {
                                        notificationFails();

                                    }

                                    @Override
                                    public void onFinish() {
                                        publishProgress(100);
                                        // Completion can be posted both here and in onSuccess;
                                        // with one notification id, the later call just replaces
                                        // the earlier one.
                                        notificationCompleted();

                                    }
                                });



                }
            } catch (Exception e) {
                // Exceptions here, such as a JSONException from put or one thrown by the helper,
                // are only printed; the notification is left as it was.
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The String round-trip gives back the same int: 42 becomes "42", then 42.
            mBuilder.setProgress(100, Integer.parseInt(String.valueOf(values[0])), false);
            mNotifyManager.notify(notificationID, mBuilder.build());
        }


        @Override
        protected void onPostExecute(String result) {
            // The result is always null, and nothing is done with it.
            super.onPostExecute(result);
        }
    }

}
