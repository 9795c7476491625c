/*
 * Uploads locally cached aLog files to a server and deletes each file the upload accepts.
 * uploadAll and uploadBatch both call uploadBySize. Under LocalLogCache.lock, uploadBySize lists
 * the log directory, picks files through filterFiles and findLatestName, and passes each file to
 * uploadFile. uploadFile reads the file and turns it into a gzipped report in decodeBody. It sends
 * the report through sendRecord, which uses the injected NetworkRequester, or a direct HTTP POST
 * in postBytes when none is given. It then deletes the file and reports the sent byte count to the
 * UploadStrategy, which is also checked for mobile-data quota before each file and asked to save
 * its state after a pass.
 */
package com.meituan.mars.android.libmain.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.log.model.DeviceLogInfo;
import com.meituan.mars.android.libmain.log.model.MessageEnvelope;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.StreamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * SDK统计aLog网络上传流程控制相关
 */
public class RemoteAlogUploader {
    /**
     * When a patch is registered here, each method below hands its call to
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private NetworkRequester networkRequester;
    /**
     * Checks whether mobile data may still be spent and records what was sent; every upload pass
     * of this instance shares it.
     */
    private UploadStrategy uploadStrategy;

    public RemoteAlogUploader(Context context,
                              NetworkRequester networkRequester,
                              UploadStrategy uploadStrategy) {
        if (PatchProxy.isSupport(new Object[]{context, networkRequester, uploadStrategy}, this, changeQuickRedirect, false, "cf1a78e8378bb2caacbfe3824c0054f2", 6917529027641081856L, new Class[]{Context.class, NetworkRequester.class, UploadStrategy.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, networkRequester, uploadStrategy}, this, changeQuickRedirect, false, "cf1a78e8378bb2caacbfe3824c0054f2", new Class[]{Context.class, NetworkRequester.class, UploadStrategy.class}, Void.TYPE);
        } else {
            this.context = context;
            this.networkRequester = networkRequester;
            this.uploadStrategy = uploadStrategy;
        }
    }

    public void uploadAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a81f54bbf03e38a73cfd45225db05774", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a81f54bbf03e38a73cfd45225db05774", new Class[0], Void.TYPE);
        } else {
            // A size limit of 0 holds back the newest file only while it is empty, so every
            // non-empty log file is sent.
            uploadBySize(context, 0);
        }
    }

    public void uploadBatch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6413207ab11632abcefb82168a75e74", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6413207ab11632abcefb82168a75e74", new Class[0], Void.TYPE);
        } else {
            // 524288 bytes is 512 KiB: the newest file stays local until it grows past this size,
            // while all older files are sent.
            uploadBySize(context, 524288L);
        }
    }

    private void uploadBySize(Context context, long sizeLimit) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(sizeLimit)}, this, changeQuickRedirect, false, "a90f26f40f9a4006ead43ca3efb5b1b7", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(sizeLimit)}, this, changeQuickRedirect, false, "a90f26f40f9a4006ead43ca3efb5b1b7", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        LogUtils.d("Alog remote doUploadFileBySize:" + sizeLimit);
        File logDir = LocalLogCache.getLogDir(context);
        // A missing log folder, or a path that is not a folder, ends the pass at once, without
        // saving strategy state.
        if (logDir == null || !logDir.exists() || !logDir.isDirectory()) {
            return;
        }
        // 保证每次只有一个线程在接口层运行
        synchronized (LocalLogCache.lock) {
            try {
                // 筛选待上传的文件，不包括当前时间对应的文件
                ArrayList<File> files = filterFiles(logDir, sizeLimit);
                // Null means the folder is empty or no file name is numeric; this return leaves
                // the method, so saveReportState below is skipped for that pass.
                if (files == null) {
                    return;
                }
                // The network type is read once per pass, so a switch between Wi-Fi and mobile
                // during the pass only takes effect on the next call.
                boolean isMobileDataConnAndNoWifi = LocationUtils.isMobileDataConnAndNoWifi(context);
                for (File file : files) {
                    uploadFile(file, isMobileDataConnAndNoWifi);
                }
            } catch (Throwable throwable) {
                // Any exception stops the remaining files in this pass, but control still reaches
                // saveReportState below.
                LogUtils.log(throwable);
            }
        }
        // save state
        uploadStrategy.saveReportState();
    }

    /**
     * 处理单个日志文件。
     *
     * @return false 表示跳过或上传失败；否则为 true。
     */
    public boolean uploadFile(File file, boolean isMobile) {
        if (PatchProxy.isSupport(new Object[]{file, new Byte(isMobile ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a097fb59d88e8c53f99f28f7676ebb7c", 4611686018427387904L, new Class[]{File.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file, new Byte(isMobile ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a097fb59d88e8c53f99f28f7676ebb7c", new Class[]{File.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        LogUtils.d("Alog remote processSingleFile. ismobile:" + isMobile);
        // A missing file, or mobile data with no quota left, is skipped before reading, so no
        // bytes are spent or recorded for it.
        if (file == null || !file.exists() || (isMobile && !uploadStrategy.hasMobileDataQuota())) {
            return false;
        }

        boolean uploadOK;
        long sendBytes = 0;
        try {
            // 读取日志文件
            byte[] contents = LogFileCodec.readFile(file);
            byte[] gzipBytes = decodeBody(contents);
            // 回传给服务器
            uploadOK = sendRecord(gzipBytes);
            if (!uploadOK) {
                // 发送失败，不更新上传状态
                LogUtils.d("Alog remote upload failed.response failed");
                return false;
            }
            // 删除本地文件
            final String filename = file.getName();
            LogUtils.d("Alog remote upload" + filename + "ok");
            // The file is deleted only after a successful send, so a failed send leaves it in
            // place to be picked up again on a later pass.
            file.delete();
            LogUtils.d("Alog remote upload ok,del local file");
            // The strategy counts the compressed report length, not the size of the log file on
            // disk.
            sendBytes = gzipBytes.length;
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
        }
        // 更新上传状态
        uploadStrategy.onReportFileSuccess(sendBytes, isMobile);
        return true;
    }


    /**
     * Returns the largest file name that parses as a positive long, e.g. names "1000", "2000" and
     * "tmp" give "2000". Names that are not numeric are ignored, and null comes back when no name
     * is a positive number.
     */
    private static String findLatestName(File[] files) {
        if (PatchProxy.isSupport(new Object[]{files}, null, changeQuickRedirect, true, "36ab42f46f036c0f8054aa00513c61fd", 4611686018427387904L, new Class[]{File[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{files}, null, changeQuickRedirect, true, "36ab42f46f036c0f8054aa00513c61fd", new Class[]{File[].class}, String.class);
        }
        long max = 0;
        for (File file : files) {
            String name = file.getName();
            try {
                long t = Long.parseLong(name);
                if (t > max)
                    max = t;
            } catch (NumberFormatException ignored) {
            }
        }
        return max == 0 ? null : String.valueOf(max);
    }

    /**
     * Builds the upload list from every entry in dir and holds back only the newest numeric-named
     * file, and only while its length is at most sizeLimit. With sizeLimit 524288, a newest file
     * of 300000 bytes is held back and one of 600000 bytes is sent. Every other entry, numeric or
     * not, is added. Returns null when the listing fails, the folder is empty, or no name is
     * numeric.
     */
    private ArrayList<File> filterFiles(File dir, long sizeLimit) {
        if (PatchProxy.isSupport(new Object[]{dir, new Long(sizeLimit)}, this, changeQuickRedirect, false, "e24faf796052c2b1a26ff8ede0ca0406", 4611686018427387904L, new Class[]{File.class, Long.TYPE}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{dir, new Long(sizeLimit)}, this, changeQuickRedirect, false, "e24faf796052c2b1a26ff8ede0ca0406", new Class[]{File.class, Long.TYPE}, ArrayList.class);
        }
        if (dir == null) {
            return null;
        }

        // 本次需要发送的文件列表，默认不包括当前文件
        ArrayList<File> files = new ArrayList<File>();
        // listFiles returns null when dir is not a directory or an I/O error occurs.
        File[] dirFiles = dir.listFiles();
        if (dirFiles == null || dirFiles.length == 0) {
            return null;
        }

        String latestName = findLatestName(dirFiles);
        if (latestName == null) {
            return null;
        }

        // 排除未超过大小限制的最新文件
        for (File file : dirFiles) {
            if (latestName.equals(file.getName()) && file.length() <= sizeLimit) {
                continue;
            }
            files.add(file);
        }

        return files;
    }

    // 该函数会被一个单线程调用
    private boolean sendRecord(byte[] content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "2b7ffe7c3a046f968bfa04ae05bac35c", 4611686018427387904L, new Class[]{byte[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "2b7ffe7c3a046f968bfa04ae05bac35c", new Class[]{byte[].class}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        try {
            if (networkRequester != null) {
                networkRequester.sendAlogRecord(content);
            } else {
                // The response text from postBytes is discarded. HttpURLConnection throws when its
                // input stream is read after a status of 400 or above, and that is how a rejected
                // POST becomes false here.
                postBytes(content);
            }
            result = true;
        } catch(Throwable e) {
            LogUtils.d("Alog remote network report failed" + e.getMessage());
        }
        return result;
    }


    /**
     * 编码日志内容，附上设备信息并包装为报文后压缩。
     */
    private byte[] decodeBody(byte[] body) {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, "c1601e8e9ca4aacb899b8fa54a2d2f64", 4611686018427387904L, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, false, "c1601e8e9ca4aacb899b8fa54a2d2f64", new Class[]{byte[].class}, byte[].class);
        }
        // The raw file bytes are Base32-encoded into text so they can sit inside JSON. That text
        // becomes the DeviceLogInfo content, whose JSON becomes the MessageEnvelope message, and
        // the envelope JSON is then gzip-compressed. Null is returned as soon as any stage gives
        // an empty string.
        byte[] bytes = LogFileCodec.base32Encode(body).getBytes();
        String strEncode = new String(bytes);
        if (TextUtils.isEmpty(strEncode)) {
            return null;
        }
        String strBody = new DeviceLogInfo(strEncode).toJson();
        if (TextUtils.isEmpty(strBody)) {
            return null;
        }
        String strBodyCommit = new MessageEnvelope(strBody).toJson();

        if (TextUtils.isEmpty(strBodyCommit)) {
            return null;
        }

        byte[] retBytes = LogFileCodec.gzipCompress(strBodyCommit);
        if (retBytes != null) {
            // The first figure is the inner device JSON before wrapping and compression, so it
            // measures a different string from the second.
            LogUtils.d("Alog remote upload body raw byte length:" + strBody.getBytes().length);
            LogUtils.d("Alog remote upload body byte length:" + retBytes.length);
        }
        return retBytes;
    }

    /**
     * Posts data as an octet stream and returns the response body as a string. Only the connect
     * phase has a 5000 ms timeout, and I/O exceptions propagate to sendRecord.
     */
    private static String postBytes(byte[] data) throws IOException {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "15c903e6fa3bd2fe6001d0d2d9af7d88", 4611686018427387904L, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "15c903e6fa3bd2fe6001d0d2d9af7d88", new Class[]{byte[].class}, String.class);
        }
        URL url = new URL("https://api.mobile.example/locate/v2/sdk/error");
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setDoOutput(true);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
        // This custom header marks the body as already gzip-compressed by decodeBody.
        urlConnection.setRequestProperty("gzipped", "1");
        urlConnection.setConnectTimeout(5000);
        urlConnection.connect();
        StreamUtils.copy(new ByteArrayInputStream(data), urlConnection.getOutputStream());
        String s = StreamUtils.readString(urlConnection.getInputStream());
        return s;
    }
}
