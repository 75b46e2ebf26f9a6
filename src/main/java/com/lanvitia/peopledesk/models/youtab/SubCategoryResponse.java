/*
 * Holds a sub-category reply decoded by Gson: one CategoryLimit object, the sub_category list
 * reusing the dashboard ListDialogResponse type, and a status. getSubCategory replaces a null list
 * with a stored empty one. getCategoryLimit and getStatus return their fields raw, so both are
 * null when the reply lacks those keys.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryResponse {
    @SerializedName("category_limit")
    @Expose
    private CategoryLimit categoryLimit;
    @SerializedName("sub_category")
    @Expose
    private List<ListDialogResponse> subCategory = null;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    /**
     * Unlike the list getter, this has no lazy default, so callers must check for null before
     * reading alertText or employeeId.
     */
    public CategoryLimit getCategoryLimit() {
        return categoryLimit;
    }

    public void setCategoryLimit(CategoryLimit categoryLimit) {
        this.categoryLimit = categoryLimit;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<ListDialogResponse> getSubCategory() {
        if (subCategory == null) {
            subCategory = new ArrayList<>();
        }
        return subCategory;
    }

    public void setSubCategory(List<ListDialogResponse> subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Inner class for the category_limit object; both of its getters route through the PojoUtils
     * helpers, while its setters store values unchanged.
     */
    public class CategoryLimit {

        @SerializedName("alert_text")
        @Expose
        private String alertText;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getAlertText() {
            return PojoUtils.checkResult(alertText);
        }

        public void setAlertText(String alertText) {
            this.alertText = alertText;
        }

    }
}
