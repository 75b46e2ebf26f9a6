/*
 * Models an ID card reply: a status, an integer generate flag, a logo string and a nested IdCard
 * holding the employee's picture, name, id, designation and validity text. Gson fills the objects
 * from JSON keys. The getters apply PojoUtils checks to scalar fields, but the status and the
 * nested card are returned as stored, so either can be null when the reply omits them.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class IDCardResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("generate_flag")
    @Expose
    private Integer generateFlag;
    /**
     * The JSON key "id_card_logo" lands in a field named companyLogo; the getter and setter follow
     * the field name, not the key.
     */
    @SerializedName("id_card_logo")
    @Expose
    private String companyLogo;
    @SerializedName("id_card")
    @Expose
    private IdCard idCard;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getGenerateFlag() {
        return PojoUtils.checkResultAsInt(generateFlag);
    }

    public void setGenerateFlag(Integer generateFlag) {
        this.generateFlag = generateFlag;
    }

    public String getCompanyLogo() {
        return PojoUtils.checkResult(companyLogo);
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * No fallback object is created here, unlike the list getters elsewhere in this package, so
     * check for null before calling IdCard getters.
     */
    public IdCard getIdCard() {
        return idCard;
    }

    public void setIdCard(IdCard idCard) {
        this.idCard = idCard;
    }

    /**
     * Non-static inner class: Gson builds it from the "id_card" object, and each instance keeps an
     * implicit reference to its enclosing response.
     */
    public class IdCard {

        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        @SerializedName("designation")
        @Expose
        private String designation;
        /**
         * Kept as the raw string from "valid_upto"; no date parsing happens in this class, so any
         * formatting is left to the caller.
         */
        @SerializedName("valid_upto")
        @Expose
        private String validUpto;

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

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getDesignation() {
            return PojoUtils.checkResult(designation);
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getValidUpto() {
            return PojoUtils.checkResult(validUpto);
        }

        public void setValidUpto(String validUpto) {
            this.validUpto = validUpto;
        }

    }

}
