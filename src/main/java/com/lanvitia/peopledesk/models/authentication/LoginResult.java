/*
 * Holds the result of a login request as Gson maps it from JSON: the session token, user and
 * company data, feature flags, reasons, certificates and geo locations. String getters pass their
 * fields through PojoUtils.checkResult and Integer or int getters through
 * PojoUtils.checkResultAsInt, while getStatus returns its Boolean untouched. The three list
 * getters swap a null field for an empty ArrayList stored back in the object, so callers can
 * iterate at once and any additions persist. No field depends on another; each getter and setter
 * touches only its own field.
 */
package com.lanvitia.peopledesk.models.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.vedang.model.CommonCertificates;

import java.util.ArrayList;
import java.util.List;

public class LoginResult {

    @SerializedName("company_name")
    @Expose
    private String companyName;

    @SerializedName("show_certificates_list")
    @Expose
    private Integer show_certificates_list;

    /**
     * Left null when the JSON has no certificates key; getCertificates replaces that null with an
     * empty list.
     */
    @SerializedName("certificates")
    @Expose
    private List<CommonCertificates> certificates = null;

    @SerializedName("vedang_customer_flag")
    @Expose
    private Integer vedang_customer_flag;

    @SerializedName("gps_flag")
    @Expose
    private String gpsGlag;
    @SerializedName("set_profile")
    @Expose
    private Integer setProfile;
    /**
     * Has no initializer, yet getReasons treats a null value the same way as the explicitly
     * null-initialized lists.
     */
    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons;
    @SerializedName("beat_flag")
    @Expose
    private Integer beatFlag;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("picture_flag")
    @Expose
    private String pictureFlag;
    @SerializedName("picture_required_flag")
    @Expose
    private String pictureRequiredFlag;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    @SerializedName("set_password")
    @Expose
    private Integer setPassword;
    /**
     * This is the only non-list field returned without a PojoUtils call, so a missing key yields
     * null, and unboxing it in a condition would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("geo_location")
    @Expose
    private List<GeoLocation> geoLocation = null;

    @SerializedName("reverse_geocode")
    @Expose
    private String reverseGeocode;

    /**
     * The field name is capitalised, so setSmsHeader can assign it without this, since the
     * parameter name differs only in case.
     */
    @SerializedName("sms_header")
    @Expose
    private String SmsHeader;


    /**
     * Primitive int, so an absent otp_flag key leaves 0 rather than null, unlike the Integer
     * flags.
     */
    @SerializedName("otp_flag")
    @Expose
    private int otpFlag;

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("customer_name")
    @Expose
    private String customerName;

    @SerializedName("company_url")
    @Expose
    private String companyUrl;

    public String getUserId() {
        return PojoUtils.checkResult(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * When reasons is null, creates an empty list on the first call and stores it, so the result
     * is never null and later calls return that same list.
     */
    public List<ListDialogResponse> getReasons() {
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        return reasons;
    }

    public void setReasons(List<ListDialogResponse> reasons) {
        this.reasons = reasons;
    }

    /**
     * Follows the same lazy empty-list rule as getReasons.
     */
    public List<CommonCertificates> getCertificates() {
        if (certificates == null) {
            certificates = new ArrayList<>();
        }
        return certificates;
    }

    public void setCertificates(List<CommonCertificates> certificates) {
        this.certificates = certificates;
    }

    public Integer getVedang_customer_flag() {
        return PojoUtils.checkResultAsInt(vedang_customer_flag);
    }

    public void setVedang_customer_flag(Integer vedang_customer_flag) {
        this.vedang_customer_flag = vedang_customer_flag;
    }

    /**
     * This flag is separate from the certificates list; getCertificates returns whatever list was
     * parsed, whatever this flag holds.
     */
    public Integer getShow_certificates_list() {
        return PojoUtils.checkResultAsInt(show_certificates_list);
    }

    public void setShow_certificates_list(Integer show_certificates_list) {
        this.show_certificates_list = show_certificates_list;
    }

    public String getCompanyUrl() {
        return PojoUtils.checkResult(companyUrl);
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public String getCustomerName() {
        return PojoUtils.checkResult(customerName);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns a primitive int, whereas the other flag getters return Integer.
     */
    public int getOtpFlag() {
        return PojoUtils.checkResultAsInt(otpFlag);
    }

    public void setOtpFlag(int otpFlag) {
        this.otpFlag = otpFlag;
    }


    public String getSmsHeader() {
        return PojoUtils.checkResult(SmsHeader);
    }

    public void setSmsHeader(String smsHeader) {
        SmsHeader = smsHeader;
    }

    public String getReverseGeocode() {
        return PojoUtils.checkResult(reverseGeocode);
    }

    public void setReverseGeocode(String reverseGeocode) {
        this.reverseGeocode = reverseGeocode;
    }

    public String getCompanyName() {
        return PojoUtils.checkResult(companyName);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Follows the same lazy empty-list rule as getReasons; each GeoLocation entry filters its own
     * fields through its getters.
     */
    public List<GeoLocation> getGeoLocation() {
        if (geoLocation == null) {
            geoLocation = new ArrayList<>();
        }
        return geoLocation;
    }

    public void setGeoLocation(List<GeoLocation> geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getGpsGlag() {
        return PojoUtils.checkResult(gpsGlag);
    }

    public void setGpsGlag(String gpsGlag) {
        this.gpsGlag = gpsGlag;
    }

    public String getLogo() {
        return PojoUtils.checkResult(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPictureFlag() {
        return PojoUtils.checkResult(pictureFlag);
    }

    public void setPictureFlag(String pictureFlag) {
        this.pictureFlag = pictureFlag;
    }

    public String getPictureRequiredFlag() {
        return PojoUtils.checkResult(pictureRequiredFlag);
    }

    public void setPictureRequiredFlag(String pictureRequiredFlag) {
        this.pictureRequiredFlag = pictureRequiredFlag;
    }

    public String getProfilePicture() {
        return PojoUtils.checkResult(profilePicture);
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * The getter names getSetPassword and getSetProfile come from putting get before the field
     * names setPassword and setProfile; these getters read the flags and do not set anything.
     */
    public Integer getSetPassword() {
        return PojoUtils.checkResultAsInt(setPassword);
    }

    public void setSetPassword(Integer setPassword) {
        this.setPassword = setPassword;
    }

    public Integer getSetProfile() {
        return PojoUtils.checkResultAsInt(setProfile);
    }

    public void setSetProfile(Integer setProfile) {
        this.setProfile = setProfile;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getTimeZone() {
        return PojoUtils.checkResult(timeZone);
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getToken() {
        return PojoUtils.checkResult(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getBeatFlag() {
        return PojoUtils.checkResultAsInt(beatFlag);
    }

    public void setBeatFlag(Integer beatFlag) {
        this.beatFlag = beatFlag;
    }

}
