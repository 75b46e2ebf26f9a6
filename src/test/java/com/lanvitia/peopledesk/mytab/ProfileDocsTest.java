package com.lanvitia.peopledesk.mytab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** Jobs 38 (profile, ID card, visiting card) and 43 (payslips, documents, work documents, work info). */
@RunWith(RobolectricTestRunner.class)
public class ProfileDocsTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity doc(Activity docs, String name) {
        return MytabNav.clickRow(docs, (RecyclerView) docs.findViewById(R.id.rv_documents_list), name);
    }

    @Test
    public void profileFromTheYouTabHeader() {
        Activity you = MytabNav.you();
        you.findViewById(R.id.rl_detail).performClick();
        Activity profile = AppHost.waitFor(you, 2000);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("Asha Rao", text(profile, R.id.tv_name));
        assertEquals("Ravi Kumar", text(profile, R.id.tv_report_manager));
    }

    @Test
    public void idCardAndVisitingCardFromMyDocuments() {
        Activity docs = MytabNav.tile("My documents");
        Activity id = doc(docs, "Digital ID card");
        assertEquals(DigitalIDCardActivity.class, id.getClass());
        assertEquals("Asha Rao", text(id, R.id.tv_emp_name));
        Activity card = doc(docs, "Visiting card");
        assertEquals(VisitingCardActivity.class, card.getClass());
        assertTrue(AppHost.describe(card), AppHost.describe(card).contains("asha.rao@demo.example"));
    }

    @Test
    public void generatesAnIdCardWhenThereIsNone() throws Exception {
        Activity docs = MytabNav.tile("My documents");
        StubServer.answer("api/show_id_card", 200, MytabNav.stub("api/show_id_card").put("generate_flag", 1).toString());
        Activity id = doc(docs, "Digital ID card");
        MytabNav.tap(id.getWindow().getDecorView(), "Generate");
        MytabNav.settle(id);
        assertTrue(StubServer.lastBody("api/generate_id_card") != null);
        assertTrue(MytabNav.dialogText().contains("Your ID card has been generated."));
    }

    @Test
    public void payslipOpensForTheChosenMonth() throws Exception {
        Activity docs = MytabNav.tile("My documents");
        Activity payslips = doc(docs, "Payslips");
        Activity pdf = MytabNav.clickRow(payslips, (RecyclerView) payslips.findViewById(R.id.rv_payslip_list), "November 2026");
        assertEquals("11", new JSONObject(StubServer.lastBody("api/payslip")).getString("month"));
        assertEquals(WebViewForAUrl.class, pdf.getClass());
        assertTrue(pdf.getIntent().getStringExtra("URL").endsWith("payslip_EMP1001_2026_11.pdf"));
    }

    @Test
    public void form16OpensForTheChosenYear() throws Exception {
        Activity years = doc(MytabNav.tile("My documents"), "Form 16");
        Activity pdf = MytabNav.clickRow(years, (RecyclerView) years.findViewById(R.id.rv_payslip_list), "2025");
        assertEquals("2025", new JSONObject(StubServer.lastBody("api/form_16")).getString("year"));
        assertEquals(WebViewForAUrl.class, pdf.getClass());
        assertTrue(pdf.getIntent().getStringExtra("URL").endsWith("form16_EMP1001_2025.pdf"));
    }

    @Test
    public void workDocumentsAndWorkInfo() {
        Activity you = MytabNav.you();
        Activity work = doc(MytabNav.tile(you, "My documents"), "Work documents");
        assertTrue(AppHost.describe(work), AppHost.describe(work).contains("Joining Documents"));
        MytabNav.clickRow(work, (RecyclerView) work.findViewById(R.id.rv_policies), "Joining Documents");
        assertTrue(StubServer.lastBody("api/list_work_document"), StubServer.lastBody("api/list_work_document").contains("\"parent_id\":\"11\""));
        Activity info = MytabNav.tile(you, "Work info");
        assertTrue(AppHost.describe(info).contains("Field Executive"));
    }
}
