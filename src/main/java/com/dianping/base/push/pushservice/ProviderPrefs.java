package com.dianping.base.push.pushservice;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderPrefs {
    private ContentResolver resolver;
    private String authority;
    private String name;

    public static ProviderPrefs getInstance(Context context) throws Exception {
        if (context == null) {
            throw new Exception("Application is dead");
        }
        // Uses the same default name, "dppushservice", as PushPrefs.getInstance(Context).
        return getInstance(context, "dppushservice");
    }

    public static ProviderPrefs getInstance(Context context, String spname) throws Exception {
        if (context == null) {
            throw new Exception("Application is dead");
        }
        // A new instance is built on each call; unlike PushPrefs there is no cache.
        return new ProviderPrefs(context, spname);
    }

    private ProviderPrefs(Context context, String name) {
        resolver = context.getContentResolver();
        authority = context.getPackageName() + ".dppush";
        this.name = name;
    }

    public int getInt(String key, int value) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("int")
                .appendQueryParameter("name", name).appendQueryParameter("key", key)
                .appendQueryParameter("defValue", String.valueOf(value)).build();
        Cursor c = resolver.query(uri, null, null, null, null);
        // The caller's default is kept when the cursor is null or has no rows; otherwise column 0
        // of the first row wins.
        int result = value;
        if (c != null) {
            if (c.moveToFirst()) {
                result = c.getInt(0);
            }
            c.close();
        }
        return result;
    }

    public long getLong(String key, long value) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("long")
                .appendQueryParameter("name", name).appendQueryParameter("key", key)
                .appendQueryParameter("defValue", String.valueOf(value)).build();
        Cursor c = resolver.query(uri, null, null, null, null);
        long result = value;
        if (c != null) {
            if (c.moveToFirst()) {
                result = c.getLong(0);
            }
            c.close();
        }
        return result;
    }

    public void putLong(String key, long value) {
        // Writes carry no defValue; the value travels in ContentValues under the column name
        // "value".
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("long")
                .appendQueryParameter("name", name).appendQueryParameter("key", key).build();
        ContentValues values = new ContentValues(1);
        values.put("value", value);
        // Insert failures are swallowed, so callers get no signal that the write did not happen.
        try {
            resolver.insert(uri, values);
        } catch (Exception e) {

        }
    }

    public String getString(String key, String value) {
        // String.valueOf turns a null default into the text "null" in the query, while the
        // fallback returned below stays the real null.
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("string")
                .appendQueryParameter("name", name).appendQueryParameter("key", key)
                .appendQueryParameter("defValue", String.valueOf(value)).build();
        Cursor c = null;
        // Here a query exception is caught and the default is returned; getInt and getLong do not
        // catch it.
        try {
            c = resolver.query(uri, null, null, null, null);
        } catch (Exception e) {

        }
        String result = value;
        if (c != null) {
            if (c.moveToFirst()) {
                result = c.getString(0);
            }
            c.close();
        }
        return result;
    }

    public void putString(String key, String value) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("string")
                .appendQueryParameter("name", name).appendQueryParameter("key", key).build();
        try {
            ContentValues values = new ContentValues(1);
            values.put("value", value);
            resolver.insert(uri, values);
        } catch (Exception e) {

        }
    }
}
