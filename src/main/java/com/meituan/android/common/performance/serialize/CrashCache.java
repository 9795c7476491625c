/*
 * Stores, reads and deletes crash records in the tb_crash table of the shared PerformanceCache
 * database. saveCrash flattens a CrashRecord into one row. getRecentCrashes rebuilds records from
 * the newest rows using the same column-to-field mapping in reverse. deleteByGuid removes rows by
 * their guid column. All three go through the one PerformanceCache obtained when the class loads,
 * so its locking and its trimming of old rows on insert apply here too.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * crash日志缓存
 */

public class CrashCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from PerformanceCache.getInstance() at class load, so PerformanceMonitor's context
     * must already be available the first time CrashCache is touched.
     */
    private static PerformanceCache cache;

    static {
        // When PatchProxy reports that a replacement is supported, the replacement runs and cache
        // is not assigned in this block.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ee74d4fff28d1ee26b0e25a5b14d53dc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ee74d4fff28d1ee26b0e25a5b14d53dc", new Class[0], Void.TYPE);
        } else {
            cache = PerformanceCache.getInstance();
        }
    }

    /**
     * 删除指定guid的crash记录
     *
     * @param guids 待删除记录的guid
     */
    public static boolean deleteByGuid(String[] guids) {
        if (PatchProxy.isSupport(new Object[]{guids}, null, changeQuickRedirect, true, "00829eeff2832dea639c83178d3eac39", 6917529027641081856L, new Class[]{String[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{guids}, null, changeQuickRedirect, true, "00829eeff2832dea639c83178d3eac39", new Class[]{String[].class}, Boolean.TYPE)).booleanValue();
        }
        // The guids array becomes the bind arguments of the single guid=? placeholder. The count
        // or -1 that delete returns is discarded, so this method returns true whether or not any
        // row was removed.
        cache.delete("tb_crash", "guid=?", guids);
        return true;
    }

    /**
     * 获取最新limit条crash记录日志
     *
     * @param limit 查询条数
     * @return crash记录日志
     */
    public static List<CrashRecord> getRecentCrashes(int limit) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(limit)}, null, changeQuickRedirect, true, "45b056ae5296fd95c923acabdda81001", 6917529027641081856L, new Class[]{Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(limit)}, null, changeQuickRedirect, true, "45b056ae5296fd95c923acabdda81001", new Class[]{Integer.TYPE}, List.class);
        }
        Cursor cursor = null;
        List<CrashRecord> crashes = new ArrayList<>();
        try {
            // Rows come back newest first by autoincrement id and are capped at limit. A negative
            // limit means no upper bound in SQLite, and a limit of 0 yields an empty list.
            cursor = cache.query("tb_crash",
                    new String[]{"log", "guid", "activity", "version", "option", "ts", "ch", "city", "os", "net", "uuid"},
                    null
                    , null, null, null, "id DESC", String.valueOf(limit));
            // A null cursor or an empty table skips the loop and returns an empty list.
            if (cursor != null && cursor.moveToFirst()) { //将游标移动到数据的首页
                do {
                    CrashRecord crash = new CrashRecord();
                    // Each column index must match the position in the projection above, and the
                    // column-to-setter pairing is the exact reverse of saveCrash. Changing one
                    // side without the other scrambles the round trip; for example, "ch" holds the
                    // summary and "city" holds the process id.
                    crash.setType(cursor.getString(0));
                    crash.setUuid(cursor.getString(1));   //guid
                    crash.setPath(cursor.getString(2));
                    crash.setAppVersion(cursor.getString(3));   //version
                    // An empty or null option leaves the record's extra at whatever CrashRecord
                    // defaults to instead of overwriting it with an empty value.
                    if (!TextUtils.isEmpty(cursor.getString(4))) {
                        crash.setExtra(cursor.getString(4));   //option
                    }
                    crash.setTimestamp(cursor.getLong(5));     //timestamp
                    crash.setSummary(cursor.getString(6));
                    crash.setProcessId(cursor.getLong(7));
                    crash.setDeviceId(cursor.getString(8));
                    crash.setChannel(cursor.getString(9));
                    crash.setMessage(cursor.getString(10));
                    crashes.add(crash);
                } while (cursor.moveToNext()); //将游标移动到数据的下一页
            }
        } catch (Throwable e) {
        } finally {
            // The cursor is closed on every path. Any Throwable during the query or the row
            // reading is swallowed, so the caller gets the records read up to that point.
            if (cursor != null) {
                cursor.close();
            }
        }
        return crashes;
    }

    /**
     * 保存crash记录
     *
     * @param crash crash记录
     * @return 记录为空时返回false，否则返回true
     */
    public static boolean saveCrash(CrashRecord crash) {
        if (PatchProxy.isSupport(new Object[]{crash}, null, changeQuickRedirect, true, "60e6959a3dc1ef8d0a9e2f66d98f2f15", 6917529027641081856L, new Class[]{CrashRecord.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{crash}, null, changeQuickRedirect, true, "60e6959a3dc1ef8d0a9e2f66d98f2f15", new Class[]{CrashRecord.class}, Boolean.TYPE)).booleanValue();
        }
        // A null record writes nothing and is the only case that reports false.
        if (crash == null) {
            return false;
        }
        // Each column name here pairs with the same getter that getRecentCrashes reverses, so
        // edits must be made in both places.
        ContentValues values = new ContentValues();
        values.put("log", crash.getType());
        values.put("guid", crash.getUuid());
        values.put("activity", crash.getPath());
        values.put("version", crash.getAppVersion());
        values.put("option", crash.getExtra());
        values.put("ts", Long.valueOf(crash.getTimestamp()));
        values.put("ch", crash.getSummary());
        values.put("city", Long.valueOf(crash.getProcessId()));
        values.put("os", crash.getDeviceId());
        values.put("net", crash.getChannel());
        values.put("uuid", crash.getMessage());
        // The row id or -1 failure result from insert is ignored, so true means only that a
        // non-null record was handed to the cache. The insert may first delete the oldest tb_crash
        // rows to keep the table within its configured size.
        cache.insert("tb_crash", values);
        return true;
    }

}
