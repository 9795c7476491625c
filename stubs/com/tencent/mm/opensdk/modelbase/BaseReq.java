/* Stand-in for the WeChat open SDK (not served by any registry): behaves as when WeChat is not installed. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
