/*
 * Opens the Baidu map from a gas station's detail screen and checks its controls: centring, zoom
 * limits, the marker popup and the traffic toggle. It also checks the my-position bubble before a
 * fix, after one and while paused, plus a two-step route with previous and next buttons. bubble
 * reads one field of the static detailView only while it is visible and returns null otherwise, so
 * null means no bubble is shown.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    static String bubble(int id) {
        return BaiduMapActivity.detailView.getVisibility() == View.VISIBLE
                ? ((TextView) BaiduMapActivity.detailView.findViewById(id)).getText().toString() : null;
    }

    @Test
    public void theMapShowsTheItemARouteWithItsStepsTrafficAndMyPosition() throws Exception {
        AppHarness.launchMain();
        JSONObject station = DetailTest.row(1, "id", "jyz2");
        ListItemInfoActivity info = DetailTest.open(1, station);
        AppHarness.click(info.getWindow().getDecorView(), R.id.dc_uid_goto_baidumap);
        BaiduMapActivity map = AppHarness.next(info);
        View root = map.getWindow().getDecorView();

        // Centred on the item, zoom 15 (three steps to the top), the marker there and its popup.
        GeoPoint item = new GeoPoint((int) (station.getDouble("x") * 1E6), (int) (station.getDouble("y") * 1E6));
        Point at = map.mapView.getProjection().toPixels(item, null);
        assertEquals(new Point(map.mapView.getWidth() / 2, map.mapView.getHeight() / 2), at);
        // Starting from zoom 15, three presses reach the top, so after the fourth the zoom-in
        // button is disabled; one zoom out enables it again.
        for (int i = 0; i < 4; i++)
            AppHarness.click(root, R.id.zoom_in_button);
        assertFalse(root.findViewById(R.id.zoom_in_button).isEnabled());
        AppHarness.click(root, R.id.zoom_out_button);
        assertTrue(root.findViewById(R.id.zoom_in_button).isEnabled());
        long t = SystemClock.uptimeMillis();
        // An up event at the marker's pixel counts as a tap on it and opens the popup titled with
        // the station's yhm; tapping the popup hides it.
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at.x, at.y, 0));
        assertEquals(View.VISIBLE, BaiduMapActivity.popupView.getVisibility());
        assertEquals(station.getString("yhm"), ((TextView) BaiduMapActivity.popupView.findViewById(R.id.map_toppanel_title)).getText().toString());
        BaiduMapActivity.popupView.performClick();
        assertEquals(View.GONE, BaiduMapActivity.popupView.getVisibility());

        // Traffic on and off.
        AppHarness.click(root, R.id.bottom_panel_locate_button);
        assertTrue(map.mapView.isTraffic());
        AppHarness.click(root, R.id.bottom_panel_locate_button);
        assertFalse(map.mapView.isTraffic());

        // My position: nothing before a fix; after one, the bubble there.
        AppHarness.click(root, R.id.bottom_panel_relocate_button);
        // Before any fix, relocating shows no bubble.
        assertNull(bubble(R.id.text));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix is awaited through its effect on the saved latitude.
        AppHarness.await(() -> BbxApplication.localInfo.getLatitude() == 39.90);
        ReflectionHelpers.callInstanceMethod(map, "onPause"); // paused, the map stops following the fix
        AppHarness.click(root, R.id.bottom_panel_relocate_button);
        assertNull(bubble(R.id.PoiAddress));
        ReflectionHelpers.callInstanceMethod(map, "onResume");
        AppHarness.click(root, R.id.bottom_panel_relocate_button);
        // Once resumed, relocating shows the bubble with text starting with the my-position label.
        assertTrue(bubble(R.id.PoiAddress).startsWith("我的位置"));

        // A route from the saved position: its distance, then its steps forward and back; again clears it.
        AppHarness.click(root, R.id.bottom_panel_nav_button);
        // The route runs from the saved position to the station; the test waits for its overlay
        // and start bubble, and a toast reports the distance.
        AppHarness.await(() -> map.pointOverlay != null && "起点".equals(bubble(R.id.text)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("相距为"));
        View prev = root.findViewById(R.id.zoom_prev_button), next = root.findViewById(R.id.zoom_next_button);
        // The route has two steps, start and end, so next is enabled only at the start and
        // previous only at the end.
        assertTrue(next.isEnabled() && !prev.isEnabled());
        next.performClick();
        assertEquals("终点", bubble(R.id.text));
        assertTrue(prev.isEnabled() && !next.isEnabled());
        prev.performClick();
        assertEquals("起点", bubble(R.id.text));
        // A second press of the route button removes the overlay and hides the step buttons.
        AppHarness.click(root, R.id.bottom_panel_nav_button);
        assertNull(map.pointOverlay);
        assertEquals(View.GONE, next.getVisibility());

        AppHarness.click(root, R.id.header_back);
        assertTrue(map.isFinishing());
    }
}
