/*
 * Stores and reads ANR records in the tb_anr table of the PerformanceCache instance, which is
 * fetched once when the class loads. insert writes each AnrEntity field to a fixed column, for
 * example duration into city and process name into ch. queryLatest reads those columns back by
 * position into new entities, and deleteByGuid removes records by guid. Insert's column choices
 * must stay in step with queryLatest's projection order, or fields come back in the wrong setters.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.android.common.performance.statistics.anr.AnrEntity;

import java.util.ArrayList;
import java.util.List;

public class AnrDao {
    private static PerformanceCache db;

    static {db = PerformanceCache.getInstance();
    }

    /**
     * The where clause has one placeholder, so guid should hold exactly one value; the result is
     * true whatever the delete does.
     */
    public static boolean deleteByGuid(String[] guid) {
        db.delete("tb_anr", "guid=?", guid);
        return true;
    }

    public static List<AnrEntity> queryLatest(int limit) {
        List<AnrEntity> list = new ArrayList<AnrEntity>();
        Cursor cursor = null;
        try {
            // Cursor indices below follow this projection order, so index 11 is city, which holds
            // the duration. Rows come largest id first, capped at limit; with 8 rows and limit 5,
            // the 5 highest ids are returned.
            cursor = db.query("tb_anr", 
                    new String[] { "version",
                            "guid", "activity",
                            "error", "desc",
                            "trace", "other",
                            "main", "ts",
                            "activitys", "ch",
                            "city", "net",
                            "uuid"}, null, 
                    null, null, 
                    null, "id" +
                            " DESC", String.valueOf(limit));
            // An empty table or a null cursor yields an empty list, not null.
            if (cursor == null || !cursor.moveToFirst()) {
                return list;
            }

            // Any exception while reading is swallowed, so the list then holds only the rows read
            // before the failure.
            do {
                AnrEntity item = new AnrEntity();
                item.setAnrVersion(cursor.getString(0));
                item.setGuid(cursor.getString(1));
                item.setActivity(cursor.getString(2));
                item.setErrorInfo(cursor.getString(3));
                item.setDesc(cursor.getString(4));
                item.setTracesInfo(cursor.getString(5));
                item.setOtherThread(cursor.getString(6));
                item.setMainThread(cursor.getString(7));
                item.setTimestamp(cursor.getLong(8));
                item.setExtraInfo(cursor.getString(9));
                item.setProcessName(cursor.getString(10));
                item.setDuration(cursor.getLong(11));
                item.setInfo(cursor.getString(12));
                item.setCpuInfo(cursor.getString(13));

                list.add(item);
            } while (cursor.moveToNext());
        } catch (Throwable e) {
        } finally {
            // The cursor is closed on every path, including the early empty return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static boolean insert(AnrEntity info) {
        // A null entity is rejected with false; any other entity returns true without checking the
        // insert's outcome.
        if (info == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("activity", info.getActivity());
        values.put("desc", info.getDesc());
        values.put("error", info.getErrorInfo());
        values.put("guid", info.getGuid());
        values.put("main", info.getMainThread());
        values.put("other", info.getOtherThread());
        values.put("trace", info.getTracesInfo());
        values.put("ts", info.getTimestamp());
        values.put("version", info.getAnrVersion());
        values.put("activitys", info.getExtraInfo());
        values.put("ch", info.getProcessName());
        // Duration is stored in city and read back with getLong, matching the read in queryLatest.
        values.put("city", info.getDuration());
        values.put("net", info.getInfo());
        values.put("uuid", info.getCpuInfo());

        db.insert("tb_anr", values);
        return true;
    }
}
