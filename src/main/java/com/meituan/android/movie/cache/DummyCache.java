/*
 * Provides a CacheStore that holds nothing: every write fails with an IOException, and every read
 * or last-modified lookup throws CacheMissException. Callers that catch these exceptions therefore
 * see a miss on every lookup. Closing it has no effect.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DummyCache implements CacheStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DummyCache() {
        // The constructor has no body beyond the patch guard, because the store keeps no state.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10ea4dc4742d55dbe8b47219fb545a52", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10ea4dc4742d55dbe8b47219fb545a52", new Class[0], Void.TYPE);
        }
    }

    @Override
    public OutputStream openOutputStream(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "b6132bfdbf6c31a9179332dc01592257", 4611686018427387904L, new Class[]{String.class}, OutputStream.class)) {
            return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "b6132bfdbf6c31a9179332dc01592257", new Class[]{String.class}, OutputStream.class);
        }
        throw new IOException("Can't write to a dummy cache.");
    }

    @Override
    public InputStream openInputStream(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "0c6fe52aca391d195caaa195ff97629d", 4611686018427387904L, new Class[]{String.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "0c6fe52aca391d195caaa195ff97629d", new Class[]{String.class}, InputStream.class);
        }
        throw new CacheMissException();
    }

    /**
     * No resources are held, so closing does nothing and may be called any number of times.
     */
    @Override
    public void close() throws IOException {
    }

    @Override
    public long getLastModified(String key) throws IOException {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "9507418ceb2ede251a49efd2179edace", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "9507418ceb2ede251a49efd2179edace", new Class[]{String.class}, Long.TYPE)).longValue();
        }
        throw new CacheMissException();
    }
}
