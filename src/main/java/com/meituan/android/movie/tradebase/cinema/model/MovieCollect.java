/*
 * A response holding a success flag, a result code and an error message.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieCollect implements Serializable {
  public String errMsg;
  public int code;
  public boolean success;
}
