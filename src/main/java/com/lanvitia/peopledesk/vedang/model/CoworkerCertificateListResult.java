/*
 * Maps a response whose coworker_certificate_list key holds certificates, each decoded into the
 * inner Employeecertificate type, together with a status flag. The list getter replaces a missing
 * list with an empty one stored on the object. Employeecertificate keeps its numeric fields as
 * primitive ints, so an absent key leaves 0 instead of null. Every getter on it passes the value
 * through PojoUtils before returning, including the getter for the answer string that no Gson
 * annotation covers.
 */
package com.lanvitia.peopledesk.vedang.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class CoworkerCertificateListResult {

    @SerializedName("coworker_certificate_list")
    @Expose
    private List<Employeecertificate> coworkerCertificateList = null;

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Returned unchanged, so it is null when the key is absent; unboxing it to boolean then throws
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The same list object comes back on every later call, so additions made by a caller stay on
     * this result. Passing null to the setter makes the next call create a new empty list.
     */
    public List<Employeecertificate> getCoworkerCertificateList() {
        if (coworkerCertificateList==null)
            coworkerCertificateList=new ArrayList<>();
        return coworkerCertificateList;
    }

    public void setCoworkerCertificateList(List<Employeecertificate> coworkerCertificateList) {
        this.coworkerCertificateList=coworkerCertificateList;
    }

    /**
     * Non-static inner class, so code outside a CoworkerCertificateListResult instance must create
     * one as result.new Employeecertificate(), and each instance holds a reference to that
     * enclosing object.
     */
    public class Employeecertificate {
        @SerializedName("id")
        @Expose
        private int id;

        /**
         * Unlike VedangCheckinDetail.Employeecertificate, this type also carries
         * coworker_selfie_url and sub_module_id, and it keeps an answer string where that type
         * keeps a filled flag. The two types share a name but are not interchangeable.
         */
        @SerializedName("coworker_selfie_url")
        @Expose
        private String coworker_selfie_url;

        @SerializedName("certificate_name")
        @Expose
        private String certificate_name;

        @SerializedName("certificate_description")
        @Expose
        private String certificate_description;

        @SerializedName("image_url")
        @Expose
        private String image_url;

        /**
         * Primitive int, as are id, sub_module_id and mandatory_in_tasks: a missing or null JSON
         * value leaves 0, which cannot be told apart from an explicit 0.
         */
        @SerializedName("active_flag")
        @Expose
        private int active_flag;

        @SerializedName("sub_module_id")
        @Expose
        private int sub_module_id;

        @SerializedName("customer_id")
        @Expose
        private String customer_id;

        @SerializedName("created_by")
        @Expose
        private String created_by;

        @SerializedName("modified_by")
        @Expose
        private String modified_by;

        @SerializedName("created_at")
        @Expose
        private String created_at;

        @SerializedName("updated_at")
        @Expose
        private String updated_at;

        @SerializedName("mandatory_in_tasks")
        @Expose
        private int mandatory_in_tasks;

        /**
         * Has no Gson annotations and starts as an empty string; it changes only through
         * setAnswervalue. Its getter still passes it through PojoUtils.checkResult like the
         * JSON-backed strings.
         */
        private String answervalue="";

        public int getSub_module_id() {
            return PojoUtils.checkResultAsInt(sub_module_id);
        }

        public void setSub_module_id(int sub_module_id) {
            this.sub_module_id = sub_module_id;
        }

        public String getCoworker_selfie_url() {
            return PojoUtils.checkResult(coworker_selfie_url);
        }

        public void setCoworker_selfie_url(String coworker_selfie_url) {
            this.coworker_selfie_url = coworker_selfie_url;
        }

        public int getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCertificate_name() {
            return PojoUtils.checkResult(certificate_name);
        }

        public void setCertificate_name(String certificate_name) {
            this.certificate_name = certificate_name;
        }

        public String getCertificate_description() {
            return PojoUtils.checkResult(certificate_description);
        }

        public void setCertificate_description(String certificate_description) {
            this.certificate_description = certificate_description;
        }

        public String getImage_url() {
            return PojoUtils.checkResult(image_url);
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getActive_flag() {
            return PojoUtils.checkResultAsInt(active_flag);
        }

        public void setActive_flag(int active_flag) {
            this.active_flag = active_flag;
        }

        public String getCustomer_id() {
            return PojoUtils.checkResult(customer_id);
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCreated_by() {
            return PojoUtils.checkResult(created_by);
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getModified_by() {
            return PojoUtils.checkResult(modified_by);
        }

        public void setModified_by(String modified_by) {
            this.modified_by = modified_by;
        }

        public String getCreated_at() {
            return PojoUtils.checkResult(created_at);
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return PojoUtils.checkResult(updated_at);
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getMandatory_in_tasks() {
            return PojoUtils.checkResultAsInt(mandatory_in_tasks);
        }

        public void setMandatory_in_tasks(int mandatory_in_tasks) {
            this.mandatory_in_tasks = mandatory_in_tasks;
        }

        public String getAnswervalue() {
            return PojoUtils.checkResult(answervalue);
        }

        public void setAnswervalue(String answervalue) {
            this.answervalue = answervalue;
        }
    }
}
