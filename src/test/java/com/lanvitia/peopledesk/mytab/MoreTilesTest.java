package com.lanvitia.peopledesk.mytab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditDetailsActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationActivity;

import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
    public void itDeclarationSections() {
        shows(MytabNav.tile("IT declaration"), "Section 80C - Investments");
    }

    @Test
    public void myAllottedAssets() {
        shows(MytabNav.tile("My assets"), "Samsung Galaxy Tab A8");
    }

    @Test
    public void vedangAssignedAssets() {
        shows(MytabNav.tile("Assets"), "Laptop");
    }

    @Test
    public void ohsAuditOpensAPendingAudit() {
        Activity audits = MytabNav.tile("OHS audits");
        shows(audits, "Pending");
        Activity audit = MytabNav.clickRow(audits, list(audits), "OHS Audit 1");
        assertEquals(OhsAuditDetailsActivity.class, audit.getClass());
    }

    @Test
    public void qualityAuditOpensAPendingAudit() {
        Activity audits = MytabNav.tile("Quality audit");
        Activity audit = MytabNav.clickRow(audits, list(audits), "Quality Audit 1");
        shows(audit, "Store name");
    }

    @Test
    public void separationAfterItsAlert() {
        Activity you = MytabNav.tile("Separation");
        assertTrue(MytabNav.dialogText().contains("Do you want to apply for separation?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        Activity separation = MytabNav.settle(AppHost.waitFor(you, 2000));
        assertEquals(SeperationActivity.class, separation.getClass());
        shows(separation, "");
    }

    @Test
    public void complaintsList() {
        shows(MytabNav.tile("Complaints"), "SR-240117");
    }
}
