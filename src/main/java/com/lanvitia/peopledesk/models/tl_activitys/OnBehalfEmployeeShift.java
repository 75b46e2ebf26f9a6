package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for api/get_employee_list_for_shift: one page of team members with their shifts, the
 * shifts that can be assigned and the total count for paging.
 */
public class OnBehalfEmployeeShift {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("shift_list")
    @Expose
    private List<ListDialogResponse> shiftList = null;
    @SerializedName("employee_list")
    @Expose
    private List<OnBehalfAttendanceResult.EmployeeList> employeeList = null;

    public Boolean getStatus() {
        return status != null && status;
    }

    public int getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public List<ListDialogResponse> getShiftList() {
        if (shiftList == null)
            shiftList = new ArrayList<>();
        return shiftList;
    }

    public List<OnBehalfAttendanceResult.EmployeeList> getEmployeeList() {
        if (employeeList == null)
            employeeList = new ArrayList<>();
        return employeeList;
    }
}
