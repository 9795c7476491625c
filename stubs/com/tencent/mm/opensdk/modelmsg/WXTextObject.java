/* Stand-in for the WeChat open SDK (not served by any registry): behaves as when WeChat is not installed. */
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    public WXTextObject(String text) {
        this.text = text;
    }
}
