/*
 * Describes the JSON shapes used for offline bundles. OffBundleResult wraps a status and a list of
 * OffBundle entries from the network, each with an optional OffBundleDiff. OffBundleResInfo is one
 * resource record read from a bundle's zip. Fields carry @Expose so that Gson-based conversion
 * includes them, and each type's toString renders the object back to JSON through Util.
 * OffBundleResInfo links to the rest of the package by turning one record into a CacheInfo or a
 * ServiceConfig.
 */
package com.dianping.titans.service;

import com.google.gson.annotations.Expose;
import com.sankuai.meituan.android.knb.util.UriUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 网络请求离线包接口返回结构
 */
public final class NetResult {

    NetResult() {
    }

    public static class OffBundleResult {
        @Expose
        List<OffBundle> result;
        @Expose
        int status;

        OffBundleResult() {
        }

        @Override
        public String toString() {
            return Util.toJsonString(this);
        }
    }

    public static class OffBundle {
        @Expose
        OffBundleDiff diff;
        @Expose
        String hash;
        @Expose
        String scope;
        @Expose
        String group;
        @Expose
        long size;
        @Expose
        int status;
        @Expose
        String url;

        OffBundle() {
        }

        @Override
        public String toString() {
            return Util.toJsonString(this);
        }
    }

    public static class OffBundleDiff {
        @Expose
        String hash;
        @Expose
        long size;
        @Expose
        String url;

        OffBundleDiff() {
        }

        @Override
        public String toString() {
            return Util.toJsonString(this);
        }
    }

    /**
     * @description 离线包 body 包含的 zip中json中资源描述信息
     */
    public static class OffBundleResInfo {
        @Expose
        long stamp;
        @Expose
        String url;
        @Expose
        String scope;
        @Expose
        String group;

        @Expose
        final Map<String, String> headers = new HashMap<>();
        @Expose
        boolean noQuery;

        OffBundleResInfo() {
        }

        /**
         * Copies every field of the record into a CacheInfo; url and noQuery go into a single
         * builder call together.
         */
        CacheInfo asCacheInfo() {
            return new CacheInfo.Builder()
                    .url(url, noQuery)
                    .scope(scope)
                    .group(group)
                    .headers(headers)
                    .stamp(stamp)
                    .build();
        }

        /**
         * Unlike asCacheInfo, this strips the scheme from url and uses the remainder as the file,
         * and it leaves out scope, group and stamp.
         */
        ServiceConfig asServiceConfig() {
            return new ServiceConfig.Builder()
                    .file(UriUtil.clearScheme(url))
                    .noQuery(noQuery)
                    .headers(headers)
                    .build();
        }

        @Override
        public String toString() {
            return Util.toJsonString(this);
        }
    }


}
