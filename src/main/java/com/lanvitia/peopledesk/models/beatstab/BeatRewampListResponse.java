/*
 * Holds one beat-tab reply decoded by Gson. Each annotated field takes the JSON key named in its
 * @SerializedName, and nested JSON becomes the inner classes below: activity_list entries become
 * ActivityList, which may hold SubModule and Tabs lists, and submit_outlet_activity_setup becomes
 * a SubmitOutletActivitySetup. Code reads the data through getters, not fields. Every list getter
 * and getStatus replace a null field with an empty ArrayList or false and store it, so they never
 * return null. Every other String or Integer getter hands its raw field to PojoUtils.checkResult
 * or checkResultAsInt, and setters store their argument as given.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so a whole reply can go through Java serialization. The classes nested
 * below are non-static inner classes, so each of their instances has an implicit field for an
 * enclosing BeatRewampListResponse, and Java serialization writes that field along with the
 * instance.
 */
public class BeatRewampListResponse implements Serializable {

    @SerializedName("beat_id")
    @Expose
    private String beatId;
    @SerializedName("beat_name")
    @Expose
    private String beatName;
    /**
     * check_in_flag, check_out_flag, checked_in_flag and checked_out_flag are four distinct JSON
     * keys, so each must stay mapped to its own field when any of these is renamed or moved.
     */
    @SerializedName("check_in_flag")
    @Expose
    private Integer checkInFlag;
    @SerializedName("check_out_flag")
    @Expose
    private Integer checkOutFlag;
    @SerializedName("checked_in_flag")
    @Expose
    private Integer checkedInFlag;
    @SerializedName("checked_out_flag")
    @Expose
    private Integer checkedOutFlag;
    /**
     * Stays null when the reply has no status key; getStatus turns that into a stored false on
     * first read.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("beat_list")
    @Expose
    private List<ListDialogResponse> beatList = null;
    @SerializedName("submit_outlet_activity_flag")
    @Expose
    private Integer submitOutletActivityFlag;
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    @SerializedName("activity_list")
    @Expose
    private List<ActivityList> activityList = null;
    @SerializedName("submit_report")
    @Expose
    private Integer submitReport;
    @SerializedName("team_activity_summary")
    @Expose
    private Integer teamActivitySummary;
    /**
     * A single nested object, not a list, and the only nested value in this class whose getter
     * does no null replacement.
     */
    @SerializedName("submit_outlet_activity_setup")
    @Expose
    private SubmitOutletActivitySetup submitOutletActivitySetup;
    /**
     * Decoded from outlet_list into the same element type as beatList; getOutletList fills in an
     * empty list when the key is missing.
     */
    @SerializedName("outlet_list")
    @Expose
    private List<ListDialogResponse> outletList=null;
    @SerializedName("outlet_name")
    @Expose
    private String outletName;
    @SerializedName("outlet_id")
    @Expose
    private String outletId;

    /**
     * Returns the field as stored, so this is null when the reply had no
     * submit_outlet_activity_setup object; callers must check for null before calling its getters.
     */
    public SubmitOutletActivitySetup getSubmitOutletActivitySetup() {
        return submitOutletActivitySetup;
    }

    public void setSubmitOutletActivitySetup(SubmitOutletActivitySetup submitOutletActivitySetup) {
        this.submitOutletActivitySetup = submitOutletActivitySetup;
    }

    /**
     * The first time the field is found null, creates an empty ArrayList and stores it; later
     * calls return that same list object until setOutletList replaces it, so entries a caller adds
     * stay in this response.
     */
    public List<ListDialogResponse> getOutletList() {
        if (outletList==null)
            outletList=new ArrayList<>();
        return outletList;
    }

    /**
     * Stores the reference as given; passing null makes the next getOutletList create a fresh
     * empty list.
     */
    public void setOutletList(List<ListDialogResponse> outletList) {
        this.outletList = outletList;
    }

    /**
     * Returns the name only after PojoUtils.checkResult, the route every String getter in this
     * file takes, so a change to checkResult alters all of them at once.
     */
    public String getOutletName() {
        return PojoUtils.checkResult(outletName);
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getBeatName() {
        return PojoUtils.checkResult(beatName);
    }

    public void setBeatName(String beatName) {
        this.beatName = beatName;
    }

    /**
     * Each Integer getter in this file returns PojoUtils.checkResultAsInt applied to its field
     * rather than the field itself, and the declared result type stays Integer.
     */
    public Integer getCheckInFlag() {
        return PojoUtils.checkResultAsInt(checkInFlag);
    }

    public void setCheckInFlag(Integer checkInFlag) {
        this.checkInFlag = checkInFlag;
    }

    public Integer getCheckOutFlag() {
        return PojoUtils.checkResultAsInt(checkOutFlag);
    }

    public void setCheckOutFlag(Integer checkOutFlag) {
        this.checkOutFlag = checkOutFlag;
    }

    public Integer getCheckedInFlag() {
        return PojoUtils.checkResultAsInt(checkedInFlag);
    }

    public void setCheckedInFlag(Integer checkedInFlag) {
        this.checkedInFlag = checkedInFlag;
    }

    public Integer getCheckedOutFlag() {
        return PojoUtils.checkResultAsInt(checkedOutFlag);
    }

    public void setCheckedOutFlag(Integer checkedOutFlag) {
        this.checkedOutFlag = checkedOutFlag;
    }

    /**
     * Writes false into the field when it is null, then returns it. A reply without a status key
     * therefore reads as false: decoding {} and calling this gives false, and the field holds
     * false afterwards instead of null.
     */
    public Boolean getStatus() {
        if (status==null)
            status=false;
        return status;
    }

    /**
     * A null passed here is turned back into false by the next getStatus call.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Same lazy rule as getOutletList: a null beat_list becomes a stored ArrayList of size 0 on
     * first read.
     */
    public List<ListDialogResponse> getBeatList() {
        if (beatList==null)
            beatList=new ArrayList<>();
        return beatList;
    }

    public void setBeatList(List<ListDialogResponse> beatList) {
        this.beatList = beatList;
    }

    /**
     * Read through checkResultAsInt like the other Integer flags; it is a separate key from the
     * submit_outlet_activity_setup object.
     */
    public Integer getSubmitOutletActivityFlag() {
        return PojoUtils.checkResultAsInt(submitOutletActivityFlag);
    }

    public void setSubmitOutletActivityFlag(Integer submitOutletActivityFlag) {
        this.submitOutletActivityFlag = submitOutletActivityFlag;
    }

    /**
     * Returns the colour value as a String after checkResult; nothing here parses it.
     */
    public String getColorCode() {
        return PojoUtils.checkResult(colorCode);
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * A reply without activity_list yields a stored empty list, so a for-each over the result runs
     * zero times instead of throwing.
     */
    public List<ActivityList> getActivityList() {
        if (activityList==null)
            activityList=new ArrayList<>();
        return activityList;
    }

    /**
     * A null set here is replaced by a new empty list on the next getActivityList call.
     */
    public void setActivityList(List<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public Integer getTeamActivitySummary() {
        return PojoUtils.checkResultAsInt(teamActivitySummary);
    }

    public void setTeamActivitySummary(Integer teamActivitySummary) {
        this.teamActivitySummary = teamActivitySummary;
    }

    public Integer getSubmitReport() {
        return PojoUtils.checkResultAsInt(submitReport);
    }

    public void setSubmitReport(Integer submitReport) {
        this.submitReport = submitReport;
    }

    public String getBeatId() {
        return PojoUtils.checkResult(beatId);
    }

    public void setBeatId(String beatId) {
        this.beatId = beatId;
    }

    public String getOutletId() {
        return PojoUtils.checkResult(outletId);
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    /**
     * One element of an ActivityList's sub_modules array. It repeats most of ActivityList's scalar
     * keys (activity_id, name, type, default_flag, module_id, once_per_day, activity_icon,
     * master_type, complete_flag, lifetime_once) and adds description, but has no nested lists of
     * its own.
     */
    public class SubModule implements Serializable {

        @SerializedName("description")
        @Expose
        private String description;
        /**
         * The field keeps the key's underscore spelling, and so do its accessors, getLifetime_once
         * and setLifetime_once, which are the names callers use.
         */
        @SerializedName("lifetime_once")
        @Expose
        private Integer lifetime_once;
        @SerializedName("activity_id")
        @Expose
        private Integer activityId;

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("default_flag")
        @Expose
        private Integer defaultFlag;
        @SerializedName("module_id")
        @Expose
        private Integer moduleId;
        @SerializedName("once_per_day")
        @Expose
        private Integer oncePerDay;
        @SerializedName("activity_icon")
        @Expose
        private String activityIcon;
        @SerializedName("master_type")
        @Expose
        private String masterType;
        @SerializedName("complete_flag")
        @Expose
        private Integer completeFlag;

        /**
         * Like every String getter in this class, passes the field through checkResult instead of
         * returning it raw.
         */
        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getLifetime_once() {
            return PojoUtils.checkResultAsInt(lifetime_once);
        }

        public void setLifetime_once(Integer lifetime_once) {
            this.lifetime_once = lifetime_once;
        }

        public Integer getActivityId() {
            return PojoUtils.checkResultAsInt(activityId);
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public Integer getModuleId() {
            return PojoUtils.checkResultAsInt(moduleId);
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public Integer getOncePerDay() {
            return PojoUtils.checkResultAsInt(oncePerDay);
        }

        public void setOncePerDay(Integer oncePerDay) {
            this.oncePerDay = oncePerDay;
        }

        public String getActivityIcon() {
            return PojoUtils.checkResult(activityIcon);
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public String getMasterType() {
            return PojoUtils.checkResult(masterType);
        }

        public void setMasterType(String masterType) {
            this.masterType = masterType;
        }

        public Integer getCompleteFlag() {
            return PojoUtils.checkResultAsInt(completeFlag);
        }

        public void setCompleteFlag(Integer completeFlag) {
            this.completeFlag = completeFlag;
        }

    }

    /**
     * One element of an ActivityList's tabs array, pairing a tab string with an api string; both
     * getters pass through checkResult.
     */
    public class Tabs implements Serializable {

        @SerializedName("tab")
        @Expose
        private String tab;
        @SerializedName("api")
        @Expose
        private String api;

        public String getTab() {
            return PojoUtils.checkResult(tab);
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getApi() {
            return PojoUtils.checkResult(api);
        }

        public void setApi(String api) {
            this.api = api;
        }

    }

    /**
     * Describes a beat with its id, name and description text plus two outlet counts,
     * planned_outlets and visited_outlets, each read back through checkResultAsInt.
     */
    public class BeatList {

        @SerializedName("beat_id")
        @Expose
        private String beatId;
        @SerializedName("beat_name")
        @Expose
        private String beatName;
        @SerializedName("beat_description")
        @Expose
        private String beatDescription;
        @SerializedName("planned_outlets")
        @Expose
        private Integer plannedOutlets;
        @SerializedName("visited_outlets")
        @Expose
        private Integer visitedOutlets;

        public String getBeatId() {
            return PojoUtils.checkResult(beatId);
        }

        public void setBeatId(String beatId) {
            this.beatId = beatId;
        }

        public String getBeatName() {
            return PojoUtils.checkResult(beatName);
        }

        public void setBeatName(String beatName) {
            this.beatName = beatName;
        }

        public String getBeatDescription() {
            return PojoUtils.checkResult(beatDescription);
        }

        public void setBeatDescription(String beatDescription) {
            this.beatDescription = beatDescription;
        }

        /**
         * planned_outlets and visited_outlets are stored as independent Integers; nothing in this
         * class relates one to the other.
         */
        public Integer getPlannedOutlets() {
            return PojoUtils.checkResultAsInt(plannedOutlets);
        }

        public void setPlannedOutlets(Integer plannedOutlets) {
            this.plannedOutlets = plannedOutlets;
        }

        public Integer getVisitedOutlets() {
            return PojoUtils.checkResultAsInt(visitedOutlets);
        }

        public void setVisitedOutlets(Integer visitedOutlets) {
            this.visitedOutlets = visitedOutlets;
        }

    }

    /**
     * One element of activity_list. It holds identifiers (activity_id, module_id), display text
     * (title, name, module_name, type, master_type, activity_icon), several Integer flags and
     * counts, and two nested lists, sub_modules and tabs.
     */
    public class ActivityList implements Serializable {

        @SerializedName("activity_id")
        @Expose
        private Integer activityId;
        @SerializedName("lifetime_once")
        @Expose
        private Integer lifetime_once;
        /**
         * Several fields here keep snake_case names that match their keys, and their accessors
         * keep that spelling too, as with getMy_performance_flag and getOrder_taking_flag.
         */
        @SerializedName("my_performance_flag")
        @Expose
        private Integer my_performance_flag;
        @SerializedName("store_performance_flag")
        @Expose
        private Integer store_performance_flag;
        private String alignmentType;
        @SerializedName("my_team_performance_flag")
        @Expose
        private Integer my_team_performance_flag;
        @SerializedName("my_summary_flag")
        @Expose
        private Integer mySummaryFlag;
        @SerializedName("order_taking_flag")
        @Expose
        private Integer order_taking_flag;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("default_flag")
        @Expose
        private Integer defaultFlag;
        @SerializedName("module_id")
        @Expose
        private Integer moduleId;
        @SerializedName("once_per_day")
        @Expose
        private Integer oncePerDay;
        @SerializedName("activity_icon")
        @Expose
        private String activityIcon;
        @SerializedName("master_type")
        @Expose
        private String masterType;
        @SerializedName("complete_flag")
        @Expose
        private Integer completeFlag;
        /**
         * Decoded into SubModule elements; stays null until the key appears or getSubModules first
         * runs.
         */
        @SerializedName("sub_modules")
        @Expose
        private List<SubModule> subModules = null;
        @SerializedName("target")
        @Expose
        private Integer target;
        @SerializedName("tasks")
        @Expose
        private Integer tasks;
        @SerializedName("product_scan")
        @Expose
        private Integer productScan;
        @SerializedName("module_name")
        @Expose
        private String moduleName;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Decoded into Tabs elements; getTabs supplies an empty list when the key is missing.
         */
        @SerializedName("tabs")
        @Expose
        private List<Tabs> tabs = null;

        public Integer getOrder_taking_flag() {
            return PojoUtils.checkResultAsInt(order_taking_flag);
        }

        public void setOrder_taking_flag(Integer order_taking_flag) {
            this.order_taking_flag = order_taking_flag;
        }

        public Integer getMy_team_performance_flag() {
            return PojoUtils.checkResultAsInt(my_team_performance_flag);
        }

        public void setMy_team_performance_flag(Integer my_team_performance_flag) {
            this.my_team_performance_flag = my_team_performance_flag;
        }

        public String getAlignmentType() {
            return PojoUtils.checkResult(alignmentType);
        }

        public void setAlignmentType(String alignmentType) {
            this.alignmentType = alignmentType;
        }

        public Integer getStore_performance_flag() {
            return PojoUtils.checkResultAsInt(store_performance_flag);
        }

        public void setStore_performance_flag(Integer store_performance_flag) {
            this.store_performance_flag = store_performance_flag;
        }

        public Integer getMy_performance_flag() {
            return PojoUtils.checkResultAsInt(my_performance_flag);
        }

        public void setMy_performance_flag(Integer my_performance_flag) {
            this.my_performance_flag = my_performance_flag;
        }

        public Integer getLifetime_once() {
            return PojoUtils.checkResultAsInt(lifetime_once);
        }

        public void setLifetime_once(Integer lifetime_once) {
            this.lifetime_once = lifetime_once;
        }

        public Integer getMySummaryFlag() {
            return PojoUtils.checkResultAsInt(mySummaryFlag);
        }

        public void setMySummaryFlag(Integer mySummaryFlag) {
            this.mySummaryFlag = mySummaryFlag;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getActivityId() {
            return PojoUtils.checkResultAsInt(activityId);
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }


        /**
         * Stores and returns an empty ArrayList when tabs is null, so an activity with no tabs key
         * yields size 0. Later calls return that same list.
         */
        public List<Tabs> getTabs() {
            if (tabs == null) {
                tabs = new ArrayList<>();
            }
            return tabs;
        }

        public void setTabs(List<Tabs> tabs) {
            this.tabs = tabs;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public Integer getModuleId() {
            return PojoUtils.checkResultAsInt(moduleId);
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public Integer getOncePerDay() {
            return PojoUtils.checkResultAsInt(oncePerDay);
        }

        public void setOncePerDay(Integer oncePerDay) {
            this.oncePerDay = oncePerDay;
        }

        public String getActivityIcon() {
            return PojoUtils.checkResult(activityIcon);
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public String getMasterType() {
            return PojoUtils.checkResult(masterType);
        }

        public void setMasterType(String masterType) {
            this.masterType = masterType;
        }

        public Integer getCompleteFlag() {
            return PojoUtils.checkResultAsInt(completeFlag);
        }

        public void setCompleteFlag(Integer completeFlag) {
            this.completeFlag = completeFlag;
        }

        public String getModuleName() {
            return PojoUtils.checkResult(moduleName);
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }


        /**
         * Same lazy rule as getTabs: a missing sub_modules key gives a stored, empty, modifiable
         * list.
         */
        public List<SubModule> getSubModules() {
            if (subModules == null) {
                subModules = new ArrayList<>();
            }
            return subModules;
        }

        public void setSubModules(List<SubModule> subModules) {
            this.subModules = subModules;
        }

        /**
         * target, tasks and product_scan are read back through checkResultAsInt in the same way as
         * the flags.
         */
        public Integer getTarget() {
            return PojoUtils.checkResultAsInt(target);
        }

        public void setTarget(Integer target) {
            this.target = target;
        }

        public Integer getTasks() {
            return PojoUtils.checkResultAsInt(tasks);
        }

        public void setTasks(Integer tasks) {
            this.tasks = tasks;
        }

        public Integer getProductScan() {
            return PojoUtils.checkResultAsInt(productScan);
        }

        public void setProductScan(Integer productScan) {
            this.productScan = productScan;
        }

    }

    /**
     * Single object under submit_outlet_activity_setup. It has the same activity_id, name, type,
     * default_flag and module_id keys as an ActivityList entry, but none of its flags or lists.
     */
    public class SubmitOutletActivitySetup implements Serializable {

        @SerializedName("activity_id")
        @Expose
        private Integer activityId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("default_flag")
        @Expose
        private Integer defaultFlag;
        @SerializedName("module_id")
        @Expose
        private Integer moduleId;

        public Integer getActivityId() {
            return PojoUtils.checkResultAsInt(activityId);
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public Integer getModuleId() {
            return PojoUtils.checkResultAsInt(moduleId);
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

    }

}
