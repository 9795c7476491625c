/*
 * Opens a SQLite database file OfflineDb.db in the directory given by ConfigProvider, holding one
 * table of geohash strings with timestamps. SQLiteOpenHelper calls onCreate when the file is new,
 * onUpgrade when the stored version is older than the requested one, and onOpen on every open. All
 * three log through LogUtils, and onCreate and onUpgrade catch SQL exceptions and only log them.
 */
package com.meituan.mars.android.libmain.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OfflineDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String COLUMN_GEOHASH = "GEOHASH";
    public static final String COLUMN_TIMESTAMP = "TIMESTAMP";
    private static final String DATABASE_NAME = "OfflineDb.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "OfflineTable";
    private static final String TAG = "OfflineDbHelper ";

    public OfflineDbHelper(Context context) {
        // The directory path and file name are joined with no separator, so getDirPath must end
        // with one for the file to sit inside that directory; the requested version is 1.
        super(context, ConfigProvider.getInstance(context).getDirPath() + "OfflineDb.db", null, 1);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "31699c1c13a9306dec24f78732e7a361", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "31699c1c13a9306dec24f78732e7a361", new Class[]{Context.class}, Void.TYPE);
    }

    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "b52dbfbdc4c4dcf1c97bac62fe5f2337", 4611686018427387904L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "b52dbfbdc4c4dcf1c97bac62fe5f2337", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        try {
            // IF NOT EXISTS lets onUpgrade run this again without error when the table is present;
            // the LONG type name gives TIMESTAMP numeric affinity in SQLite.
            db.execSQL(new StringBuffer().append("CREATE TABLE IF NOT EXISTS [" + TABLE_NAME + "] (").append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ").append("[" + COLUMN_GEOHASH + "] TEXT,").append("[" + COLUMN_TIMESTAMP + "] LONG)").toString());
            LogUtils.d("OfflineDbHelper OfflineDatabase is created");
        } catch (Exception e) {
            LogUtils.d("OfflineDbHelper create OfflineDatabase exception: " + e.getMessage());
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "caf920127d6dbbd29266015e75be5db0", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "caf920127d6dbbd29266015e75be5db0", new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (newVersion != 1) {
            try {
                db.execSQL("DROP TABLE IF EXISTS OfflineTable");
                onCreate(db);
                LogUtils.d("OfflineDbHelper upgrade OfflineDatabase success");
            } catch (Exception e) {
                LogUtils.d("OfflineDbHelper upgrade OfflineDatabase exception: " + e.getMessage());
            }
        }
    }

    public void onOpen(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "76f05895291f3c656b20a2e816908333", 4611686018427387904L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "76f05895291f3c656b20a2e816908333", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // The superclass hook runs first, then the open is logged.
        super.onOpen(db);
        LogUtils.d("OfflineDbHelper OfflineDatabase is Opened");
    }
}
