package com.lanvitia.peopledesk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/*
 * The start command (see README): runs the app from SplashActivity in Robolectric against the
 * backend stand-in, prints the screen it lands on and writes a PNG of it (target/start.png).
 * Not a test: its name keeps it out of `mvn test`; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Activity screen = AppHost.start();
        File png = new File(System.getProperty("start.png", "target/start.png"));
        AppHost.screenshot(screen, png);
        System.out.println("SCREEN " + AppHost.describe(screen));
        System.out.println("PNG " + png.getAbsolutePath());
    }
}
