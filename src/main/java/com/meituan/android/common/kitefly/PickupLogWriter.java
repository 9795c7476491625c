/*
 * Writes logs with status 2 to a per-day file in kitefly_pickup, named and registered through a
 * shared LruFileCache; logs with other status codes go to super.reportLog. The constructor also
 * stores a HolmesLogWriter as nextProcessor. The day's file is chosen once in the constructor, so
 * an instance keeps appending to that file however long it lives. writeLog repeats
 * HolmesLogWriter's pipeline: load the DES key once into static fields, and skip writing with 8
 * MiB or less free. It then encrypts, formats, deflates, Base64-encodes and writes with writeUTF,
 * splitting messages of 49000 bytes or more, and trims the file past 8 MiB.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.AppInfoUtils;
import com.meituan.android.common.kitefly.utils.DesEncryptor;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.android.common.kitefly.utils.LruFileCache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.Deflater;

public class PickupLogWriter extends DealContract {

    /**
     * Shared by all instances; built once by scheduleClearDb and then used to name and register
     * the daily files.
     */
    private static LruFileCache cacheStore;
    /**
     * Fixed in the constructor from the date at that moment.
     */
    private File dailyFile;
    /**
     * Kept apart from HolmesLogWriter's static fields, so each class loads and decrypts its own
     * copy once.
     */
    private static String desKey;
    private static byte[] keyBytes;
    private static byte[] saltBytes;

    public PickupLogWriter(Context context, FlyConfig flyConfig, LogUploader logUploader) {
        super(context, flyConfig, logUploader);
        // Stored in the inherited nextProcessor field; nothing in this class calls it.
        nextProcessor = new HolmesLogWriter(context, flyConfig, logUploader);
        // Must run before cacheStore.getFile below, which needs the cache to be built.
        scheduleClearDb();
        // The yyyy_MM_dd pattern with a fixed locale gives the name prefix; the file itself is
        // that prefix plus v2.txt.
        String today = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
        Logger.info("FLY_DEBUG","current time " + today);
        dailyFile = cacheStore.getFile(today + "v2.txt");
        // length is 0 while the file does not exist yet.
        Logger.info("FLY_DEBUG","init file::" + dailyFile.length());
        if (!dailyFile.exists()) {
            // A new day's file is registered under the bare date key, without the v2.txt suffix,
            // before it exists on disk; writeLog creates it.
            cacheStore.addFile(today, dailyFile);
        }
    }

    private void scheduleClearDb() {
        try {
            // Only the first instance in the process builds the cache; an exception is printed and
            // leaves cacheStore unchanged.
            if (cacheStore == null) {
                File dir = new File(appContext.getFilesDir() + "/kitefly_pickup");
                cacheStore = new LruFileCache(dir);
                Logger.debug("FLY_DEBUG","limitFileCaches is null, file exist::" + dir.exists());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean reportLog(Log log) {
        // Status 2 is the only value written here; the return value is writeLog's result.
        if (log.status == 2) {
            return writeLog(log);
        }
        //其他状态的日志交由父类处理
        return super.reportLog(log);
    }

    private boolean writeLog(Log log) {
        boolean isSuccess = true;
        DataOutputStream outputStream = null;
        try {
            // The same one-time loading as HolmesLogWriter.clearDbInner: keyBytes and saltBytes
            // stay cached if decryption throws, and desKey is rebuilt only while empty.
            if (TextUtils.isEmpty(desKey)) {
                if (keyBytes == null) {
                    keyBytes = KeyLoader.loadPublicKey(appContext).getEncoded();
                }
                if (saltBytes == null) {
                    saltBytes = SaltLoader.loadSalt(appContext);
                }
                desKey = new String(DesCipher.decrypt(saltBytes, keyBytes), "UTF-8");
                Logger.debug("FLY_DEBUG","DES_KEY loaded");
            }
            StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSizeLong = statfs.getBlockSize();
            long blockAndAvailableLong = statfs.getAvailableBlocks() * blockSizeLong;
            // Returns false with no error report; finally runs, but the trim check below is
            // skipped.
            if (blockAndAvailableLong <= 8388608L) {
                return false;
            }
            // The file may not exist yet, since the constructor only registers it, or it may have
            // been removed; mkdirs covers a missing directory.
            if (!dailyFile.exists()) {
                File dirPickup = new File(appContext.getFilesDir() + "/kitefly_pickup");
                dirPickup.mkdirs();
                dailyFile.createNewFile();
            }
            // Unbuffered append; each record is flushed right after writeUTF.
            outputStream = new DataOutputStream(new FileOutputStream(dailyFile, true));
            // The caller's Log object is left holding the ciphertext, and that is what gets
            // formatted.
            log.log = DesEncryptor.encrypt(log.log, desKey);
            byte[] messageBytes = LogFormatter.format(appContext, log).getBytes("UTF-8");
            int len = messageBytes.length;
            // Each writeUTF record is limited to 65535 encoded bytes by its two-byte length, so
            // each record is fed from at most 49000 raw bytes. For len 60000, n is 1: a "split:1"
            // record, then pieces of 49000 and 11000 bytes.
            if (len >= 49000) {

                int offset;
                int index;
                int n = len / 49000;
                outputStream.writeUTF("split:" + n);
                for (int i = 0; i <= n; i++) {
                    if (i == n) {
                        // Bytes left after n full pieces.
                        offset = len - i * 49000;
                        byte[] tempArr = new byte[offset];
                        index = 0;
                        while (index < offset) {
                            tempArr[index] = messageBytes[i * 49000 + index];
                            index++;
                        }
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
                // Below 49000 bytes: one record and no split header.
                String message = android.util.Base64.encodeToString(AppInfoUtils.deflate(messageBytes, Deflater.BEST_COMPRESSION), android.util.Base64.DEFAULT);
                outputStream.writeUTF(message);
                outputStream.flush();
            }
        } catch (Throwable throwable) {
            // Any throwable, from key loading to writing, goes to reportError and makes the result
            // false.
            isSuccess = false;
            reportError(throwable);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        // Runs after success or caught failure; past 8388608 bytes (8 MiB) the oldest records are
        // dropped.
        if (dailyFile != null && dailyFile.exists() && dailyFile.length() > 8388608L) {
            trimFile(dailyFile);
        }
        return isSuccess;
    }

    /**
     * Copies the file into a .backup sibling without its first 31 writeUTF records, so a split
     * log's header and pieces each count, then renames the copy over the file.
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
            // Reads until no bytes remain in the file.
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
            // renameTo reports failure by returning false, and that result is not checked.
            trimFile.renameTo(file);
        } catch (Throwable ignored) {
        }
    }

}
