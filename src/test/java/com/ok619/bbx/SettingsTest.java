/*
 * Walks the settings dialog from the main screen: the two switches, a restart that must bring them
 * back, feedback, about and help. Each switch change is read from BbxApplication.localInfo. After
 * a new application onCreate and a new main screen, the dialog's toggles must match the saved
 * state. The road-conditions list must then count fewer rows than it did before the area filter
 * was turned on. Feedback must refuse an empty send, accept a text and list it first; about must
 * show the version, and help must close the dialog and start WhatsnewPages.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads ShadowDialog.getLatestDialog() right after the click, so it returns the new dialog
     * only when the click opens one at once; otherwise an older dialog comes back.
     */
    private static Dialog open(View root, int id) {
        AppHarness.click(root, id);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens category 4's list from the main screen and returns how many rows the server counted. */
    private static int roadConditions(MainActivity main) {
        ((android.widget.GridView) main.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Grid position 1 opens the list for category 4; totalItems is read only after jsonItems
        // has items, so a load still running does not give the count.
        ListActivity list = AppHarness.next(main);
        AppHarness.await(() -> !list.jsonItems.isEmpty());
        return list.totalItems;
    }

    @Test
    public void switchesPersistFeedbackIsSentAndListedAboutShowsTheVersion() {
        MainActivity main = AppHarness.launchMain();
        BbxApplication.localInfo.setRegion("西城区");
        int all = roadConditions(main);
        Dialog settings = open(main.getWindow().getDecorView(), R.id.set);
        View root = settings.getWindow().getDecorView();
        // Clicking the toggle and then its row must each flip auto update, false to true to false,
        // so both paths change the same setting.
        AppHarness.click(root, R.id.firstToggle);
        assertTrue(BbxApplication.localInfo.isAutoUpdate());
        AppHarness.click(root, R.id.first);
        assertFalse(BbxApplication.localInfo.isAutoUpdate());
        // One click on the second row must leave isAreaFilterOff false, which the restarted dialog
        // below shows as a checked second toggle.
        AppHarness.click(root, R.id.second);
        assertFalse(BbxApplication.localInfo.isAreaFilterOff());

        // The next start reads the saved state; the dialog shows it and the list asks for the area only.
        RuntimeEnvironment.getApplication().onCreate();
        main = AppHarness.launchMain();
        settings = open(main.getWindow().getDecorView(), R.id.set);
        root = settings.getWindow().getDecorView();
        assertTrue(((ToggleButton) root.findViewById(R.id.secondToggle)).isChecked());
        assertFalse(((ToggleButton) root.findViewById(R.id.firstToggle)).isChecked());
        assertTrue(roadConditions(main) < all);

        // Feedback: empty text is refused, a sent one closes the dialog and is listed on the next show.
        ShadowToast.reset();
        Dialog feedback = open(root, R.id.feedback);
        AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        View input = feedback.getWindow().getDecorView();
        // With the input still empty, header_more must give the refusal toast and leave the dialog
        // open.
        AppHarness.click(input, R.id.header_more);
        AppHarness.await(() -> "请输入意见反馈的文字描述后再提交！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isShowing());
        String text = "feedback " + System.nanoTime();
        ((EditText) input.findViewById(R.id.commentInputView)).setText(text);
        // Once the text is sent the dialog is dismissed, and the success toast is checked only
        // after that.
        AppHarness.click(input, R.id.header_more);
        AppHarness.await(() -> !feedback.isShowing());
        assertEquals("提交意见反馈成功！", ShadowToast.getTextOfLatestToast());
        open(root, R.id.feedback);
        ListView rows = input.findViewById(R.id.moreBbxList);
        // The list fills after it is shown, so the test waits for its first item, which must be
        // the text just sent with an empty "yhm".
        AppHarness.await(() -> rows.getAdapter().getItem(0) != null);
        assertEquals(text, ((Map<?, ?>) rows.getAdapter().getItem(0)).get("plnr"));
        assertEquals("", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("yhm"));
        feedback.dismiss();

        Dialog about = open(root, R.id.about);
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.dismiss();

        // Help is a plain click rather than a dialog; it must close settings and start
        // WhatsnewPages from the main screen.
        AppHarness.click(root, R.id.help);
        assertFalse(settings.isShowing());
        assertEquals(WhatsnewPages.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
