/*
 * Uploads one log file described by a SendRecord to the log server and reports the outcome through
 * listeners. run picks the path: a file name already recorded in OldTaskStore only gets a kick
 * request carrying its old task id, unless the record is forced. Otherwise the file's MD5 is
 * computed and the file is posted either with environment parameters (upload types 1 and 3) or
 * after a kick that reports its size and whether upload proceeds (type 2). Kick and upload both go
 * through postRequest, and a successful upload reply stores the returned task id so later runs for
 * the same file name take the kick-only path.
 */
package com.dianping.networklog;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.meituan.android.time.ServerTime;

public class UploadTask implements Runnable {
    private SendRecord task;
    private SendCallback envProvider;
    /**
     * Both endpoints are built from LogConfig.uploadHost at construction; the constructor replaces
     * them in debug mode.
     */
    private String kickUrl = LogConfig.uploadHost + "/logger/kick.json";
    private String uploadUrl = LogConfig.uploadHost + "/logger/upload.file";
    private String appVersion;
    /**
     * Shared by all instances; postRequest and computeFileMd5 each borrow a 1024-byte buffer and
     * hand it back in their finally blocks.
     */
    private static final ByteArrayPool bufferPool = new ByteArrayPool(1024);
    /**
     * Day-only pattern, so formatting and reparsing a timestamp truncates it to midnight; this one
     * instance is shared by every UploadTask.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private LogConfig.ResultListener resultListener;
    private UploadCallback callback;

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * The environment provider comes from the record's own callback, and appVersion is fixed once
     * here.
     */
    public UploadTask(SendRecord sendRecord) {
        task = sendRecord;
        envProvider = sendRecord.callback;
        if (LogConfig.debug) {
            kickUrl = "http://203.0.113.10:8080/logger/kick.json";
            uploadUrl = "http://203.0.113.10:8080/logger/upload.file";
        }
        appVersion = String.valueOf(TimeUtils.getAppVersion(LogConfig.getContext()));
    }

    /**
     * Posts a form-encoded summary and returns true only when the reply parses as JSON with
     * success=true; a null, empty or malformed reply gives false. fileSize goes out in whole
     * kilobytes by integer division, e.g. 1500 bytes becomes 1 and anything under 1024 bytes
     * becomes 0.
     */
    private boolean sendKick(boolean hasOldTask) {
        boolean isEmptyFile = task.fileSize == 0;
        int fileSizeInKB = (int) (task.fileSize / 1024);
        StringBuilder sb = new StringBuilder("");
        sb.append("taskId=").append(task.taskId);
        sb.append("&fileSize=").append(fileSizeInKB);
        sb.append("&upload=").append(task.upload);
        sb.append("&isWifi=").append(task.isWifi);
        sb.append("&client=").append("android");
        sb.append("&kickCode=").append(task.kickCode);
        // Only a zero-size record adds filesInfo and buildID, which is the case on run's no-file
        // path.
        if (isEmptyFile) {
            sb.append("&filesInfo=").append(task.filesInfo);
            sb.append("&buildID=").append(LogConfig.getBuildId());
        }
        // The old id is the one handleUploadResponse stored under this file name; "-1" is sent if
        // none is found.
        if (hasOldTask) {
            sb.append("&oldtaskid=").append(OldTaskStore.getTask(LogConfig.getContext(), task.fileName, "-1"));
        }
        InputStream body = new ByteArrayInputStream(sb.toString().getBytes());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        byte[] response = postRequest(kickUrl, body, headers);
        boolean success = false;
        if (response != null) {
            try {
                String json = new String(response);
                if (!TextUtils.isEmpty(json)) {
                    success = new JSONObject(json).optBoolean("success", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * success is read apart from the data field, so a reply can succeed yet carry no task id. When
     * data holds an object with a non-empty taskid, the id is saved under the file date in
     * LogConfig and under the file name in OldTaskStore. A malformed data object throws
     * JSONException to the caller.
     */
    private boolean handleUploadResponse(byte[] response) throws JSONException {
        boolean success = false;
        if (response != null) {
            String json = new String(response);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                success = jsonObject.optBoolean("success", false);
                String data = jsonObject.optString("data");
                // optString gives "" for a missing key and the text "null" for a JSON null, so
                // both are skipped here.
                if (!TextUtils.isEmpty(data) && !data.equalsIgnoreCase("null")) {
                    JSONObject dataObject = new JSONObject(data);
                    String taskId = dataObject.optString("taskid");
                    if (!TextUtils.isEmpty(taskId)) {
                        LogConfig.saveTaskId(task.fileDate, taskId);
                        OldTaskStore.putTask(LogConfig.getContext(), task.fileName, taskId);
                    }
                }
            }
        }
        return success;
    }

    /**
     * Streams data to url as a POST body and returns the whole response only for HTTP 200; any
     * other status or an IOException returns null. It always closes the stream it is given, so
     * callers hand over ownership of it.
     */
    private byte[] postRequest(String url, InputStream data, Map<String, String> headers) {
        HttpURLConnection conn = null;
        OutputStream outputStream = null;
        InputStream responseInputStream = null;
        byte[] buffer = bufferPool.get(1024);
        byte[] response = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Request properties are headers, so the parameter maps built below travel as HTTP
            // headers while the body is the raw file.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            outputStream = conn.getOutputStream();

            int readCount;
            while ((readCount = data.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readCount);
            }
            outputStream.flush();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream readBuffer = new ByteArrayOutputStream();
                responseInputStream = conn.getInputStream();
                // The same pooled buffer is reused for reading once the request body has been
                // written.
                while ((readCount = responseInputStream.read(buffer)) != -1) {
                    readBuffer.write(buffer, 0, readCount);
                }
                response = readBuffer.toByteArray();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The buffer goes back to the pool here and must not be touched afterwards.
            bufferPool.put(buffer);

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (responseInputStream != null) {
                try {
                    responseInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (data != null) {
                try {
                    data.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * Parameters common to both upload paths; md5 must already be set, which run ensures by
     * calling computeFileMd5 before any upload.
     */
    private ArrayMap<String, String> buildCommonParams() {
        ArrayMap<String, String> form = new ArrayMap<>();
        form.put("Content-Type", "binary/octet-stream");
        form.put("unionId", task.unionId);
        form.put("fileDate", task.fileDate);
        form.put("client", "android");
        form.put("md5", task.md5);
        form.put("version", "3");
        form.put("key", task.key);
        form.put("fileName", task.fileName);
        form.put("rv", "1");
        form.put("appVersion", appVersion);
        form.put("filesInfo", task.filesInfo);
        form.put("buildID", LogConfig.getBuildId());
        return form;
    }

    private ArrayMap<String, String> buildUploadParams() {
        ArrayMap<String, String> form = buildCommonParams();
        form.put("appId", String.valueOf(LogConfig.appId));
        form.put("uploadType", String.valueOf(task.uploadType));
        JSONObject environment = new JSONObject();
        if (envProvider != null) {
            for (Map.Entry<String, String> entry : envProvider.getEnvironment().entrySet()) {
                try {
                    environment.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Environment is sent only when the provider supplied at least one entry, as a JSON object
        // string.
        if (environment.length() > 0) {
            form.put("environment", environment.toString());
        }
        return form;
    }

    private ArrayMap<String, String> buildTaskParams() {
        ArrayMap<String, String> form = buildCommonParams();
        form.put("taskId", task.taskId);
        return form;
    }

    /**
     * Posts the file with app and environment parameters; a missing file, a failed request or a
     * malformed reply all give false, and on false the id saved in LogConfig under the file name
     * is cleared.
     */
    private boolean uploadFileWithEnv() {
        boolean success = false;
        try {
            InputStream body = new FileInputStream(task.filePath);
            try {
                byte[] response = postRequest(uploadUrl, body, buildUploadParams());
                success = handleUploadResponse(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (!success) {
            LogConfig.saveTaskId(task.fileName, null);
        }
        return success;
    }

    /**
     * Same flow as uploadFileWithEnv, but the parameters carry the task's taskId in place of
     * appId, uploadType and environment.
     */
    private boolean uploadFileWithTask() {
        boolean success = false;
        try {
            InputStream body = new FileInputStream(task.filePath);
            try {
                byte[] response = postRequest(uploadUrl, body, buildTaskParams());
                success = handleUploadResponse(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (!success) {
            LogConfig.saveTaskId(task.fileName, null);
        }
        return success;
    }

    /**
     * Turns the server clock into the start of its day in the default time zone by formatting to
     * yyyy-MM-dd and parsing back; returns 0 if that fails. run compares this value, as text, with
     * the file name.
     */
    private long getTodayMillis() {
        long todayMillis = 0;
        long currentTimeMillis = ServerTime.currentTimeMillis();
        try {
            String todayString = dateFormat.format(new Date(currentTimeMillis));
            todayMillis = dateFormat.parse(todayString).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayMillis;
    }

    void setResultListener(LogConfig.ResultListener listener) {
        resultListener = listener;
    }

    /**
     * Hashes the whole file into task.md5 and returns false if the path is not an existing regular
     * file or reading fails. Signum 1 keeps the number positive, and toString(16) writes no
     * leading zeros, so the hex text can be shorter than 32 characters.
     */
    public boolean computeFileMd5(String filePath) {
        boolean success = false;
        InputStream is = null;
        byte[] buf = bufferPool.get(1024);
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                is = new FileInputStream(file);
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                int len;
                while ((len = is.read(buf)) != -1) {
                    md5.update(buf, 0, len);
                }
                BigInteger bi = new BigInteger(1, md5.digest());
                task.md5 = bi.toString(16);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bufferPool.put(buf);
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    @Override
    public void run() {
        // Every exit from run reports 10002 to callback, whatever happened; real outcomes reach
        // resultListener.
        if (task == null || TextUtils.isEmpty(task.fileName)) {
            if (callback != null) {
                callback.onResult(10002);
            }
            return;
        }
        // The pending record mirrors the task and is handed to ConfigLoader only on the type-2
        // paths, after its status is set.
        PendingRecord pendingRecord = new PendingRecord();
        pendingRecord.sizeLimited = task.sizeLimited;
        pendingRecord.maxSize = task.maxSize;
        pendingRecord.fileDate = task.fileDate;
        pendingRecord.unionId = task.unionId;
        pendingRecord.status = PendingRecord.Status.UPLOAD_ING;
        // force bypasses the old-task check; otherwise a file name already in OldTaskStore skips
        // the upload and only sends a kick with the stored id.
        if (task.force || !OldTaskStore.hasTask(LogConfig.getContext(), task.fileName)) {
            if (TextUtils.isEmpty(task.filePath)) {
                // A type-2 record without a file still tells the server, with kickCode 401 and
                // upload=false; other types just end here.
                if (task.uploadType == 2) {
                    task.upload = false;
                    task.kickCode = 401;
                    pendingRecord.status = PendingRecord.Status.NOFile;
                    ConfigLoader.getInstance().addRecord(pendingRecord);
                    sendKick(false);
                }
                if (callback != null) {
                    callback.onResult(10002);
                }
                return;
            }
            File file = new File(task.filePath);
            if (file.exists() && file.isFile()) {
                // Nothing is sent if hashing fails or yields an empty string.
                if (computeFileMd5(task.filePath) && !TextUtils.isEmpty(task.md5)) {
                    // resultCode stays -104 unless an upload succeeds and sets -103; kickResult
                    // stays 0 when the kick is skipped.
                    int resultCode = -104;
                    int kickResult = 0;
                    if (task.uploadType == 1 || task.uploadType == 3) {
                        boolean uploadRes = uploadFileWithEnv();
                        if (uploadRes) {
                            resultCode = -103;
                        }
                        if (LogConfig.enabled && resultListener != null) {
                            resultListener.onUploadResult(task.fileDate, resultCode);
                        }
                    } else if (task.uploadType == 2) {
                        task.fileSize = file.length();
                        // kickCode is 200 in every branch and only upload varies. Example: maxSize
                        // 1048576 with fileSize 2000000 gives upload=false, while a task without
                        // sizeLimited always uploads.
                        if (task.sizeLimited) {
                            if (task.maxSize < task.fileSize) {
                                task.kickCode = 200;
                                task.upload = false;
                            } else {
                                task.kickCode = 200;
                                task.upload = true;
                            }
                        } else {
                            task.kickCode = 200;
                            task.upload = true;
                        }
                        // With skipKick the server gets no kick and the listener gets no kick
                        // result.
                        if (!task.skipKick) {
                            boolean kickRes = sendKick(false);
                            kickResult = kickRes ? -101 : -102;
                            if (LogConfig.enabled && resultListener != null) {
                                resultListener.onUploadResult(task.fileDate, kickResult);
                            }
                        }
                        if (task.upload) {
                            boolean uploadRes = uploadFileWithTask();
                            if (uploadRes) {
                                resultCode = -103;
                                pendingRecord.status = PendingRecord.Status.UPLOAD_SUCCESS;
                            } else {
                                pendingRecord.status = PendingRecord.Status.UPLOAD_FAIL;
                            }
                        } else {
                            // When upload is refused, the reported code is the kick result: -101
                            // or -102, or 0 if the kick was skipped.
                            pendingRecord.status = PendingRecord.Status.UPLOAD_FAIL;
                            resultCode = kickResult;
                        }
                        ConfigLoader.getInstance().addRecord(pendingRecord);
                        if (LogConfig.enabled && resultListener != null) {
                            resultListener.onUploadResult(task.fileDate, resultCode);
                        }
                    }
                    // Deletes the file, whatever the upload outcome, only when its name equals the
                    // text of today's midnight value from getTodayMillis; other files stay on
                    // disk.
                    if (task.fileName.equals(String.valueOf(getTodayMillis()))) {
                        file.delete();
                    }
                }
            }
            if (callback != null) {
                callback.onResult(10002);
            }
        } else {
            // Reached when the file name already has a stored task id and force is off;
            // sendKick(true) adds that id as oldtaskid, and its result is not used.
            sendKick(true);
            if (callback != null) {
                callback.onResult(10002);
            }
        }
    }

    public interface UploadCallback {
        void onResult(int resultCode);
    }
}
