/*
 * Robolectric test of commenting on a list row. The comment dialog must reject empty input with a
 * toast and stay open. A sent comment must raise the row's comment count by one and appear first
 * among the replies on the detail screen.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void anEmptyCommentIsRefusedAndASentOneShowsInTheReplies() {
        ListActivity list = ListTest.open(1);
        ListView lv = (ListView) list.findViewById(R.id.listView_list);
        AppHarness.await(() -> lv.getChildCount() > 0);
        // The count text is saved before sending so that the increase can be checked.
        String count = (String) ((Map) list.rows.get(0)).get("plnum");
        // Clicking wypl in the first row opens the dialog, which is read back through
        // ShadowDialog.
        AppHarness.click(lv.getChildAt(0), R.id.wypl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // header_more is the dialog's submit; with the input empty it must show the prompt toast
        // and leave the dialog open.
        AppHarness.click(dialog.findViewById(R.id.dialog), R.id.header_more);
        AppHarness.await(() -> "系统提示：请输入评论内容后再提交！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // nanoTime makes the text unique, so it can be found among replies left by earlier runs.
        String text = "评论" + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.commentInputView)).setText(text);
        AppHarness.click(dialog.findViewById(R.id.dialog), R.id.header_more);
        // Waits until the dialog has closed and the list has reloaded with rows.
        AppHarness.await(() -> !dialog.isShowing() && !ListActivity.loading && list.rows.size() > 0);
        assertTrue(ShadowToast.showedToast("系统提示：提交评论成功！"));
        // Takes the number after the comment label in the old plnum text, so a count of 4 must
        // read 5 afterwards.
        int n = Integer.parseInt(count.replaceAll(".*评论：(\\d+).*", "$1"));
        assertTrue(((String) ((Map) list.rows.get(0)).get("plnum")).contains("评论：" + (n + 1)));

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AppHarness.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        ListItemInfoActivity detail = AppHarness.next(list);
        ListView replies = (ListView) detail.findViewById(R.id.listView_list);
        // The newest reply is expected first, matched by its codebz text, with its dc_uid_name
        // text empty.
        AppHarness.await(() -> replies.getChildCount() > 0
                && text.equals(((TextView) replies.getChildAt(0).findViewById(R.id.codebz)).getText().toString()));
        assertEquals("", ((TextView) replies.getChildAt(0).findViewById(R.id.dc_uid_name)).getText().toString());
    }
}
