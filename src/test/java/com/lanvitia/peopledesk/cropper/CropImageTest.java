package com.lanvitia.peopledesk.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

    private ActivityController<CropImageActivity> open(Uri source) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = CropImage.activity(source).setGuidelines(CropImageView.Guidelines.ON)
                .setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).getIntent(app);
        return Robolectric.buildActivity(CropImageActivity.class, intent).setup().visible();
    }

    @Test
    public void cropHandsBackAnExistingFileUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageActivity activity = open(Uri.fromFile(source)).get();
        // the frame stands over the image as shown: dragging its left edge to the image's middle keeps the right half
        CropImageView view = activity.findViewById(com.lanvitia.peopledesk.R.id.cropImageView);
        RectF shown = new RectF(0, 0, 40, 30);
        view.getImageMatrix().mapRect(shown);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.left, shown.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, shown.centerX(), shown.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        activity.findViewById(com.lanvitia.peopledesk.R.id.tv_crop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(shadowOf(activity).getResultIntent());
        assertEquals("file", result.getUri().getScheme());
        Bitmap cropped = BitmapFactory.decodeFile(new File(URI.create(result.getUri().toString())).getPath());
        assertEquals(20, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
    }

    @Test
    public void unreadableSourceReturnsErrorCode() {
        Application app = RuntimeEnvironment.getApplication();
        CropImageActivity activity = open(Uri.fromFile(new File(app.getCacheDir(), "missing.jpg"))).get();

        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(activity).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(activity).getResultIntent()).getError());
    }

    @Test
    public void cameraAnswerWithoutDataIsTheCaptureFile() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CropImage.getCaptureImageOutputUri(app), CropImage.getPickImageResultUri(app, null));
        Uri picked = Uri.parse("content://media/external/images/1");
        assertEquals(picked, CropImage.getPickImageResultUri(app, new Intent().setData(picked)));
    }
}
