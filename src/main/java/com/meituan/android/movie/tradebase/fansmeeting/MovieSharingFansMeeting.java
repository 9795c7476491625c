/*
 * Serializable wrapper around one Entity of string fields describing a shared fan meeting; @Keep
 * covers both classes.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieSharingFansMeeting implements Serializable {
    public Entity sharingFansMeeting;

    @Keep
    public static class Entity implements Serializable {
        /**
         * Read by the share activity as the share link.
         */
        public String aggregationPageUrl;
        public String footprintDesc;
        public String guests;
        public String movieName;
        public String postUrl;
        public String showDate;
    }
}
