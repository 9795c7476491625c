/*
 * Serializable holder for one recommendation card's image URL, two titles and button text.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieDealRecommend implements Serializable{

  public String imageUrl;
  public String firstTitle;
  public String secondTitle;
  public String buyButton;

}
