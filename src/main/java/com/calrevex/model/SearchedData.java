/*
 * Flat record for one search hit, with one public field per displayed attribute and a single
 * private field behind a getter and setter. The constructor gives every public String except id an
 * empty string so readers can skip null checks, while int fields keep Java's default 0.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.calrevex.model.ypbuild.UnProguardable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class SearchedData implements UnProguardable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String address;// 地址
    public String name;// 这个是影院或者剧院的名字，目前已知剧院使用这个字段
    public String posterUrl;// 搜索影院的时候需要用到
    public int showst; // 上座率
    public int wish;// 想看人数
    public int follow; // 关注人数
    public String priceDesc; // 平均价格
    public String shopName;// 剧院名称
    public String showTimeDesc;// 演出时间描述
    /**
     * The only private field; it is read and written solely through the accessor pair below and
     * starts null.
     */
    private String priceRangeType;//票价区间描述
    public int type;// 演出
    public int preferential;// 是否有特惠
    public String cat;//简介
    public String dir;//导演
    public String enm;//英文名
    public String fra;//放映格式
    public String img;//图片
    public String nm;//名称
    public String pubDesc;//上映时间
    public String sc;//平均分
    public String show;//待映/在映
    public String star;//演员
    public String representative;//演出代表
    public String addr;//地址
    public String distance;//距离当前位置的距离

    public String tagColor;//标签颜色
    public String tagPromotion;//说明标签

    public SearchedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4dc15d17f5592f2eaed683103365db3",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "a4dc15d17f5592f2eaed683103365db3", new Class[0], void.class);
            return;
        }
        // Runs only when the patch hook declines the call; objects built this way read "" for
        // these fields until they are assigned, while id and priceRangeType stay null.
        cat = "";
        dir = "";
        enm = "";
        fra = "";
        img = "";
        nm = "";
        pubDesc = "";
        sc = "";
        show = "";
        star = "";
        representative = "";
        addr = "";
        distance = "";
        address = "";
        name = "";
        posterUrl = "";
        priceDesc = "";
        shopName = "";
        showTimeDesc = "";
        tagPromotion = "";
        tagColor = "";
    }

    public String getPriceRangeType() {
        return priceRangeType;
    }

    public void setPriceRangeType(String priceRangeType) {
        this.priceRangeType = priceRangeType;
    }
}
