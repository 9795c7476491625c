/*
 * Abstracts keyed byte storage for cached responses. Entries are written and read as streams, and
 * each entry's write time lets callers judge its age.
 */
package com.meituan.android.movie.cache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where cached answers are kept, by key. A missing entry is reported with CacheMissException.
 */
public interface CacheStore extends Closeable {
    OutputStream openOutputStream(String key) throws IOException;

    InputStream openInputStream(String key) throws IOException;

    /** The time (ms since the epoch) at which the entry of this key was written. */
    long getLastModified(String key) throws IOException;
}
