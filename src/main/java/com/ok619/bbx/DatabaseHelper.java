/*
 * Creates and versions the local SQLite database with two tables: zdk, with type/code/codename
 * rows, and bbx, with a fixed set of text columns. Android calls onCreate once, when the database
 * is first made.
 */
package com.ok619.bbx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context paramContext) {
        super(paramContext, "bbx.db", null, 1);
    }

    public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase.execSQL("CREATE TABLE zdk (_id INTEGER PRIMARY KEY,type TEXT, code TEXT, codename TEXT); ");
        paramSQLiteDatabase.execSQL("CREATE TABLE bbx (_id INTEGER PRIMARY KEY,id TEXT, yhm TEXT, wdtx TEXT, time TEXT, plnum TEXT, type TEXT, photo TEXT, bz TEXT, x TEXT, y TEXT, yqzl TEXT, price TEXT, dz TEXT, other TEXT); ");
    }

    /**
     * Any version change drops both tables and rebuilds them empty, so every stored row is lost
     * rather than migrated.
     */
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS zdk");
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS bbx");
        onCreate(paramSQLiteDatabase);
    }
}
