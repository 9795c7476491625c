/*
 * Keeps trace logs in the trace_log table as a bounded store. Inserts append rows until the cap
 * taken from TraceLogManager (300000 by default) is reached; after that, new logs overwrite
 * existing rows by id in a circular order whose position is saved in SharedPreferences. Queries
 * rebuild TraceLog objects from rows, either by time range or as windows of consecutive seq values
 * around the latest hits for a method number, within the same process and version. Writes and
 * queries share one lock, and any write failure sets stopped, after which inserts and updates are
 * skipped until setStopped(false) is called.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.TraceLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TraceLogStore {

	/**
	 * Guards rowCount and updateCursor across insert, update and query paths; getRowCount itself
	 * does not take it.
	 */
	private final Object lock = new Object();
    private DBHelper dbHelper;
    private SharedPreferences prefs;

    /**
     * Time of the last log written or overwritten; set in finally blocks, so failed rows count
     * too.
     */
    private long lastTraceTime;
    /**
     * -1 means the count has not been loaded yet; after the first load it is kept in memory and
     * incremented on each insert.
     */
    private int rowCount = -1;
    /**
     * Id of the row most recently overwritten; zero or less makes getUpdateCursor reload it from
     * prefs.
     */
    private int updateCursor = -1;
    /**
     * volatile so a stop set by one thread ends write loops running on others.
     */
    private volatile boolean stopped = false;

    public TraceLogStore(Context context) {
    	dbHelper = new DBHelper(context);
        // These private prefs hold the persisted overwrite position under the key dbUpdateCursor.
        prefs = context.getSharedPreferences("holmes_sp", Context.MODE_PRIVATE);
    }

    public void setLastTraceTime(long lastTraceTime) {
        this.lastTraceTime = lastTraceTime;
    }

	/**
	 * 批量插入。
	 */
	public void insertTraceLogs(Collection<TraceLog> traceLogs) {
        synchronized (lock) {
            // The count must be loaded before it is compared with the cap.
            initRowCount();

            // If the table is already full, the whole batch takes the overwrite path.
            if (rowCount < getMaxRowCount()) {
                SQLiteDatabase db;
                // Snapshot used to roll back the in-memory count if the transaction throws.
                int oldRowCount = rowCount;
                List<TraceLog> leftTraceLogs = null;
                if (!stopped) {
                    try {
                        db = dbHelper.getWritableDatabase();
                        if (db != null) {
                            // The whole batch goes into one transaction, so its rows commit
                            // together.
                            db.beginTransaction();
                            try {
                                String sql = "insert into " + DBHelper.TABLE_NAME + " ("
                                        + DBHelper.COLUMN_SEQ + "," + DBHelper.COLUMN_METHOD_NUMBER + "," +
                                        DBHelper.COLUMN_PROCESS_ID + "," + DBHelper.COLUMN_THREAD_ID + "," +
                                        DBHelper.COLUMN_THREAD_NAME + "," + DBHelper.COLUMN_VERSION_NAME + "," +
                                        DBHelper.COLUMN_TIME + ") values (?,?,?,?,?,?,?)";
                                // The statement is compiled once and rebound for each row.
                                SQLiteStatement statement = db.compileStatement(sql);
                                for (TraceLog trace : traceLogs) {
                                    if (stopped) {
                                        break;
                                    }

                                    // Null logs and logs without a method number are skipped and
                                    // are not recycled.
                                    if (trace == null || TextUtils.isEmpty(trace.methodNumber)) {
                                        continue;
                                    }

                                    // The cap is checked per row. With a cap of 300000, 299998
                                    // rows and a batch of 5, two rows are inserted and three are
                                    // set aside for overwriting.
                                    if (rowCount < getMaxRowCount()) {
                                        statement.clearBindings();
                                        statement.bindLong(1, trace.seq);
                                        statement.bindString(2, trace.methodNumber);
                                        statement.bindLong(3, trace.processId);
                                        statement.bindLong(4, trace.threadId);
                                        statement.bindString(5, trace.threadName);
                                        statement.bindString(6, trace.versionName);
                                        statement.bindLong(7, trace.time);

                                        try {
                                            if (statement.executeInsert() > 0) {
                                                // Only a positive new row id counts as a stored row.
                                                rowCount++;
                                            }
                                        } catch (Exception e) {
                                            // A failing row stops further writes; the loop exits
                                            // on its next pass, yet the transaction is still
                                            // marked successful, so earlier rows in the batch
                                            // commit.
                                            setStopped(true);
                                            reportError(e, false);

                                        } finally {
                                            // Every attempted log goes back to the pool whether or
                                            // not it was stored, so callers must not keep using
                                            // the objects they passed in.
                                            setLastTraceTime(trace.time);
                                            TraceLogPool.getInstance().recycle(trace);
                                        }
                                    } else {
                                        if (leftTraceLogs == null) {
                                            leftTraceLogs = new ArrayList<>();
                                        }
                                        leftTraceLogs.add(trace);
                                    }
                                }
                                db.setTransactionSuccessful();

                            } finally {
                                // endTransaction commits when setTransactionSuccessful was reached
                                // and rolls back otherwise.
                                db.endTransaction();
                            }
                        }
                    } catch (Throwable e) {
                        setStopped(true);
                        reportError(e, false);
                        //插入会修改rowCount 出错时重置
                        rowCount = oldRowCount;
                    }

                    // Overflow rows are written after the insert transaction has closed, in a
                    // separate update transaction.
                    if (leftTraceLogs != null) {
                        updateTraceLogs(leftTraceLogs);
                    }
                }
            } else {
                // Table full: every log in the batch overwrites an existing row.
                updateTraceLogs(traceLogs);
            }
        }
    }

    private void initRowCount() {
        if (rowCount < 0) {
            rowCount = getRowCount();
        }
    }

    /**
     * Returns -1 when the database or the count cannot be read.
     */
    public int getRowCount() {
        SQLiteDatabase db;
        Cursor cursor = null;
        int realCount = -1;

        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                String sql = "select count(*) as realCount from " + DBHelper.TABLE_NAME;
                cursor = db.rawQuery(sql,null);

                if (cursor != null && cursor.getCount() > 0) {
                    // count(*) yields exactly one row, so only the first is read.
                    while (cursor.moveToNext()) {
                        realCount = cursor.getInt(cursor.getColumnIndex("realCount"));
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            reportError(e, false);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return realCount;
    }

    /**
     * 批量更新
     */
    private void updateTraceLogs(Collection<TraceLog> traceLogs) {
        SQLiteDatabase db;
        if (!stopped) {
            // Saved so the cursor can be restored if the update transaction throws.
            int oldCursor = getUpdateCursor();
            try {
                db = dbHelper.getWritableDatabase();
                if (db != null) {
                    db.beginTransaction();
                    try {
                        String sql = "update " + DBHelper.TABLE_NAME + " set " + DBHelper.COLUMN_SEQ + " = ?, " +
                                DBHelper.COLUMN_METHOD_NUMBER + " = ?, " +
                                DBHelper.COLUMN_PROCESS_ID + " = ?, " +
                                DBHelper.COLUMN_THREAD_ID + " = ?, " +
                                DBHelper.COLUMN_THREAD_NAME + " = ?, " +
                                DBHelper.COLUMN_VERSION_NAME + " = ?, " +
                                DBHelper.COLUMN_TIME + " = ?" +
                                " where " + DBHelper.COLUMN_ID + " = ?";
                        SQLiteStatement statement = db.compileStatement(sql);
                        for (TraceLog trace : traceLogs) {
                            if (stopped) {
                                break;
                            }

                            if (trace == null || TextUtils.isEmpty(trace.methodNumber)) {
                                continue;
                            }

                            // The cursor moves forward and wraps to 1 once it passes rowCount.
                            // With rowCount 300000, position 300000 is followed by 300001, which
                            // wraps to 1; a fresh cursor of 0 from prefs starts at id 1.
                            updateCursor++;
                            if (updateCursor > rowCount) {
                                updateCursor = 1;
                            }

                            statement.clearBindings();
                            statement.bindLong(1, trace.seq);
                            statement.bindString(2, trace.methodNumber);
                            statement.bindLong(3, trace.processId);
                            statement.bindLong(4, trace.threadId);
                            statement.bindString(5, trace.threadName);
                            statement.bindString(6, trace.versionName);
                            statement.bindLong(7, trace.time);
                            // The target row is chosen by id, so an id with no row updates nothing
                            // and raises no error.
                            statement.bindLong(8, updateCursor);

                            try {
                                // The updated-row count is not checked; only an exception stops
                                // the batch.
                                statement.executeUpdateDelete();
                            } catch (Exception e) {
                                setStopped(true);
                                reportError(e, false);

                            } finally {
                                // As with inserts, every attempted log is recycled, whether or not
                                // it was written.
                                setLastTraceTime(trace.time);
                                TraceLogPool.getInstance().recycle(trace);
                            }
                        }
                        db.setTransactionSuccessful();

                    } finally {
                        db.endTransaction();
                    }
                    // Saved after the transaction ends so that a later process resumes the circle
                    // where this one stopped; apply writes asynchronously.
                    prefs.edit().putInt("dbUpdateCursor", updateCursor).apply();
                }
            } catch (Throwable e) {
                setStopped(true);
                reportError(e, false);
                //更新只会修改清洗游标
                updateCursor = oldCursor;
            }
        }
    }

    private int getUpdateCursor() {
        if (updateCursor <= 0) {
            // Before anything has been saved this returns 0, so the first overwrite lands on id 1.
            updateCursor = prefs.getInt("dbUpdateCursor", 0);
        }
        return updateCursor;
    }


    public String getDatabasePath() {
        String dbPath = null;
        try {
            // Opening the database may create it; any failure yields null.
            dbPath = dbHelper.getWritableDatabase().getPath();
        } catch (Throwable e) {}

        return dbPath;
    }

    public void setStopped(boolean stopped) {
        // Once stopped, no insert or update runs until this is called with false.
        this.stopped = stopped;
    }

    public List<List<TraceLog>> queryTraceLogSequences(String methodNumber, int pre, int next, int viewType) {
        synchronized (lock) {
            List<List<TraceLog>> sequences = null;

            // Each window holds pre + next + 1 rows, e.g. pre 3 and next 4 give 8; above 1
            // requires pre or next to be positive.
            int limit = next + pre + 1;
            if (!TextUtils.isEmpty(methodNumber) && limit > 1) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    if (db != null) {
                        StringBuilder sqlBuilder = new StringBuilder("select * ");
                        sqlBuilder.append(" from ").append(DBHelper.TABLE_NAME);
                        // Up to the five most recent hits for the method are used as anchors;
                        // viewType 1 only takes hits recorded on the main thread.
                        if (1 == viewType) {
                            sqlBuilder.append(" where ").append(DBHelper.COLUMN_METHOD_NUMBER).append(" = ? and ")
                                    .append(DBHelper.COLUMN_THREAD_NAME).append(" = 'main' order by ")
                                    .append(DBHelper.COLUMN_TIME).append(" desc ").append(" limit 5");
                        } else {
                            sqlBuilder.append(" where ").append(DBHelper.COLUMN_METHOD_NUMBER).append(" = ? order by ")
                                    .append(DBHelper.COLUMN_TIME).append(" desc ").append(" limit 5");
                        }

                        Cursor cursor = db.rawQuery(sqlBuilder.toString(), new String[]{methodNumber});
                        List<TraceLog> traces = cursorToTraceLogs(cursor);
                        // No anchors gives null rather than an empty list.
                        if (traces == null || traces.isEmpty()) {
                            return null;
                        }

                        sequences = new ArrayList<>();
                        // Types 1 and 2 build each window from a single thread (main for 1, the
                        // anchor's own thread for 2); any other value builds windows across all
                        // threads of the anchor's process and version.
                        switch (viewType) {
                            case 1:
                            case 2:
                                for (TraceLog trace : traces) {
                                    if (trace == null) {
                                        continue;
                                    }

                                    String threadName = trace.threadName;
                                    if (viewType == 1) {
                                        threadName = "main";
                                    }

                                    if (pre > 0) {
                                        // Fetches up to pre earlier rows on the same thread,
                                        // version and process, newest first, so the last row is
                                        // the earliest one and starts the window.
                                        Cursor preCursor = db.rawQuery("select * from " + DBHelper.TABLE_NAME +
                                                        " where " + DBHelper.COLUMN_SEQ + " < ? and " + DBHelper.COLUMN_TIME +
                                                        " <= ? and " + DBHelper.COLUMN_THREAD_NAME + " = ? and " + DBHelper.COLUMN_VERSION_NAME + " = ? and " +
                                                        DBHelper.COLUMN_PROCESS_ID + " = ? order by " + DBHelper.COLUMN_SEQ + " desc limit ? ",
                                                new String[]{String.valueOf(trace.seq), String.valueOf(trace.time),
                                                        threadName, trace.versionName, String.valueOf(trace.processId),
                                                        String.valueOf(pre)});

                                        int seq = -1;
                                        long startTime = trace.time;
                                        if (preCursor != null) {
                                            // The last row is the pre-th earlier row, or the
                                            // earliest one available if fewer exist.
                                            if (preCursor.moveToLast()) {
                                                seq = preCursor.getInt(cursor.getColumnIndex(DBHelper.COLUMN_SEQ));
                                                startTime = preCursor.getLong(preCursor.getColumnIndex(DBHelper.COLUMN_TIME));
                                            }
                                            preCursor.close();
                                        }

                                        // When no earlier row is found, the window starts at the
                                        // anchor itself.
                                        if (seq <= 0) {
                                            seq = (int) trace.seq;
                                            startTime = trace.time;
                                        }

                                        // Takes limit rows in ascending seq from the start row.
                                        // Anchor seq 50 with earlier rows 49, 48 and 47 for pre 3
                                        // gives start 47, and with limit 8 returns seqs 47 to 54
                                        // where present.
                                        List<TraceLog> sequenceTs = cursorToTraceLogs(db.rawQuery("select * from " + DBHelper.TABLE_NAME +
                                                        " where " + DBHelper.COLUMN_SEQ + " >= ? and " + DBHelper.COLUMN_TIME +
                                                        " >= ? and " + DBHelper.COLUMN_THREAD_NAME + " = ? and " + DBHelper.COLUMN_VERSION_NAME + " = ? and " +
                                                        DBHelper.COLUMN_PROCESS_ID + " = ? order by " + DBHelper.COLUMN_SEQ + " limit ? ",
                                                new String[]{String.valueOf(seq), String.valueOf(startTime),
                                                        threadName, trace.versionName, String.valueOf(trace.processId),
                                                        String.valueOf(limit)}));
                                        if (sequenceTs != null) {
                                            sequences.add(sequenceTs);
                                        }
                                    } else {
                                        // Without pre, the window begins at the anchor and runs
                                        // forward for up to limit rows.
                                        List<TraceLog> sequenceTs = cursorToTraceLogs(db.rawQuery("select * from " + DBHelper.TABLE_NAME +
                                                        " where " + DBHelper.COLUMN_SEQ + " >= ? and " + DBHelper.COLUMN_TIME +
                                                        " >= ? and " + DBHelper.COLUMN_THREAD_NAME + " = ? and " + DBHelper.COLUMN_VERSION_NAME + " = ? and " +
                                                        DBHelper.COLUMN_PROCESS_ID + " = ? order by " + DBHelper.COLUMN_SEQ + " limit ? ",
                                                new String[]{String.valueOf(trace.seq), String.valueOf(trace.time),
                                                        threadName, trace.versionName, String.valueOf(trace.processId),
                                                        String.valueOf(limit)}));
                                        if (sequenceTs != null) {
                                            sequences.add(sequenceTs);
                                        }
                                    }
                                }

                                break;

                            // 采样时序列
                            default:
                                // Here windows are built from seq values alone, so rows from every
                                // thread of the same process and version are mixed.
                                for (TraceLog trace : traces) {
                                    if (trace == null) {
                                        continue;
                                    }

                                    long startTime = trace.time;
                                    if (pre > 0) {
                                        long anchorSeq = trace.seq;
                                        // The start seq is pulled back by pre and floored at 1:
                                        // seq 50 with pre 3 gives 47, and seq 2 with pre 5 gives
                                        // -3, which becomes 1. The anchor object itself is
                                        // modified.
                                        long seqOffsetp = trace.seq - pre;
                                        if (seqOffsetp > 0) {
                                            trace.seq = seqOffsetp;
                                        } else {
                                            trace.seq = 1;
                                        }
                                        // The earliest time among rows from the new start seq up
                                        // to, but not including, the anchor, at or before the
                                        // anchor's time, becomes the window's lower time bound.
                                        Cursor timeCursor = db.rawQuery("select min(" + DBHelper.COLUMN_TIME + ") from " + DBHelper.TABLE_NAME +
                                                        " where " + DBHelper.COLUMN_SEQ + " >= ? and " + DBHelper.COLUMN_SEQ + " < ? and " +
                                                        DBHelper.COLUMN_TIME + " <= ? and " + DBHelper.COLUMN_VERSION_NAME + " = ? and " +
                                                        DBHelper.COLUMN_PROCESS_ID + " = ?",
                                                new String[]{String.valueOf(trace.seq), String.valueOf(anchorSeq), String.valueOf(trace.time),
                                                        trace.versionName, String.valueOf(trace.processId)});
                                        if (timeCursor != null) {
                                            // min() over no rows returns one NULL row; the null
                                            // check keeps the anchor's own time.
                                            if (timeCursor.moveToFirst() && !timeCursor.isNull(0)) {
                                                startTime = timeCursor.getLong(0);
                                            }
                                            timeCursor.close();
                                        }
                                    }

                                    // Rows from the start seq onward, at or after startTime, for
                                    // up to limit rows in seq order.
                                    List<TraceLog> sequencensT = cursorToTraceLogs(db.rawQuery("select * from " + DBHelper.TABLE_NAME +
                                                    " where " + DBHelper.COLUMN_SEQ + " >= ? and " + DBHelper.COLUMN_TIME +
                                                    " >= ? and " + DBHelper.COLUMN_VERSION_NAME + " = ? and " +
                                                    DBHelper.COLUMN_PROCESS_ID + " = ? order by " + DBHelper.COLUMN_SEQ + " limit ? ",
                                            new String[]{String.valueOf(trace.seq), String.valueOf(startTime), trace.versionName,
                                                    String.valueOf(trace.processId), String.valueOf(limit)}));
                                    if (sequencensT != null) {
                                        sequences.add(sequencensT);
                                    }
                                }
                                break;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure returns null and discards the windows already built.
                    reportError(e, true);
                    return null;
                }
            }

            return sequences;
        }
    }

    /**
     * Returns rows with time between start and end inclusive, optionally for one thread, ordered
     * by time; null when there are no rows or on error.
     */
    public List<TraceLog> queryTraceLogsByTime(long start, long end, String threadName, int limit) {
        synchronized (lock) {
            List<TraceLog> traces = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                if (db != null) {
                    StringBuilder sqlBuilder = new StringBuilder(" select * ");
                    sqlBuilder.append(" from ").append(DBHelper.TABLE_NAME);
                    sqlBuilder.append(" where ").append("(").append(DBHelper.COLUMN_TIME).append(" >= ? and ").append(DBHelper.COLUMN_TIME).append(" <= ?").append(") ");

                    List<String> conditions = new ArrayList<>();
                    conditions.add(String.valueOf(start));
                    conditions.add(String.valueOf(end));

                    if (!TextUtils.isEmpty(threadName)) {
                        sqlBuilder.append(" and ").append(DBHelper.COLUMN_THREAD_NAME).append(" = ? ");
                        conditions.add(threadName);
                    }

                    if (limit <= 0) {
                        // A limit of zero or less means 5000 rows.
                        limit = 5000;
                    }
                    sqlBuilder.append(" order by ").append(DBHelper.COLUMN_TIME).append(" limit ? ");
                    conditions.add(String.valueOf(limit));

                    String[] selectionArgs = new String[conditions.size()];
                    conditions.toArray(selectionArgs);

                    Cursor cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs);
                    traces = cursorToTraceLogs(cursor);
                }
            } catch (Throwable e) {
                reportError(e, true);
            }

            return traces;
        }
    }

    /**
     * Finds the most recent row for the method and returns rows from a seq onward in the same
     * process and version. Type 1 starts limit rows before the anchor; type 2 does the same and
     * doubles limit; any other type starts at the anchor. Anchor seq 100 with limit 10 and type 2
     * starts at seq 90 and reads 21 rows.
     */
    public List<TraceLog> queryTraceLogsFromLatest(String methodNumber, int limit, int type) {
        synchronized (lock) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (db == null) {
                    return null;
                }

                Cursor cursor = db.rawQuery("select * from " + DBHelper.TABLE_NAME +
                        " where " + DBHelper.COLUMN_METHOD_NUMBER + " = ? order by " + DBHelper.COLUMN_TIME +
                        " desc " + "limit 1 ", new String[]{methodNumber});
                long seq = -1;
                String versionName = null;
                int processId = -1;
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        seq = cursor.getLong(cursor.getColumnIndex(DBHelper.COLUMN_SEQ));
                        versionName = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_VERSION_NAME));
                        processId = cursor.getInt(cursor.getColumnIndex(DBHelper.COLUMN_PROCESS_ID));
                        break;
                    }
                    cursor.close();
                }

                // A method never recorded gives null.
                if (seq < 0) {
                    return null;
                }

                long startSeq = seq - limit;
                switch (type){
                    case 1:
                        // Floored at 1: anchor seq 4 with limit 10 starts at seq 1.
                        seq = startSeq <= 0 ? 1 : startSeq;
                        break;

                    case 2:
                        seq = startSeq <= 0 ? 1 : startSeq;
                        limit = limit * 2;
                        break;
                }

                StringBuilder sqlBuilder = new StringBuilder(" select * ");
                sqlBuilder.append(" from ").append(DBHelper.TABLE_NAME);
                sqlBuilder.append(" where ").append(DBHelper.COLUMN_SEQ).append(" >= ? ");

                List<String> conditions = new ArrayList<>();
                conditions.add(String.valueOf(seq));

                // -1 means no process id was read, so no process filter is applied.
                if (processId != -1) {
                    sqlBuilder.append(" and ").append(DBHelper.COLUMN_PROCESS_ID).append(" = ? ");
                    conditions.add(String.valueOf(processId));
                }

                if (!TextUtils.isEmpty(versionName)) {
                    sqlBuilder.append(" and ").append(DBHelper.COLUMN_VERSION_NAME).append(" = ? ");
                    conditions.add(versionName);
                }

                // With limit zero or less there is no ORDER BY or LIMIT, so every matching row
                // comes back in SQLite's own order.
                if (limit > 0) {
                    // Capped at 5000 before the extra row is added, so at most 5001 rows are read.
                    if (limit > 5000) {
                        limit = 5000;
                    }
                    sqlBuilder.append(" order by ").append(DBHelper.COLUMN_SEQ).append(" limit ? ");
                    // One extra row is added: in type 1, seq - limit through the anchor spans
                    // limit + 1 rows, so 90 to 100 is 11 rows.
                    limit++;
                    conditions.add(String.valueOf(limit));
                }

                String[] selectionArgs = new String[conditions.size()];
                conditions.toArray(selectionArgs);

                cursor = db.rawQuery(sqlBuilder.toString(), selectionArgs);
                return cursorToTraceLogs(cursor);
            } catch (Throwable e) {
                reportError(e, true);
            }
        }

        return null;
    }

    /**
     * Builds TraceLog objects for every row and closes the cursor; returns null, not an empty
     * list, for a null or empty cursor.
     */
    private List<TraceLog> cursorToTraceLogs(Cursor cursor) {
        List<TraceLog> traces = null;
        long seq;
        String methodNumber;
        int processId;
        long threadId;
        String threadName;
        String versionName;
        long time;

        if (cursor != null && cursor.getCount() > 0) {
            traces = new ArrayList<>();

            int seqIndex = cursor.getColumnIndex(DBHelper.COLUMN_SEQ);
            int methodNumberIndex = cursor.getColumnIndex(DBHelper.COLUMN_METHOD_NUMBER);
            int processIdIndex = cursor.getColumnIndex(DBHelper.COLUMN_PROCESS_ID);
            int threadIdIndex = cursor.getColumnIndex(DBHelper.COLUMN_THREAD_ID);
            int threadNameIndex = cursor.getColumnIndex(DBHelper.COLUMN_THREAD_NAME);
            int versionNameIndex = cursor.getColumnIndex(DBHelper.COLUMN_VERSION_NAME);
            int timeIndex = cursor.getColumnIndex(DBHelper.COLUMN_TIME);

            while (cursor.moveToNext()) {
                seq = cursor.getLong(seqIndex);
                methodNumber = cursor.getString(methodNumberIndex);
                processId = cursor.getInt(processIdIndex);
                threadId = cursor.getLong(threadIdIndex);
                threadName = cursor.getString(threadNameIndex);
                versionName = cursor.getString(versionNameIndex);
                time = cursor.getLong(timeIndex);

                traces.add(new TraceLog(seq, methodNumber, processId, threadId, threadName, versionName, time));
            }

            cursor.close();
        }

        return traces;
    }

    private int getMaxRowCount() {
        // Called for each row during inserts: a positive value from the manager is used, otherwise
        // 300000.
        return TraceLogManager.getInstance().getMaxTraceCount() > 0 ? TraceLogManager.getInstance().getMaxTraceCount() : 300000;
    }



    /**
     * The flag tells the listener whether the failure came from a query (true) or a write (false).
     */
    private void reportError(Throwable e, boolean query) {
        TraceLogManager.getInstance().reportError(e, query);
    }
}
