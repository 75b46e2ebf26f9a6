/*
 * Binds an outlet list reply holding a status flag, a total and a list of branch records grouped
 * under "state_base_outlet". Each branch record keeps its address parts and coordinates as plain
 * strings. Getters pass these through PojoUtils rather than returning the raw fields. The list
 * getter creates and stores an empty list when the reply lacked the key. This lets callers loop
 * over getStateBaseOutlet() straight after parsing, even for an empty reply.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class OutletListResponse {
    /**
     * Returned raw by getStatus, so it is null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Server-reported count, not derived from the outlet list, so it may differ from
     * getStateBaseOutlet().size().
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("state_base_outlet")
    @Expose
    private List<StateBaseOutlet> stateBaseOutlet = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * On the first call with no parsed list, stores a new ArrayList. Callers then share that
     * instance, and setting null causes a fresh one on the next call.
     */
    public List<StateBaseOutlet> getStateBaseOutlet() {
        if (stateBaseOutlet==null){
            stateBaseOutlet = new ArrayList<>();
        }
        return stateBaseOutlet;
    }

    public void setStateBaseOutlet(List<StateBaseOutlet> stateBaseOutlet) {
        this.stateBaseOutlet = stateBaseOutlet;
    }
    /**
     * One branch record. All text fields, and id through checkResultAsInt, are read via PojoUtils
     * getters.
     */
    public class StateBaseOutlet {

        @SerializedName("id")
        @Expose
        private Integer id;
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
        /**
         * Kept as a String, so a postal code such as "012345" keeps its leading zero, which a
         * numeric type would drop.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;
        /**
         * Coordinates are strings here. Any caller needing numbers must parse them and deal with a
         * blank or malformed value itself.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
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

    }


}
