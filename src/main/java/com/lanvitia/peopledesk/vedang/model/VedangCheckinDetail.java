/*
 * Maps a check-in detail response containing a task id and name, a list of name/value rows decoded
 * into Taskdetail, and a list of certificates decoded into the inner Employeecertificate type. It
 * also holds a selfie image URL, three ppe_detection strings and a status flag. The String getters
 * pass their value through PojoUtils.checkResult, and both list getters swap a null list for an
 * empty one kept on the object. Among the outer getters, only getStatus returns its value
 * untouched. Each Employeecertificate also has an isFilled boolean with no Gson annotations; it
 * starts false and changes only through setFilled.
 */
package com.lanvitia.peopledesk.vedang.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class VedangCheckinDetail {

    @SerializedName("task_id")
    @Expose
    private String task_id;
    @SerializedName("task_name")
    @Expose
    private String task_name;
    @SerializedName("task_details")
    @Expose
    private List<Taskdetail> task_details = null;
    @SerializedName("employee_certificate_list")
    @Expose
    private List<Employeecertificate> employee_certificate_list = null;

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("selfie_image_url")
    @Expose
    private String selfie_image_url;

    @SerializedName("ppe_detection_label")
    @Expose
    private String ppe_detection_label;

    @SerializedName("ppe_detection_message")
    @Expose
    private String ppe_detection_message;

    @SerializedName("ppe_detection_status")
    @Expose
    private String ppe_detection_status;

    public String getPpe_detection_status() {
        return PojoUtils.checkResult(ppe_detection_status);
    }

    public void setPpe_detection_status(String ppe_detection_status) {
        this.ppe_detection_status = ppe_detection_status;
    }

    public String getTask_id() {
        return PojoUtils.checkResult(task_id);
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return PojoUtils.checkResult(task_name);
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    /**
     * A missing task_details key leaves the field null. The first call stores a new empty
     * ArrayList there, so later calls return that same list and rows a caller adds to it stay on
     * this object.
     */
    public List<Taskdetail> getTask_details() {

        if (task_details==null)
            task_details=new ArrayList<>();

        return task_details;
    }

    public void setTask_details(List<Taskdetail> task_details) {
        this.task_details=task_details;
    }

    /**
     * Same rule as getTask_details: null becomes a stored empty list, and a null set through
     * setEmployee_certificate_list is replaced again on the next call.
     */
    public List<Employeecertificate> getEmployee_certificate_list() {
        if (employee_certificate_list==null)
            employee_certificate_list=new ArrayList<>();
        return employee_certificate_list;
    }

    public void setEmployee_certificate_list(List<Employeecertificate> employee_certificate_list) {
        this.employee_certificate_list=employee_certificate_list;
    }

    /**
     * Returned without PojoUtils, so it is null when the key is absent; auto-unboxing that null to
     * boolean throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getSelfie_image_url() {
        return PojoUtils.checkResult(selfie_image_url);
    }

    public void setSelfie_image_url(String selfie_image_url) {
        this.selfie_image_url = selfie_image_url;
    }

    public String getPpe_detection_label() {
        return PojoUtils.checkResult(ppe_detection_label);
    }

    public void setPpe_detection_label(String ppe_detection_label) {
        this.ppe_detection_label = ppe_detection_label;
    }

    public String getPpe_detection_message() {
        return PojoUtils.checkResult(ppe_detection_message);
    }

    public void setPpe_detection_message(String ppe_detection_message) {
        this.ppe_detection_message = ppe_detection_message;
    }

    /**
     * Non-static inner class holding one name/value row. Outside a VedangCheckinDetail instance it
     * must be built as detail.new Taskdetail(), and each row keeps a reference to its enclosing
     * object.
     */
    public class Taskdetail {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("value")
        @Expose
        private String value;

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Both getters route through PojoUtils.checkResult, so a row missing its name or value key
         * goes through the same check as the outer String fields.
         */
        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Non-static inner class for one certificate in the check-in. It uses the same JSON keys as
     * CoworkerCertificateListResult.Employeecertificate except coworker_selfie_url and
     * sub_module_id, and it keeps a boolean filled flag where that type keeps an answer string.
     */
    public class Employeecertificate {

        @SerializedName("id")
        @Expose
        private int id;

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
         * Primitive int, as are id and mandatory_in_tasks: a missing or null JSON value leaves 0,
         * which cannot be told apart from an explicit 0.
         */
        @SerializedName("active_flag")
        @Expose
        private int active_flag;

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
         * No Gson annotations; it starts false and changes only through setFilled. The accessor
         * pair isFilled/setFilled follows the JavaBeans boolean pattern for a property named
         * filled.
         */
        private boolean isFilled = false;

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

        /**
         * Returned directly, without PojoUtils, unlike every other getter in this class.
         */
        public boolean isFilled() {
            return isFilled;
        }

        public void setFilled(boolean filled) {
            isFilled = filled;
        }
    }
}
