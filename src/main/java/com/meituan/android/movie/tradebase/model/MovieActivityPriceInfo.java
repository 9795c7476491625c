/*
 * A plain serializable holder of activity promotion figures: activity ids, a reduce-money string,
 * a tag and two quantities, with no behavior.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieActivityPriceInfo implements Serializable {
    public long activityId;
    public String activityReduceMoney;
    public String activityTag;
    public long exceedActivityId;
    public long promotionQuantity;
    public long withoutPromotionQuantity;
}
