/*
 * Computes a seat price's discounts. When there are no set offers it takes the single-price ratio;
 * otherwise it takes the lowest discount among the set offers. It can also decide which of the two
 * to tag. Results are not returned but written to public static fields that callers read right
 * after the call, so each call overwrites the previous results. Set offers are sorted in place by
 * discount ascending, then by set size descending.
 */
package com.calbefen.chooseseat;

import com.calbefen.model.show.YPShowsPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SeatPriceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by getPriceDisTag; true when the single-price discount is the one to tag.
     */
    public static boolean isDisTag;
    public static boolean isSetDisTag;
    /**
     * sellPrice over ticketPrice times 10, truncated to two decimal places. It is kept only when
     * strictly between 0 and 10, otherwise 0.
     */
    public static BigDecimal mDis;
    /**
     * Discount of the first set offer after sorting, which is the lowest; 0 when the price has
     * none.
     */
    public static BigDecimal mDisSet;

    public SeatPriceUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "225871d9c1bfc58837b474cc26fccd1a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "225871d9c1bfc58837b474cc26fccd1a", new Class[0], Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3c50d5bfd651ec9515a5abfa26f95dfc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3c50d5bfd651ec9515a5abfa26f95dfc", new Class[0], Void.TYPE);
        } else {
            // Zero and false defaults, so reads before any getPriceDis call see no discount rather
            // than null.
            isSetDisTag = false;
            isDisTag = false;
            mDis = new BigDecimal(0);
            mDisSet = new BigDecimal(0);
        }
    }

    public static List<YPShowsPrice.setDiscountInfo> sortByDiscountAndSetNUm(List<YPShowsPrice.setDiscountInfo> mList) {
        if (PatchProxy.isSupport(new Object[]{mList}, null, changeQuickRedirect, true, "7c263a76a2cb1e6dbda88a3ec6902eae", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{mList}, null, changeQuickRedirect, true, "7c263a76a2cb1e6dbda88a3ec6902eae", new Class[]{List.class}, List.class);
        }
        // A null or empty list comes back untouched; otherwise the list is sorted in place and the
        // same reference is returned.
        if (!(mList == null || mList.isEmpty())) {
            // Ascending by discount; equal discounts put the larger set first
            Collections.sort(mList, new Comparator<YPShowsPrice.setDiscountInfo>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(YPShowsPrice.setDiscountInfo o1, YPShowsPrice.setDiscountInfo o2) {
                    if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, "b2605210cda89350badce06efe708119", 4611686018427387904L, new Class[]{YPShowsPrice.setDiscountInfo.class, YPShowsPrice.setDiscountInfo.class}, Integer.TYPE)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, "b2605210cda89350badce06efe708119", new Class[]{YPShowsPrice.setDiscountInfo.class, YPShowsPrice.setDiscountInfo.class}, Integer.TYPE)).intValue();
                    } else if (o1.discount.compareTo(o2.discount) == 0) {
                        // Offers (9, 2), (8, 2), (8, 4), given as (discount, setNum), sort to (8,
                        // 4), (8, 2), (9, 2).
                        return o2.setNum.compareTo(o1.setNum);
                    } else {
                        return o1.discount.compareTo(o2.discount);
                    }
                }
            });
        }
        return mList;
    }

    public static List<YPShowsPrice.setDiscountInfo> getSortSetDiscountInfoList(YPShowsPrice price) {
        if (PatchProxy.isSupport(new Object[]{price}, null, changeQuickRedirect, true, "6ccb3bf28c3306a619604aa6606043ae", 4611686018427387904L, new Class[]{YPShowsPrice.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{price}, null, changeQuickRedirect, true, "6ccb3bf28c3306a619604aa6606043ae", new Class[]{YPShowsPrice.class}, List.class);
        }
        // Sorts the price's own list in place; a null list is returned as null.
        return sortByDiscountAndSetNUm(price.getSetDiscountInfoList());
    }

    public static void getPriceDis(YPShowsPrice mPrice) {
        if (PatchProxy.isSupport(new Object[]{mPrice}, null, changeQuickRedirect, true, "adf597414a23e99017ce312f544c6760", 4611686018427387904L, new Class[]{YPShowsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mPrice}, null, changeQuickRedirect, true, "adf597414a23e99017ce312f544c6760", new Class[]{YPShowsPrice.class}, Void.TYPE);
            return;
        }
        // Both are reset first, so results from an earlier call never carry into this one.
        mDisSet = new BigDecimal(0);
        mDis = new BigDecimal(0);
        // The single-price ratio is computed only when there are no set offers; with set offers
        // mDis stays 0.
        if (mPrice.getSetDiscountInfoList() == null || mPrice.getSetDiscountInfoList().isEmpty()) {
            // A zero ticketPrice skips the division, which would otherwise throw, and leaves mDis
            // at 0.
            if (mPrice.ticketPrice.compareTo(new BigDecimal(0)) != 0) {
                // Scale 2 with rounding mode 1 (ROUND_DOWN) truncates: 80 over 120 is 0.666…, kept
                // as 0.66, and times 10 gives 6.60.
                mDis = mPrice.sellPrice.divide(mPrice.ticketPrice, 2, 1).multiply(new BigDecimal(10));
            }
            // Anything not strictly between 0 and 10 is dropped. A sellPrice equal to ticketPrice
            // gives 10.00 and a higher one gives more; both reset to 0.
            if (mDis.compareTo(new BigDecimal(0)) != 1 || mDis.compareTo(new BigDecimal(10)) != -1) {
                mDis = new BigDecimal(0);
                return;
            }
            return;
        }
        // The list is sorted again and stored back, so index 0 below holds the lowest discount.
        mPrice.setSetDiscountInfoList(getSortSetDiscountInfoList(mPrice));
        mDisSet = ((YPShowsPrice.setDiscountInfo) mPrice.getSetDiscountInfoList().get(0)).discount;
    }

    public static void getPriceDisTag(YPShowsPrice price) {
        if (PatchProxy.isSupport(new Object[]{price}, null, changeQuickRedirect, true, "314554c7750286c91c099aa41c6697f0", 4611686018427387904L, new Class[]{YPShowsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{price}, null, changeQuickRedirect, true, "314554c7750286c91c099aa41c6697f0", new Class[]{YPShowsPrice.class}, Void.TYPE);
            return;
        }
        getPriceDis(price);
        // When both are positive, the smaller number is the bigger saving. mDis 8.50 against
        // mDisSet 8 tags the set offer; an equal pair tags the single price.
        if (mDis.compareTo(new BigDecimal(0)) == 1 && mDisSet.compareTo(new BigDecimal(0)) == 1) {
            if (mDis.compareTo(mDisSet) == 1) {
                isSetDisTag = true;
                isDisTag = false;
                return;
            }
            isDisTag = true;
            isSetDisTag = false;
        } else if (mDis.compareTo(new BigDecimal(0)) == 1) {
            isDisTag = true;
            isSetDisTag = false;
        } else if (mDisSet.compareTo(new BigDecimal(0)) == 1) {
            isSetDisTag = true;
            isDisTag = false;
        } else {
            isSetDisTag = false;
            isDisTag = false;
        }
    }
}
