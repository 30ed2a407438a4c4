/*
 * Checks the dictionary table behind the zdk URI. The app's start fills it from the server, and
 * the report screen builds its radio choices from it. A later run of the dictionary task refills
 * the table only when the stored checksum differs. Queries and deletes are narrowed by a type
 * segment appended to the URI. The codes helper joins the code column of every matching row, so
 * each expected string reads as a row sequence, for example "121" for three rows.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ok619.bbx.grid.DragGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    /**
     * Base URI of the table; appending a segment such as "a" or "dcselect1" limits rows to that
     * type.
     */
    static final Uri ZDK = Uri.parse("content://com.ok619.bbx.content/zdk");

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    static String codes(Uri uri, String selection, String... args) {
        // Sorting by _id keeps the joined string in insertion order, which lets the tests compare
        // exact strings.
        Cursor c = resolver().query(uri, new String[] { "code" }, selection, args, "_id");
        String s = "";
        while (c.moveToNext())
            s += c.getString(0);
        c.close();
        return s;
    }

    /** Waits until the start's fetch has stored the stand-in's whole dictionary (32 one-digit codes in its seed). */
    static void awaitDictionary() {
        AppHarness.await(() -> codes(ZDK, null).length() == 32);
    }

    @Test
    public void startFillsTheDictionaryOnceAndTheReportScreenShowsItsWords() {
        MainActivity main = AppHarness.launchMain();
        awaitDictionary();
        AppHarness.click(main.getWindow().getDecorView(), R.id.submit);
        // The third icon of the default order is category 2, parking spaces.
        ((DragGrid) main.findViewById(R.id.gridview)).performItemClick(null, 2, 0);
        DcSubmitActivity report = AppHarness.next(main);
        RadioGroup types = report.findViewById(R.id.tcc_submit_type);
        assertEquals(3, types.getChildCount());
        assertEquals("车位充足", ((RadioButton) types.getChildAt(0)).getText().toString());
        assertEquals("已满", ((RadioButton) types.getChildAt(2)).getText().toString());

        // The same checksum leaves the table alone (a removed row stays away); a changed one refills it.
        assertEquals(1, resolver().delete(Uri.withAppendedPath(ZDK, "dcselect1"), "code=?", new String[] { "5" }));
        BbxApplication.instance.dictionaryTask.run();
        assertEquals("1234", codes(Uri.withAppendedPath(ZDK, "dcselect1"), null));
        // Overwriting the saved checksum with a different value makes the next run refill the
        // table, so "12345" returns.
        BbxApplication.localInfo.setZdkMd5("old");
        BbxApplication.instance.dictionaryTask.run();
        assertEquals("12345", codes(Uri.withAppendedPath(ZDK, "dcselect1"), null));
    }

    @Test
    public void theProviderFiltersByTheTypeInItsUriAlongsideTheCallersSelection() {
        // Three rows are inserted: types a, a and b with codes 1, 2 and 1. The unfiltered query
        // therefore reads "121" and the a-typed one reads "12".
        for (String row : new String[] { "a1", "a2", "b1" }) {
            ContentValues v = new ContentValues();
            v.put("type", row.substring(0, 1));
            v.put("code", row.substring(1));
            resolver().insert(ZDK, v);
        }
        Uri a = Uri.withAppendedPath(ZDK, "a");
        assertEquals("121", codes(ZDK, null));
        assertEquals("12", codes(a, null));
        // The caller's selection is combined with the type taken from the URI, so only row a2
        // passes both filters.
        assertEquals("2", codes(a, "code=?", "2"));
        // Deleting through the a URI removes only a1, leaving a2 and b1 in _id order, hence "21".
        assertEquals(1, resolver().delete(a, "code=?", new String[] { "1" }));
        assertEquals("21", codes(ZDK, null));
        try {
            // A path segment under the authority that the provider does not handle is rejected
            // with an IllegalArgumentException whose message names the segment.
            resolver().query(Uri.withAppendedPath(BbxContentProvider.authorityUri, "other"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("other"));
        }
    }
}
