/*
 * Plain holder pairing a deal id with its MovieDealPayStatus.
 */
package com.meituan.android.movie.tradebase.payresult.deal.model;

public class DealPayInfo {
   public long dealId;
   public MovieDealPayStatus payStatus;
}
