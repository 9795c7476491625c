/*
 * Stores and reads cached byte streams by string key on disk through a DiskLruCache whose entries
 * each hold two values: slot 0 is a write-time string and slot 1 is the body. A writer takes an
 * EntryOutputStream from openOutputStream and must close it, since only its close sets the
 * timestamp, commits the edit and flushes the journal. A reader takes an EntryInputStream, which
 * keeps its snapshot open until closed. getLastModified reads only slot 0. Each method first asks
 * PatchProxy.isSupport and, when that returns true, hands the call to accessDispatch and skips its
 * own body.
 */
package com.drarevel.android.serviceimpl.cachednet;

import com.drarevel.android.serviceimpl.cachednet.disklrucache.DiskLruCache;
import com.drarevel.android.serviceimpl.cachednet.disklrucache.DiskLruCache.DiskLruCacheEditor;
import com.drarevel.android.serviceimpl.cachednet.disklrucache.DiskLruCache.DiskLruCacheSnapshot;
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

/**
 * 缓存实现
 *
 */
public final class DiskCache implements CacheStore, Closeable {

    /**
     * Static accessor so that EntryOutputStream.close can reach the outer instance's cache to
     * flush it after a commit.
     */
    public static DiskLruCache getCache(DiskCache diskCache) {
        return diskCache.cache;
    }

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays null when the constructor takes the PatchProxy branch, which is why close checks it
     * before use.
     */
    private DiskLruCache cache;

    public DiskCache(File directory, int appVersion, long maxSize)
            throws IOException {
        if (PatchProxy.isSupport(new Object[]{directory, new Integer(appVersion), new Long(maxSize)}, this, quickRedirect, false, "787580e46d7cf54857c665aa821e2b48", 6917529027641081856L, new Class[]{File.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{directory, new Integer(appVersion), new Long(maxSize)}, this, quickRedirect, false, "787580e46d7cf54857c665aa821e2b48", new Class[]{File.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // The value count of 2 gives every entry the two slots used below: 0 for the write
            // time, 1 for the body.
            cache = DiskLruCache.open(directory, appVersion, 2, maxSize);
        }
    }

    @Override
    public OutputStream openOutputStream(final String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, quickRedirect, false, "70ce8f597a2d01e7911c3c2f3f239a39", 4611686018427387904L, new Class[]{String.class}, OutputStream.class)) {
            return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, quickRedirect, false, "70ce8f597a2d01e7911c3c2f3f239a39", new Class[]{String.class}, OutputStream.class);
        } else {
            // A null editor means no write can start for this key now, so the call fails instead
            // of returning a stream that could not commit.
            DiskLruCacheEditor editor = cache.edit(key);
            if (editor == null) {
                throw new IOException("Cache is unavailable for editing.");
            }
            // The body goes to slot 1 through a buffer. Nothing becomes visible to readers until
            // the returned stream is closed, because the commit happens only in
            // EntryOutputStream.close.
            return new EntryOutputStream(
                    new BufferedOutputStream(editor.newOutputStream(1)), editor);
        }
    }

    @Override
    public InputStream openInputStream(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, quickRedirect, false, "a3e5b9fd93c0bff9a52bdc5ebdb64bb5", 4611686018427387904L, new Class[]{String.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, quickRedirect, false, "a3e5b9fd93c0bff9a52bdc5ebdb64bb5", new Class[]{String.class}, InputStream.class);
        } else {
            // A null snapshot is reported as CacheMissException, an IOException subtype per this
            // method's throws clause, so callers tell a miss from a hit by the exception.
            DiskLruCacheSnapshot snapshot = cache.get(key);
            if (snapshot == null) {
                throw new CacheMissException("key : " + key);
            }
            // The snapshot is not closed here; EntryInputStream owns it and releases it when the
            // caller closes the stream.
            return new EntryInputStream(
                    new BufferedInputStream(snapshot.getInputStream(1)), snapshot);
        }
    }

    @Override
    public long getLastModified(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, quickRedirect, false, "14891541e1c9eb20f69a97a20d5bc8cc", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, quickRedirect, false, "14891541e1c9eb20f69a97a20d5bc8cc", new Class[]{String.class}, Long.TYPE)).longValue();
        } else {
            DiskLruCacheSnapshot snapshot = null;
            try {
                snapshot = cache.get(key);
                if (snapshot == null) {
                    throw new CacheMissException("key : " + key);
                }

                // Slot 0 holds the decimal milliseconds written by EntryOutputStream.close, so a
                // stored "1700" parses to 1700L. A non-numeric value makes Long.parseLong throw
                // NumberFormatException, which is not caught here.
                String size = snapshot.getString(0);
                return Long.parseLong(size);
            } finally {
                closeQuietly(snapshot);
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f07deaa081f6fef2b916c95daf6efa13", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f07deaa081f6fef2b916c95daf6efa13", new Class[0], Void.TYPE);
        } else {
            if (cache != null) {
                cache.close();
            }
        }
    }

    /**
     * Closes a possibly null resource and swallows checked exceptions only. RuntimeExceptions are
     * rethrown so that programming errors are not hidden.
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, quickRedirect, true, "b234089220a8d2337e16540b866aa81b", 4611686018427387904L, new Class[]{Closeable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, quickRedirect, true, "b234089220a8d2337e16540b866aa81b", new Class[]{Closeable.class}, Void.TYPE);
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
                //ignored
            }
        }

    }

    /**
     * Wraps the body stream of a snapshot so that closing the stream also releases the snapshot.
     */
    public final class EntryInputStream extends FilterInputStream {

        public ChangeQuickRedirect quickRedirect;
        public DiskLruCacheSnapshot snapshot;
        /**
         * Makes close idempotent: a second call does nothing, so the snapshot is never closed
         * twice through this stream.
         */
        public boolean closed;

        public EntryInputStream(InputStream in, DiskLruCacheSnapshot snapshot) {
            super(in);
            if (PatchProxy.isSupport(new Object[]{DiskCache.this, in, snapshot}, this, quickRedirect, false, "ef56b2f01dab4792c30ef6ba2763776f", 6917529027641081856L, new Class[]{DiskCache.class, InputStream.class, DiskLruCacheSnapshot.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DiskCache.this, in, snapshot}, this, quickRedirect, false, "ef56b2f01dab4792c30ef6ba2763776f", new Class[]{DiskCache.class, InputStream.class, DiskLruCacheSnapshot.class}, Void.TYPE);
            } else {
                this.closed = false;
                this.snapshot = snapshot;
            }
        }

        @Override
        public void close() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "25a4d4415930d790a25e99e92916be39", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "25a4d4415930d790a25e99e92916be39", new Class[0], Void.TYPE);
            } else if (!closed) {
                // The finally block releases the snapshot and marks the stream closed even when
                // closing the buffered stream throws; that exception still reaches the caller.
                try {
                    super.close();
                } finally {
                    DiskCache.closeQuietly(snapshot);
                    this.closed = true;
                }
            }
        }
    }

    /**
     * Wraps the slot-1 writer of an editor so that closing the stream finishes the entry.
     */
    public final class EntryOutputStream extends FilterOutputStream {
        public ChangeQuickRedirect quickRedirect;
        public boolean closed;
        public DiskLruCacheEditor editor;

        public EntryOutputStream(OutputStream out, DiskLruCacheEditor editor) {
            super(out);
            if (PatchProxy.isSupport(new Object[]{DiskCache.this, out, editor}, this, quickRedirect, false, "8ad206b49ac6fcef36992a40e9fa1ccc", 6917529027641081856L, new Class[]{DiskCache.class, OutputStream.class, DiskLruCacheEditor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{DiskCache.this, out, editor}, this, quickRedirect, false, "8ad206b49ac6fcef36992a40e9fa1ccc", new Class[]{DiskCache.class, OutputStream.class, DiskLruCacheEditor.class}, Void.TYPE);
            } else {
                this.closed = false;
                this.editor = editor;
            }
        }

        @Override
        public void close() throws IOException {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3acb6eb7a2b88003bdbb3c5d6b1e5eb4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3acb6eb7a2b88003bdbb3c5d6b1e5eb4", new Class[0], Void.TYPE);
            } else {
                // Locks on the class object, so close calls from all instances, across every
                // DiskCache, run one at a time.
                synchronized (EntryOutputStream.class) {
                    if (!this.closed) {
                        try {
                            // Closing first flushes the buffered body to the editor's slot-1
                            // stream before slot 0 is set and the entry committed.
                            super.close();
                        } finally {
                            try {
                                // Stores the write time in slot 0, then commits and flushes the journal
                                this.editor.set(0, String.valueOf(System.currentTimeMillis()));
                                // The commit and the journal flush run in the finally block, so
                                // they are attempted even when super.close throws. Their own
                                // IOExceptions are swallowed, so a failed commit is not reported
                                // to the caller.
                                this.editor.commit();
                                DiskCache.getCache(DiskCache.this).flush();
                            } catch (IOException e) {
                            }

                            // Set whether or not the commit succeeded, so a later close never
                            // tries to reuse the same editor.
                            this.closed = true;
                        }
                    }
                }
            }
        }
    }
}
