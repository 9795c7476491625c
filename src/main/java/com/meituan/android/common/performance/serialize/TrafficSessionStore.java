/*
 * Holds traffic session snapshots as content rows in tb_traffic_session. saveSession clears the
 * table before inserting, so each save writes at most one row, and loadSessions reads every row
 * and then clears the table, so each snapshot is handed out once.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class TrafficSessionStore {
	private static PerformanceCache database;

	static {
		database = PerformanceCache.getInstance();
	}

	public static boolean clearSessions() {
		database.delete("tb_traffic_session", null, null);
		return true;
	}

	public static List<String> loadSessions() {
		List<String> sessions = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = database.queryRaw("SELECT content FROM tb_traffic_session");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					sessions.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
		} catch (Throwable th) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Clearing runs even when the read failed, so rows are dropped whether or not they reached
		// the returned list.
		clearSessions();
		return sessions;
	}

	public static boolean saveSession(String content) {
		boolean result = false;
		clearSessions();
		// Null or empty content still clears the table, then returns false.
		if (content != null && content.length() != 0) {
			ContentValues values = new ContentValues();
			values.put("content", content);
			database.insert("tb_traffic_session", values);
			result = true;
		}
		return result;
	}
}
