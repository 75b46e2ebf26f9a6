/*
 * Holds the decoded server reply for an employee separation and its full-and-final step, with Gson
 * mapping each field from the JSON key named in its @SerializedName annotation. The reply carries
 * a list of form fields that reuses SeperationResponce.Seperation, an ordered list of ApprovalFlow
 * entries, and a set of independent scalar flags, texts and dates. Setters store values exactly as
 * given, including null. Scalar getters pass the stored value through a PojoUtils helper instead
 * of returning the field directly. The two list getters swap in a new empty list when the field is
 * null and keep it.
 */
package com.lanvitia.peopledesk.models.youtab.seperation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a boxed Integer, a String, a List or an Object, so a key missing from the JSON
 * leaves null rather than zero. Null is handled in the getters, not at parse time.
 */
public class SeperationFullAndFinalResponse {


    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("seperations")
    @Expose
    private List<SeperationResponce.Seperation> seperations = null;
    @SerializedName("full_and_final_flag")
    @Expose
    private Integer fullAndFinalFlag;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("applied_flag")
    @Expose
    private Integer appliedFlag;
    @SerializedName("separation_id")
    @Expose
    private Integer separationId;
    @SerializedName("approval_flow")
    @Expose
    private List<SeperationFullAndFinalResponse.ApprovalFlow> approvalFlow = null;
    /**
     * These three flags (admin approval, admin full-and-final, and the employee's own
     * full-and-final) are separate fields. Nothing in this class keeps them consistent with one
     * another or with fullAndFinalFlag.
     */
    @SerializedName("admin_approval_flag")
    @Expose
    private Integer adminApprovalFlag;

    @SerializedName("admin_full_and_final_flag")
    @Expose
    private Integer adminFullAndFinalFlag;

    @SerializedName("employee_full_and_final_filled_flag")
    @Expose
    private Integer employeeFullAndFinalFilledFlag;


    @SerializedName("cancel_flag")
    @Expose
    private Integer cancelFlag;

    /**
     * The snake-case names used from here on carry straight into the accessor names, so callers
     * use forms like getLast_working_alert_text and getRevoke_flag.
     */
    @SerializedName("last_working_alert_text")
    @Expose
    private String last_working_alert_text;


    @SerializedName("last_working_alert_flag")
    @Expose
    private Integer last_working_alert_flag;


    /**
     * Dates are kept as raw strings, and nothing here parses or checks their format. Any
     * comparison or arithmetic on them has to parse them first.
     */
    @SerializedName("last_working_date")
    @Expose
    private String last_working_date;


    @SerializedName("revoke_flag")
    @Expose
    private Integer revoke_flag;

    @SerializedName("alert_flag")
    @Expose
    private Integer alertFlag;
    /**
     * The JSON key is alert_text, but the field and its accessors are spelled alerttext and
     * getAlerttext.
     */
    @SerializedName("alert_text")
    @Expose
    private String alerttext;

    @SerializedName("reject_reason")
    @Expose
    private String rejectReason;



    public Integer getCancelFlag() {
        return PojoUtils.checkResultAsInt(cancelFlag);
    }

    public void setCancelFlag(Integer cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public Integer getLast_working_alert_flag() {
        return  PojoUtils.checkResultAsInt(last_working_alert_flag);
    }

    public void setLast_working_alert_flag(Integer last_working_alert_flag) {
        this.last_working_alert_flag = last_working_alert_flag;
    }

    public String getLast_working_date() {
        return  PojoUtils.checkResult( last_working_date);
    }

    public void setLast_working_date(String last_working_date) {
        this.last_working_date = last_working_date;
    }

    public String getLast_working_alert_text() {
        return  PojoUtils.checkResult( last_working_alert_text);
    }

    public void setLast_working_alert_text(String last_working_alert_text) {
        this.last_working_alert_text = last_working_alert_text;
    }

    public String getResponse() {
        return  PojoUtils.checkResult( response);
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getTitle() {
        return  PojoUtils.checkResult( title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Creates the list on first read and stores it in the field, so the returned list is live.
     * Adding to it changes this object, and later calls return that same instance. After
     * setSeperations(null), the next read produces a fresh empty list.
     */
    public List<SeperationResponce.Seperation> getSeperations() {

        if(seperations == null)
            seperations = new ArrayList<>();

        return seperations;
    }

    public void setSeperations(List<SeperationResponce.Seperation> seperations) {
        this.seperations = seperations;
    }

    public Integer getAppliedFlag() {
        return  PojoUtils.checkResultAsInt(appliedFlag);
    }

    public void setAppliedFlag(Integer appliedFlag) {
        this.appliedFlag = appliedFlag;
    }

    public Integer getSeparationId() {
        return  PojoUtils.checkResultAsInt(separationId);
    }

    public void setSeparationId(Integer separationId) {
        this.separationId = separationId;
    }

    public Integer getFullAndFinalFlag() {
        return  PojoUtils.checkResultAsInt( fullAndFinalFlag);
    }

    public void setFullAndFinalFlag(Integer fullAndFinalFlag) {
        this.fullAndFinalFlag = fullAndFinalFlag;
    }

    public String getDescription() {
        return  PojoUtils.checkResult( description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return  PojoUtils.checkResultAsInt(status);
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Follows the same lazy pattern as getSeperations. A caller always gets a non-null list, and
     * any change made to it is seen by later readers of this response.
     */
    public List<ApprovalFlow> getApprovalFlow() {
        if(approvalFlow == null)
            approvalFlow = new ArrayList<>();

        return approvalFlow;
    }

    public void setApprovalFlow(List<ApprovalFlow> approvalFlow) {
        this.approvalFlow = approvalFlow;
    }

    public Integer getAdminApprovalFlag() {
        return  PojoUtils.checkResultAsInt(adminApprovalFlag);
    }

    public void setAdminApprovalFlag(Integer adminApprovalFlag) {
        this.adminApprovalFlag = adminApprovalFlag;
    }

    public Integer getAdminFullAndFinalFlag() {
        return  PojoUtils.checkResultAsInt(adminFullAndFinalFlag);
    }

    public void setAdminFullAndFinalFlag(Integer adminFullAndFinalFlag) {
        this.adminFullAndFinalFlag = adminFullAndFinalFlag;
    }

    public Integer getRevoke_flag() {
        return PojoUtils.checkResultAsInt(revoke_flag);
    }

    public void setRevoke_flag(Integer revoke_flag) {
        this.revoke_flag = revoke_flag;
    }

    public Integer getAlertFlag() {
        return  PojoUtils.checkResultAsInt( alertFlag);
    }

    public void setAlertFlag(Integer alertFlag) {
        this.alertFlag = alertFlag;
    }

    public String getAlerttext() {
        return  PojoUtils.checkResult( alerttext);
    }

    public void setAlerttext(String alerttext) {
        this.alerttext = alerttext;
    }

    public Integer getEmployeeFullAndFinalFilledFlag() {
        return  PojoUtils.checkResultAsInt( employeeFullAndFinalFilledFlag);
    }

    public void setEmployeeFullAndFinalFilledFlag(Integer employeeFullAndFinalFilledFlag) {
        this.employeeFullAndFinalFilledFlag = employeeFullAndFinalFilledFlag;
    }

    public String getRejectReason() {
        return  PojoUtils.checkResult( rejectReason);
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }


    /**
     * One entry of approval_flow. It pairs a manager id and an employee id with a level, an
     * approval flag, a reject reason and three date strings. It is a non-static inner class, so
     * code that builds one directly needs an enclosing instance, as in response.new
     * ApprovalFlow().
     */
    public class ApprovalFlow {

        @SerializedName("manager_id")
        @Expose
        private Integer managerId;

        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;


        @SerializedName("first_name")
        @Expose
        private String firstName;


        @SerializedName("last_name")
        @Expose
        private String lastName;

        /**
         * The key is spelled manger_level and must match the JSON exactly. Changing the spelling
         * would leave the field null on every parse.
         */
        @SerializedName("manger_level")
        @Expose
        private Integer mangerLevel;

        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;

        /**
         * Declared as Object, unlike the outer String rejectReason, so Gson keeps whatever JSON
         * shape arrives. A string becomes a String, a number such as 5 becomes the Double 5.0, an
         * object becomes a map, and JSON null stays null. Callers must check the runtime type
         * before casting.
         */
        @SerializedName("reject_reason")
        @Expose
        private Object rejectReason;

        @SerializedName("approved_last_working_date")
        @Expose
        private String approvedLastWorkingDate;

        /**
         * This date and approvedLastWorkingDate are separate fields, so a single entry can carry
         * both a manager-approved date and an admin-approved date.
         */
        @SerializedName("admin_approved_working_date")
        @Expose
        private String adminApprovedWorkingDate;

        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        public String getAdminApprovedWorkingDate() {
            return PojoUtils.checkResult( adminApprovedWorkingDate);
        }

        public void setAdminApprovedWorkingDate(String adminApprovedWorkingDate) {
            this.adminApprovedWorkingDate = adminApprovedWorkingDate;
        }

        public Integer getManagerId() {
            return  PojoUtils.checkResultAsInt( managerId);
        }

        public void setManagerId(Integer managerId) {
            this.managerId = managerId;
        }

        public String getFirstName() {
            return  PojoUtils.checkResult( firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return  PojoUtils.checkResult( lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public Integer getMangerLevel() {
            return  PojoUtils.checkResultAsInt( mangerLevel);
        }

        public void setMangerLevel(Integer mangerLevel) {
            this.mangerLevel = mangerLevel;
        }

        public Integer getApprovalFlag() {
            return  PojoUtils.checkResultAsInt( approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        /**
         * Returns the value as processed by PojoUtils.checkObject, not the raw field. Its runtime
         * type is still whatever Gson produced for the JSON value.
         */
        public Object getRejectReason() {
            return  PojoUtils.checkObject( rejectReason);
        }

        public void setRejectReason(Object rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getApprovedLastWorkingDate() {
            return  PojoUtils.checkResult( approvedLastWorkingDate);
        }

        public void setApprovedLastWorkingDate(String approvedLastWorkingDate) {
            this.approvedLastWorkingDate = approvedLastWorkingDate;
        }

        public String getUpdatedAt() {
            return  PojoUtils.checkResult( updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getEmployeeId() {
            return  PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }
    }

}
