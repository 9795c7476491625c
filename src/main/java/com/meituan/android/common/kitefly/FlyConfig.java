/*
 * Keeps logs in a SQLite table until they are uploaded. Writers pass Log objects, which insert
 * formats to JSON text once, and each save ends by trimming the table to the newest rows.
 * queryCachedLogs reads every row back, grouped by channel, for the uploader, which then removes
 * each uploaded row by its id with deleteLog. All public methods are synchronized on the helper,
 * so one instance serialises its own reads and writes.
 */
package com.meituan.android.common.kitefly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.kitefly.utils.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * The store of logs that wait for upload: one table of formatted logs with their channel. At most
 * DealContract.maxLogSize logs are kept; the oldest go first.
 */
public class FlyConfig extends SQLiteOpenHelper {

    static final String DB_NAME = "kitefly_logs.db";
    static final String TABLE = "logs";

    private final Context context;

    public FlyConfig(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT, content TEXT, ts INTEGER)");
    }

    /**
     * A schema change drops the table, and every stored log with it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Insert and trim run without a transaction; any failure is logged and reported as false.
     */
    public synchronized boolean saveLog(Log log) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            insert(db, log);
            trim(db);
            return true;
        } catch (Throwable e) {
            Logger.error("FLY_DEBUG", "FlyConfig saveLog", e);
            return false;
        }
    }

    public synchronized boolean saveLogs(List<Log> logs) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // The batch is all or nothing: if any insert or the trim throws, endTransaction in
            // finally runs without setTransactionSuccessful and rolls everything back.
            db.beginTransaction();
            for (Log log : logs) {
                insert(db, log);
            }
            trim(db);
            db.setTransactionSuccessful();
            return true;
        } catch (Throwable e) {
            Logger.error("FLY_DEBUG", "FlyConfig saveLogs", e);
            return false;
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /** The stored logs grouped by channel, oldest first. */
    public synchronized Map<String, List<CachedLog>> queryCachedLogs() {
        Map<String, List<CachedLog>> result = new LinkedHashMap<>();
        // Ordering by the autoincrement id gives insertion order, and the LinkedHashMap keeps
        // channels in the order their first log appears. Unlike the save methods, errors here
        // reach the caller.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "channel", "content"}, null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                CachedLog cachedLog = new CachedLog();
                cachedLog.id = cursor.getLong(0);
                // Rows with a null channel are grouped under the empty string, the same value
                // insert stores for a null channel.
                cachedLog.channel = cursor.getString(1) == null ? "" : cursor.getString(1);
                cachedLog.content = cursor.getString(2);
                List<CachedLog> list = result.get(cachedLog.channel);
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(cachedLog.channel, list);
                }
                list.add(cachedLog);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public synchronized boolean deleteLog(String id) {
        // True only when a row with that id existed and was removed.
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{id}) > 0;
    }

    private void insert(SQLiteDatabase db, Log log) throws Exception {
        ContentValues values = new ContentValues();
        values.put("channel", log.channel == null ? "" : log.channel);
        // Formatting happens at save time, so the stored text holds the token and version that
        // were current when the log was saved.
        values.put("content", LogFormatter.toJson(context, log).toString());
        values.put("ts", log.ts);
        db.insert(TABLE, null, values);
    }

    private void trim(SQLiteDatabase db) {
        // Keeps the rows with the maxLogSize highest ids and deletes the rest. Example: maxLogSize
        // 3 and ids 1 to 5 leave 3, 4 and 5; a size of 0 empties the table.
        db.execSQL("DELETE FROM " + TABLE + " WHERE id NOT IN (SELECT id FROM " + TABLE + " ORDER BY id DESC LIMIT ?)",
                new Object[]{DealContract.maxLogSize});
    }
}
