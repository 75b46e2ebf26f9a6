package com.lanvitia.peopledesk.mytab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditDetailsActivity;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditDetailsDynamicActivity;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsSiteTeamActivity;
import com.lanvitia.peopledesk.mytab.qualityaudit.QualityAuditCategoryListActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationFullAndFinalActivity;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.StubServer;

/** Jobs 44 (IT declaration), 45 (my assets), 46 (vedang assets), 47 (OHS audit), 48 (quality audit), 49 (separation), 51 (complaints). */
@RunWith(RobolectricTestRunner.class)
public class MoreTilesTest {

    private static void shows(Activity a, String text) {
        String seen = AppHost.describe(a);
        assertTrue(seen, seen.contains(text));
    }

    private static RecyclerView list(Activity a) {
        return MytabNav.find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    @Test
    public void itDeclarationSavesASection() throws Exception {
        Activity home = MytabNav.tile("IT declaration");
        Activity section = MytabNav.clickRow(home, list(home), "Section 80C - Investments");
        View row = MytabNav.row((RecyclerView) section.findViewById(R.id.rv_section_question), "Life insurance premium*");
        ((TextView) row.findViewById(R.id.et_end_my_day_number)).setText("45000");
        section.findViewById(R.id.tv_submit).performClick();
        MytabNav.settle(section);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/save_it_declaration"));
        assertEquals("45000.0", sent.getString("sub_total"));
        assertEquals("45000", sent.getJSONArray("activity_details").getJSONObject(0).getString("answer"));
        assertTrue(MytabNav.dialogText().contains("Submitted successfully."));
    }

    @Test
    public void itDeclarationSavesWithABlankOptionalAmount() throws Exception {
        Activity you = MytabNav.you();
        JSONObject questions = MytabNav.stub("api/get_questions_lists");
        questions.getJSONArray("section_questions").put(new JSONObject().put("question_id", 103).put("title", "Other deduction")
                .put("type", "amount").put("mandatory", 0).put("min", "").put("max", "").put("answers", "").put("values", new JSONArray()));
        StubServer.answer("api/get_questions_lists", 200, questions.toString());
        Activity home = MytabNav.tile(you, "IT declaration");
        Activity section = MytabNav.clickRow(home, list(home), "Section 80C - Investments");
        View row = MytabNav.row((RecyclerView) section.findViewById(R.id.rv_section_question), "Life insurance premium*");
        ((TextView) row.findViewById(R.id.et_end_my_day_number)).setText("45000");
        section.findViewById(R.id.tv_submit).performClick();
        MytabNav.settle(section);
        assertEquals(3, new JSONObject(StubServer.lastBody("api/save_it_declaration")).getJSONArray("activity_details").length());
    }

    @Test
    public void itDeclarationSubmitsAfterConfirming() throws Exception {
        Activity home = MytabNav.tile("IT declaration");
        home.findViewById(R.id.tv_submit).performClick();
        Activity submit = MytabNav.settle(AppHost.waitFor(home, 2000));
        shows(submit, "INR 175000");
        MytabNav.tap(submit.getWindow().getDecorView(), "Submit");
        assertTrue(MytabNav.dialogText().contains("cannot be changed"));
        MytabNav.ok();
        MytabNav.settle(submit);
        assertEquals(1, new JSONObject(StubServer.lastBody("api/submit_it_declaration")).getInt("declaration_flag"));
    }

    /** Taps the option showing {@code text} in the "I want" dialog of an asset screen; returns the screen it starts. */
    private static Activity iWant(Activity assets, String text) {
        MytabNav.tap(assets.getWindow().getDecorView(), "I want");
        MytabNav.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return MytabNav.settle(AppHost.waitFor(assets, 2000));
    }

    @Test
    public void requestsAnAssetFromItsStockDetails() throws Exception {
        Activity assets = MytabNav.tile("My assets");
        Activity stock = MytabNav.clickRow(assets, list(assets), "Samsung Galaxy Tab A8");
        shows(stock, "Requested - 2");
        Activity request = iWant(stock, "Request Asset");
        ((TextView) request.findViewById(R.id.et_stock_required)).setText("2");
        ((TextView) request.findViewById(R.id.et_reason)).setText("New store opening");
        MytabNav.tap(request.findViewById(R.id.tv_request_asset), "Request Asset");
        MytabNav.settle(request);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/request_asset"));
        assertEquals(1, sent.getInt("asset_id"));
        assertEquals("2", sent.getString("requested_stock"));
        assertTrue(MytabNav.dialogText().contains("Your asset request has been sent."));
    }

    @Test
    public void distributesAnAsset() throws Exception {
        Activity assets = MytabNav.tile("My assets");
        Activity distribute = iWant(assets, "Distribute Asset");
        MytabNav.pickInDialog("Samsung Galaxy Tab A8");
        MytabNav.settle(distribute);
        Activity detail = MytabNav.clickRow(distribute, list(distribute), "Asha Rao");
        ((TextView) detail.findViewById(R.id.et_distribute_stock)).setText("1");
        MytabNav.tap(detail.findViewById(R.id.tv_distribute_asset), "Distribute Asset");
        MytabNav.settle(detail);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/distribute_asset"));
        assertEquals(10, sent.getInt("emp_id"));
        assertEquals("1", sent.getString("distributed_stock"));
    }

    @Test
    public void receivesAndReturnsAnAsset() throws Exception {
        Activity assets = MytabNav.tile("My assets");
        MytabNav.tap(assets.getWindow().getDecorView(), "New Stock");
        Activity stock = MytabNav.settle(AppHost.waitFor(assets, 2000));
        Activity receive = MytabNav.clickRow(stock, list(stock), "Samsung Galaxy Tab A8");
        ((TextView) receive.findViewById(R.id.et_received_forself)).setText("1");
        ((TextView) receive.findViewById(R.id.et_received_for_distribute)).setText("1");
        ((TextView) MytabNav.rowAt(list(receive), 0).findViewById(R.id.et_asset_edit)).setText("Sealed box");
        MytabNav.tap(receive.getWindow().getDecorView(), "Received");
        MytabNav.settle(receive);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/receive_asset"));
        assertEquals(1, sent.getInt("update_id"));
        assertEquals("Sealed box", sent.getJSONArray("fields").getJSONObject(0).getString("field_value"));
        MytabNav.ok();
        Activity back = iWant(assets, "Return Asset");
        MytabNav.pickInDialog("Tablet");
        MytabNav.settle(back);
        ((TextView) back.findViewById(R.id.et_stock_return)).setText("1");
        ((TextView) back.findViewById(R.id.et_reason)).setText("Screen cracked");
        ((TextView) MytabNav.rowAt(list(back), 0).findViewById(R.id.et_asset_edit)).setText("Cracked screen");
        MytabNav.tap(back.getWindow().getDecorView(), "Submit");
        MytabNav.settle(back);
        sent = new JSONObject(StubServer.lastBody("api/return_asset"));
        assertEquals(1, sent.getInt("asset_id"));
        assertEquals("Screen cracked", sent.getString("return_reason"));
    }

    @Test
    public void receivesAReturnedAsset() throws Exception {
        Activity assets = MytabNav.tile("My assets");
        MytabNav.tap(assets.getWindow().getDecorView(), "New Stock");
        Activity stock = MytabNav.settle(AppHost.waitFor(assets, 2000));
        MytabNav.tap(stock.getWindow().getDecorView(), "Returned");
        MytabNav.settle(stock);
        Activity detail = MytabNav.clickRow(stock, list(stock), "Samsung Galaxy Tab A8");
        shows(detail, "Screen cracked");
        TextView receive = MytabNav.textView(detail.getWindow().getDecorView(), "Receive");
        assertTrue(AppHost.describe(detail), receive.isShown());
        MytabNav.tap(receive, "Receive");
        MytabNav.settle(detail);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/asset_return_approval"));
        assertEquals(1, sent.getInt("request_id"));
        assertEquals(1, sent.getInt("action"));
        assertTrue(MytabNav.dialogText().contains("Submitted successfully."));
    }

    @Test
    public void vedangAssignedAssetAcceptedAndDeclined() throws Exception {
        Activity assets = MytabNav.tile("Assets");
        shows(assets, "Laptop");
        ((TabLayout) assets.findViewById(R.id.tab_asset)).getTabAt(1).select();
        MytabNav.settle(assets);
        MytabNav.rowAt(list(assets), 0).findViewById(R.id.tv_approve).performClick();
        MytabNav.settle(assets);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/v2_asset/update_my_asset_approval"));
        assertEquals(1, sent.getInt("assign_id"));
        assertEquals(1, sent.getInt("accepted_flag"));
        MytabNav.ok();
        MytabNav.rowAt(list(assets), 1).findViewById(R.id.tv_reject).performClick();
        MytabNav.pickInDialog("Wrong asset delivered");
        MytabNav.settle(assets);
        sent = new JSONObject(StubServer.lastBody("api/v2_asset/update_my_asset_approval"));
        assertEquals(2, sent.getInt("accepted_flag"));
        assertEquals(2, sent.getInt("reason_id"));
    }

    @Test
    public void ohsAuditSubmitsItsPhotoProofs() throws Exception {
        Activity audits = MytabNav.tile("OHS audits");
        shows(audits, "Pending");
        // Every section of the audit is filled; the site remarks are left.
        StubServer.answer("api/ohs_audit/get_ohs_audit_form_fields", 200, new JSONObject().put("status", true)
                .put("audit_form_fields", new JSONArray().put(new JSONObject().put("id", 1).put("name", "Site details").put("answers", 1)))
                .put("site_photo_fields", new JSONArray().put(new JSONObject().put("question_id", 1).put("title", "Site remarks")
                        .put("field_name", "site_remarks").put("type", "text").put("mandatory", 1).put("answers", ""))).toString());
        Activity audit = MytabNav.clickRow(audits, list(audits), "OHS Audit 1");
        assertEquals(OhsAuditDetailsActivity.class, audit.getClass());
        View field = MytabNav.rowAt((RecyclerView) audit.findViewById(R.id.rv_photo_fields), 0);
        ((TextView) field.findViewById(R.id.et_survey_edit)).setText("Fire exits clear");
        audit.findViewById(R.id.tv_submit).performClick();
        MytabNav.settle(audit);
        assertEquals("Fire exits clear", new JSONObject(StubServer.lastBody("api/ohs_audit/store_ohs_audit_photo_proofs")).getString("site_remarks"));
    }

    @Test
    public void ohsAuditSavesSiteDetailsAndOpensSiteTeam() throws Exception {
        Activity audits = MytabNav.tile("OHS audits");
        Activity audit = MytabNav.clickRow(audits, list(audits), "OHS Audit 1");
        RecyclerView sections = audit.findViewById(R.id.rv_audit_forms);
        Activity site = MytabNav.clickRow(audit, sections, "Site details");
        assertEquals(OhsAuditDetailsDynamicActivity.class, site.getClass());
        ((TextView) MytabNav.rowAt(list(site), 0).findViewById(R.id.et_survey_edit)).setText("Whitefield warehouse");
        site.findViewById(R.id.tv_save).performClick();
        MytabNav.settle(site);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/ohs_audit/store_ohs_audit_site_details"));
        assertEquals("Whitefield warehouse", sent.getString("site_name"));
        assertEquals(1, sent.getInt("audit_assign_id"));
        MytabNav.ok();
        shows(audit, "Non-compliance");
        Activity team = MytabNav.clickRow(audit, sections, "Site team");
        assertEquals(OhsSiteTeamActivity.class, team.getClass());
        MytabNav.tap(team.getWindow().getDecorView(), "Asha Rao");
        Activity employee = MytabNav.settle(AppHost.waitFor(team, 2000));
        ((TextView) MytabNav.rowAt(list(employee), 0).findViewById(R.id.et_survey_edit)).setText("Safety officer");
        employee.findViewById(R.id.tv_save).performClick();
        MytabNav.settle(employee);
        assertEquals("Safety officer", new JSONObject(StubServer.lastBody("api/ohs_audit/store_ohs_audit_employee_details")).getString("employee_designation"));
        MytabNav.ok();
        TLNav.back(employee, team);
        ((TextView) team.findViewById(R.id.et_coworker)).setText("0");
        MytabNav.tap(team.getWindow().getDecorView(), "Save");
        MytabNav.settle(team);
        assertEquals(1, new JSONObject(StubServer.lastBody("api/ohs_audit/store_ohs_audit_site_team")).getInt("audit_assign_id"));
    }

    @Test
    public void qualityAuditSavesItsDetails() throws Exception {
        Activity audits = MytabNav.tile("Quality audit");
        Activity audit = MytabNav.clickRow(audits, list(audits), "Quality Audit 1");
        View row = MytabNav.row(list(audit), "Store name*");
        ((TextView) row.findViewById(R.id.et_survey_edit)).setText("Koramangala 5th Block");
        audit.findViewById(R.id.tv_save).performClick();
        MytabNav.settle(audit);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/quality_audit/store_audit_details"));
        assertEquals("Koramangala 5th Block", sent.getString("store_name"));
        MytabNav.ok();
        Activity categories = MytabNav.settle(AppHost.waitFor(audit, 2000));
        assertEquals(QualityAuditCategoryListActivity.class, categories.getClass());
        Activity subs = MytabNav.clickRow(categories, list(categories), "Store hygiene");
        Activity form = MytabNav.clickRow(subs, list(subs), "Restroom upkeep");
        ((TextView) MytabNav.rowAt(list(form), 0).findViewById(R.id.et_survey_edit)).setText("Wash basin leaking");
        form.findViewById(R.id.tv_save).performClick();
        MytabNav.settle(form);
        sent = new JSONObject(StubServer.lastBody("api/quality_audit/store_audit_sub_category_form_values"));
        assertEquals(12, sent.getInt("sub_category_id"));
        assertEquals("Wash basin leaking", sent.getJSONArray("fields").getJSONObject(0).getString("field_value"));
        MytabNav.ok();
        // The sub-category is done now: the list reloads with it completed and the category is submitted.
        JSONObject done = MytabNav.stub("api/quality_audit/get_audit_assigned_sub_categories");
        done.getJSONArray("sub_categories_list").getJSONObject(1).put("sub_category_completed_flag", 1);
        StubServer.answer("api/quality_audit/get_audit_assigned_sub_categories", 200, done.toString());
        shadowOf(subs).receiveResult(form.getIntent(), Activity.RESULT_OK, new Intent());
        MytabNav.settle(subs).findViewById(R.id.tv_submit).performClick();
        MytabNav.settle(subs);
        sent = new JSONObject(StubServer.lastBody("api/quality_audit/store_audit_category_completed_status"));
        assertEquals(1, sent.getInt("category_id"));
    }

    @Test
    public void qualityAuditGalleryOnlyAttachmentOpensTheGallery() throws Exception {
        Activity you = MytabNav.you();
        JSONObject form = MytabNav.stub("api/quality_audit/get_audit_detail_form_fields");
        JSONObject photo = new JSONObject(form.getJSONArray("site_photo_fields").getJSONObject(1).toString())
                .put("question_id", 3).put("field_name", "store_front").put("title", "Store front photo")
                .put("type", "multiple_image_with_gallery");
        form.getJSONArray("site_photo_fields").put(photo);
        StubServer.answer("api/quality_audit/get_audit_detail_form_fields", 200, form.toString());
        Activity audits = MytabNav.tile(you, "Quality audit");
        Activity audit = MytabNav.clickRow(audits, list(audits), "Quality Audit 1");
        MytabNav.tap(MytabNav.row(list(audit), "Store front photo"), audit.getString(R.string.act_capture_photos));
        // The device asks the user, who allows.
        ShadowActivity.PermissionsRequest asked = shadowOf(audit).getLastRequestedPermission();
        AppHost.allow(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        audit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(audit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    private static Activity separation(Activity you, String reason) {
        MytabNav.tile(you, "Separation");
        assertTrue(MytabNav.dialogText().contains("Do you want to apply for separation?"));
        MytabNav.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Activity separation = MytabNav.settle(AppHost.waitFor(you, 2000));
        View row = MytabNav.row((RecyclerView) separation.findViewById(R.id.rv_survey_questions), "Reason for separation*");
        ((TextView) row.findViewById(R.id.et_asset_edit)).setText(reason);
        MytabNav.tap(separation.getWindow().getDecorView(), "Submit");
        return separation;
    }

    @Test
    public void appliesForSeparationAfterItsAlert() throws Exception {
        Activity separation = separation(MytabNav.you(), "Higher studies");
        assertEquals(SeperationActivity.class, separation.getClass());
        MytabNav.settle(separation);
        JSONObject field = new JSONObject(StubServer.lastBody("api/save_seperation")).getJSONArray("seperation").getJSONObject(0);
        assertEquals("Higher studies", field.getString("field_answer"));
        MytabNav.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertTrue(separation.isFinishing());
    }

    @Test
    public void appliesForSeparationWithFullAndFinal() throws Exception {
        Activity dashboard = AppHost.waitFor(AppHost.signIn(), 1000);
        StubServer.answer("api/menu_list", 200, MytabNav.stub("api/menu_list").put("full_and_final_flag", 0).toString());
        Activity separation = separation(MytabNav.you(dashboard), "Relocating");
        assertEquals(SeperationFullAndFinalActivity.class, separation.getClass());
        assertTrue(MytabNav.dialogText().contains("Do you want to submit your separation?"));
        MytabNav.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        MytabNav.settle(separation);
        JSONObject field = new JSONObject(StubServer.lastBody("api/apply_separation")).getJSONArray("seperation").getJSONObject(0);
        assertEquals("reason", field.getString("field_name"));
        assertEquals("Relocating", field.getString("field_answer"));
    }

    @Test
    public void fullAndFinalSendsEachSubFieldOfTheChosenOption() throws Exception {
        Activity dashboard = AppHost.waitFor(AppHost.signIn(), 1000);
        StubServer.answer("api/menu_list", 200, MytabNav.stub("api/menu_list").put("full_and_final_flag", 0).toString());
        JSONObject form = MytabNav.stub("api/seperation");
        JSONArray subFields = new JSONArray()
                .put(subField(31, "notice_period", "30 days"))
                .put(subField(32, "exit_interview", "Done"));
        JSONObject option = new JSONObject().put("id", 5).put("name", "Resigned").put("selected", "1").put("want_answer", 1).put("field_answer", subFields);
        form.getJSONArray("seperations").put(subField(3, "exit_type", "5").put("type", "dropdown").put("values", new JSONArray().put(option)));
        StubServer.answer("api/seperation", 200, form.toString());
        Activity separation = separation(MytabNav.you(dashboard), "Relocating");
        MytabNav.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        MytabNav.settle(separation);
        JSONArray sent = new JSONObject(StubServer.lastBody("api/apply_separation")).getJSONArray("seperation");
        String answers = "";
        for (int i = 0; i < sent.length(); i++) {
            answers += sent.getJSONObject(i).getInt("field_id") + "=" + sent.getJSONObject(i).get("field_answer") + ";";
        }
        assertTrue(answers, answers.contains("31=30 days;") && answers.contains("32=Done;"));
    }

    private static JSONObject subField(int id, String name, String answer) throws Exception {
        return new JSONObject().put("field_id", id).put("description", "").put("sub_title", "").put("field_name", name)
                .put("type", "text").put("field_label", name).put("field_placeholder", "").put("field_mandatory", 0)
                .put("min", "").put("max", "").put("pdf_flag", 0).put("values", new JSONArray())
                .put("last_working_alert_flag", 0).put("answers", answer);
    }

    @Test
    public void acceptsAComplaintAndSavesAnAppointment() throws Exception {
        Activity complaints = MytabNav.tile("Complaints");
        shows(complaints, "SR-240117");
        MytabNav.tap(complaints.getWindow().getDecorView(), "Previous");
        MytabNav.settle(complaints);
        assertEquals("previous", new JSONObject(StubServer.lastBody("api/complaint/get_l3_complaint_list")).getString("date"));
        MytabNav.tap(complaints.getWindow().getDecorView(), "Today");
        MytabNav.settle(complaints);
        assertEquals("today", new JSONObject(StubServer.lastBody("api/complaint/get_l3_complaint_list")).getString("date"));
        MytabNav.rowAt(list(complaints), 0).performClick();
        Activity details = MytabNav.settle(AppHost.waitFor(complaints, 2000));
        details.findViewById(R.id.tv_submit).performClick();
        Activity l2 = MytabNav.settle(AppHost.waitFor(details, 2000));
        l2.findViewById(R.id.tv_submit).performClick();
        MytabNav.pickInDialog("Accept");
        MytabNav.settle(l2);
        assertEquals(1, new JSONObject(StubServer.lastBody("api/complaint/l3_agent_accept_complaint")).getInt("complaint_id"));
        MytabNav.ok();
        Activity appointments = MytabNav.settle(AppHost.waitFor(l2, 2000));
        Activity appointment = MytabNav.clickRow(appointments, (RecyclerView) appointments.findViewById(R.id.rv_flexi_fields), "Site visit");
        View field = MytabNav.rowAt((RecyclerView) appointment.findViewById(R.id.rv_appointment_fields), 0);
        ((TextView) field.findViewById(R.id.et_survey_edit)).setText("Replaced the faulty display");
        appointment.findViewById(R.id.tv_submit).performClick();
        MytabNav.settle(appointment);
        JSONObject sent = new JSONObject(StubServer.lastBody("api/complaint/save_l3_agent_appointment_response"));
        assertEquals(1, sent.getInt("complaint_appointment_id"));
        assertEquals("Replaced the faulty display", sent.getJSONArray("responses").getJSONObject(0).getString("complaint_response"));
    }
}
