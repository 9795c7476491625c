/*
 * Read-only to the app, since only getters exist; @Keep keeps the field names intact through code
 * shrinking, so they still match by name.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * An entry of the user centre's menu that the server sends: icon, title, description and the
 * page it opens.
 */
@Keep
public class DynamicNode implements Serializable {

    private String icon;
    private String title;
    private String desc;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
