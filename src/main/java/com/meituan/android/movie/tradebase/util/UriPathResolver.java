/*
 * Turns a content, file or document Uri into a filesystem path string where one can be found.
 * getPath uses the three authority checks to sort document Uris, then turns each one either into a
 * plain path or into a query Uri that it passes to getDataColumn. getDataColumn reads the _data
 * column from the first matching row. Plain content Uris go straight to getDataColumn and file
 * Uris return their own path, and other cases yield null.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UriPathResolver {
    public static ChangeQuickRedirect patchRedirect;

    public static String getPath(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, patchRedirect, true, "11a8b2bc150e1139cd4387b386184ae3", 4611686018427387904L, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, uri}, null, patchRedirect, true, "11a8b2bc150e1139cd4387b386184ae3", new Class[]{Context.class, Uri.class}, String.class);
        }
        // Document Uris are only checked from API 19 on; on older devices, and for Uris that are
        // not documents, the scheme checks below decide the result.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String type;
            if (isExternalStorageDocument(uri)) {
                // The id is split as volume:relative path, e.g. primary:DCIM/a.jpg gives the
                // external storage directory followed by /DCIM/a.jpg; the -1 limit keeps a
                // trailing empty part, so primary: still has a split[1]. Volumes other than
                // primary fall through to the null below.
                String[] split = DocumentsContract.getDocumentId(uri).split(":", -1);
                type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                try {
                    // The document id is parsed as a numeric row id and appended to the public
                    // downloads Uri, e.g. id 42 adds /42, and then the _data column is read from
                    // that row.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(uri))), null, null);
                } catch (NumberFormatException e) {
                    // a document id that is not numeric yields an empty path
                    return "";
                }
            } else if (isMediaDocument(uri)) {
                // Media ids take the form type:rowId, e.g. image:17 selects the images table and
                // queries _id=17; an unrecognised type returns null without running a query.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return contentUri == null ? null : getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }
    }

    /**
     * Queries only the _data column and returns its value from the first row, or null when the
     * cursor is null or empty.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{context, uri, selection, selectionArgs}, null, patchRedirect, true, "dc132cf2c49f6b5b903b7938cdf0d9eb", 4611686018427387904L, new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, uri, selection, selectionArgs}, null, patchRedirect, true, "dc132cf2c49f6b5b903b7938cdf0d9eb", new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class);
        }
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result
                // has no _data column, and the finally block still closes the cursor in that case.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            // Closing in finally releases the cursor on every path, including the early return and
            // any exception thrown by the query.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // Matching is by authority only, and a null authority compares unequal to the literal, so
        // it returns false.
        return PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, "5bd7d052f00d06521355418b3b5230ca", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, "5bd7d052f00d06521355418b3b5230ca", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue():"com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, "a411afeeeeb066551eaba6e8d76e0c62", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, "a411afeeeeb066551eaba6e8d76e0c62", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue():"com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, "983d32243a661f6a39923044b4d05dc8", 4611686018427387904L, new Class[]{Uri.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, "983d32243a661f6a39923044b4d05dc8", new Class[]{Uri.class}, Boolean.TYPE)).booleanValue():"com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
