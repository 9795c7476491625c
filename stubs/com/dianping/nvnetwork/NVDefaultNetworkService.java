/* Stand-in for the NV network SDK (com.dianping.nvnetwork; not served by any registry): carries requests as plain HTTP through OkHttp. */
package com.dianping.nvnetwork;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

/**
 * Stand-in for the NV network SDK's default service: one plain OkHttp client per service.
 */
public class NVDefaultNetworkService extends NVNetworkService {
    private final OkHttpClient client;

    private NVDefaultNetworkService(Builder builder) {
        // The builder and its context are ignored: each service gets a fresh default OkHttpClient
        // with no tunnel set-up.
        this.client = new OkHttpClient();
    }

    @Override
    public OkHttpClient httpClient() {
        return client;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }
}
