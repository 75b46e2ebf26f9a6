package com.lanvitia.peopledesk.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the source image with a crop window. Crop writes the chosen area as a JPEG in the cache and
 * returns its file URI with RESULT_OK; a failure returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with
 * the error.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final int MAX_SIDE = 2048;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = findViewById(R.id.cropImageView);
        TextView tv_crop = findViewById(R.id.tv_crop);
        TextView tv_cancel = findViewById(R.id.tv_cancel);

        Intent intent = getIntent();
        String guidelines = intent.getStringExtra(CropImage.CROP_IMAGE_EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        cropImageView.setInitialCropWindowPaddingRatio(intent.getFloatExtra(CropImage.CROP_IMAGE_EXTRA_PADDING_RATIO, 0.1f));
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        try {
            cropImageView.setImageBitmap(decodeBitmap(source));
        } catch (Exception e) {
            setResultError(e);
            return;
        }

        tv_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private Bitmap decodeBitmap(Uri source) throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Large photos are read at a power-of-two fraction so the longer side stays near MAX_SIDE.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + source);
        }
        return bitmap;
    }

    private void cropAndFinish() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            File file = new File(CropImage.getCacheDir(this), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            setResultError(e);
        }
    }

    private void setResultError(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
