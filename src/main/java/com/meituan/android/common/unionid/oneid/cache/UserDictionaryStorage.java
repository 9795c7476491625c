/*
 * Keeps string values in the system user dictionary, using the locale column as the lookup key and
 * the word column as the value. put removes earlier rows for a key and inserts one new row, and
 * get reads the word of the first row whose locale matches. Each operation first checks the
 * matching runtime permission, and it reports failure as false or null rather than throwing.
 */
package com.meituan.android.common.unionid.oneid.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.UserDictionary;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserDictionaryStorage {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String UNIONID_DICT = "unionid_dict";

    public static final String DPID_DICT = "dpid_dict";

    /**
     * Default construction
     */
    public UserDictionaryStorage() {
        // When PatchProxy.isSupport reports a replacement for this call, the work is handed to
        // accessDispatch and the regular body is skipped; every method in these classes starts
        // with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d821e37c5cd5f02ec30d2c617bc63cd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d821e37c5cd5f02ec30d2c617bc63cd", new Class[0], Void.TYPE);
        }
    }

    /**
     * @param context The context
     * @return Terminal has permission to read dictionary, return(true), otherwise return(false)
     */
    private static boolean readable(Context context) {
        // Returns true only when checkSelfPermission gives 0, the PERMISSION_GRANTED value; no
        // content provider call is made here.
        return !PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "1cd1008cabb3aa9b64456a9228ff4843", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE) ? ContextCompat.checkSelfPermission(context, "android.permission.READ_USER_DICTIONARY") == 0 : ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "1cd1008cabb3aa9b64456a9228ff4843", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
    }

    /**
     * @param context The context
     * @return Terminal has permission to write dictionary, return(true), otherwise return(false)
     */
    private static boolean writable(Context context) {
        return !PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "0d527bf9d85d420f1990995ff917be2c", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE) ? ContextCompat.checkSelfPermission(context, "android.permission.WRITE_USER_DICTIONARY") == 0 : ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "0d527bf9d85d420f1990995ff917be2c", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
    }

    public static boolean put(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, true, "4750d06d93eac52b829e35b36680f7ac", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key, value}, null, changeQuickRedirect, true, "4750d06d93eac52b829e35b36680f7ac", new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Without write permission, put neither deletes nor inserts anything.
        if (!writable(context)) {
            return false;
        }
        // Clears earlier rows for the key so that get, which reads only the first match, sees the
        // new value; the delete result is ignored, so the insert still happens when nothing was
        // removed.
        delete(context, key);
        try {
            ContentValues contentValues = new ContentValues(2);
            // The key goes into locale and the value into word, matching the locale=? selection
            // used by get and delete.
            contentValues.put("locale", key);
            contentValues.put("word", value);
            // Success means the provider returned a row Uri; any Throwable from the provider, such
            // as a SecurityException, yields false.
            return context.getContentResolver().insert(UserDictionary.Words.CONTENT_URI, contentValues) != null;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static String get(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, "f5a3d844ded45b2af973898d4f0e4cc4", 4611686018427387904L, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, "f5a3d844ded45b2af973898d4f0e4cc4", new Class[]{Context.class, String.class}, String.class);
        }
        // null is returned for a missing permission, for a key with no row and for a failed query
        // alike, so callers cannot tell these cases apart.
        if (!readable(context)) {
            return null;
        }
        Cursor cursor = null;
        String value = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = UserDictionary.Words.CONTENT_URI;
            String[] projection = {"word"};
            // Selects only the word column of rows whose locale equals key, with no sort order;
            // with several matches, the provider's order decides which value is returned.
            cursor = contentResolver.query(uri, projection, "locale=?", new String[]{key}, null);
            // For a stored row with locale unionid_dict and word abc, get(context, "unionid_dict")
            // reads abc; an empty cursor leaves value null.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            if (cursor == null) {
                return value;
            }
        } catch (Throwable unused) {
            // The cursor is closed on failure too, and any value read before the exception is
            // still returned.
            if (cursor != null) {
                cursor.close();
            }
            return value;
        }
        cursor.close();
        return value;
    }

    private static boolean delete(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, "895aad276fe8b46c1db233c72bb37857", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, "895aad276fe8b46c1db233c72bb37857", new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        if (!writable(context)) {
            return false;
        }
        int deletedRows = 0;
        try {
            // Removes every row whose locale equals key; an exception leaves deletedRows at 0, so
            // the method returns false.
            deletedRows = context.getContentResolver().delete(UserDictionary.Words.CONTENT_URI, "locale=?", new String[]{key});
        } catch (Throwable unused) {
        }
        return deletedRows > 0;
    }
}
