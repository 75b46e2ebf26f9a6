/*
 * Shows the user's profile for editing. When the views are set up it requests api/getprofile,
 * fills the fields and picture from the reply, and keeps the base locations the reply lists.
 * Tapping the picture opens CameraActivity; the photo path it returns becomes the profile picture,
 * and the location tag dialog opens next so a tag id is picked from baseLocationList.
 * setProfileData checks the picture, the tag and every field in a fixed order, stopping at the
 * first failure; on success it opens DashboardActivity and finishes. profileUrl, locationTagId and
 * baseLocationList are the state these steps share.
 */
package com.lanvitia.peopledesk.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.authentication.GetProfileResult;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the single click listener for the picture, tag and submit views; onClick dispatches on
 * the view id.
 */
public class EditProfileActivity extends LanvitiaBaseActivity implements View.OnClickListener {

    TextInputEditText tiet_first_name, tiet_last_name, tiet_emp_id, tiet_email_id, tiet_phone_number;
    TextInputLayout til_first_name, til_last_name, til_emp_id, til_email_id, til_phone_number;
    LinearLayout ll_empty_profile_image, ll_profile_image;
    ImageView iv_profile_image;
    TextView tv_tag_location, tv_submit;

    /**
     * Stays empty until setProfileImage receives a non-empty picture, which is either a server URL
     * or a camera file path. setProfileData refuses to continue while it is empty.
     */
    private String profileUrl = "";
    /**
     * Stays empty until a location is chosen in the tag dialog, then holds that location's id as
     * text.
     */
    private String locationTagId = "";
    /**
     * Request code that ties CameraActivity's result to onActivityResult; results with any other
     * code go to the superclass.
     */
    private static final int INTENT_CAMERA_ACTIVITY = 101;


    // Location returned with the captured image
    double localLatitude, localLongitude;

    /**
     * Replaced as a whole by each successful profile load; the tag dialog's positions index into
     * it.
     */
    List<GetProfileResult.BaseLocation> baseLocationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_edit_profile);
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_edit_profile);

        setHeaderCustomActionBar(getString(R.string.act_edit_profile_title));

        til_first_name = findViewById(R.id.til_first_name);
        til_last_name = findViewById(R.id.til_last_name);
        til_emp_id = findViewById(R.id.til_emp_id);
        til_email_id = findViewById(R.id.til_email_id);
        til_phone_number = findViewById(R.id.til_phone_number);

        tiet_first_name = findViewById(R.id.tiet_first_name);
        tiet_last_name = findViewById(R.id.tiet_last_name);
        tiet_emp_id = findViewById(R.id.tiet_emp_id);
        tiet_email_id = findViewById(R.id.tiet_email_id);
        tiet_phone_number = findViewById(R.id.tiet_phone_number);

        ll_empty_profile_image = findViewById(R.id.ll_empty_profile_image);
        ll_profile_image = findViewById(R.id.ll_profile_image);
        iv_profile_image = findViewById(R.id.iv_profile_image);

        tv_tag_location = findViewById(R.id.tv_tag_location);
        tv_submit = findViewById(R.id.tv_submit);

        // clicks
        tv_tag_location.setOnClickListener(this);
        ll_profile_image.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // Filters
        tiet_first_name.setFilters(InputUtils.setValidate(InputUtils.NAME));
        tiet_last_name.setFilters(InputUtils.setValidate(InputUtils.NAME));

        // These filters limit what can be typed, but setProfileData still checks the lengths and
        // the email format itself.
        tiet_email_id.setFilters(InputUtils.setValidate(InputUtils.EMAIL, "LEN_64"));
        tiet_emp_id.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC, "LEN_15"));
        tiet_phone_number.setFilters(InputUtils.setValidate(InputUtils.NUMERIC, "LEN_10"));


        // Listeners
        tiet_first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each watcher clears its own field's error on the next keystroke, so an error set
                // by setProfileData disappears once the user edits that field.
                til_first_name.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        tiet_last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                til_last_name.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tiet_emp_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Here the error is cleared before the change rather than during it; the visible
                // effect on each keystroke is the same.
                til_emp_id.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tiet_email_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                til_email_id.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tiet_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                til_phone_number.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tiet_phone_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                switch (actionId) {

                    // Done on the last field runs the same validation as the submit button.
                    case EditorInfo.IME_ACTION_DONE:
                        setProfileData();
                        return true;
                }
                return false;
            }
        });


        // Get Profile Data
        getProfileData();
    }

    private void getProfileData() {

        // Requests api/getprofile through the inherited callGetData with an empty JSON object; the
        // reply is handled in onSuccessResponse.
        callGetData("api/getprofile", "", "", new JSONObject(), true, false);
    }


    @Override
    public void onSuccessResponse(String urlEndPoint, String response) {

        if (urlEndPoint.equals("api/getprofile")) {

            Gson gson = new Gson();
            // Gson parses a reader over the raw response. A null result or a false status leaves
            // the form as it was and shows nothing.
            GetProfileResult getProfileResult = gson.fromJson(NativeUtils.getJsonReader(response), GetProfileResult.class);

            if (getProfileResult != null && getProfileResult.getStatus()) {

                setData(getProfileResult.getProfile());

                // After this step the field points to the list from the reply, so the tag dialog
                // offers exactly the reply's base locations.
                baseLocationList.clear();
                baseLocationList = getProfileResult.getBaseLocations();

            }

        } else if (urlEndPoint.equals("api/setprofile")) {

        }
    }

    /**
     * Copies each profile value into its input; these setText calls fire the watchers, which
     * clears any error currently shown.
     */
    private void setData(GetProfileResult.Profile profile) {

        tiet_first_name.setText(profile.getFirstName());
        tiet_last_name.setText(profile.getLastName());
        tiet_email_id.setText(profile.getEmailId());
        tiet_emp_id.setText(profile.getEmpId());
        tiet_phone_number.setText(profile.getContactNo());
        // The picture goes through setProfileImage so that a non-empty one also sets profileUrl.
        setProfileImage(profile.getProfilePicture());

        if (!profile.getLatitude().equals("") && !profile.getLongitude().equals("")) {

        }
    }

    // set profile uploaded image in profile image
    private void setProfileImage(String profilePicture) {

        // An empty picture shows the placeholder and leaves profileUrl as it was.
        if (profilePicture.equals("")) {
            ll_empty_profile_image.setVisibility(View.VISIBLE);
            iv_profile_image.setVisibility(View.GONE);

        } else {

            profileUrl = profilePicture;

            ll_empty_profile_image.setVisibility(View.GONE);
            iv_profile_image.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, iv_profile_image, profilePicture, false, false);
        }
    }


    @Override
    public void onFailureResponse(String urlEndPoint, String response) {

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.ll_profile_image) {

            callCameraActivity();


        } else if (id == R.id.tv_tag_location) {

            showLocationTagDialog();


        } else if (id == R.id.tv_submit) {

            setProfileData();
        }
    }

    private void setProfileData() {

        // The checks run in this order and stop at the first failure. A missing picture or tag
        // gives an alert; every later check sets an inline error on one field.
        if (profileUrl.equals("")) {

            commonHepAlert(getString(R.string.act_edit_profile_picture_alert));

        } else if (locationTagId.equals("")) {

            commonHepAlert(getString(R.string.act_edit_profile_location_alert));

        } else if (NativeUtils.isEmptyText(tiet_first_name)) {

            til_first_name.setError(getString(R.string.act_edit_profile_first_name_alert));

        } else if (NativeUtils.isEmptyText(tiet_last_name)) {

            til_last_name.setError(getString(R.string.act_edit_profile_last_name_alert));

        } else if (NativeUtils.isEmptyText(tiet_emp_id)) {

            til_emp_id.setError(getString(R.string.act_edit_profile_emp_id_alert));

        } else if (NativeUtils.getText(tiet_emp_id).length() < 3) {

            // For example, an employee id of AB has length 2, which is below 3, so the length
            // error is shown.
            til_emp_id.setError(getString(R.string.act_edit_profile_emp_id_length_alert));

        } else if (NativeUtils.isEmptyText(tiet_email_id)) {

            til_email_id.setError(getString(R.string.act_edit_profile_email_id_alert));

        } else if (NativeUtils.getText(tiet_email_id).length() < 6) {

            // The email needs at least 6 characters and must also pass DeviceUtils.isValidEmail.
            til_email_id.setError(getString(R.string.act_edit_profile_email_id_length_alert));

        } else if (!DeviceUtils.isValidEmail(NativeUtils.getText(tiet_email_id))) {

            til_email_id.setError(getString(R.string.act_edit_profile_email_id_valid_alert));

        } else if (NativeUtils.isEmptyText(tiet_phone_number)) {

            til_phone_number.setError(getString(R.string.act_edit_profile_phone_number_alert));

        } else if (NativeUtils.getText(tiet_phone_number).length() != 10) {

            // The phone number must be exactly 10 characters, so 98765, with 5, fails here.
            til_phone_number.setError(getString(R.string.act_edit_profile_phone_number_valid_alert));

        } else {

            // All checks have passed, so this opens the dashboard and finishes, leaving Back
            // unable to return to this form.
            Intent intent = new Intent(EditProfileActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void showLocationTagDialog() {

        // The dialog receives the current list; onSelect reads the field again when a row is
        // chosen.
        new TagLocationListDialog(this, baseLocationList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int position) {

                dialog.dismiss();

                // Stores the selected id as text and shows the place name on the tag button, which
                // satisfies the tag check in setProfileData.
                locationTagId = String.valueOf(baseLocationList.get(position).getId());
                tv_tag_location.setText(baseLocationList.get(position).getPlaceName());

            }
        }).show();
    }

    private void callCameraActivity() {

        Intent cameraActivity = new Intent(this, CameraActivity.class);
        // Extras passed to CameraActivity: the source edit_profile, the front camera, and
        // IS_HUMAN_IMAGE set to false.
        cameraActivity.putExtra("FROM", "edit_profile");
        cameraActivity.putExtra("IS_FRONT", true);
        cameraActivity.putExtra("IS_HUMAN_IMAGE", false);
        startActivityForResult(cameraActivity, INTENT_CAMERA_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == INTENT_CAMERA_ACTIVITY) {

            // A cancelled capture or a missing result intent changes nothing.
            if (resultCode == RESULT_OK && data != null) {

                // The photo path arrives under the FILE_UEL key.
                String fileName = data.getStringExtra("FILE_UEL");


                // An absent coordinate extra is read as 0, which feeds the fallback below.
                localLatitude = data.getDoubleExtra("LATITUDE", 0);
                localLongitude = data.getDoubleExtra("LONGITUDE", 0);

                // Fall back to the current location when the image has none
                if (localLatitude == 0 && localLongitude == 0) {

                    // Replaced only when both are 0. For example, (0, 0) from missing
                    // extras takes the inherited latitude and longitude, while (12.9, 0) is kept.
                    localLatitude = latitude;
                    localLongitude = longitude;
                }

                NativeUtils.ErrorLog("fileName", "fileName " + fileName);

                // The file size is only logged; a file that does not exist still goes on to
                // setProfileImage.
                File selectedFile = new File(fileName);

                if (selectedFile.exists()) {

                    double size = ImageUtils.getFileLengthInKb(selectedFile);
                    NativeUtils.ErrorLog("Size", "size " + size);
                }

                // set Profile Image
                setProfileImage(fileName);

                // Opening the tag dialog right after a capture takes the user from picture to
                // location in one pass.
                showLocationTagDialog();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean callLocationMain() {
        // Returns true; the fallback in onActivityResult reads the inherited latitude and
        // longitude.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(boolean callBack, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }
}
