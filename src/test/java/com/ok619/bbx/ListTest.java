/*
 * Exercises the list screen that a main-grid tap opens in query mode. It pages rows five at a time
 * as the user scrolls to the end. A vote counts once per row and shows up on reload as the old
 * count plus one. A row tap opens its detail, and an empty category shows the server's message.
 * buildRow turns one server JSON object into the row map the list binds. open fixes a position,
 * launches the main screen, taps a cell and waits for ListActivity.loading to clear, so each test
 * starts from a loaded first page.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ok619.bbx.grid.DragGrid;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /** Taps a category on the main screen in query mode and waits for its list's first answer. */
    static ListActivity open(int position) {
        // A fixed position set before launch means the list request carries known coordinates.
        BbxApplication.localInfo.setLatitude(39.91);
        BbxApplication.localInfo.setLongitude(116.427);
        MainActivity main = AppHarness.launchMain();
        ((DragGrid) main.findViewById(R.id.gridview)).performItemClick(null, position, 0);
        ListActivity list = AppHarness.next(main);
        AppHarness.await(() -> !ListActivity.loading);
        return list;
    }

    /** The header's reload, then the first row's up label. */
    static Object reloadedVotes(ListActivity list) {
        AppHarness.click(list.getWindow().getDecorView(), R.id.header_more);
        AppHarness.await(() -> !ListActivity.loading);
        // Reads the first row's up label from the activity's rows data, not from the view, after
        // the header button has reloaded the list.
        return ((Map) list.rows.get(0)).get("up");
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is no longer clickable. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHarness.await(() -> true);
    }

    @Test
    public void gasStationsComeFiveAPageVoteOnceAndOpenTheirDetail() {
        ListActivity list = open(0);
        ListView lv = (ListView) list.findViewById(R.id.listView_list);
        assertEquals(5, lv.getAdapter().getCount());
        // The scroll listener is read from the ListView's own field so the test can report the
        // idle state itself, which a programmatic setSelection does not do.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        lv.setSelection(4); // the list reports the scroll through onScroll, then stops
        AppHarness.await(() -> true);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The idle event on the last visible row requests the next page, so the count grows from 5
        // to 6.
        AppHarness.await(() -> lv.getAdapter().getCount() == 6 && !ListActivity.loading);

        lv.setSelection(0);
        AppHarness.await(() -> lv.getFirstVisiblePosition() == 0);
        String votes = (String) ((Map) list.rows.get(0)).get("up");
        TextView up = (TextView) lv.getChildAt(0).findViewById(R.id.dc_uid_up);
        // Two taps count as one vote. The first turns the label to the voted text in the light
        // colour, and the second must send nothing more.
        tap(up);
        tap(up);
        assertEquals("已顶", up.getText().toString());
        assertEquals(list.getResources().getColor(R.color.light), up.getCurrentTextColor());
        // The expected label strips non-digits from the old one and adds one: a label holding 2
        // becomes "顶(3)".
        String voted = "顶(" + (Integer.parseInt(votes.replaceAll("\\D", "")) + 1) + ")";
        // Reloads until the server shows the vote, then reloads once more to check that the count
        // did not grow a second time.
        AppHarness.await(() -> voted.equals(reloadedVotes(list)));
        assertEquals(voted, reloadedVotes(list));

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AppHarness.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        ListItemInfoActivity detail = AppHarness.next(list);
        // The detail screen's title is the tapped row's yhm value.
        assertEquals(((Map) list.rows.get(0)).get("yhm"), ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
    }

    static Map row(String json) throws Exception {
        // buildRow is called through reflection with the parsed JSONObject as its only argument.
        return ReflectionHelpers.callStaticMethod(ListActivity.class, "buildRow", ClassParameter.from(JSONObject.class, new JSONObject(json)));
    }

    @Test
    public void aStationRowFillsFourFuelSlotsAndPicksItsIcons() throws Exception {
        // From "90#,93#,0#" with prices "6.9,7.4,7.1", slot 1 holds 93# at 7.4 and slot 3 holds
        // 0#. Slot 4 gets both placeholders, the unknown name and the no-price text.
        Map reported = row("{type:'1',time:'2020-01-01 08:00:00',up:2,plnum:1500,wdtx:'kunlunshiyou',other:3,yqzl:'90#,93#,0#',price:'6.9,7.4,7.1'}");
        assertEquals("93#", reported.get("yj_yqzl_1"));
        assertEquals("7.4", reported.get("yj_value_1"));
        assertEquals("0#", reported.get("yj_yqzl_3"));
        assertEquals("不详", reported.get("yj_yqzl_4"));
        assertEquals("暂无", reported.get("yj_value_4"));
        assertEquals(R.drawable.jyz_type_1, reported.get("type"));
        assertEquals(R.drawable.divider, reported.get("jyz_div"));
        assertEquals(R.drawable.yzpp_zsy_min, reported.get("wdtx"));
        assertEquals(R.drawable.yzpp_other_delivery_min, reported.get("other"));
        // plnum 1500 is shown as 1.5 with the kilometre unit, and up 2 becomes "顶(2)".
        assertEquals("1.5千米", reported.get("plnum"));
        assertEquals("顶(2)", reported.get("up"));
        // Report type 3 maps to the jyz_type_2 icon, so icon numbers do not follow type numbers.
        assertEquals(R.drawable.jyz_type_2, row("{type:'3',time:'2020-01-01 08:00:00',plnum:80}").get("type"));

        // A row without type or time gets the blank icon, the second divider, placeholders in
        // every fuel slot and no up entry at all.
        Map unreported = row("{plnum:80,wdtx:'zhongshihua'}");
        assertEquals(R.drawable.none, unreported.get("type"));
        assertEquals(R.drawable.divider2, unreported.get("jyz_div"));
        assertEquals("不详", unreported.get("yj_yqzl_1"));
        assertEquals("暂无", unreported.get("yj_value_4"));
        assertNull(unreported.get("up"));
    }

    @Test
    public void anEmptyCategoryShowsTheServersMessageInTheEmptyText() {
        BbxApplication.localInfo.setSecondEnabled(true);
        // A region name made unique per run with nanoTime gives a query with no matching rows, so
        // the empty view must show.
        BbxApplication.localInfo.setRegion("无人区" + System.nanoTime());
        ListActivity list = open(5);
        TextView empty = (TextView) list.findViewById(R.id.listemptyText);
        AppHarness.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关数据！", empty.getText().toString());
        assertTrue(list.rows.isEmpty());
    }
}
