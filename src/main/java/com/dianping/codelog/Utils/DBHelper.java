/*
 * Stores log entries in a single SQLite table, one row per entry, capped at 5000 rows. A row
 * budget counts how many inserts are left before the cap; it is computed from the current row
 * count when the helper is built. Once the budget reaches zero, each insert first deletes one row,
 * so the count stays at the cap. getAllLogs reads every row back as formatted JSON objects, and
 * deleteAll empties the table and restores the full budget.
 */
package com.dianping.codelog.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.dianping.codelog.Codelog;

public class DBHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper";

    public static final String DATABASE_NAME = "codelog.db";
    private static final String TABLE_NAME = "codelog_table";
    public static final String LOGS_COLUMN_CATEGORY = "category";
    public static final String LOGS_COLUMN_TIME = "time";
    public static final String LOGS_COLUMN_LEVEL = "level";
    public static final String LOGS_COLUMN_LOG = "log";
    public static final String LOGS_COLUMN_ID = "id";
    /**
     * Row count read once in the constructor; it is not updated afterwards.
     */
    private int mCurrentNumRows;
    /**
     * Inserts left before the 5000-row cap, shared by insertLog and deleteAll. It is atomic, but
     * the check and the decrement in insertLog are separate steps.
     */
    private AtomicInteger mLeftRowsNum;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        // Opening a readable database here creates the table through onCreate on first use, so the
        // count is 0 for a new file.
        mCurrentNumRows = queryNumRows();
        // For example, 4990 existing rows leave a budget of 10. A table already holding 5000 or
        // more rows starts at 0, so every insert replaces a row.
        mLeftRowsNum = new AtomicInteger(mCurrentNumRows < 5000 ? (5000 - mCurrentNumRows) : 0);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (" +
                LOGS_COLUMN_ID + " integer primary key, " +
                LOGS_COLUMN_CATEGORY + " text," +
                LOGS_COLUMN_TIME + " integer," +
                LOGS_COLUMN_LEVEL + " text, " +
                LOGS_COLUMN_LOG + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any schema version change drops all stored logs rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertLog (String level, long time, String category, String log) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LOGS_COLUMN_CATEGORY, category);
        contentValues.put(LOGS_COLUMN_TIME, time);
        contentValues.put(LOGS_COLUMN_LEVEL, level);
        contentValues.put(LOGS_COLUMN_LOG, log);

        int numChanges = 0;
        // When the row budget is used up, the oldest row is removed before inserting
        if (mLeftRowsNum.get() == 0) {
            if (findAndDeleteFirstRow()) {
                // One row removed and one added, so the budget stays at zero and is not
                // decremented.
                numChanges = db.insertOrThrow(TABLE_NAME, null, contentValues) == -1 ? 0 : 1;
                if (numChanges == 0) return false;
            } else {
                // If no row can be deleted, the new entry is dropped so the cap is not exceeded.
                DebugLog.error(TAG, "delete success fail.");
                return false;
            }
        } else {
            numChanges = db.insertOrThrow(TABLE_NAME, null, contentValues) == -1 ? 0 : 1;
            // The budget is only spent when the insert actually added a row.
            if (numChanges != 0) mLeftRowsNum.getAndDecrement();
            else return false;
        }

        return true;
    }

    public long getCurrentDBSize() {
        File file = Codelog.getContext().getDatabasePath(DATABASE_NAME);
        long length = file.length();
        return length;
    }

    /**
     * Returns 0 when the count query fails, which the constructor then treats as an empty table
     * with the full budget.
     */
    public int queryNumRows() {
        int numRows = 0;
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        } catch (Exception e) {
            DebugLog.error(TAG, "query Num Entries fail.");
            e.printStackTrace();
        }
        return numRows;
    }

    /**
     * Deletes the first row the unordered select returns, using its id. It returns false on an
     * empty table or any exception.
     */
    private boolean findAndDeleteFirstRow() {
        Cursor c = null;
        boolean success = false;
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor is opened before the try, so a failure in rawQuery propagates to the caller
        // instead of being caught.
        c = db.rawQuery("select * from " + TABLE_NAME, null);
        try {
                c.moveToFirst();
            if (!c.isAfterLast()) {
                int id = c.getInt(c.getColumnIndex(LOGS_COLUMN_ID));
                success = db.delete(TABLE_NAME,
                        DBHelper.LOGS_COLUMN_ID + " = ? ",
                        new String[]{Integer.toString(id)}) != 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null && !c.isClosed()) {
                c.close();
            }
        }
        return success;
    }

    /**
     * Walks the cursor from first to last row and formats each one. An exception stops the walk
     * and returns the rows collected so far.
     */
    public ArrayList<JSONObject> getAllLogs() {
        ArrayList<JSONObject> array_list = new ArrayList<JSONObject>();
        Cursor c = null;
        SQLiteDatabase db = this.getReadableDatabase();
        c = db.rawQuery("select * from " + TABLE_NAME, null);
        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String customKey = c.getString(c.getColumnIndex(LOGS_COLUMN_CATEGORY));
                String level = c.getString(c.getColumnIndex(LOGS_COLUMN_LEVEL));
                String log = c.getString(c.getColumnIndex(LOGS_COLUMN_LOG));
                long time = c.getLong(c.getColumnIndex(LOGS_COLUMN_TIME));
                array_list.add(LogFormatter.format(level, time, customKey, log));
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return array_list;
    }

    /**
     * Clears rows and restores the full row budget.
     */
    public void deleteAll() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_NAME, null, null);
        // Resets the budget to the full 5000 without recounting, on the assumption that the delete
        // emptied the table.
        mLeftRowsNum.set(5000);
    }
}
