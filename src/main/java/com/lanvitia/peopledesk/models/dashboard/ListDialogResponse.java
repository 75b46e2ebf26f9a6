/*
 * Holds one selectable row for a list dialog, filled by Gson from many differently shaped server
 * payloads. The label and id fields each accept a set of alternate JSON keys, so reasons, outlets,
 * beats, shifts, assets and similar items all land in the same name and id. Getters pass stored
 * values through PojoUtils before returning them. The list, options and position getters create
 * and store a default on first call instead of returning null. Entries can nest through
 * subCategories, and a local selection flag sits beside the server-sent one.
 */
package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * Item shown in a list dialog
 * */

public class ListDialogResponse implements Serializable {
    /**
     * Gson fills this from "reason" or whichever listed alternate appears. If a payload carries
     * more than one of these keys, the one read last overwrites the others, so adding a key here
     * can change the label shown for existing payloads.
     */
    @Expose
    @SerializedName(alternate = {"attendance_reason", "name", "brand_name", "outlet_name", "beat_name", "type", "title", "category_name", "sub_category_name", "value", "asset_name", "answer_display", "task_type_name", "shift_name", "completion_type", "asset_type_name", "employee_name", "rf_input_category_name", "rf_input_sub_category_name","vedang_asset_sub_type_name"}, value = "reason")
    private String name;

    /**
     * Uses the same alternate-key scheme as name: a payload {"beat_id": 7} and one {"id": 7} both
     * give id 7.
     */
    @Expose
    @SerializedName(alternate = {"reason_id", "type_id", "category_id", "brand_id", "beat_id", "outlet_id"}, value = "id")
    private Integer id;

    /**
     * Gson builds instances through the public no-argument constructor, so this initializer runs.
     * A payload without metro_flag therefore leaves -1 here, which stays distinct from 0.
     */
    @Expose
    @SerializedName("metro_flag")
    private Integer metroFlag = -1;

    @Expose
    @SerializedName(alternate = {"attendance_type", "key"}, value = "data_type")
    private String dataType;

    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("available_leaves")
    private String available_leaves;

    @Expose
    @SerializedName("loss_of_pay_flag")
    private Integer lossOfPayFlag;

    @Expose
    @SerializedName("end_time")
    private String endTime;

    @Expose
    @SerializedName("beat_description")
    private String beatDescription;

    @Expose
    @SerializedName("selected")
    private String selected;

    @Expose
    @SerializedName("level")
    private String level;

    @Expose
    @SerializedName("id_val")
    private String idValue;

    @Expose
    @SerializedName("want_answer")
    private Integer wantAnswer;

    @Expose
    @SerializedName("field_answer")
    private List<SeperationResponce.Seperation> fieldAnswer = null;

    @Expose
    @SerializedName("api")
    private String api;

    @Expose
    @SerializedName("asset_type")
    private String assetType;

    @Expose
    @SerializedName("stock")
    private Integer stock;

    private boolean isSelected;

    /**
     * Children have the same type, so entries form a tree, for example a category whose
     * sub_categories hold its sub-categories.
     */
    @Expose
    @SerializedName("sub_categories")
    private List<ListDialogResponse> subCategories = null;

    @Expose
    @SerializedName("options")
    private SurveyClaimFields options;

    /**
     * Also not exposed to JSON. Null means no position has been chosen, and getSelectedPosition
     * reports that as -1.
     */
    private Integer selectedPosition;

    @Expose
    @SerializedName("answers")
    private Integer answers;

    @Expose
    @SerializedName(value = "calculate_score_flag")
    private Integer calculateScoreFlag;

    @Expose
    @SerializedName(value = "hide_child_id_flag")
    private Integer hideChildIdFlag;

    public ListDialogResponse() {
    }

    /**
     * Builds an entry locally, without a payload. Every other field keeps its default, so
     * metroFlag is -1 and the lists are created on their first get.
     */
    public ListDialogResponse(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getStartTime() {
        return PojoUtils.checkResult(startTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return PojoUtils.checkResult(endTime);
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeatDescription() {
        return PojoUtils.checkResult(beatDescription);
    }

    public void setBeatDescription(String beatDescription) {
        this.beatDescription = beatDescription;
    }

    public String getLevel() {
        return PojoUtils.checkResult(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }


    public boolean isSelected() {
        return isSelected;
    }


    public String getIdValue() {
        return PojoUtils.checkResult(idValue);
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public Integer getWantAnswer() {
        return PojoUtils.checkResultAsInt(wantAnswer);
    }

    public void setWantAnswer(Integer wantAnswer) {
        this.wantAnswer = wantAnswer;
    }

    /**
     * Replaces a null list with an empty one and keeps it, so callers may add to the returned list
     * and the additions stay on this object. A later setFieldAnswer(null) brings the null back
     * until the next get.
     */
    public List<SeperationResponce.Seperation> getFieldAnswer() {
        if (fieldAnswer == null)
            fieldAnswer = new ArrayList<SeperationResponce.Seperation>();
        return fieldAnswer;
    }

    public void setFieldAnswer(List<SeperationResponce.Seperation> fieldAnswer) {
        this.fieldAnswer = fieldAnswer;
    }

    public String getApi() {
        return PojoUtils.checkResult(api);
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getAssetType() {
        return PojoUtils.checkResult(assetType);
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public Integer getStock() {
        return PojoUtils.checkResultAsInt(stock);
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }


    public String getDataType() {
        return PojoUtils.checkResult(dataType);
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns the server-sent selected string, not the boolean set by setSelected(boolean).
     */
    public String getSelected() {
        return PojoUtils.checkResult(selected);
    }

    /**
     * The overloads touch different fields: passing a boolean changes only isSelected, while
     * passing a String changes only the selected field that getSelected reads.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getAvailable_leaves() {
        return PojoUtils.checkResult(available_leaves);
    }

    public void setAvailable_leaves(String available_leaves) {
        this.available_leaves = available_leaves;
    }

    public Integer getLossOfPayFlag() {
        return PojoUtils.checkResultAsInt(lossOfPayFlag);
    }

    public void setLossOfPayFlag(Integer lossOfPayFlag) {
        this.lossOfPayFlag = lossOfPayFlag;
    }

    public Integer getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return PojoUtils.checkResult(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMetroFlag() {
        return PojoUtils.checkResultAsInt(metroFlag);
    }

    public void setMetroFlag(Integer metroFlag) {
        this.metroFlag = metroFlag;
    }

    /**
     * Creates and keeps an empty SurveyClaimFields when none came in the payload, so callers can
     * read or fill it without a null check.
     */
    public SurveyClaimFields getOptions() {
        if (options == null)
            options = new SurveyClaimFields();
        return options;
    }

    public void setOptions(SurveyClaimFields options) {
        this.options = options;
    }

    /**
     * Stores -1 on the first call when unset, so the result is never null. A fresh entry returns
     * -1 until setSelectedPosition is called.
     */
    public Integer getSelectedPosition() {
        if (selectedPosition == null)
            selectedPosition = -1;
        return selectedPosition;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public Integer getAnswers() {
        return PojoUtils.checkResultAsInt(answers);
    }

    public void setAnswers(Integer answers) {
        this.answers = answers;
    }

    public Integer getHideChildIdFlag() {
        return PojoUtils.checkResultAsInt(hideChildIdFlag);
    }

    public void setHideChildIdFlag(Integer hideChildIdFlag) {
        this.hideChildIdFlag = hideChildIdFlag;
    }

    public Integer getCalculateScoreFlag() {
        return PojoUtils.checkResultAsInt(calculateScoreFlag);
    }

    public void setCalculateScoreFlag(Integer calculateScoreFlag) {
        this.calculateScoreFlag = calculateScoreFlag;
    }

    /**
     * Follows the same lazy empty-list rule as getFieldAnswer. A leaf entry returns an empty list,
     * so a recursive walk over the tree stops there.
     */
    public List<ListDialogResponse> getSubCategories() {
        if (subCategories == null)
            subCategories = new ArrayList<>();
        return subCategories;
    }

    public void setSubCategories(List<ListDialogResponse> subCategories) {
        this.subCategories = subCategories;
    }
}
