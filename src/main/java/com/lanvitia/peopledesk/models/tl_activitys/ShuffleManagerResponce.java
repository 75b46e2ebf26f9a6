/*
 * Holds a parsed reply with a status flag and two lists. Their elements map JSON keys to
 * NewOutletDetail and ManagerDetail fields through @SerializedName. Both list getters swap a null
 * field for an empty ArrayList and keep it, and the getters inside the inner classes route values
 * through PojoUtils.checkResult or checkResultAsInt. The outer class and both inner classes
 * implement Serializable, so a response can go through Java serialization as long as the lists it
 * holds are serializable too.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields alters it, and reading a form written earlier then fails.
 */
public class ShuffleManagerResponce implements Serializable {

    /**
     * getStatus returns this without PojoUtils, so it can be null; unboxing it without a check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("new_outlet_details")
    private List<NewOutletDetail> newOutletDetails = null;
    @Expose
    @SerializedName("manager_details")
    private List<ManagerDetail> managerDetails = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The first call on a null field creates an empty ArrayList and stores it, so later calls and
     * additions by callers share that one list.
     */
    public List<NewOutletDetail> getNewOutletDetails() {
        if (newOutletDetails == null) {
            newOutletDetails = new ArrayList<>();
        }
        return newOutletDetails;
    }

    /**
     * Stores the caller's list, not a copy. If it is not serializable, serializing this response
     * fails with NotSerializableException.
     */
    public void setNewOutletDetails(List<NewOutletDetail> newOutletDetails) {
        this.newOutletDetails = newOutletDetails;
    }

    public List<ManagerDetail> getManagerDetails() {
        if (managerDetails == null) {
            managerDetails = new ArrayList<>();
        }
        return managerDetails;
    }

    public void setManagerDetails(List<ManagerDetail> managerDetails) {
        this.managerDetails = managerDetails;
    }

    /**
     * This is a non-static inner class, so the implicit reference to its enclosing
     * ShuffleManagerResponce is serialized with it, and the outer class must stay Serializable for
     * that to work. Its keys are a branch's id, name, code, address and coordinates, the same as
     * the branch keys of OldOutletDetail in ShuffleDetailResponse.
     */
    public class NewOutletDetail implements Serializable {

        @Expose
        @SerializedName("branch_id")
        private Integer branchId;
        @Expose
        @SerializedName("branch_name")
        private String branchName;
        @Expose
        @SerializedName("branch_code")
        private String branchCode;
        @Expose
        @SerializedName("branch_street")
        private String branchStreet;
        @Expose
        @SerializedName("building_name")
        private String buildingName;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("city_name")
        private String cityName;
        @Expose
        @SerializedName("country")
        private String country;
        @Expose
        @SerializedName("pincode")
        private String pincode;
        /**
         * Latitude and longitude are strings, so callers must parse them before using them as
         * numbers.
         */
        @Expose
        @SerializedName("latitude")
        private String latitude;
        @Expose
        @SerializedName("longitude")
        private String longitude;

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

    }

    /**
     * Also a serializable inner class. It holds a branch_id together with a numeric id and a
     * string emp_id, which are separate identifiers with separate getters.
     */
    public class ManagerDetail implements Serializable {

        @Expose
        @SerializedName("branch_id")
        private Integer branchId;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("emp_id")
        private String empId;
        @Expose
        @SerializedName("manager_name")
        private String managerName;

        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getManagerName() {
            return PojoUtils.checkResult(managerName);
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

    }
}
