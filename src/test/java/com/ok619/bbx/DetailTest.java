/*
 * Robolectric tests of the item detail screen, which use HttpUtils against the same server to set
 * up data and check it. row finds an item in a category list, and open starts the detail with that
 * row as its value extra after setting mapType. tap and drag send raw touch events. The test
 * checks comment paging, a single counted up vote, and a station's status reports, each opening a
 * detail whose vote persists.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ok619.bbx.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** The list's row (as the server gives it) of a category whose field has that value. */
    static JSONObject row(int type, String key, String value) throws Exception {
        // Requests the first page of up to 50 rows at a fixed position, with no user and no area
        // filter.
        JSONArray list = new JSONObject(HttpUtils.request("http://www.service.example/api.do?method=queryBbxDc&uid=&xy=39.9,116.4"
                + "&pageindex=1&pagesize=50&bbxtype=" + type + "&dqfl=")).getJSONArray("list");
        // The loop has no bound, so a value that is not there ends in a JSONException once the
        // index passes the end.
        for (int i = 0; ; i++)
            if (list.getJSONObject(i).optString(key).equals(value))
                return list.getJSONObject(i);
    }

    /** Opens the detail as a list row does (mapType set by the main screen, "value" and "uid" by the row). */
    static ListItemInfoActivity open(int type, JSONObject row) {
        BbxApplication.instance.mapType = type;
        return AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), ListItemInfoActivity.class)
                .putExtra("value", row.toString()).putExtra("uid", ""));
    }

    static String shown(ListItemInfoActivity info) {
        // Waits for the static loading flag to clear, so rows holds a finished load.
        AppHarness.await(() -> !ListItemInfoActivity.loading);
        return info.rows.toString();
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at (1,1), 10 ms apart, which the view takes as a click.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // A condition that is always true just runs the main looper once.
        AppHarness.await(() -> true);
    }

    /** A finger drags the list up to its end, stops and lifts. */
    static void drag(View v) {
        long t = SystemClock.uptimeMillis();
        // Starts on the bottom row and moves up one view height per step, capped at five heights
        // from step 5 on, lifting at step 10; with a height of 800, step 3 is at y = 799 - 2400.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, v.getHeight() - 1, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 10, v.getHeight() - 1 - Math.min(i, 5) * v.getHeight(), 0));
        AppHarness.await(() -> true);
    }

    @Test
    public void aReportShowsItsCommentsTwoAPageAndTakesOneVoteAndAStationItsStatusReports() throws Exception {
        AppHarness.launchMain();
        JSONObject report = row(5, "bz", "路口有交警");
        String id = report.getString("id"), mark = "c" + System.nanoTime();
        // Three numbered comments are saved on the server before opening, so the newest two fill
        // the first page.
        for (int i = 1; i <= 3; i++)
            HttpUtils.request("http://www.service.example/api.do?method=saveBbxPl&bbxid=" + id + "&plnr=" + mark + i + "&uid=1&yhm=zhangsan");
        ListItemInfoActivity info = open(5, report);
        AppHarness.await(() -> info.rows.size() == 2);
        assertTrue(shown(info).contains(mark + 3) && shown(info).contains(mark + 2));
        // The load toast reports the total number of comments.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("评论数据总共"));
        // Dragging past the end loads the next page, which must bring in the oldest comment.
        drag(info.listView);
        AppHarness.await(() -> info.rows.size() > 2);
        assertTrue(shown(info).contains(mark + 1));

        TextView up = info.findViewById(R.id.dc_uid_up);
        // The count from the row fetched before tapping; two taps must raise it by exactly one.
        int before = report.getInt("up");
        tap(up);
        tap(up);
        AppHarness.await(() -> {
            try {
                return row(5, "id", id).getInt("up") > before;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A short pause lets any second vote request reach the server before the exact count is
        // checked.
        Thread.sleep(200);
        assertEquals(before + 1, row(5, "id", id).getInt("up"));
        // After a vote the up view stops taking clicks.
        assertFalse(up.isClickable());

        // A station: its prices and the status reports given for it; a report's row opens its own detail.
        ListItemInfoActivity station = open(1, row(1, "id", "jyz2"));
        // The station's dc_uid_yj2_value field is read as soon as the activity is set up.
        assertEquals("7.40", ((TextView) station.findViewById(R.id.dc_uid_yj2_value)).getText().toString());
        AppHarness.await(() -> station.rows.size() > 0);
        // Status rows must include the reporter's name and the green color markup.
        assertTrue(shown(station).contains("lisi") && shown(station).contains("color='green'"));
        // Clicks position 0 without passing a view.
        station.listView.performItemClick(null, 0, 0);
        Intent opened = shadowOf(station).getNextStartedActivity();
        assertEquals(ListItemInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the report's row as JSON in the value extra.
        assertEquals("lisi", new JSONObject(opened.getStringExtra("value")).getString("yhm"));

        // Opened in the report form it shows the report's own fields and takes a vote, seen on opening it again.
        JSONObject status = new JSONObject(opened.getStringExtra("value"));
        View header = AppHarness.start(opened).findViewById(R.id.info);
        // The header fields are joined with bars and compared with the row's own plnum and up
        // values.
        assertEquals("没人排队|北京市东城区建国门内大街|评论：" + status.getInt("plnum") + "|顶(" + status.getInt("up") + ")",
                text(header, R.id.codebz) + "|" + text(header, R.id.dc_uid_dz) + "|" + text(header, R.id.dc_uid_comment) + "|" + text(header, R.id.dc_uid_up));
        tap(header.findViewById(R.id.dc_uid_up));
        // The vote is confirmed by reopening the station and its first report each round until the
        // up text shows one more; every round builds fresh activities.
        AppHarness.await(() -> {
            try {
                ListItemInfoActivity again = open(1, row(1, "id", "jyz2"));
                AppHarness.await(() -> again.rows.size() > 0);
                again.listView.performItemClick(null, 0, 0);
                return text(AppHarness.next(again).findViewById(R.id.info), R.id.dc_uid_up).equals("顶(" + (status.getInt("up") + 1) + ")");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
