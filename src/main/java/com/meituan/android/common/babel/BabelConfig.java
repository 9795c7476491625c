/*
 * Holds one channel's sampling settings as a BabelConfig wrapping a direct SampleRule, filled in
 * by BabelManager from pushed JSON and read by its shouldSample check.
 */
package com.meituan.android.common.babel;

import java.util.ArrayList;
import java.util.List;

public class BabelConfig {
    public static class SampleRule {
        /**
         * 采样比例类型
         * 0: 按照用户比例采样
         * 1: 按照数量比例采样
         */
        public int sampleRateType;
        /**
         * 配置是否生效
         */
        public boolean enabled;
        /**
         * 按用户比例采样
         */
        public boolean userSampleRate;
        /**
         * 按照请求数量级采样, 范围0-10000
         */
        public int countSampleRate;

        /**
         * 进程黑名单
         */
        public List<String> processBlacklist = new ArrayList<>();

        /**
         * Package-private, so rules are built inside this package; the blacklist starts as an
         * empty list, never null.
         */
        SampleRule() {
        }
    }

    public SampleRule direct;

    BabelConfig() {
    }
}
