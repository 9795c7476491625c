/*
 * Serializable, kept data for the super VIP purchase card: text, a link and an opened flag, with
 * no logic.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 超级VIP会员购买卡片
 */
@Keep
public class MovieSuperVipCardPay implements Serializable {

    // 标题
    public String title;
    // title尾
    public String titleSuffix;
    public String link;
    public String desc;
    // 是否开通
    public boolean opened;

}
