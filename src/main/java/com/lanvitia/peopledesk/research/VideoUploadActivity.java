/*
 * Lets the user pick a video with the system chooser when the image is tapped, turns the returned
 * content Uri into a file path, and starts VideoUploadService with that path as an extra. Control
 * runs from the click through uploadVideo, the picker result in onActivityResult and getPath, to
 * startService; a cancelled pick or a path that resolves to null starts nothing.
 */
package com.lanvitia.peopledesk.research;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.R;

public class VideoUploadActivity extends AppCompatActivity {
    /**
     * Bound in onCreate after the layout is set; findViewById before setContentView would find
     * nothing.
     */
    ImageView iv_uploadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        iv_uploadVideo=findViewById(R.id.iv_uploadVideo);
        iv_uploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadVideo();
            }
        });
    }

    private void uploadVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 125 must match the check in onActivityResult, or the picked video is
        // ignored.
        startActivityForResult(Intent.createChooser(intent, "Select Video"), 125);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled pick returns RESULT_CANCELED and skips everything below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 125){
                // getPath can return null, so the service is only started for a resolved path.
                String path=getPath(data.getData());
                if (path!=null){
                    Intent intent=new Intent(VideoUploadActivity.this,VideoUploadService.class);
                    // The key is the service's own constant, which its onStartCommand reads back.
                    intent.putExtra(VideoUploadService.VIDEO_PATH,path);
                    startService(intent);
                }
            }
        }
    }

    /**
     * Reads the file path from the DATA column of the content Uri. If the query returns no cursor,
     * no row or no DATA column, the Uri's own path is used. A null or empty result becomes null.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Video.Media.DATA };
        Cursor cursor = getContentResolver().query(uri,projection, null, null, null);
        String image_path;
        if (cursor==null) {
            image_path= uri.getPath();
        }
        else{
            try {
                int idx = cursor.getColumnIndex(projection[0]);
                // getColumnIndex gives -1 when the provider has no DATA column, and moveToFirst is
                // false on an empty cursor; either case falls back to the Uri's own path.
                image_path = idx >= 0 && cursor.moveToFirst() ? cursor.getString(idx) : uri.getPath();
            } finally {
                // Closing in finally frees the cursor even if reading the row throws.
                cursor.close();
            }
        }

        return image_path==null||image_path.isEmpty()?null:image_path;
    }

}
