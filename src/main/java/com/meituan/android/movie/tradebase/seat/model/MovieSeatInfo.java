/*
 * Holds everything the seat-selection screen loads for one show: hall, cinema, show, movie,
 * per-key seat prices, user contact, the seat layout and reminder texts. Each part is a nested
 * bean kept by @Keep and Serializable, and the getters flatten nested fields into single values.
 * When the enclosing part is null, numeric getters return -1, string getters return "", and list
 * or map getters return an empty collection. The recommendation getters chain: hasRecommendation
 * combines the flag and the bean, and getBestSeatList builds on it.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.content.res.Resources;
import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class MovieSeatInfo implements Serializable {

  public static final String EMPTY_SEAT = "E";
  /**
   * Format template with one %s slot, filled by getShareUrl with the show's seqNo.
   */
  private static final String SHARE_URL = "http://share.example/s/show/seats/%s";
  //影厅信息
  public MovieSeatHall hall;
  //影院信息
  public MovieSeatCinema cinema;
  //场次信息
  public MovieSeatShow show;
  //电影信息
  public MovieSeatMovie movie;
  //座位价格
  public HashMap<String, MovieSeatPriceHolder> price;
  //用户信息
  public UserInfo user;
  //座位信息
  public MovieSeat seat;
  //选座提醒信息
  public ReminderBean reminder;

  public int preLimit;

  public MovieSeatInfo() {
  }

  /**
   * A missing hall yields -1 rather than a NullPointerException; the other id and limit getters
   * below use the same -1 fallback.
   */
  public long getHallId() {
    return hall == null ? -1 : hall.hallId;
  }

  public String getHallName() {
    return hall == null ? "" : hall.hallName;
  }

  public String getCinemaName() {
    return cinema == null ? "" : cinema.cinemaName;
  }

  public long getCinemaId() {
    return cinema == null ? -1 : cinema.cinemaId;
  }

  public String getShowDate() {
    return show == null ? "" : show.showDate;
  }

  public String getShowTime() {
    return show == null ? "" : show.showTime;
  }

  public String getSeqNo() {
    return show == null ? "" : show.seqNo;
  }

  public String getLang() {
    return show == null ? "" : show.lang;
  }

  public int getLangWarn() {
    return show == null ? -1 : show.langWarn;
  }

  public String getDim() {
    return show == null ? "" : show.dim;
  }

  public int getBuyNumLimit() {
    return show == null ? -1 : show.buyNumLimit;
  }

  public long getShowId() {
    return show == null ? -1 : show.showId;
  }

  public long getMovieId() {
    return movie == null ? -1 : movie.movieId;
  }

  public String getMovieName() {
    return movie == null ? "" : movie.movieName;
  }

  /**
   * When seat is present this returns the seat's own list reference, so changes made through it
   * alter this object. The fallback Collections.emptyList() is immutable.
   */
  public List<MovieRegion> getRegion() {
    return seat == null ? Collections.emptyList() : seat.regions;
  }

  /**
   * Falls back to "" only when seat itself is null; the nested lastSelectedSeat is read directly.
   * The same holds for getSelectedSectionId and getSelectedSeatTypes.
   */
  public String getSelectedSeats() {
    return seat == null ? "" : seat.lastSelectedSeat.selectedSeats;
  }

  public String getSelectedSectionId() {
    return seat == null ? "" : seat.lastSelectedSeat.selectedRegionId;
  }

  /**
   * Looks selectedRegionId up in the seat's section map. It needs seat, the map and a matching
   * entry, otherwise it returns "". For example, key "2" with no entry "2" gives "".
   */
  public String getSelectedSectionName(String selectedRegionId) {
    return seat != null && seat.section != null && seat.section.get(selectedRegionId) != null
        ? seat.section.get(selectedRegionId).sectionName : "";
  }

  /**
   * Legend entries come from seat.image; only seat is null-checked here and in the other image
   * getters.
   */
  public List<MovieSeatTypeBean> getSeatTypeList() {
    return seat == null ? Collections.emptyList() : seat.image.seatLegends;
  }

  /**
   * 0 when seat or seat.recommendation is absent.
   */
  public int getIsShowRecommendation() {
    return seat == null || seat.recommendation == null ? 0 : seat.recommendation.isShowRecommendation;
  }

  public List<MovieSelectImageBean> getSelectSeatImages() {
    return seat == null ? Collections.emptyList() : seat.image.selectSeatImages;
  }

  /**
   * 返回最佳选座推荐
   */
  public MovieBestRecommendation getBestRecommendation() {
    return seat == null || seat.recommendation == null ? null : seat.recommendation.bestRecommendation;
  }

  /**
   * Unlike getRegion, the fallback is a new mutable ArrayList built on each call.
   */
  public List<String> getSoldImages() {
    return seat == null ? new ArrayList<String>() : seat.image.soldImages;
  }

  /**
   * Returns the live section map keyed by the same ids that getSelectedSectionName uses; the
   * fallback is a fresh HashMap.
   */
  public HashMap<String, SectionInfo> getSections() {
    return seat == null ? new HashMap<String, SectionInfo>() : seat.section;
  }

  public List<String> getSelectedImages() {
    return seat == null ? new ArrayList<String>() : seat.image.selectedImages;
  }

  public String getSelectedSeatTypes() {
    return seat == null ? "" : seat.lastSelectedSeat.selectedSeatType;
  }

  /**
   * A null show fills the slot with "". A null seqNo on a present show would be formatted as the
   * text "null" by String.format.
   */
  public String getShareUrl() {
    return String.format(SHARE_URL, show != null ? show.seqNo : "");
  }

  /**
   * Builds movie name, "@", cinema name, then a localized suffix fetched from the
   * CopyWriterManager singleton by string resource id. For movie "A" and cinema "B" this gives
   * "A@B" followed by the suffix.
   */
  public String getShareContent(Resources resources) {
    return getMovieName() + "@" + getCinemaName() + CopyWriterManager.getInstance().getString(R.string.movie_share_from_drarevel);
  }

  /**
   * True only when the flag is exactly 1 and a best recommendation exists. A flag of 0 or 2, or a
   * null bean, gives false.
   */
  public boolean hasRecommendation() {
    return getIsShowRecommendation() == 1 && getBestRecommendation() != null;
  }

  /**
   * Returns null, not an empty list, when hasRecommendation is false, so callers must null-check.
   */
  public List<MovieBest> getBestSeatList() {
    return hasRecommendation() ? getBestRecommendation().getBestSeatList() : null;
  }

  /**
   * Returns null when the map is missing or has no entry for priceKey.
   */
  public MovieSeatPriceDetail getPriceDetail(int seatCount, String priceKey) {
    return price == null || price.get(priceKey) == null ? null : price.get(priceKey).getPriceDetail(seatCount);
  }

  /**
   * Same lookup as getPriceDetail: the holder for priceKey is asked for the price at seatCount,
   * and the result is null if the map or the entry is missing.
   */
  public MovieSeatPrice getSelectedPrice(int seatCount, String priceKey) {
    return price == null || price.get(priceKey) == null ? null : price.get(priceKey).getSelectedPrice(seatCount);
  }

  @Keep
  public static class UserInfo implements Serializable {
    //用户联系方式
    public String userPhone;
    //联系方式来源
    public String mobileSourceType;
  }

  @Keep
  public static class ReminderBean implements Serializable {
    /**
     * Each notice pairs an image address with its detail text.
     */
    public List<NoticeBean> notice;
    //默认提醒
    public String defaultReminder;
    //弹出提醒
    public String popUpReminder;
    @Keep
    public static class NoticeBean implements Serializable {
      //图片地址
      public String imgUrl;
      //详情
      public String detail;
    }
  }


  /**
   * Has the same fields as SectionInfo except the spelling of the two image fields. The seat
   * model's section map holds SectionInfo, not this type.
   */
  @Keep
  public static class MovieSectionSeat implements Serializable {
    public String sectionName;
    public String sectionColor;
    public int index;
    public String sectionIcon;
    public String sectionActivity;
    public String sectionPrice;
    public String sectoinNormalImage;
    public String sectoinLoverImage;
  }

  /**
   * Root of everything the seat-related getters read: last selection, images, regions, sections
   * and recommendation.
   */
  @Keep
  public static class MovieSeat implements Serializable {
    public LastSelectedSeat lastSelectedSeat;
    public ImageInfo image;
    public List<MovieRegion> regions;
    /**
     * Keyed by region or section id; getSelectedSectionName reads sectionName from the matching
     * entry.
     */
    public HashMap<String, SectionInfo> section;
    public Recommendation recommendation;
  }

  @Keep
  public static class SectionInfo implements Serializable {
    public String sectionName;
    public String sectionColor;
    public int index;
    public String sectionIcon;
    public String sectionActivity;
    public String sectionPrice;
    public String sectionNormalImage;
    public String sectionLoverImage;
  }

  @Keep
  public static class ImageInfo implements Serializable {
    public boolean displayAd;
    public AdReport adReport;
    public List<String> soldImages;
    public List<String> selectedImages;
    public List<MovieSelectImageBean> selectSeatImages;
    public List<MovieSeatTypeBean> seatLegends;
  }

  @Keep
  public static class Recommendation implements Serializable {
    /**
     * Only the value 1 turns recommendation on, through hasRecommendation.
     */
    public int isShowRecommendation;
    /**
     *推荐的座位号列表
     */
    public MovieBestRecommendation bestRecommendation;
  }

  @Keep
  public static class LastSelectedSeat implements Serializable {
    public String selectedSeats;
    public String selectedRegionId;
    public String selectedSeatType;
  }

  @Keep
  public static class AdReport implements Serializable {
    public String cid;
    public String category;
    public String clickBid;
    public String viewBid;
    public Map<String, Long> valLab;
  }

  @Keep
  public static class MovieSeatHall implements Serializable {
    public long hallId;
    public String hallName;
  }

  @Keep
  public static class MovieSeatCinema implements Serializable {
    /**
     * Starts as "", so getCinemaName returns "" rather than null unless a null is assigned later.
     */
    public String cinemaName = "";
    public long cinemaId;
  }

  @Keep
  public static class MovieSeatMovie implements Serializable {
    public long movieId;
    public String movieName;
  }

  @Keep
  public static class MovieSeatShow implements Serializable {
    /**
     * The four show strings start as "", so getters hand back "" by default; dim and watermark
     * start as null.
     */
    public String showDate = "";
    public String showTime = "";
    public String seqNo = "";
    public String lang = "";
    public int langWarn;
    public String dim;
    public int buyNumLimit;
    public long showId;
    public String watermark;
    public AdReport adReport;
  }
}
