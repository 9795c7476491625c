/*
 * Keeps one MovieCopyWriterBean in an InputStreamCache, turning it into bytes and back with the
 * chosen codec. The setters return this so they can be chained, and the store and codec must be
 * set before load or save. save first loads the stored bean, merges the supplement into it,
 * records the merged versionId on CopyWriterManager, and then writes the result back. save writes
 * under the manager's cache key, while load reads under the key set here. Both methods log any
 * error and carry on instead of throwing it.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.cache;

import com.meituan.android.movie.tradebase.cache.InputStreamCache;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.util.guava.Checks;
import com.meituan.android.movie.tradebase.util.guava.Optional;
import com.meituan.android.movie.tradebase.util.indep.CopyWriterUtils;

import java.io.InputStream;
import java.io.OutputStream;

public class CopyWriterCache {
    private InputStreamCache cacheStore;
    private CopyWriterCodec serializer;
    private String cacheKey;

    public CopyWriterCache setCacheStore(InputStreamCache inputStreamCache) {
        this.cacheStore = Checks.checkNotNull(inputStreamCache);
        return this;
    }

    public CopyWriterCache setSerializer(CopyWriterCodec codec) {
        this.serializer = Checks.checkNotNull(codec);
        return this;
    }

    /**
     * The key is not checked for null, and only load reads it.
     */
    public CopyWriterCache setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public MovieCopyWriterBean save(MovieCopyWriterBean supplement) {
        OutputStream os = null;
        MovieCopyWriterBean toSave = null;
        try {
            // origin is null when nothing is cached or when reading fails, because load swallows
            // its own errors.
            MovieCopyWriterBean origin = load();
            toSave = CopyWriterUtils.mergeCopyWriter(origin, supplement);
            //更新App版本
            CopyWriterManager.getInstance().setAppVersion(toSave.versionId);
            // This writes under the manager's key, not under the cacheKey field.
            os = this.cacheStore.openOutputStream(CopyWriterManager.getInstance().getCacheKey());
            serializer.writeBean(os, toSave);
        } catch (Throwable e) {
            CopyWriterUtils.logError(e);
        } finally {
            CopyWriterUtils.closeQuietly(os);
        }
        // The merged bean is returned even if writing it failed; it is null only if loading or
        // merging threw before it was assigned.
        return toSave;
    }

    public MovieCopyWriterBean load() {
        MovieCopyWriterBean ret = null;
        Optional<InputStream> opIs = null;
        try {
            opIs = this.cacheStore.getStream(cacheKey);
            if (opIs.isPresent()) {
                InputStream input = opIs.get();
                ret = serializer.readBean(input);
            }
        } catch (Throwable e) {
            CopyWriterUtils.logError(e);
        } finally {
            // opIs is null only when getStream threw; the stream is closed here even if the codec
            // already closed it.
            if (null != opIs && opIs.isPresent()) {
                CopyWriterUtils.closeQuietly(opIs.get());
            }
        }
        return ret;
    }
}
