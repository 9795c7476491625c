/*
 * Lazily builds one shared URL-connection call factory, using double-checked locking on a volatile
 * field so that concurrent first callers all get the same instance.
 */
package com.meituan.android.common.performance.net;

import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider {

    private static volatile RawCall.Factory callFactory;

    public CallFactoryProvider(){

    }
    public static RawCall.Factory getFactory() {
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    // Both timeout arguments evaluate to 30000.
                    callFactory = UrlConnectionCallFactory.create(30*1000, 30*1000);
                }
            }
        }
        return callFactory;
    }
}
