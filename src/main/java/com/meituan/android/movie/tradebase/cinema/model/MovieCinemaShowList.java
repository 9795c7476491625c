/*
 * A Gson-mapped show schedule for one cinema: its movies, VIP and city card offers, tips and a few
 * display settings.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieCinemaShowList implements Serializable {

  public List<MovieShowSuperVipInfo> cityCardInfo;

  public long poiId;

  public int selectedMovieSeq;

  public int modeSwitchThreshold;

  /**
   * Gson reads this from either cinema_id or cinemaId and writes it as cinema_id; cinemaName
   * follows the same rule.
   */
  @SerializedName(alternate = "cinemaId", value = "cinema_id")
  public long cinemaId;
  /**
   * 是否正在售卖
   */
  public boolean sell;
  public List<Movie> movies;
  public List<MovieShowVipInfo> vipInfo;
  public String tips;
  @SerializedName(alternate = "cinemaName", value = "cinema_name")
  public String cinemaName;
}
