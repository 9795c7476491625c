/*
 * Stops a request before it is sent when AccountManager has a context and MiscUtils reports no
 * network. In that case it reports the failure and throws NoNetworkException with a localized
 * message; otherwise the request proceeds unchanged.
 */
package com.drarevel.account.net.retrofit.interceptors;

import android.content.Context;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.exception.NoNetworkException;
import com.drarevel.account.utils.MiscUtils;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class NetworkCheckInterceptor implements Interceptor {

    public NetworkCheckInterceptor() {

    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Context context = AccountManager.getContext();
        // With no context the check is skipped, and the request is sent as if the network were
        // available.
        if (context != null) {
            boolean connected = MiscUtils.isNetworkAvailable(context);
            if (!connected) {
                AccountManager.getInstance().report(NetworkCheckInterceptor.class, context.getString(R.string.my_not_newwork), context.getString(R.string.my_not_newwork));
                throw new NoNetworkException(context.getString(R.string.my_not_newwork));
            }
        }

        return chain.proceed(chain.request());
    }
}
