/*
 * Holds an asset-type approval list response as parsed by Gson: a status flag, a count, the
 * reject-reason options and a data list of ApprovalList rows. Each row carries an id, the name and
 * picture of the employee the request is for, the asset type, the department and the button and
 * caption labels. List getters replace a null field with an empty ArrayList they store, so callers
 * can iterate at once. Most String and Integer getters pass values through PojoUtils, but status
 * and each row's id are returned raw.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class AssetTypeApprovalResult {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Raw Boolean, null when the key is missing; unboxing it then throws.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Lazily stores an empty list, so a response without "reject_reason" still gives a list to
     * iterate; the returned list is the stored one.
     */
    public List<ListDialogResponse> getRejectReason() {
        if (rejectReason == null) {
            rejectReason = new ArrayList<>();
        }
        return rejectReason;
    }

    public void setRejectReason(List<ListDialogResponse> rejectReason) {
        this.rejectReason = rejectReason;
    }

    @SerializedName("reject_reason")
    @Expose
    private List<ListDialogResponse> rejectReason = null;
    @SerializedName("data")
    @Expose
    private List<ApprovalList> data = null;

    /**
     * getCount and setCount read and write the field named total, which Gson fills from the JSON
     * key "count". Renaming the field or these methods does not change the key.
     */
    public Integer getCount() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setCount(Integer total) {
        this.total = total;
    }

    @SerializedName("count")
    @Expose
    private Integer total;
    /**
     * A response without "data" gives an empty, stored list, so an empty result and a missing key
     * look the same to callers.
     */
    public List<ApprovalList> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<ApprovalList> data) {
        this.data = data;
    }

    /**
     * One row of the "data" array; its getters other than getId go through PojoUtils.checkResult.
     */
    public class ApprovalList {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * The Java name drops the "requested_for" part of the key, so this is the person the
         * request is for, not who made it.
         */
        @SerializedName("requested_for_employee_name")
        @Expose
        private String employeeName;
        @SerializedName("asset_type_name")
        @Expose
        private String assetTypeName;

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getApproveButtonLabel() {
            return PojoUtils.checkResult(approveButtonLabel);
        }

        public void setApproveButtonLabel(String approveButtonLabel) {
            this.approveButtonLabel = approveButtonLabel;
        }

        public String getRejectButtonLabel() {
            return PojoUtils.checkResult(rejectButtonLabel);
        }

        public void setRejectButtonLabel(String rejectButtonLabel) {
            this.rejectButtonLabel = rejectButtonLabel;
        }

        public String getDepartmentLabel() {
            return PojoUtils.checkResult(departmentLabel);
        }

        public void setDepartmentLabel(String departmentLabel) {
            this.departmentLabel = departmentLabel;
        }

        public String getAssetTypeLabel() {
            return PojoUtils.checkResult(assetTypeLabel);
        }

        public void setAssetTypeLabel(String assetTypeLabel) {
            this.assetTypeLabel = assetTypeLabel;
        }

        @SerializedName("approve_button_label")
        @Expose
        private String approveButtonLabel;
        @SerializedName("reject_button_label")
        @Expose
        private String rejectButtonLabel;
        @SerializedName("department_label")
        @Expose
        private String departmentLabel;
        @SerializedName("asset_type_label")
        @Expose
        private String assetTypeLabel;
        @SerializedName("department_name")
        @Expose
        private String departmentName;

        /**
         * Read from "requested_for_profile_picture", the picture of the same person as
         * employeeName.
         */
        @SerializedName("requested_for_profile_picture")
        @Expose
        private String profilePicture;

        /**
         * Returns the raw Integer, unlike the other getters, so it can be null; unboxing it into
         * an int then throws NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAssetTypeName() {
            return PojoUtils.checkResult(assetTypeName);
        }

        public void setAssetTypeName(String assetTypeName) {
            this.assetTypeName = assetTypeName;
        }

        public String getDepartmentName() {
            return PojoUtils.checkResult(departmentName);
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }
    }
}
