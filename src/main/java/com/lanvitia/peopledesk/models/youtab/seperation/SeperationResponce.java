/*
 * Holds a decoded list of separation form fields together with a status code, with Gson mapping
 * each field from its annotated JSON key. Each Seperation describes one input: its id, name, type,
 * label, placeholder, mandatory flag, bounds, selectable values and current answer. The same
 * Seperation type is reused as the field list of SeperationFullAndFinalResponse. Getters pass
 * scalar values through PojoUtils and substitute empty lists for null, and setters store whatever
 * they are given.
 */
package com.lanvitia.peopledesk.models.youtab.seperation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class SeperationResponce {


    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null until it is read or set. getSeperations swaps in an empty list and keeps it, so callers
     * can iterate without a null check, and anything they add stays on this object.
     */
    @SerializedName("seperations")
    @Expose
    private List<Seperation> seperations = null;

    public Integer getStatus() {
        return  PojoUtils.checkResultAsInt(status);
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Seperation> getSeperations() {
        if(seperations == null)
            seperations = new ArrayList<>();

        return seperations;
    }

    public void setSeperations(List<Seperation> seperations) {
        this.seperations = seperations;
    }


    /**
     * A non-static inner class, so building one in code needs an enclosing SeperationResponce
     * instance. No member here reads the enclosing instance.
     */
    public class Seperation {
        private String fromDetails;
        private String toDetails;
        private String fromEndDetails;
        private String toEndDetails;


        @SerializedName("field_id")
        @Expose
        private Integer fieldId;



        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("sub_title")
        @Expose
        private String subTitle;

        @SerializedName("field_name")
        @Expose
        private String fieldName;

        /**
         * Reads either "type" or "field_type" into the same field and writes it back as "type". If
         * a JSON object holds both keys, Gson keeps the value it processes last.
         */
        @SerializedName(value = "type", alternate = "field_type")
        @Expose
        private String fieldType;

        @SerializedName("field_label")
        @Expose
        private String fieldLabel;

        @SerializedName("field_placeholder")
        @Expose
        private String fieldPlaceholder;

        /**
         * Integer flag rather than boolean, so a caller has to compare it with the server's
         * numeric values. A missing key leaves null here.
         */
        @SerializedName("field_mandatory")
        @Expose
        private Integer fieldMandatory;
        /**
         * Bounds are kept as strings even when they hold numbers, so a check must parse them
         * first. For example, a max of "10" has to become 10 before it can be compared with an
         * entered value.
         */
        @SerializedName("min")
        @Expose
        private String min;
        @SerializedName("max")
        @Expose
        private String max;



        @SerializedName("pdf_flag")
        @Expose
        private Integer pdfFlag;

        /**
         * The options offered for this field. It is created lazily in getValues, so a field with
         * no options yields an empty list instead of null.
         */
        @SerializedName("values")
        @Expose
        private List<ListDialogResponse> values = null;


        /**
         * Has a getter but no setter, so only deserialization or reflection assigns this field.
         */
        @SerializedName("last_working_alert_flag")
        @Expose
        private Integer last_working_alert_flag;

        public Integer getLast_working_alert_flag() {
            return  PojoUtils.checkResultAsInt(last_working_alert_flag);
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }
        public String getSubTitle() {
            return PojoUtils.checkResult(subTitle);
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getFromDetails() {
            return PojoUtils.checkResult(fromDetails);
        }

        public void setFromDetails(String fromDetails) {
            this.fromDetails = fromDetails;
        }

        public String getToDetails() {
            return PojoUtils.checkResult(toDetails);
        }

        public void setToDetails(String toDetails) {
            this.toDetails = toDetails;
        }

        public String getFromEndDetails() {
            return PojoUtils.checkResult(fromEndDetails);
        }

        public void setFromEndDetails(String fromEndDetails) {
            this.fromEndDetails = fromEndDetails;
        }

        public String getToEndDetails() {
            return PojoUtils.checkResult(toEndDetails);
        }

        public void setToEndDetails(String toEndDetails) {
            this.toEndDetails = toEndDetails;
        }

        public Integer getFieldId() {
            return  PojoUtils.checkResultAsInt(fieldId);
        }

        public void setFieldId(Integer fieldId) {
            this.fieldId = fieldId;
        }

        public String getFieldName() {
            return  PojoUtils.checkResult( fieldName);
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldType() {
            return  PojoUtils.checkResult( fieldType);
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public String getFieldLabel() {
            return PojoUtils.checkResult(fieldLabel);
        }

        public void setFieldLabel(String fieldLabel) {
            this.fieldLabel = fieldLabel;
        }

        public String getFieldPlaceholder() {
            return PojoUtils.checkResult( fieldPlaceholder);
        }

        public void setFieldPlaceholder(String fieldPlaceholder) {
            this.fieldPlaceholder = fieldPlaceholder;
        }

        public Integer getFieldMandatory() {
            return  PojoUtils.checkResultAsInt(fieldMandatory);
        }

        public void setFieldMandatory(Integer fieldMandatory) {
            this.fieldMandatory = fieldMandatory;
        }

        public String getMin() {
            return  PojoUtils.checkResult( min);
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return  PojoUtils.checkResult( max);
        }

        public void setMax(String max) {
            this.max = max;
        }

        /**
         * Creates and stores the list when it is null, so repeated calls return the same mutable
         * instance, and changes to it stay with this field.
         */
        public List<ListDialogResponse> getValues() {
            if(values == null)
                values = new ArrayList<>();

            return values;
        }

        public void setValues(List<ListDialogResponse> values) {
            this.values = values;
        }

        /**
         * Accepts the key "answers" or "answer". Because the type is Object, the runtime value
         * follows the JSON: 3 arrives as the Double 3.0, an array as a List, and text as a String.
         * Code that reads it must check the type before casting, and code that writes it should
         * match what the server expects for this field type.
         */
        @SerializedName(value = "answers", alternate = "answer")
        @Expose
        private Object answer;

        public Object getAnswer() {
            return  PojoUtils.checkObject( answer);
        }

        public void setAnswer(Object answer) {
            this.answer = answer;
        }

        public Integer getPdfFlag() {
            return  PojoUtils.checkResultAsInt( pdfFlag);
        }

        public void setPdfFlag(Integer pdfFlag) {
            this.pdfFlag = pdfFlag;
        }
    }
}
