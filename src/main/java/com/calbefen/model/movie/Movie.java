/*
 * Serializable movie bean that Gson fills from JSON, where each @SerializedName alternate lets a
 * field accept another feed's key. Both constructors set the string fields to empty, but only the
 * no-argument one creates iconList. The two-argument form therefore leaves iconList null, and both
 * leave sellstate and showDate null until filled. toString joins movieid and moviename with SPLIT,
 * and isWill reads will_flag.
 */
package com.calbefen.model.movie;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Movie implements Serializable {

  private static final String TAG = Movie.class.getSimpleName();
  private static final long serialVersionUID = -7760523086664828577L;

  protected static final String SPLIT = "@@";

  /**
   * One icon image with its width and height; the constructor starts it with an empty path and a
   * size of 0 by 0.
   */
  @Keep
  public static class MovieIcon implements Serializable {
    public String imgIcon;

    public int imgWidth;

    public int imgHeight;

    public MovieIcon() {
      imgIcon = "";
      imgWidth = 0;
      imgHeight = 0;
    }
  }

  @SerializedName(value = "logo", alternate = {"poster_url", "url1"})
  public String logo;

  @SerializedName(value = "moviename", alternate = {"movieNameChs", "name", "movie_name_chs"})
  public String moviename;

  @SerializedName("country")
  public String state;

  @SerializedName(value = "releasedate", alternate = "date")
  public String releasedate;

  public String director;

  @SerializedName(value = "type", alternate = {"tags", "genre"})
  public String type;

  @SerializedName("remark")
  public String highlight;

  @SerializedName(value = "content", alternate = {"detail", "in_short_remark"})
  public String content;

  public String collectedtimes;

  @SerializedName(value = "generalMark", alternate = "generalmark")
  public String generalMark;

  @SerializedName("longs")
  public String length;

  @SerializedName(value = "actors", alternate = "actor")
  public String actors;

  // 英文名
  @SerializedName(value = "englishname", alternate = {"en_name", "movie_name_eng", "movieNameEng"})
  public String englishname;

  public String language;
  @SerializedName(value = "movieid", alternate = {"movieId", "id", "movie_id"})
  public String movieid;

  public String iscollect;

  public String icon;

  /**
   * Gson reads either "sellstate" or "show_status" into this field; neither constructor sets it,
   * so it stays null until filled.
   */
  @SerializedName(alternate = "show_status", value = "sellstate")
  public String sellstate;

  public String year;

  public String month;

  public String day;

  public String label;

  /**
   * Only the value 1 makes isWill return true; the default 0 and any other value give false.
   */
  public int will_flag;

  public ArrayList<MovieIcon> iconList;

  // 上映时间，用字符串传递
  public String showDate;

  public Movie() {
    logo = "";
    moviename = "";
    state = "";
    releasedate = "";
    director = "";
    type = "";
    highlight = "";
    content = "";
    collectedtimes = "";
    generalMark = "";
    length = "";
    actors = "";
    englishname = "";
    language = "";
    movieid = "";
    iscollect = "";
    icon = "";
    year = "";
    month = "";
    day = "";
    label = "";
    iconList = new ArrayList<>();
  }

  /**
   * Writes the given id and name over the emptied fields, storing null arguments as null; iconList
   * is not created here.
   */
  public Movie(String movieid, String moviename) {
    this.logo = "";
    this.moviename = "";
    this.state = "";
    this.releasedate = "";
    this.director = "";
    this.type = "";
    this.highlight = "";
    this.content = "";
    this.collectedtimes = "";
    this.generalMark = "";
    this.length = "";
    this.actors = "";
    this.englishname = "";
    this.language = "";
    this.movieid = "";
    this.iscollect = "";
    this.icon = "";
    this.year = "";
    this.month = "";
    this.day = "";
    this.label = "";
    this.movieid = movieid;
    this.moviename = moviename;
  }

  public boolean isWill() {
    return (1 == will_flag);
  }

  @Override
  public String toString() {
    // Null fields print as "null", so new Movie("5", null) gives "5@@null".
    return movieid + SPLIT + moviename;
  }
}
