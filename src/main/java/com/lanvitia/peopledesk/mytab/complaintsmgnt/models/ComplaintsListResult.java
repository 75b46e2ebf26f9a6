/*
 * Maps one Gson-parsed complaints reply. It holds a status flag and message, the complaint rows
 * under "list" with a total, three groups of SurveyClaimFields, label/value rows held as
 * KeyValueDetails, pick lists of ListDialogResponse, and a few integer flags. Every list getter
 * follows one pattern: if the field is still null, it creates an empty ArrayList, stores it and
 * returns it, so later calls and any caller edits share that one list. Integer and String getters
 * pass the raw field through PojoUtils, while getStatus alone returns its field untouched.
 * Complaints and KeyValueDetails are inner classes, so building one by hand needs an enclosing
 * instance.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsListResult {

    /**
     * This is a boxed Boolean with no default, so it stays null when the reply lacks "status".
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Filled from the JSON key "list". Parsing follows the annotation string, so renaming the
     * field is harmless but changing the string is not.
     */
    @SerializedName("list")
    @Expose
    private List<Complaints> complaints = null;

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * The three SurveyClaimFields lists come from separate keys and stay separate, and each getter
     * lazily replaces null with its own empty list.
     */
    @SerializedName("complaint_flexi_fields")
    @Expose
    private List<SurveyClaimFields> complaintFlexiFields = null;

    @SerializedName("complaint_appointment_flexi_fields")
    @Expose
    private List<SurveyClaimFields> complaintAppointmentFlexiFields = null;

    @SerializedName("rf_input_category_questions")
    @Expose
    private List<SurveyClaimFields> rfInputCategoryQuestions = null;

    /**
     * Gson fills this from either "complaint_additional_details" or "complaint_response". If a
     * reply carries both keys, the one parsed last wins, so only one of them ends up in the field.
     */
    @SerializedName(value = "complaint_additional_details",alternate = {"complaint_response"})
    @Expose
    private List<KeyValueDetails> complaintAdditionalDetails = null;


    /**
     * The key "rf_analysts" lands in a field named employeeList, so trace this data by the
     * annotation string, not the field name.
     */
    @SerializedName("rf_analysts")
    @Expose
    private List<ListDialogResponse> employeeList = null;

    @SerializedName("rf_input_categories")
    @Expose
    private List<ListDialogResponse> rfInputCategories = null;

    @SerializedName("complaint_flexi_field_categories")
    @Expose
    private List<ListDialogResponse> complaintFlexiFieldCategories = null;

    /**
     * Like the other KeyValueDetails lists, each entry is a label and a value, both read through
     * PojoUtils.checkResult.
     */
    @SerializedName("complaint_basic_details")
    @Expose
    private List<KeyValueDetails> complaintBasicDetails = null;

    @SerializedName("current_user_type_id")
    @Expose
    private Integer currentUserTypeId;

    /**
     * The key "complaint_appointment_response" differs from the getter name
     * getComplaintAppointmentDetails, so search by the key when tracing where this data comes
     * from.
     */
    @SerializedName("complaint_appointment_response")
    @Expose
    private List<KeyValueDetails> complaintAppointmentDetails = null;

    /**
     * The two l3 fields and alreadyStartedFlag come straight from the reply. The flags are kept as
     * Integer rather than boolean and are read back through PojoUtils.checkResultAsInt.
     */
    @SerializedName("l3_accept_flag")
    @Expose
    private Integer l3AcceptFlag;

    @SerializedName("l3_backpagealert")
    @Expose
    private String l3BackPageAlert;

    @SerializedName("already_started_flag")
    @Expose
    private Integer alreadyStartedFlag;


    /**
     * Returns the status as parsed, null included, and is the only getter in this class with no
     * null handling, so unboxing it in a condition throws NullPointerException when "status" was
     * absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Returns the stored list, not a copy. For a reply without "list", the first call stores a new
     * empty ArrayList, so two calls return the same empty instance and an add through either shows
     * in both.
     */
    public List<Complaints> getComplaints() {
        if (complaints == null) {
            complaints = new ArrayList<>();
        }
        return complaints;
    }

    /**
     * Stores the given reference as is. Passing null is allowed, and the next getComplaints call
     * then swaps in a fresh empty list.
     */
    public void setComplaints(List<Complaints> surveyList) {
        this.complaints = surveyList;
    }

    public List<SurveyClaimFields> getComplaintFlexiFields() {
        if (complaintFlexiFields == null) {
            complaintFlexiFields = new ArrayList<>();
        }
        return complaintFlexiFields;
    }

    public void setComplaintFlexiFields(List<SurveyClaimFields> complaintFlexiFields) {
        this.complaintFlexiFields = complaintFlexiFields;
    }

    /**
     * Returns whichever of the two alternate keys was parsed, or an empty list when neither key
     * was present.
     */
    public List<KeyValueDetails> getComplaintAdditionalDetails() {
        if (complaintAdditionalDetails == null) {
            complaintAdditionalDetails = new ArrayList<>();
        }
        return complaintAdditionalDetails;
    }

    public void setComplaintAdditionalDetails(List<KeyValueDetails> complaintAdditionalDetails) {
        this.complaintAdditionalDetails = complaintAdditionalDetails;
    }

    public List<KeyValueDetails> getComplaintBasicDetails() {
        if (complaintBasicDetails == null) {
            complaintBasicDetails = new ArrayList<>();
        }
        return complaintBasicDetails;
    }

    public void setComplaintBasicDetails(List<KeyValueDetails> complaintBasicDetails) {
        this.complaintBasicDetails = complaintBasicDetails;
    }

    /**
     * Pick list from "rf_analysts", which comes back empty rather than null when the reply omits
     * it.
     */
    public List<ListDialogResponse> getEmployeeList() {
        if (employeeList == null) {
            employeeList = new ArrayList<>();
        }
        return employeeList;
    }

    public void setEmployeeList(List<ListDialogResponse> employeeList) {
        this.employeeList = employeeList;
    }

    public Integer getCurrentUserTypeId() {
        return PojoUtils.checkResultAsInt(currentUserTypeId);
    }

    public void setCurrentUserTypeId(Integer currentUserTypeId) {
        this.currentUserTypeId = currentUserTypeId;
    }

    /**
     * Comes from "rf_input_category_questions" and is kept apart from getComplaintFlexiFields,
     * though both hold SurveyClaimFields.
     */
    public List<SurveyClaimFields> getRfInputCategoryQuestions() {
        if (rfInputCategoryQuestions == null) {
            rfInputCategoryQuestions = new ArrayList<>();
        }
        return rfInputCategoryQuestions;
    }

    public void setRfInputCategoryQuestions(List<SurveyClaimFields> rfInputCategoryQuestions) {
        this.rfInputCategoryQuestions = rfInputCategoryQuestions;
    }

    /**
     * rfInputCategories and complaintFlexiFieldCategories share the ListDialogResponse type but
     * come from different keys, and each keeps its own lazily created list.
     */
    public List<ListDialogResponse> getRfInputCategories() {
        if (rfInputCategories == null) {
            rfInputCategories = new ArrayList<>();
        }
        return rfInputCategories;
    }

    public void setRfInputCategories(List<ListDialogResponse> rfInputCategories) {
        this.rfInputCategories = rfInputCategories;
    }

    public List<ListDialogResponse> getComplaintFlexiFieldCategories() {
        if (complaintFlexiFieldCategories == null) {
            complaintFlexiFieldCategories = new ArrayList<>();
        }
        return complaintFlexiFieldCategories;
    }

    public void setComplaintFlexiFieldCategories(List<ListDialogResponse> complaintFlexiFieldCategories) {
        this.complaintFlexiFieldCategories = complaintFlexiFieldCategories;
    }

    public List<SurveyClaimFields> getComplaintAppointmentFlexiFields() {
        if (complaintAppointmentFlexiFields == null) {
            complaintAppointmentFlexiFields = new ArrayList<>();
        }
        return complaintAppointmentFlexiFields;
    }

    public void setComplaintAppointmentFlexiFields(List<SurveyClaimFields> complaintAppointmentFlexiFields) {
        this.complaintAppointmentFlexiFields = complaintAppointmentFlexiFields;
    }

    public List<KeyValueDetails> getComplaintAppointmentDetails() {
        if (complaintAppointmentDetails == null) {
            complaintAppointmentDetails = new ArrayList<>();
        }
        return complaintAppointmentDetails;
    }

    public void setComplaintAppointmentDetails(List<KeyValueDetails> complaintAppointmentDetails) {
        this.complaintAppointmentDetails = complaintAppointmentDetails;
    }

    /**
     * Passes the raw flag through PojoUtils.checkResultAsInt, which decides what a missing key
     * yields.
     */
    public Integer getL3AcceptFlag() {
        return PojoUtils.checkResultAsInt(l3AcceptFlag);
    }

    public void setL3AcceptFlag(Integer l3AcceptFlag) {
        this.l3AcceptFlag = l3AcceptFlag;
    }

    /**
     * The String field goes the same way, through PojoUtils.checkResult.
     */
    public String getL3BackPageAlert() {
        return PojoUtils.checkResult(l3BackPageAlert);
    }

    public void setL3BackPageAlert(String l3BackPageAlert) {
        this.l3BackPageAlert = l3BackPageAlert;
    }

    public Integer getAlreadyStartedFlag() {
        return PojoUtils.checkResultAsInt(alreadyStartedFlag);
    }

    public void setAlreadyStartedFlag(Integer alreadyStartedFlag) {
        this.alreadyStartedFlag = alreadyStartedFlag;
    }

    /**
     * One row of the "list" array. Each value field except id comes with a *_label field sent
     * alongside it, such as sr_number with sr_number_label, so both the text and its caption come
     * from the reply. All getters route through PojoUtils.checkResultAsInt or checkResult.
     */
    public class Complaints {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("sr_number_label")
        @Expose
        private String srNumberLabel;

        @SerializedName("sr_number")
        @Expose
        private String srNumber;

        @SerializedName("due_date_label")
        @Expose
        private String dueDateLabel;

        @SerializedName("due_date")
        @Expose
        private String dueDate;

        @SerializedName("assigned_by")
        @Expose
        private String assignedBy;

        @SerializedName("assigned_by_label")
        @Expose
        private String assignedByLabel;

        /**
         * customer_id is kept as a String, unlike the Integer id above.
         */
        @SerializedName("customer_id")
        @Expose
        private String customerId;

        @SerializedName("customer_id_label")
        @Expose
        private String customerIdLabel;

        @SerializedName("mobile_number_label")
        @Expose
        private String mobileNumberLabel;

        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber;

        /**
         * priority is held as a String, so any sorting by it compares text: "10" sorts before "2".
         */
        @SerializedName("priority")
        @Expose
        private String priority;

        @SerializedName("priority_label")
        @Expose
        private String priorityLabel;

        public String getPriorityLabel() {
            return PojoUtils.checkResult(priorityLabel);
        }

        public void setPriorityLabel(String priorityLabel) {
            this.priorityLabel = priorityLabel;
        }

        public String getPriority() {
            return PojoUtils.checkResult(priority);
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getMobileNumberLabel() {
            return PojoUtils.checkResult(mobileNumberLabel);
        }

        public void setMobileNumberLabel(String mobileNumberLabel) {
            this.mobileNumberLabel = mobileNumberLabel;
        }

        public String getMobileNumber() {
            return PojoUtils.checkResult(mobileNumber);
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCustomerIdLabel() {
            return PojoUtils.checkResult(customerIdLabel);
        }

        public void setCustomerIdLabel(String customerIdLabel) {
            this.customerIdLabel = customerIdLabel;
        }

        public String getCustomerId() {
            return PojoUtils.checkResult(customerId);
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getSrNumberLabel() {
            return PojoUtils.checkResult(srNumberLabel);
        }

        public void setSrNumberLabel(String srNumberLabel) {
            this.srNumberLabel = srNumberLabel;
        }

        public String getSrNumber() {
            return PojoUtils.checkResult(srNumber);
        }

        public void setSrNumber(String srNumber) {
            this.srNumber = srNumber;
        }

        public String getDueDateLabel() {
            return PojoUtils.checkResult(dueDateLabel);
        }

        public void setDueDateLabel(String dueDateLabel) {
            this.dueDateLabel = dueDateLabel;
        }

        public String getDueDate() {
            return PojoUtils.checkResult(dueDate);
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public String getAssignedByLabel() {
            return PojoUtils.checkResult(assignedByLabel);
        }

        public void setAssignedByLabel(String assignedByLabel) {
            this.assignedByLabel = assignedByLabel;
        }

        public String getAssignedBy() {
            return PojoUtils.checkResult(assignedBy);
        }

        public void setAssignedBy(String assignedBy) {
            this.assignedBy = assignedBy;
        }

    }

    /**
     * One label/value pair, shared by the basic, additional and appointment detail lists of the
     * outer class. As an inner class it can only be built with an enclosing ComplaintsListResult,
     * as in result.new KeyValueDetails().
     */
    public class KeyValueDetails {

        @SerializedName("field_label")
        @Expose
        private String fieldLabel;
        @SerializedName("field_value")
        @Expose
        private String fieldValue;

        public String getFieldLabel() {
            return PojoUtils.checkResult(fieldLabel);
        }

        public void setFieldLabel(String fieldLabel) {
            this.fieldLabel = fieldLabel;
        }

        /**
         * If the reply sends a JSON number here, Gson reads it into this String field as text.
         */
        public String getFieldValue() {
            return PojoUtils.checkResult(fieldValue);
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }
    }


}
