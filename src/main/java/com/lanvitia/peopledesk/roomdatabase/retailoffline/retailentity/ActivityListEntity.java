/*
 * Room entity for the activity_list table that is also a Gson model. @SerializedName maps server
 * JSON keys onto its fields, while Room names each column after the Java field, so the JSON key
 * default_flag lands in the column defaultFlag. Scalar getters pass the stored value through
 * PojoUtils before returning it. The two list getters replace a null list with an empty one. Room
 * cannot store subModules and tabs as columns by itself, so it needs type converters;
 * SubmoduleConverter and FacesTabsConvertor turn exactly these list types into JSON text and back.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "activity_list")
public class ActivityListEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Field names mix snake_case and camelCase. Room takes column names from them, so renaming a
     * field here changes the table schema.
     */
    @Expose
    @SerializedName("lifetime_once")
    private Integer lifetime_once;

    @Expose
    @SerializedName("default_flag")
    private Integer defaultFlag;

    @Expose
    @SerializedName("tasks")
    private Integer tasks;

    @Expose
    @SerializedName("target")
    private Integer target;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("product_scan")
    private Integer productScan;

    @Expose
    @SerializedName("module_id")
    private Integer moduleId;

    @Expose
    @SerializedName("activity_id")
    private Integer activityId;

    @Expose
    @SerializedName("activity_icon")
    private String activityIcon;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("master_type")
    private String masterType;

    @Expose
    @SerializedName("once_per_day")
    private Integer oncePerDay;

    @Expose
    @SerializedName("my_summary_flag")
    private Integer mySummaryFlag;

    @Expose
    @SerializedName("my_performance_flag")
    private Integer my_performance_flag;

    @Expose
    @SerializedName("store_performance_flag")
    private Integer store_performance_flag;

    /**
     * Stays null when Gson finds no sub_modules key, and also when the converter reads back the
     * text null.
     */
    @Expose
    @SerializedName("sub_modules")
    private List<BeatRewampListResponse.SubModule> subModules = null;

    /**
     * Same as subModules, and replaced lazily by getTabs.
     */
    @Expose
    @SerializedName("tabs")
    private List<BeatRewampListResponse.Tabs> tabs = null;

    /**
     * completeFlag, read from complete_flag, is a nullable Integer like the other flags.
     */
    @Expose
    @SerializedName("complete_flag")
    private Integer completeFlag;

    /**
     * Room reads private fields through their getters when it writes a row. Whatever
     * PojoUtils.checkResultAsInt returns for a null value is therefore what callers see, and what
     * gets stored.
     */
    public Integer getLifetime_once() {
        return PojoUtils.checkResultAsInt(lifetime_once);
    }

    public void setLifetime_once(Integer lifetime_once) {
        this.lifetime_once = lifetime_once;
    }

    /**
     * Installs an empty ArrayList in place of null and returns the live field, so items added to
     * the returned list change this entity. After setTabs(null), the next call again returns a new
     * empty list. Because Room reads through this getter, an insert stores the text [] rather than
     * null.
     */
    public List<BeatRewampListResponse.Tabs> getTabs() {
        if (tabs == null) tabs = new ArrayList<>();
        return tabs;
    }

    public void setTabs(List<BeatRewampListResponse.Tabs> tabs) {
        this.tabs = tabs;
    }

    public Integer getMy_performance_flag() {
        return PojoUtils.checkResultAsInt(my_performance_flag);
    }

    public void setMy_performance_flag(Integer my_performance_flag) {
        this.my_performance_flag = my_performance_flag;
    }

    public Integer getStore_performance_flag() {
        return PojoUtils.checkResultAsInt(store_performance_flag);
    }

    public void setStore_performance_flag(Integer store_performance_flag) {
        this.store_performance_flag = store_performance_flag;
    }

    /**
     * Same lazy pattern as getTabs: a missing sub-module list is written as [] and comes back as
     * an empty list.
     */
    public List<BeatRewampListResponse.SubModule> getSubModules() {
        if (subModules == null) subModules = new ArrayList<>();
        return subModules;
    }

    public void setSubModules(List<BeatRewampListResponse.SubModule> subModules) {
        this.subModules = subModules;
    }

    public Integer getMySummaryFlag() {
        return PojoUtils.checkResultAsInt(mySummaryFlag);
    }

    public void setMySummaryFlag(Integer mySummaryFlag) {
        this.mySummaryFlag = mySummaryFlag;
    }

    public Integer getTasks() {
        return PojoUtils.checkResultAsInt(tasks);

    }

    public void setTasks(Integer tasks) {
        this.tasks = tasks;
    }

    public Integer getTarget() {
        return PojoUtils.checkResultAsInt(target);
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public String getType() {
        return PojoUtils.checkResult(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * id is a primitive int, so it reads 0 until Room assigns a key after insert.
     */
    public int getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMasterType() {
        return PojoUtils.checkResult(masterType);
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public Integer getProductScan() {
        return PojoUtils.checkResultAsInt(productScan);
    }

    public void setProductScan(Integer productScan) {
        this.productScan = productScan;
    }

    public String getName() {
        return PojoUtils.checkResult(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivityIcon() {
        return PojoUtils.checkResult(activityIcon);
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public Integer getActivityId() {
        return PojoUtils.checkResultAsInt(activityId);
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getModuleId() {
        return PojoUtils.checkResultAsInt(moduleId);
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getDefaultFlag() {
        return PojoUtils.checkResultAsInt(defaultFlag);
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOncePerDay() {
        return PojoUtils.checkResultAsInt(oncePerDay);
    }

    public void setOncePerDay(Integer oncePerDay) {
        this.oncePerDay = oncePerDay;
    }

    public Integer getCompleteFlag() {
        return PojoUtils.checkResultAsInt(completeFlag);
    }

    public void setCompleteFlag(Integer completeFlag) {
        this.completeFlag = completeFlag;
    }

}
