/*
 * Serializable deal-list model whose methods mostly work on snackList, which Gson fills from the
 * JSON key DealList or snackList. They return that list whole, filter it by a chosen-deal map, cap
 * it at five entries for the default view, and encode deal ids and 1-based positions as JSON
 * arrays. syncStid copies this object's stid onto deals, and getMovieDealPriceCellItemModel picks
 * the first price cell.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;
import android.support.v4.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class MovieDealList implements Serializable {
    /**
     * The category and pay-type constants pair up as MovieChosenDealItemParam.setType maps them:
     * CATEGORY_SNACK 11 to TYPE_PAY_SNACK 0, and CATEGORY_DERI 15 to TYPE_PAY_DERI 3.
     */
    public static final int CATEGORY_DERI = 15;
    public static final int CATEGORY_SNACK = 11;
    private static final int DEFAULT_SHOW_PAY_DEAL_COUNT = 5;
    public static final int TYPE_PAY_DERI = 3;
    public static final int TYPE_PAY_SNACK = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieCinemaInfoInDealCenter cinemaInfo;
    public List<MovieDeal> dealList;
    public List<MovieDeal> deriList;
    public String headTitle;
    public List<MovieDealPriceCellItemModel> priceCells;
    public MovieDealRecommend recommend;
    /**
     * Gson reads this list from the JSON key DealList, or from snackList when that key is present
     * instead, and writes it back out as DealList.
     */
    @SerializedName(alternate = {"snackList"}, value = "DealList")
    public List<MovieDeal> snackList;
    /**
     * syncStid copies this value onto each deal it is given.
     */
    public String stid;

    public MovieDealList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46d568d86c1804c389e69e9eb3c037e6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46d568d86c1804c389e69e9eb3c037e6", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns only the first price cell, or null when priceCells is null or empty.
     */
    public MovieDealPriceCellItemModel getMovieDealPriceCellItemModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e736a922f6002b97ed59354abe929b28", 4611686018427387904L, new Class[0], MovieDealPriceCellItemModel.class)) {
            return (MovieDealPriceCellItemModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e736a922f6002b97ed59354abe929b28", new Class[0], MovieDealPriceCellItemModel.class);
        } else if (this.priceCells == null || this.priceCells.size() <= 0) {
            return null;
        } else {
            return this.priceCells.get(0);
        }
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object; a null
     * list gives a new empty list, which is not stored.
     */
    public List<MovieDeal> getAllDealsList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c25982f942feb85ae7138d9fdfdcffb3", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c25982f942feb85ae7138d9fdfdcffb3", new Class[0], List.class);
        } else if (this.snackList == null) {
            return new ArrayList();
        } else {
            return this.snackList;
        }
    }

    /**
     * Keeps snackList order and includes a deal only if chosenParams holds an entry for its dealId
     * with quantity above zero; for example, snacks [101, 205, 330] with chosen {205: qty 2, 330:
     * qty 0} give [205]. A null map or a null list gives an empty list.
     */
    public List<MovieDeal> getAllDealsSelectedList(LongSparseArray<MovieChosenDealItemParam> chosenParams) {
        if (PatchProxy.isSupport(new Object[]{chosenParams}, this, changeQuickRedirect, false, "1cd1fd0df6f82f27e1aee2d3be08a6bb", 4611686018427387904L, new Class[]{LongSparseArray.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{chosenParams}, this, changeQuickRedirect, false, "1cd1fd0df6f82f27e1aee2d3be08a6bb", new Class[]{LongSparseArray.class}, List.class);
        }
        List<MovieDeal> targetList = new ArrayList();
        if (chosenParams == null || this.snackList == null) {
            return new ArrayList();
        }
        Iterator<MovieDeal> iterator = this.snackList.iterator();
        while (iterator.hasNext()) {
            MovieDeal item = iterator.next();
            boolean isExist = false;
            MovieChosenDealItemParam param = chosenParams.get(item.dealId);
            if (param != null && param.quantity > 0) {
                isExist = true;
            }
            if (isExist) {
                targetList.add(item);
            }
        }
        return targetList;
    }

    /**
     * Returns a new list: all snack deals when there are one to five, the first five when there
     * are more, and nothing when the list is empty; for example, 8 deals give the deals at
     * positions 0 to 4.
     */
    public List<MovieDeal> getDefaultShowDealItemList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c3b3836909d208258b8d7995ab75b9b", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c3b3836909d208258b8d7995ab75b9b", new Class[0], List.class);
        }
        List<MovieDeal> targetList = new ArrayList();
        if (this.snackList.size() > 0 && this.snackList.size() <= 5) {
            targetList.addAll(this.snackList);
        } else if (this.snackList.size() > 5) {
            targetList.addAll(this.snackList.subList(0, 5));
        }
        return targetList;
    }

    /**
     * The same limit as getDefaultShowDealItemList, expressed as a count: the smaller of the size
     * and 5, and 0 for a null or empty list, so 3 deals give 3 and 8 give 5.
     */
    public int getDefaultDealShowCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3780956460b1d3c1744a2f629d70af2", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3780956460b1d3c1744a2f629d70af2", new Class[0], Integer.TYPE)).intValue();
        } else if (CollectionUtils.isEmpty(this.snackList) || this.snackList.size() == 0) {
            return 0;
        } else {
            if (this.snackList.size() <= 5) {
                return this.snackList.size();
            }
            return 5;
        }
    }

    /**
     * Returns snackList as it is, including null, unlike getAllDealsList.
     */
    public List<MovieDeal> getMovieDeal() {
        return this.snackList;
    }

    /**
     * Works on the list passed in, which need not be snackList, and stamps this object's stid on
     * each deal in it; null or empty input does nothing.
     */
    public void syncStid(List<MovieDeal> snackList) {
        if (PatchProxy.isSupport(new Object[]{snackList}, this, changeQuickRedirect, false, "2d569d8c9e4726ac03c359d6b58cf312", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{snackList}, this, changeQuickRedirect, false, "2d569d8c9e4726ac03c359d6b58cf312", new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(snackList)) {
            for (MovieDeal movieDeal : snackList) {
                movieDeal.stid = this.stid;
            }
        }
    }

    /**
     * Serializes the dealId of each deal from getAllDealsList, in order, as a JSON array; for
     * example, deals 101 and 205 give "[101,205]", and no deals give "[]".
     */
    public String getMgeDealIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffc0335aab0a792d93089484f0a8b242", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffc0335aab0a792d93089484f0a8b242", new Class[0], String.class);
        }
        List<MovieDeal> all = getAllDealsList();
        if (all == null || all.size() <= 0) {
            return new Gson().toJson(new long[0]);
        }
        long[] arr = new long[all.size()];
        for (int i = 0; i < all.size(); i++) {
            arr[i] = all.get(i).dealId;
        }
        return new Gson().toJson(arr);
    }

    /**
     * Serializes 1-based positions rather than any field of the deals, so three deals give
     * "[1,2,3]" whatever their ids; each entry lines up with the same entry of getMgeDealIds.
     */
    public String getMgeDealIndexs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2753b1055548c372ef2d943144360218", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2753b1055548c372ef2d943144360218", new Class[0], String.class);
        }
        List<MovieDeal> all = getAllDealsList();
        if (all == null || all.size() <= 0) {
            return new Gson().toJson(new int[0]);
        }
        int[] arr = new int[all.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = i + 1;
        }
        return new Gson().toJson(arr);
    }
}
