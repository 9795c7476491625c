/*
 * Show item that Gson fills from several response shapes, with most annotated fields also reading
 * alternate key names. afterAnalyze then normalises it in place. It rewrites the start and end
 * dates through DateUtils.formatMillisToDate and builds prices from whichever of the min and max
 * price is present. It also copies a named venue into theatrenames and replaces logo with images
 * whenever images is non-null. The nested Picture and Venue types hold the picture list and venue
 * details.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.base.util.DateUtils;
import com.calrevex.base.util.StringUtils;
import com.calrevex.model.CommonModel;
import com.calrevex.model.Feed;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class SreachDrama extends Feed implements CommonModel, Serializable {

    /**
     * Redirect hook that PatchProxy checks in this class's constructor and methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized instances stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 3901064579356370639L;
    private static final String TAG = SreachDrama.class.getSimpleName();

    /**
     * True only for priceRangeType exactly "1". For example, "1" gives true, while "0", "" or null
     * give false.
     */
    public boolean isPriceUnSet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d235dbc6411f079c66eef4cfb1c88c9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d235dbc6411f079c66eef4cfb1c88c9", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (StringUtils.hasContent(this.priceRangeType) && "1".equals(this.priceRangeType)) {
            return true;
        } else {
            return false;
        }
    }

    public String getPriceRangeType() {
        return this.priceRangeType;
    }

    public void setPriceRangeType(String priceRangeType) {
        this.priceRangeType = priceRangeType;
    }

    /**
     * 值为1表示价格待定
     */
    private String priceRangeType;

    /**
     * Written as dramaid but read from dramaid, onlineId or id.
     */
    @SerializedName(alternate = {"onlineId", "id"}, value = "dramaid")
    public String dramaid;
    /**
     * 剧目名称
     */
    @SerializedName(alternate = {"itemTitleCN", "item_title_cn", "item_title"}, value = "dramaname")
    public String dramaname;
    /**
     * 剧目图片
     */
    @SerializedName(alternate = {"item_pic", "img_url"}, value = "logo")
    public String logo;
    /**
     * 大图
     */
    @SerializedName("images")
    public String images;

    /**
     * 剧目开始时间
     */
    @SerializedName(alternate = {"startTime", "start_time"}, value = "releasedate")
    public String releasedate;
    /**
     * 剧目结束时间
     */
    @SerializedName(alternate = {"end_time", "endTime"}, value = "enddate")
    public String enddate;
    /**
     * 剧目类型
     */
    @SerializedName(alternate = {"type_name", "itemTypePName"}, value = "type")
    public String type;
    /**
     * 城市Id
     */
    @SerializedName(alternate = {"city_id", "cityId"}, value = "citycode")
    public String citycode;
    /**
     * 城市名称
     */
    @SerializedName(alternate = {"city_name", "cityName"}, value = "cityname")
    public String cityname;
    /**
     * 剧场名称
     */
    @SerializedName("venueName")
    public String theatrenames;
    /**
     * 语言
     */
    public String language;
    /**
     * Read straight from the description key, with no alternates.
     */
    @SerializedName("description")
    public String description;
    /**
     * Written as vote_type; voteType is accepted when reading.
     */
    @SerializedName(alternate = "voteType", value = "vote_type")
    public String vote_type;
    /**
     * 演出时长
     */
    public String length;
    /**
     * 最低价格
     */
    @SerializedName(alternate = {"min_price", "priceinfo"}, value = "minPreice")
    public String minPreice;
    /**
     * 最高价格
     */
    @SerializedName(alternate = {"max_price", "priceMax"}, value = "maxPrice")
    public String maxPrice;
    /**
     * The boolean JSON key sale_countdown_status is stored here under the name self.
     */
    @SerializedName("sale_countdown_status")
    public boolean self;
    /**
     * 第三方渠道说明（"由…提供"）
     */
    public String thirdPartyDesc;
    /**
     * 自定义字段，为了显示价格区间
     */
    public String prices;
    /**
     * 剧院地址
     */
    public String theatreaddress;
    /**
     * Plain fields without annotations are matched by Gson on their exact names.
     */
    public String state;
    public String content;

    /**
     * Read from time_layout or show_time.
     */
    @SerializedName(alternate = "show_time", value = "time_layout")
    public String time_layout;
    /**
     * 自定义样式颜色值
     */
    public String tagColor;
    /**
     * This field and the next two start as "" in the no-arg constructor.
     */
    public String showTimeDesc;
    public String tagPromotion;
    public String priceDesc;

    /**
     * No SerializedName, so Gson fills it only from a key named pictures.
     */
    private List<Picture> pictures;
    /**
     * 图片列表
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * Public as well as exposed through getVenue/setVenue; afterAnalyze reads its name.
     */
    @SerializedName("venue")
    public Venue venue;
    /**
     * 剧院信息
     */
    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    /**
     * Non-static inner class: each Picture belongs to an enclosing SreachDrama, which is why the
     * constructor's redirect call passes SreachDrama.this as its single argument.
     */
    @Keep
    public class Picture implements Serializable {

        //简介
        private String desc;
        //服务器图片地址
        private String image;
        /**
         * Kept as a String, so any ordering by it compares text rather than numbers.
         */
        private String sort;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Picture() {
            // The constructor body is otherwise empty, so no return is needed after dispatching.
            if (PatchProxy.isSupport(new Object[]{SreachDrama.this}, this, changeQuickRedirect, false, "327e4bf8c1bd88a7d45fbf06a31a5699", 6917529027641081856L, new Class[]{SreachDrama.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SreachDrama.this}, this, changeQuickRedirect, false, "327e4bf8c1bd88a7d45fbf06a31a5699", new Class[]{SreachDrama.class}, Void.TYPE);
            }
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    @Keep
    public static class Venue implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String addr;
        /**
         * Raw coordinate text, stored as received.
         */
        private String coordinate;
        private String desc;
        private String id;
        private String name;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Venue() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54f8b2be89f522eb4adf9a04feb8e1be", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54f8b2be89f522eb4adf9a04feb8e1be", new Class[0], Void.TYPE);
            }
        }
    }


    public SreachDrama() {
        // A redirect here returns before the defaults, so tagColor and the three description
        // strings then keep whatever the redirect sets.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe6a23804ebdc5bd39d4ed6544e02c20", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe6a23804ebdc5bd39d4ed6544e02c20", new Class[0], Void.TYPE);
            return;
        }
        // Default tag colour, which stays in place unless other code assigns a different value.
        this.tagColor = "#F58300";
        this.showTimeDesc = "";
        this.tagPromotion = "";
        this.priceDesc = "";
    }

    @Override
    public void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f59f4fdda73643873f3675e5e380ccf9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f59f4fdda73643873f3675e5e380ccf9", new Class[0], Void.TYPE);
            return;
        }
        // The converted value overwrites the raw one; a date without content is left as is.
        if (StringUtils.hasContent(this.releasedate)) {
            this.releasedate = DateUtils.formatMillisToDate(this.releasedate);
        }
        if (StringUtils.hasContent(this.enddate)) {
            this.enddate = DateUtils.formatMillisToDate(this.enddate);
        }
        // For example, min "80" and max "680" give "80,680"; only min "80" gives "80"; only max
        // gives "680". If neither has content, prices is left untouched.
        if (StringUtils.hasContent(this.minPreice)) {
            if (StringUtils.hasContent(this.maxPrice)) {
                this.prices = this.minPreice + "," + this.maxPrice;
            } else {
                this.prices = this.minPreice;
            }
        } else if (StringUtils.hasContent(this.maxPrice)) {
            this.prices = this.maxPrice;
        }
        // A venue name with content overrides any theatrenames read from the venueName key.
        if (this.venue != null && StringUtils.hasContent(this.venue.getName())) {
            this.theatrenames = this.venue.getName();
        }
        // The check is only against null, so even an empty images string replaces logo.
        if (this.images != null) {
            this.logo = this.images;
        }
    }

}
