/*
 * Plain mutable holder for one hot search word: both fields start null and are read and written
 * only through their getters and setters.
 */
package com.drarevel.android.data.search.vertical.model;

/**
 * One hot search word: its id and the text shown on the tag.
 */
public class HotwordBean {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
