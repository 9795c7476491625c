/*
 * Serializable price breakdown for a payment: a title, a price type code, the amount to pay as a
 * float and a list of MoviePriceDetail lines. Each of those lines may carry SubPriceDetail lines
 * with the same three text fields.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 用户支付价格详情数据结构
 */
@Keep
public class NodePayPricePackage implements Serializable {

    public String priceDetailTitle;
    public int priceType;
    public float payMoney;
    public List<MoviePriceDetail> priceDetails;

    @Keep
    public static class MoviePriceDetail implements Serializable{
        public String title;
        public String priceDesc;
        public String greyDesc;
        public List<SubPriceDetail> subs;
    }

    @Keep
    public static class SubPriceDetail implements Serializable{
        public String title;
        public String priceDesc;
        public String greyDesc;
    }

}
