package com.lanvitia.peopledesk.mytab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void pickerReturnsDeviceLocationWithoutAddress() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(77.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Intent intent = new Intent(app, MapActivity.class).putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_submit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("12.5", result.getStringExtra("LATITUDE"));
        assertEquals("77.25", result.getStringExtra("LONGITUDE"));
        assertEquals("", result.getStringExtra("ADDRESS"));
    }
}
