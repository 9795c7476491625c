/*
 * A process-wide singleton: init stores the HTTP client and provider, and getUuid resolves the
 * uuid once and caches it in a volatile field. The lookup queries this app's own content provider.
 * When the query fails or returns an invalid value, it falls back to UuidUtils.getOrCreateUuid,
 * which reads or creates the locally stored uuid. Errors during the query go to the
 * ThrowableConsumer, which is a no-op unless one is set.
 */
package com.meituan.uuid;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import org.apache.http.client.HttpClient;

/**
 * Gives the app its uuid. It asks this app's uuid provider (MTCommonDataProvider), which tries the
 * stored uuid, those of the packages that share it, their backups and the device's, and makes one
 * when none is found; the answer is kept for the process.
 */
public final class UuidManager {

    private static final UuidManager INSTANCE = new UuidManager();

    private volatile String uuid;
    private volatile HttpClient httpClient;
    private volatile UuidProvider provider;
    private volatile ThrowableConsumer throwableConsumer = new NoOpThrowableConsumer();

    private UuidManager() {
    }

    /**
     * May be called more than once; each call replaces both fields and returns the same instance.
     */
    public static UuidManager init(HttpClient httpClient, UuidProvider provider) {
        INSTANCE.httpClient = httpClient;
        INSTANCE.provider = provider;
        return INSTANCE;
    }

    public static UuidManager getInstance() {
        return INSTANCE;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public UuidProvider getProvider() {
        return provider;
    }

    public void setThrowableConsumer(ThrowableConsumer consumer) {
        this.throwableConsumer = consumer == null ? new NoOpThrowableConsumer() : consumer;
    }

    /**
     * synchronized so that concurrent first calls run the lookup once; after a non-empty result is
     * cached, the context is no longer used.
     */
    public synchronized String getUuid(Context context) {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        Context ctx = ContextUtils.getAppContext(context);
        String found = null;
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(MTCommonDataProvider.buildUri(ctx.getPackageName(), 10), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                found = cursor.getString(cursor.getColumnIndex("uuid"));
            }
        } catch (Throwable t) {
            // Any failure of the query, including a missing provider, is reported and treated as
            // no result.
            throwableConsumer.consume(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!UuidUtils.isValidUuid(found)) {
            // the provider isn't there: read or make the uuid here
            found = UuidUtils.getOrCreateUuid(ctx);
        }
        uuid = found;
        return found;
    }
}
