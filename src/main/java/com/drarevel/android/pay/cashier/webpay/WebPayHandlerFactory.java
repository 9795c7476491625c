/*
 * Chooses a WebPayHandler by pay channel. Channels 9 and 13 get their URL-parsing handlers. Any
 * other channel gets a handler that reports channel 0 and never claims a URL, though it still
 * reports cancel and failure through the base class.
 */
package com.drarevel.android.pay.cashier.webpay;

import android.content.Context;

public final class WebPayHandlerFactory {
    public static WebPayHandler create(Context context, WebPayCallback callback, String tradeNum, int payChannel) {
        switch (payChannel) {
            case 9:
                return new WebPayLandingHandler(context, callback, tradeNum);
            case 13:
                return new CcbWebPayHandler(context, callback, tradeNum);
            default:
                return new BaseWebPayHandler(context, callback, tradeNum) {
                    @Override
                    public int getChannel() {
                        return 0;
                    }

                    @Override
                    public boolean handleUrl(String url) {
                        return false;
                    }
                };
        }
    }
}
