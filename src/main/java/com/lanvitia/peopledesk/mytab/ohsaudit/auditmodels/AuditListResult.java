/*
 * Models one page of an audit list response: a status flag, a total count and the rows of that
 * page. Each row is an OhsAuditList carrying ids, a status code and text, an end date, a submitted
 * flag and an employee name. Gson fills the fields by their serialized names. Getters pass strings
 * and Integers through PojoUtils, return the status flag as stored, and never return a null row
 * list. The same class reads both OHS and quality audit list bodies, because the row list accepts
 * either key.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class AuditListResult {

    /**
     * A missing "status" key leaves this primitive false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Filled from "ohs_audit_list" or from "quality_audit_list", so one model serves both list
     * endpoints. When serialized, the field is always written under the first name.
     */
    @SerializedName(value = "ohs_audit_list", alternate = {"quality_audit_list"})
    @Expose
    private List<OhsAuditList> ohsAuditList = null;

    /**
     * On the first call after a body with no rows, this creates an empty list and stores it.
     * Adapters can bind the result directly, and later additions to it persist.
     */
    public List<OhsAuditList> getOhsAuditList() {
        if (ohsAuditList == null){
            ohsAuditList = new ArrayList<>();
        }
        return ohsAuditList;
    }

    public void setOhsAuditList(List<OhsAuditList> ohsAuditList) {
        this.ohsAuditList = ohsAuditList;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Declared as a non-static inner class, so code that creates one needs an enclosing
     * AuditListResult, as in result.new OhsAuditList().
     */
    public class OhsAuditList {

        @SerializedName("audit_id")
        @Expose
        private Integer auditId;
        @SerializedName("audit_assign_id")
        @Expose
        private Integer auditAssignid;
        @SerializedName("audit_status")
        @Expose
        private Integer auditStatus;
        @SerializedName("audit_status_text")
        @Expose
        private String auditStatusText;
        @SerializedName("audit_end_date")
        @Expose
        private String auditEndDate;
        @SerializedName("details_submitted_flag")
        @Expose
        private Integer detailSubmittedFlag;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getAuditStatusText() {
            return PojoUtils.checkResult(auditStatusText);
        }

        public void setAuditStatusText(String auditStatusText) {
            this.auditStatusText = auditStatusText;
        }

        public Integer getAuditId() {
            return PojoUtils.checkResultAsInt(auditId);
        }

        public void setAuditId(Integer auditId) {
            this.auditId = auditId;
        }

        public Integer getAuditAssignid() {
            return PojoUtils.checkResultAsInt(auditAssignid);
        }

        public void setAuditAssignid(Integer auditAssignid) {
            this.auditAssignid = auditAssignid;
        }

        public Integer getAuditStatus() {
            return PojoUtils.checkResultAsInt(auditStatus);
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditEndDate() {
            return PojoUtils.checkResult(auditEndDate);
        }

        public void setAuditEndDate(String auditEndDate) {
            this.auditEndDate = auditEndDate;
        }

        public Integer getDetailSubmittedFlag() {
            return PojoUtils.checkResultAsInt(detailSubmittedFlag);
        }

        public void setDetailSubmittedFlag(Integer detailSubmittedFlag) {
            this.detailSubmittedFlag = detailSubmittedFlag;
        }

    }

}
