/*
 * A single static slot for the app's NetworkRequester: register overwrites it, and readers get
 * null until it has been set, so they must check before sending.
 */
package com.meituan.mars.android.libmain.provider;

/**
 * Holds the network requester that the app hands to the location library at init, for the parts
 * that send requests later.
 */
public final class RequesterRegistry {

    private static volatile NetworkRequester networkRequester;

    private RequesterRegistry() {
    }

    public static void register(NetworkRequester requester) {
        networkRequester = requester;
    }

    /** The registered requester, or null before init. */
    public static NetworkRequester getNetworkRequester() {
        return networkRequester;
    }
}
