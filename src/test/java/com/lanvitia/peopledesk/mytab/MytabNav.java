package com.lanvitia.peopledesk.mytab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.robolectric.shadows.ShadowDialog;

import org.json.JSONObject;

import java.util.Calendar;

/** The user's way to the mytab screens: sign in, open the "You" tab, tap a tile by its text. */
final class MytabNav {

    private MytabNav() {
    }

    static Activity you() {
        // The home tab's answers go to whichever tab is showing when they land (DashboardActivity), so the
        // user lets the home screen finish loading before opening "You".
        return you(AppHost.waitFor(AppHost.signIn(), 1000));
    }

    /** Opens the "You" tab of a loaded dashboard. */
    static Activity you(Activity dashboard) {
        dashboard.findViewById(R.id.ll_you).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppHost.waitFor(dashboard, 300);
    }

    /** Signs in, opens the "You" tab and taps the tile showing {@code name}; returns the screen it starts. */
    static Activity tile(String name) {
        return tile(you(), name);
    }

    /** Taps the tile showing {@code name} on the dashboard's "You" tab. */
    static Activity tile(Activity dashboard, String name) {
        return clickRow(dashboard, (RecyclerView) dashboard.findViewById(R.id.recyclerView_menus), name);
    }

    /** Lays out a list, taps the row that shows {@code text} and returns the screen that starts (or the current one). */
    static Activity clickRow(Activity a, RecyclerView rv, String text) {
        tap(row(rv, text), text);
        return settle(AppHost.waitFor(a, 3000));
    }

    /** Lets the screen's requests come back (the stand-in answers on another thread). */
    static Activity settle(Activity a) {
        return AppHost.waitFor(a, 400);
    }

    /** The row at {@code i} of a list, laid out. */
    static View rowAt(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    static View row(RecyclerView rv, String text) {
        rowAt(rv, 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (textView(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the view showing {@code text} inside {@code root}, or the nearest clickable view holding it. */
    static void tap(View root, String text) {
        View v = textView(root, text);
        while (!v.isClickable() && v != root) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The stand-in's data file for an endpoint, to answer a variant of it with StubServer.answer. */
    static JSONObject stub(String path) throws Exception {
        return new JSONObject(AppHost.data(path));
    }

    /** The texts of the dialog in front (alerts, list pickers). */
    static String dialogText() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (d instanceof AlertDialog && d.isShowing()) {
            TextView m = d.findViewById(android.R.id.message);
            out.append(m == null ? "" : m.getText()).append(' ');
        }
        if (d != null && d.isShowing()) {
            texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Taps the row showing {@code text} in the list of the dialog in front. */
    static void pickInDialog(String text) {
        RecyclerView rv = null;
        // the newest showing dialog with a list (an alert may have come up over it; the list may await its answer)
        for (long end = System.currentTimeMillis() + AppHost.CEILING; rv == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0 && rv == null; i--) {
                Dialog d = ShadowDialog.getShownDialogs().get(i);
                rv = d.isShowing() ? find(d.getWindow().getDecorView(), RecyclerView.class) : null;
            }
        }
        tap(row(rv, text), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date picker dialog in front to a day {@code days} from today and confirms it. */
    static void pickDate(int days) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the alert in front. */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static TextView textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
