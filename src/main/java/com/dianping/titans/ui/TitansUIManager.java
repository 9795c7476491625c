/*
 * A plain holder of resource ids with getters and setters. Every field starts at 0, as an int
 * field does, so nothing is lent until a setter runs; no id is checked when it is set. Hosts give
 * it to handlers through JsHost.getUIManager.
 */
package com.dianping.titans.ui;

/**
 * The resources that the app lends the web container: icons, the progress bar's drawable and the
 * layout shown over a page that failed to load. 0 means the container's own.
 */
public class TitansUIManager {
    private int shareIconId;
    private int searchBarIconId;
    private int backIconId;
    /**
     * These two name a drawable and a layout resource, not view ids.
     */
    private int progressDrawableResId;
    private int maskLayoutResId;

    public int getShareIconId() {
        return shareIconId;
    }

    public void setShareIconId(int shareIconId) {
        this.shareIconId = shareIconId;
    }

    public int getSearchBarIconId() {
        return searchBarIconId;
    }

    public void setSearchBarIconId(int searchBarIconId) {
        this.searchBarIconId = searchBarIconId;
    }

    public int getBackIconId() {
        return backIconId;
    }

    public void setBackIconId(int backIconId) {
        this.backIconId = backIconId;
    }

    public int getProgressDrawableResId() {
        return progressDrawableResId;
    }

    public void setProgressDrawableResId(int progressDrawableResId) {
        this.progressDrawableResId = progressDrawableResId;
    }

    public int getMaskLayoutResId() {
        return maskLayoutResId;
    }

    public void setMaskLayoutResId(int maskLayoutResId) {
        this.maskLayoutResId = maskLayoutResId;
    }
}
