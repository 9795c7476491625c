/*
 * Stores FPS session text in the tb_fps_session table of the shared PerformanceCache and reads
 * each stored row only once. Saving first clears the table, so only the newest session remains.
 * Loading returns every stored row and then clears the table. All methods are static and share the
 * sessionStore reference set when the class loads.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class FpsSessionStore {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the static block below and used by every method.
     */
    private static volatile PerformanceCache sessionStore;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "63d5697b62ede000fef67344b3b2fbcf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "63d5697b62ede000fef67344b3b2fbcf", new Class[0], Void.TYPE);
        } else {
            sessionStore = PerformanceCache.getInstance();
        }
    }

    /**
     * The table is cleared before content is checked, so a null or empty argument still removes
     * the stored session and returns false. Otherwise one row is inserted and the method returns
     * true.
     */
    public static boolean saveSession(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, patchRedirect, true, "3756da00ed37eef8d6b02acf1f670071", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{content}, null, patchRedirect, true, "3756da00ed37eef8d6b02acf1f670071", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the latest session is kept
        deleteSessions();
        if (content == null || content.length() == 0) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", content);
        sessionStore.insert("tb_fps_session", contentValues);
        return true;
    }

    /**
     * With no where clause every row is deleted, and the method returns true however many rows
     * went.
     */
    public static boolean deleteSessions() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "526395a048499918b60b1a2bef263e45", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "526395a048499918b60b1a2bef263e45", new Class[0], Boolean.TYPE)).booleanValue();
        }
        sessionStore.delete("tb_fps_session", null, null);
        return true;
    }

    /**
     * Rows are collected in cursor order, and the finally block always closes the cursor. The
     * table is cleared afterwards even when the query threw, so rows that were not read are
     * removed too.
     */
    public static List<String> loadSessions() {
        Cursor cursor = null;
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "32d2fdc1049541ee6411462ce36a15d3", 6917529027641081856L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "32d2fdc1049541ee6411462ce36a15d3", new Class[0], List.class);
        }
        ArrayList sessions = new ArrayList();
        try {
            cursor = sessionStore.queryRaw("SELECT content FROM tb_fps_session");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    sessions.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable ignored) {
            // Sessions read so far are still returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Loaded sessions are removed from the store
        deleteSessions();
        return sessions;
    }
}
