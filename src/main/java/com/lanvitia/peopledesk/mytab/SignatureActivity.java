/*
 * Collects a drawn signature, saves it as a PNG in the app's cache directory and returns the file
 * path to the caller. Tapping done on an empty pad only shows a toast. Otherwise
 * convertViewToBitmap writes the file and finishes with RESULT_OK and the path in the "URL" extra.
 * The clear button resets the pad.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.views.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureActivity extends AppCompatActivity {
    private Signature mSignaturePad;
    private String signaturePath = "";
    private LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        TextView tv_done = findViewById(R.id.tv_done);
        TextView tv_clear = findViewById(R.id.tv_clear);
        TextView tv_title = findViewById(R.id.tv_title);
        mContent = findViewById(R.id.linear_signature);
        mSignaturePad = findViewById(R.id.signature_pad);
        // The title is shown only when the extra is present and non-empty.
        if (getIntent().hasExtra("TITLE")) {
            if (!getIntent().getStringExtra("TITLE").equals("")) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(getIntent().getStringExtra("TITLE"));
            }
        }
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSignaturePad.isEmpty()){
                    mContent.setDrawingCacheEnabled(true);
                    convertViewToBitmap();
                }else{
                    Toast.makeText(SignatureActivity.this, "Please add your signature", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Draws mContent onto a canvas backed by the pad's transparent signature bitmap, then
     * compresses that bitmap to a new cache file.
     */
    private void convertViewToBitmap() {

        Bitmap bitmap = mSignaturePad.getTransparentSignatureBitmap();
        Canvas canvas = new Canvas(bitmap);

        File f = null;
        try {
            // createTempFile creates an empty file with a unique name that starts with "image" and
            // ends in ".png" in the cache directory, so repeated signatures do not overwrite each
            // other.
            f = File.createTempFile("image", ".png", getCacheDir());
            signaturePath = f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        try {
            FileOutputStream fo = new FileOutputStream(signaturePath);
            mContent.draw(canvas);
            // PNG is lossless, so Bitmap.compress ignores the quality value 50 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fo);

            // The result is set only after the stream is flushed and closed, so the caller
            // receives a complete file. If any exception occurs, the screen stays open and no
            // result is set.
            fo.flush();
            fo.close();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("URL", signaturePath);
            setResult(RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
