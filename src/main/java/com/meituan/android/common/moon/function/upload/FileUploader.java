/*
 * Uploads a local file by compressing it to a sibling ".zip", requesting a signed upload address
 * from a gateway, sending the zip to that address, and reporting the result through
 * UploadCallback. The existence and compression checks run on the caller's thread and can fail
 * synchronously. The network steps run on one shared background thread, so uploads are processed
 * one at a time in the order they are submitted. The zip is deleted after the background step
 * whatever its outcome, while the original file is left for the caller to handle.
 */
package com.meituan.android.common.moon.function.upload;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.AppInfoUtils;
import com.meituan.android.common.moon.LuaBridge;
import com.meituan.android.common.fileuploader.FileUploadUtils;
import com.meituan.uuid.UuidManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传实现类
 * <p>
 * 特征：
 * <p>
 * 上传文件时，做一次压缩操作，再获取签名地址后上传
 * <p>
 */

public class FileUploader {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static String getUploadUrl(Context context) {
        return buildUploadUrl(context);
    }

    private static String buildUploadUrl(Context context) {
        // The gateway path embeds the app token from AppInfoUtils.
        return "https://upload-gateway.example/" + AppInfoUtils.getToken(context) + "/file-upload/signed-url";
    }

    public static void upload(final String filePath, final UploadCallback callback) {
        //原始文件
        final File file = new File(filePath);
        if (!file.exists()) {
            callback.onFailure(filePath + " is not exists.");
            return;
        }
        // 压缩文件路径
        final String zipFile = file.getAbsolutePath() + ".zip";
        // 先压缩文件
        if (!FileUploadUtils.zip(filePath, zipFile)) {
            callback.onFailure("failed to compress the file :" + filePath);
            return;
        }

        // A true result from zip is not taken on its own; the archive must also exist on disk
        // before anything is queued.
        final File zipLogFile = new File(zipFile);
        if (!zipLogFile.exists()) {
            callback.onFailure(zipFile + " is not exists.");
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The context comes from LuaBridge, not from the caller.
                    Context context = LuaBridge.getContext();
                    if (context == null) {
                        callback.onFailure("context is null.");
                        return;
                    }

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("contentType", "application/zip");
                    params.put("fileNamePrefix", "moon");
                    params.put("uuid", UuidManager.getInstance().getUuid(context));

                    // The request carries the content type, a "moon" file name prefix and the
                    // device uuid; an empty response is reported as a failure.
                    String response = FileUploadUtils.request(getUploadUrl(context), params);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("message");
                            // getJSONObject throws when "data" is missing, so such a response
                            // reports the JSONException message instead of the server's message.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String putFile = dataObject.optString("putFile");
                            String getFile = dataObject.optString("getFile");
                            // Success needs code 0 and a non-empty putFile; getFile is passed on
                            // even when empty, so {"code":0,"data":{"putFile":"p"}} with a good
                            // put gives onSuccess("").
                            if (code == 0 && !TextUtils.isEmpty(putFile)) {
                                if (FileUploadUtils.putFile(putFile, zipFile)) {
                                    callback.onSuccess(getFile);
                                    return;
                                }
                                callback.onFailure("report file error.");
                                return;
                            }
                            callback.onFailure(msg);
                        } catch (JSONException e) {
                            callback.onFailure(e.getMessage());
                        }
                    } else {
                        callback.onFailure("Fetch report info error.");
                    }
                } finally {
                    // Runs on every path, including the null-context return, so no zip is left
                    // behind once the background step ends.
                    if (zipLogFile.exists()) {
                        zipLogFile.delete();
                    }
                }
            }
        });
    }

    /**
     * Receives the outcome of upload; callbacks may run on the caller's thread or on the
     * uploader's background thread.
     */
    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String error);
    }
}
