/*
 * Provides the single SQLite helper for the database file "sw.db", which holds the cache and
 * s_config tables. getInstance builds the helper lazily under double-checked locking, taking its
 * Context from ServiceWorkerManager. When the database file is not on disk yet, it calls onUpgrade
 * with version -1 and a null database, which deletes the whole base cache directory so that no
 * cached files remain without a matching database row. onCreate creates both tables in one
 * transaction, and onUpgrade adds the grp column when moving from version 1 to 2.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.io.File;

public class SWDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "knb_sw_db";
    /**
     * Must stay volatile so the unlocked null check in getInstance never sees a helper that is
     * only partly constructed.
     */
    private static volatile SWDBHelper mInstance;

    private static final String DB_NAME = "sw.db";
    /**
     * Only ever passed as the old version to onUpgrade, to mean that no database existed before.
     */
    private static final int DB_VERSION_NONE = -1;
    /**
     * Raising this value means onUpgrade needs a branch for the new pair of versions; any pair it
     * does not handle changes nothing.
     */
    private static final int DB_VERSION = 2;

    /**
     * Throws IllegalStateException when ServiceWorkerManager has no instance, so the manager has
     * to be set up before the first call.
     */
    public static SWDBHelper getInstance() {
        if (mInstance == null) {
            synchronized (SWDBHelper.class) {
                if (mInstance == null) {
                    ServiceWorkerManager sm = ServiceWorkerManager.getInstance();
                    if (sm == null) {
                        throw new IllegalStateException("no manager");
                    }

                    Context context = sm.getContext();
                    mInstance = new SWDBHelper(context);

                    // This check runs right after construction, before anything asks for a
                    // readable or writable database, and SQLiteOpenHelper does not create the file
                    // until then. A missing file therefore means no database has been created
                    // before.
                    File dbPath = context.getDatabasePath(DB_NAME);
                    if (!dbPath.exists()) {
                        if (KNBWebManager.isDebug()) {
                            Log.w(TAG, "no db exists, do clear");
                        }
                        // 如果数据库不存在则清空所有
                        mInstance.onUpgrade(null, DB_VERSION_NONE, DB_VERSION);
                    }
                }
            }
        }
        return mInstance;
    }

    private SWDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    // 在数据库创建的时候调用一次, 创建缓存表和配置表
    public void onCreate(SQLiteDatabase db) {
        // The grp column appears here and is also added by onUpgrade, so new and upgraded
        // databases end up with the same columns.
        String sqlCache = "CREATE TABLE IF NOT EXISTS cache ( " +
                "id  integer PRIMARY KEY autoincrement , " +
                "key text not null , " +
                "scope text not null , " +
                "grp text , " +
                "hc integer not null default 0 , " +
                "stamp int8 not null default 0 , " +
                "hash text , " +
                "header text " +
                "); ";
        String sqlConfig = "CREATE TABLE IF NOT EXISTS s_config ( " +
                "id  integer PRIMARY KEY autoincrement , " +
                "scope text not null , " +
                "url text , " +
                "file text , " +
                "mime text , " +
                "headers text , " +
                "maxAge integer not null default 0 , " +
                "exclude integer not null default 0 , " +
                "noQuery integer not null default 0 , " +
                "hash text " +
                "); ";
        if (KNBWebManager.isDebug()) {
            Log.d(TAG, "cache: "+sqlCache+
                    " config: "+sqlConfig);
        }
        // Both CREATE statements share one transaction. If either throws, the error is only logged
        // in debug builds, setTransactionSuccessful is skipped, and endTransaction rolls back, so
        // neither table exists.
        db.beginTransaction();
        try {
            db.execSQL(sqlCache);
            db.execSQL(sqlConfig);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (KNBWebManager.isDebug()) {
            Log.d(TAG, "onUpgrade: " + oldVersion + " - " + newVersion);
        }
        // The -1 branch never touches db, which is why getInstance can pass null here.
        if (oldVersion == DB_VERSION_NONE) {
            try {
                FileUtil.deleteFileForce(FileUtil.getBaseDir());
            } catch (Throwable e) {
                if (KNBWebManager.isDebug()) {
                    Log.e(TAG, null, e);
                }
            }
        } else {
            // Version 2 only adds grp to cache; s_config is left as it was.
            if (oldVersion == 1 && newVersion == 2) {
                db.execSQL("ALTER TABLE cache ADD COLUMN grp text");
            }
        }
    }
}
