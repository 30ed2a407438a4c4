/*
 * Content provider over one SQLite table, "zdk", whose rows hold a type, a code and a code name.
 * It also has static helpers that reach the table through the application's ContentResolver. A URI
 * ending in "zdk" covers all rows, and "zdk/<type>" adds a type=? condition to queries and
 * deletes. Inserts always go to the whole table and return a URI with the new row id. Updates
 * change nothing and return 0. The code-to-name helpers read one type's rows and scan them in
 * order.
 */
package com.ok619.bbx;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.core.RecordItem;
import com.ok619.bbx.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bbx数据访问类。
 *
 */
public class BbxContentProvider extends ContentProvider {
    /**
     * Code 0 means the whole table and code 1 means one type. query and delete throw
     * IllegalArgumentException for any other URI.
     */
    private static final UriMatcher uriMatcher;
    public static final Uri authorityUri = Uri.parse("content://com.ok619.bbx.content");
    public static final Uri zdkUri = Uri.parse("content://com.ok619.bbx.content/zdk");
    /**
     * Created in onCreate; the database itself opens on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private SQLiteOpenHelper dbHelper;

    static {
	uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	uriMatcher.addURI("com.ok619.bbx.content", "zdk", 0);
	uriMatcher.addURI("com.ok619.bbx.content", "zdk/*", 1);
    }

    private static Uri buildTypeUri(String name) {
	return zdkUri.buildUpon().appendPath(name).build();
    }

    // Appends a bound value to the selection arguments.
    private static String[] appendSelectionArg(String[] args, String value) {
	// A null array counts as empty, so (null, "t") gives {"t"} and {"a"} gives {"a", "t"}. The new
	// value goes last, matching the "and type=?" added at the end of the selection.
	int length = args == null ? 0 : args.length;
	String[] result = new String[length + 1];
	if (args != null)
	    System.arraycopy(args, 0, result, 0, length);
	result[length] = value;
	return result;
    }

    /**
     * 清除所有数据。
     */
    public static void clearAll() {
	// Deleting with no selection removes every row. The stored phone in localInfo is also blanked,
	// which requires localInfo to be loaded already.
	BbxApplication.instance.getContentResolver().delete(
		BbxContentProvider.zdkUri, null, null);
	BbxApplication.localInfo.setPhone("");
    }

    /**
     * 通过名称得到代码。
     * 
     * @param fieldName 类别
     * @param value 值
     * @return 代码
     */
    public static String getCodeByName(String fieldName, String value) {
	List list = BbxContentProvider.queryByType(fieldName);
	RecordItem item;
	// Returns the code of the first row whose name equals value, or null if there is none. An
	// empty type also triggers the message sent by queryByType.
	for (Iterator it = list.iterator(); it.hasNext();) {
	    item = (RecordItem) it.next();
	    if (item.getValue().equals(value))
		return item.getCode();
	}
	return null;
    }

    /**
     * 通过代码得到名称。
     * 
     * @param fieldName 类别
     * @param code 代码
     * @return 值
     */
    public static String getNameByCode(String fieldName, String code) {
	List list = BbxContentProvider.queryByType(fieldName);
	RecordItem item;
	// Same scan as getCodeByName in reverse: the first row whose code matches gives its name,
	// otherwise null.
	for (Iterator it = list.iterator(); it.hasNext();) {
	    item = (RecordItem) it.next();
	    if (item.getCode().equals(code))
		return item.getValue();
	}
	return null;
    }

    /**
     * 删除相应类型的记录。
     * 
     * @param _type 类别
     */
    public static void deleteByType(String _type) {
	BbxApplication.instance.getContentResolver().delete(
		BbxContentProvider.buildTypeUri(_type), null, null);
    }

    /**
     * 插入新记录。
     * 
     * @param item 记录(RecordItem)
     */
    public static void insertRecord(RecordItem item) {
	ContentValues contentValues = new ContentValues();
	// The item's name is stored as the "type" column; queryByType sets the name back from the
	// type, so each record comes back with the same fields it was saved with.
	contentValues.put("type", item.getName());
	contentValues.put("code", item.getCode());
	contentValues.put("codename", item.getValue());
	BbxApplication.instance.getContentResolver().insert(
		BbxContentProvider.zdkUri, contentValues);
    }

    /**
     * 执行查询操作。
     * 
     * @param type 类别
     * @return RecordItem列表
     */
    public static List queryByType(String type) {
	List list = new ArrayList();
	String[] cols = new String[] { "_id", "type", "code", "codename" };
	Cursor cursor = BbxApplication.instance.getContentResolver().query(
		BbxContentProvider.buildTypeUri(type), cols, null, null, null);
	// moveToFirst returns false on an empty result, so the loop is skipped and an empty list is
	// returned.
	if (cursor.moveToFirst())
	    do {
		RecordItem record = new RecordItem();
		record.setCode(cursor.getString(cursor.getColumnIndex("code")));
		record.setValue(cursor.getString(cursor
			.getColumnIndex("codename")));
		record.setName(type);
		list.add(record);
	    } while (cursor.moveToNext());
	cursor.close();
	// An empty result is reported with message 14 before the empty list is returned.
	if (AppUtils.isEmptyCollection(list))
	    MessageHelper.sendMessage(14);
	return list;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
	SQLiteDatabase db = this.dbHelper.getWritableDatabase();
	switch (BbxContentProvider.uriMatcher.match(uri)) {
	// Code 0 keeps the caller's selection; a null selection deletes every row.
	case 0:
	    break;

	case 1:
	    if (AppUtils.isBlank(selection)) {
		selection = "type=?";
		// Path segment 0 is "zdk" and segment 1 is the type. For example, zdk/bbxtltype with
		// "code=?" and {"3"} becomes "code=? and type=?" with {"3", "bbxtltype"}.
		selectionArgs = new String[] { (String) uri.getPathSegments().get(1) };
	    } else {
		selection = selection + " and type=?";
		selectionArgs = appendSelectionArg(selectionArgs,
			(String) uri.getPathSegments().get(1));
	    }
	    break;

	default:
	    throw new IllegalArgumentException("未知 URI " + uri);
	}
	int count = db.delete("zdk", selection, selectionArgs);
	// Observers of the given URI are notified even when no row was deleted.
	this.getContext().getContentResolver().notifyChange(uri, null);
	return count;
    }

    @Override
    public String getType(Uri uri) {
	return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
	Uri insertedUri = null;
	SQLiteDatabase db = this.dbHelper.getWritableDatabase();
	// SQLiteDatabase.insert returns -1 on failure; in that case null is returned and no one is
	// notified.
	long id = db.insert("zdk", "", values);
	if (id > 0L) {
	    insertedUri = ContentUris.appendId(
		    BbxContentProvider.zdkUri.buildUpon(), id).build();
	    this.getContext().getContentResolver()
		    .notifyChange(insertedUri, null);
	}
	return insertedUri;
    }

    @Override
    public boolean onCreate() {
	this.dbHelper = new DatabaseHelper(this.getContext());
	return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
	    String[] selectionArgs, String sortOrder) {
	Cursor cursor = null;
	SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
	SQLiteDatabase db = this.dbHelper.getReadableDatabase();
	sqlBuilder.setTables("zdk");
	switch (BbxContentProvider.uriMatcher.match(uri)) {
	case 0:
	    break;
	case 1:
	    if (AppUtils.isBlank(selection)) {
		selection = "type=?";
		selectionArgs = new String[] { (String) uri.getPathSegments().get(1) };
	    } else {
		selection = selection + " and type=?";
		selectionArgs = appendSelectionArg(selectionArgs,
			(String) uri.getPathSegments().get(1));
	    }
	    break;

	default:
	    throw new IllegalArgumentException("未知 URI " + uri);
	}

	// There is no grouping or having clause; the sort order is passed through unchanged.
	cursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	// The cursor watches the requested URI, so a later delete on the same URI, which calls
	// notifyChange, reaches it.
	cursor.setNotificationUri(
		this.getContext().getContentResolver(), uri);
	return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
	    String[] selectionArgs) {
	// Does nothing and always reports zero rows changed.
	return 0;
    }
}
