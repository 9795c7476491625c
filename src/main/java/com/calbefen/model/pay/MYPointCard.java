package com.calbefen.model.pay;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 点卡实体
 */
@Keep
public class MYPointCard implements Serializable {
    public String      cardCode;//点卡编码
    public long        cardNo;//点卡编号
    public int         cardType;//卡类型
    public int         restPointNum;//点卡剩余点数
    /**
     * BigDecimal keeps the remaining money exact, unlike restPointNum which is a whole count.
     */
    public BigDecimal  restMoney;//点卡剩余金额
    public long        beginDate;//点卡领取的日期  毫秒数
    public long        endDate;//点卡界面的日期  毫秒数
    public int         useStatus;//使用状态
    public String      validateResult;//失效原因
}
