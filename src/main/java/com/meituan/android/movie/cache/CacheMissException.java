/*
 * An IOException subtype, so cache misses travel through the ordinary I/O error paths.
 */
package com.meituan.android.movie.cache;

import java.io.IOException;

/**
 * The store holds no entry for a key.
 */
public class CacheMissException extends IOException {
    public CacheMissException() {
    }

    public CacheMissException(String message) {
        super(message);
    }
}
