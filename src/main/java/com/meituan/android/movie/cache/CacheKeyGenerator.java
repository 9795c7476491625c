/*
 * The default Gson-backed codec, using a Gson with stock settings and no adapters.
 */
package com.meituan.android.movie.cache;

import com.google.gson.Gson;

/**
 * The default serializer: JSON through a plain Gson.
 */
public class CacheKeyGenerator extends GsonCodec {
    public CacheKeyGenerator() {
        super(new Gson());
    }
}
