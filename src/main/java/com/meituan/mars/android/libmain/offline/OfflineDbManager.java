/*
 * Keeps the OfflineTable SQLite table of GEOHASH strings with a TIMESTAMP each, behind one shared
 * manager. addInfo updates the row for a geohash or inserts one, getOfflineDbData copies all rows
 * into a caller's map, and deleteInfo trims the table to the 100 highest _id values. These close
 * the database in their finally blocks, so the next call that needs the database field reopens it
 * through dbHelper. Each method and the constructor first ask PatchProxy about changeQuickRedirect
 * and, when it takes the call, skip their own body.
 */
package com.meituan.mars.android.libmain.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class OfflineDbManager {
    private static OfflineDbManager instance = null;
    private OfflineDbHelper dbHelper = null;
    /**
     * Shared handle, null if the constructor could not open it; closeDatabase leaves it closed
     * rather than null, so users test both null and isOpen.
     */
    private SQLiteDatabase database = null;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized on the class so racing first calls build one manager; once it is built, the
     * Context argument of later calls is ignored.
     */
    public static synchronized OfflineDbManager getInstance(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "1e6c329bd0246dd0e272feaeecad5adc", 4611686018427387904L, new Class[]{Context.class}, OfflineDbManager.class)){
            return (OfflineDbManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "1e6c329bd0246dd0e272feaeecad5adc", new Class[]{Context.class}, OfflineDbManager.class);
        }

        if (instance == null){
            instance = new OfflineDbManager(context);
        }
        return instance;
    }

    /**
     * Opens the database eagerly, but a failure is only logged; database stays null and the next
     * addInfo or query opens it.
     */
    public OfflineDbManager(Context context){
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6d9b9588482c9e86e542102cf92104e4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6d9b9588482c9e86e542102cf92104e4", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        dbHelper = new OfflineDbHelper(context);
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Throwable e) {
            LogUtils.d("OfflineDbManager getWritableDatabase exception: " + e.getMessage());
        }
    }

    /**
     * 更新offline库条目，如有重复条目则替换
     */
    public synchronized void addInfo(String geohash, long time) {
        if(PatchProxy.isSupport(new Object[]{geohash, new Long(time)}, this, changeQuickRedirect, false, "ad23f323b92a4e276d4b19f1d10c85dd", 4611686018427387904L, new Class[]{String.class, long.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{geohash, new Long(time)}, this, changeQuickRedirect, false, "ad23f323b92a4e276d4b19f1d10c85dd", new Class[]{String.class, long.class}, Void.TYPE);
            return;
        }

        // The lookup and the write below run one after the other under this object's lock, and the
        // lookup decides between update and insert.
        Cursor cursor = null;
        try {
            // Reopens the handle that the last operation closed or that the constructor failed to
            // open.
            if (database == null || !database.isOpen()){
                database = dbHelper.getWritableDatabase();
            }
            cursor = database.query("OfflineTable", new String[]{"GEOHASH"}, "GEOHASH = ?",
                    new String[]{geohash}, null, null, null);
            ContentValues values = new ContentValues();
            values.clear();
            values.put("GEOHASH", geohash);
            values.put("TIMESTAMP", time);
            // Example: with a row for geohash g holding 1000, addInfo(g, 2000) rewrites that row's
            // TIMESTAMP to 2000; with no row for g, a new row is inserted.
            if (cursor != null && cursor.getCount() > 0) {
                database.update("OfflineTable", values, "GEOHASH = ?", new String[]{geohash});
                LogUtils.d("OfflineDbManager update geohash " + geohash + " timestamp " + time);
            } else {
                database.insert("OfflineTable", null, values);
                LogUtils.d("OfflineDbManager insert geohash " + geohash + " timestamp " + time);
            }
            LogUtils.d("OfflineDbManager addInfo success");
        }catch (Throwable e){
            LogUtils.d("OfflineDbManager addInfo exception :" + e.getMessage());
        }finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
    }

    /**
     * 从offline db读取条目到内存中
     */
    public synchronized boolean getOfflineDbData(Context context, Map<String, Long> dataMap) {
        if(PatchProxy.isSupport(new Object[]{context, dataMap}, this, changeQuickRedirect, false, "00d9f09ef403add099abb0cb0026d3d1", 4611686018427387904L, new Class[]{Context.class, Map.class}, Boolean.TYPE)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, dataMap}, this, changeQuickRedirect, false, "00d9f09ef403add099abb0cb0026d3d1", new Class[]{Context.class, Map.class}, Boolean.TYPE);
        }

        if (dataMap == null) {
            LogUtils.d("OfflineDbManager map is null");
            dataMap = new HashMap<>();
        }
        // A null cursor means the query could not run; the method then returns false and adds
        // nothing to dataMap.
        Cursor cursor = queryAllRecords();
        if (cursor != null) {
            try {
                // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
                // is skipped and true is still returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Keys already in dataMap are overwritten by stored values and other keys are
                    // kept, so rows are merged into the map.
                    dataMap.put(cursor.getString(cursor.getColumnIndex("GEOHASH")),
                            cursor.getLong(cursor.getColumnIndex("TIMESTAMP")));
                    cursor.moveToNext();
                }
                LogUtils.d("OfflineDbManager  getOfflineDbData success");
                return true;
            } catch (Exception e) {
                LogUtils.d("OfflineDbManager  getOfflineDbData exception: " + e.getMessage());
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return false;
    }

    /**
     * 删除offline库中的条目，超过100条时删除_id靠前的条目
     */
    public synchronized void deleteInfo() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9637c9af6531e67148738cb43970854f", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9637c9af6531e67148738cb43970854f", new Class[0], Void.TYPE);
            return;
        }

        Cursor cursor = queryAllRecords();
        if (cursor != null) {
            try {
                int count = cursor.getCount();
                // Trimming starts only above 100 rows: at exactly 100 nothing is deleted, and at
                // 101 the row with the lowest _id goes.
                if (count > 100) {
                    LogUtils.d("OfflineDbManager deleteInfo");
                    // Removes every row whose _id is not among the 100 highest, e.g. 130 rows
                    // deletes the 30 with the lowest _id, whatever gaps earlier deletes left.
                    database.delete("OfflineTable", "_id NOT IN (SELECT _id FROM OfflineTable ORDER BY _id DESC LIMIT 100)", null);
                }
            } catch (Exception e) {
                LogUtils.d("OfflineDbManager delete Geohash error: " + e.getMessage());
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
    }

    /**
     * 查询OfflineTable表中所有数据
     * @return cursor
     */
    private synchronized Cursor queryAllRecords() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe59d396b4b4693d953fe63c709c5511", 4611686018427387904L, new Class[0], Cursor.class)){
            return (Cursor)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe59d396b4b4693d953fe63c709c5511", new Class[0], Cursor.class);
        }

        // Returns a cursor over all columns of all rows, or null when opening or querying throws;
        // callers own the cursor and close it together with the database.
        Cursor cursor = null;
        try {
            if (database == null || !database.isOpen()){
                database = dbHelper.getWritableDatabase();
            }
            cursor = database.rawQuery("SELECT * FROM OfflineTable", null);
        }catch (Throwable thr){
            LogUtils.log(getClass(), thr);
        }
        return cursor;
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44217a38ee3e218ce473c85d3eb5fc8a", 4611686018427387904L, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44217a38ee3e218ce473c85d3eb5fc8a", new Class[0], Void.TYPE);
            return;
        }

        // database.close() leaves the field pointing at the closed handle, which is why the other
        // paths check isOpen before use.
        if (database != null) {
            database.close();
            LogUtils.d("OfflineDbManager db closed");
        }
    }
}
