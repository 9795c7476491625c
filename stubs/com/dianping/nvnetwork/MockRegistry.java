/*
 * Stand-in for the NV network SDK's registration of a device with the developers' mock server,
 * which no registry serves. No such server is here, so each registration is refused: the callback
 * hears onFailure with the reason, on the main thread, and no mock is turned on.
 */
package com.dianping.nvnetwork;

import android.os.Handler;
import android.os.Looper;

public final class MockRegistry {
    public interface Callback {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    private static final MockRegistry instance = new MockRegistry();

    private MockRegistry() {
    }

    public static MockRegistry getInstance() {
        return instance;
    }

    /** Registers this device with the mock server at url: refused, as no mock server is here. */
    public void register(final String url, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("no mock server for " + url);
            }
        });
    }
}
