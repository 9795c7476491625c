/*
 * Lets callers read and store two identifier strings, the one id and the local simulated one id,
 * which OneIdSharePref holds. getUri builds the content URI for a type code, and onCreate
 * registers the same paths under an authority made of the host package name plus AUTHORITY, so
 * both places must use the same codes and paths. query turns a matched read URI into a one-row
 * cursor, and update stores the value found under the matching ContentValues key. Every method
 * first asks PatchProxy.isSupport and, when it reports true, returns the result of
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.common.unionid.oneid.cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OneIdProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A suffix, not a full authority: package "com.example.app" gives the authority
     * "com.example.app.OneIdProvider".
     */
    public static final String AUTHORITY = ".OneIdProvider";
    public static final String SCHEME = "content://";
    private static final String TAG = "OneIdProvider";
    /**
     * Static, so every instance in the process shares one matcher; query and update both depend on
     * what onCreate has added to it.
     */
    private static UriMatcher mUriMatcher;
    /**
     * These codes are the values mUriMatcher.match returns to query and update and also the switch
     * keys in getUri, so changing one code means changing all three places.
     */
    public static final int TYPE_QUERY_ONE_ID = 0;
    public static final int TYPE_SAVE_ONE_ID = 1;
    public static final int TYPE_QUERY_LOCAL_ID = 3;
    public static final int TYPE_SAVE_LOCAL_ID = 4;
    public static final int TYPE_QUERY_DPID = 5;
    public static final int TYPE_SAVE_DPID = 6;
    private String mThisPackageName;
    private Context mContext;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7e91ec14ca1b4c79c70fc36f0b6bc2e4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7e91ec14ca1b4c79c70fc36f0b6bc2e4", new Class[0], Void.TYPE);
        } else {
            // Built with -1 (UriMatcher.NO_MATCH) as the root code, so any URI not added in
            // onCreate matches -1 and reaches the throwing default branches.
            mUriMatcher = new UriMatcher(-1);
        }
    }

    public OneIdProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9199640b3ee906766f42ed2d522d67bc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9199640b3ee906766f42ed2d522d67bc", new Class[0], Void.TYPE);
            return;
        }
        // Both fields stay null until onCreate sets them, and query and update read them only
        // after that.
        this.mThisPackageName = null;
        this.mContext = null;
    }

    public static final Uri getUri(String packageName, int type) {
        if (PatchProxy.isSupport(new Object[]{packageName, new Integer(type)}, null, changeQuickRedirect, true, "0eba804aaa5f4e60572482cee3133a7e", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{packageName, new Integer(type)}, null, changeQuickRedirect, true, "0eba804aaa5f4e60572482cee3133a7e", new Class[]{String.class, Integer.TYPE}, Uri.class);
        }
        // A type with no case below keeps this empty path, so the URI then names only the
        // authority.
        String path = "";
        switch (type) {
            case 0:
                path = "/query";
                break;
            case 1:
                path = "/save";
                break;
            case 3:
                path = "/query_local_id";
                break;
            case 4:
                path = "/save_local_id";
                break;
        }
        return Uri.parse("content://" + packageName + AUTHORITY + path);
    }

    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "916daee92f4670f85a9cafbc2c83dc27", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "916daee92f4670f85a9cafbc2c83dc27", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The application context lives as long as the process, so it is the one passed to
        // OneIdSharePref.getInstance on every read and write.
        this.mContext = getContext().getApplicationContext();
        this.mThisPackageName = getContext().getPackageName();
        // The paths carry no leading slash here, yet they match the "/query"-style paths from
        // getUri, because UriMatcher compares path segments.
        mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "query", 0);
        mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "save", 1);
        mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "query_local_id", 3);
        mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "save_local_id", 4);
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "1d8af4c917ed0ef429c2b6e5a452bbbc", 4611686018427387904L, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "1d8af4c917ed0ef429c2b6e5a452bbbc", new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        // The cursor stays null when the stored id is empty or reading it throws, so callers must
        // handle a null result as well as a one-row cursor.
        Cursor cursor = null;
        switch (mUriMatcher.match(uri)) {
            case 0:
                try {
                    String oneId = OneIdSharePref.getInstance(this.mContext).getOneId();
                    if (!TextUtils.isEmpty(oneId)) {
                        cursor = createOneIdCursor(oneId);
                        // This break leaves the switch with the cursor set; an empty id skips it
                        // and falls to the break after the try, keeping the null cursor.
                        break;
                    }
                } catch (Exception e) {
                    // The exception is logged and swallowed, so the caller sees a null cursor
                    // rather than an error.
                    Log.e(TAG, "query oneId: ", e);
                    break;
                }
                break;
            case 3:
                try {
                    String localId = OneIdSharePref.getInstance(this.mContext).getLocalSimulatedOneid();
                    if (!TextUtils.isEmpty(localId)) {
                        cursor = createLocalIdCursor(localId);
                        break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "query localId: ", e);
                    break;
                }
                break;
            default:
                // Save URIs land here too, since query handles only codes 0 and 3.
                throw new IllegalArgumentException("unknown URI " + uri);
        }
        return cursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes go only through update; insert stores nothing and always returns null.
     */
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Nothing is ever removed, so delete always reports zero rows.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // count becomes 1 only when the store call returns without throwing, so update reports 1
        // for a stored value and 0 for an empty value or a failed write.
        int count = 0;
        if (PatchProxy.isSupport(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, "0913abaf0ce0e4ce61e39c1a724feac9", 4611686018427387904L, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, "0913abaf0ce0e4ce61e39c1a724feac9", new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        switch (mUriMatcher.match(uri)) {
            case 1:
                // The key "oneid" matches the column name createOneIdCursor uses, so a value
                // written here is read back under the same name.
                String oneId = values.getAsString("oneid");
                if (!TextUtils.isEmpty(oneId)) {
                    try {
                        OneIdSharePref.getInstance(this.mContext).setOneId(oneId);
                        count = 1;
                    } catch (Exception e) {
                        Log.e(TAG, "update oneId: ", e);
                    }
                }
                return count;
            case 4:
                // The key "localId" matches the column name in createLocalIdCursor.
                String localId = values.getAsString("localId");
                if (!TextUtils.isEmpty(localId)) {
                    try {
                        OneIdSharePref.getInstance(this.mContext).setLocalSimulatedOneid(localId);
                        count = 1;
                    } catch (Exception e) {
                        Log.e(TAG, "update localId: ", e);
                    }
                }
                return count;
            default:
                // Query URIs throw here too, since update handles only codes 1 and 4.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor createOneIdCursor(String oneId) {
        if (PatchProxy.isSupport(new Object[]{oneId}, this, changeQuickRedirect, false, "7cb0cc75680a584d8aa91bd5492c744a", 4611686018427387904L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{oneId}, this, changeQuickRedirect, false, "7cb0cc75680a584d8aa91bd5492c744a", new Class[]{String.class}, Cursor.class);
        }
        String[] columnNames = {"oneid"};
        // An in-memory cursor with one column and one row: an id "abc" yields a cursor whose
        // single row holds "abc" under "oneid".
        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        matrixCursor.addRow(new Object[]{oneId});
        return matrixCursor;
    }

    private Cursor createLocalIdCursor(String localId) {
        if (PatchProxy.isSupport(new Object[]{localId}, this, changeQuickRedirect, false, "362b35c67f87314841225b63b77d34ac", 4611686018427387904L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{localId}, this, changeQuickRedirect, false, "362b35c67f87314841225b63b77d34ac", new Class[]{String.class}, Cursor.class);
        }
        // Callers read the local id under this column name, the same key update expects in
        // ContentValues.
        String[] columnNames = {"localId"};
        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        matrixCursor.addRow(new Object[]{localId});
        return matrixCursor;
    }
}
