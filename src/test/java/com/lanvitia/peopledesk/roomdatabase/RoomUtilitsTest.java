package com.lanvitia.peopledesk.roomdatabase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanvitia.peopledesk.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RoomUtilitsTest {

    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + AppHost.CEILING;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return ref.get();
    }

    private static int count(Context context, boolean lastId) throws InterruptedException {
        AtomicReference<Integer> result = new AtomicReference<>();
        if (lastId) {
            RoomUtilits.lastDataIds(context, result::set);
        } else {
            RoomUtilits.countTableData(context, result::set);
        }
        return await(result);
    }

    @Test
    public void storedPlacesReadBackAndOldOnesAreDeletedUpToAnId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RoomUtilits.clearTableDatas(context);
        assertEquals(0, count(context, false));
        assertEquals(0, count(context, true));

        RoomUtilits.insertValues(context, "12.97", "77.59", "{\"city\":\"Bengaluru\"}");
        RoomUtilits.insertValues(context, "19.07", "72.87", "{\"city\":\"Mumbai\"}");
        int last = count(context, true);
        RoomUtilits.insertValues(context, "28.61", "77.20", "{\"city\":\"Delhi\"}");
        assertEquals(3, count(context, false));

        // Rows at or below the id go; the row inserted after it stays.
        RoomUtilits.deleteOldData(context, String.valueOf(last));
        AtomicReference<List<LocationAddress>> rows = new AtomicReference<>();
        RoomUtilits.getLocationAddress(context, rows::set);
        List<LocationAddress> left = await(rows);
        assertEquals(1, left.size());
        assertEquals(last + 1, left.get(0).getId());
        assertEquals("28.61", left.get(0).getLatitude());
        assertEquals("77.20", left.get(0).getLongitude());
        assertEquals("{\"city\":\"Delhi\"}", left.get(0).getAddress());

        RoomUtilits.clearTableDatas(context);
        assertEquals(0, count(context, false));
        // AUTOINCREMENT: ids are not reused after a clear.
        RoomUtilits.insertValues(context, "1", "2", "{}");
        assertEquals(last + 2, count(context, true));
    }
}
