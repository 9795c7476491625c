/*
 * Reports each log immediately instead of passing it down the chain, registering the lifecycle
 * hooks on first use; failed uploads are cached, and thrown errors are recorded as crash logs.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

public class QuickLogReporter extends DealContract {

    public QuickLogReporter(Context context, FlyConfig flyConfig, LogUploader sender) {
        super(context, flyConfig, sender);
    }

    @Override
    public boolean reportLog(Log log) {
        boolean isReported = false;
        try{
            initLifecycle(appContext);
            isReported = reportQuickly(log);
        }catch (Throwable e){
            reportError(e);
        }
        return isReported;
    }
}
