package com.lanvitia.peopledesk.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Picks an image (camera or gallery) or a PDF and crops images in {@link CropImageActivity}.
 * Pickers answer with {@link #PICK_IMAGE_CHOOSER_REQUEST_CODE}, the cropper with
 * {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE} (RESULT_OK or {@link #CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE}).
 */
public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    public static final String CROP_IMAGE_EXTRA_PADDING_RATIO = "CROP_IMAGE_EXTRA_PADDING_RATIO";
    public static final String CROP_IMAGE_EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private static final String CAPTURE_FILE_NAME = "pickImageResult.jpeg";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Chooser of camera, image gallery and PDF documents.
     */
    public static void startPickImageActivity(Activity activity) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("*/*");
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
        Intent chooser = Intent.createChooser(galleryIntent, "Select source");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{getCameraIntent(activity)});
        activity.startActivityForResult(chooser, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static void startDirectCamera(Activity activity) {
        activity.startActivityForResult(getCameraIntent(activity), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static void startPickOnlyImageFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static void startPickOnlyPdf(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        activity.startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    private static Intent getCameraIntent(Context context) {
        File captureFile = new File(getCacheDir(context), CAPTURE_FILE_NAME);
        Uri outputUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The file the camera writes to, as a file URI.
     */
    public static Uri getCaptureImageOutputUri(Context context) {
        return Uri.fromFile(new File(getCacheDir(context), CAPTURE_FILE_NAME));
    }

    /**
     * The picked content URI, or the camera's file when the answer carries no data (camera).
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * A fresh file URI in the cache for a copied PDF.
     */
    public static Uri getTempOutputUri(Context context) {
        return Uri.fromFile(new File(getCacheDir(context), "temp_" + System.currentTimeMillis() + ".pdf"));
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;
        private float mPaddingRatio = 0.1f;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            mPaddingRatio = ratio;
            return this;
        }

        /**
         * The crop window is moved and resized with one finger; there is no pinch zoom to enable.
         */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(CROP_IMAGE_EXTRA_GUIDELINES, mGuidelines.name());
            intent.putExtra(CROP_IMAGE_EXTRA_PADDING_RATIO, mPaddingRatio);
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * What the cropper hands back: the cropped file's URI, or the error that stopped it.
     */
    public static final class ActivityResult {
        private final Uri mUri;
        private final Exception mError;

        public ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }
}
