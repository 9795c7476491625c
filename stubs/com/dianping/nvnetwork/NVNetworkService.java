/* Stand-in for the NV network SDK (com.dianping.nvnetwork; not served by any registry): carries requests as plain HTTP through OkHttp. */
package com.dianping.nvnetwork;

import com.squareup.okhttp.OkHttpClient;

/**
 * Stand-in for the NV network SDK's service (a long-link tunnel for the app's requests, which
 * can't be had here). It carries requests as plain HTTP with an OkHttp client; the background
 * mode that the app sets is kept and changes nothing else.
 */
public abstract class NVNetworkService {
    private static volatile boolean backgroundMode;

    /** Told when the app goes to the background (true) or comes back (false). */
    public static void setBackgroundMode(boolean background) {
        backgroundMode = background;
    }

    /** The client that carries this service's requests. */
    public abstract OkHttpClient httpClient();
}
