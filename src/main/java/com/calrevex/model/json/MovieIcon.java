/*
 * Holds an icon description: an edition string plus a nested entity with the icon image and its
 * size, all as strings. The fields are read and written only through plain accessors with no
 * checks or conversion, so null and empty strings pass through unchanged. Only the two
 * constructors go through the PatchProxy check on changeQuickRedirect; the accessors touch the
 * fields directly.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieIcon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String edition;
    /**
     * Null until setIconUrl assigns it; getIconUrl does not create one.
     */
    private IconUrlEntity iconUrl;

    @Keep
    public static class IconUrlEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Sizes are kept as strings, so any numeric parsing is left to the caller.
         */
        private String imgHeight;
        private String imgIcon;
        private String imgWight;

        public IconUrlEntity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a445129115fede8542aff4b9af9b0ba8", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a445129115fede8542aff4b9af9b0ba8", new Class[0], Void.TYPE);
            }
        }

        public void setImgIcon(String imgIcon) {
            this.imgIcon = imgIcon;
        }

        public void setImgWight(String imgWight) {
            this.imgWight = imgWight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImgIcon() {
            return this.imgIcon;
        }

        public String getImgWight() {
            return this.imgWight;
        }

        public String getImgHeight() {
            return this.imgHeight;
        }
    }

    /**
     * After a dispatched call, the empty body still runs, because no return follows
     * accessDispatch.
     */
    public MovieIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c23800fa7dbcdc01fe048c8963e6d717", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c23800fa7dbcdc01fe048c8963e6d717", new Class[0], Void.TYPE);
        }
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setIconUrl(IconUrlEntity iconUrlEntity) {
        this.iconUrl = iconUrlEntity;
    }

    public String getEdition() {
        return this.edition;
    }

    public IconUrlEntity getIconUrl() {
        return this.iconUrl;
    }
}
