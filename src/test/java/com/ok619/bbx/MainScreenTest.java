/*
 * Drives the main screen's six-icon grid. It checks the saved category order and which screen and
 * mapType a tap picks in query mode versus submit mode. A horizontal swipe and the query and
 * submit buttons switch the mode and its icon set. A long-press drag reorders the cells and saves
 * the new order, and back asks before exiting. assertIcons relies on each mode's icon drawables
 * having consecutive resource ids, so category n shows firstIcon + n - 1.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void iconsInOrderTapsPerModeDragAndLeaving() {
        MainActivity main = AppHarness.launchMain();
        // The default order is 1,4,2,3,5,6, and query-mode icons start at main_btn1.
        assertIcons(main, "1,4,2,3,5,6", R.drawable.main_btn1);
        assertEquals("1,4,2,3,5,6", BbxApplication.localInfo.getGridOrder());
        // In query mode the second cell is category 4: mapType becomes 4 and ListActivity opens
        // with no value extra.
        assertTap(main, 1, 4, ListActivity.class, null);

        // Swiping right from x 50 to 300 switches to submit mode, whose icons start at main_btn01;
        // swiping back restores query mode.
        swipe(main, 50, 300);
        assertIcons(main, "1,4,2,3,5,6", R.drawable.main_btn01);
        // In submit mode category 1 opens the list with value "submit", while category 2 opens the
        // report form directly.
        assertTap(main, 0, 1, ListActivity.class, "submit");
        assertTap(main, 2, 2, DcSubmitActivity.class, null);
        swipe(main, 300, 50);
        assertIcons(main, "1,4,2,3,5,6", R.drawable.main_btn1);
        AppHarness.click(main.getWindow().getDecorView(), R.id.submit);
        assertIcons(main, "1,4,2,3,5,6", R.drawable.main_btn01);
        AppHarness.click(main.getWindow().getDecorView(), R.id.query);
        assertIcons(main, "1,4,2,3,5,6", R.drawable.main_btn1);

        // A long press on the first icon, then a move to the third cell and a release.
        GridView grid = main.findViewById(R.id.gridview);
        View a = grid.getChildAt(0), b = grid.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        touch(grid, t, MotionEvent.ACTION_DOWN, a);
        touch(grid, t, MotionEvent.ACTION_MOVE, b);
        touch(grid, t, MotionEvent.ACTION_UP, b);
        // Dropping the first cell (category 1) on the third moves it there and shifts the two
        // cells it passed left, so 1,4,2 becomes 4,2,1.
        assertEquals("4,2,1,3,5,6", BbxApplication.localInfo.getGridOrder());
        // The third cell is now category 1, so tapping it sets mapType 1.
        assertTap(main, 2, 1, ListActivity.class, null);
        // A newly launched main screen reads the saved order back.
        assertIcons(AppHarness.launchMain(), "4,2,1,3,5,6", R.drawable.main_btn1);

        // Back asks; "no" keeps the app, "yes" saves and ends the process.
        main.onBackPressed();
        AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getText(R.string.title_confirm), shadowOf(ask).getTitle());
        assertEquals(main.getText(R.string.message_system_exit), shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dialog's queued work before checking that neither the dialog nor the activity
        // is closing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing() || main.isFinishing());

        main.onBackPressed();
        AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        // localInfo as saved before the exit, kept to show that the positive button writes it
        // again.
        String saved = main.getSharedPreferences("data", 0).getString("localInfo", "");
        int[] status = { -1 };
        SecurityManager old = System.getSecurityManager();
        // A security manager that permits everything but records System.exit and refuses it by
        // throwing. This lets the test read the exit status without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
        } finally {
            // Restoring the previous manager in finally keeps the exit hook from outliving this
            // test, whether or not the click threw.
            System.setSecurityManager(old);
        }
        assertEquals(0, status[0]);
        // The stored localInfo changed, so the app saved its state before calling exit with status
        // 0.
        assertNotEquals(saved, main.getSharedPreferences("data", 0).getString("localInfo", ""));
    }

    private static void assertIcons(MainActivity main, String order, int firstIcon) {
        GridView grid = main.findViewById(R.id.gridview);
        String[] n = order.split(",");
        for (int i = 0; i < n.length; i++)
            assertEquals(firstIcon + Integer.parseInt(n[i]) - 1, shadowOf(((ImageView) grid.getChildAt(i)
                    .findViewById(R.id.gridimg)).getDrawable()).getCreatedFromResId());
    }

    private static void assertTap(MainActivity main, int position, int mapType, Class<?> screen, String value) {
        GridView grid = main.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // getNextStartedActivity takes the intent off the queue, so each tap is checked against
        // its own launch.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(mapType, BbxApplication.instance.mapType);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra("value"));
    }

    private static void swipe(MainActivity main, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Three events 20 ms apart at a fixed y of 200 form a purely horizontal swipe for the
        // activity's gesture handling.
        main.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        main.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
        main.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event on a cell's centre, then a second of clock time for the long press or the move's animation. */
    private static void touch(GridView grid, long t, int action, View cell) {
        // All three events share down time t, so the grid sees one gesture. The event time follows
        // the clock that idleFor advances, and the cell's left and top are already in grid
        // coordinates.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
