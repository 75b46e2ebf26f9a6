/*
 * Holds a profile response parsed by Gson: a Profile object, a status flag and a list of
 * BaseLocation entries, each bound to its JSON key by @SerializedName. getProfile and
 * getBaseLocations create and store an empty value when the field is null, so callers can chain or
 * iterate without null checks, and changes made to what they return stay in this result. Profile
 * and BaseLocation are non-static inner classes, so code outside this class needs a
 * GetProfileResult instance to construct them. Their getters filter each value through PojoUtils
 * helpers.
 */
package com.lanvitia.peopledesk.models.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class GetProfileResult {

    @SerializedName("profile")
    @Expose
    private Profile profile;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("base_locations")
    @Expose
    private List<BaseLocation> baseLocations = null;

    /**
     * Creates an empty Profile only when the field is null and stores it, so later calls return
     * the same instance; after setProfile(null), the next call makes a fresh one.
     */
    public Profile getProfile() {
        if (profile == null) {
            profile = new Profile();
        }
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Returned without any PojoUtils call, so it is null when the key was absent, and unboxing it
     * in a condition would then throw NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Replaces a null list with an empty ArrayList kept in the field, so items a caller adds to
     * the returned list remain part of this result.
     */
    public List<BaseLocation> getBaseLocations() {
        if (baseLocations == null) {
            baseLocations = new ArrayList<BaseLocation>();
        }
        return baseLocations;
    }

    public void setBaseLocations(List<BaseLocation> baseLocations) {
        this.baseLocations = baseLocations;
    }

    public class BaseLocation {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("place_name")
        @Expose
        private String placeName;
        private String selectedFlag;


        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPlaceName() {
            return PojoUtils.checkResult(placeName);
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getSelectedFlag() {
            return PojoUtils.checkResult(selectedFlag);
        }

        public void setSelectedFlag(String selectedFlag) {
            this.selectedFlag = selectedFlag;
        }

    }

    public class Profile {


        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("email_id")
        @Expose
        private String emailId;
        @SerializedName("contact_no")
        @Expose
        private String contactNo;
        /**
         * Latitude and longitude are kept as strings, so any numeric use needs the caller to parse
         * them first.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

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

        public String getLastName() {
            return PojoUtils.checkResult(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getEmailId() {
            return PojoUtils.checkResult(emailId);
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getContactNo() {
            return PojoUtils.checkResult(contactNo);
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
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

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

    }
}
