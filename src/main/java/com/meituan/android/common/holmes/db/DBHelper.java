/*
 * Defines the schema of a single SQLite table, trace_log, and opens it through a
 * HolmesDatabaseContext, which decides whether the file lives in internal or external storage.
 * onCreate builds the table. Any version change, up or down, drops the table and recreates it
 * empty, so stored traces are lost whenever DATABASE_VERSION changes.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "holmes.db";//数据库名称

    private static final int DATABASE_VERSION = 3;//数据库版本

    public static final String TABLE_NAME = "trace_log";//表名

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SEQ = "seq";
    public static final String COLUMN_METHOD_NUMBER = "method_number";
    public static final String COLUMN_PROCESS_ID = "process_id";
    public static final String COLUMN_THREAD_ID = "thread_id";
    public static final String COLUMN_THREAD_NAME = "thread_name";
    public static final String COLUMN_VERSION_NAME = "version_name";
    public static final String COLUMN_TIME = "time";

    public DBHelper(Context context) {
        // The wrapping context is what SQLiteOpenHelper sees, so database file lookups go through
        // the wrapper's path choice.
        super(new HolmesDatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: the old table and all its rows are discarded before the new
        // schema is built.
        dropTable(db);
        createTable(db);
    }

    /**
     * 建表
     */
    private void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("create table ").append(TABLE_NAME).append(" ( ");
        // Ids are assigned from 1 upward; TraceLogStore's overwrite cursor addresses rows by this
        // id once the table is full.
        sql.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        sql.append(COLUMN_SEQ).append(" INTEGER,");
        sql.append(COLUMN_METHOD_NUMBER).append(" TEXT,");
        sql.append(COLUMN_PROCESS_ID).append(" INTEGER,");
        sql.append(COLUMN_THREAD_ID).append(" INTEGER,");
        sql.append(COLUMN_THREAD_NAME).append(" TEXT,");
        sql.append(COLUMN_VERSION_NAME).append(" TEXT,");
        // BIGINT gets integer affinity in SQLite, so the full Java long timestamp fits.
        sql.append(COLUMN_TIME).append(" BIGINT ");
        sql.append(") ");
        db.execSQL(sql.toString());
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled the same way as an upgrade, leaving an empty table.
        dropTable(db);
        createTable(db);
    }

    /**
     * 毁表
     */
    private void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
    }
}
