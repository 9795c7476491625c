/*
 * Appends gzip record chunks to one of the collector's record files and reads and deletes those
 * files. saveData is the entry point: it triggers a result report on the first of every thirty
 * calls, then recordData asks a CollectorFileScanner to report candidate files, keeps the best
 * one, and queues a write on CollectorThreadPool. The queued write runs recordOneFile under the
 * shared lock object, which checks the size limits in isAbleToSave and then appends through
 * writeFile. readFile and deleteFile work on whole files, all of these synchronized on the class.
 */
package com.meituan.mars.android.collector.utils;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CollectorFileUtil {

    /**
     * Monitor held by every queued write so that appends to record files do not interleave; it can
     * be swapped through setLock.
     */
    private static Object lock;
    /**
     * Cycles through 0..29 across saveData calls; 0 marks the call that reports the collect
     * result.
     */
    private static int counter;

    static {
        lock = new Object();
        counter = 0;
    }

    public CollectorFileUtil() {
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Passing null makes queued writes that have not yet run skip their data, since the task reads
     * this field only when it runs.
     */
    public static void setLock(Object object) {
        lock = object;
    }

    /**
     * With counter starting at 0, calls 1, 31, 61 and so on each call reportCollectResult before
     * the counter advances. Any Throwable from recording is logged, not thrown.
     */
    public static synchronized void saveData(final byte[] data) {
        if (counter == 0) {
            LocationCollector.reportCollectResult();
        }
        counter = (counter + 1) % 30;
        try {
            recordData(data);
        } catch (Throwable throwable) {
            LogUtils.log(CollectorFileUtil.class, throwable);
        }
    }

    /**
     * Returns false for a null or missing file. Otherwise the file is savable when the reported
     * available size exceeds 3072 and its length is either at most 27648 or exactly 30720. For
     * example, lengths of 20000 or 30720 pass, while 28000 (2720 left below 30720) and 31000 fail.
     */
    public static boolean isAbleToSave(File saveFile) {
        boolean result = false;
        long systemAvailableSize = StorageUtil.getAvailableSize();
        if (saveFile != null && saveFile.exists()) {
            long fileLen = saveFile.length();
            // Any size of at least six mebibytes is also above 3072, so the next check decides the
            // result on its own.
            result = systemAvailableSize >= 6 * 1024 * 1024 ? true : false;
            if (3072L < systemAvailableSize) {
                result = true;
            }
            if (fileLen > 30720L) {
                result = false;
            }
            // Lengths from 27649 up to 30719 leave less than 3072 below the 30720 limit and are
            // rejected here.
            if (fileLen >= 30720L || 30720L - fileLen >= 3072L) {
            } else {
                result = false;
            }
            LogUtils.d("CollectorFileUtil  ableToSave file name "
                    +saveFile.getAbsolutePath()
                    +" fileLen "
                    +fileLen
                    +" systemAvailableSize "
                    +systemAvailableSize);
        }
        return result;
    }

    /**
     * Returns false when the file cannot be made to exist, when isAbleToSave rejects it, or when
     * the chunk is over 30720 bytes. It returns true after a write attempt, including when an
     * exception or OutOfMemoryError made it delete the file.
     */
    private static boolean recordOneFile(byte[] currentGzipData, File currentFile) {
        if (currentFile == null) {
            return false;
        }
        if (!currentFile.exists()) {
            LogUtils.d("CollectorFileUtil recordOneFile "
                    +currentFile.getAbsolutePath()
                    +"is not exists");
            try {
                // Creating the file first lets isAbleToSave see an existing file, since it returns
                // false for missing ones.
                currentFile.createNewFile();
            } catch (IOException e) {
                LogUtils.log(CollectorFileUtil.class, e);
            }
        }

        if (!currentFile.exists()) {
            return false;
        }

        try {
            LogUtils.d("CollectorFileUtil recordOneFile currentFile "
                    +currentFile.getAbsolutePath()
                    +" currentGzipData length "
                    +currentGzipData.length);
            if (isAbleToSave(currentFile)) {
                if (currentGzipData.length > 30720) {
                    LogUtils.d("CollectorFileUtil recordToFile r.length() " + currentGzipData.length);
                    return false;
                }
                LogUtils.d("CollectorFileUtil before writeFile " + currentFile.getAbsolutePath() + " length " + currentFile.length());
                writeFile(currentFile, currentGzipData, true);
                LogUtils.d("CollectorFileUtil after writeFile " + currentFile.getAbsolutePath() + " length " + currentFile.length());
            } else {
                LogUtils.d("CollectorFileUtil recordToFile infoFile.length() " + currentFile.length());
                return false;
            }
        } catch (Exception e) {
            LogUtils.log(CollectorFileUtil.class, e);
            if (currentFile == null) {
                return false;
            } else if (currentFile.exists()) {
                LogUtils.d("CollectorFileUtil Exception recordToFile delete");
                // The file is deleted after a failure during the append, so the next scan can
                // recreate it as a fresh empty file.
                currentFile.delete();
            }
        } catch (OutOfMemoryError e) {
            LogUtils.log(CollectorFileUtil.class, e);
            System.gc();
            if (currentFile == null) {
                return false;
            } else if (currentFile.exists()) {
                LogUtils.d("CollectorFileUtil Error recordToFile delete");
                currentFile.delete();
            }
        }
        return true;
    }

    /**
     * Picks a target among the files the scanner reports, then hands the append to the thread
     * pool. The chunk is written only if the scan chose a file, the data is non-null and the pool
     * exists.
     */
    private static void recordData(final byte[] data) {
        CollectorFileScanner scanner = new CollectorFileScanner();
        scanner.setFileCallback(new CollectorFileScanner.FileCallback() {

            // Target chosen so far; it is shared across callbacks for this one scan.
            private File saveFile = null;

            @Override
            public void onHaveFile(File file) {
                if (file == null) {
                    return;
                }
                // 有可能文件被删除了
                if (!file.exists() && saveFile == null) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        LogUtils.log(getClass(), e);
                    }

                    if (file.exists()) {
                        saveFile = file;
                        return;
                    }
                }

                // Among files that pass isAbleToSave, the longest one wins. For example, savable
                // files of 1000 and 5000 bytes leave the 5000-byte one chosen, so smaller files
                // are left alone until it fills.
                if (isAbleToSave(file)) {
                    // 初始化
                    if (saveFile == null) {
                        saveFile = file;
                    
                    } else if (file.length() > saveFile.length()) {
                        saveFile = file;
                    }
                }
            }

            @Override
            public void onScanFinished() {
                try {
                    if (null == saveFile) {
                        LogUtils.d("CollectorFileUtil onFinish saveFile null");
                        return;
                    }
                    
                    if (data == null) {
                        LogUtils.d("CollectorFileUtil onFinish currentGzipData null");
                        return;
                    }
                    LogUtils.d("CollectorFileUtil onFinish saveFile " + saveFile.getAbsolutePath());
                    CollectorThreadPool collectorThreadPool = CollectorThreadPool.getInstance();
                    if (collectorThreadPool == null) {
                        LogUtils.d("CollectorFileUtil collectorThreadPool null");
                        return;
                    }
                    collectorThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The lock is read when the task runs, so a setLock call made after
                            // queuing still affects this write.
                            Object lock = CollectorFileUtil.lock;
                            if (lock == null) {
                                LogUtils.d("CollectorFileUtil lock null");
                                return;
                            }
                            synchronized (lock) {
                               recordOneFile(data, saveFile);
                            }
                        }
                    });
                } catch(Throwable t) {
                    LogUtils.log(getClass(), t);
                }
            }
        });
        scanner.scan();
    }

    /**
     * Opens the file in append mode when append is true, otherwise truncating it. Returns true
     * only when the write and the first close succeed, and failures are logged. The finally block
     * closes both streams again in case the try block stopped before its close.
     */
    public static synchronized boolean writeFile(File file, byte[] data, boolean append) {
        boolean result = false;
        FileOutputStream out_stream = null;
        DataOutputStream out_data = null;
        try {
            out_stream = new FileOutputStream(file, append);
            out_data = new DataOutputStream(out_stream);
            out_data.write(data);
            out_data.close();
            result = true;
        } catch (Throwable th) {
            LogUtils.log(CollectorFileUtil.class, th);
            result = false;
        } finally {
            if (out_data != null) {
                try {
                    out_data.close();
                } catch (IOException ex) {
                    LogUtils.log(CollectorFileUtil.class, ex);
                }
            }
            if (out_stream != null) {
                try {
                    out_stream.close();
                } catch (IOException ex) {
                    LogUtils.log(CollectorFileUtil.class, ex);
                }
            }
        }
        return result;
    }

    /**
     * Allocates a buffer of the file's current length and fills it with one read call. It returns
     * null if opening the file fails before the buffer is allocated.
     */
    public static synchronized byte[] readFile(File file) {
        byte[] data = null;
        DataInputStream inDataStream = null;
        BufferedInputStream bufInStream = null;
        FileInputStream fileInStream = null;

        try {
            fileInStream = new FileInputStream(file);
            bufInStream = new BufferedInputStream(fileInStream);
            inDataStream = new DataInputStream(bufInStream);
            // The cast to int means the buffer size only matches for files shorter than
            // Integer.MAX_VALUE bytes, which record files are, since appends stop near 30720
            // bytes.
            data = new byte[(int) file.length()];
            inDataStream.read(data);
            inDataStream.close();
        } catch (Throwable th) {
            LogUtils.log(CollectorFileUtil.class, th);
        } finally {
            if (inDataStream != null) {
                try {
                    inDataStream.close();
                } catch (IOException ex) {
                    LogUtils.log(CollectorFileUtil.class, ex);
                }
            }
            if (bufInStream != null) {
                try {
                    bufInStream.close();
                } catch (IOException ex) {
                    LogUtils.log(CollectorFileUtil.class, ex);
                }
            }

            if (fileInStream != null) {
                try {
                    fileInStream.close();
                } catch (IOException ex) {
                    LogUtils.log(CollectorFileUtil.class, ex);
                }
            }
        }
        return data;
    }

    /** Deletes an uploaded record file; false when it could not be deleted. */
    public static synchronized boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean deleted = file.delete();
        LogUtils.d("CollectorFileUtil deleteFile " + file.getAbsolutePath() + " " + deleted);
        return deleted;
    }
}
