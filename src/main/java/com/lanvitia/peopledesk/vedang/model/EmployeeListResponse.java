package com.lanvitia.peopledesk.vedang.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Employees a task or complaint can be reassigned to (l3_employees, rf_analysts and the eligible
 * L3 agents endpoint share it).
 */
public class EmployeeListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("current_user_type_id")
    @Expose
    private Integer current_user_type_id;

    @SerializedName("list")
    @Expose
    private List<ListDialogResponse> list = null;

    public Boolean getStatus() {
        return status;
    }

    public Integer getCurrent_user_type_id() {
        return PojoUtils.checkResultAsInt(current_user_type_id);
    }

    /**
     * Never returns null. An absent list is replaced by a stored empty list.
     */
    public List<ListDialogResponse> getList() {
        if (list == null)
            list = new ArrayList<>();
        return list;
    }
}
