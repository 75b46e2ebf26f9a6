/*
 * Shows the employee's digital ID card from api/show_id_card, offers to generate one when none
 * exists, and saves the card as a PNG from the menu. A show reply with generate flag 1 displays
 * the generate panel; otherwise it fills the card views and sets isID_available. Tapping generate
 * posts api/generate_id_card, and confirming its success alert fetches the card again. The
 * download item draws ll_id_card into a bitmap and writes it to the file that getOutputMediaFile
 * names.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.IDCardResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONObject;

public class DigitalIDCardActivity extends LanvitiaBaseActivity {

    ImageView iv_company_logo, iv_profile_image;
    TextView tv_emp_name, tv_emp_role, tv_emp_id, tv_valid_date, tv_genetate;
    LinearLayout ll_id_card, ll_no_id_card;
    /**
     * Set only by the show reply. True means the card views hold data, and only then does the
     * download item save the image.
     */
    boolean isID_available = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_digital_id_card);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_digital_id_card));
        iv_company_logo = findViewById(R.id.iv_company_logo);
        iv_profile_image = findViewById(R.id.iv_profile_image);
        tv_emp_name = findViewById(R.id.tv_emp_name);
        tv_emp_role = findViewById(R.id.tv_emp_role);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_valid_date = findViewById(R.id.tv_valid_date);
        tv_genetate = findViewById(R.id.tv_genetate);
        ll_id_card = findViewById(R.id.ll_id_card);
        ll_no_id_card = findViewById(R.id.ll_no_id_card);
        // Storage permission is requested with request ID 113 as soon as the screen opens, before
        // any download tap. The result callback in this class does nothing.
        checkPermission(113, downloadPermission);
        tv_genetate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPostData("api/generate_id_card", new JSONObject(), true, false);
            }
        });
        // The card is fetched with GET when the screen opens, and again after a successful
        // generate.
        callGetData("api/show_id_card", "", "", new JSONObject(), true, false);
    }

    @Override
    public void onSuccessResponse(String URL, String response) {
        Gson gson;
        switch (URL) {
            case "api/show_id_card":
                gson = new Gson();
                IDCardResponse idCardResponse = gson.fromJson(NativeUtils.getJsonReader(response), IDCardResponse.class);
                if (idCardResponse != null) {
                    if (idCardResponse.getStatus()) {
                        // Generate flag 1 means no card exists yet, so the card layout is hidden
                        // and the generate panel shown. Any other value shows the card built from
                        // getIdCard.
                        if (idCardResponse.getGenerateFlag() == 1) {
                            isID_available = false;
                            ll_id_card.setVisibility(View.GONE);
                            ll_no_id_card.setVisibility(View.VISIBLE);
                        } else {
                            isID_available = true;
                            ll_id_card.setVisibility(View.VISIBLE);
                            ll_no_id_card.setVisibility(View.GONE);
                            tv_emp_name.setText(idCardResponse.getIdCard().getEmployeeName());
                            tv_emp_role.setText(" - " + idCardResponse.getIdCard().getDesignation());
                            tv_emp_id.setText(" - " + idCardResponse.getIdCard().getEmployeeId());
                            tv_valid_date.setText(getString(R.string.act_id_card_valid) + " " + idCardResponse.getIdCard().getValidUpto());
                            // The logo URL comes from the response root and the photo from the
                            // card object; both load with the same two false options.
                            ImageUtils.loadImage(this, iv_company_logo, idCardResponse.getCompanyLogo(), false, false);
                            ImageUtils.loadImage(this, iv_profile_image, idCardResponse.getIdCard().getProfilePicture(), false, false);
                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/generate_id_card":
                gson = new Gson();
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The user must confirm the success message before the card is fetched
                        // again; the negative button leaves the screen as it is.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                callGetData("api/show_id_card", "", "", new JSONObject(), true, false);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String URL, String response) {

    }

    //Download ID card
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu. menu_download_id_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Download works only once a card is shown; before that, the user is asked to generate
        // one. Every item, handled or not, returns true.
        if (id == R.id.menu_download) {
            if(isID_available){
                createbitmapImage();
            }else{
                commonHepAlert("Please generate ID card");
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public void createbitmapImage() {
        ll_id_card.setDrawingCacheEnabled(true);
        ll_id_card.buildDrawingCache();

        // Blank bitmap sized to the ID card layout
        Bitmap bitmap = Bitmap.createBitmap(ll_id_card.getWidth(), ll_id_card.getHeight(), Bitmap.Config.ARGB_8888);
        // The drawing cache is turned off again at once. The bitmap is filled later by draw, not
        // from the cache.
        ll_id_card.setDrawingCacheEnabled(false);

        // Draw a View's (LinearLayout in this case) hierarchy of children into a bitmap
        Canvas canvas = new Canvas(bitmap);

        //storage permission have to enabled FOR IMAGE DOWNLOAD

        File pictureFile = getOutputMediaFile();
        // A null file means the folder could not be created, so the user gets the failure alert
        // and nothing is drawn.
        if (pictureFile == null) {
            NativeUtils.ErrorLog("Image download error", "Error creating media file, check storage permissions: ");
            commonHepAlert("Unable to download ID card");
            return;
        }
        try {
            // The layout draws itself onto the canvas, which paints into bitmap. That bitmap is
            // then written as PNG, where the quality value 90 has no effect because PNG is
            // lossless.
            ll_id_card.draw(canvas);
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            commonHepAlert(getString(R.string.act_download_success));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            commonHepAlert("Unable to download ID card");
        } catch (IOException e) {
            e.printStackTrace();
            commonHepAlert("Unable to download ID card");
        }

    }

    /**
     * Returns a new, not-yet-created file named IMG_<current millis>.png inside "<app name>/ID
     * card". It returns null only when the folder is missing and cannot be created.
     */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir;
        // The folder is the app name followed by an ID card subfolder.
        String folderName = "/" + getString(R.string.app_name) + "/" + "ID card";
        // From Android Q on, the folder sits in the app's own external files directory; on older
        // versions it sits at the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaStorageDir = new File(getExternalFilesDir(null).getAbsolutePath() + folderName);
        } else {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + folderName);
        }
         File mediaFile;
        // Create a media file name
        String mImageName = "IMG_" + String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".png";
        // Create the storage directory(folder) if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            } else {
                // Both branches return only a File object. The file itself is created when
                // FileOutputStream opens it.
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
                return mediaFile;
            }
        } else {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
            return mediaFile;
        }
    }

    /**
     * This screen never asks for location.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionEnable, int requestID) {

    }
}
