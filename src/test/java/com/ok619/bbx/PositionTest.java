/*
 * Follows one location fix from the location manager through reverse geocoding. The fix ends up in
 * the open list's title bar, the saved coordinates and area filter, and the device record on the
 * test server. The geocoder inside the application's MKSearch is reached through reflection and
 * given one fixed address. The title must therefore read province, city, district and street
 * joined with no separators.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.baidu.mapapi.MKSearch;
import com.ok619.bbx.grid.DragGrid;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionTest {

    /**
     * Reads any declared field of type from owner, opening its access first because it may not be
     * public.
     */
    private static Object field(Class<?> type, String name, Object owner) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String title(ListActivity list) {
        return ((TextView) list.findViewById(R.id.tv_bar_title)).getText().toString();
    }

    @Test
    public void aFixIsSavedShownAsTheAddressInTheTitleBarAndReported() throws Exception {
        MainActivity main = AppHarness.launchMain();
        ((DragGrid) main.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        ListActivity list = AppHarness.next(main);

        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("广州市");
        address.setSubLocality("天河区");
        address.setThoroughfare("体育西路");
        shadowOf((Geocoder) field(MKSearch.class, "geocoder", BbxApplication.instance.search))
                .setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.137651);
        fix.setLongitude(113.321287);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // The list was opened before the fix, so its title has to update while it is showing.
        AppHarness.await(() -> title(list).equals("广东省广州市天河区体育西路"));
        assertEquals(23.137651, BbxApplication.localInfo.getX(), 0);
        assertEquals(113.321287, BbxApplication.localInfo.getY(), 0);
        // The district of the geocoded address becomes the area filter.
        assertEquals("天河区", BbxApplication.localInfo.getAreaFilter());
        // Waits for a temp id, then searches the server's devices map for a record whose x and y
        // strings equal the fix.
        AppHarness.await(() -> BbxApplication.localInfo.getTempId() != null);
        Map<?, ?> devices = (Map<?, ?>) field(stubserver.AppServer.class, "devices", stubserver.AppServer.start());
        AppHarness.await(() -> devices.values().stream().anyMatch(d -> ((JSONObject) d).optString("x").equals("23.137651")
                && ((JSONObject) d).optString("y").equals("113.321287")));

        // A screen opened later shows the saved address as it starts (26).
        ((DragGrid) main.findViewById(R.id.gridview)).performItemClick(null, 2, 0);
        ListActivity later = AppHarness.next(main);
        AppHarness.await(() -> title(later).equals("广东省广州市天河区体育西路"));
    }
}
