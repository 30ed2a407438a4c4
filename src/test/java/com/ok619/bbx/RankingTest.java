/*
 * Covers the ranking screen. The rank button opens a pager whose pages 1 and 2 list the latest
 * reports and per-user report counts, and the tabs switch pages. A row opens that user's card,
 * whose link opens the user's reports. buildRankItem turns one stored RecordItem, whose code holds
 * fields joined by "<>", into a row map, and returns null when the code has too few fields. record
 * builds such items under the ranknum name used by the count list.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ok619.bbx.core.RecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private static RecordItem record(String code, String value) {
        RecordItem r = new RecordItem();
        r.setCode(code);
        r.setValue(value);
        r.setName("ranknum");
        return r;
    }

    private static ListView list(RankingActivity ranking, int page) {
        // Each pager page is its own view in pageViews with its own rank_list_view.
        return (ListView) ((View) ranking.pageViews.get(page)).findViewById(R.id.rank_list_view);
    }

    private static int tab(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rankButtonLoadsBothListsAndARowOpensTheUsersCard() {
        MainActivity main = AppHarness.launchMain();
        AppHarness.click(main.getWindow().getDecorView(), R.id.rank);
        RankingActivity ranking = AppHarness.next(main);
        ListView times = list(ranking, 1), nums = list(ranking, 2);
        // The count list needs at least two rows so that its order can be checked.
        AppHarness.await(() -> times.getAdapter().getCount() > 0 && nums.getAdapter().getCount() > 1);

        Map latest = (Map) times.getAdapter().getItem(0);
        assertTrue(latest.get("other").toString().matches("提供了一条\\S+信息"));
        assertTrue(latest.get("codename").toString().matches("刚刚|\\d+分钟前"));
        int lisi = -1, zhangsan = -1, last = Integer.MAX_VALUE;
        for (int i = 0; i < nums.getAdapter().getCount(); i++) {
            Map row = (Map) nums.getAdapter().getItem(i);
            // Counts are parsed from labels like "3条" and must never increase down the list.
            int count = Integer.parseInt(row.get("codename").toString().replace("条", ""));
            assertTrue(count <= last);
            last = count;
            View view = nums.getAdapter().getView(i, null, nums);
            TextView name = view.findViewById(R.id.code), grade = view.findViewById(R.id.codebz);
            if ("zhangsan".equals(name.getText().toString())) {
                zhangsan = i;
                // zhangsan's name carries one colour span within its first eight characters; the
                // grade text is empty and the grade_0 background is shown.
                assertEquals(1, ((Spanned) name.getText()).getSpans(0, 8, ForegroundColorSpan.class).length);
                assertEquals("", grade.getText().toString());
                assertEquals(R.drawable.grade_0, shadowOf(grade.getBackground()).getCreatedFromResId());
            }
            if (row.get("yhm").equals("lisi")) {
                lisi = i;
                assertEquals("新手", grade.getText().toString());
            }
        }

        assertTrue(zhangsan >= 0 && lisi >= 0);
        // Asking for page 3 leaves the pager on page 2, its last page.
        ranking.pager.setCurrentItem(3);
        assertEquals(2, ranking.pager.getCurrentItem());
        ranking.findViewById(R.id.rank_tab_left).performClick();
        // The left tab shows its pressed image; the right tab then moves to page 2 and swaps which
        // image is pressed.
        assertEquals(R.drawable.ranking_btn1_pressed, tab(ranking.leftButton));
        ranking.findViewById(R.id.rank_tab_right).performClick();
        assertEquals(2, ranking.pager.getCurrentItem());
        assertEquals(R.drawable.ranking_btn2_pressed, tab(ranking.rightButton));
        assertEquals(R.drawable.ranking_btn1_normal, tab(ranking.leftButton));
        // A record too short to show comes first and is skipped; a tap still opens the tapped row.
        List records = BbxContentProvider.queryByType("ranknum");
        // A three-field record is put first, and the ranknum rows are rewritten through the
        // provider so refreshRankings reads it back.
        records.add(0, record("a<>b<>c", "9"));
        BbxContentProvider.deleteByType("ranknum");
        for (Object r : records)
            BbxContentProvider.insertRecord((RecordItem) r);
        ranking.refreshRankings();
        // Tapping lisi's old position still opens lisi, so the skipped record does not shift the
        // rows.
        nums.performItemClick(null, lisi, lisi);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("lisi", ((TextView) card.findViewById(R.id.UserProfileUserName)).getText().toString());
        // lisi's seed reports are in categories 1, 4 and 5
        AppHarness.await(() -> card.findViewById(R.id.statement).getVisibility() == View.GONE);
        // The card shows a link only for categories the user has reports in, so statement is
        // hidden while invalid and fp stay visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.invalid).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.fp).getVisibility());
        card.findViewById(R.id.fp).performClick();
        ListActivity reports = AppHarness.next(ranking);
        AppHarness.await(() -> reports.rows.size() > 0);
        for (Object row : reports.rows)
            assertEquals("lisi", ((Map) row).get("yhm"));
        assertTrue(reports.rows.toString().contains("长安街缓行"));

        AppHarness.click(ranking.getWindow().getDecorView(), R.id.header_back);
        assertTrue(ranking.isFinishing());
    }

    @Test
    public void buildRankItemSplitsTheCodeAndSkipsShortRecords() {
        // Three fields are too few, so no item is built.
        assertNull(RankingActivity.buildRankItem(record("a<>b<>c", "3"), "ranknum"));
        // Four fields map in order to yhm, wdtx, the grade and id, and the value 3 becomes "3条".
        Map num = RankingActivity.buildRankItem(record("lisi<>http://x/a.png<>新手<>2", "3"), "ranknum");
        assertEquals("lisi", num.get("yhm"));
        assertEquals("http://x/a.png", num.get("wdtx"));
        assertEquals("2", num.get("id"));
        assertEquals("3条", num.get("codename"));
        // For ranktime the value holds a time and a category. The name is wrapped in a coloured
        // font tag, category 3 reads as construction, and an old date shows days ago plus its
        // HH:mm time.
        Map time = RankingActivity.buildRankItem(record("z<><>志愿军<>1", "2000-01-02 08:30:00<>3"), "ranktime");
        assertEquals("<font color='#EA5448'>z</font>", time.get("yhm"));
        assertEquals("提供了一条施工信息", time.get("other"));
        assertTrue(time.get("codename").toString().endsWith("天前08:30"));
    }
}
