package com.lanvitia.peopledesk.views;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Live preview of the front or back camera, sized to its parent (FitToParent shows all of it,
 * NoBlank fills the parent). Reports ready/stopped to its {@link PreviewReadyCallback} and hands
 * over a captured JPEG with the size it may be scaled down to.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public enum LayoutMode {
        FitToParent, NoBlank
    }

    public interface PreviewReadyCallback {
        void onPreviewReady();

        void onPreviewStop();

        void onPictureTaken(byte[] data, int width, int height);
    }

    private static final int MAX_PICTURE_SIDE = 1280;
    private final Activity activity;
    private final boolean isFront;
    private final LayoutMode layoutMode;
    private Camera camera;
    private Camera.Size previewSize;
    private PreviewReadyCallback previewReadyCallback;
    private RelativeLayout.LayoutParams mainLayoutParams;
    private int rotationAngle = 0;

    public CameraPreview(Activity activity, boolean isFront, LayoutMode mode) {
        super(activity);
        this.activity = activity;
        this.isFront = isFront;
        this.layoutMode = mode;
        getHolder().addCallback(this);
        try {
            camera = Camera.open(findCameraId());
        } catch (RuntimeException e) {
            camera = null;
        }
    }

    public void setOnPreviewReady(PreviewReadyCallback callback) {
        previewReadyCallback = callback;
    }

    public RelativeLayout.LayoutParams getMainLayoutParams() {
        return mainLayoutParams;
    }

    public boolean isHavingFont() {
        return isFront;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    private int findCameraId() {
        int facing = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            configureCamera();
            if (adjustLayout()) {
                // A new size comes back through surfaceChanged.
                return;
            }
            camera.startPreview();
            if (previewReadyCallback != null) {
                previewReadyCallback.onPreviewReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(findCameraId(), info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotationAngle = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            rotationAngle = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(rotationAngle);

        Camera.Parameters parameters = camera.getParameters();
        previewSize = largest(parameters.getSupportedPreviewSizes());
        Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    /**
     * Sizes this view to the preview's shape within its parent; true when the size changed.
     */
    private boolean adjustLayout() {
        View parent = (View) getParent();
        if (previewSize == null || parent == null || parent.getWidth() == 0 || parent.getHeight() == 0) {
            return false;
        }
        boolean portrait = rotationAngle == 90 || rotationAngle == 270;
        float previewWidth = portrait ? previewSize.height : previewSize.width;
        float previewHeight = portrait ? previewSize.width : previewSize.height;
        float widthScale = parent.getWidth() / previewWidth;
        float heightScale = parent.getHeight() / previewHeight;
        float scale = layoutMode == LayoutMode.FitToParent ? Math.min(widthScale, heightScale) : Math.max(widthScale, heightScale);
        int width = Math.round(previewWidth * scale);
        int height = Math.round(previewHeight * scale);
        mainLayoutParams = new RelativeLayout.LayoutParams(width, height);
        mainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (getWidth() == width && getHeight() == height) {
            return false;
        }
        setLayoutParams(new RelativeLayout.LayoutParams(mainLayoutParams));
        return true;
    }

    public void captureImage() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    if (previewReadyCallback != null) {
                        previewReadyCallback.onPreviewStop();
                        Camera.Size size = cam.getParameters().getPictureSize();
                        float scale = Math.min(1f, (float) MAX_PICTURE_SIDE / Math.max(size.width, size.height));
                        previewReadyCallback.onPictureTaken(data, Math.round(size.width * scale), Math.round(size.height * scale));
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void refreshCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            if (previewReadyCallback != null) {
                previewReadyCallback.onPreviewReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (previewReadyCallback != null) {
            previewReadyCallback.onPreviewStop();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
