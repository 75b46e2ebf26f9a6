/*
 * Holds the parsed reply that drives a menu screen: a status flag, the user's profile, the menu
 * entries, helpdesk contacts, a separation alert, referral texts, several integer flags and
 * chatbot endpoints. Gson fills each field from the JSON key named in its @SerializedName. The
 * inner, non-static classes ChatBotApi, SeperationAlert, Profile and MenuArray model the nested
 * JSON objects. String getters pass the stored value through PojoUtils.checkResult and Integer
 * getters through PojoUtils.checkResultAsInt instead of returning it directly. getChatBotApi,
 * getSeperationAlert and getMenuArray create and store an empty value when the field is null,
 * while getStatus and getProfile return the raw field and can yield null.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters assign the argument as given with no checks, so a null passed in is stored and is then
 * handled by that field's getter.
 */
public class MenuListResponse {

    /**
     * Returned raw by getStatus, so a reply without the status key leaves this null, and an
     * unboxing use such as if (getStatus()) throws a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("profile")
    @Expose
    private Profile profile;
    /**
     * Starts as null rather than an empty list; getMenuArray replaces the null on first access, so
     * that getter never returns null.
     */
    @SerializedName("menu_array")
    @Expose
    private List<MenuArray> menuArray = null;

    @SerializedName("helpdesk_phone")
    @Expose
    private String helpdeskPhone;

    @SerializedName("helpdesk_email")
    @Expose
    private String helpdeskEmail;

    @SerializedName("seperation_alert")
    @Expose
    private SeperationAlert seperationAlert;

    @SerializedName("refer_junction_url")
    @Expose
    private String referJunctionUrl;

    @SerializedName("refer_junction_text")
    @Expose
    private String referJunctionText;

    @SerializedName("refer_friend_text")
    @Expose
    private String refer_friend_text;

    @SerializedName("full_and_final_flag")
    @Expose
    private Integer fullAndFinalFlag;

    /**
     * Filled from the separation_applied_flag key; the Java name differs from the key, so search
     * for usages by this field and getter name.
     */
    @SerializedName("separation_applied_flag")
    @Expose
    private Integer separationApprovedFlag;

    @SerializedName("mark_bulk_attendance_flag")
    @Expose
    private Integer markBulkAttendanceFlag;

    /**
     * One field declaration split over two lines; getChatBotApi creates a value when the reply
     * lacks chatbot_api.
     */
    @SerializedName("chatbot_api")
    @Expose
    private
    ChatBotApi chatBotApi;

    /**
     * On null, builds an empty ChatBotApi bound to this response as its enclosing instance and
     * stores it. For example, with no chatbot_api key the first call creates X and later calls
     * return the same X, so setDirect or setQuick on it changes this response.
     */
    public ChatBotApi getChatBotApi() {
        if (chatBotApi == null) chatBotApi = new ChatBotApi();
        return chatBotApi;
    }

    public void setChatBotApi(ChatBotApi chatBotApi) {
        this.chatBotApi = chatBotApi;
    }

    /**
     * The underscore follows the field name; the value goes through checkResult, as every String
     * getter in this file does.
     */
    public String getRefer_friend_text() {
        return PojoUtils.checkResult(refer_friend_text);
    }

    public void setRefer_friend_text(String refer_friend_text) {
        this.refer_friend_text = refer_friend_text;
    }

    /**
     * Integer getters in this file call checkResultAsInt rather than returning the boxed field, so
     * callers depend on that helper's handling of an absent key.
     */
    public Integer getMarkBulkAttendanceFlag() {
        return PojoUtils.checkResultAsInt(markBulkAttendanceFlag);
    }

    public void setMarkBulkAttendanceFlag(Integer markBulkAttendanceFlag) {
        this.markBulkAttendanceFlag = markBulkAttendanceFlag;
    }

    public Integer getSeparationApprovedFlag() {
        return PojoUtils.checkResultAsInt(separationApprovedFlag);
    }

    public void setSeparationApprovedFlag(Integer separationApprovedFlag) {
        this.separationApprovedFlag = separationApprovedFlag;
    }

    /**
     * The one top-level getter with no helper or lazy creation: it returns the field exactly as
     * Gson left it, including null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * No lazy creation here, so a reply without profile yields null and a chained call like
     * getProfile().getEmpId() throws a NullPointerException.
     */
    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * On null, whether the key was absent or setMenuArray(null) was called, stores a new ArrayList
     * and returns it. The returned list is the live field, so adding entries to it changes this
     * response.
     */
    public List<MenuArray> getMenuArray() {
        if (menuArray == null)
            menuArray = new ArrayList<>();
        return menuArray;
    }

    public void setMenuArray(List<MenuArray> menuArray) {
        this.menuArray = menuArray;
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

    /**
     * Same lazy pattern as getChatBotApi: a missing seperation_alert key produces one stored empty
     * SeperationAlert, and every later call returns that same instance.
     */
    public SeperationAlert getSeperationAlert() {
        if (seperationAlert == null) seperationAlert = new SeperationAlert();
        return seperationAlert;
    }

    public void setSeperationAlert(SeperationAlert seperationAlert) {
        this.seperationAlert = seperationAlert;
    }

    public String getReferJunctionUrl() {
        return PojoUtils.checkResult(referJunctionUrl);
    }

    public void setReferJunctionUrl(String referJunctionUrl) {
        this.referJunctionUrl = referJunctionUrl;
    }

    public String getReferJunctionText() {
        return PojoUtils.checkResult(referJunctionText);
    }

    public void setReferJunctionText(String referJunctionText) {
        this.referJunctionText = referJunctionText;
    }

    public Integer getFullAndFinalFlag() {
        return PojoUtils.checkResultAsInt(fullAndFinalFlag);
    }

    public void setFullAndFinalFlag(Integer fullAndFinalFlag) {
        this.fullAndFinalFlag = fullAndFinalFlag;
    }

    /**
     * Inner, non-static class, so code outside this response must create it through an outer
     * instance, as in response.new ChatBotApi().
     */
    public class ChatBotApi {
        @SerializedName("direct")
        @Expose
        private String direct;

        public String getDirect() {
            return PojoUtils.checkResult(direct);
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getQuick() {
            return PojoUtils.checkResult(quick);
        }

        public void setQuick(String quick) {
            this.quick = quick;
        }

        @SerializedName("quick")
        @Expose
        private String quick;
    }

    /**
     * The Java fields are capitalised Title and Message while the JSON keys are lower case; Gson
     * matches on the annotation, not on the field name.
     */
    public class SeperationAlert {
        public String getTitle() {
            return PojoUtils.checkResult(Title);
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getMessage() {
            return PojoUtils.checkResult(Message);
        }

        public void setMessage(String message) {
            Message = message;
        }

        @SerializedName("title")
        @Expose
        private String Title;

        /**
         * alreadyApplied is the only Integer in this alert and is read through checkResultAsInt
         * like the top-level flags.
         */
        public Integer getAlreadyApplied() {
            return PojoUtils.checkResultAsInt(alreadyApplied);
        }

        public void setAlreadyApplied(Integer alreadyApplied) {
            this.alreadyApplied = alreadyApplied;
        }

        @SerializedName("already_applied")
        @Expose
        private Integer alreadyApplied;

        @SerializedName("message")
        @Expose
        private String Message;
    }

    /**
     * Every String here is read through checkResult; placeLocation is the only Profile field
     * returned untouched.
     */
    public class Profile {

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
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
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        /**
         * Declared as Object, so Gson builds whatever shape the JSON holds (a map for an object, a
         * list for an array, a Double for a number), and callers must check the type before
         * casting.
         */
        @SerializedName("place_location")
        @Expose
        private Object placeLocation;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("branch_name")
        @Expose
        private String branchName;

        public String getManagerName() {
            return PojoUtils.checkResult(managerName);
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        @SerializedName("manager_name")
        @Expose
        private String managerName;

        public String getBranchName() {
            return PojoUtils.checkResult(branchName);
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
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

        public String getLastName() {
            return PojoUtils.checkResult(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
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

        public Object getPlaceLocation() {
            return placeLocation;
        }

        public void setPlaceLocation(Object placeLocation) {
            this.placeLocation = placeLocation;
        }

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getUserId() {
            return PojoUtils.checkResult(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One element of menu_array: three Strings, each read through checkResult.
     */
    public class MenuArray {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("type")
        @Expose
        private String type;

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
