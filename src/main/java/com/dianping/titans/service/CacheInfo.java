/*
 * Holds the metadata stored for one cached resource: its key, scope, group, hit count, stamp,
 * content hash and response headers, serialized to JSON through Gson annotations. Instances come
 * from the Builder, which writes straight into one target object, or from CacheManager when it
 * reads a database row. When headers are supplied, the hash is derived from them.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class CacheInfo {
    @Expose
    @SerializedName(value = "key")
    String key = "";
    @Expose
    @SerializedName(value = "scope")
    String scope = "";
    @Expose
    @SerializedName(value = "group")
    String group = "";
    @Expose
    @SerializedName(value = "hitCount")
    int hitCount = 0;
    @Expose
    @SerializedName(value = "stamp")
    long stamp;
    @Expose
    @SerializedName(value = "hash")
    String hash = "";
    /**
     * The map is final but mutable. setHeaders and CacheManager add entries to it rather than
     * replacing it.
     */
    @Expose
    @SerializedName(value = "headers")
    final Map<String, String> headers = new HashMap<>();

    CacheInfo() {
    }

    /**
     * Merges the given headers into the stored map, then picks the hash by priority:
     * x-titansx-hash first, then etag, then last-modified. Header names are matched
     * case-insensitively, and headers merged by earlier calls count too. If none of the three has
     * a value, the existing hash is kept. Example: ETag "abc" plus a Last-Modified value, with no
     * x-titansx-hash, gives the hash "abc".
     */
    private void setHeaders(Map<String, String> headers) {
        String hash = null;
        String etag = null;
        String lastModified = null;
        if (null != headers) {
            this.headers.putAll(headers);
        }
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            String k = entry.getKey();
            if ("x-titansx-hash".equalsIgnoreCase(k)) {
                hash = entry.getValue();
            } else if ("etag".equalsIgnoreCase(k)) {
                etag = entry.getValue();
            } else if ("last-modified".equalsIgnoreCase(k)) {
                lastModified = entry.getValue();
            }
        }
        if (!TextUtils.isEmpty(hash)) {
            this.hash = hash;
        } else if (!TextUtils.isEmpty(etag)) {
            this.hash = etag;
        } else if (!TextUtils.isEmpty(lastModified)) {
            this.hash = lastModified;
        }
    }

    @Override
    public String toString() {
        return Util.toJsonString(this);
    }

    public static final class Builder {
        /**
         * build always returns this same object, so two builds share one instance, and setters
         * called after build still change it.
         */
        private final CacheInfo mTarget = new CacheInfo();

        public Builder() {
        }

        @SuppressWarnings("unused")
        Builder key(String key) {
            mTarget.key = key;
            return this;
        }

        public Builder stamp(long stamp) {
            mTarget.stamp = stamp;
            return this;
        }

        public Builder hash(String hash) {
            mTarget.hash = hash;
            return this;
        }

        /**
         * Both hash() and headers() set the hash field, so whichever is called last wins when the
         * headers hold a hash-bearing header.
         */
        public Builder headers(Map<String, String> headers) {
            mTarget.setHeaders(headers);
            return this;
        }

        public Builder scope(String scope) {
            mTarget.scope = scope;
            return this;
        }

        public Builder group(String group) {
            mTarget.group = group;
            return this;
        }

        /**
         * Sets the key to FileUtil.getCacheKey of the URL and the autoReg flag, replacing any key
         * set through key().
         */
        public Builder url(String url, boolean autoReg) {
            mTarget.key = FileUtil.getCacheKey(url, autoReg);
            return this;
        }

        public CacheInfo build() {
            return mTarget;
        }
    }
}
