/*
 * Shows one outlet's details passed in the OUTLET_DETAILS intent extra and offers map, call and,
 * when enabled, store CV links. initViews reads the extras, fills the text views, joins the
 * address parts and sets the row click handlers. The call row goes through checkPermission;
 * onRequestPermissionsResult calls makeCall on grant, which asks for confirmation and dials the
 * outlet's contact number. The response and location callbacks are left empty.
 */
package com.lanvitia.peopledesk.beats;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;

public class BeatOutletInfoActivity extends LanvitiaBaseActivity {
    TextView tv_outlet_code, tv_outlet_name, tv_outlet_address, tv_outlet_type, tv_contact_person, tv_contact_num;
    LinearLayout ll_map, ll_store_cv, ll_call;
    /**
     * Outlet passed as a Serializable extra; it must be present, since initViews dereferences it
     * without a null check.
     */
    BeatOutletListResponse.OutletList outletListDetail;
    /**
     * Store CV flag; 0 when STORE_CV is missing, and only the value 1 shows the store CV row.
     */
    int store_cv = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_outlet_info);
    }

    @Override
    public void onSuccessResponse(String url, String result) {

    }

    @Override
    public void onFailureResponse(String url, String result) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int id) {
        switch (id) {
            // The call row asks for this permission. When the permission is denied, nothing
            // happens.
            case INTENT_PERMISSION_CALL:
                if (isGranted) {
                    makeCall();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_beat_outlet_info));
        tv_outlet_code = (TextView) findViewById(R.id.tv_outlet_code);
        tv_outlet_name = (TextView) findViewById(R.id.tv_outlet_name);
        tv_outlet_address = (TextView) findViewById(R.id.tv_outlet_address);
        tv_outlet_type = (TextView) findViewById(R.id.tv_outlet_type);
        tv_contact_person = (TextView) findViewById(R.id.tv_contact_person);
        tv_contact_num = (TextView) findViewById(R.id.tv_contact_num);
        ll_map = (LinearLayout) findViewById(R.id.ll_map);
        ll_store_cv = (LinearLayout) findViewById(R.id.ll_store_cv);
        ll_call = (LinearLayout) findViewById(R.id.ll_call);

        outletListDetail = (BeatOutletListResponse.OutletList) getIntent().getSerializableExtra("OUTLET_DETAILS");

        // The hasExtra check keeps the 0 default when the extra is absent, so the -1 fallback
        // applies only when the extra exists but does not hold an int.
        if (getIntent().hasExtra("STORE_CV")) {
            store_cv = getIntent().getIntExtra("STORE_CV", -1);
        }
        if (store_cv == 1) {
            ll_store_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BeatOutletInfoActivity.this, StoreCvListActivity.class);
                    // OUTLET_ID is read from this activity's own intent at click time and
                    // forwarded unchanged.
                    intent.putExtra("OUTLET_ID", getIntent().getStringExtra("OUTLET_ID"));
                    startActivity(intent);
                }
            });
            // Visibility is changed only when the flag is 1; otherwise the row keeps the
            // visibility the layout gives it.
            ll_store_cv.setVisibility(View.VISIBLE);
        }
        tv_outlet_code.setText(outletListDetail.getOutletCode());
        tv_outlet_name.setText(outletListDetail.getOutletName());
        tv_outlet_type.setText(outletListDetail.getOutletType());
        tv_contact_person.setText(outletListDetail.getContactPerson());
        tv_contact_num.setText(outletListDetail.getContactNumber());

        // Street, city, state and zipcode are added in that order, null values included, and
        // NativeUtils.getArrayToString turns the list into the address text.
        ArrayList<String> addlist = new ArrayList<>();
        addlist.add(outletListDetail.getStreet());
        addlist.add(outletListDetail.getCity());
        addlist.add(outletListDetail.getState());
        addlist.add(outletListDetail.getZipcode());
        tv_outlet_address.setText(NativeUtils.getArrayToString(addlist));
        ll_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeatOutletInfoActivity.this, MapActivity.class);
                // Both coordinates are sent as strings, made by concatenating with an empty
                // string.
                intent.putExtra("LATITUDE", outletListDetail.getLatitude() + "");
                intent.putExtra("LONGITUDE", "" + outletListDetail.getLongitude());
                intent.putExtra("ADDRESS", "EMPTY");
                intent.putExtra("FROM_BEAT_OUTLET_INFO", true);
                startActivity(intent);
            }
        });
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No call is placed here; the flow continues in onRequestPermissionsResult once
                // the result for INTENT_PERMISSION_CALL comes back.
                checkPermission(INTENT_PERMISSION_CALL, BeatOutletInfoActivity.this.callPermission);
            }
        });
    }

    /**
     * Asks for confirmation before dialing. It is reached only after the permission was granted.
     */
    private void makeCall() {
        NativeUtils.callNativeAlert(this, null, "",
                "Do you want to call?", true, this.getString(R.string.yes),
                this.getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The tel: URI is built from the raw contact number with no formatting.
                        intent.setData(Uri.parse("tel:" + outletListDetail.getContactNumber()));
                        // ACTION_CALL needs CALL_PHONE, so the permission is checked again before
                        // startActivity; if it was revoked in the meantime, confirming does
                        // nothing.
                        if (ActivityCompat.checkSelfPermission(BeatOutletInfoActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }
}
