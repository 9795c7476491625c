/* Stand-in for the WeChat open SDK (sign-in, pay), which no registry serves: WeChat is never installed here. */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class AddCardToWXCardPackage {
    public static final int TYPE = 9;

    private AddCardToWXCardPackage() {
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
