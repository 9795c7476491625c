/*
 * Holds one show entry: ids, name, timing, sale and seat flags, delivery methods and prices. It
 * also holds the row fields p_line, p_type and p_index, which are set from outside through
 * setters. Flag methods turn raw codes into booleans, and lineType picks a row category from
 * showType and showNote. In this package, YPShowUnSeatListResponse fills id, item_id and name from
 * showId, performanceId and the formatted start-time strings.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class YPShowsItem implements Serializable {
    /**
     * p_type's comment lists codes 1, 2 and 4; these constants add 5 and 7, and nothing in this
     * class checks p_type against them.
     */
    public static final int TYPE_SELF = 1;           //自取
    public static final int TYPE_EXPRESS = 2;        //快递
    public static final int TYPE_ELECTRONIC = 4;     //电子票
    public static final int TYPE_E_REDEEM = 5;       //电子凭证兑换
    public static final int TYPE_NAME_MOBILE_REDEEM = 7; //姓名+手机号

    public String id;
    public String item_id;

    public String name;
    public String desc;
    /**
     * Gson reads this field from the JSON key startTime; other fields use their own names.
     */
    @SerializedName("startTime")
    public long start_time;
    public int price_type;//2优惠券
    public int vote_type;//是否是投票项目
    public int showSeatType; //1 选座 非1就是不选座
    public String startTimeDateFormatted;
    public String startTimeWeekFormatted;
    public String startTimeTimeFormatted;
    public int real_name_limit;//0 表示非实名票
    public int performanceId;
    public int showId;
    public int showType;//1: 常规演出  2、3: 其他类型
    public String areaSvg;//场馆座位图片
    public String showNote;//show_type=1 且有值时，直接显示备注
    public boolean has_id_number;//传true就显示用户身份信息
    public boolean hasInventory;//如果hasInventory为false，则状态为售罄， 否则正常

    private int p_line;//行代表的类型
    private int p_type;//类型：1-自取，2-快递，4-电子票，
    private List<MYShowFetchTicketMethod> deliveryList;//取票方式
    private List<YPShowsPrice> prices;
    /**
     * Stays -1 until setPIndex is called.
     */
    private int p_index = -1;//行关联的id
    private List<Integer> ticketClassIds;//套票
    /**
     * Only isPause reads this; sold-out and normal come from hasInventory instead.
     */
    public int sale_status;// 2  暂停销售
    public boolean isSelected = false;//是否选中

    public List<YPShowsPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<YPShowsPrice> prices) {
        this.prices = prices;
    }

    public List<MYShowFetchTicketMethod> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<MYShowFetchTicketMethod> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public int getPLine() {
        return p_line;
    }

    public void setPLine(int pLine) {
        this.p_line = pLine;
    }

    public void setPType(int pType) {
        this.p_type = pType;
    }

    public int getPType() {
        return p_type;
    }

    public void setPIndex(int pIndex) {
        this.p_index = pIndex;
    }

    public int getPIndex() {
        return p_index;
    }

    public List<Integer> getTicketClassIds() {
        return ticketClassIds;
    }

    public void setTicketClassIds(List<Integer> ticketClassIds) {
        this.ticketClassIds = ticketClassIds;
    }

    //是否是代金券单
    public boolean isCoupon() {
        return price_type == 2;
    }

    public boolean isSelectSeat() {
        return showSeatType == 1;
    }

    public boolean isPause() {
        return sale_status == 2;
    }

    public boolean isSellOut() {
        //如果这个为false ,显示售罄
        return !hasInventory;
    }

    //正常
    public boolean isNormal() {
        return hasInventory;
    }

    //是否是非实名票
    public boolean isRealBuy() {
        // Only 0 gives true; any other value, negative included, gives false.
        return real_name_limit == 0;
    }

    //ticket type
    public int lineType() {
        // Example: showType 1 gives 1 when StringUtils.isEmptyText(showNote) holds, otherwise 2.
        // showType 2 or 3 gives 3. Any other value, such as 0, gives 0.
        if (showType == 1) {
            return StringUtils.isEmptyText(showNote) ? 1 : 2; //常规型才有行票类型
        } else if (showType == 2 || showType == 3) {
            return 3;
        }
        return 0;
    }
}
