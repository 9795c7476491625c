/*
 * Serializable picture bean whose only logic is storing values through getters and setters. Gson
 * fills the small url from "classify_url" and the large one from "display_url". Other fields such
 * as pictureid, title, remoteUrl and thumbnailPath come from the setters or from Gson matching the
 * field name itself. Width and height default to 200, and selection defaults to false.
 */
package com.calbefen.model.movie;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Picture implements Serializable {
    private static final long serialVersionUID = 6850382852951088984L;

    /**
     * Not annotated, so Gson matches only the JSON key "pictureid".
     */
    private String pictureid;
    //classify_url 为小图url
    @SerializedName(value = "classify_url")
    private String pictureUrl;

    @SerializedName(value = "display_url")
    private String bigPictureUrl;

    /**
     * Selection state travels with the bean because the field is not transient, so it is also
     * written when the object is serialized.
     */
    private boolean isSelected = false;

    private String title;

    private String remoteUrl;

    /**
     * Both sizes start at 200, so a picture whose size is never set reports 200 by 200. getWidth,
     * setWidth, getHeight and setHeight use these fields under shorter names.
     */
    private int pictureWidth = 200;

    private int pictureHeight = 200;

    private String thumbnailPath;


    public Picture() {

    }


    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getWidth() {
        return pictureWidth;
    }

    public void setWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public int getHeight() {
        return pictureHeight;
    }

    public void setHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public String getPictureid() {
        return pictureid;
    }

    public void setPictureid(String pictureid) {
        this.pictureid = pictureid;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }
}
