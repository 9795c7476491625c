/*
 * Converts cached values to and from byte streams, and both methods also receive the entry's
 * CacheKey.
 */
package com.meituan.android.movie.cache;

import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {
    Object read(InputStream inputStream, CacheKey key) throws Exception;

    void write(OutputStream outputStream, CacheKey key, Object value) throws Exception;
}
