package com.lanvitia.peopledesk.supportclass.videorecoder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.supportclass.videorecoder.configuration.CaptureConfiguration;
import com.lanvitia.peopledesk.supportclass.videorecoder.configuration.PredefinedCaptureConfigurations;
import com.lanvitia.peopledesk.supportclass.videorecoder.view.RecordingButtonInterface;

import java.io.File;

/**
 * Records one video as set by the EXTRA_CAPTURE_CONFIGURATION extra. Accept returns the file's
 * path in EXTRA_OUTPUT_FILENAME with RESULT_OK; decline or back returns RESULT_CANCELED.
 */
public class VideoCaptureActivity extends AppCompatActivity implements RecordingButtonInterface,
        MediaRecorder.OnInfoListener {

    public static final String EXTRA_CAPTURE_CONFIGURATION = "com.jmolsmobile.extracaptureconfiguration";
    public static final String EXTRA_OUTPUT_FILENAME = "com.jmolsmobile.extraoutputfilename";
    private static final int REQUEST_PERMISSIONS = 132;

    private CaptureConfiguration configuration;
    private String outputPath;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private boolean isRecording = false;
    private boolean isBackCamera = true;
    private boolean hasRecording = false;
    private SurfaceView surfaceView;
    private Chronometer chronometer;
    private TextView tv_record, tv_accept, tv_decline, tv_switch_camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_capture);
        surfaceView = findViewById(R.id.surface_view);
        chronometer = findViewById(R.id.chronometer);
        tv_record = findViewById(R.id.tv_record);
        tv_accept = findViewById(R.id.tv_accept);
        tv_decline = findViewById(R.id.tv_decline);
        tv_switch_camera = findViewById(R.id.tv_switch_camera);

        configuration = getIntent().getParcelableExtra(EXTRA_CAPTURE_CONFIGURATION);
        if (configuration == null) {
            configuration = new CaptureConfiguration.Builder(PredefinedCaptureConfigurations.CaptureResolution.RES_480P,
                    PredefinedCaptureConfigurations.CaptureQuality.MEDIUM).build();
        }
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_FILENAME);
        if (outputPath == null || outputPath.equals("")) {
            outputPath = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        }
        chronometer.setVisibility(configuration.getShowTimer() ? View.VISIBLE : View.GONE);
        showControls();

        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordButtonClicked();
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptButtonClicked();
            }
        });
        tv_decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeclineButtonClicked();
            }
        });
        tv_switch_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchCamera(!isBackCamera);
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
        }
    }

    private boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        if (camera != null || !hasPermissions()) {
            return;
        }
        try {
            camera = Camera.open(findCamera());
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            Toast.makeText(this, R.string.video_camera_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private int findCamera() {
        int facing = isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRecordButtonClicked() {
        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    private void startRecording() {
        openCamera();
        if (camera == null) {
            return;
        }
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(configuration.getVideoWidth(), configuration.getVideoHeight());
            mediaRecorder.setVideoEncodingBitRate(configuration.getVideoBitrate());
            mediaRecorder.setVideoFrameRate(configuration.getVideoFramerate());
            mediaRecorder.setOrientationHint(isBackCamera ? 90 : 270);
            if (configuration.getMaxCaptureDuration() > 0) {
                mediaRecorder.setMaxDuration(configuration.getMaxCaptureDuration());
            }
            if (configuration.getMaxCaptureFileSize() > 0) {
                mediaRecorder.setMaxFileSize(configuration.getMaxCaptureFileSize());
            }
            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        } catch (Exception e) {
            releaseRecorder();
            Toast.makeText(this, R.string.video_camera_unavailable, Toast.LENGTH_SHORT).show();
        }
        showControls();
    }

    private void stopRecording() {
        try {
            mediaRecorder.stop();
            hasRecording = true;
        } catch (Exception e) {
            hasRecording = false;
        }
        releaseRecorder();
        chronometer.stop();
        showControls();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isRecording = false;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            stopRecording();
        }
    }

    private void showControls() {
        tv_record.setText(isRecording ? R.string.audio_stop : R.string.audio_record);
        tv_accept.setVisibility(hasRecording && !isRecording ? View.VISIBLE : View.GONE);
        tv_decline.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        tv_switch_camera.setVisibility(isRecording ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAcceptButtonClicked() {
        Intent result = new Intent();
        result.putExtra(EXTRA_OUTPUT_FILENAME, outputPath);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onDeclineButtonClicked() {
        if (isRecording) {
            stopRecording();
        }
        new File(outputPath).delete();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSwitchCamera(boolean isBackCamera) {
        this.isBackCamera = isBackCamera;
        releaseCamera();
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS && hasPermissions()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            stopRecording();
        }
        releaseCamera();
    }
}
