/*
 * Shows a read-only list of title and answer rows handed over by the launching screen under the
 * EMPLOYEE_DETAILS extra. initViews swaps in the deserialized list when the extra is present and
 * binds it to ITEmployeeDetailAdapter; no requests are made, so the response callbacks do nothing.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class ITEmployeeDetail extends LanvitiaBaseActivity {

    RecyclerView rv_employee_detail;
    ITEmployeeDetailAdapter itEmployeeDetailAdapter;
    /**
     * Starts empty so the adapter still has a list when the extra is missing.
     */
    List<SurveyClaimFields> employeeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_it_employee_detail);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Details");
        rv_employee_detail = findViewById(R.id.rv_employee_detail);

        if (getIntent().hasExtra("EMPLOYEE_DETAILS")) {
            // Unchecked cast of the Serializable extra; a null stored under this key reaches the
            // adapter, whose item count treats null as zero rows.
            employeeList = (List<SurveyClaimFields>) getIntent().getSerializableExtra("EMPLOYEE_DETAILS");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_employee_detail.setLayoutManager(manager);
        itEmployeeDetailAdapter = new ITEmployeeDetailAdapter(employeeList, this);
        rv_employee_detail.setAdapter(itEmployeeDetailAdapter);
    }

    @Override
    public void onSuccessResponse(String webServiceName, String response) {
    }

    @Override
    public void onFailureResponse(String webServiceName, String response) {
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean flag, int requestCode) {
    }
}
