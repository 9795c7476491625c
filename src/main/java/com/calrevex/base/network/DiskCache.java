/*
 * Stores cache entries on disk in a DiskLruCache where each entry has two values: slot 0 holds the
 * write time as a decimal string of milliseconds and slot 1 holds the payload bytes.
 * openOutputStream returns a buffered stream into slot 1 of an editor. The time is stamped, the
 * edit committed and the cache flushed only when CacheOutputStream is closed. openInputStream and
 * getLastModified both read a snapshot of the entry: the first streams slot 1 and keeps the
 * snapshot open until CacheInputStream is closed, while the second parses slot 0 and releases the
 * snapshot before returning.
 */
package com.calrevex.base.network;

import android.util.Log;

import com.meituan.android.movie.cache.CacheMissException;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskCache implements CacheStore, Closeable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Log tag, used only when committing a written entry fails.
     */
    private static final String className = DiskCache.class.getSimpleName();

    /**
     * Assigned only in the constructor's non-redirected branch, so it stays null when a patch
     * handles construction; close checks for that.
     */
    private DiskLruCache cache;

    public DiskCache(File directory, int appVersion, long maxSize) throws IOException {
        // When PatchProxy reports a patch for this call, accessDispatch runs the patch and the
        // original body is skipped; every method in these files starts with the same check.
        if (PatchProxy.isSupport(new Object[]{directory, new Integer(appVersion), new Long(maxSize)}, this, patchRedirect, false, "f6c64a467944e40c2e5dde20b8a7a2ed", 6917529027641081856L, new Class[]{File.class, Integer.TYPE, Long.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{directory, new Integer(appVersion), new Long(maxSize)}, this, patchRedirect, false, "f6c64a467944e40c2e5dde20b8a7a2ed", new Class[]{File.class, Integer.TYPE, Long.TYPE}, void.class);
        } else {
            // A value count of 2 gives each entry the timestamp slot 0 and the data slot 1 that
            // the streams and getLastModified rely on.
            cache = DiskLruCache.open(directory, appVersion, 2, maxSize);
        }
    }

    @Override
    public OutputStream openOutputStream(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "10139a04da9e4f18de4e8f2a6dd203fc", 4611686018427387904L, new Class[]{String.class}, OutputStream.class)) {
            return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "10139a04da9e4f18de4e8f2a6dd203fc", new Class[]{String.class}, OutputStream.class);
        }
        // A null editor is taken to mean the entry cannot be edited now, and it is turned into an
        // IOException rather than a null return.
        DiskLruCache.Editor editor = cache.edit(key);
        if (editor == null) {
            throw new IOException("Cache is unavailable for editing.");
        }
        // Only slot 1 is written here; slot 0 and the commit happen in CacheOutputStream.close, so
        // the caller must close the returned stream.
        OutputStream outputStream = new BufferedOutputStream(editor.newOutputStream(1));
        return new CacheOutputStream(outputStream, editor);
    }

    @Override
    public InputStream openInputStream(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "7076f0d8c5b3da2467a7873d613867d3", 4611686018427387904L, new Class[]{String.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "7076f0d8c5b3da2467a7873d613867d3", new Class[]{String.class}, InputStream.class);
        }
        DiskLruCache.Snapshot snapshot = cache.get(key);
        // A missing key raises CacheMissException instead of returning null, so callers detect a
        // miss by that exception type.
        if (snapshot == null) {
            throw new CacheMissException("key : " + key);
        }
        // The snapshot must stay open while slot 1 is read, so it is released by
        // CacheInputStream.close rather than here.
        InputStream dataStream = new BufferedInputStream(snapshot.getInputStream(1));
        return new CacheInputStream(dataStream, snapshot);
    }

    @Override
    public long getLastModified(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "c5835565c66901057651cf77c5ae8b4a", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "c5835565c66901057651cf77c5ae8b4a", new Class[]{String.class}, Long.TYPE)).longValue();
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            if (snapshot == null) {
                throw new CacheMissException("key : " + key);
            }
            // Parses the millisecond string written at commit, e.g. "1234" gives 1234L;
            // non-numeric text would make parseLong throw, and the finally block still runs.
            return Long.parseLong(snapshot.getString(0));
        } finally {
            // Runs on the miss path and the success path, so the snapshot opened just to read the
            // timestamp is always released.
            DiskLruCache.closeQuietly(snapshot);
        }
    }

    @Override
    public void close() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "15fc465a219ac8b910f9434b28d61bd6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "15fc465a219ac8b910f9434b28d61bd6", new Class[0], Void.TYPE);
        } else if (cache != null) {
            cache.close();
        }
    }

    /**
     * Finishes an edit when closed: it closes the slot 1 stream, records the time in slot 0, then
     * commits and flushes, at most once per instance.
     */
    public final class CacheOutputStream extends FilterOutputStream {
        public ChangeQuickRedirect patchRedirect;
        public boolean closed;

        public DiskLruCache.Editor editor;

        public CacheOutputStream(OutputStream out, DiskLruCache.Editor editor) {
            super(out);
            if (PatchProxy.isSupport(new Object[]{DiskCache.this, out, editor}, this, patchRedirect, false, "1852c1b51c5a8271d156a92c5649babe", 6917529027641081856L, new Class[]{DiskCache.class, OutputStream.class, DiskLruCache.Editor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DiskCache.this, out, editor}, this, patchRedirect, false, "1852c1b51c5a8271d156a92c5649babe", new Class[]{DiskCache.class, OutputStream.class, DiskLruCache.Editor.class}, Void.TYPE);
                return;
            }
            this.closed = false;
            this.editor = editor;
        }

        @Override
        public void close() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6332511d8fcb945ad0a7d9ae547f3439", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6332511d8fcb945ad0a7d9ae547f3439", new Class[0], Void.TYPE);
                return;
            }
            // Locks on the class object, so closes of all CacheOutputStream instances across every
            // DiskCache run one at a time.
            synchronized (CacheOutputStream.class) {
                if (!closed) {
                    try {
                        // FilterOutputStream.close flushes the buffer into slot 1 before closing
                        // it; the finally block runs even if that throws, so the commit is still
                        // attempted.
                        super.close();
                    } finally {
                        // Store the write time in slot 0, then commit and flush the entry
                        try {
                            // The time is taken at close and not when the stream was opened, so
                            // getLastModified reports when writing finished.
                            editor.set(0, String.valueOf(System.currentTimeMillis()));
                            editor.commit();
                            cache.flush();
                        } catch (IOException e) {
                            // Errors from set, commit or flush are logged and not rethrown, so
                            // close returns normally even if committing failed.
                            Log.i(DiskCache.className, e.toString(), e);
                        }
                        // Set whatever the commit outcome, so a second close skips the block and
                        // the editor is not committed twice.
                        closed = true;
                    }
                }
            }
        }
    }

    public final class CacheInputStream extends FilterInputStream {
        public ChangeQuickRedirect patchRedirect;
        public boolean closed;

        public DiskLruCache.Snapshot snapshot;

        public CacheInputStream(InputStream in, DiskLruCache.Snapshot snapshot) {
            super(in);
            if (PatchProxy.isSupport(new Object[]{DiskCache.this, in, snapshot}, this, patchRedirect, false, "0300829f855abc2e85621b76a15110b2", 6917529027641081856L, new Class[]{DiskCache.class, InputStream.class, DiskLruCache.Snapshot.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DiskCache.this, in, snapshot}, this, patchRedirect, false, "0300829f855abc2e85621b76a15110b2", new Class[]{DiskCache.class, InputStream.class, DiskLruCache.Snapshot.class}, Void.TYPE);
                return;
            }
            this.closed = false;
            this.snapshot = snapshot;
        }

        @Override
        public void close() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6024c41a7ce23c0e270b7f00aa756e79", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6024c41a7ce23c0e270b7f00aa756e79", new Class[0], Void.TYPE);
            } else if (!closed) {
                try {
                    super.close();
                } finally {
                    // In finally, so the snapshot is released even when closing the buffered
                    // stream throws.
                    DiskLruCache.closeQuietly(snapshot);
                    closed = true;
                }
            }
        }
    }
}
