/*
 * Holds one show's data as parsed from JSON by Gson, where each SerializedName lets several server
 * key spellings fill the same field. After parsing, afterAnalyze derives display fields: it splits
 * the show-time and price-range texts, copies numeric ids into string fields, replaces the venue
 * with one built from flat fields, and picks the top image. The boolean helpers then compare those
 * string fields against fixed codes such as "1", "Y", "!" or "4". The share methods build text
 * from the same fields, so they give fuller output once afterAnalyze has run. Nested classes hold
 * the venue, media, label, answer and sale-reminder sub-objects.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;
import android.util.Log;

import com.calbefen.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, which Gson finds
 * by reflection through their names.
 */
@Keep
public class Drama implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read stored instances back even after the
     * class changes.
     */
    private static final long serialVersionUID = 3901064579356370639L;
    private static final String TAG = Drama.class.getSimpleName();

    public long curTime = 0l;

    /**
     * Gson writes the value name and accepts it or any alternate name when reading; if several
     * appear in one object, the last one read wins.
     */
    @SerializedName(alternate = "city_id", value = "cityId")
    public Integer cityId;

    public Number lat;
    public Number lng;
    @SerializedName(alternate = "voteType", value = "seatType")
    public Integer seatType;
    @SerializedName("modular_type")
    public String modular_type;
    public String language;
    /**
     * Used only as the fallback for minPreice in afterAnalyze when no price range was split.
     */
    @SerializedName(alternate = {"min_price", "priceinfo"}, value = "lowestPrice")
    public BigDecimal lowestPrice;
    /**
     * Parsed as text, then overwritten by afterAnalyze whenever priceRange is non-empty and
     * priceRangeType is not "1".
     */
    @SerializedName(alternate = {"max_price", "priceMax"}, value = "maxPrice")
    public String maxPrice;
    public ArrayList<Answer> problem_list;
    public int order_limit;
    @SerializedName(alternate = {"item_pic", "img_url"}, value = "posterUrl")
    public String logo;
    @SerializedName(alternate = {"xiaoBianSaid", "editor_view"}, value = "highlight")
    public String highlight;
    public String thirdPartyDesc;
    @SerializedName(alternate = {"type_name", "itemTypePName"}, value = "type")
    public String type;
    public String year;
    @SerializedName("need_captcha")
    public String slidercheck;
    @SerializedName(alternate = {"startTime", "start_time"}, value = "releasedate")
    public String releasedate;
    public String state;
    @SerializedName("is_need_answer")
    public String opencheck;
    public String seatUrl;
    public String postUrlForShare;
    public int shopId;
    public String length;
    public String prepay;
    public String videourl;
    /**
     * Input to afterAnalyze in the form "low-high" or a single value; it is never changed itself.
     */
    public String priceRange;
    /**
     * Output of afterAnalyze: "low,high", a single value, or the raw priceRange when the price is
     * unset.
     */
    public String prices;
    /**
     * Parsed status, but afterAnalyze replaces it with the label's saleLabel whenever
     * performanceLabelVO is present, and isSellOut reads it.
     */
    @SerializedName(alternate = {"item_status", "status"}, value = "itemStatus")
    public String sellstate;
    public String iscollect;
    @SerializedName(alternate = {"itemTitleEN", "item_title_en"}, value = "englishname")
    public String englishname;
    @SerializedName("address")
    public String theatreaddress;
    public String generalmark;
    public String commendsign;
    public int isCurrentCity;
    @SerializedName(alternate = {"end_time", "endTime"}, value = "enddate")
    public String enddate;
    public String minPreice;
    @SerializedName("sale_countdown_time")
    public String countdownTime;
    /**
     * Source text that afterAnalyze splits into releasedate and enddate.
     */
    @SerializedName(alternate = "show_time", value = "showTimeRange")
    public String time_layout;
    public boolean self;
    @SerializedName(alternate = "city_name", value = "cityName")
    public String cityname;
    public String appTopPic;
    public String dramaid;
    @SerializedName("detail")
    public String description;
    /**
     * Whatever the "venue" key held is discarded, because afterAnalyze always replaces it with a
     * Venue built from shopId, theatrenames, theatreaddress, lat and lng.
     */
    @SerializedName("venue")
    public Venue venue;
    public String citycode;
    public String vote_type;
    public String shareLink;
    public String bindmobile;
    public boolean limit;
    @SerializedName(alternate = {"itemTitleCN", "item_title_cn", "item_title"}, value = "name")
    public String dramaname;
    @SerializedName("sale_countdown_status")
    public String iscountdown;
    public String prioritize;
    /**
     * Parsed into order_limit by afterAnalyze; order_limit keeps its parsed value if this text is
     * not an integer.
     */
    public String inventoryCount;
    @SerializedName("ticketNotes")
    public String ticketnotice;
    public String openTeam;
    @SerializedName("shopName")
    public String theatrenames;
    public int followId;
    public String clickedtimes;
    public String collectedtimes;
    public int categoryId;
    public String content;
    public String dramaPicture;
    @SerializedName(alternate = {"voteTypeName", "no_seat_process"}, value = "openSeat")
    public String openSeat;
    @SerializedName(alternate = {"onlineId", "id"}, value = "performanceId")
    public Integer performanceId;
    public String remind;
    @SerializedName("images")
    private List<Picture> pictures;
    @SerializedName("videos")
    private List<Video> videos;

    private SaleRemindVO saleRemindVO;

    public PerformanceLabelVO performanceLabelVO;

    /**
     * The value "1" makes isPriceUnSet true, which changes how afterAnalyze fills prices.
     */
    private String priceRangeType;
    private String stockOutRegister;//判断是否是缺货登记

    public int ticketStatus;//购票状态

    /**
     * vote_type is filled from seatType in afterAnalyze; a null seatType becomes the text "null",
     * so both seat checks are then false.
     */
    public boolean isSelectedSeat() {
        return "1".equalsIgnoreCase(vote_type);
    }

    public boolean isSelectedUnseat() {
        return "0".equalsIgnoreCase(vote_type);
    }

    public boolean isOpenAnswer() {
        return "1".equalsIgnoreCase(opencheck);
    }

    public boolean isOpenCaptcha() {
        // True only when need_captcha holds "!" (ignoring case); the comparison alone would
        // already give false for null.
        if (slidercheck == null) return false;
        return "!".equalsIgnoreCase(slidercheck);
    }

    /**
     * Reads the numeric ticketStatus, unlike isSellOut, which reads the sellstate text; 4 is the
     * only value that gives true here.
     */
    public boolean isRealSellOut() {
        if (ticketStatus == 4) {
            return true;
        }
        return false;
    }

    public String getPriceRangeType() {
        return priceRangeType;
    }

    public void setPriceRangeType(String priceRangeType) {
        this.priceRangeType = priceRangeType;
    }

    public boolean isStockOut() {
        // True only for exactly "1"; the empty check adds nothing beyond the equals test, so null
        // and "" both give false.
        if (StringUtils.isNotEmpty(stockOutRegister) && "1".equals(stockOutRegister)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSellOut() {
        // True only when sellstate is exactly "4", whether that came from the JSON or from
        // performanceLabelVO.saleLabel in afterAnalyze.
        if (StringUtils.isNotEmpty(sellstate) && "4".equals(sellstate)) {
            return true;
        } else {
            return false;
        }
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public SaleRemindVO getSaleRemindVO() {
        return saleRemindVO;
    }

    public void setSaleRemindVO(SaleRemindVO saleRemindVO) {
        this.saleRemindVO = saleRemindVO;
    }

    public String buildShareContent() {
        StringBuilder sb = new StringBuilder();
        // Output order: "#name#", the fixed platform tag, the type, "《name》-", the start date,
        // then the optional end date, venue and highlight; a missing name or type adds nothing.
        sb.append("#").append(StringUtils.isNotEmpty(dramaname) ? dramaname : "").append("#").append("@示例演出平台：");
        sb.append(StringUtils.isNotEmpty(type) ? type : "");
        // releasedate is appended unchecked, so a null start date appears as the text "null".
        sb.append("《").append(StringUtils.isNotEmpty(dramaname) ? dramaname : "").append("》-").append(releasedate);
        if (StringUtils.isNotEmpty(enddate)) {
            sb.append("至" + enddate);
        }
        if (StringUtils.isNotEmpty(theatrenames)) {
            sb.append("(").append(theatrenames).append(")");
        }
        if (StringUtils.isNotEmpty(highlight)) {
            sb.append("-「").append(highlight).append("」");
        }

        return sb.toString();
    }

    /**
     * Returns the highlight when it is non-empty, otherwise a fixed invitation sentence.
     */
    public String shareContent() {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(highlight)) {
            sb.append(highlight);
        } else {
            sb.append("我发现了一个超棒的演出！快来示例演出平台看看吧~");
        }
        return sb.toString();
    }

    public String shareContentWithDateVenue() {
        // Plain concatenation, so a null show time or venue name appears as the text "null".
        return time_layout + "，" + theatrenames;
    }

    public boolean hasTeam() {
        // True only when openTeam is "!"; other values, including null, give false.
        if (StringUtils.isNotEmpty(openTeam) && "!".equalsIgnoreCase(openTeam)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasPrioritize() {
        // The Y/N helpers here and below ignore case, so "y" and "Y" both give true; null, empty
        // or any other text gives false.
        if (StringUtils.isNotEmpty(prioritize) && "Y".equalsIgnoreCase(prioritize)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasPrepay() {
        if (StringUtils.isNotEmpty(prepay) && "Y".equalsIgnoreCase(prepay)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRemind() {
        if (StringUtils.isNotEmpty(remind) && "Y".equalsIgnoreCase(remind)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回演出倒计时状态
     *
     * @return 是否倒计时状态
     */
    public boolean isCountDown() {
        // iscountdown comes from the sale_countdown_status key.
        if (StringUtils.isNotEmpty(iscountdown) && "1".equalsIgnoreCase(iscountdown)) {
            return true;
        }
        return false;
    }

    public boolean isCollected() {
        // True only when iscollect is exactly "0"; any other value, including null, gives false.
        return "0".equals(iscollect);
    }

    public int getCollectedTimes() {
        try {
            // "12" gives 12; null, "" or "1.2k" throw, are logged, and give 0.
            return Integer.parseInt(collectedtimes);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
            return 0;
        }
    }

    public boolean isNeedBind() {
        if (StringUtils.isNotEmpty(bindmobile) && "Y".equalsIgnoreCase(bindmobile)) {
            return true;
        } else {
            return false;
        }
    }

    //没有明确的价格区间
    public boolean isPriceUnSet() {
        // Exact match on "1"; priceRangeType has no JSON alias, so it comes from a key of the same
        // name or from setPriceRangeType.
        if (StringUtils.isNotEmpty(priceRangeType) && "1".equals(priceRangeType)) {
            return true;
        }
        return false;
    }

    /**
     * 注意：在json解析以后，对数据继续处理
     */
    public void afterAnalyze() {

        // Splits at the first "至" only: "A至B" gives releasedate "A" and enddate "B"; text without
        // "至" sets both to the whole text. An empty time_layout leaves both parsed dates
        // unchanged.
        if (StringUtils.isNotEmpty(time_layout)) {
            if (time_layout.contains("至")) {
                int index = time_layout.indexOf("至");
                releasedate = time_layout.substring(0, index);
                enddate = time_layout.substring(index + 1, time_layout.length());
            } else {
                releasedate = time_layout;
                enddate = time_layout;
            }
        }
        // This step needs priceRangeType to be set before afterAnalyze runs, since isPriceUnSet
        // reads it.
        if (isPriceUnSet()) {
            prices = priceRange;
        } else {
            //格式:元素1,元素2
            if (StringUtils.isNotEmpty(priceRange)) {
                // Splits at the first "-": "80-680" gives minPreice "80", maxPrice "680", prices
                // "80,680", while "80-100-200" gives maxPrice "100-200".
                if (priceRange.contains("-")) {
                    int index = priceRange.indexOf("-");
                    minPreice = priceRange.substring(0, index);
                    maxPrice = priceRange.substring(index + 1, priceRange.length());
                    prices = minPreice + "," + maxPrice;
                } else {
                    minPreice = priceRange;
                    maxPrice = priceRange;
                    prices = maxPrice;
                }
            }
        }


        if (performanceLabelVO != null) {
            // String.valueOf on a null saleLabel gives "null", which makes isSellOut false.
            sellstate = String.valueOf(performanceLabelVO.saleLabel);
        }
        // These copies run unconditionally, so a null performanceId, cityId or seatType becomes
        // the text "null" and never stays null.
        dramaid = String.valueOf(performanceId);
        citycode = String.valueOf(cityId);
        vote_type = String.valueOf(seatType);

        // An empty or missing modular_type defaults to "0".
        if (StringUtils.isEmptyText(modular_type)) {
            modular_type = Integer.toString(0);
        }

        // Runs after the price split, so lowestPrice is used only when no range filled minPreice;
        // a null lowestPrice gives "null".
        if (StringUtils.isEmptyText(minPreice)) {
            minPreice = String.valueOf(lowestPrice);
        }

        // inventoryCount should hold a decimal integer here. Null or non-numeric text is only
        // logged, order_limit keeps its current value, and the steps below still run.
        try {
            order_limit = Integer.valueOf(inventoryCount);
        } catch (Exception e) {
            Log.i(TAG, e.toString(), e);
        }

        Venue venueV = new Venue();
        venueV.setId(String.valueOf(shopId));
        venueV.setName(theatrenames);
        venueV.setAddr(theatreaddress);
        // Coordinate is "lat,lng" in the number's own text form; a missing value prints as "null".
        venueV.setCoordinate(lat + "," + lng);
        setVenue(venueV);

        // The first video supplies both the video URL and its cover as the top picture,
        // overwriting any parsed values.
        if (videos != null && !videos.isEmpty()) {
            videourl = videos.get(0).getUrl();
            appTopPic = videos.get(0).getImage();
        }

        // The first picture is used only when the video step left appTopPic empty.
        if (StringUtils.isEmptyText(appTopPic) && pictures != null && !pictures.isEmpty()) {
            appTopPic = pictures.get(0).getImage();
        }
    }

    /**
     * Sale, price and content label codes; only saleLabel is read here, by afterAnalyze.
     */
    @Keep
    public class PerformanceLabelVO implements Serializable {
        public Integer saleLabel;
        public Integer priceLabel;
        public Integer contentLabel;
    }

    /**
     * Filled either from the "venue" JSON object or by afterAnalyze from flat fields; afterAnalyze
     * never sets desc.
     */
    @Keep
    public static class Venue implements Serializable {
        private String id;                   // 地址唯一标识
        private String name;                 // 地址名称
        private String addr;                 // 地址信息
        private String coordinate;           // 地址坐标
        private String desc;                 // 地址描述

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


    }

    /**
     * Element type of the "videos" list; afterAnalyze reads url and image from the first element.
     */
    @Keep
    public class Video implements Serializable {
        private String image;                // 视频封面地址
        private String desc;                 // 视频描述
        private String url;                  // 视频地址


        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


    }

    /**
     * Element type of the "images" list; afterAnalyze reads image from the first element as a
     * fallback top picture.
     */
    @Keep
    public class Picture implements Serializable {
        private String image;                // 图片地址
        private String desc;                 // 图片描述
        private String sort;                 // 图片顺序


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

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }


    }

    // field names are the JSON keys
    @Keep
    public class Answer implements Serializable {
        public String a;
        public String b;
        public String c;
        public String d;
        public String t;
        /**
         * Not set by any JSON key shown here and starts false.
         */
        public boolean isFlag = false;
    }

    /**
     * Sale-reminder details reached through getSaleRemindVO; register is a Boolean object, so it
     * can be null when the key is missing.
     */
    @Keep
    public class SaleRemindVO implements Serializable {
        private int needRemind;
        private String onSaleTime;
        private String onSaleStatus;
        private String countdownTime;
        private Boolean register;


        public int getNeedRemind() {
            return needRemind;
        }

        public void setNeedRemind(int needRemind) {
            this.needRemind = needRemind;
        }

        public String getOnSaleTime() {
            return onSaleTime;
        }

        public void setOnSaleTime(String onSaleTime) {
            this.onSaleTime = onSaleTime;
        }

        public String getOnSaleStatus() {
            return onSaleStatus;
        }

        public void setOnSaleStatus(String onSaleStatus) {
            this.onSaleStatus = onSaleStatus;
        }

        public String getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(String countdownTime) {
            this.countdownTime = countdownTime;
        }

        public Boolean getRegister() {
            return register;
        }

        public void setRegister(Boolean register) {
            this.register = register;
        }


    }

    /**
     * Plain holder whose field names match the JSON keys directly, since none carry
     * SerializedName.
     */
    @Keep
    public class SaleInfo implements Serializable {
        private String activity_type;
        private String name;
        private String desc;
        private String type_name;

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

}
