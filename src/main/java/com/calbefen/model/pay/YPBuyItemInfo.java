/*
 * Plain holder for one ticket purchase: the project item, show, selected price and sales-plan
 * price, count, buyer, unit amount and total. It has no methods linking these values.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.model.show.MYSalesPlanPrice;
import com.calbefen.model.show.YPShowItem;
import com.calbefen.model.show.YPShowsItem;
import com.calbefen.model.show.YPShowsPrice;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Desc 购买基本信息
 *
 */
@Keep
public class YPBuyItemInfo implements Serializable {
    public String      id;//购票项目id
    public YPShowItem  item;//购票项目信息
    public int         number;//购票数量
    public YPShowUser  user;//购票用户信息
    public YPShowsItem show;//购票演出信息
    /**
     * amount is an int while totalPrice is a BigDecimal, and nothing here works out either one
     * from the other or from number.
     */
    public int         amount;//单价
    public BigDecimal  totalPrice;//合计支付价格
    
    public YPShowsPrice    selectedPrice;//选中的选项
    public MYSalesPlanPrice salesPlanPrice;
}
