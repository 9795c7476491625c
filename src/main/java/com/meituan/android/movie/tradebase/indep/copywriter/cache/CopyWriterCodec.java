/*
 * Turns a MovieCopyWriterBean into bytes and back, so the cache does not depend on the storage
 * format; any exception either method throws is caught and logged by the cache.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.cache;

import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;

import java.io.InputStream;
import java.io.OutputStream;

public interface CopyWriterCodec {

    void writeBean(OutputStream outputStream, MovieCopyWriterBean movieCopyWriterBean) throws Exception;

    MovieCopyWriterBean readBean(InputStream inputStream) throws Exception;

}
