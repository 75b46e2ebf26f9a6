package com.lanvitia.peopledesk.authentication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Iterator;
import java.util.function.BooleanSupplier;

/** The account screens' way through, shared by the tests of this package. */
public final class AuthNav {

    private AuthNav() {
    }

    /** From the start to the login screen through company code "demo". */
    public static LoginActivity login() {
        Activity company = AppHost.start();
        fill(company, R.id.tiel_company_url, "demo");
        company.findViewById(R.id.tv_next).performClick();
        return (LoginActivity) AppHost.waitFor(company, 5000);
    }

    /** Employee id and password, then Login; returns the next screen (or the login screen when none came). */
    public static Activity signIn(LoginActivity login, long millis) {
        fill(login, R.id.tiet_user_name, "EMP1001");
        fill(login, R.id.tiet_password, "secret123");
        login.findViewById(R.id.tv_login).performClick();
        return AppHost.waitFor(login, millis);
    }

    /** The stand-in's data file for an endpoint, e.g. "api/login". */
    public static JSONObject stubData(String endpoint) throws Exception {
        return new JSONObject(AppHost.data(endpoint));
    }

    /** The stand-in's login answer with the given fields changed. */
    public static String loginAnswer(String changes) throws Exception {
        JSONObject answer = stubData("api/login");
        JSONObject over = new JSONObject(changes);
        for (Iterator<String> keys = over.keys(); keys.hasNext(); ) {
            String key = keys.next();
            answer.put(key, over.get(key));
        }
        return answer.toString();
    }

    public static void fill(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the screen (or the dialog in front of it) shows the text. */
    public static boolean waitForText(Activity a, String text) {
        return until(() -> AppHost.describe(a).contains(text));
    }

    /** Runs the main looper (answers arrive on it) until the condition holds, up to the host's ceiling. */
    public static boolean until(BooleanSupplier condition) {
        return AppHost.until(condition);
    }

    /** Presses the positive button of the alert in front. */
    public static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out (Robolectric does no layout pass by itself) and taps its row. */
    public static void tapRow(RecyclerView list, int row) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ((ViewGroup) list).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
