package com.lanvitia.peopledesk.teamleader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.HomeAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The team leader's way in: sign in, tap the dashboard's team tile, tap a tile of a team leader tab. */
public final class TLNav {

    private TLNav() {
    }

    public static Activity teamLeader() {
        Activity dash = AppHost.signIn();
        View[] tile = new View[1];
        until(dash, () -> (tile[0] = holder(dash, HomeAdapter.TLActivityViewHolder.class)) != null);
        if (tile[0] == null) {
            StringBuilder b = new StringBuilder();
            for (RecyclerView rv : views(dash.getWindow().getDecorView(), RecyclerView.class)) {
                b.append(rv.getAdapter()).append(' ').append(rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()).append(' ').append(rv.getChildCount()).append(' ').append(rv.getHeight()).append(rv.isShown()).append('\n');
            }
            throw new AssertionError(AppHost.describe(dash) + b);
        }
        tile[0].performClick();
        Activity tl = AppHost.waitFor(dash, 5000);
        until(tl, () -> ((ViewGroup) tl.findViewById(R.id.viewPager)).getChildCount() > 1);
        return tl;
    }

    /** Opens the screen behind the tile with this title on the team leader tab (1 = Approvals, 2 = On Behalf). */
    public static Activity open(String title) {
        return open(teamLeader(), 1, title);
    }

    public static Activity open(Activity tl, int tab, String title) {
        View page = tab(tl, tab);
        until(tl, () -> tile(page, title) != null);
        tile(page, title).performClick();
        Activity next = AppHost.waitFor(tl, 5000);
        idle(next);
        return next;
    }

    /**
     * The approval job: opens the tile, taps the first row (on rowClick, or the row) for its detail, taps button there,
     * answers the dialog it shows with remark / submit (or its first reason) and waits for the request to endpoint.
     */
    public static Activity act(String title, int rowClick, int button, String remark, int submit, String endpoint) {
        Activity detail = row(open(title), 0, rowClick);
        until(detail, () -> !loading() && detail.findViewById(button).hasOnClickListeners() && detail.findViewById(button).isShown());
        if (!detail.findViewById(button).isShown() || ((TextView) detail.findViewById(button)).length() == 0) {
            throw new AssertionError("no action offered: " + AppHost.describe(detail));
        }
        detail.findViewById(button).performClick();
        idle(detail);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            answerDialog(remark, submit);
        }
        until(detail, () -> stubs.StubServer.lastBody(endpoint) != null && AppHost.describe(detail).contains(message(endpoint)));
        return detail;
    }

    /** Hands the result of the finished screen back to the one that started it, as the system does. */
    public static void back(Activity from, Activity to) {
        idle(from);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(to);
    }

    /** The message the stand-in's data file for endpoint answers with. */
    public static String message(String endpoint) {
        try {
            return data(endpoint).getString("message");
        } catch (Exception e) {
            throw new AssertionError(endpoint, e);
        }
    }

    /** Waits until endpoint was sent and the screen shows the stand-in's message. */
    public static void done(Activity a, String endpoint) {
        until(a, () -> stubs.StubServer.lastBody(endpoint) != null && AppHost.describe(a).contains(message(endpoint)));
        if (!AppHost.describe(a).contains(message(endpoint))) {
            throw new AssertionError(AppHost.describe(a) + " " + stubs.StubServer.lastBody(endpoint));
        }
    }

    /** The stand-in's data file for endpoint. */
    public static org.json.JSONObject data(String endpoint) throws Exception {
        return new org.json.JSONObject(AppHost.data(endpoint));
    }

    /** The stand-in answers endpoint with its data file, key set to value. */
    public static void answerWith(String endpoint, String key, Object value) throws Exception {
        stubs.StubServer.answer(endpoint, 200, data(endpoint).put(key, value).toString());
    }

    /** Taps row pos of the screen's list (on the view with id click, or the row) and returns the screen it opens. */
    public static Activity row(Activity a, int pos, int click) {
        View[] r = new View[1];
        until(a, () -> !loading() && (r[0] = rowView(a, pos)) != null);
        View target = click == 0 ? r[0] : r[0].findViewById(click);
        target.performClick();
        Activity next = AppHost.waitFor(a, 3000);
        idle(next);
        return next;
    }

    public static View rowView(Activity a, int pos) {
        for (RecyclerView rv : views(a.getWindow().getDecorView(), RecyclerView.class)) {
            if (rv.isShown() && rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos) {
                return child(rv, pos);
            }
        }
        return null;
    }

    /** In the dialog in front: types the remark into its text field (if any) and taps the view with id submit, or its first row. */
    public static void answerDialog(String remark, int submit) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        layout(root);
        List<EditText> fields = views(root, EditText.class);
        if (!fields.isEmpty() && remark != null) {
            fields.get(0).setText(remark);
        }
        if (submit != 0) {
            root.findViewById(submit).performClick();
        } else {
            if (views(root, RecyclerView.class).isEmpty()) {
                throw new AssertionError(views(root, TextView.class).get(0).getText());
            }
            RecyclerView rv = views(root, RecyclerView.class).get(0);
            layout(root);
            View row = child(rv, 0);
            View t = row.findViewById(R.id.tv_dialog_row);
            (t != null ? t : row).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text or hint, else the shown icon so described (on the dialog in front, if one is up), or its nearest clickable parent. */
    public static void tap(Activity a, String text) {
        List<View> found = new ArrayList<>(shown(a, text));
        for (View v : found.isEmpty() ? views(a.getWindow().getDecorView(), View.class) : new ArrayList<View>()) {
            if (v.isShown() && text.contentEquals(String.valueOf(v.getContentDescription()))) {
                found.add(v);
            }
        }
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + AppHost.describe(a));
        }
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(a);
    }

    /** Taps the shown view with this text, or the icon so described, within root (a tab's page), or its nearest clickable parent. */
    public static void tap(View root, String text) {
        layout(root.getRootView());
        for (View v : views(root, View.class)) {
            CharSequence word = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            if (v.isShown() && text.contentEquals(String.valueOf(word))) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on the page");
    }

    /** Waits for the list row showing text, taps it and returns the screen it opens. */
    public static Activity openRow(Activity list, String text) {
        until(list, () -> !loading() && !shown(list, text).isEmpty());
        tap(list, text);
        Activity next = AppHost.waitFor(list, 3000);
        until(next, () -> !loading());
        return next;
    }

    /** The shown views whose text or hint is this text: on the dialog in front if one is up, else on the screen. */
    public static List<TextView> shown(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        layout(root);
        List<TextView> out = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) {
            if (t.isShown() && (text.contentEquals(t.getText()) || (t.getText().length() == 0 && t.getHint() != null && text.contentEquals(t.getHint())))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The app's loader (a plain Dialog) is up while a request runs. */
    public static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == Dialog.class && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the looper (the stand-in answers on other threads) until the condition holds, up to the host's ceiling. */
    public static void until(Activity a, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + AppHost.CEILING;
        while (System.currentTimeMillis() < end) {
            idle(a);
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the screen's pending work and the stand-in's answers run, then lays the screen out. */
    public static void idle(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(a.getWindow().getDecorView());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    private static View holder(Activity a, Class<?> type) {
        for (RecyclerView rv : views(a.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                View v = child(rv, i);
                if (v != null && type.isInstance(rv.getChildViewHolder(v))) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Selects tab i of the team leader screen and returns its page. */
    public static View tab(Activity tl, int i) {
        ((com.google.android.material.tabs.TabLayout) tl.findViewById(R.id.tabLayout)).getTabAt(i).select();
        idle(tl);
        androidx.viewpager.widget.ViewPager vp = tl.findViewById(R.id.viewPager);
        Object f = vp.getAdapter().instantiateItem(vp, i);
        vp.getAdapter().finishUpdate(vp);
        return ((androidx.fragment.app.Fragment) f).getView();
    }

    private static View tile(View page, String title) {
        for (RecyclerView rv : views(page, RecyclerView.class)) {
            for (int i = 0; rv.isShown() && rv.getAdapter() instanceof TLGridAdapter && i < rv.getAdapter().getItemCount(); i++) {
                View v = child(rv, i);
                TextView t = v == null ? null : v.findViewById(R.id.tv_approvals_title);
                if (t != null && title.contentEquals(t.getText())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row at pos, scrolled into view. */
    public static View child(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        layout(rv.getRootView());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    public static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}
