/*
 * Appends log strings to rotating files under the app's files directory, one subdirectory per
 * ConfigProvider directory name, with each entry byte-transformed by LogFileCodec.xorEncrypt
 * before it is written. While holding the shared lock, writeLog picks the newest file, taken from
 * currentFile or found by the largest numeric file name. If needRotate says so, it switches to a
 * new file named by the current millisecond time and then trims the directory to 30 files by
 * deleting the smallest names. ItemCounter keeps the per-file entry count in SharedPreferences, so
 * the limit survives restarts, and each deletion is reported through Alog on a background
 * executor.
 */
package com.meituan.mars.android.libmain.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class LocalLogCache {
    /**
     * Hook read by PatchProxy.isSupport; each method checks it first and, when a patch applies,
     * forwards the call through accessDispatch and returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    //最大文件数量
    private static final int LOG_FILE_COUNT_MAX = 30;
    //每个文件最大item个数
    private static final int ITEM_COUNT_MAX = 1000;
    /**
     * Last file written to; volatile so a read outside the lock sees the latest value, and
     * re-checked for existence before reuse since the file may have been deleted.
     */
    private static volatile File currentFile;
    /**
     * Guards the whole find, rotate, write and count sequence in writeLog so two callers cannot
     * both rotate or interleave bytes within one file.
     */
    public static Object lock;

    static {
        if(PatchProxy.isSupport(new Object[0],null,quickRedirect,true,"660572985b72ca73afe2d18053d2f8e4",4611686018427387904L,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],null,quickRedirect,true,"660572985b72ca73afe2d18053d2f8e4",new Class[0],Void.TYPE);
        } else {
            currentFile = null;
            lock = new Object();
        }
    }

    public static File getLogDir(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},null,quickRedirect,true,"8a31d080a85da69278a8dff52c957fc6",4611686018427387904L,new Class[]{Context.class},File.class)){
            return (File)PatchProxy.accessDispatch(new Object[]{context},null,quickRedirect,true,"8a31d080a85da69278a8dff52c957fc6",new Class[]{Context.class},File.class);
        }
        // The path is filesDir plus a fixed folder plus the configured name, so each config name
        // gets its own set of log files; nothing here creates the directory.
        return new File(context.getFilesDir(), "locate_Alog_dir/ " + ConfigProvider.getInstance(context).getDirName() + "/");
    }

    /**
     * 写入方法
     */
    public static void writeLog(Context context, String logContent) {
        if(PatchProxy.isSupport(new Object[]{context,logContent},null,quickRedirect,true,"5b9dd802dd9df82a4dc56157a4ab8bd9",4611686018427387904L,new Class[]{Context.class,String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context,logContent},null,quickRedirect,true,"5b9dd802dd9df82a4dc56157a4ab8bd9",new Class[]{Context.class,String.class},Void.TYPE);
            return;
        }
        // Null or empty content is dropped before taking the lock, which also means xorEncrypt
        // below never sees empty input.
        if(TextUtils.isEmpty(logContent)){
            LogUtils.d("content is empty!,not write");
            return ;
        }
        synchronized (lock) {
            File logDir = getLogDir(context);
            // mkdirs can fail without throwing, so the next check re-tests existence and skips the
            // write if the directory is still missing.
            if (!logDir.exists() || !logDir.isDirectory()) {
                logDir.mkdirs();
            }
            if (logDir.exists()) {
                File toWriteFile = findLatestFile(logDir);
                // Rotation also covers the first write into an empty directory, because
                // findLatestFile then returns null.
                if (needRotate(context, toWriteFile)) {
                    // The counter is reset before the file is created, so if createNewFile throws,
                    // the count stays reset and this entry is discarded.
                    ItemCounter.resetItemCount(context);
                    // The name is the creation time in milliseconds, which findLatestFile and
                    // deleteOldFiles parse back as a long to order the files.
                    toWriteFile = new File(logDir, String.valueOf(System.currentTimeMillis()));
                    try {
                        toWriteFile.createNewFile();
                        // Trimming runs after the new file exists, so it counts toward the 30-file
                        // limit; with 31 files present, the oldest one is removed.
                        deleteOldFiles(context);
                        LogUtils.d("create new file:" + toWriteFile.getName() + " ok");
                    } catch (IOException e) {
                        LogUtils.d("create new file:" + toWriteFile.getName() + " failed.so write in failed");
                        return;
                    }
                }
                byte[] encrypt = LogFileCodec.xorEncrypt(logContent);
                if (encrypt != null) {
                    // appendToFile reports IO errors only through the log, so the count and
                    // currentFile below are updated whether or not the append reached disk.
                    LogFileCodec.appendToFile(toWriteFile, encrypt);
                    LogUtils.d("write result to" + toWriteFile.getName() + "OK,size:" + logContent.length());
                    ItemCounter.incrementItemCount(context);
                    // Caching the file lets the next call skip listing the directory.
                    currentFile = toWriteFile;
                }
            }

        }
    }

    private static boolean needRotate(Context context, File file) {
        if(PatchProxy.isSupport(new Object[]{context,file},null,quickRedirect,true,"a7383e7c6ffb488fca4618533b89ffd8",4611686018427387904L,new Class[]{Context.class,File.class},boolean.class)){
            return (boolean)PatchProxy.accessDispatch(new Object[]{context,file},null,quickRedirect,true,"a7383e7c6ffb488fca4618533b89ffd8",new Class[]{Context.class,File.class},boolean.class);
        }
        // Rotates when there is no file to use, when the stored count has reached 1000, when the
        // file has vanished, or when it exceeds 512 KiB (524288 bytes). A reset sets the count to
        // 1 and each write adds one, so a fresh file reaches 1000 after 999 entries and the next
        // write starts a new file.
        if (context == null || file == null) {
            return true;
        } else if (ItemCounter.getItemCount(context) >= ITEM_COUNT_MAX)
            return true;
        else return !file.exists() || file.length() > 512 * 1024;
    }

    private static File findLatestFile(File logDir) {
        if(PatchProxy.isSupport(new Object[]{logDir},null,quickRedirect,true,"fef12155a6713791ae642418e138d8af",4611686018427387904L,new Class[]{File.class},File.class)){
            return (File)PatchProxy.accessDispatch(new Object[]{logDir},null,quickRedirect,true,"fef12155a6713791ae642418e138d8af",new Class[]{File.class},File.class);
        }
        // The cached file wins even if a file with a larger numeric name has appeared in the
        // directory.
        if (currentFile != null && currentFile.exists()) {
            return currentFile;
        }
        File latestFile = null;
        long latestInterval = 0L;
        File[] files = logDir.listFiles();
        // listFiles returns null when the path is not a readable directory; both null and empty
        // lead writeLog to rotate.
        if (files == null || files.length == 0) {
            return null;
        } else {
            for (File each : files) {
                try {
                    // Keeps the largest numeric name; because latestInterval starts at 0, names of
                    // 0 or below are never chosen. Example: files 1000, 3000 and 2000 return 3000.
                    if (Long.valueOf(each.getName()) > latestInterval) {
                        latestInterval = Long.valueOf(each.getName());
                        latestFile = each;
                    }
                } catch (NumberFormatException e) {
                    LogUtils.log(e);
                    // Any name that does not parse as a long is deleted here, so later scans and
                    // sorts do not meet it again.
                    deleteInvalidFiles(new File[]{each});
                }
            }
            return latestFile;
        }
    }

    /**
     * name为unix时间戳，也就是创建时间,删除name最小的多余文件
     */
    private static void deleteOldFiles(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},null,quickRedirect,true,"7e5a8fca8057c01e0ac773ce9163be39",4611686018427387904L,new Class[]{Context.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context},null,quickRedirect,true,"7e5a8fca8057c01e0ac773ce9163be39",new Class[]{Context.class},Void.TYPE);
            return;
        }
        File logDir = getLogDir(context);
        if (!logDir.exists()) {
            return;
        }
        File[] files = logDir.listFiles();
        // Deletes only when there are more than LOG_FILE_COUNT_MAX entries; with 33 files,
        // to_del_count is 3 and the three smallest names are removed.
        if (files != null && files.length > LOG_FILE_COUNT_MAX) {
            int to_del_count = files.length - LOG_FILE_COUNT_MAX;
            File[] selected = null;
            try {
                // selectOldestFiles throws NumberFormatException on any non-numeric name; the
                // catch then deletes those entries, selected stays null, and no files are trimmed
                // by count on this call.
                selected = selectOldestFiles(files, to_del_count);
            } catch (NumberFormatException e) {
                //如果是非法name，则删除这一部分脏数据
                deleteInvalidFiles(files);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            if (selected == null || selected.length == 0) {
                return;
            }
            for (File toDel : selected) {
                LogUtils.d("delete" + toDel.getName() + "because local file too much");
                toDel.delete();
                // Each deletion is logged locally and also queued for Alog.
                logDeletedFile(toDel.getName());
            }
        }
    }

    /**
     * Deletes only the entries whose names do not parse as a long; null or missing entries are
     * skipped, and any other failure is logged per file so the loop continues.
     */
    private static void deleteInvalidFiles(File[] files) {
        if(PatchProxy.isSupport(new Object[]{files},null,quickRedirect,true,"fe32d24685b671197696c849a6d7e787",4611686018427387904L,new Class[]{File[].class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{files},null,quickRedirect,true,"fe32d24685b671197696c849a6d7e787",new Class[]{File[].class},Void.TYPE);
            return;
        }
        for (File each : files) {
            if (each == null || !each.exists()) continue;
            try {
                Long.valueOf(each.getName());
            } catch (NumberFormatException e) {
                each.delete();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    private static void logDeletedFile(final String fileName) {
        if(PatchProxy.isSupport(new Object[]{fileName},null,quickRedirect,true,"0358fee0220aff4345c2ef3614aa6b6b",4611686018427387904L,new Class[]{String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{fileName},null,quickRedirect,true,"0358fee0220aff4345c2ef3614aa6b6b",new Class[]{String.class},Void.TYPE);
            return;
        }
        // The Alog write runs on the background executor rather than on the caller's thread, which
        // holds writeLog's lock.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if(PatchProxy.isSupport(new Object[0],this,quickRedirect,false,"556257584d918a553f553f5de130795a",4611686018427387904L,new Class[0],Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[0],this,quickRedirect,false,"556257584d918a553f553f5de130795a",new Class[0],Void.TYPE);
                    return;
                }
                Alog.writeEncoded("Alog", "deleted file because too much:" + fileName);
            }
        });

    }

    /**
     * Partial selection sort: for each of the first toDelCount slots, it swaps in any later file
     * with a smaller numeric name, so those slots end up holding the smallest names in ascending
     * order. It reorders the caller's array in place and lets NumberFormatException escape.
     * Example: names 5, 3, 9 with toDelCount 1 become 3, 5, 9, and [3] is returned.
     */
    private static File[] selectOldestFiles(File[] files, int toDelCount) {
        if(PatchProxy.isSupport(new Object[]{files,toDelCount},null,quickRedirect,true,"b825c8785893a9ab3cb05b7888e71bc1",4611686018427387904L,new Class[]{File[].class,Integer.TYPE},File[].class)){
            return (File[])PatchProxy.accessDispatch(new Object[]{files,toDelCount},null,quickRedirect,true,"b825c8785893a9ab3cb05b7888e71bc1",new Class[]{File[].class,Integer.TYPE},File[].class);
        }
        for (int i = 0; i < toDelCount; i++) {
            for (int j = i + 1; j < files.length; j++) {
                //get the oldest file
                if (Long.valueOf(files[j].getName()) < Long.valueOf(files[i].getName())) {
                    File tmp = files[j];
                    files[j] = files[i];
                    files[i] = tmp;
                }
            }
        }

        // toDelCount is below files.length here, because deleteOldFiles calls this only when the
        // array exceeds the limit.
        File[] ret = new File[toDelCount];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = files[i];
        }

        return ret;
    }

    /**
     * Per-file entry counter stored under "alog_item_count" in the UpdaterPrefs preferences; 1
     * means no entries yet, both as the reset value and as the default when the key is absent.
     */
    public static class ItemCounter {
        public static ChangeQuickRedirect quickRedirect;

        public static void resetItemCount(Context context) {
            clearItemCount(context);
        }

        public static void incrementItemCount(Context context) {
            if(PatchProxy.isSupport(new Object[]{context},null,quickRedirect,true,"aacf07948f9be264521ce190084d4cb7",4611686018427387904L,new Class[]{Context.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{context},null,quickRedirect,true,"aacf07948f9be264521ce190084d4cb7",new Class[]{Context.class},Void.TYPE);
                return;
            }
            SharedPreferences shardPreferences = UpdaterPrefs.getPreferences(context);
            // apply writes to disk asynchronously, but SharedPreferences updates its in-memory
            // values at once, so getItemCount in the same process sees the new count on the next
            // call.
            int cnt = shardPreferences.getInt("alog_item_count", 1) + 1;// start from 1
            shardPreferences.edit().putInt("alog_item_count", cnt).apply();
        }

        public static int getItemCount(Context context) {
            if(PatchProxy.isSupport(new Object[]{context},null,quickRedirect,true,"0a9eb1cec94ea3f133524cc0e51f7128",4611686018427387904L,new Class[]{Context.class},int.class)){
                return (int)PatchProxy.accessDispatch(new Object[]{context},null,quickRedirect,true,"0a9eb1cec94ea3f133524cc0e51f7128",new Class[]{Context.class},int.class);
            }
            SharedPreferences shardPreferences = UpdaterPrefs.getPreferences(context);
            return shardPreferences.getInt("alog_item_count", 1);
        }

        private static void clearItemCount(Context context) {
            if(PatchProxy.isSupport(new Object[]{context},null,quickRedirect,true,"d8fc80df345aadd8f8da8e5aacdaf1c0",4611686018427387904L,new Class[]{Context.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{context},null,quickRedirect,true,"d8fc80df345aadd8f8da8e5aacdaf1c0",new Class[]{Context.class},Void.TYPE);
                return;
            }
            SharedPreferences shardPreferences = UpdaterPrefs.getPreferences(context);
            shardPreferences.edit().putInt("alog_item_count", 1).apply();
        }



    }
}
