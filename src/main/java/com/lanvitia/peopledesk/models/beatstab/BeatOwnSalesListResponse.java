/*
 * Holds a parsed reply made of a status, a message, several Integer flags, a target list of
 * HorizontalCountResponse and a list of ActivityProcessList entries. Gson fills the fields by
 * their annotated keys, and the getters shape what callers see. Both list getters store an empty
 * ArrayList the first time they find the field null. Callers can therefore iterate or add without
 * a null check, and anything they add stays in this object. Most getters run values through
 * PojoUtils helpers, but getStatus and getPlanogramFlag return the raw field.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;

import java.util.ArrayList;
import java.util.List;

public class BeatOwnSalesListResponse {

@SerializedName("current_day_flag")
@Expose
private Integer current_day_flag;

@SerializedName("previous_month_flag")
@Expose
private Integer previousMonthFlag;
@SerializedName("target_setup")
@Expose
private Integer targetSetup;
/**
 * The element type is HorizontalCountResponse from the youtab package, not the nested Target class
 * below. Editing Target does not change how target is parsed.
 */
@SerializedName("target")
@Expose
private List<HorizontalCountResponse> target = null;

/**
 * Also spelled in snake_case, as current_day_flag is. getSend_product_flag returns the
 * checkResultAsInt output.
 */
@SerializedName("send_product_flag")
@Expose
private Integer send_product_flag;

@SerializedName("status")
@Expose
private Boolean status;
@SerializedName("message")
@Expose
private String message;
@SerializedName("activity_process_list")
@Expose
private List<ActivityProcessList> activityProcessList = null;

@SerializedName("planogram_flag")
@Expose
private Integer planogramFlag;

public Integer getCurrent_day_flag() {
        return PojoUtils.checkResultAsInt(current_day_flag);
        }

public void setCurrent_day_flag(Integer current_day_flag) {
        this.current_day_flag = current_day_flag;
        }

public Integer getSend_product_flag() {
        return PojoUtils.checkResultAsInt(send_product_flag);
        }

public void setSend_product_flag(Integer send_product_flag) {
        this.send_product_flag = send_product_flag;
        }

public Integer getPreviousMonthFlag() {
        return PojoUtils.checkResultAsInt(previousMonthFlag);
        }

public void setPreviousMonthFlag(Integer previousMonthFlag) {
        this.previousMonthFlag = previousMonthFlag;
        }

public Boolean getStatus() {
        return status;
        }

public void setStatus(Boolean status) {
        this.status = status;
        }

public String getMessage() {
        return PojoUtils.checkResult(message);
        }

public void setMessage(String message) {
        this.message = message;
        }

/**
 * Replaces a null list with an empty ArrayList and keeps it, so repeated calls return the same
 * instance. After setActivityProcessList(null), the next call creates a fresh empty list.
 */
public List<ActivityProcessList> getActivityProcessList() {
        if (activityProcessList == null)
                activityProcessList = new ArrayList<>();
        return activityProcessList;
        }

public void setActivityProcessList(List<ActivityProcessList> activityProcessList) {
        this.activityProcessList = activityProcessList;
        }

public Integer getTargetSetup() {
        return PojoUtils.checkResultAsInt(targetSetup);
        }

public void setTargetSetup(Integer targetSetup) {
        this.targetSetup = targetSetup;
        }

/**
 * Uses the same lazy pattern as getActivityProcessList. A reply without target still gives callers
 * an empty, mutable list.
 */
public List<HorizontalCountResponse> getTarget() {
        if (target == null)
                target = new ArrayList<>();
        return target;
        }

public void setTarget(List<HorizontalCountResponse> target) {
        this.target = target;
        }

/**
 * Returns the stored field without going through PojoUtils.checkResultAsInt. It can therefore be
 * null when planogram_flag is absent, unlike the other flag getters in this class.
 */
public Integer getPlanogramFlag() {
        return planogramFlag;
        }

public void setPlanogramFlag(Integer planogramFlag) {
        this.planogramFlag = planogramFlag;
        }

/**
 * Pairs a numeric value with a title. Both getters return the raw fields, so either can be null.
 */
public class Target{

    @SerializedName("value")
    @Expose
    private Integer value;
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
/**
 * Describes one activity process entry. Every getter in it passes its field through
 * PojoUtils.checkResult or PojoUtils.checkResultAsInt.
 */
public class ActivityProcessList {

    @SerializedName("activity_process_id")
    @Expose
    private Integer activityProcessId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;public Integer getIsUpdated() {
        return PojoUtils.checkResultAsInt(isUpdated);
    }

    public void setIsUpdated(Integer isUpdated) {
        this.isUpdated = isUpdated;
    }

    /**
     * getIsUpdated above reads this field. Java resolves fields across the whole class body, so
     * declaring the field after the method has no effect.
     */
    @SerializedName("is_updated")
    @Expose
    private Integer isUpdated;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("approval_flag")
    @Expose
    private Integer approvalFlag;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    @SerializedName("edit_flag")
    @Expose
    private Integer editFlag;
    /**
     * Stored exactly as sent. No date parsing or time zone handling happens here.
     */
    @SerializedName("activity_date_offline")
    @Expose
    private String activityDateOffline;

    @SerializedName("view_flag")
    @Expose
    private Integer view_flag;

    @SerializedName("outlet_name")
    @Expose
    private String outletName;

    public String getActivityDateOffline() {
        return PojoUtils.checkResult(activityDateOffline);
    }

    public void setActivityDateOffline(String activityDateOffline) {
        this.activityDateOffline = activityDateOffline;
    }

    public String getOutletName() {
        return PojoUtils.checkResult(outletName);
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public Integer getView_flag() {
        return PojoUtils.checkResultAsInt(view_flag);
    }


    public void setView_flag(Integer view_flag) {
        this.view_flag = view_flag;
    }

    public Integer getApprovalFlag() {
        return PojoUtils.checkResultAsInt(approvalFlag);
    }

    public void setApprovalFlag(Integer approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public String getApprovalStatus() {
        return PojoUtils.checkResult(approvalStatus);
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Integer getEditFlag() {
        return PojoUtils.checkResultAsInt(editFlag);
    }

    public void setEditFlag(Integer editFlag) {
        this.editFlag = editFlag;
    }

    public Integer getActivityProcessId() {
        return PojoUtils.checkResultAsInt(activityProcessId);
    }

    public void setActivityProcessId(Integer activityProcessId) {
        this.activityProcessId = activityProcessId;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return PojoUtils.checkResult(subTitle);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
}
