/*
 * Holds in-memory session values that screens share for as long as the process lives. Values come
 * in two groups: static fields, read either directly or through static accessors, and instance
 * fields on the single object returned by getInstance. Only getOfflineFlag reads stored
 * preferences; everything else is lost when the process ends. Several getters pass the raw field
 * through PojoUtils.checkResult or checkResultAsInt, while their setters store the value
 * unchanged.
 */
package com.lanvitia.peopledesk.utils;

import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.vedang.model.CoworkerCertificateListResult;

import java.util.ArrayList;
import java.util.List;

public class LanvitiaSessionManager {

    public static String tlUpdateFlag = "N";
    /**
     * The three attachment-source flags all start false; being static, a value set by one screen
     * stays in effect for every later screen until something resets it.
     */
    public static boolean TYPE_ATTACHMENT_GALLERY_ONLY = false, TYPE_ATTACHMENT_PDF_ONLY = false,
            TYPE_ATTACHMENT_CAMERA_ONLY = false;
    public static boolean isBeatUpdatedFlag = false;
    public static boolean refreshBeatRewampPage = false;
    public static boolean isLocationAlreadyScheduled = false;
    public static boolean fromFullQuestionActivity = false;
    /**
     * Assigning this public field directly skips the default message that setNetworkAlert
     * substitutes for an empty string.
     */
    public static String networkAlert = "";
    public static String android11Path = "";
    public static boolean isComplaintSubmitFlag = false;
    public static String beatOutletId = "";
    public static boolean beatTLSendNotification = false;
    public static boolean beatTaskCheckInFlag = false, beatQdvpOutletCheckInFlag = false, beatQdvpOutletCheckOutFlag = false,
            beatProductToOwnSalesFlag = false, beatTaskSubmitFlag = false;
    private static String coworkername = "";
    private static CoworkerCertificateListResult.Employeecertificate coworkercertificateflag;
    /**
     * Starts as an empty mutable list. The getter hands out the same reference, so changes a
     * caller makes are seen by every other reader.
     */
    private static List<SurveyClaimFields> mchecklist = new ArrayList<>();
    private static String checklistname = "";
    /**
     * Read only through getNetSpeed, which filters it through PojoUtils.checkResult.
     */
    private static String NetSpeed = "";
    /**
     * apiUrl, apiInput, apiOutput and tempApi keep whatever was last set; nothing in this class
     * clears them.
     */
    private static String apiUrl = "";
    private static String apiInput = "";
    private static String apiOutput = "";
    private static String tempApi = "";
    public static boolean tempRefreshFlag = false;
    public static boolean dashboardUpdateFlag = false;
    public static boolean dashboardRedirectHome = false;
    public static boolean updateITHomeActivity = false;
    public static boolean updateOutletListActivity = false;
    /**
     * Public and non-final, so assigning it directly changes which instance getInstance returns
     * from then on.
     */
    public static LanvitiaSessionManager lanvitiaSessionManager;
    /**
     * Package-private and null by default, unlike the other lists, which start empty.
     */
    List<CoworkerCertificateListResult.Employeecertificate> coworker_certificate_list = null;
    private String dailyActivityCheckInText = "";
    private String dailyActivityCheckInHead = "";
    private DashboardResult.CheckinQuestions questions;
    private List<DashboardResult.AttendanceType> attendanceTypeList = new ArrayList<>();
    /**
     * Starts as an empty Dashboard, created as an inner-class instance on a throwaway
     * DashboardResult, so getDashboard is non-null until a caller sets null.
     */
    private DashboardResult.Dashboard dashboard = new DashboardResult().new Dashboard();
    /**
     * sessionPosition, checkInQueFlag and questionSelection start at -1, while the remaining int
     * fields start at 0.
     */
    private int sessionPosition = -1;
    private int checkInQueFlag = -1;
    private int questionSelection = -1;
    private int logoDetection = 0, faceDetection = 0;
    private int mark_bulk_attendance_flag = 0;
    private int employeeRefId = 0;
    private int taskClaimFlag = 0, mainTaskClaimFlag = 0;
    private int TransportFlag = 0;
    private int complaintId = 0;
    private int mainTransportFlag = 0;
    private int ppeDetectionFlag = 0;

    public static String getCoworkername() {
        return coworkername;
    }

    public static void setCoworkername(String coworkername) {
        LanvitiaSessionManager.coworkername = coworkername;
    }

    public static CoworkerCertificateListResult.Employeecertificate getCoworkercertificateflag() {
        return coworkercertificateflag;
    }

    public static void setCoworkercertificateflag(CoworkerCertificateListResult.Employeecertificate coworkercertificateflag) {
        LanvitiaSessionManager.coworkercertificateflag = coworkercertificateflag;
    }

    public static String getChecklistname() {
        return checklistname;
    }

    public static void setChecklistname(String checklistname) {
        LanvitiaSessionManager.checklistname = checklistname;
    }

    public static List<SurveyClaimFields> getMchecklist() {
        return mchecklist;
    }

    public static void setMchecklist(List<SurveyClaimFields> mchecklist) {
        LanvitiaSessionManager.mchecklist = mchecklist;
    }

    public static String getNetworkAlert() {
        return networkAlert;
    }

    public static void setNetworkAlert(String networkAlert) {
        // The argument must not be null, because equals is called on it. An empty string stores
        // the default bandwidth message and any other string is stored as given.
        if (networkAlert.equals(""))
            LanvitiaSessionManager.networkAlert = "You are experiencing a low internet bandwidth.";
        else
            LanvitiaSessionManager.networkAlert = networkAlert;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static LanvitiaSessionManager getInstance() {
        if (lanvitiaSessionManager == null) {
            lanvitiaSessionManager = new LanvitiaSessionManager();
        }
        return lanvitiaSessionManager;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setApiUrl(String apiUrl) {
        LanvitiaSessionManager.apiUrl = apiUrl;
    }

    public static String getApiInput() {
        return apiInput;
    }

    public static void setApiInput(String apiInput) {
        LanvitiaSessionManager.apiInput = apiInput;
    }

    public static String getApiOutput() {
        return apiOutput;
    }

    public static void setApiOutput(String apiOutput) {
        LanvitiaSessionManager.apiOutput = apiOutput;
    }

    public static String getNetSpeed() {
        // The stored value is returned only after passing through PojoUtils.checkResult.
        return PojoUtils.checkResult(NetSpeed);
    }

    public static void setNetSpeed(String netSpeed) {
        NetSpeed = netSpeed;
    }

    public static String getTempApi() {
        return tempApi;
    }

    public static void setTempApi(String tempApi) {
        LanvitiaSessionManager.tempApi = tempApi;
    }

    /**
     * Not cached in a field. Every call reads the value again from LanvitiaPreferenceManager under
     * these two keys.
     */
    public static String getOfflineFlag() {
        return LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskoffline_retail",
                "com_lanvitia_people_deskoffline_flag");
    }

    public int getComplaintId() {
        // The raw field goes through PojoUtils.checkResultAsInt; the employee, bulk-attendance,
        // task-claim, transport and PPE getters below do the same.
        return PojoUtils.checkResultAsInt(complaintId);
    }

    public void setComplaintId(int complaintId) {
        this.complaintId = complaintId;
    }

    public List<CoworkerCertificateListResult.Employeecertificate> getCoworker_certificate_list() {
        // Returns the stored reference, which may be null if the setter was never called.
        return coworker_certificate_list;
    }

    public void setCoworker_certificate_list(List<CoworkerCertificateListResult.Employeecertificate> coworker_certificate_list) {
        this.coworker_certificate_list = coworker_certificate_list;
    }

    public int getEmployeeRefId() {
        return PojoUtils.checkResultAsInt(employeeRefId);
    }

    public void setEmployeeRefId(int employeeRefId) {
        this.employeeRefId = employeeRefId;
    }

    public int getMark_bulk_attendance_flag() {
        return PojoUtils.checkResultAsInt(mark_bulk_attendance_flag);
    }

    public void setMark_bulk_attendance_flag(int mark_bulk_attendance_flag) {
        this.mark_bulk_attendance_flag = mark_bulk_attendance_flag;
    }

    public int getQuestionSelection() {
        // Unlike the filtered getters, this one and the getters for checkInQueFlag,
        // sessionPosition, logoDetection and faceDetection return the raw field, so -1 or 0 comes
        // back unchanged.
        return questionSelection;
    }

    public void setQuestionSelection(int questionSelection) {
        this.questionSelection = questionSelection;
    }

    public DashboardResult.CheckinQuestions getQuestions() {
        return questions;
    }

    public void setQuestions(DashboardResult.CheckinQuestions questions) {
        this.questions = questions;
    }

    public int getCheckInQueFlag() {
        return checkInQueFlag;
    }

    public void setCheckInQueFlag(int checkInQueFlag) {
        this.checkInQueFlag = checkInQueFlag;
    }

    public List<DashboardResult.AttendanceType> getAttendanceTypeList() {
        // Returns the live list, so edits made by a caller change the session's copy.
        return attendanceTypeList;
    }

    public void setAttendanceTypeList(List<DashboardResult.AttendanceType> attendanceTypeList) {
        this.attendanceTypeList = attendanceTypeList;
    }

    public DashboardResult.Dashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(DashboardResult.Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public int getSessionPosition() {
        return sessionPosition;
    }

    public void setSessionPosition(int sessionPosition) {
        this.sessionPosition = sessionPosition;
    }

    public int getLogoDetection() {
        return logoDetection;
    }

    public void setLogoDetection(int logoDetection) {
        this.logoDetection = logoDetection;
    }

    public int getFaceDetection() {
        return faceDetection;
    }

    public void setFaceDetection(int faceDetection) {
        this.faceDetection = faceDetection;
    }

    public int getTaskClaimFlag() {
        return PojoUtils.checkResultAsInt(taskClaimFlag);
    }

    public void setTaskClaimFlag(int taskClaimFlag) {
        this.taskClaimFlag = taskClaimFlag;
    }

    public int getTransportFlag() {
        return PojoUtils.checkResultAsInt(TransportFlag);
    }

    public void setTransportFlag(int transportFlag) {
        // Writes the capitalised field TransportFlag, which getTransportFlag reads back.
        TransportFlag = transportFlag;
    }

    public int getMainTransportFlag() {
        return PojoUtils.checkResultAsInt(mainTransportFlag);
    }

    public void setMainTransportFlag(int mainTransportFlag) {
        this.mainTransportFlag = mainTransportFlag;
    }

    public int getMainTaskClaimFlag() {
        return PojoUtils.checkResultAsInt(mainTaskClaimFlag);
    }

    public void setMainTaskClaimFlag(int mainTaskClaimFlag) {
        this.mainTaskClaimFlag = mainTaskClaimFlag;
    }

    public int getPpeDetectionFlag() {
        return PojoUtils.checkResultAsInt(ppeDetectionFlag);
    }

    public void setPpeDetectionFlag(int ppeDetectionFlag) {
        this.ppeDetectionFlag = ppeDetectionFlag;
    }

    public String getDailyActivityCheckInText() {
        // Both daily-activity strings pass through PojoUtils.checkResult before they are returned.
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
}
