package com.lanvitia.peopledesk.beats;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.robolectric.shadows.ShadowDialog;


import stubs.StubServer;

/** The beat screens' way in, as a user goes: dashboard Beat tab, assigned beats, a beat, an outlet. */
public final class BeatsNav {

    private BeatsNav() {
    }

    /** Signs in and opens the dashboard's Beat tab. */
    public static Activity beatTab() {
        Activity dashboard = AppHost.signIn();
        dashboard.findViewById(R.id.ll_beat).performClick();
        AppHost.waitFor(dashboard, 1500);
        return dashboard;
    }

    /**
     * Signs in as a user of the faces (retail) mode: the dashboard answers faces_flag 1 and the
     * given offline_flag; opens the Beat tab.
     */
    public static Activity facesBeatTab(int offline) throws Exception {
        Activity home = facesSignIn(offline);
        home.findViewById(R.id.ll_beat).performClick();
        AppHost.waitFor(home, 1500);
        return home;
    }

    /** A stand-in data file's text (api/x), without its comment line. */
    public static String data(String path) throws Exception {
        return AppHost.data(path);
    }

    /** Signs in as a faces-mode user (see facesBeatTab); returns the dashboard. */
    public static Activity facesSignIn(int offline) throws Exception {
        Activity company = AppHost.start();
        String dashboard = AppHost.data("api/dashboard").replace("\"faces_flag\": 0", "\"faces_flag\": 1")
                .replace("\"offline_flag\": 0", "\"offline_flag\": " + offline);
        StubServer.answer("api/dashboard", 200, dashboard);
        ((TextView) company.findViewById(R.id.tiel_company_url)).setText("demo");
        company.findViewById(R.id.tv_next).performClick();
        Activity login = AppHost.waitFor(company, 5000);
        ((TextView) login.findViewById(R.id.tiet_user_name)).setText("EMP1001");
        ((TextView) login.findViewById(R.id.tiet_password)).setText("secret123");
        login.findViewById(R.id.tv_login).performClick();
        Activity home = AppHost.waitFor(login, 5000);
        AppHost.until(() -> StubServer.lastBody("api/dashboard") != null);
        settle();
        return home;
    }

    /** Beat tab, "Assigned Beats", the first beat, the first outlet (checked in): its module list. */
    public static Activity outletModules() {
        Activity dashboard = beatTab();
        Activity beats = tap(dashboard, "Assigned Beats");
        Activity outlets = tap(beats, "Koramangala Beat");
        return tap(outlets, "Sri Balaji Stores");
    }

    /** Taps the view showing text (or its nearest clickable parent) and returns the screen that opens. */
    public static Activity tap(Activity a, String text) {
        View v = find(a, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + AppHost.describe(a));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Activity next = AppHost.waitFor(a, 3000);
        settle();
        return next;
    }

    /** Taps the view showing text on the dialog in front of a, and returns the screen that opens. */
    public static Activity tapDialog(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = null;
        // the newest showing dialog that holds the text (another may have come up over it)
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0 && v == null; i--) {
            if (ShadowDialog.getShownDialogs().get(i).isShowing()) {
                View decor = ShadowDialog.getShownDialogs().get(i).getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, 1080, decor.getMeasuredHeight());
                v = find(decor, text);
            }
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Activity next = AppHost.waitFor(a, 3000);
        settle();
        return next;
    }

    /** Lets the answers of the stand-in arrive (the main looper runs, no screen is started). */
    public static void settle() {
        AppHost.settle();
    }

    /** Types text into the field showing hint (a question's placeholder). */
    public static void type(Activity a, String hint, String text) {
        find(a, "[" + hint + "]").setText(text);
    }

    /** The visible TextView showing text ("[hint]" for an empty field's hint), after a layout pass (so list rows exist). */
    public static TextView find(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        return find(decor, text);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.equals(t.getText().toString().trim()) || (t.length() == 0 && text.equals("[" + t.getHint() + "]"))) {
                return t;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
