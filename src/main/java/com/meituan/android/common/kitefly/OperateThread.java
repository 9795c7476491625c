/*
 * Runs posted Runnables on this HandlerThread's own looper and creates the Handler on the first
 * post, so the thread must already be started for getLooper to return a looper.
 */
package com.meituan.android.common.kitefly;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.android.common.kitefly.utils.Logger;

public class OperateThread extends HandlerThread {

    public OperateThread(String name, DealContract errorCallbackFactory) {
        super(name);
        this.errorCallback = errorCallbackFactory;
    }

    private Handler handler;
    private DealContract errorCallback;

    public void postTask(Runnable r) {
        // Failures while creating the handler or posting are logged and passed to errorCallback,
        // not thrown to the caller.
        try {
            if(handler == null){
                initHandler();
            }
            handler.post(r);
        } catch (Throwable throwable) {
            Logger.error("FLY_DEBUG", "OperateThread postTask", throwable);
            if(errorCallback!=null) {
               errorCallback.reportError(throwable);
            }
        }
    }

    public void initHandler(){
        Looper looper  = getLooper();
        if(looper == null && errorCallback!=null){
            errorCallback.reportError(new IllegalArgumentException("looper is null"+isAlive()));
        }
        handler = new Handler(looper);
    }


}
