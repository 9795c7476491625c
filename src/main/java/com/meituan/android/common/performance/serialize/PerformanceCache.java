/*
 * Wraps one SQLite database, performance_cache.db at schema version 9, behind a lazily created
 * singleton. Five tables hold crash, stored-crash, ANR, FPS-session and traffic-session rows.
 * query, queryRaw, insert and delete each take the lock object before opening the database through
 * the helper. insert first trims tb_crash, tb_store_crash or tb_anr down to a size taken from
 * PerformanceMonitor's environment, oldest rows first. touch marks the database in use and cancels
 * any pending closeTask; closeTask, when it runs on the main looper, closes the helper only if
 * inUse is false.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 性能数据持久化库，用于缓存性能数据记录
 */
public class PerformanceCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile PerformanceCache instance;

    /**
     * Read by closeTask to decide whether to close. touch sets it true under this object's monitor
     * rather than under lock.
     */
    private boolean inUse; //标识数据库是否正在使用
    /**
     * Serializes every database call and closeTask's close, so the helper is never closed in the
     * middle of a query, insert or delete.
     */
    private Object lock;

    private SQLiteOpenHelper dbHelper; //存储缓存数据的DB
    /**
     * Bound to the main looper, so any Runnable posted or removed through it, including closeTask,
     * runs on the main thread.
     */
    private Handler handler;

    /**
     * Closing the helper is safe to repeat, since the next getReadableDatabase or
     * getWritableDatabase call reopens it.
     */
    private Runnable closeTask;

    /**
     * 新建数据库助手实例
     *
     * @param context 上下文参数
     */
    public PerformanceCache(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dc92e8fee21f9c3e74dab61a27d3adcf", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dc92e8fee21f9c3e74dab61a27d3adcf", new Class[]{Context.class}, Void.TYPE);
        } else {
            // lock must exist before closeTask or any database call can synchronize on it.
            lock = new Object();
            closeTask = new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3221d8183428d24226351362b6866e32", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3221d8183428d24226351362b6866e32", new Class[0], Void.TYPE);
                    } else if (!inUse) {
                        // Closes under lock so a close cannot interleave with a query, insert or
                        // delete that holds the lock.
                        synchronized (lock) {
                            dbHelper.close();
                        }
                    }
                }
            };
            handler = new Handler(Looper.getMainLooper());
            // Version 9 is compared against the stored version. A fresh install runs onCreate, and
            // a device with a lower stored version runs onUpgrade.
            dbHelper = new SQLiteOpenHelper(context, "performance_cache.db", null, 9) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCreate(SQLiteDatabase db) {
                    if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "a46046bc832e6ab15ebff1e7311428f7", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "a46046bc832e6ab15ebff1e7311428f7", new Class[]{SQLiteDatabase.class}, Void.TYPE);
                    } else {
                        // createTables drops and rebuilds all five tables, so a fresh database
                        // ends with the same tb_crash columns as an upgraded one.
                        createTables(db);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    if (PatchProxy.isSupport(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, "5545630daa9ea0318c4f77cd6f1689e2", 6917529027641081856L, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, "5545630daa9ea0318c4f77cd6f1689e2", new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        // Versions below 6 lose tb_crash rows: the table is dropped and rebuilt
                        // with the seven base columns. The next two steps then add the newer
                        // columns, so every upgrade ends with the same shape.
                        if (oldVersion < 6) {
                            db.execSQL("DROP TABLE IF EXISTS tb_crash");
                            db.execSQL("CREATE TABLE IF NOT EXISTS tb_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, version TEXT)");
                        }
                        // The steps are cumulative. For example, a device at version 6 gets uuid
                        // here, then the four columns below, then recreateTables.
                        if (oldVersion < 7) {
                            db.execSQL("ALTER TABLE tb_crash ADD uuid TEXT");
                        }
                        // After this step tb_crash has the eleven data columns that CrashCache
                        // reads and writes.
                        if (oldVersion < 8) {
                            db.execSQL("ALTER TABLE tb_crash ADD city INTEGER");
                            db.execSQL("ALTER TABLE tb_crash ADD os TEXT");
                            db.execSQL("ALTER TABLE tb_crash ADD ch TEXT");
                            db.execSQL("ALTER TABLE tb_crash ADD net TEXT");
                        }
                        // Runs on every upgrade. It empties the four non-crash tables, but
                        // tb_crash rows that survived the steps above are kept.
                        recreateTables(db);
                    }
                }
            };
        }
    }

    /**
     * 单实例方法,获取数据库实例
     *
     * @return 数据库实例
     */
    public static PerformanceCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "89bd9ebfa026e643b47d420fc0568530", 6917529027641081856L, new Class[0], PerformanceCache.class)) {
            return (PerformanceCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "89bd9ebfa026e643b47d420fc0568530", new Class[0], PerformanceCache.class);
        }
        // Double-checked locking: the unsynchronized read avoids taking the class monitor once the
        // instance exists, and the second check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (PerformanceCache.class) {
                if (instance == null) {
                    // PerformanceMonitor.getContext() must already be set when this first runs, since the
                    // constructor passes it straight to the SQLite helper.
                    instance = new PerformanceCache(PerformanceMonitor.getContext());
                }
            }
        }
        // If a PatchProxy replacement handled this call, its result is returned above instead.
        return instance;
    }

    /**
     * 创建数据库表
     *
     * @param db 需要创建表的数据库
     */
    private void createTables(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "9366b5412dedeaff918891bc824cceb3", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "9366b5412dedeaff918891bc824cceb3", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // Dropping first makes onCreate produce empty tables with the current layout even if old
        // tables are present.
        dropTables(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, version TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_fps_session (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_anr (id INTEGER PRIMARY KEY AUTOINCREMENT, main TEXT, other TEXT, trace TEXT, desc TEXT, error TEXT, activity TEXT, guid TEXT, version TEXT, activitys TEXT, uuid TEXT, net TEXT, city INTEGER, ch TEXT, ts INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_traffic_session (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_store_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, uuid TEXT, city INTEGER, net TEXT, ch TEXT, version TEXT)");
        // These ALTERs extend the base tb_crash definition with uuid, city, os, ch and net. That
        // gives fresh databases the same column set that onUpgrade reaches through its version
        // steps.
        db.execSQL("ALTER TABLE tb_crash ADD uuid TEXT");
        db.execSQL("ALTER TABLE tb_crash ADD city INTEGER");
        db.execSQL("ALTER TABLE tb_crash ADD os TEXT");
        db.execSQL("ALTER TABLE tb_crash ADD ch TEXT");
        db.execSQL("ALTER TABLE tb_crash ADD net TEXT");
    }

    /**
     * 删除指定的数据库表
     *
     * @param db 需要删除表的数据库
     */
    private void dropTables(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "970c9d8c66c1f692aea2044c69989111", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "970c9d8c66c1f692aea2044c69989111", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // Uses IF EXISTS, so it succeeds on an empty database.
        db.execSQL("DROP TABLE IF EXISTS tb_crash");
        db.execSQL("DROP TABLE IF EXISTS tb_fps_session");
        db.execSQL("DROP TABLE IF EXISTS tb_anr");
        db.execSQL("DROP TABLE IF EXISTS tb_traffic_session");
        db.execSQL("DROP TABLE IF EXISTS tb_store_crash");
    }


    /**
     * 重新创建数据库表
     *
     * @param db 需要重建表的数据库
     */
    private void recreateTables(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "1f41288a6289c658309b42202ea3a00d", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "1f41288a6289c658309b42202ea3a00d", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // Drops and recreates every table except tb_crash, so their stored rows are discarded on
        // each schema upgrade.
        db.execSQL("DROP TABLE IF EXISTS tb_fps_session");
        db.execSQL("DROP TABLE IF EXISTS tb_anr");
        db.execSQL("DROP TABLE IF EXISTS tb_traffic_session");
        db.execSQL("DROP TABLE IF EXISTS tb_store_crash");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_fps_session (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_anr (id INTEGER PRIMARY KEY AUTOINCREMENT, main TEXT, other TEXT, trace TEXT, desc TEXT, error TEXT, activity TEXT, guid TEXT, version TEXT, activitys TEXT, uuid TEXT, net TEXT, city INTEGER, ch TEXT, ts INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_traffic_session (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tb_store_crash (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT, activity TEXT, option TEXT, ts INTEGER, uuid TEXT, city INTEGER, net TEXT, ch TEXT, version TEXT)");
    }

    /**
     * 根据查询SQL查询数据
     *
     * @param sql 查询SQL
     * @return 查询记录游标
     */
    public Cursor queryRaw(String sql) {
        if (PatchProxy.isSupport(new Object[]{sql}, this, changeQuickRedirect, false, "d2f80b39ff146765f262478f77588d49", 6917529027641081856L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{sql}, this, changeQuickRedirect, false, "d2f80b39ff146765f262478f77588d49", new Class[]{String.class}, Cursor.class);
        }
        // touch runs under lock, so a pending closeTask is cancelled before the database is
        // opened.
        synchronized (lock) {
            touch();
            final SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The cursor is returned after the lock is released, so the caller must close it. A
            // null result means the helper gave no database.
            return db != null ? db.rawQuery(sql, null) : null;
        }
    }

    /**
     * 根据查询条件查询数据库
     *
     * @param table         表名
     * @param columns       查询列
     * @param selection     查询条件
     * @param selectionArgs 查询条件
     * @param groupBy       分组列
     * @param having        分组过滤条件
     * @param orderBy       排序
     * @param limit         查询条数
     * @return 查询记录游标
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        if (PatchProxy.isSupport(new Object[]{table, columns, selection, selectionArgs, groupBy, having, orderBy, limit}, this, changeQuickRedirect, false, "f16c4ccd25b41f6d51235274dc028aed", 6917529027641081856L, new Class[]{String.class, String[].class, String.class, String[].class, String.class, String.class, String.class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{table, columns, selection, selectionArgs, groupBy, having, orderBy, limit}, this, changeQuickRedirect, false, "f16c4ccd25b41f6d51235274dc028aed", new Class[]{String.class, String[].class, String.class, String[].class, String.class, String.class, String.class, String.class}, Cursor.class);
        }
        synchronized (lock) {
            touch();
            // Opens the database writable even for a read, which is the same handle that insert
            // and delete use. Exceptions from opening or querying are not caught here and reach
            // the caller.
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            return db != null ? db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : null;
        }
    }

    /**
     * 往指定表中插入记录
     *
     * @param table  表名
     * @param values 记录内容
     * @return -1 代表插入失败
     */
    public long insert(String table, ContentValues values) {
        if (PatchProxy.isSupport(new Object[]{table, values}, this, changeQuickRedirect, false, "b4a6c679c95d380f13c610edfaed56b5", 6917529027641081856L, new Class[]{String.class, ContentValues.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{table, values}, this, changeQuickRedirect, false, "b4a6c679c95d380f13c610edfaed56b5", new Class[]{String.class, ContentValues.class}, Long.TYPE)).longValue();
        }
        long res;
        synchronized (lock) {
            try {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Trimming before the insert keeps the row count at or below the limit after it.
                // For example, with a limit of 50 and 50 rows, one row is deleted and then one is
                // added.
                trimTable(db, table);
                // Any Throwable from opening, trimming or inserting is turned into -1, the same
                // value used for a null database.
                res = (db != null ? db.insert(table, null, values) : -1);
            } catch (Throwable e) {
                res = -1;
            }
        }
        return res;
    }

    /**
     * 根据指定的删除条件删除数据库记录
     *
     * @param table        表名
     * @param whereCluase  删除条件
     * @param whereClauses 删除条件
     * @return 删除记录数
     */
    public int delete(String table, String whereCluase, String[] whereClauses) {
        if (PatchProxy.isSupport(new Object[]{table, whereCluase, whereClauses}, this, changeQuickRedirect, false, "319413fc7e8033c075d5a8728fb250cf", 6917529027641081856L, new Class[]{String.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{table, whereCluase, whereClauses}, this, changeQuickRedirect, false, "319413fc7e8033c075d5a8728fb250cf", new Class[]{String.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        int res;
        synchronized (lock) {
            try {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Returns the number of rows deleted, or -1 if the database was null or the delete
                // threw.
                res = (db != null ? db.delete(table, whereCluase, whereClauses) : -1);
            } catch (Throwable e) {
                res = -1;
            }
        }
        return res;
    }

    private synchronized void touch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f273839899be2e3a95f04cb4e45bf42", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f273839899be2e3a95f04cb4e45bf42", new Class[0], Void.TYPE);
        } else {
            // Marks the database as in use so that a closeTask already running skips the close.
            inUse = true;
            // Cancels a close that has been posted but has not yet run.
            handler.removeCallbacks(closeTask);
        }
    }

    /**
     * 调整表记录条数到最大记录条数范围内
     *
     * @param db    数据库实例
     * @param table 表名
     */
    private void trimTable(SQLiteDatabase db, String table) {
        if (PatchProxy.isSupport(new Object[]{db, table}, this, changeQuickRedirect, false, "e4aca3b7857d26b1595ceda0d2501648", 6917529027641081856L, new Class[]{SQLiteDatabase.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, table}, this, changeQuickRedirect, false, "e4aca3b7857d26b1595ceda0d2501648", new Class[]{SQLiteDatabase.class, String.class}, Void.TYPE);
        } else if (db != null && table != null) {
            try {
                final long excess = countExcess(db, table);
                // Table names are formatted straight into the SQL. Only the three names handled by
                // countExcess ever produce a positive excess, and any other name leaves the table
                // untouched.
                if (excess > 0) {
                    // The lowest ids are the oldest rows under AUTOINCREMENT, so the oldest excess
                    // rows are deleted. Failures are only printed, and the insert still goes
                    // ahead.
                    db.execSQL(String.format("DELETE FROM %s WHERE id IN(SELECT id FROM %s ORDER BY id ASC LIMIT %d)", table, table, excess));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计表中多余的记录数
     *
     * @param db    数据库实例
     * @param table 表名
     * @return 表中多余数据条数
     */
    private long countExcess(SQLiteDatabase db, String table) {
        if (PatchProxy.isSupport(new Object[]{db, table}, this, changeQuickRedirect, false, "7fe08b86aab972435d116510876ce192", 6917529027641081856L, new Class[]{SQLiteDatabase.class, String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{db, table}, this, changeQuickRedirect, false, "7fe08b86aab972435d116510876ce192", new Class[]{SQLiteDatabase.class, String.class}, Long.TYPE)).longValue();
        }
        // Without an environment there is no limit to apply, so nothing is trimmed.
        BaseEnvironment envr = PerformanceMonitor.getEnvironment();
        if (envr == null) {
            return 0;
        }
        if ("tb_crash".equals(table)) {
            // rows minus limit plus 1 leaves room for the row about to be inserted. For example,
            // 50 rows with a batch limit of 50 gives 1, and 30 rows gives -19, which trims
            // nothing.
            return countRows(db, table) - envr.getBatchLimit() + 1;
        } else if ("tb_store_crash".equals(table)) {
            // tb_store_crash is capped by the cache limit instead of the batch limit.
            return countRows(db, table) - envr.getCacheLimit() + 1;
        } else if ("tb_anr".equals(table)) {
            // tb_anr is capped by the value returned from getFlushInterval.
            return countRows(db, table) - envr.getFlushInterval() + 1;
        } else {
            // tb_fps_session, tb_traffic_session and any other table are never trimmed.
            return 0;
        }
    }

    /**
     * 统计表总记录数
     *
     * @param db    数据库实例
     * @param table 表名
     * @return 表记录数
     */
    private long countRows(SQLiteDatabase db, String table) {
        if (PatchProxy.isSupport(new Object[]{db, table}, this, changeQuickRedirect, false, "e6c9f5389e6c30fa05074cb4985b8655", 6917529027641081856L, new Class[]{SQLiteDatabase.class, String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{db, table}, this, changeQuickRedirect, false, "e6c9f5389e6c30fa05074cb4985b8655", new Class[]{SQLiteDatabase.class, String.class}, Long.TYPE)).longValue();
        }
        long res = 0;
        try {
            // The table name is concatenated directly into the COUNT query. COUNT(*) always
            // returns exactly one row, so reading column 0 of the first row gives the total.
            final Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
            cursor.moveToFirst();
            res = cursor.getLong(0);
            cursor.close();
        } catch (Throwable e) {
        }
        // Returns 0 when the count fails, for example on a missing table, which makes countExcess
        // negative so nothing is trimmed.
        return res;
    }
}
