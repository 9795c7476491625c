/*
 * Static entry points that forward log lines and day-upload requests to the LogCenter singleton.
 */
package com.dianping.base.push.pushservice.log;

public class PushLogger {

    public static void log(String content) {
        LogCenter.getInstance().writeLog(content);
    }

    public static void log(String date,String uploadUrl,String network) {
        LogCenter.getInstance().enqueueSend(date,uploadUrl,network);
    }
}
