/*
 * Computes the cache key text from a CacheKey's toString, which covers the declaring class, the
 * method name and the deep-printed arguments.
 */
package com.meituan.android.movie.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a call into the key of its cache entry. By default the MD5 of the method and its
 * arguments, in lower-case hex; subclasses add to it (the user, the city).
 */
public class CacheConverter {
    public String convert(CacheKey key) {
        // Subclasses override convert and can call buildKey, which is final so that the hashing
        // itself stays fixed.
        return buildKey(key);
    }

    public final String buildKey(CacheKey key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.toString().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Gives the high nibble, then the low one, each as a lower-case hex digit: byte
                // 0x3c gives "3c", so the key is 32 characters.
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
