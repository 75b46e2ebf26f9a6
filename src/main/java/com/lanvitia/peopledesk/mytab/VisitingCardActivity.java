/*
 * Loads the employee's visiting card from "api/visiting_card", fills a card layout with the reply,
 * and can save the rendered card as a PNG from the download menu item. initViews binds the views,
 * calls checkPermission with request code 113 and posts the request. onSuccessResponse parses the
 * reply with Gson and passes it to setData, or hides the card when parsing yields nothing.
 * createbitmapImage draws fl_visitingcaard_bitmap into a new bitmap of the view's current size. It
 * then writes that bitmap to the timestamped path from getOutputMediaFile.
 */
package com.lanvitia.peopledesk.mytab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.VisitingCardResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONObject;

public class VisitingCardActivity extends LanvitiaBaseActivity{

    LinearLayout ll_visiting_card;
    ImageView iv_logo;
    /**
     * Filled only by setData, so they keep their layout text until a successful reply arrives.
     */
    TextView tv_name,tv_designation,tv_no,tv_address,tv_address_1;
    /**
     * The view rendered to the saved image, which is separate from ll_visiting_card, the view
     * whose visibility tracks the reply.
     */
    FrameLayout fl_visitingcaard_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_visiting_card);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.visiting_card));

        ll_visiting_card = (LinearLayout)findViewById(R.id.ll_visiting_card);

        iv_logo =  (ImageView)findViewById(R.id.iv_logo);

        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_designation = (TextView)findViewById(R.id.tv_designation);
        tv_no = (TextView)findViewById(R.id.tv_no);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_address_1 = (TextView)findViewById(R.id.tv_address_1);

        fl_visitingcaard_bitmap = (FrameLayout)findViewById(R.id.fl_visitingcaard_bitmap);

        // The card request on the next line is sent straight away and does not wait for the
        // permission result; onRequestPermissionsResult ignores the result.
        checkPermission(113, downloadPermission);

        callVisitingCard();
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * getEmployeeInfo() must be non-null, because each line reads a field from it.
     */
    public void setData(VisitingCardResponse visitingCardResponse){

        ImageUtils.loadImage(VisitingCardActivity.this,iv_logo,visitingCardResponse.getEmployeeInfo().getVisitingCardLogo(),false,false);

        // First and last name are joined with one space, so a missing last name still leaves a
        // trailing space.
        tv_name.setText(visitingCardResponse.getEmployeeInfo().getFirstName()+" "+visitingCardResponse.getEmployeeInfo().getLastName());

        tv_designation.setText(visitingCardResponse.getEmployeeInfo().getRoleName());

        // Contact number and email share one line, as "<contact> | <email>".
        tv_no.setText(visitingCardResponse.getEmployeeInfo().getContactNo()+" | "+visitingCardResponse.getEmployeeInfo().getEmailId());

        tv_address.setText(visitingCardResponse.getEmployeeInfo().getAddress1());

        tv_address_1.setText(visitingCardResponse.getEmployeeInfo().getAddress2());

    }

    //----------------------Get visiting card-------------------
    public void callVisitingCard() {
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object, so the server has to identify the employee
        // without any field from this class.
        callPostData("api/visiting_card", jsonObject, true, false);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Only the visiting card endpoint is handled, and replies for any other url are ignored.
        switch (url) {
            case "api/visiting_card":


                VisitingCardResponse visitingCardResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), VisitingCardResponse.class);
                // Gson's fromJson yields null for an empty reply, which leads to the else branch.
                if (visitingCardResponse != null) {

                    ll_visiting_card.setVisibility(View.VISIBLE);
                    setData(visitingCardResponse);

                } else {

                    // INVISIBLE, not GONE, so the card keeps its space in the layout while empty.
                    ll_visiting_card.setVisibility(View.INVISIBLE);

                    NativeUtils.successNoAlert(VisitingCardActivity.this);
                }
                break;
        }
    }
    @Override
    public void onFailureResponse(String url, String error) {

    }

    //----------------------Bitmap Image-------------------
    public void createbitmapImage() {
        fl_visitingcaard_bitmap.setDrawingCacheEnabled(true);
        fl_visitingcaard_bitmap.buildDrawingCache();

        // The bitmap is blank and is not taken from the drawing cache. It is filled by draw
        // further down. Bitmap.createBitmap throws if the width or height is 0, so the frame must
        // already be laid out when the menu item is tapped.
        Bitmap fl_bitmap = Bitmap.createBitmap(fl_visitingcaard_bitmap.getWidth(), fl_visitingcaard_bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        fl_visitingcaard_bitmap.setDrawingCacheEnabled(false);
        // The canvas writes into fl_bitmap, so drawing the view onto it captures the card's
        // pixels.
        Canvas fl_canvas = new Canvas(fl_bitmap);

        File pictureFile = getOutputMediaFile();
        // Null only when the folder could not be created. In that case the error is logged and
        // nothing is written or shown.
        if (pictureFile == null) {
            NativeUtils.ErrorLog("Image download error", "Error creating media file, check storage permissions: ");

            return;
        } else {
            try {
                // Layout view print
                fl_visitingcaard_bitmap.draw(fl_canvas);

                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    fl_bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                }

                // Reached only when drawing and writing threw nothing. A failed write only prints
                // a stack trace and shows no alert.
                commonHepAlert(getString(R.string.visiting_card_download_success));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Create a File for saving the card image */
    private  File getOutputMediaFile() {
        // The resulting path is <storage root>/<app name>/VisitingCard/IMG_<millis>.png.
        final String ROOT_FOLDER = "/" + getString(R.string.app_name);
        final String DOWNLOH_FOLDER =   ROOT_FOLDER + "/VisitingCard" ;
        final String FILE_FORMAT = "IMG_";
        String fileFullPath = "";

        // On Android Q and later the file goes under the app-specific external files folder, and
        // on earlier versions it goes under the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            fileFullPath = getExternalFilesDir(null).getAbsolutePath() + DOWNLOH_FOLDER;

        }else {

            fileFullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + DOWNLOH_FOLDER;

        }
        File mediaStorageDir = new File(fileFullPath);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {

            // mkdirs also creates missing parent folders, and it returns false on failure, which
            // makes the method return null.
            if (!mediaStorageDir.mkdirs()) {

                return null;
            } else {

                File mediaFile;
                String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
                // The file name is "IMG_" plus the current epoch milliseconds plus ".png". Two
                // saves in the same millisecond get the same name, and the second overwrites the
                // first.
                String mImageName = FILE_FORMAT + timeStamp + ".png";
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
                return mediaFile;
            }

        } else {

            // Same naming as the branch above, used when the folder already exists.
            File mediaFile;
            String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String mImageName = FILE_FORMAT + timeStamp + ".png";
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
            return mediaFile;
        }
    }

    //----------------------Bitmap Image-------------------

    //-------------------Download menu------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download_id_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button goes back and the download item saves the card. Every item, handled or
        // not, returns true.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_download:
                createbitmapImage();
                break;
        }
        return true;
    }

    //-------------------Download menu------------------------

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
