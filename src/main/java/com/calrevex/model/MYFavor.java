/*
 * Holds one favorited performance as the server sends it: venue, location, price, sale and ticket
 * details, plus nested value types for sale reminders, labels and point-of-interest entries. It
 * has no behaviour of its own, and callers read the public fields directly.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MYFavor implements Serializable{
    public String tipForList;//销售的时间text
    public int performanceId;
    public String address;
    public String name;
    public String detail;
    public String shareLink;
    public String postUrlForShare;
    /**
     * lat and lng default to 0.0 when absent, and 0.0 is a real coordinate, so a zero pair cannot
     * be told apart from no location.
     */
    public double lat;
    public double lng;
    public int shopId;
    public String cityName;
    public String shopName;
    public String shopUUId;//场馆uuid
    public String priceRange;
    public int cityId;
    public int questionBankId;
    public String questionHint;
    public boolean limit;
    public String seatUrl;
    public String ticketNotes;//购票须知
    public String showTimeRange;
    public String allNearLink;
    public String posterUrl;
    private List<PoiInfoVO> poiInfos;
    public String summary;
    public int seatType;
    public String thirdPartyDesc;//品牌标识使用
    public int categoryId;
    public SaleRemindVO saleRemindVO;//预售详情  home和preSale
    public int needAnswer;//答题抢票
    public PerformanceLabelVO performanceLabelVO;//对应标签
    public String performanceTag;//  主题标签
    public int inventoryCount;//库存数量（用户下单前库存不足回流预约）
    /**
     * This is a boxed Integer, so null stays distinct from 0 when the key is absent; 1 means a
     * notice is booked and 0 means it is not.
     */
    public Integer stockOutRegister;//用户下单前库存不足，是否预约了还票通知 1是 0 否 回流预约  已预约
    public boolean self;//详情界面判断票的归属（用户下单前库存不足时使用）
    public int ticketStatus; //节目票状态 如已售罄 （用于展示图标）1 0
    public class PerformanceLabelVO implements Serializable{
        public int saleLabel;//销售类型标签
        public int contentLabel;//内容类型标签
        public int priceLabel;//价格类型标签
    }
    @Keep
    public  class SaleRemindVO implements Serializable{
        /**
         * Every field here is a boxed type, so each stays null when its key is missing rather than
         * defaulting to 0 or false.
         */
        public Integer needRemind;//是否是预出票
        public Integer onSaleStatus;//出票状态：0-未开票 1-出票中 2-出票完成
        public Long onSaleTime;//开票时间
        public Long countdownTime;//倒计时时间（时间不一定是整10的倍数）
        public Boolean register;//是否可以预约出票提醒
        public SaleRemindVO() {
        }
    }

    @Keep
    public class PoiInfoVO implements Serializable{
    }

}
