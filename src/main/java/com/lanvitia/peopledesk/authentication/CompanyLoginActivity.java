/*
 * Asks for a company name, registers it with the server and, when the server accepts it, saves the
 * company's domain, name and logo before opening LoginActivity. The Next button and the keyboard
 * Next action both run callCompanyUrl. That method stores a provisional app domain built from the
 * entered name, then posts the name to api/register. onSuccessResponse handles replies for that
 * endpoint: a true status replaces the provisional domain with the one the server returns. A back
 * press asks for confirmation before the activity finishes.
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
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.authentication.CompanyResult;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyLoginActivity extends LanvitiaBaseActivity {

    TextView tv_next, tv_base_domain, tv_url_message;
    TextInputLayout til_company_url;
    TextInputEditText tiet_company_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_company_login);
    }

    @Override
    protected void initViews() {
        tv_next = findViewById(R.id.tv_next);
        tv_base_domain = findViewById(R.id.tv_base_domain);
        tv_url_message = findViewById(R.id.tv_url_message);

        til_company_url = findViewById(R.id.til_company_url);

        tiet_company_url = findViewById(R.id.tiel_company_url);
        // Keystrokes are filtered through InputUtils before they reach the field, so
        // callCompanyUrl only has to check for emptiness.
        tiet_company_url.setFilters(InputUtils.setValidate(InputUtils.ALPHA_NUMERIC_SMALL, "LEN_15"));

        tv_base_domain.setText(NativeUtils.getDomainURL());

        // Textview Listeners
        tiet_company_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the inline error set by callCompanyUrl as soon as the user types again,
                // so the message does not linger.
                til_company_url.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCompanyUrl();
            }
        });

        tiet_company_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                switch (actionId) {

                    // Only the Next action submits; returning false for any other action leaves it
                    // to the default editor handling.
                    case EditorInfo.IME_ACTION_NEXT:
                        callCompanyUrl();
                        return true;
                }
                return false;
            }
        });

        tv_url_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the message opens a help alert explaining what the company URL is.
                NativeUtils.commonHepAlert(CompanyLoginActivity.this, getString(R.string.act_company_login_company_url_message), false);
            }
        });
    }

    // Stores the company app domain and registers the entered company name
    private void callCompanyUrl() {

        // Empty input shows an inline error, and no request is sent.
        if (NativeUtils.isEmptyText(tiet_company_url)) {

            til_company_url.setError(getString(R.string.act_company_login_company_url_alert));

        } else {

            // Saves a provisional app domain before the request, made of the protocol prefix, the
            // entered name and the domain suffix. On a true status, onSuccessResponse overwrites
            // it with the domain returned by the server.
            LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", NativeUtils.getAppDomainProtocol() + NativeUtils.getText(tiet_company_url) + NativeUtils.getAppDomain());


            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", NativeUtils.getText(tiet_company_url));
                jsonObject.put("NO_ALERT", "NO_ALERT");
            } catch (JSONException e) {
                // A JSONException here is only logged; the request still goes out with whatever
                // fields were already put.
                e.printStackTrace();
            }

            callPostData("api/register", jsonObject, true, false);
        }
    }


    @Override
    public void onSuccessResponse(String urlEndPoint, String response) {

        if (urlEndPoint.equals("api/register")) {


            // A null result from the parser takes the same path as a false status, ending in
            // successNoAlert.
            CompanyResult companyResult = NativeUtils.jsonToPojoParser(response, CompanyResult.class);

            if (companyResult != null) {

                if (companyResult.getStatus()) {

                    // The entered name, the server domain, the company name and the logo are all
                    // saved before LoginActivity starts. The name and logo go into one JSON
                    // preference under a shared details key.
                    LanvitiaPreferenceManager.setString("com_lanvitia_people_deskcompany_url", NativeUtils.getText(tiet_company_url));
                    LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", companyResult.getDomain());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name", companyResult.getCompanyName());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo", companyResult.getLogo());

                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("FROM_COMPANY", true);
                    // This activity is not finished here, so Back from LoginActivity returns to
                    // this screen.
                    startActivity(intent);

                } else {

                    NativeUtils.successNoAlert(this);
                }

            } else {
                NativeUtils.successNoAlert(this);
            }
        }
    }

    @Override
    public void onFailureResponse(String urlEndPoint, String response) {

        // Connectivity failures end silently here; any other failure shows an alert. For example,
        // entering acme and getting any other failure shows 'acme' - followed by the invalid-URL
        // text.
        if (response.equals("no_internet") || response.equals("offline_internet")) {
            return;
        }

        NativeUtils.commonHepAlert(this, "'" + NativeUtils.getText(tiet_company_url) + "'" + " - " + getString(R.string.act_company_login_valid_url), true);
    }

    @Override
    public void onBackPressed() {

        // Yes finishes the activity; No does nothing further.
        NativeUtils.callNativeAlert(this, null, "", "Do you want to exit ?", true, "Yes", "No", new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                finish();
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    @Override
    public boolean callLocationMain() {
        // Returns false, whereas EditProfileActivity returns true and then reads the inherited
        // latitude and longitude.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean callBack, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }
}
