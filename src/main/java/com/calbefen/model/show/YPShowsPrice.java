/*
 * Models a show's price tier. It holds buy limits, the remaining count, the chosen count, price
 * fields and status codes, plus optional sub-tiers in unitList and set-discount rows. The
 * constructor seeds sentinel values that resetData later restores, and the boolean helpers are
 * fixed comparisons on status codes. clone gives a shallow copy, so a cloned tier shares its lists
 * with the original.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Keep
public class YPShowsPrice implements Serializable, Cloneable {
    private static final String TAG = YPShowsPrice.class.getSimpleName();
    /**
     * buy_max_unit 本区域每笔订单可购买的最大数
     * surplus_count 本区域剩余的票数
     * buyCount 已选择的票数
     */
    public int buy_max_unit, price, surplus_count, buyCount;//见上备注第三项
    public int type;
    public String id;
    public int price_status;
    public String name;
    public String rgb;
    /**
     * 库存标志，true表示有库存，false为无库存
     */
    public boolean stockable;
    public String color;
    public String tip;
    public int limit_type;

    /**
     * Starts with isSelected false, one ticket chosen, and -1 in buy_max_unit and surplus_count, a
     * value apart from any real count. Gson calls an available no-argument constructor, so these
     * defaults stay for fields the payload omits.
     */
    public YPShowsPrice() {
        isSelected = false;
        buyCount = 1;
        buy_max_unit = -1;
        surplus_count = -1;
    }

    private List<setDiscountInfo> setDiscountInfoList;

    public void setSetDiscountInfoList(List<setDiscountInfo> setDiscountInfoList) {
        this.setDiscountInfoList = setDiscountInfoList;
    }

    public List<setDiscountInfo> getSetDiscountInfoList() {
        return setDiscountInfoList;
    }

    /**
     * 多票档的unitList
     */
    private List<YPShowsPrice> unitList;

    public List<YPShowsPrice> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<YPShowsPrice> unitList) {
        this.unitList = unitList;
    }

    public long ticket_price;

    public String showId;
    public int number;
    public int created;
    /**
     * set 表示是否为套票
     */
    public boolean set;
    @SerializedName("setNumber")
    public int setNum;
    public BigDecimal sellPrice;
    public BigDecimal totalPrice;
    public BigDecimal ticketPrice;

    public int ticketClassId;
    public int performanceId;
    public String description;  //备注

    /**
     * 票档是否被选中，不是套票时，使用到这个字段，用于过滤已选中的票档
     */
    public boolean isSelected;

    /**
     * Puts surplus_count back to -1 and each sub-tier's buy_max_unit to -1, but leaves this tier's
     * own buy_max_unit unchanged. A null or empty unitList ends the method after the first step.
     */
    public void resetData() {
        surplus_count = -1;
        if (null == unitList || unitList.isEmpty()) return;
        for (YPShowsPrice unitShowsPrice : unitList) {
            unitShowsPrice.buy_max_unit = -1;
        }
    }

    @Deprecated
    public boolean isSellOut() {
        return !stockable;
    }

    /**
     * True only for setNum 1, so a tier read with setNumber 3 returns false.
     */
    public boolean isNormal() {
        return setNum == 1;
    }

    public boolean isForceTicket() {
        return limit_type == 2;
    }

    public boolean isNormalTicket() {
        return limit_type == 0;
    }

    public boolean isShow() {
        return price_status == 1;
    }

    @Keep
    public class setDiscountInfo implements Serializable {
        public BigDecimal setNum;
        public BigDecimal discount;
        public BigDecimal sellPrice;
    }

    @Override
    public YPShowsPrice clone() {
        YPShowsPrice o = null;
        try {
            o = (YPShowsPrice) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.i(TAG, e.toString(), e);
        }
        return o;
    }
}
