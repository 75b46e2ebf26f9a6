package com.lanvitia.peopledesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;
import com.lanvitia.peopledesk.authentication.AuthNav;
import com.lanvitia.peopledesk.dashboard.transport.TransportModeActivity;
import com.lanvitia.peopledesk.mytab.ApplyClaimActivity;
import com.lanvitia.peopledesk.mytab.exit.ApplyExitActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

/** Each shared screen opened from a screen that starts it (survey rows, the transport form, the exit form), handing its result back. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    private static final String[] TYPES = {"gps_without_address", "barcode", "signature", "audio", "image", "VideoRecoder"};
    private SurveysActivity survey;
    private Activity starter;
    private int list = R.id.rv_surveys_dynamic;

    @Before
    public void signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.signIn();
    }

    private void openSurvey() throws Exception {
        JSONObject answer = AuthNav.stubData("api/take_survey");
        JSONArray questions = answer.getJSONObject("survey").getJSONArray("questions");
        JSONObject text = questions.getJSONObject(1);
        questions = new JSONArray();
        for (int i = 0; i < TYPES.length; i++) {
            questions.put(new JSONObject(text.toString()).put("question_id", 40 + i).put("type", TYPES[i]).put("title", TYPES[i]));
        }
        answer.getJSONObject("survey").put("questions", questions);
        StubServer.answer("api/take_survey", 200, answer.toString());
        starter = survey = (SurveysActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SurveysActivity.class)
                .putExtra("SURVEY_ID", 7).putExtra("FROM", "NORMAL"));
        assertTrue(AppHost.describe(survey), AuthNav.waitForText(survey, "Store hygiene check"));
    }

    /** Lays the starter's rows out (Robolectric does no layout pass by itself). */
    private RecyclerView rows() {
        RecyclerView rows = starter.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 9000);
        return rows;
    }

    /** Taps the words shown in a row, as the user would. */
    private void tap(int row, String word) {
        rows().scrollToPosition(row);
        TLNav.tap(rows().findViewHolderForAdapterPosition(row).itemView, word);
    }

    /** Brings up the screen the starter started for a result. */
    private Activity opened() {
        return AppHost.launch(shadowOf(starter).peekNextStartedActivityForResult().intent);
    }

    /** Hands the shared screen's result back to the starter, as the system would. */
    private void handBack(Activity shared) {
        ShadowActivity.IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        shadowOf(starter).receiveResult(started.intent, shadowOf(shared).getResultCode(), shadowOf(shared).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sent(String endpoint) {
        AuthNav.until(() -> StubServer.lastBody(endpoint) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(StubServer.lastBody(endpoint));
    }

    private static long loads() {
        return StubServer.requests().stream().filter(r -> r.get("path").equals("api/resignation_form")).count();
    }

    @Test
    public void mapAndBarcodeFillTheirRows() throws Exception {
        openSurvey();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9352);
        here.setLongitude(77.6245);
        shadowOf((LocationManager) survey.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tap(0, "Capture location");
        Activity map = opened();
        map.findViewById(R.id.tv_submit).performClick();
        handBack(map);

        tap(1, "Scan code");
        Activity scanner = opened();
        Barcode seen = new Barcode();
        seen.rawValue = "8901234567890";
        ReflectionHelpers.callInstanceMethod(scanner, "onBarcodeFound", ReflectionHelpers.ClassParameter.from(Barcode.class, seen));
        handBack(scanner);
        rows();
        String shown = AppHost.describe(survey);
        assertTrue(shown, shown.contains("12.9352,77.6245") && shown.contains("8901234567890"));
    }

    @Test
    public void signatureAndAudioAreUploaded() throws Exception {
        openSurvey();
        tap(2, "Add signature");
        Activity pad = opened();
        View sign = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        sign.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        sign.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        pad.findViewById(R.id.tv_done).performClick();
        handBack(pad);
        assertTrue(sent("api/claim_attachments").contains(".png"));

        tap(3, "Tap here to record audio");
        Activity recorder = opened();
        recorder.findViewById(R.id.tv_record).performClick();
        recorder.findViewById(R.id.tv_record).performClick();
        // the device's recorder would have written the file
        new FileOutputStream((String) ReflectionHelpers.getField(recorder, "recordedPath")).close();
        recorder.findViewById(R.id.tv_submit).performClick();
        handBack(recorder);
        String body = sent("api/survey_attachment");
        assertTrue(body, body.contains("audio") && body.contains(".m4a"));
    }

    @Test
    public void pickedImageIsCroppedAndUploadedAndVideoComesBackUnderTheHostsCode() throws Exception {
        openSurvey();
        File photo = new File(survey.getCacheDir(), "shelf.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(4, "Add image");
        ShadowActivity.IntentForResult chooser = shadowOf(survey).getNextStartedActivityForResult();
        shadowOf(survey).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        Activity crop = opened();
        crop.findViewById(R.id.tv_crop).performClick();
        handBack(crop);
        assertTrue(sent("api/claim_attachments").contains("name=\"attachment\""));

        tap(5, "Record video");
        ShadowActivity.IntentForResult video = shadowOf(survey).peekNextStartedActivityForResult();
        assertEquals(ApplyClaimActivity.VIDEO_RECODER, video.requestCode);
        Activity camera = opened();
        camera.findViewById(R.id.tv_decline).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        handBack(camera);
    }

    @Test
    public void textDetectionReadsTheOdometerIntoTheTransportForm() throws Exception {
        JSONObject form = AuthNav.stubData("api/transport/get_transport_form_fields");
        JSONObject text = form.getJSONArray("fields").getJSONObject(1);
        form.put("fields", new JSONArray().put(new JSONObject(text.toString()).put("question_id", 61).put("type", "read_only"))
                .put(new JSONObject(text.toString()).put("question_id", 62).put("type", "odometer").put("title", "Odometer photo")));
        StubServer.answer("api/transport/get_transport_form_fields", 200, form.toString());
        starter = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TransportModeActivity.class).putExtra("FROM", "task").putExtra("TASK_ID", 501));
        list = R.id.rv_flexi_fields;
        assertTrue(AuthNav.waitForText(starter, "Odometer photo"));
        tap(0, "Tap to capture a photo");
        Activity reader = opened();
        ShadowActivity.IntentForResult camera = shadowOf(reader).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(reader.getCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(reader).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AuthNav.fill(reader, R.id.et_detected_text, "12500");
        reader.findViewById(R.id.tv_submit).performClick();
        handBack(reader);
        String shown = AppHost.describe(starter);
        assertTrue(shown, shown.contains("12500") && shown.contains("450km"));
    }

    @Test
    public void webPageApprovalReloadsTheExitForm() throws Exception {
        JSONObject form = AuthNav.stubData("api/resignation_form");
        form.put("settlement_document", new JSONObject().put("document_title", "Details").put("page_title", "Details")
                .put("document_link", "https://demo.lanvitia.com/static/settlement.pdf").put("verified_flag", 0));
        StubServer.answer("api/resignation_form", 200, form.toString());
        starter = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ApplyExitActivity.class));
        assertTrue(AuthNav.waitForText(starter, "Details"));
        long loads = loads();
        starter.findViewById(R.id.tv_view_document).performClick();
        Activity page = opened();
        assertEquals("APPROVAL", page.getIntent().getStringExtra("TYPE"));
        page.findViewById(R.id.tv_accept).performClick();
        handBack(page);
        assertTrue(AuthNav.until(() -> loads() == loads + 1));
    }
}
