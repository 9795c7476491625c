/*
 * A java.net CookieManager set up with the default store and the original-server policy.
 */
package com.calrevex.base.network;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The cookie handler of the app's HTTP clients: keeps the cookies that servers set, in memory,
 * and sends them back to the servers that set them.
 */
public class DefaultClientHandler extends CookieManager {

    public DefaultClientHandler() {
        // A null store makes CookieManager use its default in-memory store; ACCEPT_ORIGINAL_SERVER
        // rejects any cookie whose domain does not match the host that sent it.
        super(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
