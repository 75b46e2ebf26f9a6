/*
 * Models the monthly attendance reply: a status flag, an employee label, per-day attendance rows,
 * count tiles, cycle and branch details, status title/value pairs, colour legend entries, a
 * present-reason list, a reason id and several integer flags. Gson fills each field from its
 * @SerializedName key, with an inner, non-static class for each kind of array element. Every List
 * getter replaces a null field with a new ArrayList and stores it, so callers get a non-null list
 * that is the live field. Among the top-level scalar getters, only getStatus returns its field
 * untouched; the others pass it through PojoUtils helpers. AttendanceDetail also has a checkFlag
 * with no JSON annotations.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters store the given value with no checks; a null list passed in is replaced by an empty list
 * on the next get call.
 */
public class MonthlyAttendanceResponce {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * The field name differs from its key, employee_info_name; getEmployee_info reads it through
     * checkResult.
     */
    @SerializedName("employee_info_name")
    @Expose
    private String employee_info;

    @SerializedName("attendance_details")
    @Expose
    private List<AttendanceDetail> attendanceDetails = null;

    public String getEmployee_info() {
        return PojoUtils.checkResult(employee_info);
    }

    public void setEmployee_info(String employee_info) {
        this.employee_info = employee_info;
    }

    /**
     * Has a lazy getter but no setter, so outside deserialisation it can change only by editing
     * the list that getAttendanceCount returns.
     */
    @SerializedName("attendance_count")
    @Expose
    private List<HorizontalCountResponse> attendanceCount = null;

    /**
     * Stores the new empty list on null, so entries added by a caller stay visible on the next
     * call.
     */
    public List<HorizontalCountResponse> getAttendanceCount() {
        if (attendanceCount == null)
            attendanceCount = new ArrayList<>();
        return attendanceCount;
    }

    @SerializedName("cycle_attendance_flag")
    @Expose
    private Integer cycleAttendanceFlag;

    @SerializedName("view_type_id")
    @Expose
    private Integer viewTypeId;

    @SerializedName("shuffle_flag")
    @Expose
    private Integer shuffleFlag;

    @SerializedName("shuffle_manager_flag")
    @Expose
    private Integer shuffleManagerFlag;

    /**
     * A String, unlike the Integer flags around it, so compare it as text; getReason_id reads it
     * through checkResult.
     */
    @SerializedName("reason_id")
    @Expose
    private String reason_id;

    public Integer getViewTypeId() {
        return PojoUtils.checkResultAsInt(viewTypeId);
    }

    public void setViewTypeId(Integer viewTypeId) {
        this.viewTypeId = viewTypeId;
    }

    /**
     * Like the other Integer getters here, this returns the result of checkResultAsInt, not the
     * raw field.
     */
    public Integer getCycleAttendanceFlag() {
        return PojoUtils.checkResultAsInt(cycleAttendanceFlag);
    }

    public void setCycleAttendanceFlag(Integer cycleAttendanceFlag) {
        this.cycleAttendanceFlag = cycleAttendanceFlag;
    }

    public Integer getShuffleFlag() {
        return PojoUtils.checkResultAsInt(shuffleFlag);
    }

    /**
     * The only setter for shuffleFlag, spelled setShuffleFlage; a search for setShuffleFlag will
     * not find it.
     */
    public void setShuffleFlage(Integer shuffleFlege) {
        this.shuffleFlag = shuffleFlege;
    }

    /**
     * Elements use ListDialogResponse from the dashboard models rather than an inner class of this
     * file, so changes to that type affect this list too.
     */
    @SerializedName("present_reason_list")
    @Expose
    private List<ListDialogResponse> presentReason = null;

    public List<ListDialogResponse> getPresentReason() {
        if (presentReason == null)
            presentReason = new ArrayList<>();
        return presentReason;
    }

    public void setPresentReason(List<ListDialogResponse> presentReason) {
        this.presentReason = presentReason;
    }

    @SerializedName("cycle_details")
    @Expose
    private List<CycleDetails> cycleDetails = null;

    /**
     * getBranchDetails follows the same lazy empty-list rule as the other list getters.
     */
    @SerializedName("branch_details")
    @Expose
    private List<BranchDetails> branchDetails = null;

    public List<BranchDetails> getBranchDetails() {
        if (branchDetails == null) branchDetails = new ArrayList<>();
        return branchDetails;
    }

    public void setBranchDetails(List<BranchDetails> branchDetails) {
        this.branchDetails = branchDetails;
    }

    @SerializedName("attendance_status")
    @Expose
    private List<AttendanceStatus> attendanceStatus = null;

    /**
     * Returned raw, so a reply without status gives null, and unboxing it in a condition throws a
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * On null, whether the key was absent or setAttendanceDetails(null) was called, stores and
     * returns a new empty list; otherwise returns the deserialised list itself.
     */
    public List<AttendanceDetail> getAttendanceDetails() {
        if (attendanceDetails == null)
            attendanceDetails = new ArrayList<>();
        return attendanceDetails;
    }

    public void setAttendanceDetails(List<AttendanceDetail> attendanceDetails) {
        this.attendanceDetails = attendanceDetails;
    }

    public List<CycleDetails> getCycleDetails() {
        if (cycleDetails == null)
            cycleDetails = new ArrayList<>();
        return cycleDetails;
    }

    public void setCycleDetails(List<CycleDetails> cycleDetails) {
        this.cycleDetails = cycleDetails;
    }

    public List<AttendanceStatus> getAttendanceStatus() {
        if (attendanceStatus == null)
            attendanceStatus = new ArrayList<>();
        return attendanceStatus;
    }

    public void setAttendanceStatus(List<AttendanceStatus> attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public Integer getShuffleManagerFlag() {
        return PojoUtils.checkResultAsInt(shuffleManagerFlag);
    }

    public void setShuffleManagerFlag(Integer shuffleManagerFlag) {
        this.shuffleManagerFlag = shuffleManagerFlag;
    }

    /**
     * Colour legend entries; their code strings go through the same colour helper as
     * AttendanceDetail.color.
     */
    @SerializedName("color_types")
    @Expose
    private List<ColorType> colorTypes = null;

    public List<ColorType> getColorTypes() {
        if (colorTypes == null) colorTypes = new ArrayList<>();
        return colorTypes;
    }

    public void setColorTypes(List<ColorType> colorTypes) {
        this.colorTypes = colorTypes;
    }


    public String getReason_id() {
        return PojoUtils.checkResult(reason_id);
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    /**
     * One legend entry: title and type are read through checkResult and code through
     * checkResultAsColor.
     */
    public class ColorType {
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

        /**
         * Uses checkResultAsColor rather than checkResult, matching AttendanceDetail.getColor, so
         * both colour strings get that helper's handling.
         */
        public String getCode() {
            return PojoUtils.checkResultAsColor(code);
        }

        public void setCode(String code) {
            this.code = code;
        }
    };

    /**
     * Mixes the employee fields (empId, employeeName, profilePicture, doj) with the branch
     * address, coordinates and manager fields. branchId and managerId are Integers read through
     * checkResultAsInt; every other field is a String read through checkResult.
     */
    public class BranchDetails {
        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        public String getDoj() {
            return PojoUtils.checkResult(doj);
        }

        public void setDoj(String doj) {
            this.doj = doj;
        }

        @SerializedName("doj")
        @Expose
        private String doj;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;
        @SerializedName("branch_name")
        @Expose
        private String branchName;
        @SerializedName("branch_code")
        @Expose
        private String branchCode;
        @SerializedName("branch_street")
        @Expose
        private String branchStreet;
        @SerializedName("building_name")
        @Expose
        private String buildingName;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("pincode")
        @Expose
        private String pincode;
        /**
         * Coordinates are kept as Strings, so the getters return text that must be parsed before
         * any numeric use.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * managerId is an Integer while managerEmpId and managerUserId are Strings, so the three
         * identifiers are not interchangeable.
         */
        @SerializedName("manager_id")
        @Expose
        private Integer managerId;
        @SerializedName("manager_emp_id")
        @Expose
        private String managerEmpId;
        @SerializedName("manager_user_id")
        @Expose
        private String managerUserId;
        @SerializedName("manager_name")
        @Expose
        private String managerName;
        @SerializedName("contact_no")
        @Expose
        private String contactNo;
        @SerializedName("segment_name")
        @Expose
        private String segmentName;

        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getBranchName() {
            return PojoUtils.checkResult(branchName);
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getBranchCode() {
            return PojoUtils.checkResult(branchCode);
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getBranchStreet() {
            return PojoUtils.checkResult(branchStreet);
        }

        public void setBranchStreet(String branchStreet) {
            this.branchStreet = branchStreet;
        }

        public String getBuildingName() {
            return PojoUtils.checkResult(buildingName);
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getState() {
            return PojoUtils.checkResult(state);
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCityName() {
            return PojoUtils.checkResult(cityName);
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountry() {
            return PojoUtils.checkResult(country);
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPincode() {
            return PojoUtils.checkResult(pincode);
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getLatitude() {
            return PojoUtils.checkResult(latitude);
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return PojoUtils.checkResult(longitude);
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public Integer getManagerId() {
            return PojoUtils.checkResultAsInt(managerId);
        }

        public void setManagerId(Integer managerId) {
            this.managerId = managerId;
        }

        public String getManagerEmpId() {
            return PojoUtils.checkResult(managerEmpId);
        }

        public void setManagerEmpId(String managerEmpId) {
            this.managerEmpId = managerEmpId;
        }

        public String getManagerUserId() {
            return PojoUtils.checkResult(managerUserId);
        }

        public void setManagerUserId(String managerUserId) {
            this.managerUserId = managerUserId;
        }

        public String getManagerName() {
            return PojoUtils.checkResult(managerName);
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public String getContactNo() {
            return PojoUtils.checkResult(contactNo);
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getSegmentName() {
            return PojoUtils.checkResult(segmentName);
        }

        public void setSegmentName(String segmentName) {
            this.segmentName = segmentName;
        }
    }

    /**
     * One attendance row: the shift date, shift id, active and edit flags, a colour string and a
     * status text, plus the checkFlag field.
     */
    public class AttendanceDetail {
        @SerializedName("edit_flag")
        @Expose
        private Integer editFlag;


        public Integer getEditFlag() {
            return PojoUtils.checkResultAsInt(editFlag);
        }

        public void setEditFlag(Integer editFlag) {
            this.editFlag = editFlag;
        }

        private boolean checkFlag;

        /**
         * A primitive returned directly, so there is no null case, unlike the boxed fields.
         */
        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        @SerializedName("shift_date")
        @Expose
        private String shiftDate;
        @SerializedName("active")
        @Expose
        private Integer active;
        @SerializedName("shift_id")
        @Expose
        private Integer shiftId;
        @SerializedName("color")
        @Expose
        private String color;
        /**
         * A String on each row, distinct from the top-level Boolean status; getStatus reads it
         * through checkResult.
         */
        @SerializedName("status")
        @Expose
        private String status;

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

        public Integer getShiftId() {
            return PojoUtils.checkResultAsInt(shiftId);
        }

        public void setShiftId(Integer shiftId) {
            this.shiftId = shiftId;
        }

        /**
         * Goes through checkResultAsColor, the same helper as ColorType.getCode, not through
         * checkResult.
         */
        public String getColor() {
            return PojoUtils.checkResultAsColor(color);
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getStatus() {
            return PojoUtils.checkResult(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * A title/value pair with both values kept as Strings and read through checkResult.
     */
    public class AttendanceStatus {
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

    /**
     * currentCycle and displayApprovalCycleFlag are Integers read through checkResultAsInt; the
     * two dates stay as the server's Strings.
     */
    public class CycleDetails {
        @SerializedName("current_cycle")
        @Expose
        private Integer currentCycle;
        @SerializedName("cycle_start_date")
        @Expose
        private String cycleStartDate;
        @SerializedName("cycle_end_date")
        @Expose
        private String cycleEndDate;
        @SerializedName("display_approval_cycle_flag")
        @Expose
        private Integer displayApprovalCycleFlag;

        public Integer getDisplayApprovalCycleFlag() {
            return PojoUtils.checkResultAsInt(displayApprovalCycleFlag);
        }

        public void setDisplayApprovalCycleFlag(Integer displayApprovalCycleFlag) {
            this.displayApprovalCycleFlag = displayApprovalCycleFlag;
        }

        public Integer getCurrentCycle() {
            return PojoUtils.checkResultAsInt(currentCycle);
        }

        public void setCurrentCycle(Integer currentCycle) {
            this.currentCycle = currentCycle;
        }

        /**
         * Start and end dates are passed on as text; nothing here parses them or checks their
         * order.
         */
        public String getCycleStartDate() {
            return PojoUtils.checkResult(cycleStartDate);
        }

        public void setCycleStartDate(String cycleStartDate) {
            this.cycleStartDate = cycleStartDate;
        }

        public String getCycleEndDate() {
            return PojoUtils.checkResult(cycleEndDate);
        }

        public void setCycleEndDate(String cycleEndDate) {
            this.cycleEndDate = cycleEndDate;
        }
    }
}
