/*
 * Persists crash records in the tb_store_crash table of the shared PerformanceCache and reads them
 * back. insertCrash writes each CrashRecord field into a fixed column, queryCrashes reads the same
 * columns by position to rebuild records newest first, and deleteByGuid removes rows by their guid
 * column. All three methods use one static database handle obtained when the class loads.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashRecord;

import java.util.ArrayList;
import java.util.List;

public class CrashStore {

	private static PerformanceCache database;

	static {
		database = PerformanceCache.getInstance();
	}

	/**
	 * The return value is true whenever delete returns without throwing, regardless of how many
	 * rows matched.
	 */
	public static boolean deleteByGuid(String[] uuids) {
		database.delete("tb_store_crash", "guid=?", uuids);
		return true;
	}

	public static List<CrashRecord> queryCrashes(int maxRowsLimit) {
		List<CrashRecord> queryResult = new ArrayList<CrashRecord>();
		Cursor cursor = null;
		try {
			// Ordering by id DESC with the row limit yields the newest maxRowsLimit rows; the
			// column array fixes indexes 0 to 9 read below, so it must stay aligned with the
			// setters and with the puts in insertCrash.
			cursor = database.query("tb_store_crash", new String[] { "log", "guid", "activity", "version", "option",
					"ts", "uuid", "city", "net", "ch" }, null, null, null, null, "id DESC",
					String.valueOf(maxRowsLimit));
			if (cursor != null && cursor.moveToFirst()) {
				do {
					CrashRecord record = new CrashRecord();
					record.setType(cursor.getString(0));
					record.setUuid(cursor.getString(1));
					record.setPath(cursor.getString(2));
					record.setAppVersion(cursor.getString(3));
					// An empty option column leaves extra at the CrashRecord default instead of
					// overwriting it with an empty string.
					if (!TextUtils.isEmpty(cursor.getString(4))) {
						record.setExtra(cursor.getString(4));
					}
					record.setTimestamp(cursor.getLong(5));
					record.setMessage(cursor.getString(6));
					record.setProcessId(cursor.getLong(7));
					record.setChannel(cursor.getString(8));
					record.setSummary(cursor.getString(9));
					queryResult.add(record);
				} while (cursor.moveToNext());
			}
		} catch (Throwable th) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Any failure while querying or reading is swallowed, so callers get the records read so
		// far, possibly an empty list, never null.
		return queryResult;
	}

	/**
	 * Null input is rejected with false; otherwise true is returned without checking the insert's
	 * outcome.
	 */
	public static boolean insertCrash(CrashRecord crash) {
		if (crash == null) {
			return false;
		} else {
			ContentValues values = new ContentValues();
			values.put("log", crash.getType());
			values.put("guid", crash.getUuid());
			values.put("activity", crash.getPath());
			values.put("version", crash.getAppVersion());
			values.put("option", crash.getExtra());
			values.put("ts", crash.getTimestamp());
			values.put("uuid", crash.getMessage());
			values.put("city", crash.getProcessId());
			values.put("net", crash.getChannel());
			values.put("ch", crash.getSummary());
			database.insert("tb_store_crash", values);
			return true;
		}
	}
}
