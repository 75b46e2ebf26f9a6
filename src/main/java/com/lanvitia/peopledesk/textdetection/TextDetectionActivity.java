package com.lanvitia.peopledesk.textdetection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.lanvitia.peopledesk.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes a photo (an odometer) with the camera, reads the longest run of digits in it with the
 * text recognizer and lets the user correct it. Submit returns DETECTED_TEXT (digits, may be
 * empty) and the photo's path as FILE_UEL with RESULT_OK.
 */
public class TextDetectionActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 140;
    private File photoFile;
    private File pendingFile;
    private ImageView iv_photo;
    private EditText et_detected_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_detection);
        iv_photo = findViewById(R.id.iv_photo);
        et_detected_text = findViewById(R.id.et_detected_text);
        TextView tv_retake = findViewById(R.id.tv_retake);
        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoFile == null || !photoFile.exists()) {
                    startCamera();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("DETECTED_TEXT", et_detected_text.getText().toString().trim());
                result.putExtra("FILE_UEL", photoFile.getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        if (savedInstanceState == null) {
            startCamera();
        } else {
            String photoPath = savedInstanceState.getString("photo_file");
            String pendingPath = savedInstanceState.getString("pending_file");
            photoFile = photoPath == null ? null : new File(photoPath);
            pendingFile = pendingPath == null ? null : new File(pendingPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
        if (pendingFile != null) {
            outState.putString("pending_file", pendingFile.getAbsolutePath());
        }
    }

    private void startCamera() {
        pendingFile = new File(getCacheDir(), "odometer_" + System.currentTimeMillis() + ".jpg");
        Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pendingFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK || !pendingFile.exists()) {
            if (iv_photo.getDrawable() == null) {
                finish();
            }
            return;
        }
        photoFile = pendingFile;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        if (bitmap != null) {
            iv_photo.setImageBitmap(bitmap);
            et_detected_text.setText(detectDigits(bitmap));
        }
    }

    private String detectDigits(Bitmap bitmap) {
        TextRecognizer recognizer = new TextRecognizer.Builder(this).build();
        try {
            if (!recognizer.isOperational()) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
            for (int i = 0; i < blocks.size(); i++) {
                text.append(blocks.valueAt(i).getValue()).append('\n');
            }
            return longestDigitRun(text.toString());
        } finally {
            recognizer.release();
        }
    }

    static String longestDigitRun(String text) {
        String longest = "";
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            if (matcher.group().length() > longest.length()) {
                longest = matcher.group();
            }
        }
        return longest;
    }
}
