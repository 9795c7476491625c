/*
 * A read-only Serializable bean with private fields and getters only, so only reflection or
 * deserialisation can fill it.
 */
package com.drarevel.android.common.model;

import java.io.Serializable;

/**
 * A headline shown with a movie in the release list: its tag ("guide" for a viewing guide), its
 * title and the page that it opens.
 */
public class MovieHeadLine implements Serializable {
    private String type;
    private String title;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
