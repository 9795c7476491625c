/*
 * Persists per-day upload state as JSON strings in the "logan_pending" preferences, keyed by file
 * date, so at most one entry exists per day. addRecord writes or removes an entry according to its
 * status, and loadPendingRecords turns the stored entries back into PendingRecord objects for
 * retrying. The preferences are opened lazily from LogConfig's context, so neither call has any
 * effect before LogConfig.init.
 */
package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the uploads that haven't gone through (one per day), in the preferences "logan_pending".
 */
class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();
    private SharedPreferences prefs;

    static ConfigLoader getInstance() {
        return INSTANCE;
    }

    synchronized void load(Context context) {
        prefs = context.getSharedPreferences("logan_pending", 0);
    }

    /**
     * Opens the preferences on first use. While LogConfig has no context this returns null, and
     * callers then return an empty list or do nothing.
     */
    private SharedPreferences prefs() {
        if (prefs == null && LogConfig.getContext() != null) {
            load(LogConfig.getContext());
        }
        return prefs;
    }

    /**
     * The uploads to try again: those that failed or were cut off.
     */
    synchronized List<PendingRecord> loadPendingRecords() {
        List<PendingRecord> list = new ArrayList<PendingRecord>();
        SharedPreferences p = prefs();
        if (p == null) {
            return list;
        }
        for (Object value : p.getAll().values()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(value));
                PendingRecord record = new PendingRecord();
                record.fileDate = json.optString("fileDate");
                // Only the date is stored, so the file list is rebuilt as that single day.
                record.files = new String[]{record.fileDate};
                record.logId = json.optString("logId", "pending");
                record.isRealtime = json.optBoolean("isRealtime");
                record.netType = json.optInt("netType");
                record.limit = json.optInt("limit");
                record.isDebug = json.optBoolean("isDebug");
                record.sizeLimited = json.optBoolean("sizeLimited");
                record.maxSize = json.optLong("maxSize");
                record.unionId = json.optString("unionId");
                // An unknown stored name makes valueOf throw, and the catch below then skips just
                // that entry.
                record.status = PendingRecord.Status.valueOf(json.optString("status", "UPLOAD_FAIL"));
                // UPLOAD_SUCCESS and NOFile entries are left out here as well; addRecord removes
                // such entries rather than storing them.
                if (record.status == PendingRecord.Status.UPLOAD_FAIL || record.status == PendingRecord.Status.UPLOAD_ING) {
                    list.add(record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Notes how a day's upload stands; a finished one is forgotten.
     */
    synchronized void addRecord(PendingRecord record) {
        SharedPreferences p = prefs();
        if (p == null || record == null || record.fileDate == null) {
            return;
        }
        // A finished day, or one with no file, is removed instead of stored, so it is never
        // retried.
        if (record.status == PendingRecord.Status.UPLOAD_SUCCESS || record.status == PendingRecord.Status.NOFile) {
            p.edit().remove(record.fileDate).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("fileDate", record.fileDate);
            json.put("logId", record.logId);
            json.put("isRealtime", record.isRealtime);
            json.put("netType", record.netType);
            json.put("limit", record.limit);
            json.put("isDebug", record.isDebug);
            json.put("sizeLimited", record.sizeLimited);
            json.put("maxSize", record.maxSize);
            json.put("unionId", record.unionId);
            // A null status is saved as UPLOAD_FAIL, which makes the day eligible for retry.
            json.put("status", record.status == null ? "UPLOAD_FAIL" : record.status.name());
            // apply writes asynchronously. A second record for the same date overwrites the first.
            p.edit().putString(record.fileDate, json.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
