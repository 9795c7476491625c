/*
 * Carries the outcome of one send: success, elapsed time and compressed request length.
 */
package com.meituan.android.common.kitefly;

public class SendResult {

    /**
     * 是否发送成功
     */
    public boolean success;

    /**
     * 发送耗时
     */
    public long duration;

    /**
     * 请求体长度（压缩后）
     */
    public long reqLen;

    SendResult() {
    }

}
