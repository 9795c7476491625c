/*
 * Compresses a file and uploads it in two network steps, reporting the result through a
 * PickupUploadCallback. upload checks the file and writes a sibling ".zip" on the caller's thread,
 * then queues the rest on one shared single-thread executor. The queued task asks a signed-url
 * endpoint, whose path carries the access token, for a put URL and a get URL. It then sends the
 * zip to the put URL and passes the get URL to onSuccess. The token comes from the static token
 * field or, while that is empty, from the manifest meta-data key "kitefly_token", and is cached
 * back into the field.
 */
package com.meituan.android.common.fileuploader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FileUploadClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and static so callers can set it before any upload. It is shared by every instance,
     * and loadToken only consults the manifest while it is null or empty.
     */
    public static String token;
    /**
     * A single worker thread, so queued uploads from all instances run one after another in
     * submission order.
     */
    private static Executor executor;
    private Context context;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                                 "562e4b5b45dcdb4e9fe0d1cfaf1dc815", 4611686018427387904L,
                                 new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                                      "562e4b5b45dcdb4e9fe0d1cfaf1dc815", new Class[0], Void.TYPE);
        } else {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Static accessor the queued Runnable uses to read this instance's context.
     */
    public static Context getContext(FileUploadClient client) {
        return client.context;
    }

    /**
     * Thin wrapper over loadToken, called from the worker thread.
     */
    public static String getToken(Context context) {
        return loadToken(context);
    }

    public FileUploadClient(Context context) {
        if (PatchProxy.isSupport(new Object[] { context }, this,
                                 changeQuickRedirect, false, "ceb268f96fd9b8c6a992159551300253",
                                 6917529027641081856L,
                                 new Class[] { Context.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context }, this,
                                      changeQuickRedirect, false, "ceb268f96fd9b8c6a992159551300253",
                                      new Class[] { Context.class }, Void.TYPE);
        } else {
            // Kept as given and used later on the worker thread for the uuid and the token lookup.
            this.context = context;
        }
    }

    /**
     * Failures are reported through callback.onFailed rather than thrown. Exceptions raised on the
     * caller's thread, including one from the callback itself, are caught and printed by the outer
     * catch. Input and compression errors reach the callback on the caller's thread, and network
     * results reach it on the worker thread.
     */
    public void upload(File file, String fileNamePrefix, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(
                new Object[] { file, fileNamePrefix, callback }, this,
                changeQuickRedirect, false, "b1b3545a164661c980737cc60707ff4d", 4611686018427387904L,
                new Class[] { File.class, String.class,
                              PickupUploadCallback.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { file, fileNamePrefix, callback }, this,
                    changeQuickRedirect, false, "b1b3545a164661c980737cc60707ff4d",
                    new Class[] { File.class, String.class,
                                  PickupUploadCallback.class }, Void.TYPE);
        } else {
            try {
                if (file == null) {
                    callback.onFailed(new IllegalArgumentException("file is null"));
                } else if (!file.exists()) {
                    callback.onFailed(new IllegalArgumentException(file.getAbsolutePath() + " is not exists."));
                } else {
                    final String absolutePath = file.getAbsolutePath();
                    // The archive sits next to the source: /data/log.txt becomes
                    // /data/log.txt.zip.
                    final String zipPath = absolutePath + ".zip";
                    // Compression runs synchronously on the caller's thread, before anything is
                    // queued.
                    if (!FileUploadUtils.zip(absolutePath, zipPath)) {
                        callback.onFailed(new RuntimeException("failed to compress the file :" + absolutePath));
                    } else {
                        final File zipFile = new File(zipPath);
                        // A missing archive after a successful zip call is still reported as a
                        // failure, and nothing is queued.
                        if (!zipFile.exists()) {
                            callback.onFailed(new IllegalArgumentException(zipPath + " is not exists."));
                        } else {
                            executor.execute(new Runnable() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b8efd2ca117fd18c76df345550481be", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b8efd2ca117fd18c76df345550481be", new Class[0], Void.TYPE);
                                    } else {
                                        try {
                                            // The labelled block lets each early failure break out
                                            // to the finally, which deletes the archive however
                                            // run ends.
                                            work: {
                                                Context context = FileUploadClient.getContext(FileUploadClient.this);
                                                if (context == null) {
                                                    callback.onFailed(new IllegalArgumentException("context is null."));
                                                    break work;
                                                }

                                                // Request parameters: the content type is fixed to
                                                // zip, fileNamePrefix is sent only when non-empty,
                                                // and uuid comes from UuidManager for this context.
                                                Map<String, String> params = new HashMap<>();
                                                params.put("contentType", "application/zip");
                                                if (!TextUtils.isEmpty(fileNamePrefix)) {
                                                    params.put("fileNamePrefix", fileNamePrefix);
                                                }

                                                params.put("uuid", UuidManager.getInstance().getUuid(context));
                                                String accessToken = FileUploadClient.getToken(context);
                                                // Without a token there is no endpoint to call, so
                                                // the upload stops here; the finally still removes
                                                // the archive.
                                                if (TextUtils.isEmpty(accessToken)) {
                                                    callback.onFailed(new IllegalArgumentException("token is null."));
                                                    break work;
                                                }
                                                String url = "https://files.example/" + accessToken + "/file-upload/signed-url";
                                                String response = FileUploadUtils.request(url, params);
                                                // Any non-empty response is handled in full here and
                                                // then breaks out. Only a null or empty response
                                                // reaches the request-error failure below.
                                                if (!TextUtils.isEmpty(response)) {
                                                    try {
                                                        JSONObject json = new JSONObject(response);
                                                        int code = json.optInt("code");
                                                        String message = json.optString("message");
                                                        // A code of 0 means the server returned the upload
                                                        // target; any other code passes its message to
                                                        // onFailed.
                                                        if (code == 0) {
                                                            // getJSONObject throws when "data" is missing, and
                                                            // the catch turns that into onFailed with the
                                                            // exception's message.
                                                            JSONObject data = json.getJSONObject("data");
                                                            String putFile = data.optString("putFile");
                                                            String getFile = data.optString("getFile");
                                                            if (!TextUtils.isEmpty(putFile)) {
                                                                // putFile sends the local archive to the signed put
                                                                // URL. Only when that succeeds is the get URL
                                                                // wrapped in a URL and handed to onSuccess, and a
                                                                // malformed get URL throws into the catch below.
                                                                if (FileUploadUtils.putFile(putFile, zipPath)) {
                                                                    callback.onSuccess(new URL(getFile));
                                                                } else {
                                                                    callback.onFailed(new RuntimeException("report file error."));
                                                                }
                                                            }
                                                        } else {
                                                            callback.onFailed(new RuntimeException(message));
                                                        }
                                                    } catch (Throwable e) {
                                                        // Wraps parse and URL errors as a RuntimeException
                                                        // that carries only the original message.
                                                        callback.onFailed(new RuntimeException(e.getMessage()));
                                                    }
                                                    break work;
                                                }

                                                callback.onFailed(new RuntimeException(url + "request error"));
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Runs after success, failure or an exception, so the
                                            // temporary archive is removed once the task ends; the
                                            // original file is left untouched.
                                            if (zipFile.exists()) {
                                                zipFile.delete();
                                            }

                                        }

                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the three-argument upload with an empty prefix, which the isEmpty check treats as no
     * prefix, so no fileNamePrefix parameter is sent.
     */
    public void upload(File file, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[] { file, callback }, this,
                                 changeQuickRedirect, false, "c362d733937187b2a7637142ef8ae75c",
                                 4611686018427387904L,
                                 new Class[] { File.class,
                                               PickupUploadCallback.class },
                                 Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { file, callback }, this,
                                      changeQuickRedirect, false, "c362d733937187b2a7637142ef8ae75c",
                                      new Class[] { File.class,
                                                    PickupUploadCallback.class }, Void.TYPE);
        } else {
            this.upload(file, "", callback);
        }
    }

    /**
     * Lazily fills the static token. A value already set, for example by
     * PickupUploader.init(token), wins over the manifest. A null or empty manifest result leaves
     * the field empty, so the next call reads the manifest again.
     */
    private static String loadToken(Context context) {
        if (PatchProxy.isSupport(new Object[] { context }, null,
                                 changeQuickRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d",
                                 4611686018427387904L,
                                 new Class[] { Context.class }, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] { context },
                                                      null,
                                                      changeQuickRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d",
                                                      new Class[] { Context.class }, String.class);
        } else {
            if (TextUtils.isEmpty(token)) {
                token = readTokenFromManifest(context);
            }

            return token;
        }
    }

    /**
     * Returns "" for a null context; otherwise it reads the application meta-data, where 128 is
     * PackageManager.GET_META_DATA.
     */
    private static String readTokenFromManifest(Context context) {
        if (PatchProxy.isSupport(new Object[] { context }, null,
                                 changeQuickRedirect, true, "df7bf391f479c00080d2b54b58d10168",
                                 4611686018427387904L,
                                 new Class[] { Context.class }, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] { context },
                                                      null,
                                                      changeQuickRedirect, true, "df7bf391f479c00080d2b54b58d10168",
                                                      new Class[] { Context.class }, String.class);
        } else if (context == null) {
            return "";
        } else {
            String value = "";

            try {
                Bundle metaData = context.getPackageManager()
                              .getApplicationInfo(context.getPackageName(), 128).metaData;
                // getString returns null when the key is absent, so this method can return null as
                // well as "". A missing meta-data bundle makes metaData null, and the resulting
                // exception is caught below, returning "".
                value = metaData.getString("kitefly_token");
                return value;
            } catch (Throwable e) {
                return value;
            }
        }
    }
}
