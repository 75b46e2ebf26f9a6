/*
 * Parses an employee_info object into the fields a visiting card shows: names, role, contact
 * number, email, two address lines, a customer id and a logo value. Each EmployeeInfo getter
 * passes its field through a PojoUtils check. getEmployeeInfo returns its field as stored and
 * creates nothing, so it is null when the JSON has no employee_info key, and callers must check
 * before reading it.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class VisitingCardResponse {

    @Expose
    @SerializedName(value = "employee_info")
    private EmployeeInfo employeeInfo;

    /**
     * Unlike the lazy getters in the survey models, nothing is created here; a missing
     * employee_info yields null.
     */
    public EmployeeInfo getEmployeeInfo() {
        return employeeInfo;
    }

    public void setEmployeeInfo(EmployeeInfo employeeInfo) {
        this.employeeInfo = employeeInfo;
    }

    /**
     * Non-static inner class, so code that builds one by hand needs a VisitingCardResponse
     * instance to create it against.
     */
    public class EmployeeInfo {

        @Expose
        @SerializedName(value = "address1")
        private String address1;

        @Expose
        @SerializedName(value = "address2")
        private String address2;

        @Expose
        @SerializedName(value = "contact_no")
        private String contactNo;

        @Expose
        @SerializedName(value = "customer_id")
        private Integer customerId;

        @Expose
        @SerializedName(value = "email_id")
        private String emailId;

        /**
         * name is mapped separately from first_name and last_name; the class never combines them,
         * so callers choose which to display.
         */
        @Expose
        @SerializedName(value = "first_name")
        private String firstName;

        @Expose
        @SerializedName(value = "last_name")
        private String lastName;

        @Expose
        @SerializedName(value = "name")
        private String name;

        @Expose
        @SerializedName(value = "role_name")
        private String roleName;

        @Expose
        @SerializedName(value = "visiting_card_logo")
        private String visitingCardLogo;

        public String getAddress2() {
            return PojoUtils.checkResult(address2);
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getFirstName() {
            return PojoUtils.checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return PojoUtils.checkResult(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getEmailId() {
            return PojoUtils.checkResult(emailId);
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getContactNo() {
            return PojoUtils.checkResult(contactNo);
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        /**
         * customerId is the only number here and is read through checkResultAsInt, while every
         * other getter passes a String through checkResult.
         */
        public Integer getCustomerId() {
            return PojoUtils.checkResultAsInt(customerId);
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVisitingCardLogo() {
            return PojoUtils.checkResult(visitingCardLogo);
        }

        public void setVisitingCardLogo(String visitingCardLogo) {
            this.visitingCardLogo = visitingCardLogo;
        }

        /**
         * address1 and address2 have separate keys and getters, and nothing here joins them into
         * one line.
         */
        public String getAddress1() {
            return PojoUtils.checkResult(address1);
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }
    }
}
