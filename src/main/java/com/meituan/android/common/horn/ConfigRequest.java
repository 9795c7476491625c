/*
 * Carries one config request in final fields, filled through RequestBuilder. The builder takes the
 * context in its constructor, and the optional key, params, listener and push data through chained
 * setters. build passes those references, not copies of the maps, into a new request.
 */
package com.meituan.android.common.horn;

import android.content.Context;

import java.util.Map;

/**
 * One ask for the config of a key, with the params that go to the server and the listener that
 * gets the answer; pushData holds what a push brought, if it came by push.
 */
public class ConfigRequest {
    public final Context context;
    public final String key;
    public final Map<String, Object> params;
    public final ChangeListener listener;
    public final Map<String, Object> pushData;

    private ConfigRequest(RequestBuilder builder) {
        this.context = builder.context;
        this.key = builder.key;
        this.params = builder.params;
        this.listener = builder.listener;
        this.pushData = builder.pushData;
    }

    public static class RequestBuilder {
        private final Context context;
        private String key;
        private Map<String, Object> params;
        private ChangeListener listener;
        private Map<String, Object> pushData;

        /**
         * Nothing is checked here; a request built without a key is dropped by
         * HornManager.dispatch.
         */
        public RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public RequestBuilder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder setListener(ChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public RequestBuilder setPushData(Map<String, Object> pushData) {
            this.pushData = pushData;
            return this;
        }

        /**
         * Each call makes a new request, but all requests from one builder share the same params
         * and push data maps.
         */
        public ConfigRequest build() {
            return new ConfigRequest(this);
        }
    }
}
