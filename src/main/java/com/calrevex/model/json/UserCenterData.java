/*
 * Models a user center payload: a data object with one header background image and a list of
 * recommended items, each carrying a url, a link, a width and a height as strings. JSON keys are
 * fixed by @SerializedName, so renaming a field does not change the wire format. Each nested bean
 * has isError, which flags entries whose required strings are null or empty. Constructors and
 * isError first ask PatchProxy whether the class's own changeQuickRedirect handles the call; the
 * getters and setters never do.
 */
package com.calrevex.model.json;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.calrevex.model.Feed;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class UserCenterData extends Feed implements Serializable {
    /**
     * Each nested class declares its own static changeQuickRedirect, so a redirect assigned here
     * does not cover DataBean or its beans.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    private DataBean data;

    @Keep
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("headBackground")
        private HeadBackgroundBean headBackground;
        @SerializedName("recommendList")
        private List<RecommendListBean> recommendList;

        /**
         * isError here treats url, height and width as all required, unlike RecommendListBean,
         * where a link can stand in for a missing url.
         */
        @Keep
        public static class HeadBackgroundBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("height")
            private String height;
            @SerializedName("url")
            private String url;
            @SerializedName("width")
            private String width;

            public HeadBackgroundBean() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fc7433a0083e4f2e93d087e334dbb9a", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fc7433a0083e4f2e93d087e334dbb9a", new Class[0], Void.TYPE);
                }
            }

            public String getWidth() {
                return this.width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getUrl() {
                return this.url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHeight() {
                return this.height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public boolean isError() {
                // TextUtils.isEmpty treats null and "" alike, so url "a.png", height "" and width
                // "750" returns true. Only emptiness is checked, not whether the sizes parse as
                // numbers.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b258134c9b0b7a2cafeb6653c914901", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b258134c9b0b7a2cafeb6653c914901", new Class[0], Boolean.TYPE)).booleanValue() : TextUtils.isEmpty(getUrl()) || TextUtils.isEmpty(getHeight()) || TextUtils.isEmpty(getWidth());
            }
        }

        @Keep
        public static class RecommendListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("height")
            private String height;
            @SerializedName("link")
            private String link;
            @SerializedName("url")
            private String url;
            @SerializedName("width")
            private String width;
            public int witch;

            public RecommendListBean() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4f3568f3eea2f013290998b34a39ef3", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4f3568f3eea2f013290998b34a39ef3", new Class[0], Void.TYPE);
                }
            }

            public String getWidth() {
                return this.width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getLink() {
                return this.link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUrl() {
                return this.url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHeight() {
                return this.height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public boolean isError() {
                // Either link or url is enough, but both sizes are required. Link "x", url null,
                // height "200" and width "750" gives false, while empty link and empty url give
                // true whatever the sizes.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47be6532233d239d18aeceedfd68a7b0", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47be6532233d239d18aeceedfd68a7b0", new Class[0], Boolean.TYPE)).booleanValue() : (TextUtils.isEmpty(getLink()) && TextUtils.isEmpty(getUrl())) || TextUtils.isEmpty(getHeight()) || TextUtils.isEmpty(getWidth());
            }
        }

        public DataBean() {
            // The empty body still follows a dispatched call, since no return ends the constructor
            // there.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ef96f0d01a27e8ee220786dae3eaf5b", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ef96f0d01a27e8ee220786dae3eaf5b", new Class[0], Void.TYPE);
            }
        }

        public HeadBackgroundBean getHeadBackground() {
            return this.headBackground;
        }

        public void setHeadBackground(HeadBackgroundBean headBackground) {
            this.headBackground = headBackground;
        }

        public List<RecommendListBean> getRecommendList() {
            return this.recommendList;
        }

        public void setRecommendList(List<RecommendListBean> recommendList) {
            this.recommendList = recommendList;
        }
    }

    public UserCenterData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "092792c8c8f8c78913e756bd83d95f9a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "092792c8c8f8c78913e756bd83d95f9a", new Class[0], Void.TYPE);
        }
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
