/*
 * One show date string with an isPredate flag kept as an int.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieShowDate implements Serializable {
  public int isPredate;
  public String date;
}
