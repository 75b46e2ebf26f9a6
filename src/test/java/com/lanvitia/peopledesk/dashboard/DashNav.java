package com.lanvitia.peopledesk.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;

import org.robolectric.RuntimeEnvironment;

/** Shared navigation for the dashboard part's tests: lays a screen out and clicks what a user sees. */
final class DashNav {

    private DashNav() {
    }

    /** Lays the screen out on a tall window so every list row is bound. */
    static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view showing this text or icon so described (or its nearest clickable parent), waiting for the data that shows it. */
    static void click(Activity a, String text) {
        View v = null;
        for (long end = System.currentTimeMillis() + AppHost.CEILING; v == null && System.currentTimeMillis() < end; ) {
            layout(a);
            v = find(a.getWindow().getDecorView(), text);
            if (v == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every call the app made is answered and its answer handled. */
    static void settle() {
        try {
            java.lang.reflect.Field f = com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
            for (long end = System.currentTimeMillis() + AppHost.CEILING; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (d.runningCallsCount() + d.queuedCallsCount() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView ? text.contentEquals(((TextView) v).getText()) : text.contentEquals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Simple name of the screen the app started last (and forgets it), or "" when none. */
    static String started(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i == null || i.getComponent() == null ? "" : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
