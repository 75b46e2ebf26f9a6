package com.lanvitia.peopledesk.vedang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VedangTasksTest {

    /** Dashboard's Assigned Tasks tab -> a task -> the action picked in "Choose Action". */
    static Activity pickAction(int task, int action) throws Exception {
        Activity dash = VedangNav.signInVedang();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_vedangtask).getVisibility());
        dash.findViewById(R.id.ll_vedangtask).performClick();
        VedangNav.await("api/retail/task_list");
        VedangNav.row(dash, R.id.rv_recycle_my_tasks, task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VedangNav.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_text, action).findViewById(R.id.tv_dialog_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dash;
    }

    /** Accepts the first task and takes the site photo: the check-in screen. */
    static Activity checkInScreen() throws Exception {
        AppHost.allow(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity dash = pickAction(0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_in).performClick();
        CameraActivity camera = (CameraActivity) AppHost.waitFor(dash, 3000);
        camera.onPictureTaken(jpeg(), 0, 0);
        camera.findViewById(R.id.ll_submit).performClick();
        Activity checkIn = AppHost.waitFor(camera, 3000);
        assertEquals(VedangCheckinActivity.class, checkIn.getClass());
        VedangNav.await("api/ohs_task/checkin_PPE_detection");
        return checkIn;
    }

    @Test
    public void checkInShowsTaskAndAsksForChecklist() throws Exception {
        Activity checkIn = checkInScreen();
        assertTrue(AppHost.describe(checkIn), AppHost.describe(checkIn).contains("Transformer maintenance - Sector 12"));
        checkIn.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(checkIn), VedangNav.alerted("Please fill the Check list"));
    }

    @Test
    public void checkInIsSentOnceChecklistCertificateAndLocationAreThere() throws Exception {
        Activity checkIn = checkInScreen();
        checkIn.findViewById(R.id.ll_checklist).performClick();
        VedangNav.await("api/ohs_task/get_task_checklists");
        Activity checklist = AppHost.waitFor(checkIn, 3000);
        for (int i = 0; i < 2; i++) {
            ((RadioGroup) VedangNav.row(checklist, R.id.recyclerView, i).findViewById(R.id.rg_survey_modetravel_radiogroup)).check(0);
        }
        checklist.findViewById(R.id.tv_save).performClick();
        VedangNav.await("api/ohs_task/save_employee_checklist");
        assertEquals(2, new JSONObject(StubServer.lastBody("api/ohs_task/save_employee_checklist")).getJSONArray("checklist_items").length());
        shadowOf(checkIn).receiveResult(shadowOf(checkIn).getNextStartedActivityForResult().intent, shadowOf(checklist).getResultCode(), shadowOf(checklist).getResultIntent());
        // a retaken selfie comes back to this same screen and is the one sent
        AppHost.allow(Manifest.permission.CAMERA);
        TLNav.tap(checkIn, "Retake selfie");
        CameraActivity camera = (CameraActivity) AppHost.waitFor(checkIn, 3000);
        camera.onPictureTaken(jpeg(), 0, 0);
        camera.findViewById(R.id.ll_submit).performClick();
        back(camera, checkIn);
        assertTrue(!checkIn.isFinishing());
        String retaken = shadowOf(camera).getResultIntent().getStringExtra("FILE_UEL");
        checkIn.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(checkIn), VedangNav.alerted("Electrical safety licence Document not uploaded"));

        VedangNav.row(checkIn, R.id.rv_certificate_list, 0).performClick();
        Activity cert = AppHost.waitFor(checkIn, 3000);
        VedangNav.await("api/ohs/get_certificate_fields");
        // the server answers an issuer pick with the fields of that issuer
        StubServer.answer("api/ohs/get_certificate_fields", 200, "{\"status\":true,\"fields\":[" + new JSONObject(VedangNav.data("api/ohs/get_certificate_fields")).getJSONArray("fields").get(2) + "]}");
        ((TextView) VedangNav.row(cert, R.id.rv_surveys_dynamic, 0).findViewById(R.id.et_survey_edit)).setText("SEB/EL/2291");
        VedangNav.row(cert, R.id.rv_surveys_dynamic, 1).findViewById(R.id.tv_survey_spinner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VedangNav.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_text, 0).findViewById(R.id.tv_dialog_row).performClick();
        VedangNav.await("api/ohs/get_certificate_fields");
        assertEquals(3, ((RecyclerView) cert.findViewById(R.id.rv_surveys_dynamic)).getAdapter().getItemCount());
        VedangNav.row(cert, R.id.rv_surveys_dynamic, 2).findViewById(R.id.tv_start_end_from).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cert.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/ohs_task/upload_employee_certificate");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/ohs_task/upload_employee_certificate"));
        assertEquals("9001", sent.getString("task_id"));
        assertEquals("11", sent.getString("certificate_type_id"));
        assertEquals("SEB/EL/2291", sent.getString("certificate_number"));
        assertEquals("State Electricity Board", sent.getString("issued_by"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(checkIn).receiveResult(shadowOf(checkIn).getNextStartedActivityForResult().intent, shadowOf(cert).getResultCode(), shadowOf(cert).getResultIntent());

        // no fix yet: refused; with the device's fix the check-in goes out and the PPE documents follow
        checkIn.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(checkIn), VedangNav.alerted(checkIn.getString(R.string.act_check_in_location_alert)));
        AppHost.giveLocation(checkIn, 18.5204, 73.8567);
        checkIn.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/retail/retail_check_in");
        String checkedIn = StubServer.lastBody("api/retail/retail_check_in");
        assertTrue(checkedIn, checkedIn.contains("18.5204") && checkedIn.contains("73.8567") && checkedIn.contains("9001") && checkedIn.contains(retaken)
                && checkedIn.contains("Helmet and gloves detected"));
        assertEquals(PpeDocumentActivity.class, AppHost.waitFor(checkIn, 3000).getClass());
    }

    @Test
    public void complaintTaskIsReassignedToAnEmployee() throws Exception {
        Activity dash = pickAction(1, 2);
        Activity employees = AppHost.waitFor(dash, 3000);
        assertEquals(EmployeeListActivity.class, employees.getClass());
        employees.findViewById(R.id.tv_reassign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(employees).contains("Please select employee"));
        employees.findViewById(R.id.tv_select_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VedangNav.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_text, 1).findViewById(R.id.tv_dialog_row).performClick();
        VedangNav.await("api/complaint/rf_analysts");
        VedangNav.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_text, 1).findViewById(R.id.tv_dialog_row).performClick();
        ((TextView) employees.findViewById(R.id.et_reason)).setText("Needs a cable jointer");
        employees.findViewById(R.id.tv_reassign).performClick();
        VedangNav.await("api/complaint/reassign_task");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/complaint/reassign_task"));
        assertEquals(5012, sent.getInt("complaint_id"));
        assertEquals("1302", sent.getString("assigned_to"));
        assertTrue(employees.isFinishing());
    }

    @Test
    public void ppeDocumentsNeedEachCoworkerWithChecklistAndCertificates() throws Exception {
        Activity dash = VedangNav.signInVedang();
        // the third task is one with PPE detection on: each co-worker fills a checklist too
        String tasks = VedangNav.data("api/retail/task_list");
        int k = tasks.lastIndexOf("\"ppe_detection_flag\": 0");
        StubServer.answer("api/retail/task_list", 200, tasks.substring(0, k) + "\"ppe_detection_flag\": 1" + tasks.substring(k + 23));
        dash.findViewById(R.id.ll_vedangtask).performClick();
        VedangNav.await("api/retail/task_list");
        VedangNav.row(dash, R.id.rv_recycle_my_tasks, 2).performClick();
        Activity ppe = AppHost.waitFor(dash, 3000);
        assertEquals(PpeDocumentActivity.class, ppe.getClass());
        ppe.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(ppe).contains("Coworkers count is required"));
        ((TextView) ppe.findViewById(R.id.et_numbercoworker)).setText("1");
        ppe.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(ppe).contains("Kindly fill the co-workers details"));
        VedangNav.row(ppe, R.id.rv_person_list, 0).performClick();
        Activity coworker = AppHost.waitFor(ppe, 3000);
        assertEquals(CoworkerDetailActivity.class, coworker.getClass());
        VedangNav.await("api/ohs_task/coworker_dynamic_fields");
        VedangNav.row(coworker, R.id.rv_coworker_dynamic, 0);
        assertTrue(AppHost.describe(coworker), AppHost.describe(coworker).contains("Co-worker name"));
        coworker.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(coworker).contains("Co-worker name is mandatory"));

        // the co-worker's details, then their checklist and certificates, each sent with the co-worker's ids
        ((TextView) VedangNav.row(coworker, R.id.rv_coworker_dynamic, 0).findViewById(R.id.et_survey_edit)).setText("Suresh Kale");
        ((TextView) VedangNav.row(coworker, R.id.rv_coworker_dynamic, 1).findViewById(R.id.et_survey_edit)).setText("9823012345");
        StubServer.answer("api/ohs_task/coworker_dynamic_fields", 200, "{\"status\":true,\"fields\":[]}");
        VedangNav.row(coworker, R.id.rv_coworker_dynamic, 2).findViewById(R.id.tv_survey_spinner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VedangNav.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_text, 0).findViewById(R.id.tv_dialog_row).performClick();
        coworker.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/ohs_task/save_coworker_details");
        JSONObject details = new JSONObject(StubServer.lastBody("api/ohs_task/save_coworker_details"));
        assertEquals("Suresh Kale|9823012345|1", details.getString("coworker_name") + "|" + details.getString("coworker_mobile") + "|" + details.getString("coworker_gender"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity checklist = AppHost.waitFor(coworker, 3000);
        assertEquals(ChecklistActivity.class, checklist.getClass());
        for (int i = 0; i < 2; i++) {
            ((RadioGroup) VedangNav.row(checklist, R.id.recyclerView, i).findViewById(R.id.rg_survey_modetravel_radiogroup)).check(0);
        }
        checklist.findViewById(R.id.tv_save).performClick();
        Activity certs = AppHost.waitFor(checklist, 3000);
        assertEquals(501, new JSONObject(StubServer.lastBody("api/ohs_task/save_employee_checklist")).getInt("coworker_id"));
        assertEquals(CoworkerCertificateActivity.class, certs.getClass());
        VedangNav.await("api/ohs_task/list_certificate_masters");
        certs.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(certs).contains("Electrical safety licence Document not uploaded"));
        StubServer.answer("api/ohs/get_certificate_fields", 200, "{\"status\":true,\"fields\":["
                + new JSONObject(VedangNav.data("api/ohs/get_certificate_fields")).getJSONArray("fields").get(0) + "]}");
        VedangNav.row(certs, R.id.rv_certificate_list, 0).performClick();
        Activity cert = AppHost.waitFor(certs, 3000);
        assertEquals(CoworkerTaskCertificateTypeDynamicActivity.class, cert.getClass());
        VedangNav.await("api/ohs/get_certificate_fields");
        ((TextView) VedangNav.row(cert, R.id.rv_surveys_dynamic, 0).findViewById(R.id.et_survey_edit)).setText("SEB/EL/3310");
        cert.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/ohs_task/upload_employee_certificate");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/ohs_task/upload_employee_certificate"));
        assertEquals("501|CW0501|11|SEB/EL/3310", sent.getInt("coworker_id") + "|" + sent.getString("coworker_employee_id")
                + "|" + sent.getString("certificate_type_id") + "|" + sent.getString("certificate_number"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // each screen hands its result back; the person is done and the group photo is asked for next
        back(cert, certs);
        certs.findViewById(R.id.tv_save).performClick();
        back(certs, checklist);
        back(checklist, coworker);
        back(coworker, ppe);
        ppe.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(ppe).contains("Kindly capture the group photo"));
    }

    static byte[] jpeg() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        return jpeg.toByteArray();
    }

    /** The system hands the result of the finished screen to the one that started it. */
    static void back(Activity finished, Activity caller) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A retaken selfie is the one sent for PPE detection. */
    @Test
    public void retakenSelfieIsSentForPpeDetection() throws Exception {
        Activity checkIn = checkInScreen();
        StubServer.clear();
        AppHost.allow(Manifest.permission.CAMERA);
        TLNav.tap(checkIn, "Retake selfie");
        CameraActivity camera = (CameraActivity) AppHost.waitFor(checkIn, 3000);
        camera.onPictureTaken(jpeg(), 0, 0);
        camera.findViewById(R.id.ll_submit).performClick();
        back(camera, checkIn);
        String retaken = shadowOf(camera).getResultIntent().getStringExtra("FILE_UEL");
        VedangNav.await("api/ohs_task/checkin_PPE_detection");
        String sent = StubServer.lastBody("api/ohs_task/checkin_PPE_detection");
        assertTrue(String.valueOf(sent), sent != null && sent.contains(retaken));
    }

    /** The check-in sends the PPE detection's status and message as its own. */
    @Test
    public void checkInSendsThePpeDetectionStatusAndMessage() throws Exception {
        AppHost.allow(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity dash = pickAction(0, 0);
        // a task that asks for no certificate
        StubServer.answer("api/ohs_task/checkin_PPE_detection", 200, VedangNav.data("api/ohs_task/checkin_PPE_detection")
                .replace("\"mandatory_in_tasks\": 1", "\"mandatory_in_tasks\": 0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_in).performClick();
        CameraActivity camera = (CameraActivity) AppHost.waitFor(dash, 3000);
        camera.onPictureTaken(jpeg(), 0, 0);
        camera.findViewById(R.id.ll_submit).performClick();
        Activity checkIn = AppHost.waitFor(camera, 3000);
        VedangNav.await("api/ohs_task/checkin_PPE_detection");
        checkIn.findViewById(R.id.ll_checklist).performClick();
        VedangNav.await("api/ohs_task/get_task_checklists");
        Activity checklist = AppHost.waitFor(checkIn, 3000);
        for (int i = 0; i < 2; i++) {
            ((RadioGroup) VedangNav.row(checklist, R.id.recyclerView, i).findViewById(R.id.rg_survey_modetravel_radiogroup)).check(0);
        }
        checklist.findViewById(R.id.tv_save).performClick();
        VedangNav.await("api/ohs_task/save_employee_checklist");
        back(checklist, checkIn);
        AppHost.giveLocation(checkIn, 18.5204, 73.8567);
        checkIn.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/retail/retail_check_in");
        String sent = StubServer.lastBody("api/retail/retail_check_in");
        String message = sent.substring(sent.indexOf("name=\"ppe_detection_message\""));
        message = message.substring(0, message.indexOf("\n--"));
        assertTrue(message, message.contains("Helmet and gloves detected"));
        String status = sent.substring(sent.indexOf("name=\"ppe_detection_status\""));
        status = status.substring(0, status.indexOf("\n--"));
        assertTrue(status, status.trim().endsWith("1"));
    }
}
