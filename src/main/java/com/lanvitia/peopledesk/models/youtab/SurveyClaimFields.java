/*
 * Holds one question or form field of a survey or claim form as Gson parses it, along with answer
 * and validation state that is set only through setters. Several JSON keys feed the same field
 * through alternate names, so one class reads more than one payload shape. Most getters pass the
 * stored value through a PojoUtils check instead of returning it raw. The two list getters create
 * and keep an empty list when the field is null, so later additions to the returned list stay on
 * this object.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets the object go through Java serialization, which succeeds only
 * when the runtime values held in answers and in the values list are themselves serializable.
 */
public class SurveyClaimFields implements Serializable {

    @Expose
    @SerializedName(value = "category_id")
    private Integer categoryId;

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "disabled")
    private Integer disabled;

    /**
     * Gson accepts either field_name or name when reading and writes field_name; if both keys
     * appear in one object, the value read last is kept.
     */
    @Expose
    @SerializedName(value = "field_name", alternate = {"name"})
    private String fieldName;

    @Expose
    @SerializedName(value = "hide_flag")
    private Integer hide_flag;

    @Expose
    @SerializedName(value = "input_key")
    private String inputKey;

    @Expose
    @SerializedName(value = "location_flag")
    private Integer locationFlag;

    /**
     * Three keys map here, so a payload using mandatory, field_mandatory or mandatory_flag lands
     * in the same value.
     */
    @Expose
    @SerializedName(value = "mandatory", alternate = {"field_mandatory", "mandatory_flag"})
    private Integer mandatory;

    /**
     * Kept as text because the alternate max_date key carries a date; a JSON number read into this
     * String field also comes back as its text, and min below works the same way.
     */
    @Expose
    @SerializedName(value = "max", alternate = {"max_date"})
    private String max;

    @Expose
    @SerializedName(value = "min", alternate = {"min_date"})
    private String min;

    @Expose
    @SerializedName(value = "pdf_flag")
    private Integer pdfFlag;

    @Expose
    @SerializedName(value = "placeholder", alternate = {"field_placeholder"})
    private String placeholder;

    /**
     * Filled from question_id or field_id; this is the id getQuestionId reads, kept apart from
     * questionIdPosition, which has no JSON key.
     */
    @Expose
    @SerializedName(value = "question_id", alternate = {"field_id"})
    private Integer questionId;

    @Expose
    @SerializedName(value = "read_only_flag")
    private Integer readOnlyFlag;

    @Expose
    @SerializedName(value = "refer_flag")
    private Integer referFlag;

    @Expose
    @SerializedName(value = "refer_url")
    private String referUrl;

    @Expose
    @SerializedName(value = "rf_category_id")
    private Integer rfCategoryId;

    @Expose
    @SerializedName(value = "rf_sub_category_id")
    private Integer rfSubCategoryId;

    @Expose
    @SerializedName(value = "score")
    private Integer score;

    @Expose
    @SerializedName(value = "service_call_flag")
    private Integer serviceCallFlag;

    @Expose
    @SerializedName(value = "severity_level")
    private Integer severityLevel;

    @Expose
    @SerializedName(value = "sub_title")
    private String subTitle;

    @Expose
    @SerializedName(value = "title", alternate = {"field_label"})
    private String title;

    @Expose
    @SerializedName(value = "tool_tip_flag")
    private Integer toolTipFlag;

    @Expose
    @SerializedName(value = "tool_tip_text")
    private String toolTipText;

    @Expose
    @SerializedName(value = "type", alternate = {"field_type"})
    private String type;

    /**
     * Typed as Object so the answer can be any JSON shape: Gson stores a string as String, any
     * number as Double, an array as a List and an object as a map. Callers must check the runtime
     * type before using it.
     */
    @Expose
    @SerializedName(value = "answers", alternate = {"answer"})
    private Object answers;

    @Expose
    @SerializedName(value = "values")
    private List<ListDialogResponse> values;

    @Expose
    @SerializedName(value ="child_id")
    private Integer childId;

    private String forType;

    /**
     * Explicitly null; getRemoveQuestionId replaces null with an empty list on its first call.
     */
    @Expose
    @SerializedName(value ="remove_question_id")
    private List<String> removeQuestionId = null;

    private Integer keyValue;

    private String fromDetails, toDetails, fromEndDetails, toEndDetails;
    /**
     * Starts false rather than null, and getValidated returns it unchecked, so it is null only
     * after setValidated(null).
     */
    private Boolean isValidated = false;
    /**
     * Starts at 0.0 and, unlike most fields here, is read through checkResultAsDouble.
     */
    private Double calculateDropdown = 0.0;
    private Integer questionIdPosition;

    /**
     * Returns the raw flag, which is separate from the JSON hide_flag; nothing in this class ties
     * the two together.
     */
    public boolean isHideNeeded() {
        return isHideNeeded;
    }

    public void setHideNeeded(boolean hideNeeded) {
        isHideNeeded = hideNeeded;
    }

    /**
     * Declared after its accessors; it defaults to false and has no JSON mapping.
     */
    private boolean isHideNeeded = false;

    private String selectedAnswer;

    public Integer getHide_flag() {
        return PojoUtils.checkResultAsInt(hide_flag);
    }

    public void setHide_flag(Integer hide_flag) {
        this.hide_flag = hide_flag;
    }

    /**
     * Swaps a null list for a new ArrayList and stores it, so additions to the returned list
     * persist. A list passed to setRemoveQuestionId is returned as given.
     */
    public List<String> getRemoveQuestionId() {
        if (removeQuestionId == null) {
            removeQuestionId = new ArrayList<>();
        }
        return removeQuestionId;
    }

    public void setRemoveQuestionId(List<String> removeQuestionId) {
        this.removeQuestionId = removeQuestionId;
    }

    public Integer getQuestionIdPosition() {
        return PojoUtils.checkResultAsInt(questionIdPosition);
    }

    public void setQuestionIdPosition(Integer questionIdPosition) {
        this.questionIdPosition = questionIdPosition;
    }

    public String getForType() {
        return PojoUtils.checkResult(forType);
    }

    public void setForType(String forType) {
        this.forType = forType;
    }

    public String getInputKey() {
        return PojoUtils.checkResult(inputKey);
    }

    public void setInputKey(String inputKey) {
        this.inputKey = inputKey;
    }

    public String getReferUrl() {
        return PojoUtils.checkResult(referUrl);
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public Integer getReferFlag() {
        return PojoUtils.checkResultAsInt(referFlag);
    }

    public void setReferFlag(Integer referFlag) {
        this.referFlag = referFlag;
    }

    public Integer getDisabled() {
        return PojoUtils.checkResultAsInt(disabled);
    }

    public void setDisabled(Integer disabled) {
        this.disabled = disabled;
    }

    public Integer getServiceCallFlag() {
        return PojoUtils.checkResultAsInt(serviceCallFlag);
    }

    public void setServiceCallFlag(Integer serviceCallFlag) {
        this.serviceCallFlag = serviceCallFlag;
    }

    public Double getCalculateDropdown() {
        return PojoUtils.checkResultAsDouble(calculateDropdown);
    }

    public void setCalculateDropdown(Double calculateDropdown) {
        this.calculateDropdown = calculateDropdown;
    }

    /**
     * Reads the field behind both the answers and answer JSON keys; the getter name differs from
     * the field, which Gson ignores because it binds to fields directly.
     */
    public Object getAnswer() {
        return PojoUtils.checkObject(answers);
    }

    /**
     * Replaces whatever Gson parsed with any object; its runtime type decides what is written back
     * under answers when serialized.
     */
    public void setAnswer(Object answer) {
        this.answers = answer;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFieldName() {
        return PojoUtils.checkResult(fieldName);
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFromDetails() {
        return PojoUtils.checkResult(fromDetails);
    }

    public void setFromDetails(String fromDetails) {
        this.fromDetails = fromDetails;
    }

    public String getFromEndDetails() {
        return PojoUtils.checkResult(fromEndDetails);
    }

    public void setFromEndDetails(String fromEndDetails) {
        this.fromEndDetails = fromEndDetails;
    }

    public Integer getMandatory() {
        return PojoUtils.checkResultAsInt(mandatory);
    }

    public void setMandatory(Integer mandatory) {
        this.mandatory = mandatory;
    }

    public String getMax() {
        return PojoUtils.checkResult(max);
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return PojoUtils.checkResult(min);
    }

    public void setMin(String min) {
        this.min = min;
    }

    public Integer getPdfFlag() {
        return PojoUtils.checkResultAsInt(pdfFlag);
    }

    public void setPdfFlag(Integer pdfFlag) {
        this.pdfFlag = pdfFlag;
    }

    public String getPlaceholder() {
        return PojoUtils.checkResult(placeholder);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Integer getQuestionId() {
        return PojoUtils.checkResultAsInt(questionId);
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getSubTitle() {
        return PojoUtils.checkResult(subTitle);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToDetails() {
        return PojoUtils.checkResult(toDetails);
    }

    public void setToDetails(String toDetails) {
        this.toDetails = toDetails;
    }

    public String getToEndDetails() {
        return PojoUtils.checkResult(toEndDetails);
    }

    public void setToEndDetails(String toEndDetails) {
        this.toEndDetails = toEndDetails;
    }

    public String getType() {
        return PojoUtils.checkResult(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Same lazy pattern as getRemoveQuestionId: a null list, for example when the JSON lacks
     * values, becomes a stored empty ArrayList.
     */
    public List<ListDialogResponse> getValues() {
        if (values == null) {
            values = new ArrayList<>();
        }
        return values;
    }

    public void setValues(List<ListDialogResponse> values) {
        this.values = values;
    }

    /**
     * Bypasses PojoUtils and returns the Boolean as stored, so a caller that unboxes it gets a
     * NullPointerException after setValidated(null).
     */
    public Boolean getValidated() {
        return isValidated;
    }

    public void setValidated(Boolean validated) {
        isValidated = validated;
    }

    public Integer getKeyValue() {
        return PojoUtils.checkResultAsInt(keyValue);
    }

    public void setKeyValue(Integer keyValue) {
        this.keyValue = keyValue;
    }

    public Integer getLocationFlag() {
        return PojoUtils.checkResultAsInt(locationFlag);
    }

    public void setLocationFlag(Integer locationFlag) {
        this.locationFlag = locationFlag;
    }

    public Integer getReadOnlyFlag() {
        return PojoUtils.checkResultAsInt(readOnlyFlag);
    }

    public void setReadOnlyFlag(Integer readOnlyFlag) {
        this.readOnlyFlag = readOnlyFlag;
    }

    public Integer getToolTipFlag() {
        return PojoUtils.checkResultAsInt(toolTipFlag);
    }

    public void setToolTipFlag(Integer toolTipFlag) {
        this.toolTipFlag = toolTipFlag;
    }

    public String getToolTipText() {
        return PojoUtils.checkResult(toolTipText);
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public String getSelectedAnswer() {
        return PojoUtils.checkResult(selectedAnswer);
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public Integer getChildId() {
        return PojoUtils.checkResultAsInt(childId);
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public Integer getScore() {
        return PojoUtils.checkResultAsInt(score);
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getSeverityLevel() {
        return PojoUtils.checkResultAsInt(severityLevel);
    }

    public void setSeverityLevel(Integer severityLevel) {
        this.severityLevel = severityLevel;
    }

    /**
     * A client-side field with no JSON mapping, declared next to its accessors rather than with
     * the other fields.
     */
    private Integer calculateScoreFlag;

    public Integer getCalculateScoreFlag() {
        return PojoUtils.checkResultAsInt(calculateScoreFlag);
    }

    public void setCalculateScoreFlag(Integer calculateScoreFlag) {
        this.calculateScoreFlag = calculateScoreFlag;
    }

    public Integer getCategoryId() {
        return PojoUtils.checkResultAsInt(categoryId);
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getRfCategoryId() {
        return PojoUtils.checkResultAsInt(rfCategoryId);
    }

    public void setRfCategoryId(Integer rfCategoryId) {
        this.rfCategoryId = rfCategoryId;
    }

    /**
     * Like every Integer getter here, this hands the field to checkResultAsInt, so whatever that
     * helper returns for a missing rf_sub_category_id key is what callers see.
     */
    public Integer getRfSubCategoryId() {
        return PojoUtils.checkResultAsInt(rfSubCategoryId);
    }

    public void setRfSubCategoryId(Integer rfSubCategoryId) {
        this.rfSubCategoryId = rfSubCategoryId;
    }
}
