/*
 * Describes one picture: an id, a title, a display URL and a classified image URL from the server,
 * a local thumbnail path, a remote URL, a selection flag and a size. Gson reads the private fields
 * directly, with "display_url" filling bigPictureUrl and "classify_url" filling pictureUrl; the
 * other fields use their own names as keys. Callers use the getter and setter pairs, and none of
 * these validate or transform values.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class Picture implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 6850382852951088984L;
    private String pictureid;
    @SerializedName(value = "display_url")
    private String bigPictureUrl;
    @SerializedName(value = "classify_url")
    private String pictureUrl;
    private String thumbnailPath;
    private String title;

 private String remoteUrl;
    private boolean isSelected;
    private int pictureWidth;
    private int pictureHeight;

    public Picture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02c25f34836696aab249d47d8139f2d8", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02c25f34836696aab249d47d8139f2d8", new Class[0], Void.TYPE);
            // If the redirect handles the constructor, this return skips the defaults, which
            // leaves the size at 0 by 0 instead of 200 by 200.
            return;
        }
        isSelected = false;
        // A picture that gets no size from the server reports 200 by 200 through getWidth() and
        // getHeight().
        pictureWidth = 200;
        pictureHeight = 200;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /**
     * getWidth and getHeight map to pictureWidth and pictureHeight, so the JSON keys for size are
     * those field names, not width and height.
     */
    public int getWidth() {
        return pictureWidth;
    }

    public void setWidth(int width) {
        pictureWidth = width;
    }

    public int getHeight() {
        return pictureHeight;
    }

    public void setHeight(int height) {
        pictureHeight = height;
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
