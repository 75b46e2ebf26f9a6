/*
 * Holds one parsed dashboard response as a tree of Gson-mapped objects. The top-level class
 * carries per-user and per-company values and many Integer feature flags. Its non-static nested
 * classes model the grouped or repeated parts: dashboard cards with their sessions, announcements,
 * explore entries and targets; attendance types with reasons; location tracking; and check-in
 * questions. Gson fills each @Expose/@SerializedName field by reflection under its JSON key, and
 * several Java names differ from those keys. Callers read through getters: most scalar getters
 * pass the stored value through PojoUtils.checkResult or checkResultAsInt, and many list getters
 * swap a null field for a new empty list that they keep. Setters store their argument unchanged.
 */
package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.vedang.model.CommonCertificates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DashboardResult implements Serializable{

    /**
     * Read through getRestrictCheckout, which normalizes it as an int. The text to show with it is
     * held separately in checkoutRestrictionMessage, and nothing here links the two values.
     */
    @Expose
    @SerializedName("restrict_checkout")
    private Integer restrictCheckout;
    @Expose
    @SerializedName("checkout_restriction_message")
    private String checkoutRestrictionMessage;
    /**
     * The top-level "daily_target" is an Integer. Each Dashboard card has a "daily_target" key of
     * its own that maps to the DailyTarget object. They are separate keys in separate JSON
     * objects, so both parse without conflict.
     */
    @Expose
    @SerializedName("daily_target")
    private Integer dailyTarget;
    /**
     * Unlike the other *_flag fields this one is a String, and its getter uses checkResult rather
     * than checkResultAsInt, so callers must compare it as text, not as a number.
     */
    @Expose
    @SerializedName("local_db_data_flag")
    private String local_db_data_flag;
    /**
     * The field keeps its snake_case JSON spelling, and so do its accessors getChatbot_flag and
     * setChatbot_flag; renaming the field alone would not change those method names.
     */
    @Expose
    @SerializedName("chatbot_flag")
    private Integer chatbot_flag;
    /**
     * Its getter, unlike most here, returns the field directly without PojoUtils, so a response
     * without "offline_flag" yields null from getOfflineFlag.
     */
    @Expose
    @SerializedName("offline_flag")
    private Integer offlineFlag;
    @Expose
    @SerializedName("faces_flag")
    private Integer facesFlag;
    /**
     * The JSON key is plural ("quick_links_flag") while the field and its accessors are singular.
     * The icon value for the same feature sits in the next field under "quick_links_icon".
     */
    @Expose
    @SerializedName("quick_links_flag")
    private Integer quickLinkFlag;
    @Expose
    @SerializedName("quick_links_icon")
    private String quickLinksIcon;
    @Expose
    @SerializedName("sos_thanks_flag")
    private Integer sosThanksFlag;
    @Expose
    @SerializedName("sos_thanks_url")
    private String sosThanksUrl;
    @Expose
    @SerializedName("task_claim_flag")
    private Integer taskClaimFlag;
    @Expose
    @SerializedName("transport_flag")
    private Integer transportFlag;
    @Expose
    @SerializedName("transport_submitted_flag")
    private Integer transportSubmittedFlag;
    /**
     * Kept independent of the certificates list below: the flag is read as a normalized int
     * through getShow_certificates_list, and the list through its own lazily filled getter, so one
     * can be set without the other.
     */
    @Expose
    @SerializedName("show_certificates_list")
    private Integer show_certificates_list;
    /**
     * Elements are CommonCertificates from the vedang model package, not the Certificates class
     * nested further down. The field starts null, and getCertificates replaces a null with an
     * empty list it keeps.
     */
    @Expose
    @SerializedName("certificates")
    private List<CommonCertificates> certificates = null;
    @Expose
    @SerializedName("ohs_pop_up_sub_title")
    private String ohsPopUpSubTitle;
    @Expose
    @SerializedName("attendance_message")
    private String attendanceMessage;
    /**
     * The key "daily_activity_checkin_activity" has no id suffix, but the field and its accessors
     * do; Gson binds them only through this annotation.
     */
    @Expose
    @SerializedName("daily_activity_checkin_activity")
    private Integer dailyActivityCheckInActivityId;
    @Expose
    @SerializedName("daily_activity_checkin_flag")
    private Integer dailyActivityCheckInFlag;
    @Expose
    @SerializedName("daily_activity_checkin_head")
    private String dailyActivityCheckInHead;
    @Expose
    @SerializedName("daily_activity_checkin_text")
    private String dailyActivityCheckInText;
    @Expose
    @SerializedName("daily_activity_checkout_flag")
    private Integer dailyActivityCheckoutFlag;
    @Expose
    @SerializedName("open_shift_flag")
    private Integer openShiftFlag;
    @Expose
    @SerializedName("open_shift_text")
    private String openShiftText;
    @Expose
    @SerializedName("attendance_flag")
    private Integer attendanceFlag;
    /**
     * A list of the nested AttendanceType class, each with its own reasons list. getAttendanceType
     * never returns null.
     */
    @Expose
    @SerializedName("attendance_type")
    private List<AttendanceType> attendanceType = null;
    @Expose
    @SerializedName("company_code")
    private String companyCode;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("company_url")
    private String companyUrl;
    @Expose
    @SerializedName("customer_name")
    private String customerName;
    /**
     * The list of Dashboard cards. It is the main entry point into the nested card data: sessions,
     * announcements, explore entries, sliders and daily targets all hang off each element.
     */
    @Expose
    @SerializedName("dashboard")
    private List<Dashboard> dashboard = null;
    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    @Expose
    @SerializedName("date_of_join")
    private String dateOfJoin;
    @Expose
    @SerializedName("employee_id")
    private String employeeId;
    @Expose
    @SerializedName("employee_name")
    private String employeeName;
    /**
     * A numeric reference id, stored apart from the String employeeId below; the two come from
     * different keys and have different types.
     */
    @Expose
    @SerializedName("employee_ref_id")
    private Integer employee_ref_id;
    @Expose
    @SerializedName("flash_operations")
    private Integer flashOperations;
    @Expose
    @SerializedName("label_one")
    private String labelOne;
    @Expose
    @SerializedName("label_two")
    private String labelTwo;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("main_color_code")
    private String mainColorCode;
    @Expose
    @SerializedName("notification_count")
    private Integer notificationCount;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    @Expose
    @SerializedName("rating_flag")
    private Integer ratingFlag;
    @Expose
    @SerializedName("rating_value")
    private Integer ratingValue;
    /**
     * A String here. Session has an Integer field of the same Java name bound to a different key,
     * "address_flag", so the two are unrelated despite the shared name.
     */
    @Expose
    @SerializedName("reverse_geocode")
    private String reverseGeocode;
    @Expose
    @SerializedName("set_password")
    private Integer setPassword;
    @Expose
    @SerializedName("set_profile")
    private Integer setProfile;
    /**
     * The only Boolean at this level, and its getter returns it raw, so it can be null.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("time_zone")
    private String timeZone;
    @Expose
    @SerializedName("tl_flag")
    private Integer tlFlag;
    /**
     * Accessed through getUpdateFlag and setUpdate_flag. The two accessor names differ in style,
     * so both spellings refer to this one field.
     */
    @Expose
    @SerializedName("update_flag")
    private Integer update_flag;
    @Expose
    @SerializedName("user_id")
    private String userId;
    /**
     * The top-level "location_flag" key. LocationTracking also carries a "location_flag" of its
     * own inside "location_tracking"; the two are parsed into different fields and are never
     * synchronized.
     */
    @Expose
    @SerializedName("location_flag")
    private Integer locationFlag;
    @Expose
    @SerializedName("logo_detection_flag")
    private Integer logoDetectionFlag;
    @Expose
    @SerializedName("face_detection_flag")
    private Integer faceDetectionFlag;
    /**
     * The JSON key is "net_check_in_flag", not the shorter name the field and its accessors use.
     * The alert text for the same check is read from "net_check_alert".
     */
    @Expose
    @SerializedName("net_check_in_flag")
    private Integer netCheckFlag;
    @Expose
    @SerializedName("something_wrong_api_flag")
    private Integer somethingWrongApiFlag;
    @Expose
    @SerializedName("net_check_alert")
    private String netCheckAlert;
    @Expose
    @SerializedName("beat_flag")
    private Integer beatFlag;
    @Expose
    @SerializedName("helpdesk_phone")
    private String helpdeskPhone;
    @Expose
    @SerializedName("helpdesk_email")
    private String helpdeskEmail;
    @Expose
    @SerializedName("helpdesk_tip_text")
    private String helpdeskTipText;
    @Expose
    @SerializedName("session_flash_flag")
    private Integer sessionFlashFlag;
    @Expose
    @SerializedName("vedang_customer_flag")
    private Integer vedangCustomerFlag;
    @Expose
    @SerializedName("vedang_show_task_flag")
    private Integer vedangShowTaskFlag;
    @Expose
    @SerializedName("mark_bulk_attendance_flag")
    private Integer markBulkAttendanceFlag;
    @Expose
    @SerializedName("session_wise_attendance_flag")
    private Integer session_wise_attendance_flag;
    /**
     * A nested object. getLocationTracking creates an empty instance when the key is missing, so
     * its own getters can be called without a null check.
     */
    @Expose
    @SerializedName("location_tracking")
    private LocationTracking locationTracking;
    @Expose
    @SerializedName("show_checkin_questions")
    private Integer showCheckinQuestions;
    /**
     * A single object, not a list. Its getter returns it raw, so a response without
     * "checkin_questions" makes getCheckinQuestions return null even though the related
     * showCheckinQuestions flag is normalized.
     */
    @Expose
    @SerializedName("checkin_questions")
    private CheckinQuestions checkinQuestions;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("qdesk_popup_text")
    private String qdeskPopupText;
    @Expose
    @SerializedName("qdesk_popup_flag")
    private Integer qdeskPopupFlag;

    /**
     * Gson fills this field by reflection during parsing; in the class it is read through
     * getQdeskSkipFlag at the end of the file.
     */
    @Expose
    @SerializedName("qdesk_skip_flag")
    private Integer qdeskSkipFlag;


    /**
     * The top-level open-shift flag and text are independent of the identically keyed fields on
     * each Session, and no code here copies one into the other.
     */
    public Integer getOpenShiftFlag() {
        return PojoUtils.checkResultAsInt(openShiftFlag);
    }

    public void setOpenShiftFlag(Integer openShiftFlag) {
        this.openShiftFlag = openShiftFlag;
    }

    public String getOpenShiftText() {
        return PojoUtils.checkResult(openShiftText);
    }

    public void setOpenShiftText(String openShiftText) {
        this.openShiftText = openShiftText;
    }

    public Integer getDailyActivityCheckoutFlag() {
        return PojoUtils.checkResultAsInt(dailyActivityCheckoutFlag);
    }

    public void setDailyActivityCheckoutFlag(Integer dailyActivityCheckoutFlag) {
        this.dailyActivityCheckoutFlag = dailyActivityCheckoutFlag;
    }

    public Integer getDailyActivityCheckInFlag() {
        return PojoUtils.checkResultAsInt(dailyActivityCheckInFlag);
    }

    public void setDailyActivityCheckInFlag(Integer dailyActivityCheckInFlag) {
        this.dailyActivityCheckInFlag = dailyActivityCheckInFlag;
    }

    public Integer getDailyActivityCheckInActivityId() {
        return PojoUtils.checkResultAsInt(dailyActivityCheckInActivityId);
    }

    public void setDailyActivityCheckInActivityId(Integer dailyActivityCheckInActivityId) {
        this.dailyActivityCheckInActivityId = dailyActivityCheckInActivityId;
    }

    public String getDailyActivityCheckInText() {
        return PojoUtils.checkResult(dailyActivityCheckInText);
    }

    public void setDailyActivityCheckInText(String dailyActivityCheckInText) {
        this.dailyActivityCheckInText = dailyActivityCheckInText;
    }

    public String getDailyActivityCheckInHead() {
        return PojoUtils.checkResult(dailyActivityCheckInHead);
    }

    public void setDailyActivityCheckInHead(String dailyActivityCheckInHead) {
        this.dailyActivityCheckInHead = dailyActivityCheckInHead;
    }

    public Integer getQuickLinkFlag() {
        return PojoUtils.checkResultAsInt(quickLinkFlag);
    }

    public void setQuickLinkFlag(Integer quickLinkFlag) {
        this.quickLinkFlag = quickLinkFlag;
    }

    public String getQuickLinksIcon() {
        return PojoUtils.checkResult(quickLinksIcon);
    }

    public void setQuickLinksIcon(String quickLinksIcon) {
        this.quickLinksIcon = quickLinksIcon;
    }

    public String getSosThanksUrl() {
        return PojoUtils.checkResult(sosThanksUrl);
    }

    public void setSosThanksUrl(String sosThanksUrl) {
        this.sosThanksUrl = sosThanksUrl;
    }

    public Integer getSosThanksFlag() {
        return PojoUtils.checkResultAsInt(sosThanksFlag);
    }

    public void setSosThanksFlag(Integer sosThanksFlag) {
        this.sosThanksFlag = sosThanksFlag;
    }

    public Integer getTransportFlag() {
        return PojoUtils.checkResultAsInt(transportFlag);
    }

    public void setTransportFlag(Integer transportFlag) {
        this.transportFlag = transportFlag;
    }

    public Integer getTransportSubmittedFlag() {
        return PojoUtils.checkResultAsInt(transportSubmittedFlag);
    }

    public void setTransportSubmittedFlag(Integer transportSubmittedFlag) {
        this.transportSubmittedFlag = transportSubmittedFlag;
    }

    public Integer getTaskClaimFlag() {
        return PojoUtils.checkResultAsInt(taskClaimFlag);
    }

    public void setTaskClaimFlag(Integer taskClaimFlag) {
        this.taskClaimFlag = taskClaimFlag;
    }

    public String getOhsPopUpSubTitle() {
        return PojoUtils.checkResult(ohsPopUpSubTitle);
    }

    public void setOhsPopUpSubTitle(String ohsPopUpSubTitle) {
        this.ohsPopUpSubTitle = ohsPopUpSubTitle;
    }

    public Integer getShow_certificates_list() {
        return PojoUtils.checkResultAsInt(show_certificates_list);
    }

    public void setShow_certificates_list(Integer show_certificates_list) {
        this.show_certificates_list = show_certificates_list;
    }

    /**
     * Lazy initialization. When "certificates" is absent, the first call stores a new ArrayList
     * and returns it, and later calls return that same list. For example, getCertificates().add(c)
     * followed by getCertificates().size() gives 1. A list passed to setCertificates is stored as
     * given, and a null passed there is replaced again on the next read.
     */
    public List<CommonCertificates> getCertificates() {
        if (certificates==null){certificates = new ArrayList<>();}
        return this.certificates;
    }

    public void setCertificates(List<CommonCertificates> certificates) {
        this.certificates = certificates;
    }

    public Integer getFacesFlag() {
        return PojoUtils.checkResultAsInt(facesFlag);
    }

    public void setFacesFlag(Integer facesFlag) {
        this.facesFlag = facesFlag;
    }

    /**
     * Returns the stored value without PojoUtils, unlike its neighbours, so callers get null when
     * the key was missing and must check before unboxing.
     */
    public Integer getOfflineFlag() {
        return offlineFlag;
    }

    public void setOfflineFlag(Integer offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    public Integer getChatbot_flag() {
        return PojoUtils.checkResultAsInt(chatbot_flag);
    }

    public void setChatbot_flag(Integer chatbot_flag) {
        this.chatbot_flag = chatbot_flag;
    }

    /**
     * Returns text through checkResult even though the name ends in _flag, matching the String
     * type of the field.
     */
    public String getLocal_db_data_flag() {
        return PojoUtils.checkResult(local_db_data_flag);
    }

    public void setLocal_db_data_flag(String local_db_data_flag) {
        this.local_db_data_flag = local_db_data_flag;
    }

    public Integer getDailyTarget() {
        return PojoUtils.checkResultAsInt(dailyTarget);
    }

    public void setDailyTarget(Integer dailyTarget) {
        this.dailyTarget = dailyTarget;
    }

    public String getCheckoutRestrictionMessage() {
        return PojoUtils.checkResult(checkoutRestrictionMessage);
    }

    public void setCheckoutRestrictionMessage(String checkoutRestrictionMessage) {
        this.checkoutRestrictionMessage = checkoutRestrictionMessage;
    }

    public Integer getRestrictCheckout() {
        return PojoUtils.checkResultAsInt(restrictCheckout);
    }

    public void setRestrictCheckout(Integer restrictCheckout) {
        this.restrictCheckout = restrictCheckout;
    }

    public String getMainColorCode() {
        return PojoUtils.checkResult(mainColorCode);
    }

    public void setMainColorCode(String mainColorCode) {
        this.mainColorCode = mainColorCode;
    }

    /**
     * The class has only this getter for attendanceMessage; its value comes from Gson's reflective
     * assignment during parsing.
     */
    public String getAttendanceMessage() {
        return PojoUtils.checkResult(attendanceMessage);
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

    public String getLabelOne() {
        return PojoUtils.checkResult(labelOne);
    }

    public void setLabelOne(String labelOne) {
        this.labelOne = labelOne;
    }

    public String getLabelTwo() {
        return PojoUtils.checkResult(labelTwo);
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    /**
     * The top-level "image" value. Dashboard and Certificates each have a separate image URL field
     * under "image_url".
     */
    public String getImage() {
        return PojoUtils.checkResult(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getSession_wise_attendance_flag() {
        return PojoUtils.checkResultAsInt(session_wise_attendance_flag);
    }

    public void setSession_wise_attendance_flag(Integer session_wise_attendance_flag) {
        this.session_wise_attendance_flag = session_wise_attendance_flag;
    }

    public Integer getEmployee_ref_id() {
        return PojoUtils.checkResultAsInt(employee_ref_id);
    }

    public void setEmployee_ref_id(Integer employee_ref_id) {
        this.employee_ref_id = employee_ref_id;
    }

    public Integer getMarkBulkAttendanceFlag() {
        return PojoUtils.checkResultAsInt(markBulkAttendanceFlag);
    }

    public void setMarkBulkAttendanceFlag(Integer markBulkAttendanceFlag) {
        this.markBulkAttendanceFlag = markBulkAttendanceFlag;
    }

    /**
     * Declared at this level but used as the type of Dashboard.sosBanner. Its three strings are
     * read through checkResult, so each getter goes through the same normalization as the other
     * String getters.
     */
    public class SosBanner implements Serializable{

        @Expose
        @SerializedName("banner")
        private String banner;
        @Expose
        @SerializedName("reference")
        private String reference;
        @Expose
        @SerializedName("reference_type")
        private String referenceType;

        public String getBanner() {
            return PojoUtils.checkResult(banner);
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getReference() {
            return PojoUtils.checkResult(reference);
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getReferenceType() {
            return PojoUtils.checkResult(referenceType);
        }

        public void setReferenceType(String referenceType) {
            this.referenceType = referenceType;
        }

    }

    /**
     * Returns the raw field without creating a default, so a null check is needed before calling
     * getKey, getQuestion or getAnswers on the result.
     */
    public CheckinQuestions getCheckinQuestions() {
        return checkinQuestions;
    }

    public void setCheckinQuestions(CheckinQuestions checkinQuestions) {
        this.checkinQuestions = checkinQuestions;
    }

    public Integer getShowCheckinQuestions() {
        return PojoUtils.checkResultAsInt(showCheckinQuestions);
    }

    public void setShowCheckinQuestions(Integer showCheckinQuestions) {
        this.showCheckinQuestions = showCheckinQuestions;
    }

    public Integer getAttendanceFlag() {
        return PojoUtils.checkResultAsInt(attendanceFlag);
    }

    public void setAttendanceFlag(Integer attendanceFlag) {
        this.attendanceFlag = attendanceFlag;
    }

    /**
     * Lazy initialization as in getCertificates: a null field is replaced by a stored empty list,
     * so callers can iterate without a null check and additions persist in this object.
     */
    public List<AttendanceType> getAttendanceType() {
        if(attendanceType == null){
            attendanceType = new ArrayList<>();
        }
        return attendanceType;
    }

    public void setAttendanceType(List<AttendanceType> attendanceType) {
        this.attendanceType = attendanceType;
    }

    /**
     * When "location_tracking" was absent, this builds and keeps a LocationTracking with both
     * fields null. Its getters then pass those nulls through checkResultAsInt, so a caller reading
     * getLocationTracking().getLocationInterval() still goes through the normalization and never
     * gets a NullPointerException from this chain.
     */
    public LocationTracking getLocationTracking() {
        if (locationTracking==null){
            locationTracking = new LocationTracking();
        }
        return locationTracking;
    }

    public void setLocationTracking(LocationTracking locationTracking) {
        this.locationTracking = locationTracking;
    }

    public String getCompanyCode() {
        return PojoUtils.checkResult(companyCode);
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return PojoUtils.checkResult(companyName);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Never returns null. With {"dashboard":[]} or no "dashboard" key at all, the result is an
     * empty list, so a loop over the cards simply does not run.
     */
    public List<Dashboard> getDashboard() {
        if(dashboard == null){
            dashboard = new ArrayList<>();
        }
        return dashboard;
    }

    public void setDashboard(List<Dashboard> dashboard) {
        this.dashboard = dashboard;
    }

    public String getDateOfBirth() {
        return PojoUtils.checkResult(dateOfBirth);
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfJoin() {
        return PojoUtils.checkResult(dateOfJoin);
    }

    public void setDateOfJoin(String dateOfJoin) {
        this.dateOfJoin = dateOfJoin;
    }

    public String getEmployeeId() {
        return PojoUtils.checkResult(employeeId);
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return PojoUtils.checkResult(employeeName);
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public Integer getFlashOperations() {
        return PojoUtils.checkResultAsInt(flashOperations);
    }

    public void setFlashOperations(Integer flashOperations) {
        this.flashOperations = flashOperations;
    }

    public String getLogo() {
        return PojoUtils.checkResult(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getNotificationCount() {
        return PojoUtils.checkResultAsInt(notificationCount);
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getProfilePicture() {
        return PojoUtils.checkResult(profilePicture);
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public Integer getRatingFlag() {
        return PojoUtils.checkResultAsInt(ratingFlag);
    }

    public void setRatingFlag(Integer ratingFlag) {
        this.ratingFlag = ratingFlag;
    }

    public Integer getRatingValue() {
        return PojoUtils.checkResultAsInt(ratingValue);
    }

    public void setRatingValue(Integer ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getReverseGeocode() {
        return PojoUtils.checkResult(reverseGeocode);
    }

    public void setReverseGeocode(String reverseGeocode) {
        this.reverseGeocode = reverseGeocode;
    }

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

    /**
     * Returns the raw Boolean; assigning a null result to a primitive boolean throws
     * NullPointerException on unboxing, so compare with Boolean.TRUE.equals or check for null
     * first.
     */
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

    public Integer getTlFlag() {
        return PojoUtils.checkResultAsInt(tlFlag);
    }

    public void setTlFlag(Integer tlFlag) {
        this.tlFlag = tlFlag;
    }

    /**
     * The getter for update_flag; its setter is setUpdate_flag, declared a few methods below,
     * after getUserId and setUserId.
     */
    public Integer getUpdateFlag() {
        return PojoUtils.checkResultAsInt(update_flag);
    }

    public String getUserId() {
        return PojoUtils.checkResult(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUpdate_flag(Integer update_flag) {
        this.update_flag = update_flag;
    }

    public Integer getLocationFlag() {
        return PojoUtils.checkResultAsInt(locationFlag);
    }

    public void setLocationFlag(Integer locationFlag) {
        this.locationFlag = locationFlag;
    }

    public Integer getBeatFlag() {
        return PojoUtils.checkResultAsInt(beatFlag);
    }

    public void setBeatFlag(Integer beatFlag) {
        this.beatFlag = beatFlag;
    }

    public Integer getLogoDetectionFlag() {
        return PojoUtils.checkResultAsInt(logoDetectionFlag);
    }

    public void setLogoDetectionFlag(Integer logoDetectionFlag) {
        this.logoDetectionFlag = logoDetectionFlag;
    }

    public Integer getFaceDetectionFlag() {
        return PojoUtils.checkResultAsInt(faceDetectionFlag);
    }

    public void setFaceDetectionFlag(Integer faceDetectionFlag) {
        this.faceDetectionFlag = faceDetectionFlag;
    }

    public String getHelpdeskPhone() {
        return PojoUtils.checkResult(helpdeskPhone);
    }

    public void setHelpdeskPhone(String helpdeskPhone) {
        this.helpdeskPhone = helpdeskPhone;
    }

    public String getHelpdeskEmail() {
        return PojoUtils.checkResult(helpdeskEmail);
    }

    public void setHelpdeskEmail(String helpdeskEmail) {
        this.helpdeskEmail = helpdeskEmail;
    }

    public String getHelpdeskTipText() {
        return PojoUtils.checkResult(helpdeskTipText);
    }

    public void setHelpdeskTipText(String helpdeskTipText) {
        this.helpdeskTipText = helpdeskTipText;
    }

    public Integer getNetCheckFlag() {
        return PojoUtils.checkResultAsInt(netCheckFlag);
    }

    public void setNetCheckFlag(Integer netCheckFlag) {
        this.netCheckFlag = netCheckFlag;
    }

    public Integer getSomethingWrongApiFlag() {
        return PojoUtils.checkResultAsInt(somethingWrongApiFlag);
    }

    public void setSomethingWrongApiFlag(Integer somethingWrongApiFlag) {
        this.somethingWrongApiFlag = somethingWrongApiFlag;
    }

    public String getNetCheckAlert() {
        return PojoUtils.checkResult(netCheckAlert);
    }

    public void setNetCheckAlert(String netCheckAlert) {
        this.netCheckAlert = netCheckAlert;
    }

    public Integer getSessionFlashFlag() {
        return PojoUtils.checkResultAsInt(sessionFlashFlag);
    }

    public void setSessionFlashFlag(Integer sessionFlashFlag) {
        this.sessionFlashFlag = sessionFlashFlag;
    }

    public Integer getVedangCustomerFlag() {
        return PojoUtils.checkResultAsInt(vedangCustomerFlag);
    }

    public void setVedangCustomerFlag(Integer vedangCustomerFlag) {
        this.vedangCustomerFlag = vedangCustomerFlag;
    }

    public Integer getVedangShowTaskFlag() {
        return PojoUtils.checkResultAsInt(vedangShowTaskFlag);
    }

    public void setVedangShowTaskFlag(Integer vedangShowTaskFlag) {
        this.vedangShowTaskFlag = vedangShowTaskFlag;
    }

    /**
     * Certificate entry with exposed name, image URL, description, id, status, mandatory flag and
     * reason list. It also has a plain answervalue field for a value set in the app. Unlike most
     * sibling classes it does not implement Serializable.
     */
    public class Certificates {
        @Expose
        @SerializedName("certificate_name")
        private String certificate_name;
        @Expose
        @SerializedName("image_url")
        private String image_url;
        @Expose
        @SerializedName("certificate_description")
        private String certificate_description;
        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("mandatory_flag")
        private Integer mandatory_flag;
        /**
         * Elements are the Certificatesreasons class nested inside this one;
         * getCertificates_reasons replaces a null with a kept empty list.
         */
        @Expose
        @SerializedName("certificates_reasons")
        private List<Certificatesreasons> certificates_reasons = null;

        private String answervalue = "";

        public Integer getMandatory_flag() {
            return PojoUtils.checkResultAsInt(mandatory_flag);
        }

        public void setMandatory_flag(Integer mandatory_flag) {
            this.mandatory_flag = mandatory_flag;
        }

        public String getAnswervalue() {
            return answervalue;
        }

        public void setAnswervalue(String answervalue) {
            this.answervalue = answervalue;
        }

        /**
         * This status is a String, unlike the Boolean status of DashboardResult, and is normalized
         * through checkResult.
         */
        public String getStatus() {
            return PojoUtils.checkResult(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Same lazy pattern as the other list getters: with "certificates_reasons" absent or null,
         * the first call creates and stores an empty list that later calls return.
         */
        public List<Certificatesreasons> getCertificates_reasons() {
            if (certificates_reasons == null){certificates_reasons = new ArrayList<>();}
            return certificates_reasons;
        }

        public void setCertificates_reasons(List<Certificatesreasons> certificates_reasons) {
            this.certificates_reasons = certificates_reasons;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCertificate_name() {
            return PojoUtils.checkResult(certificate_name);
        }

        public void setCertificate_name(String certificate_name) {
            this.certificate_name = certificate_name;
        }

        public String getCertificate_description() {
            return PojoUtils.checkResult(certificate_description);
        }

        public void setCertificate_description(String certificate_description) {
            this.certificate_description = certificate_description;
        }

        public String getImage_url() {
            return PojoUtils.checkResult(image_url);
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        /**
         * Nested two levels deep, inside Certificates. Each entry pairs an id with an
         * "attendance_reason" text, both read through normalizing getters.
         */
        public class Certificatesreasons {
            @Expose
            @SerializedName("attendance_reason")
            private String attendance_reason;
            @Expose
            @SerializedName("id")
            private Integer id;

            public Integer getId() {
                return PojoUtils.checkResultAsInt(id);
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getAttendance_reason() {
                return PojoUtils.checkResult(attendance_reason);
            }

            public void setAttendance_reason(String attendance_reason) {
                this.attendance_reason = attendance_reason;
            }
        }
    }

    /**
     * One selectable attendance kind, with a name, a numeric id and a list of ListDialogResponse
     * reasons for that kind.
     */
    public class AttendanceType implements Serializable{
        @Expose
        @SerializedName("attendance_type")
        private String attendanceType;
        @Expose
        @SerializedName("attendance_type_id")
        private Integer attendanceTypeId;
        @Expose
        @SerializedName("reasons")
        private List<ListDialogResponse> reasons = null;

        public String getAttendanceType() {
            return PojoUtils.checkResult(attendanceType);
        }

        public void setAttendanceType(String attendanceType) {
            this.attendanceType = attendanceType;
        }

        public Integer getAttendanceTypeId() {
            return PojoUtils.checkResultAsInt(attendanceTypeId);
        }

        public void setAttendanceTypeId(Integer attendanceTypeId) {
            this.attendanceTypeId = attendanceTypeId;
        }

        /**
         * Never returns null. An attendance type sent without "reasons" yields an empty stored
         * list, so a dialog built from it simply has no entries.
         */
        public List<ListDialogResponse> getReasons() {
            if(reasons == null){
                reasons = new ArrayList<>();
            }
            return reasons;
        }

        public void setReasons(List<ListDialogResponse> reasons) {
            this.reasons = reasons;
        }

    }

    /**
     * One card in the dashboard list. This single class carries the fields for every card shape:
     * sessions, announcements, explore entries, sliders, targets, prompts, banners and
     * session-reason settings. type and subType are plain strings that this class stores without
     * interpreting.
     */
    public class Dashboard implements Serializable{

        @Expose
        @SerializedName("announcements")
        private List<Announcement> announcements = null;
        @Expose
        @SerializedName("end_time")
        private String endTime;
        /**
         * The key starts with "i_am_off". Two getters read this field: getIAmOffData creates an
         * empty list on null, and getiAmOffData returns it raw.
         */
        @Expose
        @SerializedName("i_am_off_data")
        private List<ListDialogResponse> iAmOffData = null;
        @Expose
        @SerializedName("i_am_off_flag")
        private Integer iAmOffFlag;
        @Expose
        @SerializedName("label_message")
        private String labelMessage;
        /**
         * The JSON key is simply "list"; the field is read and written through getExploreList and
         * setExploreList, not through a getList accessor.
         */
        @Expose
        @SerializedName("list")
        private List<ExploreList> list = null;
        @Expose
        @SerializedName("no_of_sessions")
        private Integer noOfSessions;
        /**
         * Gson accepts either "sessions" or "session" when parsing and always writes "sessions".
         * For example {"session":[{...},{...}]} fills this list with 2 Session objects, and
         * serializing the card back emits them under "sessions". If both keys appear, Gson keeps
         * whichever it reads last.
         */
        @Expose
        @SerializedName(value = "sessions", alternate = "session")
        private List<Session> sessions = null;
        @Expose
        @SerializedName("shift_name")
        private String shiftName;
        @Expose
        @SerializedName("start_time")
        private String startTime;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("tl_activity_count")
        private Integer tlActivityCount;
        private boolean isSessionCheckIn = false;

        @Expose
        @SerializedName("prompt_message")
        private String promptMessage;
        @Expose
        @SerializedName("loan_module")
        private String loanModule;
        @Expose
        @SerializedName("image_url")
        private String imageUrl;
        @Expose
        @SerializedName("refermax_image_url")
        private String refermaxImageUrl;
        @Expose
        @SerializedName("refermax_api_url")
        private String refermaxApiUrl;
        @Expose
        @SerializedName("birthday_title")
        private String  birthdayTitle;
        @Expose
        @SerializedName("birthday_content")
        private String birthdayContent;

        @Expose
        @SerializedName("slider")
        private List<String> slider = null;

        /**
         * Here "daily_target" is parsed as a DailyTarget object, while the top-level key of the
         * same name is an Integer. A card and the response each carry their own value.
         */
        @Expose
        @SerializedName("daily_target")
        private DailyTarget dailyTarget;
        private String subType;

        @Expose
        @SerializedName("session_mandatory_reason")
        private String sessionMandatoryReason;

        @Expose
        @SerializedName("session_reason_flag")
        private Integer sessionReasonFlag;
        @Expose
        @SerializedName("session_reason_mandatory_flag")
        private Integer sessionReasonMandatoryFlag;
        @Expose
        @SerializedName("session_reason_heading")
        private String sessionReasonHeading;
        @Expose
        @SerializedName("session_reason_placeholder")
        private String sessionReasonPlaceholder;
        /**
         * Keeps its snake_case JSON spelling, and so do getSession_info and setSession_info.
         */
        @Expose
        @SerializedName("session_info")
        private String session_info;
        /**
         * Typed with the top-level SosBanner class. getSosBanner substitutes a new empty banner
         * when the key is missing.
         */
        @Expose
        @SerializedName("sos_banner")
        private SosBanner sosBanner;
        public String getImageUrl() {
            return PojoUtils.checkResult(imageUrl);
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLoanModule() {
            return PojoUtils.checkResult(loanModule);
        }

        public void setLoanModule(String loanModule) {
            this.loanModule = loanModule;
        }
        public String getPromptMessage() {
            return PojoUtils.checkResult(promptMessage);
        }

        public void setPromptMessage(String promptMessage) {
            this.promptMessage = promptMessage;
        }

        public String getBirthdayTitle() {
            return PojoUtils.checkResult(birthdayTitle);
        }

        public void setBirthdayTitle(String  birthdayTitle) {
            this.birthdayTitle = birthdayTitle;
        }

        public String getBirthdayContent() {
            return PojoUtils.checkResult(birthdayContent);
        }

        public void setBirthdayContent(String birthdayContent) {
            this.birthdayContent = birthdayContent;
        }

        public String getRefermaxImageUrl() {
          return PojoUtils.checkResult(refermaxImageUrl);
        }

        public void setRefermaxImageUrl(String refermaxImageUrl) {
        this.refermaxImageUrl = refermaxImageUrl;
        }

        public String getRefermaxApiUrl() {
            return PojoUtils.checkResult(refermaxApiUrl);
        }

    /**
     * Despite its outdented layout, this setter sits inside Dashboard's braces and sets
     * Dashboard.refermaxApiUrl.
     */
    public void setRefermaxApiUrl(String refermaxApiUrl) {
        this.refermaxApiUrl = refermaxApiUrl;
    }


        /**
         * A list of plain strings. A missing "slider" key gives an empty stored list, so the
         * slider count can be taken as getSlider().size() without a null check.
         */
        public List<String> getSlider() {
            if (slider==null){
                slider = new ArrayList<>();
            }
            return slider;
        }

        public void setSlider(List<String> slider) {
            this.slider = slider;
        }

        /**
         * Returns the raw DailyTarget, so a card without "daily_target" gives null here. Check it
         * before calling getToday_target or getYesterday.
         */
        public DailyTarget  getDailyTarget() {
            return dailyTarget;
        }

        public void setDailyTarget(DailyTarget dailyTarget ) {
            this.dailyTarget = dailyTarget;
        }


        public String getSessionMandatoryReason() {
            return PojoUtils.checkResult(sessionMandatoryReason);
        }

        public void setSessionMandatoryReason(String sessionMandatoryReason) {
            this.sessionMandatoryReason = sessionMandatoryReason;
        }

        public Integer getSessionReasonFlag() {
            return PojoUtils.checkResultAsInt(sessionReasonFlag);
        }

        public void setSessionReasonFlag(Integer sessionReasonFlag) {
            this.sessionReasonFlag = sessionReasonFlag;
        }

        public Integer getSessionReasonMandatoryFlag() {
            return PojoUtils.checkResultAsInt(sessionReasonMandatoryFlag);
        }

        public void setSessionReasonMandatoryFlag(Integer sessionReasonMandatoryFlag) {
            this.sessionReasonMandatoryFlag = sessionReasonMandatoryFlag;
        }

        public String getSessionReasonHeading() {
            return PojoUtils.checkResult(sessionReasonHeading);
        }

        public void setSessionReasonHeading(String sessionReasonHeading) {
            this.sessionReasonHeading = sessionReasonHeading;
        }

        public String getSessionReasonPlaceholder() {
            return PojoUtils.checkResult(sessionReasonPlaceholder);
        }

        public void setSessionReasonPlaceholder(String sessionReasonPlaceholder) {
            this.sessionReasonPlaceholder = sessionReasonPlaceholder;
        }

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        /**
         * The flag is not part of the JSON mapping and starts false on a Dashboard constructed
         * with new. Toggle it through setSessionCheckIn.
         */
        public boolean isSessionCheckIn() {
            return isSessionCheckIn;
        }

        public void setSessionCheckIn(boolean sessionCheckIn) {
            isSessionCheckIn = sessionCheckIn;
        }

        public String getSession_info() {
            return PojoUtils.checkResult(session_info);
        }

        public void setSession_info(String session_info) {
            this.session_info = session_info;
        }

        public List<Announcement> getAnnouncements() {
            if(announcements == null){
                announcements = new ArrayList<>();
            }
            return announcements;
        }

        public void setAnnouncements(List<Announcement> announcements) {
            this.announcements = announcements;
        }

        public String getEndTime() {
            return PojoUtils.checkResult(endTime);
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Reads the field bound to "list"; on null it stores and returns a new empty list, so
         * getExploreList() == getExploreList() holds after the first call.
         */
        public List<ExploreList> getExploreList() {
            if(list == null){
                list = new ArrayList<>();
            }
            return list;
        }

        public void setExploreList(List<ExploreList> exploreList) {
            this.list = exploreList;
        }

        /**
         * Lazily replaces a null field with a stored empty list. After one call here,
         * getiAmOffData also returns that non-null list; before any call, getiAmOffData can return
         * null.
         */
        public List<ListDialogResponse> getIAmOffData() {
            if(iAmOffData == null){
                iAmOffData = new ArrayList<>();
            }
            return iAmOffData;
        }

        public void setIAmOffData(List<ListDialogResponse> iAmOffData) {
            this.iAmOffData = iAmOffData;
        }

        public Integer getIAmOffFlag() {
            return PojoUtils.checkResultAsInt(iAmOffFlag);
        }

        public void setIAmOffFlag(Integer iAmOffFlag) {
            this.iAmOffFlag = iAmOffFlag;
        }

        public Integer getNoOfSessions() {
            return PojoUtils.checkResultAsInt(noOfSessions);
        }

        public void setNoOfSessions(Integer noOfSessions) {
            this.noOfSessions = noOfSessions;
        }

        /**
         * Returns the list filled from "sessions" or "session", or a kept empty list when neither
         * key appeared. getNoOfSessions is a separate field and nothing ties it to this list's
         * size.
         */
        public List<Session> getSessions() {
            if(sessions == null){
                sessions = new ArrayList<>();
            }
            return sessions;
        }

        public void setSessions(List<Session> sessions) {
            this.sessions = sessions;
        }

        public String getShiftName() {
            return PojoUtils.checkResult(shiftName);
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public String getStartTime() {
            return PojoUtils.checkResult(startTime);
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getSubType() {
            return PojoUtils.checkResult(subType);
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public Integer getTlActivityCount() {
            return PojoUtils.checkResultAsInt(tlActivityCount);
        }

        public void setTlActivityCount(Integer tlActivityCount) {
            this.tlActivityCount = tlActivityCount;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the field as stored, without creating a list, so its result depends on call
         * order: null if getIAmOffData has not yet run on a card without "i_am_off_data", the
         * shared list afterwards.
         */
        public List<ListDialogResponse> getiAmOffData() {
            return iAmOffData;
        }

        /**
         * When "sos_banner" was absent, this creates and keeps an empty SosBanner. Its getters
         * then route the null fields through checkResult.
         */
        public SosBanner getSosBanner() {
            if(sosBanner==null){
                sosBanner = new SosBanner();
            }
            return sosBanner;
        }

        public void setSosBanner(SosBanner sosBanner) {
            this.sosBanner = sosBanner;
        }
    }

    /**
     * Target figures for a card. month_achieved and month_percent are Strings read through
     * checkResult, while monthly_target and today_target are Integers read through
     * checkResultAsInt, so any arithmetic on the monthly values needs parsing first.
     */
    public class DailyTarget implements Serializable{

        @Expose
        @SerializedName("month_achieved")
        private String  month_achieved;
        @Expose
        @SerializedName("month_percent")
        private String month_percent;
        @Expose
        @SerializedName("monthly_target")
        private Integer monthly_target;
        @Expose
        @SerializedName("today_target")
        private Integer today_target;
        /**
         * A nested Yesterday object. getYesterday returns it raw, with no empty default, so check
         * the result for null before use.
         */
        @Expose
        @SerializedName("yesterday")
        private Yesterday yesterday;



        public Yesterday getYesterday() {
            return yesterday;
        }

        public void setYesterday(Yesterday yesterday) {
            this.yesterday = yesterday;
        }


        public Integer getMonthly_target() {
            return PojoUtils.checkResultAsInt(monthly_target);
        }

        public void setMonthly_target(Integer monthly_target) {
            this.monthly_target = monthly_target;
        }

        public Integer getToday_target() {
            return PojoUtils.checkResultAsInt(today_target);
        }

        public void setToday_target(Integer today_target) {
            this.today_target = today_target;
        }

        public String getMonth_achieved() {
            return PojoUtils.checkResult(month_achieved);
        }

        public void setMonth_achieved(String month_achieved) {
            this.month_achieved = month_achieved;
        }

        public String getMonth_percent() {
            return PojoUtils.checkResult(month_percent);
        }

        public void setMonth_percent(String month_percent) {
            this.month_percent = month_percent;
        }

    }


    /**
     * Yesterday's figures: achieved quantity and target as Integers, percentage as a String, plus
     * a message, a topic and a target_achieved flag.
     */
    public class Yesterday implements Serializable{

        /**
         * The field is named quantity but bound to the key "achieved" and exposed as getAchieved
         * and setAchieved. Search by "achieved" when tracing this value.
         */
        @Expose
        @SerializedName("achieved")
        private Integer quantity;
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Kept as text, like month_percent in DailyTarget; it is not a number, so comparing or
         * summing it needs parsing.
         */
        @Expose
        @SerializedName("percentage_achievement")
        private String percentage_achievement;
        @Expose
        @SerializedName("target")
        private Integer target;

        @Expose
        @SerializedName("target_achieved")
        private Integer target_achieved;

        @Expose
        @SerializedName("topic")
        private String topic;


        public Integer getTarget_achieved() {
            return PojoUtils.checkResultAsInt(target_achieved);
        }

        public void setTarget_achieved(Integer target_achieved) {
            this.target_achieved = target_achieved;
        }

        public String getTopic() {
            return PojoUtils.checkResult(topic);
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }


        public String getMessage() {
            return PojoUtils.checkResult(message);
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getTarget() {
            return PojoUtils.checkResultAsInt(target);
        }

        public void setTarget(Integer target) {
            this.target = target;
        }

        public Integer getAchieved() {
            return PojoUtils.checkResultAsInt(quantity);
        }

        public void setAchieved(Integer quantity) {
            this.quantity = quantity;
        }

        public String getPercentage_achievement() {
            return PojoUtils.checkResult(percentage_achievement);
        }

        public void setPercentage_achievement(String percentage_achievement) {
            this.percentage_achievement = percentage_achievement;
        }




    }

    /**
     * One explore entry with color, icon, title and type strings, each read through checkResult.
     */
    public class ExploreList implements Serializable{

        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("type")
        private String type;

        public String getColor() {
            return PojoUtils.checkResult(color);
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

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

    }

    /**
     * One announcement with image, creation time as a String, id, message and subject. createdAt
     * is kept as unparsed text.
     */
    public class Announcement implements Serializable{

        @Expose
        @SerializedName("announcement_image")
        private String announcementImage;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("subject")
        private String subject;

        public String getAnnouncementImage() {
            return PojoUtils.checkResult(announcementImage);
        }

        public void setAnnouncementImage(String announcementImage) {
            this.announcementImage = announcementImage;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMessage() {
            return PojoUtils.checkResult(message);
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSubject() {
            return PojoUtils.checkResult(subject);
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

    }

    /**
     * Per-session attendance settings and state: check-in and check-out flags and times, selfie,
     * geo-fence, GPS and distance rules, grace times, and location coordinates. Most getters
     * normalize through PojoUtils. getCheckOutFlag, getDisplayTime and getEarlyCheckOutReasonFlag
     * return their fields raw.
     */
    public class Session implements Serializable{

        /**
         * Same keys as the top-level open-shift fields, but parsed from the session object, so
         * each session can differ from the response-wide value.
         */
        @Expose
        @SerializedName("open_shift_flag")
        private Integer openShiftFlag;
        @Expose
        @SerializedName("open_shift_text")
        private String openShiftText;
        @Expose
        @SerializedName("from_title")
        private String from_title;
        @Expose
        @SerializedName("from_value")
        private String from_value;
        @Expose
        @SerializedName("to_title")
        private String to_title;
        @Expose
        @SerializedName("to_value")
        private String to_value;
        @Expose
        @SerializedName("shift_name")
        private String shift_name;
        @Expose
        @SerializedName("display_text")
        private String displayText;
        @Expose
        @SerializedName("allowed_distance_variation")
        private Integer allowedDistanceVariation;
        @Expose
        @SerializedName("attendance_end_cycle")
        private String attendanceEndCycle;
        @Expose
        @SerializedName("attendance_start_cycle")
        private String attendanceStartCycle;
        @Expose
        @SerializedName("check_in_flag")
        private Integer checkInFlag;
        @Expose
        @SerializedName("check_in_selfie_flag")
        private Integer checkInSelfieFlag;
        @Expose
        @SerializedName("check_in_time")
        private String checkInTime;
        @Expose
        @SerializedName("check_out_flag")
        private Integer checkOutFlag;
        @Expose
        @SerializedName("check_out_selfie_flag")
        private Integer checkOutSelfieFlag;
        @Expose
        @SerializedName("check_out_time")
        private String checkOutTime;
        @Expose
        @SerializedName("checked_in_time")
        private String checkedInTime;
        /**
         * Note the lowercase f in checkedInflag and its accessors, unlike checkedOutFlag below.
         */
        @Expose
        @SerializedName("checked_in_flag")
        private Integer checkedInflag;
        @Expose
        @SerializedName("checked_out_flag")
        private Integer checkedOutFlag;
        @Expose
        @SerializedName("checked_out_time")
        private String checkedOutTime;
        @Expose
        @SerializedName("display_time")
        private String displayTime;
        @Expose
        @SerializedName("distance_variation_check_in_remark_flag")
        private Integer distanceVariationCheckInRemarkFlag;
        @Expose
        @SerializedName("distance_variation_check_out_remark_flag")
        private Integer distanceVariationCheckOutRemarkFlag;
        @Expose
        @SerializedName("distance_variation_flag")
        private Integer distanceVariationFlag;
        @Expose
        @SerializedName("early_check_out_reason_flag")
        private Integer earlyCheckOutReasonFlag;
        @Expose
        @SerializedName("early_grace_time")
        private Integer earlyGraceTime;
        @Expose
        @SerializedName("geo_fence_flag")
        private Integer geoFenceFlag;
        @Expose
        @SerializedName("gps_tag_flag")
        private Integer gpsTagFlag;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("late_checkin_reason_flag")
        private Integer lateCheckinReasonFlag;
        @Expose
        @SerializedName("late_grace_time")
        private Integer lateGraceTime;
        /**
         * Coordinates arrive as Strings, not numbers, and their getters return text through
         * checkResult. Any distance calculation must parse them first.
         */
        @Expose
        @SerializedName("latitude")
        private String latitude;
        @Expose
        @SerializedName("longitude")
        private String longitude;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("on_behalf_flag")
        private Integer onBehalfFlag;
        @Expose
        @SerializedName("overtime_check_in")
        private Integer overtimeCheckIn;
        @Expose
        @SerializedName("qc_verified_flag")
        private Integer qcVerifiedFlag;
        @Expose
        @SerializedName("reference_point")
        private Integer referencePoint;
        @Expose
        @SerializedName("regularization_flag")
        private Integer regularizationFlag;
        /**
         * The field is named reverseGeocode but bound to "address_flag" and typed Integer. The
         * top-level reverseGeocode is a String bound to "reverse_geocode"; the two share only the
         * Java name.
         */
        @Expose
        @SerializedName("address_flag")
        private Integer reverseGeocode;
        @Expose
        @SerializedName("role_group_id")
        private Integer roleGroupId;
        @Expose
        @SerializedName("second_time_check_in")
        private Integer secondTimeCheckIn;
        @Expose
        @SerializedName("user_access_flag")
        private Integer userAccessFlag;
        @Expose
        @SerializedName("week_off_flag")
        private Integer weekOffFlag;

        public Integer getOpenShiftFlag() {
            return PojoUtils.checkResultAsInt(openShiftFlag);
        }

        public void setOpenShiftFlag(Integer openShiftFlag) {
            this.openShiftFlag = openShiftFlag;
        }

        public String getOpenShiftText() {
            return PojoUtils.checkResult(openShiftText);
        }

        public void setOpenShiftText(String openShiftText) {
            this.openShiftText = openShiftText;
        }


        public String getFrom_title() {
            return PojoUtils.checkResult(from_title);
        }

        public void setFrom_title(String from_title) {
            this.from_title = from_title;
        }

        public String getTo_title() {
            return PojoUtils.checkResult(to_title);
        }

        public void setTo_title(String to_title) {
            this.to_title = to_title;
        }

        public String getFrom_value() {
            return PojoUtils.checkResult(from_value);
        }

        public void setFrom_value(String from_value) {
            this.from_value = from_value;
        }

        public String getTo_value() {
            return PojoUtils.checkResult(to_value);
        }

        public void setTo_value(String to_value) {
            this.to_value = to_value;
        }

        public String getShift_name() {
            return PojoUtils.checkResult(shift_name);
        }

        public void setShift_name(String shift_name) {
            this.shift_name = shift_name;
        }

        public String getDisplayText() {
            return PojoUtils.checkResult(displayText);
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public Integer getAllowedDistanceVariation() {
            return PojoUtils.checkResultAsInt(allowedDistanceVariation);
        }

        public void setAllowedDistanceVariation(Integer allowedDistanceVariation) {
            this.allowedDistanceVariation = allowedDistanceVariation;
        }

        public String getAttendanceEndCycle() {
            return PojoUtils.checkResult(attendanceEndCycle);
        }

        public void setAttendanceEndCycle(String attendanceEndCycle) {
            this.attendanceEndCycle = attendanceEndCycle;
        }

        public String getAttendanceStartCycle() {
            return PojoUtils.checkResult(attendanceStartCycle);
        }

        public void setAttendanceStartCycle(String attendanceStartCycle) {
            this.attendanceStartCycle = attendanceStartCycle;
        }

        public Integer getCheckInFlag() {
            return PojoUtils.checkResultAsInt(checkInFlag);
        }

        public void setCheckInFlag(Integer checkInFlag) {
            this.checkInFlag = checkInFlag;
        }

        public Integer getCheckInSelfieFlag() {
            return PojoUtils.checkResultAsInt(checkInSelfieFlag);
        }

        public void setCheckInSelfieFlag(Integer checkInSelfieFlag) {
            this.checkInSelfieFlag = checkInSelfieFlag;
        }

        public String getCheckInTime() {
            return PojoUtils.checkResult(checkInTime);
        }

        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;
        }

        /**
         * Returns the raw Integer without PojoUtils, unlike getCheckInFlag, so a session without
         * "check_out_flag" yields null. Avoid comparing it with == against an int without a null
         * check.
         */
        public Integer getCheckOutFlag() {
            return checkOutFlag;
        }

        public void setCheckOutFlag(Integer checkOutFlag) {
            this.checkOutFlag = checkOutFlag;
        }

        public Integer getCheckOutSelfieFlag() {
            return PojoUtils.checkResultAsInt(checkOutSelfieFlag);
        }

        public void setCheckOutSelfieFlag(Integer checkOutSelfieFlag) {
            this.checkOutSelfieFlag = checkOutSelfieFlag;
        }

        public String getCheckOutTime() {
            return PojoUtils.checkResult(checkOutTime);
        }

        public void setCheckOutTime(String checkOutTime) {
            this.checkOutTime = checkOutTime;
        }

        public String getCheckedInTime() {
            return PojoUtils.checkResult(checkedInTime);
        }

        public void setCheckedInTime(String checkedInTime) {
            this.checkedInTime = checkedInTime;
        }

        public Integer getCheckedInflag() {
            return PojoUtils.checkResultAsInt(checkedInflag);
        }

        public void setCheckedInflag(Integer checkedInflag) {
            this.checkedInflag = checkedInflag;
        }

        public Integer getCheckedOutFlag() {
            return PojoUtils.checkResultAsInt(checkedOutFlag);
        }

        public void setCheckedOutFlag(Integer checkedOutFlag) {
            this.checkedOutFlag = checkedOutFlag;
        }

        public String getCheckedOutTime() {
            return PojoUtils.checkResult(checkedOutTime);
        }

        public void setCheckedOutTime(String checkedOutTime) {
            this.checkedOutTime = checkedOutTime;
        }

        /**
         * Returned as stored, without checkResult, so it can be null where the other time strings
         * of this class pass through normalization.
         */
        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public Integer getDistanceVariationCheckInRemarkFlag() {
            return PojoUtils.checkResultAsInt(distanceVariationCheckInRemarkFlag);
        }

        public void setDistanceVariationCheckInRemarkFlag(Integer distanceVariationCheckInRemarkFlag) {
            this.distanceVariationCheckInRemarkFlag = distanceVariationCheckInRemarkFlag;
        }

        public Integer getDistanceVariationCheckOutRemarkFlag() {
            return PojoUtils.checkResultAsInt(distanceVariationCheckOutRemarkFlag);
        }

        public void setDistanceVariationCheckOutRemarkFlag(Integer distanceVariationCheckOutRemarkFlag) {
            this.distanceVariationCheckOutRemarkFlag = distanceVariationCheckOutRemarkFlag;
        }

        public Integer getDistanceVariationFlag() {
            return PojoUtils.checkResultAsInt(distanceVariationFlag);
        }

        public void setDistanceVariationFlag(Integer distanceVariationFlag) {
            this.distanceVariationFlag = distanceVariationFlag;
        }

        /**
         * Returned raw like getCheckOutFlag; callers must handle null before unboxing.
         */
        public Integer getEarlyCheckOutReasonFlag() {
            return earlyCheckOutReasonFlag;
        }

        public void setEarlyCheckOutReasonFlag(Integer earlyCheckOutReasonFlag) {
            this.earlyCheckOutReasonFlag = earlyCheckOutReasonFlag;
        }

        public Integer getEarlyGraceTime() {
            return PojoUtils.checkResultAsInt(earlyGraceTime);
        }

        public void setEarlyGraceTime(Integer earlyGraceTime) {
            this.earlyGraceTime = earlyGraceTime;
        }

        public Integer getGeoFenceFlag() {
            return PojoUtils.checkResultAsInt(geoFenceFlag);
        }

        public void setGeoFenceFlag(Integer geoFenceFlag) {
            this.geoFenceFlag = geoFenceFlag;
        }

        public Integer getGpsTagFlag() {
            return PojoUtils.checkResultAsInt(gpsTagFlag);
        }

        public void setGpsTagFlag(Integer gpsTagFlag) {
            this.gpsTagFlag = gpsTagFlag;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getLateCheckinReasonFlag() {
            return PojoUtils.checkResultAsInt(lateCheckinReasonFlag);
        }

        public void setLateCheckinReasonFlag(Integer lateCheckinReasonFlag) {
            this.lateCheckinReasonFlag = lateCheckinReasonFlag;
        }

        public Integer getLateGraceTime() {
            return PojoUtils.checkResultAsInt(lateGraceTime);
        }

        public void setLateGraceTime(Integer lateGraceTime) {
            this.lateGraceTime = lateGraceTime;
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

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getOnBehalfFlag() {
            return PojoUtils.checkResultAsInt(onBehalfFlag);
        }

        public void setOnBehalfFlag(Integer onBehalfFlag) {
            this.onBehalfFlag = onBehalfFlag;
        }

        public Integer getOvertimeCheckIn() {
            return PojoUtils.checkResultAsInt(overtimeCheckIn);
        }

        public void setOvertimeCheckIn(Integer overtimeCheckIn) {
            this.overtimeCheckIn = overtimeCheckIn;
        }

        public Integer getQcVerifiedFlag() {
            return PojoUtils.checkResultAsInt(qcVerifiedFlag);
        }

        public void setQcVerifiedFlag(Integer qcVerifiedFlag) {
            this.qcVerifiedFlag = qcVerifiedFlag;
        }

        public Integer getReferencePoint() {
            return PojoUtils.checkResultAsInt(referencePoint);
        }

        public void setReferencePoint(Integer referencePoint) {
            this.referencePoint = referencePoint;
        }

        public Integer getRegularizationFlag() {
            return PojoUtils.checkResultAsInt(regularizationFlag);
        }

        public void setRegularizationFlag(Integer regularizationFlag) {
            this.regularizationFlag = regularizationFlag;
        }

        /**
         * Returns the "address_flag" value as a normalized int, despite the getter's name.
         */
        public Integer getReverseGeocode() {
            return PojoUtils.checkResultAsInt(reverseGeocode);
        }

        public void setReverseGeocode(Integer reverseGeocode) {
            this.reverseGeocode = reverseGeocode;
        }

        public Integer getRoleGroupId() {
            return PojoUtils.checkResultAsInt(roleGroupId);
        }

        public void setRoleGroupId(Integer roleGroupId) {
            this.roleGroupId = roleGroupId;
        }

        public Integer getSecondTimeCheckIn() {
            return PojoUtils.checkResultAsInt(secondTimeCheckIn);
        }

        public void setSecondTimeCheckIn(Integer secondTimeCheckIn) {
            this.secondTimeCheckIn = secondTimeCheckIn;
        }

        public Integer getUserAccessFlag() {
            return PojoUtils.checkResultAsInt(userAccessFlag);
        }

        public void setUserAccessFlag(Integer userAccessFlag) {
            this.userAccessFlag = userAccessFlag;
        }

        public Integer getWeekOffFlag() {
            return PojoUtils.checkResultAsInt(weekOffFlag);
        }

        public void setWeekOffFlag(Integer weekOffFlag) {
            this.weekOffFlag = weekOffFlag;
        }
    }

    /**
     * The location_tracking object. Both values are normalized by their getters, and an empty
     * instance created by getLocationTracking reads the same way as one parsed with both keys
     * absent.
     */
    public class LocationTracking implements Serializable{

        @Expose
        @SerializedName("location_flag")
        private Integer locationFlag;
        @Expose
        @SerializedName("location_interval")
        private Integer locationInterval;

        public Integer getLocationFlag() {
            return PojoUtils.checkResultAsInt(locationFlag);
        }

        public void setLocationFlag(Integer locationFlag) {
            this.locationFlag = locationFlag;
        }

        public Integer getLocationInterval() {
            return PojoUtils.checkResultAsInt(locationInterval);
        }

        public void setLocationInterval(Integer locationInterval) {
            this.locationInterval = locationInterval;
        }

    }

    /**
     * A single check-in question with a key, the question text and a list of ListDialogResponse
     * answers.
     */
    public class CheckinQuestions implements Serializable{

        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("question")
        private String question;
        @Expose
        @SerializedName("answers")
        private List<ListDialogResponse> answers = null;

        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getQuestion() {
            return PojoUtils.checkResult(question);
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * Never returns null: a missing "answers" key yields a stored empty list, so a question
         * can be shown with zero options rather than failing.
         */
        public List<ListDialogResponse> getAnswers() {
            if(answers == null){
                answers = new ArrayList<>();
            }
            return answers;
        }

        public void setAnswers(List<ListDialogResponse> answers) {
            this.answers = answers;
        }

    }

    /**
     * Although placed after the nested classes, these accessors belong to DashboardResult itself
     * and read its qdesk fields declared at the end of the field block.
     */
    public String getQdeskPopupText() {
        return PojoUtils.checkResult(qdeskPopupText);
    }

    public void setQdeskPopupText(String qdeskPopupText) {
        this.qdeskPopupText = qdeskPopupText;
    }

    public Integer getQdeskPopupFlag() {
        return PojoUtils.checkResultAsInt(qdeskPopupFlag);
    }

    public void setQdeskPopupFlag(Integer qdeskPopupFlag) {
        this.qdeskPopupFlag = qdeskPopupFlag;
    }

    /**
     * Normalizes the value that Gson set from "qdesk_skip_flag"; the class offers this getter as
     * the only accessor for the field.
     */
    public Integer getQdeskSkipFlag() {
        return PojoUtils.checkResultAsInt(qdeskSkipFlag);
    }
}
