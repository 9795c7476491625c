/*
 * Asks the update service, off the main thread, for version information about one app package. The
 * constructor stores every request parameter, and doInBackground hands over to fetchVersionInfo.
 * That method may read a stored parameter and reset a flag, then makes one blocking Retrofit call
 * and returns the VersionInfo from the response body. Any exception, or a response without that
 * info, yields null, so whoever consumes the task's result must accept null.
 */
package com.meituan.android.uptodate.download;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.model.VersionInfoBean;
import com.meituan.android.uptodate.retrofit.UpdateRetrofit;
import com.meituan.android.uptodate.util.UpdateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

public class VersionInfoDownloadTask extends AsyncTask<Void, Void, VersionInfo> {

    /**
     * Robust hot-patch redirect, checked by PatchProxy at the start of the constructor and of
     * fetchVersionInfo.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private int versionType;
    private String packageName;
    private String appKey;
    private long fileOffset;
    private long fileLength;
    /**
     * When true, the stored parameter is sent with the request and the flag is reset first; when
     * false an empty string is sent instead.
     */
    private boolean clearCache;
    /**
     * Passed to UpdateRetrofit.getService to choose the service the request goes to.
     */
    private boolean debugMode;

    @Override
    public VersionInfo doInBackground(Void... voids) {
        // Runs on the AsyncTask worker thread, which keeps the blocking network call off the main
        // thread.
        return fetchVersionInfo(voids);
    }

    public VersionInfoDownloadTask(Context context, int versionType, String packageName, String appKey, long fileOffset, long fileLength, boolean clearCache, boolean debugMode) {
        // If a patch takes over construction, the early return leaves every field at its default
        // (null, 0 or false).
        if (PatchProxy.isSupport(new Object[]{context, new Integer(versionType), packageName, appKey, new Long(fileOffset), new Long(fileLength), new Byte(clearCache ? (byte) 1 : (byte) 0), new Byte(debugMode ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "65d833f71857886d566c102d0a455e7e", 6917529027641081856L, new Class[]{Context.class, Integer.TYPE, String.class, String.class, Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(versionType), packageName, appKey, new Long(fileOffset), new Long(fileLength), new Byte(clearCache ? (byte) 1 : (byte) 0), new Byte(debugMode ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "65d833f71857886d566c102d0a455e7e", new Class[]{Context.class, Integer.TYPE, String.class, String.class, Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.context = context;
        this.versionType = versionType;
        this.packageName = packageName;
        this.appKey = appKey;
        this.fileOffset = fileOffset;
        this.fileLength = fileLength;
        this.clearCache = clearCache;
        this.debugMode = debugMode;
    }

    public VersionInfo fetchVersionInfo(Void... voids) {
        if (PatchProxy.isSupport(new Object[]{voids}, this, patchRedirect, false, "55d05de6124867ba6f9492dfa2b2f48b", 4611686018427387904L, new Class[]{Void[].class}, VersionInfo.class)) {
            return (VersionInfo) PatchProxy.accessDispatch(new Object[]{voids}, this, patchRedirect, false, "55d05de6124867ba6f9492dfa2b2f48b", new Class[]{Void[].class}, VersionInfo.class);
        }
        VersionInfo versionInfo = null;
        Response<VersionInfoBean> response;
        // Stays empty unless clearCache is set, so in the normal case the service receives an
        // empty string.
        String storedParam = "";
        try {
            if (clearCache) {
                storedParam = UpdateUtils.getStoredParam(context);
                // The flag is reset before the request is sent, so it stays reset even when the
                // call below fails.
                UpdateUtils.setFlag(context, false);
            }
            response = UpdateRetrofit.getService(context, debugMode).checkVersion(appKey, versionType, packageName, storedParam, fileOffset, fileLength).execute();
            // Each link is checked in turn, so a null response, empty body or missing versioninfo
            // leaves the result null instead of throwing.
            if (response != null && response.body() != null && response.body().versioninfo != null) {
                versionInfo = response.body().versioninfo;
            }
        } catch (Exception e) {
        }
        // Null means the call threw or returned no version info; the exception itself is swallowed
        // and not logged.
        return versionInfo;
    }
}
