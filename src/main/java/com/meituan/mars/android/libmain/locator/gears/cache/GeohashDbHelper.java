/*
 * Opens a SQLite database that stores address text under a geohash column, in one table with an
 * autoincrement id and columns for full address, country, province, city and district. The file
 * name is the StorageHelper prefix followed by MarsGeohashDb.db, and the schema version is 4. When
 * the version on disk differs, the table is dropped and recreated, so stored rows are discarded,
 * not migrated. The public constants give the table and column names for code that queries it.
 */
package com.meituan.mars.android.libmain.locator.gears.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.mars.android.libmain.provider.StorageHelper;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GeohashDbHelper extends SQLiteOpenHelper {
    /**
     * These names must match the CREATE TABLE statement in onCreate; change both together.
     */
    public static final String COLUMN_ADDRESS_FULL_INFO = "ADDRESS";
    public static final String COLUMN_CITY = "CITY";
    public static final String COLUMN_COUNTRY = "COUNTRY";
    public static final String COLUMN_DISTRICT = "DISTRICT";
    public static final String COLUMN_GEOHASH_KEY = "GEOHASH";
    public static final String COLUMN_PROVINCE = "PROVINCE";
    private static final String DATABASE_NAME = "MarsGeohashDb.db";
    /**
     * The constructor passes the literal 4, not this constant, so a version bump has to change
     * both; a higher version makes SQLiteOpenHelper call onUpgrade on existing files.
     */
    private static final int DATABASE_VERSION = 4;
    public static final String TABLE_NAME = "MarsGeohashTable";
    private static final String TAG = "GeohashDbHelper ";
    public static ChangeQuickRedirect changeQuickRedirect;

    public GeohashDbHelper(Context context) {
        // The StorageHelper prefix is prepended to the file name, so each distinct prefix opens
        // its own database file.
        super(context, StorageHelper.getInstance(context).getDatabasePrefix() + DATABASE_NAME, null, 4);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "af21da85eadcad77ede20eecb87cb71c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "af21da85eadcad77ede20eecb87cb71c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, changeQuickRedirect, false, "47402dd2d4db789993937183c36931cf", 4611686018427387904L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, changeQuickRedirect, false, "47402dd2d4db789993937183c36931cf", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        try {
            // IF NOT EXISTS makes a repeat call harmless; the square brackets are SQLite's
            // identifier quoting.
            database.execSQL(new StringBuffer().append("CREATE TABLE IF NOT EXISTS [MarsGeohashTable] (").append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ").append("[GEOHASH] TEXT,").append("[ADDRESS] TEXT,").append("[COUNTRY] TEXT,").append("[PROVINCE] TEXT,").append("[CITY] TEXT,").append("[DISTRICT] TEXT)").toString());
            LogUtils.d("GeohashDbHelper GeohashDatabase is created");
        } catch (Exception e) {
            // Only logged; onCreate returns normally, so opening the database is not aborted.
            LogUtils.d("GeohashDbHelper create GeohashDatabase exception: " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{database, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "22324461ccaf5520129e3b7fd8225d40", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "22324461ccaf5520129e3b7fd8225d40", new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (newVersion != oldVersion) {
            try {
                database.execSQL("DROP TABLE IF EXISTS MarsGeohashTable");
                onCreate(database);
                LogUtils.d("GeohashDbHelper upgrade GeohashDatabase success");
            } catch (Exception e) {
                // The failure is only logged; since onUpgrade returns normally, SQLiteOpenHelper
                // still records the new version.
                LogUtils.d("GeohashDbHelper upgrade GeohashDatabase exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        if (PatchProxy.isSupport(new Object[]{database}, this, changeQuickRedirect, false, "fd86e00e23215b3b11167d180dba71ef", 4611686018427387904L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database}, this, changeQuickRedirect, false, "fd86e00e23215b3b11167d180dba71ef", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // The base handling runs before the log line.
        super.onOpen(database);
        LogUtils.d("GeohashDbHelper GeohashDatabase is Opened");
    }
}
