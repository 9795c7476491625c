/*
 * Builds the copywriter manager used by the movie trade code, backed by a cache stored on disk.
 * getCopyWriterHelper opens a DiskCache in the app's cache directory, puts it in a CopyWriterCache
 * with a Gson codec, and hands that to a new CopyWriterManager. DiskCache adapts a two-slot
 * DiskLruCache to InputStreamCache: slot 0 holds the write time as text and slot 1 holds the
 * payload. Writes go through EditorOutputStream, which commits an entry only when it closes
 * cleanly. Reads go through SnapshotInputStream, which releases its snapshot on close. Most
 * methods first let a Robust patch registered in changeQuickRedirect run in place of their body.
 */
package com.calrevex.trade;

import android.content.Context;
import android.util.Log;

import com.calrevex.base.init.AppContext;
import com.calrevex.base.network.DiskLruCache;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.movie.cache.CacheMissException;
import com.meituan.android.movie.tradebase.bridge.MovieCopyWriterInit;
import com.meituan.android.movie.tradebase.cache.InputStreamCache;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.indep.copywriter.cache.CopyWriterCache;
import com.meituan.android.movie.tradebase.indep.copywriter.cache.GsonCopyWriterCodec;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.guava.Optional;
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

public class MovieCopyWriterInitImpl implements MovieCopyWriterInit {

    /**
     * Set in the static block below and used by the nested classes too when they log.
     */
    private static String TAG;
    /**
     * Subdirectory name passed to TradeUtils.getCacheDirectory for this store.
     */
    private static final String MOVIE_COPYWRITER_CACHE_PATH = "copywriter";

    /**
     * Patch hook that PatchProxy.isSupport checks at the start of each patchable method in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // If a patch takes over the static initializer, TAG is left for the patch to set;
        // otherwise TAG becomes the simple class name.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "403093079fe9466df5e2ee6bfeb59ef6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "403093079fe9466df5e2ee6bfeb59ef6", new Class[0], Void.TYPE);
        } else {
            TAG = MovieCopyWriterInitImpl.class.getSimpleName();
        }
    }

    public MovieCopyWriterInitImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72bad68f99266721031faa03c0105f78", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72bad68f99266721031faa03c0105f78", new Class[0], Void.TYPE);
        }
    }

    /**
     * Each call builds a new manager and opens a new DiskCache on the same directory. An
     * IOException while opening yields a store whose reads and writes throw. Any other exception
     * leaves the store null. The manager is set up in every case.
     */
    @Override
    public CopyWriterManager getCopyWriterHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e9299b44adf9d082b993794862783da", 4611686018427387904L, new Class[0], CopyWriterManager.class)) {
            return (CopyWriterManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e9299b44adf9d082b993794862783da", new Class[0], CopyWriterManager.class);
        }
        final CopyWriterManager helper = new CopyWriterManager();
        InputStreamCache inputStreamCache;
        try {
            // 16777216 bytes (16 × 1024 × 1024) is a 16 MiB size cap, and the app's version code
            // is passed as the cache version.
            inputStreamCache = new DiskCache(TradeUtils.getCacheDirectory(AppContext.getContext(),
                    MOVIE_COPYWRITER_CACHE_PATH), AppEnvironment.versionCode, 16777216L);
        } catch (IOException e) {
            // Logged at info level only; the caller still gets a working manager, built on the
            // store below.
            Log.i(TAG, e.toString(), e);
            // Fallback store that fails every access when the disk cache cannot be opened
            inputStreamCache = new InputStreamCache() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void close() throws IOException {
                }

                @Override
                public InputStream openInputStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "1e82795228eab41fdec4e304eea4ae5d", 4611686018427387904L, new Class[]{String.class}, InputStream.class)) {
                        return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "1e82795228eab41fdec4e304eea4ae5d", new Class[]{String.class}, InputStream.class);
                    }
                    // Fails with a plain IOException, not CacheMissException, so callers cannot
                    // tell this from a real read error.
                    throw new IOException();
                }

                @Override
                public Optional<InputStream> getStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "b931a93bc061a66c7f9910e55d53c84a", 4611686018427387904L, new Class[]{String.class}, Optional.class)) {
                        return (Optional<InputStream>) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "b931a93bc061a66c7f9910e55d53c84a", new Class[]{String.class}, Optional.class);
                    }
                    // Throws instead of returning absent, unlike DiskCache.getStream, which turns
                    // errors into absent.
                    throw new IOException();
                }

                @Override
                public long getLastModified(String key) throws IOException {
                    // The only accessor here that does not fail; it reports 0 for every key.
                    return 0;
                }

                @Override
                public OutputStream openOutputStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "9bd75a8c56470fae96263ae4aa946b2a", 4611686018427387904L, new Class[]{String.class}, OutputStream.class)) {
                        return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "9bd75a8c56470fae96263ae4aa946b2a", new Class[]{String.class}, OutputStream.class);
                    }
                    // Writes fail as well, so nothing is stored while the disk cache cannot be
                    // opened.
                    throw new IOException();
                }
            };
        } catch (Exception e) {
            // Reached for failures other than IOException; the null store set next is passed on to
            // setCacheStore as is.
            Log.i(TAG, e.toString(), e);
            inputStreamCache = null;
        }

        // Combines the store chosen above (disk, the failing fallback, or null) with the shared
        // Gson codec into the cache handed to the manager.
        CopyWriterCache copyWriterCache = new CopyWriterCache().setCacheStore(inputStreamCache).setSerializer(GsonCopyWriterCodec.getInstance());
        // Uses the application context from AppContext; the Context passed to init is not used
        // here.
        helper.init(AppContext.getContext(), copyWriterCache);
        return helper;
    }

    @Override
    public void init(Context context) {
    }


    /**
     * InputStreamCache over a DiskLruCache. Each key maps to one entry: its write time in slot 0
     * and its payload in slot 1. Streams returned by the open methods must be closed to commit an
     * edit or release a snapshot.
     */
    public static final class DiskCache implements InputStreamCache, Closeable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Opened once in the constructor and owned by this instance; close releases it.
         */
        private DiskLruCache diskLruCache;

        /**
         * Static accessor for the private field, used by EditorOutputStream.close to flush the
         * cache after a commit.
         */
        public static DiskLruCache getDiskLruCache(DiskCache diskCache) {
            return diskCache.diskLruCache;
        }

        /**
         * An IOException from DiskLruCache.open propagates, and getCopyWriterHelper turns it into
         * the failing fallback store.
         */
        public DiskCache(File directory, int appVersion, long maxSize) throws IOException {
            if (PatchProxy.isSupport(new Object[]{directory, new Integer(appVersion), new Long(maxSize)}, this, changeQuickRedirect, false, "e3b165715b36d0b0c9bbbfd051adc42d", 6917529027641081856L, new Class[]{File.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{directory, new Integer(appVersion), new Long(maxSize)}, this, changeQuickRedirect, false, "e3b165715b36d0b0c9bbbfd051adc42d", new Class[]{File.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                // Two values per entry, matching slot 0 (time) and slot 1 (payload) used by the
                // methods below.
                this.diskLruCache = DiskLruCache.open(directory, appVersion, 2, maxSize);
            }
        }

        @Override
        public OutputStream openOutputStream(String key) throws IOException {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "f4acfaf5eb3109509287ec6278de21b7", 4611686018427387904L, new Class[]{String.class}, OutputStream.class)) {
                return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "f4acfaf5eb3109509287ec6278de21b7", new Class[]{String.class}, OutputStream.class);
            }
            // A null editor is reported as an IOException rather than returned as a null stream.
            DiskLruCache.Editor editor = this.diskLruCache.edit(key);
            if (editor != null) {
                // The caller writes only slot 1. EditorOutputStream.close fills in slot 0 and then
                // commits or aborts the editor it carries.
                return new EditorOutputStream(new BufferedOutputStream(editor.newOutputStream(1)), editor);
            }
            throw new IOException("Cache is unavailable for editing.");
        }

        @Override
        public InputStream openInputStream(String key) throws IOException {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "baca7ed344e9d2a438b938b76a880e13", 4611686018427387904L, new Class[]{String.class}, InputStream.class)) {
                return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "baca7ed344e9d2a438b938b76a880e13", new Class[]{String.class}, InputStream.class);
            }
            // A null snapshot means there is no readable entry for key and becomes a
            // CacheMissException, which getStream maps to absent.
            DiskLruCache.Snapshot snapshot = this.diskLruCache.get(key);
            if (snapshot != null) {
                // The snapshot stays open while the stream is read; closing the returned stream is
                // what releases it.
                return new SnapshotInputStream(new BufferedInputStream(snapshot.getInputStream(1)), snapshot);
            }
            throw new CacheMissException("key : " + key);
        }

        @Override
        public Optional<InputStream> getStream(String key) throws IOException {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "f91ff6c3a21561d01fbf88d635938eed", 4611686018427387904L, new Class[]{String.class}, Optional.class)) {
                return (Optional<InputStream>) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "f91ff6c3a21561d01fbf88d635938eed", new Class[]{String.class}, Optional.class);
            }
            // A miss returns absent directly. Any other exception from openInputStream is logged
            // and leaves inputStream null, so fromNullable also returns absent. Read errors
            // therefore look like misses to the caller.
            InputStream inputStream = null;
            try {
                inputStream = openInputStream(key);
            } catch (CacheMissException e) {
                Log.i(TAG, e.toString(), e);
                return Optional.absent();
            } catch (Exception e2) {
                Log.i(TAG, e2.toString(), e2);
            }
            return Optional.fromNullable(inputStream);
        }

        @Override
        public long getLastModified(String key) throws IOException {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "1b8e02912bf40ed696db31a2c1597f64", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "1b8e02912bf40ed696db31a2c1597f64", new Class[]{String.class}, Long.TYPE)).longValue();
            }
            // Parses slot 0 as the millisecond time written by EditorOutputStream.close; for
            // example, "1500" gives 1500L. A missing entry throws CacheMissException, and the
            // snapshot is closed in finally on both paths.
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = this.diskLruCache.get(key);
                if (snapshot != null) {
                    return Long.parseLong(snapshot.getString(0));
                }
                throw new CacheMissException("key : " + key);
            } finally {
                DiskLruCache.closeQuietly(snapshot);
            }
        }

        @Override
        public void close() throws IOException {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36ff3ead9af8fcf1b8b36e6968e145d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                // The null check lets close succeed even when a patched constructor left the field
                // unset.
                if (this.diskLruCache != null) {
                    this.diskLruCache.close();
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36ff3ead9af8fcf1b8b36e6968e145d8", new Class[0], Void.TYPE);
            }
        }

        /**
         * Collects the payload for one edit. On its first close it commits the entry, stamped with
         * the current time, if every write and the payload close succeeded; otherwise it aborts
         * the edit.
         */
        public final class EditorOutputStream extends FilterOutputStream {
            public ChangeQuickRedirect changeQuickRedirect;
            public DiskLruCache.Editor editor;
            /**
             * Makes a repeated close do nothing, so each editor is committed or aborted at most
             * once.
             */
            public boolean closed = false;
            /**
             * Once any write fails, close aborts the edit instead of committing it.
             */
            private boolean failed = false;

            public EditorOutputStream(OutputStream outputStream, DiskLruCache.Editor editor) {
                super(outputStream);
                if (PatchProxy.isSupport(new Object[]{DiskCache.this, outputStream, editor}, this, changeQuickRedirect, false, "160b1e4f9e175c66a492ec8cd25fae96", 6917529027641081856L, new Class[]{DiskCache.class, OutputStream.class, DiskLruCache.Editor.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{DiskCache.this, outputStream, editor}, this, changeQuickRedirect, false, "160b1e4f9e175c66a492ec8cd25fae96", new Class[]{DiskCache.class, OutputStream.class, DiskLruCache.Editor.class}, Void.TYPE);
                } else {
                    this.editor = editor;
                }
            }

            @Override
            public void write(int b) throws IOException {
                try {
                    // FilterOutputStream sends array writes through this single-byte write, so
                    // this one override sees every write and records any failure.
                    super.write(b);
                } catch (IOException e) {
                    this.failed = true;
                    throw e;
                }
            }

            @Override
            public void close() throws IOException {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddfc350c4783ad90de4873117d4e6a90", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    // Locks on the class object, so closes of every editor stream in every
                    // DiskCache run one at a time.
                    synchronized (EditorOutputStream.class) {

                        if (!this.closed) {
                            boolean payloadClosed = false;
                            try {
                                // FilterOutputStream.close flushes the BufferedOutputStream first,
                                // so buffered bytes reach the editor before the commit decision.
                                // If it throws, payloadClosed stays false, the edit is aborted,
                                // and the exception then propagates.
                                super.close();
                                payloadClosed = true;
                            } finally {
                                // Store the write time in slot 0, commit the entry and flush the journal
                                try {
                                    // The entry is committed only when every write and the close of
                                    // the payload stream succeeded; otherwise the edit is aborted.
                                    if (payloadClosed && !this.failed) {
                                        // Set before commit so the committed entry carries the
                                        // time that getLastModified later parses.
                                        this.editor.set(0, String.valueOf(System.currentTimeMillis()));
                                        this.editor.commit();
                                        DiskCache.getDiskLruCache(DiskCache.this).flush();
                                    } else {
                                        this.editor.abort();
                                    }
                                } catch (IOException e) {
                                    // Failures in set, commit, flush or abort are only logged;
                                    // close still finishes normally.
                                    Log.i(TAG, e.toString(), e);
                                } catch (Exception e2) {
                                    Log.i(TAG, e2.toString(), e2);
                                }
                                // Set even after a failed commit or abort, so a second close
                                // neither retries nor throws.
                                this.closed = true;
                            }
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddfc350c4783ad90de4873117d4e6a90", new Class[0], Void.TYPE);
                }
            }
        }

        /**
         * Read view of slot 1 that owns its DiskLruCache snapshot and releases it on the first
         * close.
         */
        public final class SnapshotInputStream extends FilterInputStream {
            public ChangeQuickRedirect changeQuickRedirect;
            public boolean closed;
            public DiskLruCache.Snapshot snapshot;

            public SnapshotInputStream(InputStream in, DiskLruCache.Snapshot snapshot) {
                super(in);
                // Assigned before the patch check, so it is false on whichever path the
                // constructor takes.
                this.closed = false;
                if (PatchProxy.isSupport(new Object[]{DiskCache.this, in, snapshot}, this, changeQuickRedirect, false, "fedd2a72e1d3a9c5e835e61c25bc0fe0", 6917529027641081856L, new Class[]{DiskCache.class, InputStream.class, DiskLruCache.Snapshot.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{DiskCache.this, in, snapshot}, this, changeQuickRedirect, false, "fedd2a72e1d3a9c5e835e61c25bc0fe0", new Class[]{DiskCache.class, InputStream.class, DiskLruCache.Snapshot.class}, Void.TYPE);
                } else {
                    this.snapshot = snapshot;
                }
            }

            @Override
            public void close() throws IOException {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60a964325bbfcf17239031a5794296f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    if (!this.closed) {
                        try {
                            // The snapshot is released in finally, so a failing close of the
                            // buffered stream still frees it before the exception propagates.
                            super.close();
                        } finally {
                            DiskLruCache.closeQuietly(this.snapshot);
                            this.closed = true;
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60a964325bbfcf17239031a5794296f4", new Class[0], Void.TYPE);
                }
            }
        }

    }
}
