/*
 * Manages the SQLite file holding one 'event' table with an autoincrement _id, NM, LOC and VAL
 * text columns and an integer TM. getInstance lazily creates and caches a single helper; the
 * framework calls onCreate on a fresh file and onUpgrade when the stored version is below
 * SCHEMA_VERSION. Upgrading discards data by dropping and rebuilding the table. createTable and
 * dropTable are public static so they work on any open database.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DbOpenHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SQLiteOpenHelper sqLiteOpenHelper;
    /**
     * Raising this value makes the framework call onUpgrade on existing files, which wipes every
     * stored event.
     */
    public static final int SCHEMA_VERSION = 3;

    public DbOpenHelper(Context context, String name) {
        // super runs before the PatchProxy check, so the framework helper gets this name and
        // version even when the rest is redirected.
        super(context, name, null, SCHEMA_VERSION);
        if (PatchProxy.isSupport(new Object[]{context, name}, this, changeQuickRedirect, false, "a7f74c977c3fbac13d20cd7fa3f49bc1", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, name}, this, changeQuickRedirect, false, "a7f74c977c3fbac13d20cd7fa3f49bc1", new Class[]{Context.class, String.class}, Void.TYPE);
        }
    }

    /**
     * Synchronized so two threads cannot both see null and build two helpers; after the first call
     * the cached helper is returned whatever context or name is passed.
     */
    synchronized public static SQLiteOpenHelper getInstance(Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name}, null, changeQuickRedirect, true, "c270320e693e43d419409fdc3c5ea5a4", 6917529027641081856L, new Class[]{Context.class, String.class}, SQLiteOpenHelper.class)) {
            return (SQLiteOpenHelper) PatchProxy.accessDispatch(new Object[]{context, name}, null, changeQuickRedirect, true, "c270320e693e43d419409fdc3c5ea5a4", new Class[]{Context.class, String.class}, SQLiteOpenHelper.class);
        }
        if (sqLiteOpenHelper == null)
            sqLiteOpenHelper = new DbOpenHelper(context, name);
        return sqLiteOpenHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase}, this, changeQuickRedirect, false, "68f5b4fd200a88dc3ddd05fb4123664c", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sqLiteDatabase}, this, changeQuickRedirect, false, "68f5b4fd200a88dc3ddd05fb4123664c", new Class[]{SQLiteDatabase.class}, Void.TYPE);
        } else {
            // false means plain CREATE TABLE, which fails if 'event' exists; the framework calls
            // onCreate only for a new database, and onUpgrade drops the table first.
            createTable(sqLiteDatabase, false);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "38543eabfc72e70ab3adcc5a20cac15c", 6917529027641081856L, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "38543eabfc72e70ab3adcc5a20cac15c", new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The drop must come before onCreate because that path creates without IF NOT EXISTS;
        // going from version 2 to 3, for example, clears all rows and leaves an empty table.
        dropTable(sqLiteDatabase, true);
        onCreate(sqLiteDatabase);
    }

    public static void createTable(SQLiteDatabase sqLiteDatabase, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d17ae804238b43f11425d0692e0bbd02", 6917529027641081856L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d17ae804238b43f11425d0692e0bbd02", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With true the statement begins CREATE TABLE IF NOT EXISTS 'event' (; with false the
        // constraint is empty and it begins CREATE TABLE 'event' (.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "'event' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: _id
                + "'NM' TEXT," // 1: nm
                + "'LOC' TEXT," // 2: loc
                + "'VAL' TEXT," // 3: val
                + "'TM' INTEGER);"; // 4: tm
        sqLiteDatabase.execSQL(sql);
    }


    public static void dropTable(SQLiteDatabase sqLiteDatabase, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "32ae34c789dda3774f929345f9b086c8", 6917529027641081856L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "32ae34c789dda3774f929345f9b086c8", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // true gives DROP TABLE IF EXISTS 'event', which succeeds when the table is absent;
            // false makes execSQL throw SQLException in that case.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'event'";
            sqLiteDatabase.execSQL(sql);
        }
    }
}
