/*
 * Shows a live camera preview and lets the user capture, retake or submit one photo. On submit it
 * saves the photo to a file, then either returns the path to the caller or opens a next screen
 * chosen by the FROM extra. initViews reads the launch extras, wires the buttons and requests
 * camera permission; once permission is granted, initSetup builds a CameraPreview inside rl_main.
 * The preview gates capture through onPreviewReady and onPreviewStop and delivers the frame to
 * onPictureTaken, which keeps it in mCameraData. Submit hands that bitmap to saveImageAndRedirect,
 * while retake and resume-after-pause clear it and restore the capture controls.
 */
package com.lanvitia.peopledesk.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.task.RetailTaskCheckInActivity;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.VedangCheckinActivity;
import com.lanvitia.peopledesk.views.CameraPreview;

public class CameraActivity extends LanvitiaBaseActivity implements CameraPreview.PreviewReadyCallback  {


    /**
     * True only between onPreviewReady and onPreviewStop. The capture button ignores taps while it
     * is false, and that includes the whole time before a preview exists.
     */
    private boolean safeToTakePicture = false;
    /**
     * Taken from the FROM extra, it picks the branch in saveImageAndRedirect. A value that matches
     * no branch saves the file and leaves the activity open.
     */
    String pageFrom = "";
    boolean isFront= false,isHumanImage = false;
    /**
     * Static, so it is shared by every instance. initViews clears it and onPause sets it, which
     * tells onResume that the preview must be rebuilt because a pause happened after setup.
     */
    private static boolean isResume;
    /**
     * Static and only ever set to true, so once permission is granted it stays true for later
     * instances in the same process.
     */
    private static boolean isPermission;
    ImageView iv_close_camera,iv_camera_image,iv_human_image;
    LinearLayout ll_capture,ll_retake,ll_submit;
    CameraPreview mPreview;
    /**
     * The size of mCameraData after the optional downscale. Both createBitmap calls crop to these
     * values, so they must match the held bitmap.
     */
    int resizeWidth=0,resizeHeight=0;
    Bitmap mCameraData;
    RelativeLayout rl_main,rl_ppe_detection;

    public CameraActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_camera);
    }

    @Override
    public void onPreviewReady() {
        safeToTakePicture = true;
    }

    @Override
    public void onPreviewStop() {
        safeToTakePicture = false;
    }


    /**
     * Decodes the bytes and downscales only when the frame is larger than the requested size in
     * both dimensions. Example: a 4000x3000 frame with a 1600x1200 request becomes 1600x1200,
     * while a 1280x720 frame stays 1280x720, and resizeWidth and resizeHeight take whichever size
     * results. A zero request also skips scaling.
     */
    @Override
    public void onPictureTaken(byte[] data, int width, int height) {
            mCameraData = BitmapFactory.decodeByteArray(data, 0, data.length);
            if(width>0 && height>0 && mCameraData.getWidth()>width && mCameraData.getHeight()>height){
                mCameraData = Bitmap.createScaledBitmap(mCameraData, width, height, true);
                resizeWidth = width;
                resizeHeight = height;
            } else {
                resizeWidth = mCameraData.getWidth();
                resizeHeight = mCameraData.getHeight();
            }
            Matrix matrix = new Matrix();
            if (mPreview != null) {
                try {
                    // Gives the still image the preview's layout params, or else fills the parent.
                    // Any exception here is caught, and the image is still shown.
                    if (mPreview.getMainLayoutParams() == null) {
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        iv_camera_image.setLayoutParams(imageLayoutParams);
                    } else {
                        iv_camera_image.setLayoutParams(mPreview.getMainLayoutParams());
                    }
                } catch (Exception e) {
                }
                if (mPreview.isHavingFont()) {
                    // preScale makes the horizontal flip apply before the rotation added by
                    // postRotate, so the flip happens about the unrotated axes.
                    matrix.preScale(-1.0f, 1.0f);
                }
                matrix.postRotate(mPreview.getRotationAngle());

            }

            NativeUtils.ErrorLog("Image Size", resizeWidth + " " + mCameraData.getHeight());
            // Only the preview is rotated; mCameraData stays unrotated for saving
            Bitmap previewBitmap = Bitmap.createBitmap(mCameraData, 0, 0, resizeWidth, resizeHeight, matrix, true);
            rl_main.setVisibility(View.INVISIBLE);
            iv_human_image.setVisibility(View.INVISIBLE);
            iv_camera_image.setVisibility(View.VISIBLE);
            iv_camera_image.setImageBitmap(previewBitmap);

    }

    /**
     * Builds its own rotation for saving and writes the file under pageFrom, an underscore and the
     * millisecond clock. It then routes by pageFrom: the profile and selfie keys return the path
     * under FILE_UEL through setResult, and the other keys start CheckInActivity,
     * RetailTaskCheckInActivity or VedangCheckinActivity. Every matched branch ends by finishing
     * this activity.
     */
    private void saveImageAndRedirect() {
        if (mCameraData != null) {
            Matrix matrix = new Matrix();
            if (mPreview != null) {
                if (mPreview.getMainLayoutParams() == null) {
                    RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    iv_camera_image.setLayoutParams(imageLayoutParams);
                } else {
                    iv_camera_image.setLayoutParams(mPreview.getMainLayoutParams());
                }
                // When isHavingFont() is true, the saved image uses an identity scale and the
                // negated angle. Otherwise it uses the same angle as the preview.
                if (mPreview.isHavingFont()) {
                    matrix.preScale(1.0f, 1.0f);
                    matrix.postRotate( - mPreview.getRotationAngle());
                } else {
                    matrix.postRotate( mPreview.getRotationAngle());
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(mCameraData, 0, 0, resizeWidth, resizeHeight, matrix, true);
            if (bitmap != null) {
                String path = ImageUtils.convertBitmapToFile(CameraActivity.this,
                        bitmap, String.format(pageFrom + "_%d", System.currentTimeMillis()));
                NativeUtils.isFileAvailable(path);
                if(pageFrom.equals("first_time_profile")){
                    Intent intent = new Intent();
                    intent.putExtra("FILE_UEL", path);
                    // callLocationMain in this class returns false, so both coordinates are sent
                    // as 0.0.
                    intent.putExtra("LATITUDE", callLocationMain()?latitude:0.0);
                    intent.putExtra("LONGITUDE", callLocationMain()?longitude:0.0);
                    setResult(RESULT_OK, intent);
                    CameraActivity.this.finish();
                }else if(pageFrom.equals("check_in") || pageFrom.equals("check_out")) {
                    Intent intent = new Intent(CameraActivity.this, CheckInActivity.class);
                    intent.putExtra("FILE_UEL", path);
                    intent.putExtra("FROM", pageFrom);
                    // Each task or daily-activity extra is forwarded only when the launching
                    // intent carried it.
                    if(getIntent().hasExtra("DAILY_ACTIVITY_CHECKIN_FLAG"))
                        intent.putExtra("DAILY_ACTIVITY_CHECKIN_FLAG", getIntent().getIntExtra("DAILY_ACTIVITY_CHECKIN_FLAG",-1));
                    if(getIntent().hasExtra("DAILY_ACTIVITY_CHECKIN_ID"))
                        intent.putExtra("DAILY_ACTIVITY_CHECKIN_ID", getIntent().getIntExtra("DAILY_ACTIVITY_CHECKIN_ID",-1));
                    startActivity(intent);
                    finish();
                }else if (pageFrom.equals("check_in_selfi") || pageFrom.equals("check_out_selfi")) {
                    Intent intent = new Intent();
                    intent.putExtra("FILE_UEL", path);
                    setResult(RESULT_OK, intent);
                    CameraActivity.this.finish();
                }else if (pageFrom.equals("beat_task_check_in")) {
                    Intent intent = new Intent(CameraActivity.this, RetailTaskCheckInActivity.class);
                    intent.putExtra("FROM", pageFrom);
                    intent.putExtra("FILE_UEL", path);
                    if(getIntent().hasExtra("TASK_ID"))
                        intent.putExtra("TASK_ID",getIntent().getStringExtra("TASK_ID"));
                    startActivity(intent);
                    CameraActivity.this.finish();
                }else if (pageFrom.equals("beat_task_type_check_in")) {
                    Intent intent = new Intent(CameraActivity.this, RetailTaskCheckInActivity.class);
                    intent.putExtra("FROM", pageFrom);
                    intent.putExtra("FILE_UEL", path);
                    if(getIntent().hasExtra("TASK_TYPE_ID"))
                        intent.putExtra("TASK_TYPE_ID",getIntent().getIntExtra("TASK_TYPE_ID",-1));
                    if(getIntent().hasExtra("TASK_TYPE_NAME"))
                        intent.putExtra("TASK_TYPE_NAME",getIntent().getStringExtra("TASK_TYPE_NAME"));
                    startActivity(intent);
                    CameraActivity.this.finish();
                }else if (pageFrom.equals("beat_retail_outlet_check_in")) {
                    Intent intent = new Intent(CameraActivity.this, RetailTaskCheckInActivity.class);
                    intent.putExtra("FROM", pageFrom);
                    intent.putExtra("FILE_UEL", path);
                    startActivity(intent);
                    CameraActivity.this.finish();
                }else if (pageFrom.equals("beat_retail_outlet_check_out")) {
                    Intent intent = new Intent(CameraActivity.this, RetailTaskCheckInActivity.class);
                    intent.putExtra("FROM", pageFrom);
                    intent.putExtra("FILE_UEL", path);
                    startActivity(intent);
                    CameraActivity.this.finish();
                }else if (pageFrom.equals("vedang_task_check_in")) {
                    Intent intent = new Intent(CameraActivity.this, VedangCheckinActivity.class);
                    intent.putExtra("FROM", pageFrom);
                    // Copied without a presence check, so the target receives null when the
                    // launcher sent no ALERT_MESSAGE.
                    intent.putExtra("ALERT_MESSAGE", getIntent().getStringExtra("ALERT_MESSAGE"));
                    intent.putExtra("FILE_UEL", path);
                    if(getIntent().hasExtra("TASK_ID"))
                        intent.putExtra("TASK_ID",getIntent().getStringExtra("TASK_ID"));
                    startActivity(intent);
                    CameraActivity.this.finish();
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
     * On a granted camera request it records the grant and builds the preview. Toggling rl_main to
     * GONE and back, then calling postInvalidate, makes the new CameraPreview lay out and draw.
     * The PPE overlay shows only for vedang_task_check_in when the session's PPE detection flag is
     * 1. If permission is denied, no preview exists, so safeToTakePicture stays false and capture
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(boolean granted, int requestCode) {
        switch (requestCode) {
            // camera permission request
            case INTENT_PERMISSION_CAMERA: {
                if (granted) {
                    isPermission = true;
                    initSetup();
                    // Refresh layout
                    rl_main.setVisibility(View.GONE);
                    rl_main.setVisibility(View.VISIBLE);
                    if(pageFrom.equals("vedang_task_check_in") && LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1) {
                        rl_ppe_detection.setVisibility(View.VISIBLE);
                    }
                    if(isHumanImage)
                        iv_human_image.setVisibility(View.VISIBLE);
                    rl_main.postInvalidate();
                }
            }
        }
    }

    /**
     * Missing extras keep their field defaults. Retake and submit stay hidden until a capture.
     */
    @Override
    protected void initViews() {
        if(getIntent()!=null && getIntent().hasExtra("FROM"))
            pageFrom = getIntent().getStringExtra("FROM");
        if(getIntent()!=null && getIntent().hasExtra("IS_FRONT"))
            isFront = getIntent().getBooleanExtra("IS_FRONT",false);
        if(getIntent()!=null && getIntent().hasExtra("IS_HUMAN_IMAGE"))
            isHumanImage = getIntent().getBooleanExtra("IS_HUMAN_IMAGE",false);

        // Cleared here so the first onResume after creation does not rebuild a preview.
        isResume = false;


        iv_human_image = findViewById(R.id.iv_human_image);
        ll_capture = findViewById(R.id.ll_capture);
        ll_retake = findViewById(R.id.ll_retake);
        ll_submit = findViewById(R.id.ll_submit);
        iv_camera_image = findViewById(R.id.iv_camera_image);
        iv_close_camera = findViewById(R.id.iv_close_camera);
        rl_main = findViewById(R.id.rl_main);
        rl_ppe_detection = findViewById(R.id.rl_ppe_detection);

        ll_retake.setVisibility(View.INVISIBLE);
        ll_submit.setVisibility(View.INVISIBLE);


        if(isHumanImage){
            iv_human_image.setVisibility(View.VISIBLE);
        }else{
            iv_human_image.setVisibility(View.GONE);
        }
        // The preview is built only once this request reports granted.
        checkPermission(INTENT_PERMISSION_CAMERA, camPermission);

        ll_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controls switch to retake and submit at once, but the frame arrives later
                // through onPictureTaken. A submit before then finds mCameraData null and does
                // nothing.
                if (safeToTakePicture) {
                    if(mPreview!=null)
                    mPreview.captureImage();
                    ll_capture.setVisibility(View.INVISIBLE);
                    ll_retake.setVisibility(View.VISIBLE);
                    ll_submit.setVisibility(View.VISIBLE);
                    rl_ppe_detection.setVisibility(View.GONE);
                }

            }
        });

        // Retake drops the held frame, restores the overlays that capture hid and restarts the
        // existing preview through refreshCamera instead of rebuilding it.
        ll_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_main.setVisibility(View.VISIBLE);
                if(pageFrom.equals("vedang_task_check_in") && LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1) {
                    rl_ppe_detection.setVisibility(View.VISIBLE);
                }
                if(isHumanImage)
                    iv_human_image.setVisibility(View.VISIBLE);
                mCameraData = null;
                iv_camera_image.setVisibility(View.GONE);
                ll_capture.setVisibility(View.VISIBLE);
                ll_retake.setVisibility(View.INVISIBLE);
                ll_submit.setVisibility(View.INVISIBLE);
                if(mPreview!=null)
                mPreview.refreshCamera();
            }
        });

        iv_close_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageAndRedirect();
            }
        });



    }

    /**
     * Acts only after a pause with permission already granted. It rebuilds the preview and
     * discards any unsubmitted capture, returning to the capture controls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPermission) {
            if(isResume) {
                initSetup();
                // Refresh layout
                rl_main.setVisibility(View.GONE);
                rl_main.setVisibility(View.VISIBLE);
                if(pageFrom.equals("vedang_task_check_in") && LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1) {
                    rl_ppe_detection.setVisibility(View.VISIBLE);
                }
                if(isHumanImage)
                    iv_human_image.setVisibility(View.VISIBLE);
                rl_main.postInvalidate();
                mCameraData = null;
                iv_camera_image.setVisibility(View.GONE);
                ll_capture.setVisibility(View.VISIBLE);
                ll_retake.setVisibility(View.INVISIBLE);
                ll_submit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = true;
    }

    @Override
    public void onSuccessResponse(String TAG, String result) {

    }

    @Override
    public void onFailureResponse(String TAG, String error) {

    }

    /**
     * Empties rl_main and adds a fresh CameraPreview at index 0, filling the layout. The activity
     * registers for ready callbacks first, so they reach safeToTakePicture, and each call replaces
     * mPreview.
     */
    private void initSetup() {
        rl_main.removeAllViews();
        rl_main.removeAllViewsInLayout();
        mPreview = new CameraPreview(this, isFront, CameraPreview.LayoutMode.FitToParent);
        mPreview.setOnPreviewReady(this);
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_main.addView(mPreview, 0, previewLayoutParams);
    }

}
