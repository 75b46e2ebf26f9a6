package com.lanvitia.peopledesk.mytab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    @Test
    public void emptyPadKeepsScreenAndDrawnPadReturnsPng() {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        activity.findViewById(R.id.tv_done).performClick();
        assertFalse(activity.isFinishing());

        View pad = activity.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        activity.findViewById(R.id.tv_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File png = new File(shadowOf(activity).getResultIntent().getStringExtra("URL"));
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
    }
}
