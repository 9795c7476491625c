/*
 * Keeps its whole state in the directory, with no journal. open() checks a version stamp and wipes
 * the directory when it differs. edit() reserves a key in editing, and the Editor writes tmp
 * files. commit or abort goes through complete(), which renames or deletes those files, frees the
 * key and trims. get() opens every value file and touches its modification time, so trimToSize can
 * drop the files least recently read or written first. All public entry points synchronize on the
 * cache.
 */
package com.calrevex.base.network;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A bounded cache of entries on disk: each key has valueCount values, each in its own file
 * (key.index). An edit writes to temporary files that commit() puts in place at once; when the
 * cache outgrows maxSize, the least recently used entries go. A cache written by another app
 * version is cleared on open.
 */
public final class DiskLruCache implements Closeable {

    /**
     * Holds the stamp "appVersion,valueCount"; it is counted toward the size but never deleted by
     * trimming.
     */
    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Keys that have an open Editor; a key leaves the set only through commit or abort.
     */
    private final Set<String> editing = new HashSet<>();
    /**
     * Set only by close(); after that, edit, get and flush throw IllegalStateException.
     */
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File version = new File(directory, VERSION_FILE);
        // For example, appVersion 3 with valueCount 2 gives "3,2"; changing either number on a
        // later open wipes every file and writes the new stamp.
        String stamp = appVersion + "," + valueCount;
        if (!version.exists() || !stamp.equals(readString(version))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            writeString(version, stamp);
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private File file(String key, int index) {
        // The key is used as the file name as it stands, so it must hold only characters that are
        // legal in a file name.
        return new File(directory, key + "." + index);
    }

    private File tmp(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** Returns null when another edit of the key is in progress. */
    public synchronized Editor edit(String key) throws IOException {
        checkOpen();
        // A second edit of the same key before the first commits or aborts gets null.
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    /** Returns null when the key has no complete entry. */
    public synchronized Snapshot get(String key) throws IOException {
        checkOpen();
        InputStream[] ins = new InputStream[valueCount];
        long now = System.currentTimeMillis();
        // An entry counts only when all valueCount files exist. If one is missing, the streams
        // opened so far are closed and null is returned.
        for (int i = 0; i < valueCount; i++) {
            File f = file(key, i);
            if (!f.exists()) {
                closeAll(ins);
                return null;
            }
            // Touching each file on read makes reading count as use, so trimToSize deletes entries
            // that are read often last.
            f.setLastModified(now);
            ins[i] = new FileInputStream(f);
        }
        // The caller owns the open streams and must close the Snapshot.
        return new Snapshot(ins);
    }

    public synchronized void flush() throws IOException {
        checkOpen();
        // Flushing only trims, because every write already sits in its own file.
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        // Only the flag changes; no files or open snapshots are closed.
        closed = true;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shares the cache monitor with get(), so a reader never sees an entry between the delete and
     * the rename. On success each tmp file replaces its value file, and indices that were never
     * written keep their old file. On abort every tmp file is deleted. The key is freed either
     * way.
     */
    private synchronized void complete(Editor editor, boolean success) {
        for (int i = 0; i < valueCount; i++) {
            File t = tmp(editor.key, i);
            if (success && t.exists()) {
                File f = file(editor.key, i);
                f.delete();
                t.renameTo(f);
            } else {
                t.delete();
            }
        }
        editing.remove(editor.key);
        if (success) {
            trimToSize();
        }
    }

    /**
     * Counts every file, the version file and tmp files included, then deletes the oldest files
     * first, skipping those two kinds, until the total fits. For example, with maxSize 100 and
     * files of 60, 50 and 5 bytes (the stamp), the total is 115; deleting the 60-byte file brings
     * it to 55 and the loop stops. Files are deleted one at a time, so an entry can lose a single
     * value, and get() then returns null for it.
     */
    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            String name = f.getName();
            if (name.equals(VERSION_FILE) || name.endsWith(".tmp")) {
                continue;
            }
            size -= f.length();
            f.delete();
        }
    }

    private static void closeAll(InputStream[] ins) {
        for (InputStream in : ins) {
            closeQuietly(in);
        }
    }

    private static String readString(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            return readFully(in);
        } finally {
            in.close();
        }
    }

    /**
     * Reads the stream to its end and decodes the bytes as UTF-8.
     */
    private static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void writeString(File f, String value) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            out.write(value.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * Writes one entry's values into tmp files; done makes commit and abort take effect once, and
     * any later call does nothing.
     */
    public final class Editor {
        private final String key;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        /**
         * The caller must close this stream before commit, so that the tmp file holds all of its
         * bytes.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(tmp(key, index));
        }

        public void set(int index, String value) throws IOException {
            writeString(tmp(key, index), value);
        }

        /** Puts the written values in place; values not written keep their old content. */
        public void commit() throws IOException {
            if (!done) {
                done = true;
                complete(this, true);
            }
        }

        public void abort() throws IOException {
            if (!done) {
                done = true;
                complete(this, false);
            }
        }
    }

    /**
     * Holds one open stream per value index, in the order that get() opened them.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public String getString(int index) throws IOException {
            // Reads the stream to its end, so a second call for the same index returns an empty
            // string.
            return readFully(ins[index]);
        }

        @Override
        public void close() {
            closeAll(ins);
        }
    }
}
