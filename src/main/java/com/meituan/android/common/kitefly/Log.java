/*
 * A mutable, serializable log record filled through Builder; ts is taken as given, and details
 * keeps the caller's map.
 */
package com.meituan.android.common.kitefly;

import java.io.Serializable;
import java.util.Map;

/**
 * One log for the report server: its text, tag (the log's kind), channel, level, time and details.
 * Status 2 marks a log that carries a file to upload rather than text.
 */
public class Log implements Serializable {
    public static final int STATUS_FILE = 2;

    public String log;
    public String tag;
    public String channel;
    public int level;
    public long ts;
    public int status;
    public double value;
    public Map<String, Object> details;

    public static class Builder {
        /**
         * The builder fills a single Log and build returns that same object, so calling build
         * twice gives one instance, and setters used after build still change it.
         */
        private final Log target = new Log();

        public Builder(String log) {
            target.log = log;
        }

        public Builder tag(String tag) {
            target.tag = tag;
            return this;
        }

        public Builder channel(String channel) {
            target.channel = channel;
            return this;
        }

        public Builder level(int level) {
            target.level = level;
            return this;
        }

        public Builder timestamp(long ts) {
            target.ts = ts;
            return this;
        }

        public Builder value(double value) {
            target.value = value;
            return this;
        }

        public Builder details(Map<String, Object> details) {
            target.details = details;
            return this;
        }

        public Builder status(int status) {
            target.status = status;
            return this;
        }

        public Log build() {
            return target;
        }
    }
}
