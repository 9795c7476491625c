/*
 * Tracks offline cache state in three places. A SQLite cache table holds per-URL metadata rows
 * matched by scope and key. One info file per scope holds its offline bundle. A scope-usage list
 * is kept in order and persisted as newline-separated text. A lazily created singleton loads the
 * usage list from disk once. visitScope moves a scope to the end of the list, so the first entries
 * are the least recently visited, and saveScopeUsage writes a snapshot on the thread pool. File
 * errors are caught and logged only in debug builds, while database calls here catch nothing.
 */
package com.dianping.titans.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.meituan.android.knb.KNBWebManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Desc:缓存资源管理器
 */
public final class CacheManager {
    /**
     * The schema has an autoincrement id, non-null key and scope, an optional grp, hit count and
     * stamp defaulting to 0, and hash and header text. Nothing makes scope and key unique, so
     * saveCacheInfo checks for an existing row itself.
     */
    static final String CREATE_CACHE_TB_SQL = "CREATE TABLE IF NOT EXISTS cache ( id  integer PRIMARY KEY autoincrement , key text not null , scope text not null , grp text , hc integer not null default 0 , stamp int8 not null default 0 , hash text , header text ); ";
    /**
     * A migration step that adds the grp column to a cache table created without it.
     */
    static final String UPGRADE_CACHE_TB_FROM_1_TO_2_SQL = "ALTER TABLE cache ADD COLUMN grp text";
    private static final String SW_CACHE_COL_KEY = "key";
    private static final String SW_CACHE_COL_SCOPE = "scope";
    private static final String SW_CACHE_COL_GROUP = "grp";
    private static final String SW_CACHE_COL_HIT_COUNT = "hc";
    private static final String SW_CACHE_COL_STAMP = "stamp";
    private static final String SW_CACHE_COL_HASH = "hash";
    private static final String SW_CACHE_COL_HEADER = "header";

    private static final String SW_CACHE_TB_NAME = "cache";

    /**
     * Each scope is written followed by this newline and split on it when read.
     */
    private static final String USAGE_SPILT_CHAR = "\n";
    private static volatile CacheManager sInstance;
    private static final String TAG = "knb_cm";
    /**
     * An ordered set of scopes stored as map keys with null values. Outside the constructor it is
     * touched only under mScopeUsageLock.
     */
    private final LinkedHashMap<String, String> mScopeUsage = new LinkedHashMap<>();
    private final Object mScopeUsageLock = new Object();

    /**
     * Loads the usage list from the file if it exists. split drops the trailing empty piece left
     * by the final newline, so "a\nb\n" yields a then b. A read error leaves the list empty or
     * partly filled.
     */
    private CacheManager() {
        try {
            File usageFile = FileUtil.getScopeUsageFile();
            if (usageFile.exists()) {
                String scopeUsageStr = FileUtil.readFile(usageFile);
                if (!TextUtils.isEmpty(scopeUsageStr)) {
                    // 用\n分割
                    String scopeUsageArr[] = scopeUsageStr.split(USAGE_SPILT_CHAR);
                    for (String scope : scopeUsageArr) {
                        mScopeUsage.put(scope, null);
                    }
                }
            }
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        }
    }

    /**
     * grp is not in this list, so a CacheInfo from getCacheInfo keeps an empty group.
     */
    private static String[] getAllCacheColumn() {
        return new String[]{SW_CACHE_COL_KEY, SW_CACHE_COL_SCOPE, SW_CACHE_COL_HIT_COUNT, SW_CACHE_COL_STAMP, SW_CACHE_COL_HASH, SW_CACHE_COL_HEADER};
    }

    /**
     * Double-checked locking on the volatile field means the constructor's file read runs at most
     * once.
     */
    static CacheManager getInstance() {
        if (null == sInstance) {
            synchronized (CacheManager.class) {
                if (null == sInstance) {
                    sInstance = new CacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns a copy, so callers can iterate without holding the lock.
     */
    Set<String> getScopeUsage() {
        synchronized (mScopeUsageLock) {
            return new LinkedHashSet<>(mScopeUsage.keySet());
        }
    }

    /**
     * Builds the text from a snapshot on the calling thread, then writes it on the thread pool.
     * The file can therefore lag behind memory for a while.
     */
    void saveScopeUsage() {
        try {
            Set<String> scopeUsageStr = getScopeUsage();
            // 用\n勾连起来
            StringBuilder s = new StringBuilder();
            for (String usage : scopeUsageStr) {
                s.append(usage).append(USAGE_SPILT_CHAR);
            }
            final StringBuilder finalS = s;
            KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileUtil.writeFile(FileUtil.getScopeUsageFile(), finalS.toString());
                    } catch (Throwable e) {
                        if (KNBWebManager.isDebug()) {
                            Log.e(TAG, null, e);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        }
    }

    /**
     * The scope is removed before it is put back because LinkedHashMap keeps an existing key in
     * its old position on re-insertion. This changes memory only; saveScopeUsage persists it.
     */
    void visitScope(String scope) {
        synchronized (mScopeUsageLock) {
            mScopeUsage.remove(scope);
            mScopeUsage.put(scope, null);
        }
    }

    /**
     * Unlike visitScope, this persists at once. saveScopeUsage takes the same lock again through
     * getScopeUsage, which works because Java monitors are reentrant.
     */
    void removeUsage(String scope) {
        synchronized (mScopeUsageLock) {
            mScopeUsage.remove(scope);
            saveScopeUsage();
        }
    }

    /**
     * Returns the bundle info parsed from the scope's info file, or null when the file is absent
     * or reading or parsing fails.
     */
    NetResult.OffBundle getOffBundleInfo(String scope) {
        try {
            File scopeInfoFile = FileUtil.getOffBundleInfoFile(scope);
            if (scopeInfoFile.exists()) {
                String scopeInfoStr = FileUtil.readFile(scopeInfoFile);
                return Util.fromJson(scopeInfoStr, NetResult.OffBundle.class);
            }
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.i(TAG, null, e);
            }
        }
        return null;
    }

    /**
     * Stores the string form of offBundleInfo, which getOffBundleInfo later parses as JSON. A null
     * info or a failed write is caught and logged only in debug builds.
     */
    void saveOffBundleInfo(String scope, NetResult.OffBundle offBundleInfo) {
        try {
            FileUtil.writeFile(FileUtil.getOffBundleInfoFile(scope), offBundleInfo.toString());
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        }
    }

    /**
     * Reads only the first row matching both scope and key, and returns null when none exists. The
     * stored header JSON is merged into the new object's header map, and group stays empty because
     * grp is not queried.
     */
    CacheInfo getCacheInfo(String scope, String url) {
        // 查询
        Cursor cursor = SWDBHelper.getInstance().getReadableDatabase().query(
                SW_CACHE_TB_NAME,
                getAllCacheColumn(),
                SW_CACHE_COL_SCOPE + "=? AND " + SW_CACHE_COL_KEY + "=?",
                new String[]{scope, url},
                null,
                null,
                null);
        CacheInfo info = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                info = new CacheInfo();
                info.key = url;
                info.scope = scope;
                info.hitCount = cursor.getInt(cursor.getColumnIndex(SW_CACHE_COL_HIT_COUNT));
                info.stamp = cursor.getLong(cursor.getColumnIndex(SW_CACHE_COL_STAMP));
                info.hash = cursor.getString(cursor.getColumnIndex(SW_CACHE_COL_HASH));
                String headerStr = cursor.getString(cursor.getColumnIndex(SW_CACHE_COL_HEADER));
                if (!TextUtils.isEmpty(headerStr)) {
                    info.headers.putAll(Util.fromJson(headerStr, Map.class));
                }
            }
            cursor.close();
        }
        return info;
    }

    /**
     * Deletes every row with this scope and key.
     */
    void removeCacheInfo(String scope, String url) {
        // 删除
        SWDBHelper.getInstance().getWritableDatabase().delete(
                SW_CACHE_TB_NAME,
                SW_CACHE_COL_SCOPE + "=? AND " + SW_CACHE_COL_KEY + "=?",
                new String[]{scope, url});
    }

    /**
     * Deletes all rows for the scope. The usage list and the info file are left as they are.
     */
    void removeAllScopeCacheInfo(String scope) {
        // 删除
        SWDBHelper.getInstance().getWritableDatabase().delete(
                SW_CACHE_TB_NAME,
                SW_CACHE_COL_SCOPE + "=?",
                new String[]{scope});
    }

    /**
     * Upserts by hand: a lookup on scope and key decides between insert and update. It returns
     * true when insert gives a row id or update changes at least one row. The headers are stored
     * as JSON, which getCacheInfo parses back.
     */
    boolean saveCacheInfo(CacheInfo info) {
        ContentValues values = new ContentValues();
        values.put(SW_CACHE_COL_KEY, info.key);
        values.put(SW_CACHE_COL_SCOPE, info.scope);
        values.put(SW_CACHE_COL_GROUP, info.group);
        values.put(SW_CACHE_COL_HIT_COUNT, info.hitCount);
        values.put(SW_CACHE_COL_STAMP, info.stamp);
        values.put(SW_CACHE_COL_HASH, info.hash);
        values.put(SW_CACHE_COL_HEADER, Util.toJsonString(info.headers));

        SQLiteDatabase writableDatabase = SWDBHelper.getInstance().getWritableDatabase();
        boolean success;
        // 判断有没有
        if (null == getCacheInfo(info.scope, info.key)) {
            // 插入
            success = -1L != writableDatabase.insert(SW_CACHE_TB_NAME, null, values);
        } else {
            // 更新
            success = 0 < writableDatabase.update(
                    SW_CACHE_TB_NAME,
                    values,
                    SW_CACHE_COL_SCOPE + "=? AND " + SW_CACHE_COL_KEY + "=?",
                    new String[]{info.scope, info.key});
        }
        return success;
    }
}
