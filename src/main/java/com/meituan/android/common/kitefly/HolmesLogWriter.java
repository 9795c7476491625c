/*
 * Stores logs in one append-only file, kitefly_holmes/log.txt, under the app files directory.
 * reportLog hands each log to writeLog, which loads a DES key once per process into static fields
 * and refuses to write when 8 MiB or less is free. It then creates the file if needed, encrypts
 * the log body and formats the log. Finally it writes the result as deflated Base64 records
 * through DataOutputStream.writeUTF, and once the file passes 8 MiB, trimFile rewrites it without
 * its oldest records.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.AppInfoUtils;
import com.meituan.android.common.kitefly.utils.DesEncryptor;
import com.meituan.android.common.kitefly.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;

public class HolmesLogWriter extends DealContract {

    /**
     * Created on first write by scheduleClearDb and reused afterward; it is null until then, which
     * is why the trim check in writeLog tests for null.
     */
    private File logFile;
    /**
     * Decrypted key text shared by every instance in the process; clearDbInner rebuilds it only
     * while it is null or empty.
     */
    private static String desKey;
    /**
     * Loaded once and kept even if decrypting the key later throws, so a retry skips reloading it.
     */
    private static byte[] keyBytes;
    private static byte[] saltBytes;

    public HolmesLogWriter(Context context, FlyConfig flyConfig, LogUploader logUploader) {
        super(context, flyConfig, logUploader);
    }

    @Override
    public boolean reportLog(Log log) {
        // The result is writeLog's: false when space is low or any step throws, true otherwise.
        return writeLog(log);
    }

    /**
     * 创建日志文件（如果文件不存在）
     */
    private void scheduleClearDb() throws Throwable {
        // The path is built once; later calls only check that the file still exists, so a file
        // deleted between writes is recreated.
        if (logFile == null) {
            logFile = new File(appContext.getFilesDir() + "/kitefly_holmes", "log.txt");
        }

        if (!logFile.exists()) {
            File dirHolmes = new File(appContext.getFilesDir() + "/kitefly_holmes");
            // The mkdirs result is ignored; if the directory cannot be made, createNewFile throws
            // and writeLog reports the error.
            dirHolmes.mkdirs();
            logFile.createNewFile();
        }
    }

    /**
     * 手机剩余空间不超过8M时返回true
     */
    private boolean scheduleFlush() {
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = statfs.getBlockSize();
        // getAvailableBlocks returns an int, but multiplying it by the long block size widens the
        // product to long, so large partitions do not overflow.
        long blockAndAvailableLong = statfs.getAvailableBlocks() * blockSizeLong;
        // 8388608 is 8 * 1024 * 1024 bytes; exactly 8 MiB free still counts as too little.
        return blockAndAvailableLong <= 8388608L;
    }

    /**
     * 获取DesKey
     */
    private void clearDbInner() throws Throwable {
        if (TextUtils.isEmpty(desKey)) {
            if (keyBytes == null) {
                keyBytes = KeyLoader.loadPublicKey(appContext).getEncoded();
            }
            if (saltBytes == null) {
                saltBytes = SaltLoader.loadSalt(appContext);
            }
            // DesCipher.decrypt is given the salt and the key bytes; its output, read as UTF-8,
            // becomes desKey.
            desKey = new String(DesCipher.decrypt(saltBytes, keyBytes), "UTF-8");
            Logger.debug("FLY_DEBUG","DES_KEY loaded");
        }
    }

    private boolean writeLog(Log log) {
        DataOutputStream outputStream = null;
        BufferedOutputStream bos = null;
        boolean isSuccess = true;
        try {
            //获取DesKey
            clearDbInner();
            // Low space returns false without calling reportError; finally still runs, and the
            // trim check below is skipped because the method returns here.
            if (scheduleFlush()) {
                return false;
            }
            scheduleClearDb();
            // Writes go through outputStream directly; bos only wraps it, and closing bos in
            // finally also closes the DataOutputStream and file stream beneath it.
            bos = new BufferedOutputStream(outputStream = new DataOutputStream(new FileOutputStream(logFile, true)));
            // The ciphertext replaces log.log in place, so the caller's Log holds it afterwards,
            // and LogFormatter formats that.
            log.log = DesEncryptor.encrypt(log.log, desKey);
            byte[] messageBytes = LogFormatter.format(appContext, log).getBytes("UTF-8");
            //不小于49000字节时，进行拆分
            int len = messageBytes.length;
            // writeUTF prefixes each record with a two-byte length, capping it at 65535 encoded
            // bytes, so large messages are cut into 49000-byte pieces first. For len 100000, n is
            // 2: a "split:2" record, then pieces of 49000, 49000 and 2000 bytes.
            if (len >= 49000) {
                int offset;
                int index;
                int n = len / 49000;
                outputStream.writeUTF("split:" + n);
                for (int i = 0; i <= n; i++) {
                    if (i == n) {
                        // The last piece is what remains after n full pieces: len - n * 49000
                        // bytes.
                        offset = len - i * 49000;
                        byte[] tempArr = new byte[offset];
                        index = 0;
                        while (index < offset) {
                            tempArr[index] = messageBytes[i * 49000 + index];
                            index++;
                        }
                        // Each piece is deflated and Base64-encoded on its own, so each record
                        // decodes without the others.
                        String message = android.util.Base64.encodeToString(AppInfoUtils.deflate(tempArr, Deflater.BEST_COMPRESSION), android.util.Base64.DEFAULT);
                        outputStream.writeUTF(message);
                        outputStream.flush();
                    } else {
                        byte[] tempArr = new byte[49000];
                        index = 0;
                        while (index < 49000) {
                            tempArr[index] = messageBytes[i * 49000 + index];
                            index++;
                        }
                        String message = android.util.Base64.encodeToString(AppInfoUtils.deflate(tempArr, Deflater.BEST_COMPRESSION), android.util.Base64.DEFAULT);
                        outputStream.writeUTF(message);
                        outputStream.flush();
                    }
                }
            } else {
                // Messages under 49000 bytes go out as a single record with no split header.
                String message = android.util.Base64.encodeToString(AppInfoUtils.deflate(messageBytes, Deflater.BEST_COMPRESSION), android.util.Base64.DEFAULT);
                outputStream.writeUTF(message);
                outputStream.flush();
            }
        } catch (Throwable throwable) {
            isSuccess = false;
            reportError(throwable);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        //超过8M时裁剪文件，删除日志最旧的31条
        if (logFile != null && logFile.exists() && logFile.length() > 8388608L) {
            trimFile(logFile);
        }
        return isSuccess;
    }

    /**
     * Records are counted one per writeUTF call, so a split log's header and each of its pieces
     * count separately toward the 31 skipped (loop 0 through 30).
     */
    private void trimFile(File file) {
        Logger.debug("FLY_DEBUG","trimToSize::" + file.length());
        DataInputStream inputStream = null;
        DataOutputStream outputStream = null;
        File trimFile = new File(file.getAbsolutePath() + ".backup");

        try {
            // A leftover backup is deleted so the appending stream starts from an empty file.
            if (trimFile.exists()) {
                trimFile.delete();
            }
            trimFile.createNewFile();

            inputStream = new DataInputStream(new FileInputStream(file));
            outputStream = new DataOutputStream(new FileOutputStream(trimFile, true));

            String message;
            int loop = 0;
            int RemoveNum = 30;
            Logger.debug("FLY_DEBUG","trimToSize available::" + inputStream.available());
            // For a FileInputStream, available reports the bytes left in the file, so the loop
            // stops at end of file.
            while (inputStream.available() > 0) {
                //跳过最旧的日志
                if (loop <= RemoveNum) {
                    inputStream.readUTF();
                    loop++;
                } else {
                    message = inputStream.readUTF();
                    if (message != null) {
                        outputStream.writeUTF(message);
                        outputStream.flush();
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable throwables) {
                    throwables.printStackTrace();
                }
            }
        }
        try {
            trimFile.renameTo(file);
        } catch (Throwable ignored) {
        }
    }


}
