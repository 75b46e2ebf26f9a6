package com.lanvitia.peopledesk.supportclass.barcodelib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.lanvitia.peopledesk.R;

import java.io.IOException;

/**
 * Scans with the back camera and returns the first barcode found as the "Barcode" extra with
 * CommonStatusCodes.SUCCESS. "AutoFocus" turns on auto focus. When opened with
 * REDIRECT_START_QRCAMERA, going back returns FINISH_ACTIVITY so the caller closes too.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {

    private static final String BarcodeObject = "Barcode";
    private static final int REQUEST_CAMERA = 131;
    private CameraSource cameraSource;
    private SurfaceView surfaceView;
    private TextView tv_status;
    private boolean surfaceReady = false;
    private boolean delivered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture);
        surfaceView = findViewById(R.id.preview);
        tv_status = findViewById(R.id.tv_status);

        BarcodeDetector detector = new BarcodeDetector.Builder(this).build();
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> items = detections.getDetectedItems();
                if (items.size() > 0) {
                    final Barcode barcode = items.valueAt(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onBarcodeFound(barcode);
                        }
                    });
                }
            }
        });
        if (!detector.isOperational()) {
            tv_status.setText(R.string.barcode_detector_unavailable);
        }
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(getIntent().getBooleanExtra("AutoFocus", false))
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                cameraSource.stop();
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @SuppressLint("MissingPermission")
    private void startCamera() {
        if (!surfaceReady || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            tv_status.setText(e.getMessage());
        }
    }

    void onBarcodeFound(Barcode barcode) {
        if (delivered) {
            return;
        }
        delivered = true;
        Intent data = new Intent();
        data.putExtra(BarcodeObject, barcode);
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("REDIRECT_START_QRCAMERA")) {
            Intent data = new Intent();
            data.putExtra("FINISH_ACTIVITY", "FINISH_ACTIVITY");
            setResult(RESULT_CANCELED, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }
}
