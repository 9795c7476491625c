/*
 * Serializable actor bean that Gson fills from JSON, with @SerializedName alternates letting one
 * field accept several feeds' key spellings. The constructor starts every string empty rather than
 * null. initData is then called to turn the sex code into a word, choose roleInMovie from oart or
 * actorName, and fall back from an empty name to englishName.
 */
package com.calbefen.model.movie;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Actor implements Serializable {
  private static final String TAG = Actor.class.getSimpleName();
  private static final long serialVersionUID = -8809237719145079009L;

  @SerializedName("actor_name_chs")
  public String name;

  @SerializedName(value = "actorName", alternate = {"actorNameChs", "movie_actor_name"})
  public String actorName;
  @SerializedName("oart")
  public String oart;

  public String roleInMovie;

  @SerializedName(value = "englishName", alternate = {"actor_name_eng", "actorNameEng"})
  public String englishName;
  @SerializedName(value = "id", alternate = "actor_id")
  public String id;

  public String birthPlace;

  public String collectedtimes;

  @SerializedName("gender")
  public String sex;

  public String commentnum;

  public String subtitle;

  public Actor() {
    name = "";
    actorName = "";
    oart = "";
    roleInMovie = "";
    englishName = "";
    id = "";
    birthPlace = "";
    collectedtimes = "";
    sex = "";
    commentnum = "";
    subtitle = "";
  }

  public void initData() {
    // Only "1" and "0" are mapped; other values, including the words set by an earlier call, are
    // kept, so calling initData twice changes nothing.
    if ("1".equals(sex)) {
      sex = "男";
    } else if ("0".equals(sex)) {
      sex = "女";
    }

    if (!TextUtils.isEmpty(oart)) {
      roleInMovie = oart;
    } else {
      roleInMovie = actorName;
    }

    // name 为空时使用英文名
    if (TextUtils.isEmpty(name)) {
      name = englishName;
    }
  }
}
