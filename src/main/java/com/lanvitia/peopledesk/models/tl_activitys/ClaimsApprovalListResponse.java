/*
 * Models the JSON reply for a list of claims awaiting approval, for Gson to fill. It carries a
 * status flag, a total count, a filter name, an integer reason flag, two reason lists and the
 * ApprovalFilterlist rows. Each row holds one item's ids, category and city names, dates, amount
 * and status flags. Scalar getters route through PojoUtils.checkResult or checkResultAsInt, and
 * the list getters replace a null field with a stored empty list. getStatus is the one getter that
 * returns its field raw.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClaimsApprovalListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Comes from its own key. Nothing here ties it to approvalFilterlist.size(), so the two values
     * can differ.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * The key is literally "reaons". It is a different list from "approval_reasons" below,
     * although both hold ListDialogResponse entries.
     */
    @SerializedName("reaons")
    @Expose
    private List<ListDialogResponse> reaons = null;
    @SerializedName("approval_filterlist")
    @Expose
    private List<ApprovalFilterlist> approvalFilterlist = null;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    /**
     * The key "get_approval_reason" maps to a field that is named as a flag. Because the field
     * name already starts with "get", its accessors become getGetApprovalReasonFlag and
     * setGetApprovalReasonFlag.
     */
    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReasonFlag;
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;

    public Integer getGetApprovalReasonFlag() {
        return PojoUtils.checkResultAsInt(getApprovalReasonFlag);
    }

    public void setGetApprovalReasonFlag(Integer getApprovalReasonFlag) {
        this.getApprovalReasonFlag = getApprovalReasonFlag;
    }

    /**
     * On the first call with a null field it creates an ArrayList and stores it, so a missing key
     * gives a size-0 list, and later calls return that same instance.
     */
    public List<ListDialogResponse> getApprovalReasons() {
        if (approvalReasons == null) {
            approvalReasons = new ArrayList<>();
        }
        return approvalReasons;
    }

    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    /**
     * A missing "filter_name" becomes whatever PojoUtils.checkResult returns for null, not a raw
     * null from this getter.
     */
    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Returns the boxed field unchanged, so a missing "status" key gives null rather than false.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Same lazy empty list as getApprovalReasons, but it is backed by the "reaons" key.
     */
    public List<ListDialogResponse> getReaons() {
        if (reaons == null) {
            reaons = new ArrayList<>();
        }
        return reaons;
    }

    public void setReaons(List<ListDialogResponse> reaons) {
        this.reaons = reaons;
    }

    /**
     * The rows to be shown. A reply without "approval_filterlist" yields an empty stored list
     * rather than null, so an adapter can bind it directly.
     */
    public List<ApprovalFilterlist> getApprovalFilterlist() {
        if (approvalFilterlist == null) {
            approvalFilterlist = new ArrayList<>();
        }
        return approvalFilterlist;
    }

    public void setApprovalFilterlist(List<ApprovalFilterlist> approvalFilterlist) {
        this.approvalFilterlist = approvalFilterlist;
    }

    /**
     * Passed through checkResultAsInt, so the value for an absent "total" is decided by that
     * helper.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * One element of approval_filterlist. It is marked Serializable, and its own fields are all
     * String or Integer.
     */
    public class ApprovalFilterlist implements Serializable {

        @SerializedName("claim_no")
        @Expose
        private String claimNo;
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("sub_category_name")
        @Expose
        private String subCategoryName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        /**
         * id, employeeId, calId, branchId, cityId, subCategoryId and categoryId are independent
         * integers, each from its own key. No relation between them is enforced here.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("cal_id")
        @Expose
        private Integer calId;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("sub_category_id")
        @Expose
        private Integer subCategoryId;
        /**
         * activityDate, createdAt and updatedAt are kept as raw strings with no parsing. Their
         * format is whatever the JSON supplies.
         */
        @SerializedName("activity_date")
        @Expose
        private String activityDate;
        @SerializedName("claim_reason")
        @Expose
        private String claimReason;
        @SerializedName("bill_no")
        @Expose
        private String billNo;
        /**
         * Kept as a String, so a caller must parse the amount before summing or comparing it.
         */
        @SerializedName("claim_amount")
        @Expose
        private String claimAmount;
        /**
         * approvalFlag and activeFlag are integer codes whose meaning is set by the callers that
         * read them.
         */
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        /**
         * rejectionReason, claimReason and attendanceReason are separate text keys, each read
         * through checkResult.
         */
        @SerializedName("rejection_reason")
        @Expose
        private String rejectionReason;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("assigned_to")
        @Expose
        private String assignedTo;
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        /**
         * claimType and claimTypeValue come as a pair of strings under separate keys.
         */
        @SerializedName("claim_type")
        @Expose
        private String claimType;
        @SerializedName("claim_type_value")
        @Expose
        private String claimTypeValue;

        public String getClaimNo() {
            return PojoUtils.checkResult(claimNo);
        }

        public void setClaimNo(String claimNo) {
            this.claimNo = claimNo;
        }

        public String getCategoryName() {
            return PojoUtils.checkResult(categoryName);
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSubCategoryName() {
            return PojoUtils.checkResult(subCategoryName);
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        /**
         * Like every Integer getter in this row, it returns the result of checkResultAsInt rather
         * than the raw field.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getSubCategoryId() {
            return PojoUtils.checkResultAsInt(subCategoryId);
        }

        public void setSubCategoryId(Integer subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        public String getActivityDate() {
            return PojoUtils.checkResult(activityDate);
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public String getClaimReason() {
            return PojoUtils.checkResult(claimReason);
        }

        public void setClaimReason(String claimReason) {
            this.claimReason = claimReason;
        }

        public String getBillNo() {
            return PojoUtils.checkResult(billNo);
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getClaimAmount() {
            return PojoUtils.checkResult(claimAmount);
        }

        public void setClaimAmount(String claimAmount) {
            this.claimAmount = claimAmount;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public Integer getCreatedBy() {
            return PojoUtils.checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getModifiedBy() {
            return PojoUtils.checkResultAsInt(modifiedBy);
        }

        public void setModifiedBy(Integer modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getCategoryId() {
            return PojoUtils.checkResultAsInt(categoryId);
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getRejectionReason() {
            return PojoUtils.checkResult(rejectionReason);
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getAssignedTo() {
            return PojoUtils.checkResult(assignedTo);
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        /**
         * The accessors follow a different order from the field declarations. Gson binds by field
         * annotation, so the order has no effect on parsing.
         */
        public Integer getCityId() {
            return PojoUtils.checkResultAsInt(cityId);
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return PojoUtils.checkResult(cityName);
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        public String getClaimType() {
            return PojoUtils.checkResult(claimType);
        }

        public void setClaimType(String claimType) {
            this.claimType = claimType;
        }

        public String getClaimTypeValue() {
            return PojoUtils.checkResult(claimTypeValue);
        }

        public void setClaimTypeValue(String claimTypeValue) {
            this.claimTypeValue = claimTypeValue;
        }

        /**
         * Reads the "cal_id" field declared near the top of the class; its getter simply comes
         * last.
         */
        public Integer getCalId() {
            return PojoUtils.checkResultAsInt(calId);
        }

        public void setCalId(Integer calId) {
            this.calId = calId;
        }

    }
}
