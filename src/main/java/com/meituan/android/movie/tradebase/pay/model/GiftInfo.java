package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 猫眼超级会员服务卡 (利是卡)礼品卡信息
 */
@Keep
public class GiftInfo implements Serializable {

    // 是否选中
    public boolean isSelected = false;

    /**
     * validEndDate : 2018-03-02 00:00:00
     * pointDesc : 可抵180值点
     * url : http://www.xxx.com/xxxx?yyy=zzz
     * sellDesc : 销售附言： 188
     * useStatus : 0
     * instructionTitle : 超级会员说明：
     * instruction : 1.使用期限：该卡购买时间为2019年4月19日-2020年4月18日
     * ；
     * <p>
     * 2.使用范围：可使用线下影院系统中的所有场次。
     * <p>
     * 3. 有效期：过期作废。
     * <p>
     * 4. 充值：超级会员仅支持1次充值使用。
     * codePlaceholderDesc : 点点卡2.0未激活卡码暂不支持在美团查看，请至兑换储值平台查询。
     */

    /**
     * 使用状态
     */
    public int useStatus;

    /**
     * 失效时间
     */
    public String validEndDate;
    /**
     * 可支持票品及抵值点数
     */
    public String validItemDesc;
    // 卡号
    public String pointCardNo;
    /**
     * 可支持票品及抵值点数：
     */
    public String pointDesc;

    /**
     * 兑换渠道提示
     * 点点卡2.0未激活卡码暂不支持在美团查看，请至兑换储值平台查询。
     */
    public String codePlaceholderDesc;
    /**
     * 跳转链接
     */
    public String url;

    /**
     * 销售附言
     * 销售附言： 188
     */
    public String sellDesc;

    /**
     * 使用说明信息
     */
    public String instructionTitle;
    /**
     * 超级会员说明：
     * 使用说明详细信息
     */
    public String instruction;
    /**
     * Carried alongside pointCardNo as a separate card number; neither field is derived from the
     * other here.
     */
    public String wpPointCardNo;

    /**
     * Initialised to an empty string so that user-entered values are never null before input,
     * unlike the server-filled fields.
     */
    public String password = "";  //用户填写的密码
    public String cardCode = "";  //用户填写的卡码
}
