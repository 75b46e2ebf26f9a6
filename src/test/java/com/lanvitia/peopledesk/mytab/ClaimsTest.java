package com.lanvitia.peopledesk.mytab;

import static com.lanvitia.peopledesk.mytab.MytabNav.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

/** Job 42: claims list, apply a claim with its fields, claim details. */
@RunWith(RobolectricTestRunner.class)
public class ClaimsTest {

    private RecyclerView fields;

    private Activity claimForm() {
        return claimForm(MytabNav.you());
    }

    private Activity claimForm(Activity you) {
        Activity list = MytabNav.tile(you, "My claims");
        list.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppHost.waitFor(list, 3000);
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("Apply for Claim"));
        apply.findViewById(R.id.tv_category).performClick();
        MytabNav.pickInDialog("Travel");
        MytabNav.settle(apply);
        apply.findViewById(R.id.tv_sub_category).performClick();
        MytabNav.pickInDialog("Local conveyance");
        MytabNav.settle(apply);
        fields = apply.findViewById(R.id.rv_claims);
        MytabNav.row(fields, "Bill amount*");
        return apply;
    }

    @Test
    public void appliesClaimWithItsFields() throws Exception {
        Activity apply = claimForm();
        ((TextView) fields.getChildAt(0).findViewById(R.id.et_survey_edit)).setText("450");
        ((TextView) fields.getChildAt(1).findViewById(R.id.et_text_area)).setText("Store visits in HSR Layout");
        File receipt = new File(apply.getCacheDir(), "toll.png");
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.allow(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MytabNav.tap(MytabNav.row(fields, "Toll and parking receipts"), "Upload");
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        shadowOf(Looper.getMainLooper()).idle();
        Activity crop = AppHost.launch(shadowOf(apply).peekNextStartedActivityForResult().intent);
        crop.findViewById(R.id.tv_crop).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.until(() -> StubServer.lastBody("api/claim_attachments") != null);
        MytabNav.settle(apply);
        apply.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(apply, 300);

        JSONObject sent = new JSONObject(StubServer.lastBody("api/apply_claim"));
        assertEquals(11, sent.getInt("sub_category_id"));
        JSONArray values = sent.getJSONArray("fields");
        assertEquals("450", values.getJSONObject(0).getString("field_value"));
        assertTrue(values.toString(), values.getJSONObject(2).getString("field_value").contains("attachment_1.jpg"));
        assertTrue(dialogText().contains("Claim submitted for approval."));
    }

    @Test
    public void refusesClaimWithoutAmount() {
        Activity apply = claimForm();
        apply.findViewById(R.id.tv_submit).performClick();
        assertTrue(dialogText(), dialogText().contains("Bill amount"));
        assertNull(StubServer.lastBody("api/apply_claim"));
    }

    @Test
    public void appliesClaimWithAnOptionalFieldLeftEmpty() throws Exception {
        Activity you = MytabNav.you();
        JSONObject form = MytabNav.stub("api/sub_category_fields");
        form.getJSONArray("claim_fields").put(new JSONObject().put("question_id", 104).put("title", "Vehicle number")
                .put("field_name", "vehicle_number").put("type", "text").put("mandatory", 0).put("placeholder", "")
                .put("max", "12").put("min", "6").put("hide_flag", 0).put("read_only_flag", 0).put("answers", "").put("values", new JSONArray()));
        StubServer.answer("api/sub_category_fields", 200, form.toString());
        Activity apply = claimForm(you);
        MytabNav.row(fields, "Vehicle number");
        ((TextView) fields.getChildAt(0).findViewById(R.id.et_survey_edit)).setText("450");
        ((TextView) fields.getChildAt(1).findViewById(R.id.et_text_area)).setText("Store visits in HSR Layout");
        apply.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(apply, 300);

        assertNotNull(dialogText(), StubServer.lastBody("api/apply_claim"));
        assertFalse(dialogText(), dialogText().contains(String.format(apply.getString(R.string.minimum_char_alert), "Vehicle number", "6")));
    }

    @Test
    public void showsClaimDetails() {
        Activity list = MytabNav.tile("My claims");
        Activity details = MytabNav.clickRow(list, (RecyclerView) list.findViewById(R.id.rv_claims), "Travel");
        assertEquals(MyClaimDetailActivity.class, details.getClass());
        assertTrue(AppHost.describe(details), AppHost.describe(details).contains("Claim Number: #5012"));
    }

    @Test
    public void approvedLogsLinkDoesNotCrashWhenDetailsFailed() {
        Activity you = MytabNav.you();
        StubServer.answer("api/applied_cliam_detail", 500, "{}");
        Activity list = MytabNav.tile(you, "My claims");
        Activity details = MytabNav.clickRow(list, (RecyclerView) list.findViewById(R.id.rv_claims), "Travel");
        details.findViewById(R.id.tv_view_approved_logs).performClick();
        assertEquals(MyClaimDetailActivity.class, details.getClass());
    }
}
