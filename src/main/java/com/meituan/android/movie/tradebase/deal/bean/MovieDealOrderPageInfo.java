/*
 * Holds one deal order page as read by Gson, where the JSON key "tips" fills noticeInfo, and
 * answers questions derived from that data. The refund and promotion flags come from the tags
 * object, and the coupon-type check compares deal.couponType with "MT". It also filters the
 * coupons down to those still unused and picks the first cinema. Each query treats a null tags, a
 * null deal or an empty list as the negative case instead of throwing. Several methods first ask
 * PatchProxy whether a replacement is registered in the static changeQuickRedirect, and if so they
 * return that result instead of running their own body.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.deal.model.MovieDealTerm;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.guava.ImmutableLists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieDealOrderPageInfo implements Serializable {
  /**
   * Static hook read by every PatchProxy guard in this class; nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public MovieDealOrder order;
  public MovieDeal deal;
  public List<MovieCinema> cinemas;
  public List<MovieDealTerm> terms;
  /**
   * When tags is null, isSupportExpireRefund, isSupportTimeRefund and isUnionPromotion all return
   * false.
   */
  public MovieDealTag tags;
  public List<MovieCoupon> coupons;
  public long disOrderId;
  public int orderTypeCode;
  @SerializedName("tips")
  public MovieDealNotice noticeInfo;

  public MovieDealOrderPageInfo() {
    // No return follows the dispatch, so the constructor body still runs after a patch (it is
    // empty here).
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e066079d2e222399fdfc84f51bc0e0dd", 6917529027641081856L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e066079d2e222399fdfc84f51bc0e0dd", new Class[0], Void.TYPE);
    }
  }

  /**
   * 支持过期退
   */
  public boolean isSupportExpireRefund() {
    // Any positive value counts as supported. For example, supportExpireRefund = 2 gives true,
    // while 0 or a negative value gives false.
    return tags != null && tags.supportExpireRefund > 0;
  }

  /**
   * 支持随时退
   */
  public boolean isSupportTimeRefund() {
    return tags != null && tags.supportTimeRefund > 0;
  }

  public boolean isUnionPromotion() {
    return tags != null && tags.unionPromotion > 0;
  }

  public boolean isDrareVelCoupon() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5139862fac65d2f89772b5076f5504b4", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5139862fac65d2f89772b5076f5504b4", new Class[0], Boolean.TYPE);
    }
    // TextUtils.equals accepts null, so a deal whose couponType is null yields false rather than
    // an exception.
    return deal != null && TextUtils.equals(deal.couponType, "MT");
  }

  /**
   * 获取未核销的优惠券
   */
  @SuppressWarnings("unchecked")
  public List<MovieCoupon> getUnusedCoupons() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94712eaef29d33b166a0b4e24cfa0be7", 4611686018427387904L, new Class[0], List.class)) {
      return (List<MovieCoupon>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94712eaef29d33b166a0b4e24cfa0be7", new Class[0], List.class);
    }
    // A null or empty coupons list returns ImmutableLists.of() without building a new list.
    if (CollectionUtils.isEmpty(coupons)) {
      return ImmutableLists.of();
    }
    List<MovieCoupon> unusedCoupons = new ArrayList<>();
    // Keeps the order of coupons. For example, [unused, used, unused] yields the two unused
    // coupons in their original order.
    for(MovieCoupon coupon : coupons) {
      if(coupon.isUnused()){
        unusedCoupons.add(coupon);
      }
    }
    return unusedCoupons;
  }

  public boolean hasUnusedCoupons(){
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6b97f90708e9f067873d4813a23218f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6b97f90708e9f067873d4813a23218f", new Class[0], Boolean.TYPE);
    }
    // Builds the whole filtered list only to test whether it is non-empty.
    return getUnusedCoupons().size() > 0;
  }

  public MovieCinema getFirstCinema(){
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c2f134d972f44538628ede0a11e9f4a", 4611686018427387904L, new Class[0], MovieCinema.class)) {
      return (MovieCinema) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c2f134d972f44538628ede0a11e9f4a", new Class[0], MovieCinema.class);
    }
    // Returns null when cinemas is null or empty, so callers must check the result.
    return CollectionUtils.isEmpty(cinemas)? null : cinemas.get(0);
  }

  @Keep
  public static class MovieDealTag implements Serializable {
    public int supportTimeRefund;
    public int supportExpireRefund;
    public int unionPromotion;

    MovieDealTag() {
    }

  }

  @Keep
  public static class MovieDealNotice implements Serializable{
    public String unionPromotionRefundText;
    public String noticeText;
  }
}
