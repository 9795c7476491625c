/*
 * Describes the ordering user: an int level plus two optional nested groups of display data,
 * Benefit and GroupTransform. All three classes are Serializable beans kept by @Keep, and only
 * their constructors go through the PatchProxy check. Their getters and setters just read and
 * write fields, so any nested object or string is null until set. Callers therefore need to test
 * getBenefit and getGroupTransform for null before reading their fields.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class NodeUser implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Level is a plain int that defaults to 0; no range is enforced here.
     */
    private int level;
    private Benefit benefit;
    private GroupTransform groupTransform;

    public NodeUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0965d93ddca9ab0ac32cbb46ad41ab72", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0965d93ddca9ab0ac32cbb46ad41ab72", new Class[0], Void.TYPE);
        }
    }

    public Benefit getBenefit() {
        return this.benefit;
    }

    public void setBenefit(Benefit benefit) {
        this.benefit = benefit;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public GroupTransform getGroupTransform() {
        return this.groupTransform;
    }

    public void setGroupTransform(GroupTransform groupTransform) {
        this.groupTransform = groupTransform;
    }

    @Keep
    public static class Benefit implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String hotline;
        private String migrate;

        public Benefit() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4c894793a200eaf6b017fd20508ebdb", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4c894793a200eaf6b017fd20508ebdb", new Class[0], Void.TYPE);
            }
        }

        public String getHotline() {
            return this.hotline;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public String getMigrate() {
            return this.migrate;
        }

        public void setMigrate(String migrate) {
            this.migrate = migrate;
        }
    }

    @Keep
    public static class GroupTransform implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String guideDownloadText;
        private String postFixOrderImg;
        private String postFixOrderText;
        /**
         * Stored as a plain string; nothing here checks that it is a valid link.
         */
        private String guideDownloadLink;

        public GroupTransform() {
            // Like every constructor here, this runs only the PatchProxy check, and all four
            // strings start null.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86f55965d7e643c96076cd8a8e1504d0", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86f55965d7e643c96076cd8a8e1504d0", new Class[0], Void.TYPE);
            }
        }

        public String getGuideDownloadText() {
            return this.guideDownloadText;
        }

        public void setGuideDownloadText(String guideDownloadText) {
            this.guideDownloadText = guideDownloadText;
        }

        public String getPostFixOrderImg() {
            return this.postFixOrderImg;
        }

        public void setPostFixOrderImg(String postFixOrderImg) {
            this.postFixOrderImg = postFixOrderImg;
        }

        public String getPostFixOrderText() {
            return this.postFixOrderText;
        }

        public void setPostFixOrderText(String postFixOrderText) {
            this.postFixOrderText = postFixOrderText;
        }

        public String getGuideDownloadLink() {
            return this.guideDownloadLink;
        }

        public void setGuideDownloadLink(String guideDownloadLink) {
            this.guideDownloadLink = guideDownloadLink;
        }
    }
}
