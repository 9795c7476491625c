package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 猫眼超级会员服务卡 (利是卡)礼品卡列表 list结构
 */
@Keep
public class GiftInfoListData implements Serializable {
    /**
     * 卡列表
     */
    public ArrayList<GiftInfo> cardList;

}
