/*
 * Serves a uuid through content URIs whose authority is a package name plus ".UUIDprovider", and
 * lets callers store one. buildUri maps a numeric type to a path, and onCreate registers those
 * numbers with the static UriMatcher. query and update then switch on the number the matcher
 * returns. query returns a one-column cursor from buildCursor, or null when no uuid is found.
 * update saves a value sent under the "uuid" key for the saveself and saveall paths. The lookup
 * and storage work is done by UuidUtils, UuidStore and PackageListUtils.
 */
package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public class MTCommonDataProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Appended to a package name to form the authority; the path constants below keep a leading
     * slash for buildUri and drop it through substring(1) in onCreate.
     */
    private static final String AUTHORITY_PROVIDER = ".UUIDprovider";
    private static final String PATH_UUID = "/uuid";
    private static final String PATH_QUERY = "/query";
    private static final String PATH_SAVE = "/save";
    private static final String PATH_SAVE_SELF = "/saveself";
    private static final String PATH_SAVE_ALL = "/saveall";
    private static final String PATH_GETORCREATE = "/register";

    private static final String PATH_UUIDNEW = "/uuid_new";
    private static final String PATH_DELEGATE = "/delegate";
    /**
     * Static, so every provider instance in the process shares one matcher and the entries added
     * in onCreate.
     */
    private static UriMatcher uriMatcher;

    static {
        // Even the static initializer passes through the patch check; the matcher is created only
        // when no patch takes over, and onCreate needs it to exist.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "625c2cac07a5f3169b24493ee7f4fa96", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "625c2cac07a5f3169b24493ee7f4fa96", new Class[0], Void.TYPE);
        } else {
            // The root code -1 is the value of UriMatcher.NO_MATCH, which match returns for any
            // URI not added in onCreate; no case below handles it, so query returns null and
            // update returns 0.
            uriMatcher = new UriMatcher(-1);
        }
    }

    public MTCommonDataProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "356fbc821a81f768150e0d7a61c522cc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "356fbc821a81f768150e0d7a61c522cc", new Class[0], Void.TYPE);
        }
    }

    /**
     * Builds a single-row cursor with one column named "uuid"; the value is added as given, even
     * null or empty, so callers check it first.
     */
    public static Cursor buildCursor(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, null, changeQuickRedirect, true, "09dfacf3fe11894ab860931d9384616d", 6917529027641081856L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uuid}, null, changeQuickRedirect, true, "09dfacf3fe11894ab860931d9384616d", new Class[]{String.class}, Cursor.class);
        }
        String[] cursorColumn = {"uuid"};
        MatrixCursor cursor = new MatrixCursor(cursorColumn);
        cursor.addRow(new Object[]{uuid});
        return cursor;
    }

    public static final Uri buildUri(String providerAuthority, int type) {
        if (PatchProxy.isSupport(new Object[]{providerAuthority, new Integer(type)}, null, changeQuickRedirect, true, "620b6c0fb9048c66872d53357bc109b2", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{providerAuthority, new Integer(type)}, null, changeQuickRedirect, true, "620b6c0fb9048c66872d53357bc109b2", new Class[]{String.class, Integer.TYPE}, Uri.class);
        }
        String path;
        switch (type) {
            case 0:
                path = PATH_UUID;
                break;
            case 2:
                path = PATH_SAVE;
                break;
            case 3:
                path = PATH_SAVE_SELF;
                break;
            case 4:
                path = PATH_SAVE_ALL;
                break;
            case 6:
                path = PATH_UUIDNEW;
                break;
            case 10:
                path = PATH_DELEGATE;
                break;
            case 1:
            default:
                path = PATH_QUERY;
                break;
        }
        return Uri.parse("content://" + providerAuthority + AUTHORITY_PROVIDER + path);
    }

    @Override
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0577d163b537cc41bfb1d93fd003af06", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0577d163b537cc41bfb1d93fd003af06", new Class[0], Boolean.TYPE)).booleanValue();
        }
        String providerAuthority = getContext().getPackageName();
        // These codes must match the case numbers in buildUri, query and update; changing one here
        // without the others sends a URI to a different branch or to no branch at all.
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_UUIDNEW.substring(1), 6);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_UUID.substring(1), 0);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_QUERY.substring(1), 1);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_SAVE.substring(1), 2);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_SAVE_SELF.substring(1), 3);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_SAVE_ALL.substring(1), 4);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_GETORCREATE.substring(1), 5);
        uriMatcher.addURI(providerAuthority + AUTHORITY_PROVIDER, PATH_DELEGATE.substring(1), 10);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PatchProxy.isSupport(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "1db2709461faf1dcd45a24fb2179b2e7", 6917529027641081856L, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "1db2709461faf1dcd45a24fb2179b2e7", new Class[]{Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
        }
        // The application context from ContextUtils is used for reads and saves, while
        // getContext() supplies the package name and package config in the delegate branch.
        Context ctx = ContextUtils.getAppContext(getContext());
        Cursor cursor = null;
        // Codes 0, 1 and 6 only read an existing uuid and never create one; an empty result gives
        // a null cursor.
        switch (uriMatcher.match(uri)) {
            case 0:
            case 1:
            case 6:
                String uuid = UuidUtils.getUuid(ctx);
                if (!TextUtils.isEmpty(uuid)) {
                    cursor = buildCursor(uuid);
                    break;
                }
                break;
            case 5:
                // Code 5 may create a uuid and saves it through UuidStore before returning it.
                String createdUuid = UuidUtils.getOrCreateUuid(ctx);
                if (!TextUtils.isEmpty(createdUuid)) {
                    UuidStore.getInstance().saveUuid(ctx, createdUuid);
                    cursor = buildCursor(createdUuid);
                    break;
                }
                break;
            case 10:
                // Try each known source in turn and return the first valid uuid
                String masterUuid = UuidUtils.getMasterUuid(ctx);
                // Sources in order: the master uuid, this app's own package, each package from the
                // loaded list, a backup uuid per listed package, the fixed uuid, then
                // getOrCreateUuid; the first that passes is saved through UuidStore and returned.
                if (!UuidUtils.isValidUuid(masterUuid)) {
                    String selfUuid = UuidUtils.getUuidByPackage(getContext().getPackageName());
                    if (UuidUtils.isValidUuid(selfUuid)) {
                        UuidStore.getInstance().saveUuid(ctx, selfUuid);
                        cursor = buildCursor(selfUuid);
                        break;
                    } else {
                        // This app's package is removed because it was already checked through
                        // selfUuid; if the loaded list then becomes empty, defaultPackages is used
                        // instead, again without this package.
                        List<String> forbidPkgList = PackageListUtils.getPackageList(ctx, PackageListUtils.loadPackageConfig(getContext()));
                        String localpkg = ctx.getPackageName();
                        forbidPkgList.remove(localpkg);
                        if (forbidPkgList.size() == 0) {
                            forbidPkgList.addAll(PackageListUtils.defaultPackages);
                            forbidPkgList.remove(localpkg);
                        }
                        Iterator<String> it = forbidPkgList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            // Packages are read in list order and the loop stops at the first
                            // valid uuid; the break leaves only this loop, so the cursor check
                            // below decides whether to continue.
                            String cachedUuid = UuidUtils.getUuidByPackage(it.next());
                            if (UuidUtils.isValidUuid(cachedUuid)) {
                                UuidStore.getInstance().saveUuid(ctx, cachedUuid);
                                cursor = buildCursor(cachedUuid);
                                break;
                            }
                        }
                        // Backup uuids are tried only after every direct read failed, walking the
                        // same list again from the start with a fresh iterator.
                        if (cursor == null) {
                            Iterator<String> forbidPkgIterator = forbidPkgList.iterator();
                            while (true) {
                                if (!forbidPkgIterator.hasNext()) {
                                    break;
                                }
                                String backupUuid = UuidUtils.getBackupUuid(ctx, forbidPkgIterator.next());
                                if (UuidUtils.isValidUuid(backupUuid)) {
                                    UuidStore.getInstance().saveUuid(ctx, backupUuid);
                                    cursor = buildCursor(backupUuid);
                                    break;
                                }
                            }
                            if (cursor == null) {
                                // The fixed uuid is the last source that only reads; past this
                                // point getOrCreateUuid is asked.
                                String fix = UuidUtils.getFixedUuid(ctx);
                                if (UuidUtils.isValidUuid(fix)) {
                                    UuidStore.getInstance().saveUuid(ctx, fix);
                                    cursor = buildCursor(fix);
                                    break;
                                } else {
                                    String spUuid = UuidUtils.getOrCreateUuid(ctx);
                                    if (UuidUtils.isValidUuid(spUuid)) {
                                        UuidStore.getInstance().saveUuid(ctx, spUuid);
                                        cursor = buildCursor(spUuid);
                                        break;
                                    } else {
                                        // If the result is still not valid, getOrCreateUuid is
                                        // called once more and its value is accepted when merely
                                        // non-empty, a looser test than isValidUuid.
                                        String heapUuid = UuidUtils.getOrCreateUuid(ctx);
                                        if (!TextUtils.isEmpty(heapUuid)) {
                                            UuidStore.getInstance().saveUuid(ctx, heapUuid);
                                            cursor = buildCursor(heapUuid);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A valid master uuid skips every other source but is still saved through
                    // UuidStore.
                    UuidStore.getInstance().saveUuid(ctx, masterUuid);
                    cursor = buildCursor(masterUuid);
                    break;
                }
                break;
        }
        // Null means the URI did not match or no source gave a usable uuid; callers must handle
        // it.
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts are not supported and delete always reports 0 rows, so storing a uuid goes only
     * through update.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        if (PatchProxy.isSupport(new Object[]{uri, values, where, whereArgs}, this, changeQuickRedirect, false, "650e1193967349d2a2932ceeb41dfda9", 6917529027641081856L, new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, values, where, whereArgs}, this, changeQuickRedirect, false, "650e1193967349d2a2932ceeb41dfda9", new Class[]{Uri.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        int rowAffected = 0;
        Context ctx = ContextUtils.getAppContext(getContext());
        // Only codes 3 and 4 write anything; save (2), register (5) and unmatched URIs return 0
        // without reading values.
        switch (uriMatcher.match(uri)) {
            case 2:
            case 5:
            default:
                return rowAffected;
            case 3:
                // The value must pass isValidUuid and UuidUtils.isCallerTrusted(this) before
                // saveSelfUuid runs; otherwise 0 rows are reported.
                String storeValue = values.getAsString("uuid");
                if (UuidUtils.isValidUuid(storeValue) && UuidUtils.isCallerTrusted(this)) {
                    UuidUtils.saveSelfUuid(ctx, storeValue);
                    return 1;
                }
                return 0;
            case 4:
                // Same checks as the saveself case, but the value goes to saveAllUuid; 1 is
                // returned once that call completes.
                String allValue = values.getAsString("uuid");
                if (UuidUtils.isValidUuid(allValue) && UuidUtils.isCallerTrusted(this)) {
                    UuidUtils.saveAllUuid(ctx, allValue);
                    return 1;
                }
                return 0;
        }
    }
}
