/*
 * Holds the reply to an abscond detail request as Gson binds it: a status flag, attendance and
 * regularize start and end dates, display texts, a salary-processed value kept as a string,
 * separation rows and employee ids. Only fields marked with Expose and matching a SerializedName
 * key are bound. String getters return PojoUtils.checkResult of the raw field, so that helper
 * decides what a caller sees for an absent key, while getStatus returns the raw Boolean. The two
 * list getters put an empty ArrayList in place of a missing array and keep it in the field.
 */
package com.lanvitia.peopledesk.teamleader.approval.abscond;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;

import java.util.ArrayList;
import java.util.List;

public class AbscondDetailResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("attendance_start_date")
    @Expose
    private String attendanceStartDate;
    @SerializedName("attendance_end_date")
    @Expose
    private String attendanceEndDate;
    @SerializedName("regularize_start_date")
    @Expose
    private String regularizeStartDate;
    @SerializedName("regularize_end_date")
    @Expose
    private String regularizeEndDate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("summary_title")
    @Expose
    private String summaryTitle;
    @SerializedName("salary_already_processed")
    @Expose
    private String salaryAlreadyProcessed;
    /**
     * The JSON key is list while the field and its accessors say result; each row is parsed as a
     * SeperationResponce.Seperation.
     */
    @SerializedName("list")
    @Expose
    private List<SeperationResponce.Seperation> result = null;
    @SerializedName("employee_data")
    @Expose
    private List<EmployeeDetails> employeeData = null;

    public String getSalaryAlreadyProcessed() {
        return PojoUtils.checkResult(salaryAlreadyProcessed);
    }

    public void setSalaryAlreadyProcessed(String salaryAlreadyProcessed) {
        this.salaryAlreadyProcessed = salaryAlreadyProcessed;
    }

    /**
     * A missing employee_data array is replaced once by an empty list stored in the field, so
     * repeated calls return the same instance and items a caller adds to it stay on this object.
     */
    public List<EmployeeDetails> getEmployeeData() {
        if (employeeData == null) {
            employeeData = new ArrayList<>();
        }
        return employeeData;
    }

    public void setEmployeeData(List<EmployeeDetails> employeeData) {
        this.employeeData = employeeData;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getRegularizeStartDate() {
        return PojoUtils.checkResult(regularizeStartDate);
    }

    public void setRegularizeStartDate(String regularizeStartDate) {
        this.regularizeStartDate = regularizeStartDate;
    }

    public String getRegularizeEndDate() {
        return PojoUtils.checkResult(regularizeEndDate);
    }

    public void setRegularizeEndDate(String regularizeEndDate) {
        this.regularizeEndDate = regularizeEndDate;
    }

    public String getSummaryTitle() {
        return PojoUtils.checkResult(summaryTitle);
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    /**
     * Same lazy empty-list rule as getEmployeeData, so callers can loop over or addAll the rows
     * without a null check.
     */
    public List<SeperationResponce.Seperation> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<SeperationResponce.Seperation> result) {
        this.result = result;
    }

    public String getAttendanceStartDate() {
        return PojoUtils.checkResult(attendanceStartDate);
    }

    public void setAttendanceStartDate(String attendanceStartDate) {
        this.attendanceStartDate = attendanceStartDate;
    }

    public String getAttendanceEndDate() {
        return PojoUtils.checkResult(attendanceEndDate);
    }

    public void setAttendanceEndDate(String attendanceEndDate) {
        this.attendanceEndDate = attendanceEndDate;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Each employee_data entry carries only an id; as a non-static inner class, every instance is
     * tied to an enclosing response object.
     */
    public class EmployeeDetails {
        @SerializedName("employee_id")
        @Expose
        public Integer employee_id;

        public Integer getEmployee_id() {
            // The boxed id goes through PojoUtils.checkResultAsInt rather than being returned as
            // stored.
            return PojoUtils.checkResultAsInt(employee_id);
        }

        public void setEmployee_id(Integer employee_id) {
            this.employee_id = employee_id;
        }
    }
}
