/*
 * Gson model for a category list reply from the quality audit server, holding a status flag, the
 * list of entries, a total count and an overall audit score. Alternate serialized names let these
 * classes parse both category and sub-category replies. categories_list or sub_categories_list
 * fill the same list, and each entry reads its name and completed flag from either key. The number
 * and text getters pass their fields through PojoUtils instead of returning them raw.
 */
package com.lanvitia.peopledesk.mytab.qualityaudit.qualityModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityAuditCategoryResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Either key fills this list. A reply with neither key leaves it null until the getter
     * replaces it.
     */
    @SerializedName(value = "categories_list", alternate = "sub_categories_list")
    @Expose
    private List<CategoriesList> categoriesList = null;

    @SerializedName("total")
    @Expose
    private Integer total;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Replaces null with an empty list and keeps that list, so callers can iterate over it or add
     * to it without a null check.
     */
    public List<CategoriesList> getCategoriesList() {
        if (categoriesList == null) {
            categoriesList = new ArrayList<>();
        }
        return categoriesList;
    }

    public void setCategoriesList(List<CategoriesList> categoriesList) {
        this.categoriesList = categoriesList;
    }

    /**
     * Passed through PojoUtils.checkResultAsInt instead of being returned raw. The field itself
     * stays null when the key is absent from the reply.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    @SerializedName("total_audit_score")
    @Expose
    private Integer totalAuditScore;

    public Integer getTotalAuditScore() {
        return PojoUtils.checkResultAsInt(totalAuditScore);
    }

    public void setTotalAuditScore(Integer totalAuditScore) {
        this.totalAuditScore = totalAuditScore;
    }

    /**
     * One row of the list, used for both categories and sub-categories. subCategoryScore and
     * answers have no alternate names, so they are read from the same keys in either kind of
     * reply.
     */
    public class CategoriesList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName(value = "category_name",alternate = "sub_category_name")
        @Expose
        private String categoryName;

        /**
         * The completion flag is read from whichever of the two keys the reply uses.
         */
        @SerializedName(value = "category_completed_flag",alternate = "sub_category_completed_flag")
        @Expose
        private Integer categoryCompletedFlag;

        @SerializedName("sub_category_score")
        @Expose
        private Integer subCategoryScore;

        @SerializedName("answers")
        @Expose
        private Integer answers;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCategoryName() {
            return PojoUtils.checkResult(categoryName);
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Integer getCategoryCompletedFlag() {
            return PojoUtils.checkResultAsInt(categoryCompletedFlag);
        }

        public void setCategoryCompletedFlag(Integer categoryCompletedFlag) {
            this.categoryCompletedFlag = categoryCompletedFlag;
        }

        public Integer getSubCategoryScore() {
            return PojoUtils.checkResultAsInt(subCategoryScore);
        }

        public void setSubCategoryScore(Integer subCategoryScore) {
            this.subCategoryScore = subCategoryScore;
        }

        public Integer getAnswers() {
            return PojoUtils.checkResultAsInt(answers);
        }

        public void setAnswers(Integer answers) {
            this.answers = answers;
        }
    }
}
