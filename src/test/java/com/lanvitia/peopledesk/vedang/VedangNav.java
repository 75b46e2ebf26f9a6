package com.lanvitia.peopledesk.vedang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;


import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Ways in that the vedang-tasks tests share. */
public final class VedangNav {

    private VedangNav() {
    }

    /** The stand-in's data file for an endpoint, its comment line dropped. */
    public static String data(String path) throws Exception {
        return AppHost.data(path);
    }

    /** Signs in as a vedang employee: login and dashboard answer with the vedang flags set. */
    public static Activity signInVedang() throws Exception {
        return signIn(data("api/login").replace("\"vedang_customer_flag\": 0", "\"vedang_customer_flag\": 1"));
    }

    /** Signs in with the login answered by loginAnswer (the dashboard with the vedang flags set); returns the screen after sign-in. */
    public static Activity signIn(String loginAnswer) throws Exception {
        Activity company = AppHost.start();
        StubServer.answer("api/login", 200, loginAnswer);
        StubServer.answer("api/dashboard", 200, data("api/dashboard").replace("\"vedang_customer_flag\": 0", "\"vedang_customer_flag\": 1")
                .replace("\"vedang_show_task_flag\": 0", "\"vedang_show_task_flag\": 1"));
        ((android.widget.TextView) company.findViewById(R.id.tiel_company_url)).setText("demo");
        company.findViewById(R.id.tv_next).performClick();
        Activity login = AppHost.waitFor(company, 5000);
        ((android.widget.TextView) login.findViewById(R.id.tiet_user_name)).setText("EMP1001");
        ((android.widget.TextView) login.findViewById(R.id.tiet_password)).setText("secret123");
        login.findViewById(R.id.tv_login).performClick();
        Activity landed = AppHost.waitFor(login, 5000);
        // as AppHost.signIn: the dashboard's first answers are handled before the user goes on
        AppHost.settle();
        return landed;
    }

    /** Idles until a request to path has come and been answered. */
    public static void await(String path) throws Exception {
        AppHost.until(() -> StubServer.lastBody(path) != null);
        AppHost.settle();
    }

    /**
     * Waits until a dialog showing over the screen says text; true once it does. Another dialog may have come up over
     * it meanwhile (Play services' notice, which comes from its own thread when the screen starts asking for location).
     */
    public static boolean alerted(String text) {
        return AppHost.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && holds(d.getWindow().getDecorView(), text)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Lays out the list and returns its row at position. */
    public static View row(Activity a, int listId, int position) {
        return row(a.getWindow().getDecorView(), listId, position);
    }

    /** Lays out the list under root (a screen's or a dialog's decor view) and returns its row at position. */
    public static View row(View decor, int listId, int position) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        RecyclerView rv = decor.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
