/*
 * Gson binding for a question set with an activity id and name, a description, two tab headings
 * and two lists of Questions read from "msl_sku" and "bonus_sku". Each Questions entry carries
 * ids, display texts, an answer type id and type string, mandatory and selected flags, a list of
 * ListDialogResponse values and a loosely typed answer. Both question lists and each values list
 * are created lazily and kept, so callers can change them in place. String and Integer getters
 * pass raw values through PojoUtils, while getStatus returns the stored Boolean.
 */
package com.lanvitia.peopledesk.models.beatstab.QDVP3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class DistributionQuestionsResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("tab_1_heading")
    @Expose
    private String tab1Heading;
    @SerializedName("tab_2_heading")
    @Expose
    private String tab2Heading;
    /**
     * Both SKU lists hold the same Questions type; only the JSON key they were read from tells the
     * two groups apart once loaded.
     */
    @SerializedName("msl_sku")
    @Expose
    private List<Questions> mslSku = null;
    @SerializedName("bonus_sku")
    @Expose
    private List<Questions> bonusSku = null;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("activity_id")
    @Expose
    private Integer activityId;
    @SerializedName("activity_name")
    @Expose
    private String activityName;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getTab1Heading() {
        return PojoUtils.checkResult(tab1Heading);
    }

    public void setTab1Heading(String tab1Heading) {
        this.tab1Heading = tab1Heading;
    }

    public String getTab2Heading() {
        return PojoUtils.checkResult(tab2Heading);
    }

    public void setTab2Heading(String tab2Heading) {
        this.tab2Heading = tab2Heading;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the list it creates, so a caller that edits questions through this list changes this
     * object, and later calls see those edits.
     */
    public List<Questions> getMslSku() {
        if (mslSku == null) {
            mslSku = new ArrayList<>();
        }
        return mslSku;
    }

    public void setMslSku(List<Questions> mslSku) {
        this.mslSku = mslSku;
    }

    public List<Questions> getBonusSku() {
        if (bonusSku == null) {
            bonusSku = new ArrayList<>();
        }
        return bonusSku;
    }

    public void setBonusSku(List<Questions> bonusSku) {
        this.bonusSku = bonusSku;
    }

    /**
     * One question row; because the parent getters return the stored lists, calls to setAnswer or
     * setSelected on a row fetched from them change the data held here.
     */
    public class Questions {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON token: a string gives
         * String, a number gives Double (7 becomes 7.0), an object gives a map and an array a
         * list, and callers must check the type before casting.
         */
        @SerializedName("answer_display")
        @Expose
        private Object answerDisplay;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("brand_id")
        @Expose
        private Integer brandId;
        /**
         * product_id is a String while brand_id and question_id are Integer, so matching against a
         * numeric product id needs a conversion.
         */
        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("sub_title")
        @Expose
        private String subTitle;
        @SerializedName("answer_type_id")
        @Expose
        private Integer answerTypeId;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("placeholder")
        @Expose
        private String placeholder;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * mandatory and selected are integer flags, not Booleans; a JSON true or false in these
         * keys makes Gson fail the parse.
         */
        @SerializedName("mandatory")
        @Expose
        private Integer mandatory;
        @SerializedName("selected")
        @Expose
        private Integer selected;
        @SerializedName("values")
        @Expose
        private List<ListDialogResponse> values = null;

        /**
         * Named getAnswer/setAnswer rather than after the field, and routed through
         * PojoUtils.checkObject rather than the String or Integer helpers, because the value has
         * no fixed type.
         */
        public Object getAnswer() {
            return PojoUtils.checkObject(answerDisplay);
        }

        public void setAnswer(Object answerDisplay) {
            this.answerDisplay = answerDisplay;
        }

        public Integer getBrandId() {
            return PojoUtils.checkResultAsInt(brandId);
        }

        public void setBrandId(Integer brandId) {
            this.brandId = brandId;
        }

        public String getProductId() {
            return PojoUtils.checkResult(productId);
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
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

        public Integer getAnswerTypeId() {
            return PojoUtils.checkResultAsInt(answerTypeId);
        }

        public void setAnswerTypeId(Integer answerTypeId) {
            this.answerTypeId = answerTypeId;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlaceholder() {
            return PojoUtils.checkResult(placeholder);
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getMandatory() {
            return PojoUtils.checkResultAsInt(mandatory);
        }

        public void setMandatory(Integer mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Keeps the empty list it creates, so options a caller adds become part of this question.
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

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSelected() {
            return PojoUtils.checkResultAsInt(selected);
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }
    }

    /**
     * Read from the top-level "activity_id", not from any question row, so every question in both
     * lists belongs to this one activity record.
     */
    public Integer getActivityId() {
        return PojoUtils.checkResultAsInt(activityId);
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return PojoUtils.checkResult(activityName);
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
