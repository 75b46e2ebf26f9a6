/*
 * Holds a parsed response that lists employee-to-manager mapping requests: a status, the rows
 * under the JSON key "list", a "total" count and a list of reject reasons. Gson fills each field
 * from its @SerializedName key, and callers read the values through the getters. Both list getters
 * create and store an empty list when the key was absent, so a caller can loop over them without a
 * null check. Each ApprovalList row pairs an employee with two manager name-and-id pairs plus
 * numeric mapping and flag values, and every row getter passes its field through PojoUtils before
 * returning it.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class EmpMappingApprovalList {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key is "list" while the Java field is approvalList. Renaming the field changes
     * nothing, but changing the annotation changes which key is read. The field stays null until
     * Gson finds the key or setList is called.
     */
    @SerializedName("list")
    @Expose
    private List<ApprovalList> approvalList = null;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Filled from "reject_reason" and read through getRejecctReason. The element type
     * ListDialogResponse comes from the dashboard package.
     */
    @SerializedName("reject_reason")
    @Expose
    private List<ListDialogResponse> rejecctReason = null;
    /**
     * Returns the raw Boolean without passing it through PojoUtils. It is null when the response
     * has no "status" key, so unboxing it in a condition would throw a NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * On the first call with a null field, this creates an ArrayList and keeps it in the field.
     * Later calls return the same instance, so items a caller adds are seen by this object. After
     * setList(null), the next call makes a fresh empty list.
     */
    public List<ApprovalList> getList() {
        if (approvalList == null) {
            approvalList = new ArrayList<>();
        }
        return approvalList;
    }

    public void setList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * Unlike getStatus, the count is handed to PojoUtils.checkResultAsInt, so callers get that
     * helper's result rather than the raw field.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ListDialogResponse> getRejecctReason() {
        if (rejecctReason == null) {
            rejecctReason = new ArrayList<>();
        }
        return rejecctReason;
    }

    public void setRejecctReason(List<ListDialogResponse> rejecctReason) {
        this.rejecctReason = rejecctReason;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing EmpMappingApprovalList;
     * Gson builds one per element of the "list" array. The string getters go through
     * PojoUtils.checkResult and the Integer getters through checkResultAsInt.
     */
    public class ApprovalList {
        @SerializedName("emp_display_name")
        @Expose
        private String empDisplayName;
        @SerializedName("emp_emp_id")
        @Expose
        private String empEmpId;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("mgr_display_name")
        @Expose
        private String mgrDisplayName;
        @SerializedName("mgr_emp_id")
        @Expose
        private String mgrEmpId;
        /**
         * The newmgr_ pair mirrors the mgr_ pair above, a display name plus an id, under separate
         * keys. The two pairs are filled independently.
         */
        @SerializedName("newmgr_display_name")
        @Expose
        private String newmgrDisplayName;
        @SerializedName("newmgr_emp_id")
        @Expose
        private String newmgrEmpId;
        @SerializedName("emp_map_id")
        @Expose
        private Integer empMapId;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;

        /**
         * Listed before the string getters but works like getEmpMapId and getActiveFlag below. The
         * stored value is handed to checkResultAsInt on every call and nothing is cached.
         */
        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getEmpDisplayName() {
            return PojoUtils.checkResult(empDisplayName);
        }

        public void setEmpDisplayName(String empDisplayName) {
            this.empDisplayName = empDisplayName;
        }

        public String getEmpEmpId() {
            return PojoUtils.checkResult(empEmpId);
        }

        public void setEmpEmpId(String empEmpId) {
            this.empEmpId = empEmpId;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getMgrDisplayName() {
            return PojoUtils.checkResult(mgrDisplayName);
        }

        public void setMgrDisplayName(String mgrDisplayName) {
            this.mgrDisplayName = mgrDisplayName;
        }

        public String getMgrEmpId() {
            return PojoUtils.checkResult(mgrEmpId);
        }

        public void setMgrEmpId(String mgrEmpId) {
            this.mgrEmpId = mgrEmpId;
        }

        public String getNewmgrDisplayName() {
            return PojoUtils.checkResult(newmgrDisplayName);
        }

        public void setNewmgrDisplayName(String newmgrDisplayName) {
            this.newmgrDisplayName = newmgrDisplayName;
        }

        public String getNewmgrEmpId() {
            return PojoUtils.checkResult(newmgrEmpId);
        }

        public void setNewmgrEmpId(String newmgrEmpId) {
            this.newmgrEmpId = newmgrEmpId;
        }

        public Integer getEmpMapId() {
            return PojoUtils.checkResultAsInt(empMapId);
        }

        public void setEmpMapId(Integer empMapId) {
            this.empMapId = empMapId;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

    }
}
