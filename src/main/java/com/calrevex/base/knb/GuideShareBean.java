/*
 * Holds five share strings with getters only; nothing in the class assigns them. @Keep marks the
 * class so that shrinking leaves it and its members as they are.
 */
package com.calrevex.base.knb;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * What a guide page offers to share: its id, title, text, image and link.
 */
@Keep
public class GuideShareBean implements Serializable {

    private String id;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
