/*
 * A contract for fetching remote config: setNetworkRequester returns an updater, so it can be
 * chained before startUpdate is called with a context.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;

import com.meituan.mars.android.libmain.provider.NetworkRequester;

/**
 * Fetches the location library's remote config.
 */
public interface ConfigUpdater {

    ConfigUpdater setNetworkRequester(NetworkRequester requester);

    void startUpdate(Context context);
}
