/*
 * Models a claims list response read by Gson: a status, claim rows (ClaimsList), per-group counts
 * (ClaimCount), category options as ListDialogResponse, and a total. The three list getters lazily
 * create and keep an empty ArrayList, so callers can iterate without null checks. Most scalar
 * getters pass their field through PojoUtils. The exceptions are getStatus and, in ClaimsList,
 * getCreatedBy, getModifiedBy and getUpdatedAt, which return the stored value unchanged.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class ClaimsListResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * The field claimsListsms is bound to the JSON key "list". It is reached through getClaimsList
     * and setClaimsList, whose names do not follow the field name.
     */
    @Expose
    @SerializedName("list")
    private List<ClaimsList> claimsListsms =null;

    /**
     * Fills from "claim_count" as a list of ClaimCount entries, each an id, name and count.
     * Nothing here ties these counts to the claim rows.
     */
    @Expose
    @SerializedName("claim_count")
    private List<ClaimCount> claimCount =null;
    @Expose
    @SerializedName("categories")
    private List<ListDialogResponse> categoriesList = null;
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * Returns a stored empty list when "categories" was absent. The same instance comes back on
     * later calls, so additions by a caller persist in this response.
     */
    public List<ListDialogResponse> getCategoriesList() {
        if (categoriesList == null){
            categoriesList = new ArrayList<>();
        }
        return categoriesList;
    }

    /**
     * There is no PojoUtils wrapping here, so a response without "status" yields null, and
     * unboxing it as a boolean would throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setCategoriesList(List<ListDialogResponse> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Uses the same lazy creation as getCategoriesList. A setter call with null resets it, and the
     * next read makes a new empty list.
     */
    public List<ClaimCount> getClaimCount() {
        if (claimCount == null){
            claimCount = new ArrayList<>();
        }
        return claimCount;
    }

    public void setClaimCount(List<ClaimCount> claimCount) {
        this.claimCount = claimCount;
    }

    public List<ClaimsList> getClaimsList() {
        if (claimsListsms == null){
            claimsListsms = new ArrayList<>();
        }
        return claimsListsms;
    }

    /**
     * Accepts null; getClaimsList then recreates an empty list on its next call.
     */
    public void setClaimsList(List<ClaimsList> list) {
        this.claimsListsms = list;
    }

    /**
     * total is its own JSON value, read through checkResultAsInt; nothing ties it to
     * getClaimsList().size().
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * One claim row. As a non-static inner class, Java code creating one needs an enclosing
     * ClaimsListResponse. Fields are boxed or String, so an absent key leaves null in the field.
     */
    public class ClaimsList {

        @Expose
        @SerializedName("claim_no")
        private Integer claimNo;
        @Expose
        @SerializedName("category_name")
        private String categoryName;
        @Expose
        @SerializedName("sub_category_name")
        private String subCategoryName;
        @Expose
        @SerializedName("id")
        private Integer id;
        /**
         * employee_id is an Integer here, while WeekOffApprovalListResponse keeps employee_id as a
         * String, so each class follows its own response shape.
         */
        @Expose
        @SerializedName("employee_id")
        private Integer employeeId;
        @Expose
        @SerializedName("sub_category_id")
        private Integer subCategoryId;
        @Expose
        @SerializedName("activity_date")
        private String activityDate;
        @Expose
        @SerializedName("claim_reason")
        private String claimReason;
        @Expose
        @SerializedName("bill_no")
        private String billNo;
        /**
         * The amount is kept as a String as sent, so totals or comparisons need parsing by the
         * caller.
         */
        @Expose
        @SerializedName("claim_amount")
        private String claimAmount;
        @Expose
        @SerializedName("approval_flag")
        private Integer approvalFlag;
        /**
         * active_flag is a String in this class, so it goes through checkResult, not
         * checkResultAsInt, unlike the Integer approvalFlag beside it.
         */
        @Expose
        @SerializedName("active_flag")
        private String activeFlag;
        @Expose
        @SerializedName("created_by")
        private Integer createdBy;
        @Expose
        @SerializedName("modified_by")
        private Integer modifiedBy;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        @Expose
        @SerializedName("category_id")
        private Integer categoryId;

        @Expose
        @SerializedName("city_id")
        private Integer cityId;

        @Expose
        @SerializedName("city_name")
        private String cityName;

        @Expose
        @SerializedName("branch_id")
        private Integer branchId;

        @Expose
        @SerializedName("employee_name")
        private String employeeName;

        /**
         * profile_picture is stored as the raw String from JSON; no loading or validation happens
         * in this model.
         */
        @Expose
        @SerializedName("profile_picture")
        private String profilePicture;

        @Expose
        @SerializedName("assigned_to")
        private String assignedTo;

        @Expose
        @SerializedName("cal_id")
        private Integer calId;

        @Expose
        @SerializedName("default_flag")
        private Integer defaultFlag;

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getCategoryName() {
            return PojoUtils.checkResult(categoryName);
        }

        /**
         * Getters and setters here are not in field order, but each still pairs with the field of
         * the same name.
         */
        public Integer getClaimNo() {
            return PojoUtils.checkResultAsInt(claimNo);
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSubCategoryName() {
            return PojoUtils.checkResult(subCategoryName);
        }

        public void setClaimNo(Integer claimNo) {
            this.claimNo = claimNo;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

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

        public String getActiveFlag() {
            return PojoUtils.checkResult(activeFlag);
        }

        public void setActiveFlag(String activeFlag) {
            this.activeFlag = activeFlag;
        }

        /**
         * Returns createdBy directly, without PojoUtils, so an absent "created_by" comes back null
         * and callers unboxing it must check first.
         */
        public Integer getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        /**
         * Same direct return as getCreatedBy. Compare getCityId and the other Integer getters,
         * which go through checkResultAsInt.
         */
        public Integer getModifiedBy() {
            return modifiedBy;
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

        /**
         * Returns updatedAt unwrapped while getCreatedAt uses checkResult, so the two timestamps
         * can differ in how a missing key shows up.
         */
        public String getUpdatedAt() {
            return updatedAt;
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

        /**
         * calId and defaultFlag are the last two keys of a claim row, and both go through
         * checkResultAsInt.
         */
        public Integer getCalId() {
            return PojoUtils.checkResultAsInt(calId);
        }

        public void setCalId(Integer calId) {
            this.calId = calId;
        }
    }
        /**
         * One "claim_count" entry. Its id is a String read through checkResult, unlike the Integer
         * id fields of ClaimsList, so comparing the two needs a conversion on one side.
         */
        public class ClaimCount{
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("name")
            private String name;
            @Expose
            @SerializedName("count")
            private Integer count;

        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * count is an Integer read through checkResultAsInt, while name and id are Strings read
         * through checkResult.
         */
        public Integer getCount() {
            return PojoUtils.checkResultAsInt(count);
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

}
