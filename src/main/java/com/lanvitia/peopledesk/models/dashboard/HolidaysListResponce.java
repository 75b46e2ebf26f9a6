/*
 * Carries a holiday list decoded by Gson, together with a banner image string and a status flag.
 * The list getter swaps a null field for a stored empty ArrayList, so callers can iterate without
 * checks and changes to the returned list persist, while the status getter returns the raw Boolean
 * and can yield null. Each HolidayList entry holds ids, the holiday's name, its date under both
 * holiday_date and holiday_date_formatted, and location ids, each read back through PojoUtils
 * helpers.
 */
package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class HolidaysListResponce {

    /**
     * Left null when the key is absent or null in the JSON, until getHolidayList first runs.
     */
    @SerializedName("holiday_list")
    @Expose
    private List<HolidayList> holidayList = null;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getBannerImage() {
        return PojoUtils.checkResult(bannerImage);
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    /**
     * Not passed through PojoUtils, so unboxing it straight into a boolean throws
     * NullPointerException when status was missing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<HolidayList> getHolidayList() {
        if (holidayList==null){
            holidayList = new ArrayList<>();
        }
        return holidayList;
    }

    public void setHolidayList(List<HolidayList> holidayList) {
        this.holidayList = holidayList;
    }

    /**
     * Despite its name, this models a single holiday, the element of holiday_list; as a non-static
     * inner class, each entry keeps a reference to its HolidaysListResponce.
     */
    public class HolidayList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;
        /**
         * user_id is a String while branch_id and the location ids are Integers, matching the
         * types the JSON carries under those keys.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("holiday_name")
        @Expose
        private String holidayName;
        @SerializedName("holiday_date")
        @Expose
        private String holidayDate;
        /**
         * Both date keys are stored as received; nothing here derives one from the other, so they
         * can disagree if the server sends them that way.
         */
        @SerializedName("holiday_date_formatted")
        @Expose
        private String holidayDateFormatted;
        /**
         * Country, state and city ids are independent Integers read through checkResultAsInt; no
         * link between them is enforced here.
         */
        @SerializedName("country_id")
        @Expose
        private Integer countryId;
        @SerializedName("state_id")
        @Expose
        private Integer stateId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;

        public String getHolidayName() {
            return PojoUtils.checkResult(holidayName);
        }

        public void setHolidayName(String holidayName) {
            this.holidayName = holidayName;
        }

        public String getHolidayDate() {
            return PojoUtils.checkResult(holidayDate);
        }

        public void setHolidayDate(String holidayDate) {
            this.holidayDate = holidayDate;
        }

        public String getHolidayDateFormatted() {
            return PojoUtils.checkResult(holidayDateFormatted);
        }

        public void setHolidayDateFormatted(String holidayDateFormatted) {
            this.holidayDateFormatted = holidayDateFormatted;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getUserId() {
            return PojoUtils.checkResult(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFirstName() {
            return PojoUtils.checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public Integer getCountryId() {
            return PojoUtils.checkResultAsInt(countryId);
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public Integer getStateId() {
            return PojoUtils.checkResultAsInt(stateId);
        }

        public void setStateId(Integer stateId) {
            this.stateId = stateId;
        }

        public Integer getCityId() {
            return PojoUtils.checkResultAsInt(cityId);
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

    }

}
