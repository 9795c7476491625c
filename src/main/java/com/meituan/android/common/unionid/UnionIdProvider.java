/*
 * Shares a single union ID string between apps through a content provider whose authority is the
 * host package name plus ".UnionIdProvider". Callers build the address with getUri, then read
 * through query on the "/query" path or write through update on the "/save" path. Both paths go
 * through UnionIdSharedPref, so the value persists across processes. The URI matcher is filled in
 * onCreate, and query and update rely on that having happened first. Every method first asks
 * PatchProxy whether a replacement is registered, and runs its own body only when none is.
 */
package com.meituan.android.common.unionid;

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

/**
 * 取unionId的ContentProvider
 */
public class UnionIdProvider extends ContentProvider {
    /**
     * PatchProxy checks this holder on every call and dispatches to it when it reports support for
     * the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String SCHEME = "content://";
    /**
     * Appended to a package name to form the authority, so each host app exposes its own provider.
     */
    public static final String AUTHORITY = ".UnionIdProvider";
    public static final int TYPE_QUERY_UNIONID = 0;
    public static final int TYPE_SAVE_UNIONID = 1;
    private String TAG_LOG;
    /**
     * Static, so all instances in a process share one matcher. The constant -1 is the code match
     * returns for URIs that were never registered.
     */
    private static UriMatcher mUriMatcher;
    private String mThisPackageName;
    private Context mContext;

    public static final Uri getUri(String packageName, int uriType) {
        if (PatchProxy.isSupport(new Object[]{packageName, new Integer(uriType)}, null, changeQuickRedirect, true, "c3550bd2072756e8ffce4426316c4717", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{packageName, new Integer(uriType)}, null, changeQuickRedirect, true, "c3550bd2072756e8ffce4426316c4717", new Class[]{String.class, Integer.TYPE}, Uri.class);
        }
        // Any uriType other than the two constants leaves the path empty. Such a URI matches no
        // registered path, so query and update throw IllegalArgumentException for it.
        String tableName = "";
        switch (uriType) {
            case 0:
                tableName = "/query";
                break;
            case 1:
                tableName = "/save";
                break;
        }
        return Uri.parse("content://" + packageName + AUTHORITY + tableName);
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4bde742c71d4d976f3061acd0e486eaa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4bde742c71d4d976f3061acd0e486eaa", new Class[0], Void.TYPE);
        } else {
            mUriMatcher = new UriMatcher(-1);
        }
    }

    public UnionIdProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8bcc784cd6c6fa74ec6ecb7a5a08300", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8bcc784cd6c6fa74ec6ecb7a5a08300", new Class[0], Void.TYPE);
        } else {
            this.TAG_LOG = UnionIdProvider.class.getSimpleName();
            this.mThisPackageName = null;
            this.mContext = null;
        }
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d49f04d9e3d93974d3e0e16ede33000", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d49f04d9e3d93974d3e0e16ede33000", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The application context is kept so the shared-preference store is not tied to a
        // shorter-lived context.
        this.mContext = getContext().getApplicationContext();
        this.mThisPackageName = getContext().getPackageName();
        // The codes registered here must match both the TYPE_ constants and the switch cases in
        // query and update, or requests fall through to the unknown-URI error.
        mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "query", 0);
        mUriMatcher.addURI(this.mThisPackageName + AUTHORITY, "save", 1);
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "87f81b98b821eb6a6cb929bf1b303f8b", 4611686018427387904L, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "87f81b98b821eb6a6cb929bf1b303f8b", new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        Cursor cursor = null;
        // Only the query path is served here. The save path and unknown URIs both throw.
        switch (mUriMatcher.match(uri)) {
            case 0:
                try {
                    String unionId = UnionIdSharedPref.getInstance(this.mContext).getUnionId();
                    // An empty or missing stored ID yields a null cursor rather than an empty one,
                    // so callers must check for null.
                    if (!TextUtils.isEmpty(unionId)) {
                        cursor = createCursor(unionId);
                        break;
                    }
                } catch (Exception e) {
                    // Storage errors are logged and swallowed, and the caller gets a null cursor.
                    Log.e(this.TAG_LOG, "query is error:" + e.getMessage(), e);
                    break;
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return cursor;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        // No MIME type is reported for either path.
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are not supported; writes go through update on the save path.
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is ever removed, so the count is always zero.
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, "e8a737f8af305fd0d98d01c9e05c548d", 4611686018427387904L, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, "e8a737f8af305fd0d98d01c9e05c548d", new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        // Returns 1 when the ID was stored and 0 when it was empty or the store threw.
        switch (mUriMatcher.match(uri)) {
            case 1:
                // Reads the same "unionid" key that createCursor uses as its column name, so a
                // value written here comes back under that name.
                String unionId = values.getAsString("unionid");
                if (!TextUtils.isEmpty(unionId)) {
                    try {
                        UnionIdSharedPref.getInstance(this.mContext).setUnionId(unionId);
                        return 1;
                    } catch (Exception e) {
                        Log.e(this.TAG_LOG, "update is error" + e.getMessage(), e);
                        return 0;
                    }
                } else {
                    return 0;
                }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor createCursor(String unionId) {
        if (PatchProxy.isSupport(new Object[]{unionId}, this, changeQuickRedirect, false, "62d453a5a257afe72938f48403d223ad", 4611686018427387904L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{unionId}, this, changeQuickRedirect, false, "62d453a5a257afe72938f48403d223ad", new Class[]{String.class}, Cursor.class);
        }
        // Builds an in-memory, single-column, single-row cursor, so readers take column 0 of the
        // first row.
        String[] columns = {"unionid"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        matrixCursor.addRow(new Object[]{unionId});
        return matrixCursor;
    }
}
