/*
 * Holds a small reply parsed by Gson: a Boolean status and five scalar values, each read by its
 * own key. Only getStatus returns its field raw; every other getter passes through PojoUtils.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class WeekOffFlagResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * apply_date_flag is typed String, unlike the Integer flags beside it, so its getter uses
     * checkResult and any test against it is a string comparison.
     */
    @SerializedName("apply_date_flag")
    @Expose
    private String applyDateFlag;

    @SerializedName("weekoff_count_flag")
    @Expose
    private Integer weekoffCountFlag;

    @SerializedName("attendance_start_cycle")
    @Expose
    private String attendanceStartCycle;

    @SerializedName("geo_data_flag")
    @Expose
    private Integer geoDataFlag;

    public Integer getGeoDataFlag() {
        return PojoUtils.checkResultAsInt(geoDataFlag);
    }

    public void setGeoDataFlag(Integer geoDataFlag) {
        this.geoDataFlag = geoDataFlag;
    }

    /**
     * Declared after methods, but Gson matches fields by key, so its position in the class changes
     * nothing.
     */
    @SerializedName("available_weekoff_count")
    @Expose
    private Integer availableWeekoffCount;


    public String getAttendanceStartCycle() {
        return PojoUtils.checkResult(attendanceStartCycle);
    }

    public void setAttendanceStartCycle(String attendanceStartCycle) {
        this.attendanceStartCycle = attendanceStartCycle;
    }

    public Integer getWeekoffCountFlag() {
        return PojoUtils.checkResultAsInt(weekoffCountFlag);
    }

    public void setWeekoffCountFlag(Integer weekoffCountFlag) {
        this.weekoffCountFlag = weekoffCountFlag;
    }

    public Boolean getStatus() {
        return status;
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getApplyDateFlag() {
        return PojoUtils.checkResult(applyDateFlag);
    }

    public void setApplyDateFlag(String applyDateFlag) {
        this.applyDateFlag = applyDateFlag;
    }

    public Integer getAvailableWeekoffCount() {
        return PojoUtils.checkResultAsInt(availableWeekoffCount);
    }

    public void setAvailableWeekoffCount(Integer availableWeekoffCount) {
        this.availableWeekoffCount = availableWeekoffCount;
    }
}
