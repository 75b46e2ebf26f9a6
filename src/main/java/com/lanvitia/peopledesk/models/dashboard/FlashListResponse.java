package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash operations payload (api/flash_operations_list): the employee's name, the attendance
 * types and the flash cards (attendance with its shifts, or surveys) shown in FlashDialog.
 */
public class FlashListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("attendance_type")
    @Expose
    private List<DashboardResult.AttendanceType> attendanceType = null;
    @SerializedName("flash_operations_list")
    @Expose
    private FlashOperationsList flashOperationsList;

    public Boolean getStatus() {
        return status != null && status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public String getName() {
        return PojoUtils.checkResult(name);
    }

    public List<DashboardResult.AttendanceType> getAttendanceType() {
        if (attendanceType == null) {
            attendanceType = new ArrayList<>();
        }
        return attendanceType;
    }

    public FlashOperationsList getFlashOperationsList() {
        if (flashOperationsList == null) {
            flashOperationsList = new FlashOperationsList();
        }
        return flashOperationsList;
    }

    public class FlashOperationsList {

        @SerializedName("flash_list")
        @Expose
        private List<FlashList> flashList = null;

        public List<FlashList> getFlashList() {
            if (flashList == null) {
                flashList = new ArrayList<>();
            }
            return flashList;
        }
    }

    public class FlashList {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("legend")
        @Expose
        private String legend;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("content")
        @Expose
        private List<Content> content = null;
        @SerializedName("shifts")
        @Expose
        private List<DashboardResult.Dashboard> shits = null;

        /**
         * Set on the client only: "Y" for an attendance card the server sent, "N" for the one
         * FlashDialog adds.
         */
        private String subType;
        private String empName;

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLegend() {
            return PojoUtils.checkResult(legend);
        }

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public List<Content> getContent() {
            if (content == null) {
                content = new ArrayList<>();
            }
            return content;
        }

        public List<DashboardResult.Dashboard> getShits() {
            if (shits == null) {
                shits = new ArrayList<>();
            }
            return shits;
        }

        public String getSubType() {
            return PojoUtils.checkResult(subType);
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }
    }

    public class Content {

        @SerializedName("content_title")
        @Expose
        private String contentTitle;
        @SerializedName("content_description")
        @Expose
        private String contentDescription;
        @SerializedName("content_button")
        @Expose
        private String contentButton;
        @SerializedName("skip_flag")
        @Expose
        private Integer skipFlag;
        @SerializedName("survey_id")
        @Expose
        private Integer surveyId;

        public String getContentTitle() {
            return PojoUtils.checkResult(contentTitle);
        }

        public String getContentDescription() {
            return PojoUtils.checkResult(contentDescription);
        }

        public String getContentButton() {
            return PojoUtils.checkResult(contentButton);
        }

        public int getSkipFlag() {
            return PojoUtils.checkResultAsInt(skipFlag);
        }

        public int getSurveyId() {
            return PojoUtils.checkResultAsInt(surveyId);
        }
    }
}
