/*
 * Runs a caller-supplied SQL statement read-only against an SQLite file and returns each row as a
 * column-to-string map. The file comes either from the app's database directory or from a path
 * under external storage. Path selection and the storage and permission checks come first, then
 * opening with retries, then the cursor walk. The cursor and the database are closed in finally
 * blocks. The method is synchronized on the class, so concurrent calls run one at a time.
 */
package com.meituan.android.common.holmes.scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SQL scanner that can query data from the designated db and table.
 *
 */
public class SqlScanner {

    /**
     * Query database by sql statements.
     * <br>
     * Here are some sql examples:
     * <br>
     * SELECT * FROM youtable WHERE id>10
     * <br>
     * SELECT * FROM youtable
     * <br>
     * SELECT id, name, age FROM youtable WHERE id>10
     * <br>
     * ....
     *
     * @param dbName the path of the database.
     * @param sql    must not be empty.
     * @return The result of sql query.
     */
    public synchronized static List<Map<String, String>> querySql(String dbName, String sql, String pathType) {
        if (TextUtils.isEmpty(dbName)) {
            throw new RuntimeException("db name is null");
        }
        if (TextUtils.isEmpty(sql)) {
            throw new RuntimeException("db sql command is null");
        }
        if (HolmesContext.getContext() == null) {
            throw new RuntimeException("the context is null in SqlScanner");
        }
        // At most 4000 rows are collected into resultList.
        List<Map<String, String>> resultList = new ArrayList<>();
        // Only the exact string "0" selects the app's database directory; any other value,
        // including null, treats dbName as a path relative to the external storage root.
        boolean isExternal = !TextUtils.equals("0", pathType);
        File file;
        if (isExternal) {
            if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                throw new RuntimeException("the sd card is not mounted");
            }
            // A path inside the app's own folder under Android/data skips the
            // READ_EXTERNAL_STORAGE check; any other external path needs that permission to be
            // granted.
            boolean isSandbox = dbName.startsWith("Android/data/" + HolmesContext.getContext().getPackageName());
            if (!isSandbox && ContextCompat.checkSelfPermission(HolmesContext.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("the sd card permission is not granted");
            }
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), dbName);
        } else {
            file = HolmesContext.getContext().getDatabasePath(dbName);
        }
        if (file == null || !file.exists()) {
            throw new RuntimeException(dbName + " is not exists.");
        }
        SQLiteDatabase database = null;
        String fileAbsolutePath = file.getPath();
        try {
            database = SQLiteDatabase.openDatabase(fileAbsolutePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            // If the first open throws, up to two more immediate attempts follow, three in total,
            // with no delay between them; their exceptions are dropped, and only a null database
            // is reported.
            int waitTimes = 0;
            while (waitTimes < 2) {
                waitTimes++;
                try {
                    database = SQLiteDatabase.openDatabase(fileAbsolutePath, null, SQLiteDatabase.OPEN_READONLY);
                } catch (Exception e1) {
                    // ignored
                }
                if (database != null) {
                    break;
                }
            }
        }
        if (database == null) {
            throw new RuntimeException("the SQLiteDatabase is null");
        }
        try {
            Cursor c = database.rawQuery(sql, null);
            if (c != null) {
                try {
                    if (c.getCount() > 0) {
                        int columnCount = c.getColumnCount();
                        int count = 0;
                        while (c.moveToNext()) {
                            // The counter is checked before a row is built, so a query matching
                            // 5000 rows returns the first 4000 and stops reading the cursor.
                            if (count < 4000) {
                                count++;
                            } else {
                                break;
                            }
                            Map<String, String> resultMap = new LinkedHashMap<>();//把结果按第一次放值的顺序遍历
                            for (int i = 0; i < columnCount; i++) {
                                // Every column is read with getString, so each value lands in the
                                // map as a string keyed by its column name.
                                resultMap.put(c.getColumnName(i), c.getString(i));
                            }
                            // The map is empty only when the result has no columns, and then the
                            // row is not added.
                            if (resultMap.size() > 0) {
                                resultList.add(resultMap);
                            }
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        } finally {
            // Closing here also covers a rawQuery that throws, so the database is released on
            // every path after it opens.
            database.close();
        }
        return resultList;
    }
}
