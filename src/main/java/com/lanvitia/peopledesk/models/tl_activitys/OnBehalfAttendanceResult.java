/*
 * Binds a JSON reply for marking attendance on behalf of other employees. The outer object holds a
 * status flag, an optional details block, a list of absence reasons, a shift buffer value and a
 * note text. The details block in turn holds a server-side count and three lists: attendance
 * reasons, employee rows and attendance types. Every list getter here, and the details getter,
 * creates and stores an empty object when the key was absent. Callers can therefore chain calls
 * such as getOnBehalfDetails().getEmployeeList().size() without null checks. Scalar getters pass
 * their values through PojoUtils, except the status getters, which return the raw Boolean.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnBehalfAttendanceResult {

    /**
     * Returned unwrapped, so this is null when the reply lacks "status", and unboxing it in a
     * condition would then throw.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * May stay null after parsing; getOnBehalfDetails fills it in lazily.
     */
    @Expose
    @SerializedName("on_behalf_details")
    private OnBehalfDetails onBehalfDetails;
    @Expose
    @SerializedName("absent_reason")
    private List<ListDialogResponse> absent_reason = null;
    /**
     * Read only through PojoUtils.checkResultAsInt, so callers never see the raw, possibly missing
     * value.
     */
    @Expose
    @SerializedName("open_shift_buffer_time")
    private Integer openShiftBufferTime;
    @Expose
    @SerializedName("note_text")
    private String noteText;


    public Integer getOpenShiftBufferTime() {
        return PojoUtils.checkResultAsInt(openShiftBufferTime);
    }

    public void setOpenShiftBufferTime(Integer openShiftBufferTime) {
        this.openShiftBufferTime = openShiftBufferTime;
    }

    public String getNoteText() {
        return PojoUtils.checkResult(noteText);
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    /**
     * On first call with no parsed list, stores a new empty ArrayList in the field and returns it.
     * Later calls return that same instance, so items a caller adds stay in this result. Passing
     * null to the setter makes the next call create a fresh empty list.
     */
    public List<ListDialogResponse> getAbsent_reason() {
        if (absent_reason == null){
            absent_reason = new ArrayList<>();
        }
        return absent_reason;
    }

    public void setAbsent_reason(List<ListDialogResponse> absent_reason) {
        this.absent_reason = absent_reason;
    }

    /**
     * A missing "on_behalf_details" key yields an empty details object whose own list getters
     * return empty lists. So a reply without the block reads as zero employees rather than failing
     * with a null reference. The created object is kept, so repeated calls share it.
     */
    public OnBehalfDetails getOnBehalfDetails() {
        if (onBehalfDetails == null){
            onBehalfDetails = new OnBehalfDetails();
        }
        return onBehalfDetails;
    }

    public void setOnBehalfDetails(OnBehalfDetails onBehalfDetails) {
        this.onBehalfDetails = onBehalfDetails;
    }




    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Inner block of the reply. Its count and lists are filled independently, so getTotal_count is
     * the server's figure and is not computed from the size of getEmployeeList.
     */
    public class OnBehalfDetails {

        @Expose
        @SerializedName("total_count")
        private Integer total_count;
        @Expose
        @SerializedName("attendance_reason")
        private List<ListDialogResponse> attendanceReason = null;
        /**
         * The attendance_type field shares this line's source position. It holds
         * ListDialogResponse items, not the AttendanceType class declared below.
         */
        @Expose
        @SerializedName("employee_list")
        private List<EmployeeList> employeeList = null;  @Expose
        @SerializedName("attendance_type")
        private List<ListDialogResponse> attendanceType = null;

        public List<ListDialogResponse> getAttendanceReason() {
            if (attendanceReason == null){
                attendanceReason = new ArrayList<>();
            }
            return attendanceReason;
        }

        public void setAttendanceReason(List<ListDialogResponse> attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        public List<EmployeeList> getEmployeeList() {
            if (employeeList == null){
                employeeList = new ArrayList<>();
            }
            return employeeList;
        }

        public void setEmployeeList(List<EmployeeList> employeeList) {
            this.employeeList = employeeList;
        }

        public Integer getTotal_count() {
            return PojoUtils.checkResultAsInt(total_count);
        }

        public void setTotal_count(Integer total_count) {
            this.total_count = total_count;
        }

        public List<ListDialogResponse> getAttendanceType() {
            if (attendanceType == null){
                attendanceType = new ArrayList<>();
            }
            return attendanceType;
        }

        public void setAttendanceType(List<ListDialogResponse> attendanceType) {
            this.attendanceType = attendanceType;
        }
    }

    /**
     * One employee row in the on-behalf list, combining server fields with two local selection
     * flags.
     */
    public class EmployeeList implements Serializable{
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("shift_id")
        private Integer shiftId;
        @Expose
        @SerializedName("emp_id")
        private String empId;
        /**
         * Filled from "first_name" or, when the reply uses the other spelling, from
         * "employee_name".
         */
        @Expose
        @SerializedName(alternate = "employee_name", value = "first_name")
        private String firstName;
        @Expose
        @SerializedName("last_name")
        private String lastName;
        @Expose
        @SerializedName("role_name")
        private String role_name;
        @Expose
        @SerializedName("shift_name")
        private String shiftName;
        @Expose
        @SerializedName("profile_picture")
        private String profile_picture;
        @Expose
        @SerializedName("shift_start_time")
        private String shiftStartTime;
        @Expose
        @SerializedName("shift_end_time")
        private String shiftEndTime;
        @Expose
        @SerializedName("edit_flag")
        private Integer editFlag;
        @Expose
        @SerializedName("check_out_flag")
        private Integer check_out_flag;

        /**
         * Backed by the "shift_timing" field declared just below. Its place after the accessors
         * does not affect Gson, which binds fields by annotation and not by order.
         */
        public String getShiftTiming() {
            return PojoUtils.checkResult(shiftTiming);
        }

        public void setShiftTiming(String shiftTiming) {
            this.shiftTiming = shiftTiming;
        }

        @SerializedName("shift_timing")
        @Expose
        private String shiftTiming;

        public Integer getEditFlag() {
            return PojoUtils.checkResultAsInt(editFlag);
        }

        public void setEditFlag(Integer editFlag) {
            this.editFlag = editFlag;
        }

        /**
         * There is no matching setter, so this value changes only through parsing.
         */
        public Integer getCheck_out_flag() {
            return PojoUtils.checkResultAsInt(check_out_flag);
        }

        private boolean checkFlag;
        private boolean allCheckFlag;

        public String getShiftStartTime() {
            return PojoUtils.checkResult(shiftStartTime);
        }

        public void setShiftStartTime(String shiftStartTime) {
            this.shiftStartTime = shiftStartTime;
        }

        public String getShiftEndTime() {
            return PojoUtils.checkResult(shiftEndTime);
        }

        public void setShiftEndTime(String shiftEndTime) {
            this.shiftEndTime = shiftEndTime;
        }

        public boolean isAllCheckFlag() {
            return allCheckFlag;
        }

        public void setAllCheckFlag(boolean allCheckFlag) {
            this.allCheckFlag = allCheckFlag;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getFirstName() {
            return PojoUtils.checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getLastName() {
            return PojoUtils.checkResult(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getProfile_picture() {
            return PojoUtils.checkResult(profile_picture);
        }

        public void setProfile_picture(String profile_picture) {
            this.profile_picture = profile_picture;
        }

        public String getRole_name() {
            return PojoUtils.checkResult(role_name);
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public Integer getShiftId() {
            return PojoUtils.checkResultAsInt(shiftId);
        }

        public void setShiftId(Integer shiftId) {
            this.shiftId = shiftId;
        }

        public String getShiftName() {
            return PojoUtils.checkResult(shiftName);
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
    }

    /**
     * Maps an attendance-type entry with an id, a type label and an "api" string, each read
     * through PojoUtils.
     */
    public class AttendanceType {
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("attendance_type")
        private String attendanceType;
        @Expose
        @SerializedName("api")
        private String api;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAttendanceType() {
            return PojoUtils.checkResult(attendanceType);
        }

        public void setAttendanceType(String attendanceType) {
            this.attendanceType = attendanceType;
        }

        public String getApi() {
            return PojoUtils.checkResult(api);
        }

        public void setApi(String api) {
            this.api = api;
        }
    }
}
