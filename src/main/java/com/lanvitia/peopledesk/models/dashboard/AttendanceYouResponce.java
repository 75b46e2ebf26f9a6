/*
 * Models the attendance dashboard payload that Gson decodes: summary counters, a per-day list of
 * attendance entries, several lists of attendance types, a color legend, and scalar settings for
 * regularisation and future dates. Every list getter creates and stores an empty ArrayList the
 * first time it finds null, so callers can iterate without null checks and items added to the
 * returned list stay in the object. Most scalar getters pass through PojoUtils helpers, but the
 * status, join date and regularization privilege getters return the raw field and can yield null.
 * Nested classes describe the shapes of the list entries.
 */
package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttendanceYouResponce {

    /**
     * Typed with HorizontalCountResponse from the youtab package, not with the nested ResultCount
     * class declared below.
     */
    @SerializedName("result_count")
    @Expose
    private List<HorizontalCountResponse> resultCount = null;
    @SerializedName("attendance_details")
    @Expose
    private List<AttendanceDetail> attendanceDetails = null;
    /**
     * The attendance_type_listg key is decoded into ListDialogResponse items, the same element
     * type as attendance_type and future_attendance_type, not into the nested AttendanceTypeListg
     * class.
     */
    @SerializedName("attendance_type_listg")
    @Expose
    private List<ListDialogResponse> attendanceTypeListg = null;
    @SerializedName("attendance_type")
    @Expose
    private List<ListDialogResponse> attendanceType = null;
    /**
     * An Integer in this payload, while AnnouncementsListResponce.Response holds employee_id as a
     * String, so the two cannot be compared without conversion.
     */
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    @SerializedName("regularization_privilege")
    @Expose
    private Integer regularizationPrivilege;
    /**
     * Kept as the server's string; nothing here parses it into a date or a number.
     */
    @SerializedName("future_date_limit")
    @Expose
    private String futureDateLimit;
    @SerializedName("future_attendance_type")
    @Expose
    private List<ListDialogResponse> futureAttendanceType;
    /**
     * The field keeps the JSON key's underscore spelling, and its getter and setter mirror it, so
     * bean-style tooling sees the property as regularisation_error_message.
     */
    @SerializedName("regularisation_error_message")
    @Expose
    private String regularisation_error_message;
    @SerializedName("open_shift_buffer_time")
    @Expose
    private Integer openShiftBufferTime;
    @SerializedName("employee_join_date")
    @Expose
    private String employeeJoinDate;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Legend entries, each with a title, type and color code; getColorTypes creates the list
     * lazily like the other list getters.
     */
    @SerializedName("color_types")
    @Expose
    private List<ColorType> colorTypes = null;
    @SerializedName("summary_title")
    @Expose
    private String summaryTitle;

    public Integer getOpenShiftBufferTime() {
        return PojoUtils.checkResultAsInt(openShiftBufferTime);
    }

    public void setOpenShiftBufferTime(Integer openShiftBufferTime) {
        this.openShiftBufferTime = openShiftBufferTime;
    }

    public String getRegularisation_error_message() {
        return PojoUtils.checkResult(regularisation_error_message);
    }

    public void setRegularisation_error_message(String regularisation_error_message) {
        this.regularisation_error_message = regularisation_error_message;
    }

    /**
     * Because of this lazy creation, a later setFutureAttendanceType(null) resets the field, and
     * the next call makes a fresh empty list, detached from any list a caller still holds.
     */
    public List<ListDialogResponse> getFutureAttendanceType() {
        if (futureAttendanceType==null){
            futureAttendanceType = new ArrayList<>();
        }
        return futureAttendanceType;
    }

    public void setFutureAttendanceType(List<ListDialogResponse> futureAttendanceType) {
        this.futureAttendanceType = futureAttendanceType;
    }

    public String getFutureDateLimit() {
        return PojoUtils.checkResult(futureDateLimit);
    }

    public void setFutureDateLimit(String futureDateLimit) {
        this.futureDateLimit = futureDateLimit;
    }

    public List<ColorType> getColorTypes() {
        if (colorTypes==null){
            colorTypes = new ArrayList<>();
        }
        return colorTypes;
    }

    public String getSummaryTitle() {
        return PojoUtils.checkResult(summaryTitle);
    }

    public void setColorTypes(List<ColorType> colorTypes) {
        this.colorTypes = colorTypes;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returned without a PojoUtils check, so it is null when employee_join_date was absent.
     */
    public String getEmployeeJoinDate() {
        return employeeJoinDate;
    }

    public void setEmployeeJoinDate(String employeeJoinDate) {
        this.employeeJoinDate = employeeJoinDate;
    }

    /**
     * Also unchecked: unboxing the result into an int throws NullPointerException when
     * regularization_privilege was missing.
     */
    public Integer getRegularizationPrivilege() {
        return regularizationPrivilege;
    }

    public void setRegularizationPrivilege(Integer regularizationPrivilege) {
        this.regularizationPrivilege = regularizationPrivilege;
    }

    /**
     * Uses the same lazy pattern as the other list getters; it has no braces, but the assignment
     * is still the only guarded statement.
     */
    public List<HorizontalCountResponse> getResultCount() {
        if (resultCount==null)
            resultCount = new ArrayList<>();
        return resultCount;
    }

    public void setResultCount(List<HorizontalCountResponse> resultCount) {
        this.resultCount = resultCount;
    }

    public List<AttendanceDetail> getAttendanceDetails() {
        if (attendanceDetails==null){
            attendanceDetails = new ArrayList<>();
        }
        return attendanceDetails;
    }

    public void setAttendanceDetails(List<AttendanceDetail> attendanceDetails) {
        this.attendanceDetails = attendanceDetails;
    }

    public List<ListDialogResponse> getAttendanceTypeListg() {
        if (attendanceTypeListg==null){
            attendanceTypeListg = new ArrayList<>();
        }
        return attendanceTypeListg;
    }

    public void setAttendanceTypeListg(List<ListDialogResponse> attendanceTypeListg) {
        this.attendanceTypeListg = attendanceTypeListg;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    public List<ListDialogResponse> getAttendanceType() {
        if (attendanceType==null){
            attendanceType = new ArrayList<>();
        }
        return attendanceType;
    }

    public void setAttendanceType(List<ListDialogResponse> attendanceType) {
        this.attendanceType = attendanceType;
    }

    public Integer getEmployeeId() {
        return PojoUtils.checkResultAsInt(employeeId);
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * The element type of attendance_details; as a non-static inner class, each instance carries a
     * hidden reference to an enclosing AttendanceYouResponce.
     */
    public class AttendanceDetail implements Serializable{


        @SerializedName("shift_date")
        @Expose
        private String shiftDate;
        @SerializedName("allow_regularisation")
        @Expose
        private Integer allowRegularisation;

        @SerializedName("regularisation_pop_up_error_flag")
        @Expose
        private Integer regularisation_pop_up_error_flag;
        @SerializedName("color")
        @Expose
        private String color;
        /**
         * The JSON key is start_time even though the field and accessors say StartDate; renaming
         * the Java field is harmless, but changing the annotation string breaks decoding.
         */
        @SerializedName("start_time")
        @Expose
        private String startDate;

        @SerializedName("end_time")
        @Expose
        private String endDate;

        /**
         * shift_id arrives as a string, so any numeric comparison needs parsing by the caller.
         */
        @SerializedName("shift_id")
        @Expose
        private String shiftid;

        @SerializedName("active")
        @Expose
        private Integer active;

        /**
         * Has a getter but no setter, so it is filled only when Gson writes the field
         * reflectively.
         */
        @SerializedName("check_out_flag")
        @Expose
        private Integer checkOutFlag;

        /**
         * Title/value pairs for this entry; getDescription replaces null with an empty list in the
         * same lazy way as the outer list getters.
         */
        @SerializedName("description")
        @Expose
        private List<Description> description = null;

        public Integer getRegularisation_pop_up_error_flag() {
            return PojoUtils.checkResultAsInt(regularisation_pop_up_error_flag);
        }

        public void setRegularisation_pop_up_error_flag(Integer regularisation_pop_up_error_flag) {
            this.regularisation_pop_up_error_flag = regularisation_pop_up_error_flag;
        }

        public Integer getCheckOutFlag() {
            return PojoUtils.checkResultAsInt(checkOutFlag);
        }

        public String getStartDate() {
            return PojoUtils.checkResult(startDate);
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return PojoUtils.checkResult(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getShiftid() {
            return PojoUtils.checkResult(shiftid);
        }

        public void setShiftid(String shiftid) {
            this.shiftid = shiftid;
        }

        public String getShiftDate() {
            return PojoUtils.checkResult(shiftDate);
        }

        public void setShiftDate(String shiftDate) {
            this.shiftDate = shiftDate;
        }

        public Integer getActive() {
            return PojoUtils.checkResultAsInt(active);
        }

        public void setActive(Integer active) {
            this.active = active;
        }

        public Integer getAllowRegularisation() {
            return PojoUtils.checkResultAsInt(allowRegularisation);
        }

        public void setAllowRegularisation(Integer allowRegularisation) {
            this.allowRegularisation = allowRegularisation;
        }

        /**
         * Goes through checkResultAsColor rather than checkResult, the same helper
         * ColorType.getCode uses, so both color fields get the same treatment.
         */
        public String getColor() {
            return PojoUtils.checkResultAsColor(color);
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<Description> getDescription() {
            if (description==null)
                description = new ArrayList<>();
            return description;
        }

        public void setDescription(List<Description> description) {
            this.description = description;
        }

        /**
         * Nested two levels deep, so each Description is bound to an AttendanceDetail, which is in
         * turn bound to an AttendanceYouResponce.
         */
        public class Description implements Serializable{

            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("value")
            @Expose
            private String value;

            public String getTitle() {
                return PojoUtils.checkResult(title);
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return PojoUtils.checkResult(value);
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }

    /**
     * The element type of color_types; unlike the other nested types here, it does not implement
     * Serializable.
     */
    public class ColorType{

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("code")
        @Expose
        private String code;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return PojoUtils.checkResultAsColor(code);
        }

        public void setCode(String code) {
            this.code = code;
        }

    }


    /**
     * Holds a title and count pair; the resultCount field above does not use this type.
     */
    public class ResultCount implements Serializable {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("count")
        @Expose
        private Integer count;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getCount() {
            return PojoUtils.checkResultAsInt(count);
        }

        public void setCount(Integer count) {
            this.count = count;
        }

    }

    /**
     * Describes an attendance type with an id, a label and timestamps; the type lists in this
     * class use ListDialogResponse elements instead.
     */
    public class AttendanceTypeListg{

        @SerializedName("type_id")
        @Expose
        private Integer typeId;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        public Integer getTypeId() {
            return PojoUtils.checkResultAsInt(typeId);
        }

        public void setTypeId(Integer typeId) {
            this.typeId = typeId;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }
}
