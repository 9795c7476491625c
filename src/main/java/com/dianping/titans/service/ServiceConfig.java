/*
 * Describes one offline caching rule, read by Gson through the @Expose fields or put together with
 * Builder. match decides whether a request URL falls under the rule: an exact, case-insensitive
 * comparison with file comes first, then a regex search with url. isValid decides whether a stored
 * CacheInfo is still usable by checking its age against maxAge and, when a hash is set, comparing
 * hashes. scope carries no annotation and is filled in outside this class; ServiceWorker uses it
 * to find the cache directory and the database rows.
 */
package com.dianping.titans.service;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.util.UriUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@Keep
public final class ServiceConfig {

    @Expose @SerializedName("url")
    String urlRegular;

    @Expose @SerializedName("file")
    String file;

    @Expose @SerializedName("mime")
    String mime;

    @Expose @SerializedName("headers")
    Map<String, String> headers = new HashMap<>();

    @Expose @SerializedName("maxAge")
    int maxAge = 60 * 60 * 24 * 30; // 默认一个月

    @Expose @SerializedName("exclude")
    boolean exclude;

    @Expose @SerializedName("noQuery")
    boolean noQuery;

    @Expose @SerializedName("hash")
    String hash;

    // 缓存编译后的正则 用以优化性能
    private Pattern mPattern;

    public String getUrlRegular() {
        return urlRegular;
    }

    public String getMime() {
        return mime;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public boolean isExclude() {
        return exclude;
    }

    public boolean isNoQuery() {
        return noQuery;
    }

    private Pattern getPattern() {
        if (mPattern == null && !TextUtils.isEmpty(urlRegular)) {
            mPattern = Pattern.compile(urlRegular);
        }
        return mPattern;
    }

    /**
     * Only read in ServiceWorker, for cache lookups and writes, so it has to be set before the
     * rule is used there.
     */
    String scope;

    boolean match(String url) {
        boolean match = false;
        try {
            // With noQuery the query and fragment are removed before both the file comparison and
            // the regex, so URLs that differ only in their query match the same way.
            if (noQuery) {
                url = UriUtil.clearQueryAndFragment(url);
            }
            if (!TextUtils.isEmpty(file)) {
                String path = UriUtil.clearScheme(url);
                if (file.equalsIgnoreCase(path)) {
                    return true;
                }
            }
            // 未指定文件或文件不匹配时 按正则匹配
            Pattern pattern = getPattern();
            if (pattern != null) {
                // Uses find rather than matches, so an unanchored pattern can match any part of
                // the URL.
                match = pattern.matcher(url).find();
            }
        } catch (Throwable e) {
            // Debug builds rethrow, for example a bad pattern; release builds treat the error as
            // no match.
            if (KNBWebManager.isDebug()) {
                throw new RuntimeException(e);
            }
        }
        return match;
    }

    /**
     * Expects info to be non-null, because stamp is read before anything else.
     */
    boolean isValid(CacheInfo info) {
        boolean valid = false;

        long stamp = info.stamp;

        // A maxAge of zero or less makes every entry invalid.
        if (maxAge <= 0) {
            if (ServiceWorkerManager.DEBUG) {
                Log.d("knb_sw", "cache valid: age invalid" +
                        "\ninfo: " + info.toString() +
                        "\nrule: " + toString());
            }
        } else {
            long now = System.currentTimeMillis();
            // Works in milliseconds, and the 1000L keeps the product in long, since the 30-day
            // default times 1000 would overflow int. Example: stamp 1,000,000 and maxAge 60 give
            // true only while now is strictly between 1,000,000 and 1,060,000, so an entry stamped
            // in the future is invalid.
            if (now > stamp && now < stamp + maxAge * 1000L) {
                valid = true;
            }

            // The hash is only checked once the age check has passed. It is compared ignoring
            // case, and a null info.hash fails the check.
            if (valid && !TextUtils.isEmpty(hash)) {
                if (ServiceWorkerManager.DEBUG) {
                    Log.d("knb_sw", "cache valid: hash check " + hash.equalsIgnoreCase(info.hash) +
                            "\ninfo: " + info.toString() +
                            "\nrule: " + toString());
                }
                valid = hash.equalsIgnoreCase(info.hash);
            } else {
                if (ServiceWorkerManager.DEBUG) {
                    Log.d("knb_sw", "cache valid: stamp check " + valid +
                            "\ninfo: " + info.toString() +
                            "\nrule: " + toString());
                }
            }
        }

        return valid;
    }

    ServiceConfig() {
    }

    @Override
    public String toString() {
        return Util.toJsonString(this);
    }

    /**
     * Every setter writes to one shared target, and build returns that same object, so calling a
     * setter after build changes the config already returned.
     */
    public static final class Builder {
        private final ServiceConfig mTarget;

        public Builder() {
            mTarget = new ServiceConfig();
        }

        public Builder urlRegular(String urlRegular) {
            mTarget.urlRegular = urlRegular;
            return this;
        }

        public Builder mime(String mime) {
            mTarget.mime = mime;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            // Adds to the existing header map, so calling it several times merges the entries, and
            // a null map is ignored.
            if (headers != null) {
                mTarget.headers.putAll(headers);
            }
            return this;
        }

        public Builder maxAge(int maxAge) {
            mTarget.maxAge = maxAge;
            return this;
        }

        public Builder exclude(boolean exclude) {
            mTarget.exclude = exclude;
            return this;
        }

        public Builder noQuery(boolean noQuery) {
            mTarget.noQuery = noQuery;
            return this;
        }

        public Builder hash(String hash) {
            mTarget.hash = hash;
            return this;
        }

        public Builder file(String file) {
            mTarget.file = file;
            return this;
        }

        public ServiceConfig build() {
            return mTarget;
        }
    }
}
