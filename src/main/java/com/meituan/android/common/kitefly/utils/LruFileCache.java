/*
 * Keeps at most maxSize files in one directory, counting files rather than bytes, and deletes the
 * file with the oldest recorded access time when an addition would go past the limit. fileTimes
 * maps each tracked File to that time, and currentSize holds the count; the constructor seeds both
 * from the directory's contents using lastModified. getFile refreshes a tracked file's time; a
 * File it returns for an untracked name is counted only after it is passed to addFile.
 */
package com.meituan.android.common.kitefly.utils;

import com.meituan.android.common.kitefly.KiteflyConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LRU 文件缓存
 */
public class LruFileCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The count limit. It can be exceeded when eviction frees nothing.
     */
    private int maxSize;

    private File directory;
    /**
     * Changed atomically outside the map's lock, so the count and the map are not updated as one
     * step.
     */
    private AtomicInteger currentSize;
    /**
     * A synchronized map; every iteration over it holds the map's lock explicitly, as
     * Collections.synchronizedMap requires for its iterators.
     */
    private Map<File, Long> fileTimes;

    /**
     * @param directory 缓存文件目录
     * @param maxSize   最大文件数
     */
    public LruFileCache(File directory, int maxSize) {
        if (PatchProxy.isSupport(new Object[]{directory, new Integer(maxSize)}, this, changeQuickRedirect, false, "6ff4152431a91688a9d7abee92990bd8", 6917529027641081856L, new Class[]{File.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{directory, new Integer(maxSize)}, this, changeQuickRedirect, false, "6ff4152431a91688a9d7abee92990bd8", new Class[]{File.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.directory = directory;
        this.maxSize = maxSize;
        currentSize = new AtomicInteger();
        scanDirectory();
    }

    public LruFileCache(File directory) {
        // Defaults to 7 files. The delegated constructor has already scanned the directory.
        this(directory, 7);
        if (PatchProxy.isSupport(new Object[]{directory}, this, changeQuickRedirect, false, "96d4aec352ed3a2256b5cffc8b707c99", 6917529027641081856L, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{directory}, this, changeQuickRedirect, false, "96d4aec352ed3a2256b5cffc8b707c99", new Class[]{File.class}, Void.TYPE);
        }
    }

    /**
     * 扫描目录
     */
    private void scanDirectory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d90787fd97a8f653cba73b9d5f9af02e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d90787fd97a8f653cba73b9d5f9af02e", new Class[0], Void.TYPE);
            return;
        }
        try {
            // A null directory leaves the cache empty.
            if (this.directory != null && fileTimes != null) {
                if (!this.directory.exists()) {
                    this.directory.mkdirs();
                }
                File[] files = this.directory.listFiles();
                if (files != null) {
                    // The count replaces the current value rather than adding to it; each file
                    // adds 1.
                    int currentSize = 0;
                    synchronized (fileTimes) {
                        for (File file : files) {
                            currentSize += fileSize(file);
                            // Each file is seeded with its lastModified time, so the file oldest
                            // on disk is evicted first.
                            fileTimes.put(file, file.lastModified());
                        }
                    }
                    this.currentSize.set(currentSize);
                }
            }
        } catch (Throwable throwable) {
            if (KiteflyConfig.debug) {
                throwable.printStackTrace();
            }
        }
    }

    private int fileSize(File file) {
        // 每个文件计为 1
        return 1;
    }

    /**
     * 获取文件，每次获取都会更新文件的修改时间
     */
    public File getFile(String fileName) {
        if (PatchProxy.isSupport(new Object[]{fileName}, this, changeQuickRedirect, false, "029b1682437b09004246212a7f697d38", 6917529027641081856L, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{fileName}, this, changeQuickRedirect, false, "029b1682437b09004246212a7f697d38", new Class[]{String.class}, File.class);
        }
        // Linear scan by name; the first tracked file with a matching name wins.
        synchronized (fileTimes) {
            for (Map.Entry<File, Long> fileTime : fileTimes.entrySet()) {
                Object key = fileTime.getKey();
                if (key instanceof File && ((File) key).getName().equals(fileName)) {
                    File fetchFile = (File) key;
                    Long currentTime = System.currentTimeMillis();
                    // Both the disk timestamp and the map are updated, so the new order survives a
                    // rescan on the next construction.
                    fetchFile.setLastModified(currentTime);
                    fileTimes.put(fetchFile, currentTime);
                    sync();
                    return fetchFile;
                }
            }
        }

        // If no tracked file has this name, a File in the directory is returned without being
        // added to the map or the count.
        File file = new File(directory, fileName);
        sync();
        return file;
    }

    /**
     * 添加到缓存中
     */
    public void addFile(String fileName, File file) {
        if (PatchProxy.isSupport(new Object[]{fileName, file}, this, changeQuickRedirect, false, "c4c4b87545f248d0c6e62461083f83c1", 6917529027641081856L, new Class[]{String.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fileName, file}, this, changeQuickRedirect, false, "c4c4b87545f248d0c6e62461083f83c1", new Class[]{String.class, File.class}, Void.TYPE);
            return;
        }
        try {
            // A file already tracked adds 0, so adding it again only refreshes its time.
            int fileSize = fileTimes.containsKey(file) ? 0 : fileSize(file);
            // Example: with maxSize 7 and 7 files tracked, adding a new file gives 7+1 > 7, so one
            // file is evicted, the count drops to 6 and then rises back to 7.
            while (currentSize.get() + fileSize > maxSize) {
                int freedSize = evictOldestFile();
                // Eviction returns 0 when the map is empty or an error occurs; breaking here
                // avoids an endless loop, and the count may then exceed maxSize.
                if (freedSize == 0) {
                    break;
                }
                currentSize.addAndGet(-freedSize);
            }
            currentSize.addAndGet(fileSize);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            synchronized (fileTimes) {
                fileTimes.put(file, currentTime);
            }
            sync();
        } catch (Throwable throwable) {
            if (KiteflyConfig.debug) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 删除最老的文件
     *
     * @return 删除文件的大小，缓存为空或出错时为 0
     */
    private int evictOldestFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cf32fac26deb1ea0f864ed427a240c1", 6917529027641081856L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cf32fac26deb1ea0f864ed427a240c1", new Class[0], Integer.TYPE)).intValue();
        }
        int deletedSize = 0;
        try {
            if (fileTimes.isEmpty()) {
                return deletedSize;
            }
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File leastRecentlyFile = null;
            Long leastRecent = null;
            synchronized (fileTimes) {
                // Finds the smallest access time by a linear scan; on a tie, the entry met first
                // in HashMap order is kept.
                for (Map.Entry<File, Long> entry : entries) {
                    if (leastRecentlyFile == null) {
                        leastRecentlyFile = entry.getKey();
                        leastRecent = entry.getValue();
                    } else {
                        Long lastAccessTime = entry.getValue();
                        if (lastAccessTime < leastRecent) {
                            leastRecentlyFile = entry.getKey();
                            leastRecent = lastAccessTime;
                        }
                    }
                }
            }
            deletedSize = fileSize(leastRecentlyFile);
            // The entry is removed from the map only if the delete succeeds on disk.
            if (leastRecentlyFile != null && leastRecentlyFile.delete()) {
                fileTimes.remove(leastRecentlyFile);
            }
        } catch (Throwable throwable) {
            if (KiteflyConfig.debug) {
                throwable.printStackTrace();
            }
            return 0;
        }
        return deletedSize;
    }

    private void sync() {
    }
}
