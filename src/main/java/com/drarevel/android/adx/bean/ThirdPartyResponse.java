/*
 * Gson target for the third-party link response: a success flag plus an icon, a title, content, a
 * source URL and a share flag.
 */
package com.drarevel.android.adx.bean;

import android.support.annotation.Keep;

@Keep
public class ThirdPartyResponse {
    public boolean success;
    public ThirdPartyShareBean data;


    @Keep
    public static class ThirdPartyShareBean {
        public static final int CAN_SHARE = 1;

        public String iconUrl;
        public String shareContent;
        public String shareTitle;
        public int share;
        public String srcUrl;

    }
}
