/*
 * Drives one road report end to end through the UI. It goes from the main screen's grid to the
 * report form, and the form must refuse to send without a position. The test then makes the two
 * selections, adds a remark and goes through a cancelled and then a finished camera-and-crop. It
 * ends on the list screen. The values the form sent are read back from report.fields, and the
 * list's first row must carry the same remark, so the remark is made unique with System.nanoTime()
 * to tell this run's row from any earlier one. The position is set directly on
 * BbxApplication.localInfo, not through a map fix.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ok619.bbx.grid.DragGrid;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoadReportWithSelectionsRemarkAndPhotoReachesTheServerAndShowsInTheList() {
        MainActivity main = AppHarness.launchMain();
        DictionaryTest.awaitDictionary();
        // The submit click comes first; the grid tap after it is what opens a DcSubmitActivity,
        // which AppHarness.next hands back.
        AppHarness.click(main.getWindow().getDecorView(), R.id.submit);
        // The second icon of the default order is category 4, road conditions.
        ((DragGrid) main.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        DcSubmitActivity report = AppHarness.next(main);
        RadioGroup types = report.findViewById(R.id.tcc_submit_type);
        // The type group holds three choices and starts on the first, "畅通"; the second is checked
        // here and is later sent as type "2", its index 1 plus one.
        assertEquals(3, types.getChildCount());
        assertEquals("畅通", ((RadioButton) types.getChildAt(0)).getText().toString());
        assertEquals(types.getChildAt(0).getId(), types.getCheckedRadioButtonId());
        ((RadioButton) types.getChildAt(1)).setChecked(true);

        // Without a position the report is refused.
        AppHarness.click(report.getWindow().getDecorView(), R.id.tcc_submit_btn2);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("必须先地图定位您的当前位置"));

        // Checking the second item of the first group puts its label "事故" in the value text, and
        // select1 is later sent as "2".
        RadioGroup select1 = report.findViewById(R.id.dc_submit_select1);
        ((RadioButton) select1.getChildAt(1)).setChecked(true);
        assertEquals("事故", text(report, R.id.dc_submit_tv_1_value));
        // The third item of the second group, "更多", opens a list dialog rather than being a choice
        // itself; picking position 3 there shows "北向南" and sends select2 as "4", one past the
        // position.
        RadioGroup select2 = report.findViewById(R.id.dc_submit_select2);
        assertEquals("更多", ((RadioButton) select2.getChildAt(2)).getText().toString());
        ((RadioButton) select2.getChildAt(2)).setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        assertEquals("北向南", text(report, R.id.dc_submit_tv_2_value));
        String remark = "report " + System.nanoTime();
        ((EditText) report.findViewById(R.id.dc_submit_text)).setText(remark);

        // The position is given only after the refusal was checked; latitude comes first in the
        // sent "xy", so 39.9 and 116.4 give "39.9,116.4".
        BbxApplication.localInfo.setLatitude(39.9);
        BbxApplication.localInfo.setLongitude(116.4);
        BbxApplication.localInfo.setAddress("长安街");
        // Set before the photo button is clicked; that click must then start an activity for
        // result, which is taken below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppHarness.click(report.getWindow().getDecorView(), R.id.tcc_submit_btn1);
        // A cancelled camera starts no crop (request 28).
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNotEquals(28, shadowOf(report).peekNextStartedActivityForResult().requestCode);
        AppHarness.click(report.getWindow().getDecorView(), R.id.tcc_submit_btn1);
        Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers RESULT_OK with no data, and that alone must be enough for the form to
        // start the crop taken next.
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        // The crop answers with a 120 by 100 bitmap in the "data" extra; after that the form sends
        // the report on its own, so the test waits for it to finish.
        Intent crop = shadowOf(report).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        shadowOf(report).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        AppHarness.await(report::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", report.fields.get("type"));
        assertEquals("2", report.fields.get("select1"));
        assertEquals("4", report.fields.get("select2"));
        assertEquals("39.9,116.4", report.fields.get("xy"));

        // The list screen is started from the finished form, and its rows arrive later, so the
        // test waits for a first row before reading it.
        ListActivity list = AppHarness.next(report);
        AppHarness.await(() -> list.rows.size() > 0);
        Map row = (Map) list.rows.get(0);
        assertEquals(remark, row.get("bz"));
        // The row shows the type as text, so type "2" must come back as a label containing "缓行",
        // and the photo must come back as an http address.
        assertTrue(row.get("type").toString().contains("缓行"));
        assertTrue(row.get("photo").toString().startsWith("http://"));
    }
}
