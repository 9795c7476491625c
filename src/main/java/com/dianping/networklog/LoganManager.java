/*
 * Routes log calls to the native logging protocol. write passes every entry to the LinkerConfig
 * service when one is registered, and also to the CLogan protocol when init selected it. init
 * picks CLoganProtocol only if LogConfig.isUseCLogan is set and CLoganProtocol.isAvailable() is
 * true. Otherwise protocol stays null, and setUserId, setEnabled and flush do nothing while
 * getFilePath returns an empty string. setListener must be called before init, because the
 * listener reaches the protocol only inside init.
 */
package com.dianping.networklog;

import android.util.Log;

import dianping.com.nvlinker.LinkerConfig;

public class LoganManager implements LogProtocol{

    private static LoganManager instance = null;

    private LogProtocol protocol = null;
    private boolean usingCLogan = false;
    private boolean initialized = false;

    private LogListener listener;

    // 构造方法
    private LoganManager() {
    }

    // 获取唯一可用的对象
    public static LoganManager getInstance() {
        // Created on the first call; later calls return the same stored object.
        if (instance == null) {
            synchronized (LoganManager.class) {
                instance = new LoganManager();
            }
        }
        return instance;
    }


    @Override
    public void write(int type, String logId, long localTime, long serverTime, String threadName, long threadId, boolean isMain, String msg) {

        if(LinkerConfig.getService() != null) {

            // A null message becomes empty so the split below cannot throw; the service receives
            // the message cut into parts at each '&'.
            if(msg == null) {
                msg = "";
            }

            LinkerConfig.getService().record(logId, isMain, threadId, threadName, localTime, serverTime, type , msg.split("&"));
        }

        if(protocol != null) {
            // The protocol receives the whole, unsplit message, unlike the service above.
            protocol.write(type, logId, localTime, serverTime, threadName, threadId, isMain, msg);
        }
    }

    @Override
    public void setListener(LogListener listener) {
        // Only stored here; it is passed on inside init, so setting it after init does not reach
        // an already created protocol.
        this.listener = listener;
    }

    @Override
    public void setUserId(String userId) {
        if(protocol != null) {
            protocol.setUserId(userId);
        }
    }

    @Override
    public void init(String cachePath, String path, int cacheSize, String encryptKey) {

        // initialized becomes true only in the CLogan branch, so after the fallback branch a later
        // init call checks the config again.
        if (!initialized) {
            if (LogConfig.isUseCLogan && CLoganProtocol.isAvailable()) {
                protocol = CLoganProtocol.create();
                usingCLogan = true;
                Log.d("LoganProtocol", "This is a CLoganProtocol");
                protocol.setListener(listener);
                protocol.init(cachePath,path,cacheSize,encryptKey);
                initialized = true;
            } else {
                protocol = null;
                usingCLogan = false;
                Log.d("LoganProtocol", "This is a JLoganProtocol");
            }
        }
    }

    @Override
    public void setEnabled(boolean isRealTime) {
        if(protocol != null) {
            protocol.setEnabled(isRealTime);
        }


    }

    public boolean isUsingCLogan() {
        return usingCLogan;
    }

    @Override
    public String getFilePath() {
        if(protocol != null) {
            return protocol.getFilePath();
        } else {
            return "";
        }
    }

    @Override
    public void flush() {
        if(protocol != null) {
            protocol.flush();
        }
    }
}
