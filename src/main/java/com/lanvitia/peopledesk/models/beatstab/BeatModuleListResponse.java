/*
 * Holds a beat module reply that Gson fills: check-in, check-out and submit-activity flags, a date
 * range, a title, a status and a two-level list of modules with sub-modules. Getters on the outer
 * class, ModuleList and SubModule pass their values through PojoUtils. SubmitOutletActivitySetup
 * returns raw fields, so its values are null whenever the reply omits them. Both list getters
 * replace a null list with a stored empty one. SubModule accepts an alternate key for its id and
 * for its name, so one class can read entries shaped either way.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class BeatModuleListResponse {

    @SerializedName("submit_outlet_activity_flag")
    @Expose
    private Integer submitOutletActivityFlag;
    /**
     * The getter returns this object as it stands, so it is null when the reply has no
     * submit_outlet_activity_setup key.
     */
    @SerializedName("submit_outlet_activity_setup")
    @Expose
    private SubmitOutletActivitySetup submitOutletActivitySetup;
    @SerializedName("check_in_flag")
    @Expose
    private Integer checkInFlag;
    @SerializedName("check_out_flag")
    @Expose
    private Integer checkOutFlag;
    /**
     * checked_in_flag and checked_out_flag are keys separate from check_in_flag and
     * check_out_flag, and each has its own field and accessors.
     */
    @SerializedName("checked_in_flag")
    @Expose
    private Integer checkedInFlag;
    @SerializedName("checked_out_flag")
    @Expose
    private Integer checkedOutFlag;
    /**
     * from_date and to_date stay as strings; no date parsing or range check happens in this class.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null when the reply has no module_list key; read it through getModuleList.
     */
    @SerializedName("module_list")
    @Expose
    private List<ModuleList> moduleList = null;

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromDate() {
        return PojoUtils.checkResult(fromDate);
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return PojoUtils.checkResult(toDate);
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Returned without PojoUtils, so this is null when the key is missing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The created list is stored, so later calls and any items a caller adds share the same
     * instance.
     */
    public List<ModuleList> getModuleList() {
        if(moduleList==null){
            moduleList=new ArrayList<>();
        }
        return moduleList;
    }

    public void setModuleList(List<ModuleList> moduleList) {
        this.moduleList = moduleList;
    }

    public Integer getSubmitOutletActivityFlag() {
        return PojoUtils.checkResultAsInt(submitOutletActivityFlag);
    }

    public void setSubmitOutletActivityFlag(Integer submitOutletActivityFlag) {
        this.submitOutletActivityFlag = submitOutletActivityFlag;
    }

    public SubmitOutletActivitySetup getSubmitOutletActivitySetup() {
        return submitOutletActivitySetup;
    }

    public void setSubmitOutletActivitySetup(SubmitOutletActivitySetup submitOutletActivitySetup) {
        this.submitOutletActivitySetup = submitOutletActivitySetup;
    }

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
     * Carries the same activity_id, name, type, default_flag and module_id keys as SubModule,
     * apart from complete_flag. Unlike SubModule, its getters skip PojoUtils and return raw,
     * possibly null, values.
     */
    public class SubmitOutletActivitySetup {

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
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public Integer getModuleId() {
            return moduleId;
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

    }

    /**
     * The module id arrives as a String, while the module id inside SubModule is read as an
     * Integer.
     */
    public class ModuleList {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("module_name")
        @Expose
        private String moduleName;
        @SerializedName("sub_modules")
        @Expose
        private List<SubModule> subModules = null;

        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleName() {
            return PojoUtils.checkResult(moduleName);
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        /**
         * Same lazy rule as getModuleList: a missing sub_modules key gives a stored empty list
         * instead of null.
         */
        public List<SubModule> getSubModules() {
            if(subModules==null){
                subModules=new ArrayList<>();
            }
            return subModules;
        }

        public void setSubModules(List<SubModule> subModules) {
            this.subModules = subModules;
        }

        /**
         * Inner class of an inner class, so each instance refers to its ModuleList, which in turn
         * refers to the enclosing response.
         */
        public class SubModule {
            /**
             * On reading, Gson fills this field from module_id or from id. If both keys appear in
             * one object, the one that comes later in the JSON is kept. On writing, only module_id
             * is used.
             */
            @Expose
            @SerializedName(alternate = {"id"} ,value = "module_id")
            private Integer moduleId;
            /**
             * Reads either name or sub_module_name into one field, and writes back as name.
             */
            @Expose
            @SerializedName(alternate = {"sub_module_name"} ,value = "name")
            private String name;
            @Expose
            @SerializedName("type")
            private String type;
            @Expose
            @SerializedName("default_flag")
            private Integer defaultFlag;
            @Expose
            @SerializedName("activity_id")
            private Integer activityId;
            /**
             * Read only as an Integer here; this class assigns no meaning to its values.
             */
            @Expose
            @SerializedName("complete_flag")
            private Integer completeFlag;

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

            public Integer getActivityId() {
                return PojoUtils.checkResultAsInt(activityId);
            }

            public void setActivityId(Integer activityId) {
                this.activityId = activityId;
            }

            public Integer getCompleteFlag() {
                return PojoUtils.checkResultAsInt(completeFlag);
            }

            public void setCompleteFlag(Integer completeFlag) {
                this.completeFlag = completeFlag;
            }
        }
    }
}
