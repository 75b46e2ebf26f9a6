package com.lanvitia.peopledesk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.FirebaseApp;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.StubServer;

/*
 * The host's part of a run, as a device would do it: an ordinary device (not rooted, automatic time on,
 * a device id, network up) starts SplashActivity, lets its timer run and brings up each screen the app starts.
 * It fills no field and skips no screen.
 */
public final class AppHost {

    /** How long a wait may last before it gives up: long enough for a busy machine. */
    public static final long CEILING = 60000;

    private static ActivityController<? extends Activity> front;

    private AppHost() {
    }

    /** Starts the stand-in and SplashActivity; returns the screen the splash lands on (or the splash). */
    public static Activity start() {
        StubServer.start();
        StubServer.clear();
        Application app = RuntimeEnvironment.getApplication();
        // A new process reads its file provider's roots afresh (each test has its own file dirs).
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // and Play services' API manager afresh (a process-wide one, bound to the app it first met)
        for (java.lang.reflect.Field f : GoogleApiManager.class.getDeclaredFields()) {
            if (f.getType() == GoogleApiManager.class) {
                ReflectionHelpers.setStaticField(f, null);
            }
        }
        startProviders(app);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d45e07b6");
        leave();
        front = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = front.get();
        until(splash::isFinishing);
        Activity landed = waitFor(splash, 0);
        // The screen's first answers are handled before the user acts (one left in flight would reach the next test).
        settle();
        return landed;
    }

    /** The system creates the app's content providers when its process starts (Firebase's init provider among them). */
    @SuppressWarnings("unchecked")
    private static void startProviders(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null || FirebaseApp.getApps(app).size() > 0) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's way in from the start: company code "demo", then employee id and password; returns the screen after sign-in. */
    public static Activity signIn() {
        Activity company = start();
        ((TextView) company.findViewById(R.id.tiel_company_url)).setText("demo");
        company.findViewById(R.id.tv_next).performClick();
        Activity login = waitFor(company, 5000);
        ((TextView) login.findViewById(R.id.tiet_user_name)).setText("EMP1001");
        ((TextView) login.findViewById(R.id.tiet_password)).setText("secret123");
        login.findViewById(R.id.tv_login).performClick();
        Activity landed = waitFor(login, 5000);
        settle();
        return landed;
    }

    /**
     * Runs the main looper until the app starts another screen and returns it; when none comes, returns current once
     * millis have passed and the app is idle (see settle), or at the ceiling.
     */
    public static Activity waitFor(Activity current, long millis) {
        long start = System.currentTimeMillis();
        while (true) {
            boolean idle = idle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return launch(next);
            }
            long spent = System.currentTimeMillis() - start;
            if (spent >= CEILING || spent >= millis && idle && idle()) {
                return current;
            }
            pause();
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on it); false at the ceiling. */
    public static boolean until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + CEILING; System.currentTimeMillis() < end; pause()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the app is idle: every request it sent answered and handled, no background task running. */
    public static void settle() {
        until(() -> {
            boolean idle = idle();
            shadowOf(Looper.getMainLooper()).idle();
            return idle && idle();
        });
    }

    /** No request of the app's waits for its answer and no background task runs; an answer that came is posted to the main looper. */
    private static boolean idle() {
        try {
            Field client = LanvitiaRestDataHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The stand-in's data file for an endpoint ("api/login"), without its comment lines. */
    public static String data(String endpoint) throws java.io.IOException {
        File f = new File(System.getProperty("stubs.dir", "stubs"), "data/" + endpoint + ".json");
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replaceAll("(?m)^//.*\n", "");
    }

    /** Brings up the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            leave();
            front = Robolectric.buildActivity(c, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return front.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system pauses the screen in front (this run's or a previous run's) before another comes up. */
    private static void leave() {
        if (front != null && ((LifecycleOwner) front.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            front.pause();
        }
        front = null;
    }

    /** The activity's name and the texts a user sees on it (and on a dialog in front of it). */
    public static String describe(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        }
        return a.getClass().getName() + " " + texts;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (h != null && h.length() > 0) {
                out.add("[" + h + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The user allows what the app asks for (location, camera...). */
    public static void allow(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The device's location service reports a fix to the screen's location callback, as Play services would. */
    public static void giveLocation(Activity a, double latitude, double longitude) throws Exception {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        Field field = LanvitiaBaseActivity.class.getDeclaredField("mLocationCallback");
        field.setAccessible(true);
        ((LocationCallback) field.get(a)).onLocationResult(LocationResult.create(Collections.singletonList(location)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG of the screen. */
    public static void screenshot(Activity a, File file) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
