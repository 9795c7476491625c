/*
 * Holds one movie's data as read from JSON by Gson, with getters and setters, and builds display
 * strings from those fields: a score line, a country-and-duration line, and release text taken
 * from the rt, time, frt, ftime and fra strings. All wording comes from CopyWriterManager lookups
 * keyed by R.string ids, so the text itself lives outside this class. Identity is the numeric id
 * alone, since equals and hashCode both read only id. Many methods first call
 * PatchProxy.isSupport, and when it returns true they return PatchProxy.accessDispatch's result
 * instead of running their own body.
 */
package com.meituan.android.movie.tradebase.model;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.MovieScoreUtils;
import com.meituan.android.movie.tradebase.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Keep
public class Movie implements Serializable {
    /**
     * NOT_WISHED and WISHED are the values of wishst; isMovieWished compares wishst with the
     * literal 1, which equals WISHED.
     */
    public static final int NOT_WISHED = 0;
    private static final int SCORE_NUM_STANDARD = 10;
    public static final int SHOWST_PRESALES = 4;
    public static final int SHOWST_RELEASED = 3;
    public static final int SHOWST_UNAVAILABLE = 5;
    public static final int TYPE_PAY = 0;
    public static final int TYPE_PRESALE = 1;
    public static final int WISHED = 1;
    /**
     * This is static, so every instance shares it, and it is passed into every PatchProxy check
     * below, both for instance methods and for the static getScoreStr.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String boxInfo;
    private int cnms;
    /**
     * The JSON keys differ from the field names: dir, dur, enm, nm, sc, snum, ver, videourl, rt
     * and cat map onto the descriptive fields below.
     */
    @SerializedName("dir")
    private String director;
    private String dra;
    @SerializedName("dur")
    private long duration;
    @SerializedName("enm")
    private String englishName;
    private String fra;
    private String frt;
    private String ftime;
    private boolean globalReleased;
    /**
     * On reading, either spelling of the key fills this field; on writing, Gson uses
     * "haspromotionTag".
     */
    @SerializedName(alternate = {"hasPromotionTag"}, value = "haspromotionTag")
    public boolean haspromotionTag;
    private long headerId;
    private long id;
    private boolean late;
    private String localStid;
    private double mk;
    private boolean mostWished;
    @SerializedName("nm")
    private String name;
    private List<String> photos;
    private int pn;
    public int position;
    private int preSale;
    private boolean preShow;
    public int preferential;
    private String scm;
    @SerializedName("sc")
    private double score;
    @SerializedName("snum")
    private long scoreNum;
    private String showInfo;
    public int showNum;
    public String showTimeInfo;
    private List<Show> shows;
    private int showst;
    private int sn;
    private int tab;
    @SerializedName("ver")
    private String version;
    private int videoId;
    private String videoName;
    @SerializedName("videourl")
    private String videoUrl;
    private int vnum;
    private long wish;
    private int wishst;
    private String desc;
    public String img;
    private String vd;
    /**
     * The release date string is read from the "rt" key, which is why the deprecated getRt and
     * setRt still address this field.
     */
    @SerializedName("rt")
    private String start;
    private String time;
    private String star;
    private String src;
    @SerializedName("cat")
    private String category;
    private String ct;
    /**
     * This starts at -1 from the constructor, so isScored is false until a positive value is set
     * or deserialized.
     */
    private float mysc;

    /**
     * Gson calls a no-arg constructor when one exists, so JSON that omits a key leaves these
     * defaults in place: "" for the strings and -1 for mysc.
     */
    public Movie() {
        // When PatchProxy takes the call, none of the defaults below are assigned, and the string
        // fields keep Java's null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "720807a74461393b1bdf50c23ac5c7d0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "720807a74461393b1bdf50c23ac5c7d0", new Class[0], Void.TYPE);
        } else {
            this.desc = "";
            this.img = "";
            this.vd = "";
            this.start = "";
            this.time = "";
            this.star = "";
            this.src = "";
            this.category = "";
            this.ct = "";
            this.mysc = -1.0f;
        }
    }

    public String getLocalStid() {
        return this.localStid;
    }

    public void setLocalStid(String localStid) {
        this.localStid = localStid;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // The long, double and other setters and getters that carry this check all follow one
        // pattern: the value is boxed, and if PatchProxy.isSupport is true, accessDispatch
        // receives it instead of the field.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "df5a582cc38098b6159a3f2f4c647d6a", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "df5a582cc38098b6159a3f2f4c647d6a", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.id = id;
        }
    }

    public int getPreSale() {
        return this.preSale;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPreSale(int preSale) {
        this.preSale = preSale;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getVnum() {
        return this.vnum;
    }

    public void setVnum(int vnum) {
        this.vnum = vnum;
    }

    public int getPn() {
        return this.pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public String getStart() {
        return this.start;
    }

    /**
     * This alias reads the same start field as getStart, matching its JSON key "rt".
     */
    @Deprecated
    public String getRt() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Deprecated
    public void setRt(String start) {
        this.start = start;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStar() {
        return this.star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getSrc() {
        return this.src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCnms() {
        return this.cnms;
    }

    public void setCnms(int cnms) {
        this.cnms = cnms;
    }

    public int getSn() {
        return this.sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getVd() {
        return this.vd;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public boolean isLate() {
        return this.late;
    }

    public void setLate(boolean late) {
        this.late = late;
    }

    public long getWish() {
        return this.wish;
    }

    public void setWish(long wish) {
        if (PatchProxy.isSupport(new Object[]{new Long(wish)}, this, changeQuickRedirect, false, "80e80a0f3106b3fa056e4b817f652a78", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(wish)}, this, changeQuickRedirect, false, "80e80a0f3106b3fa056e4b817f652a78", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.wish = wish;
        }
    }

    public int getTab() {
        return this.tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getCt() {
        return this.ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public int getPreferential() {
        return this.preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public List<Show> getShows() {
        return this.shows;
    }

    public void setShows(List<Show> shows) {
        this.shows = shows;
    }

    public int getWishst() {
        return this.wishst;
    }

    public void setWishst(int wishst) {
        this.wishst = wishst;
    }

    public float getMysc() {
        return this.mysc;
    }

    public void setMysc(float mysc) {
        this.mysc = mysc;
    }

    public String getDra() {
        return this.dra;
    }

    public void setDra(String dra) {
        this.dra = dra;
    }

    public List<String> getPhotos() {
        return this.photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public long getHeaderId() {
        return this.headerId;
    }

    public void setHeaderId(long headerId) {
        if (PatchProxy.isSupport(new Object[]{new Long(headerId)}, this, changeQuickRedirect, false, "008c4ec8397b18f0ab83b060d5cb701b", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(headerId)}, this, changeQuickRedirect, false, "008c4ec8397b18f0ab83b060d5cb701b", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.headerId = headerId;
        }
    }

    /**
     * This formats the mysc field through the static overload, so an unscored movie yields "-1.0"
     * followed by the score suffix.
     */
    public String getScoreStr(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6ffde066be89f4e1f55cc104f2f82e2d", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return getScoreStr(getMysc(), context);
        }
        return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6ffde066be89f4e1f55cc104f2f82e2d", new Class[]{Context.class}, String.class);
    }

    public int getVideoId() {
        return this.videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFra() {
        return this.fra;
    }

    public void setFra(String fra) {
        this.fra = fra;
    }

    public String getFrt() {
        return this.frt;
    }

    public void setFrt(String frt) {
        this.frt = frt;
    }

    public double getMk() {
        return this.mk;
    }

    public void setMk(double mk) {
        if (PatchProxy.isSupport(new Object[]{new Double(mk)}, this, changeQuickRedirect, false, "8c2daa8c8cddf9d8532d74963ec29dc9", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(mk)}, this, changeQuickRedirect, false, "8c2daa8c8cddf9d8532d74963ec29dc9", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.mk = mk;
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirector() {
        return this.director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "4adee06e23cff1876a82e911fcde6bdd", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "4adee06e23cff1876a82e911fcde6bdd", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.duration = duration;
        }
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getScm() {
        return this.scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public long getScoreNum() {
        return this.scoreNum;
    }

    public void setScoreNum(long scoreNum) {
        if (PatchProxy.isSupport(new Object[]{new Long(scoreNum)}, this, changeQuickRedirect, false, "e11dd109356528e3451b976f16e266c1", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(scoreNum)}, this, changeQuickRedirect, false, "e11dd109356528e3451b976f16e266c1", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.scoreNum = scoreNum;
        }
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getScore() {
        return this.score;
    }

    public void setScore(double score) {
        if (PatchProxy.isSupport(new Object[]{new Double(score)}, this, changeQuickRedirect, false, "915ecacbf38d2077aa3f4b344448e901", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(score)}, this, changeQuickRedirect, false, "915ecacbf38d2077aa3f4b344448e901", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.score = score;
        }
    }

    public String getFtime() {
        return this.ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public boolean isGlobalReleased() {
        return this.globalReleased;
    }

    public void setGlobalReleased(boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    public String getShowInfo() {
        return this.showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * Returns the text before the first comma, or null for null or empty input. For example, "A,B"
     * gives "A", "A" gives "A", and ",A" gives "", because split keeps the leading empty entry.
     */
    public String getPrimaryFX(String values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, "ffce60f1a05786b07fa28d0c377658da", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, "ffce60f1a05786b07fa28d0c377658da", new Class[]{String.class}, String.class);
        }
        if (!TextUtils.isEmpty(values)) {
            String[] split = values.split(",");
            if (values != null && split.length > 0) {
                return split[0];
            }
        }
        return null;
    }

    /**
     * Builds the score value followed by the movie_comment_score string, then a fullwidth comma
     * and MovieScoreUtils' text for that score, which is added only when that text is non-empty.
     */
    public static String getScoreStr(float scoreValue, Context context) {
        if (PatchProxy.isSupport(new Object[]{new Float(scoreValue), context}, null, changeQuickRedirect, true, "2b085e4ae484cb85cb88af1f02083dd0", 4611686018427387904L, new Class[]{Float.TYPE, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Float(scoreValue), context}, null, changeQuickRedirect, true, "2b085e4ae484cb85cb88af1f02083dd0", new Class[]{Float.TYPE, Context.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        // String.valueOf on a float always keeps a decimal point, so 8f becomes "8.0", not "8".
        sb.append(String.valueOf(scoreValue)).append(CopyWriterManager.getInstance().getString(R.string.movie_comment_score));
        String scoreText = MovieScoreUtils.getScoreText(context, scoreValue);
        if (!TextUtils.isEmpty(scoreText)) {
            sb.append('\uff0c').append(scoreText);
        }
        return sb.toString();
    }

    /**
     * A score of 0 counts as not scored, as does the constructor's default of -1.
     */
    public boolean isScored() {
        return this.mysc > 0.0f;
    }

    /**
     * Combines at most two countries from src with the duration. For example, src "A，B，C" with
     * duration 120 gives the county_during format filled with "A,B" and 120.
     */
    public String getCountyDurText(Resources resources) {
        if (PatchProxy.isSupport(new Object[]{resources}, this, changeQuickRedirect, false, "d063d237c423b433557009a85fd77608", 4611686018427387904L, new Class[]{Resources.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resources}, this, changeQuickRedirect, false, "d063d237c423b433557009a85fd77608", new Class[]{Resources.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmptyOrNullString(getSrc())) {
            // Fullwidth commas are turned into ASCII commas first, so either separator splits the
            // list.
            String[] split = getSrc().replaceAll("，", ",").split(",");
            sb.append(split[0]);
            // The bound min(length, 2) lets this loop add at most one entry after split[0].
            for (int i = 1; i < Math.min(split.length, 2); i++) {
                sb.append(",").append(split[i]);
            }
        }
        // When src is empty, the duration-only format is used even when the duration is 0 or less.
        if (StringUtils.isEmptyOrNullString(sb.toString())) {
            return String.format(CopyWriterManager.getInstance().getString(R.string.movie_info_duration), new Object[]{Long.valueOf(getDuration())});
        } else if (getDuration() <= 0) {
            return sb.toString();
        } else {
            return String.format(CopyWriterManager.getInstance().getString(R.string.movie_info_county_during), new Object[]{sb.toString(), Long.valueOf(getDuration())});
        }
    }

    /**
     * Chooses the first source present. A non-empty start or time gets the movie_mainland suffix.
     * Otherwise the first entry of frt, or else of ftime, is joined with the first entry of fra.
     * If none of these is present, it returns null.
     */
    private String getReleaseTime() {
        String releaseTime = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a766929214dee41b6deaa031f2068a30", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a766929214dee41b6deaa031f2068a30", new Class[0], String.class);
        } else if (!TextUtils.isEmpty(getStart())) {
            return getStart() + CopyWriterManager.getInstance().getString(R.string.movie_mainland);
        } else if (!TextUtils.isEmpty(this.time)) {
            return getTime() + CopyWriterManager.getInstance().getString(R.string.movie_mainland);
        } else {
            // frt is tried before ftime, and both take only their first comma-separated entry.
            String primaryFX = getPrimaryFX(getFrt());
            if (!TextUtils.isEmpty(primaryFX)) {
                return primaryFX + getPrimaryFX(getFra());
            }
            String primaryFX2 = getPrimaryFX(getFtime());
            if (!TextUtils.isEmpty(primaryFX2)) {
                return primaryFX2 + getPrimaryFX(getFra());
            }
            return releaseTime;
        }
    }

    /**
     * Wraps getReleaseTime in the movie_release format, or returns "" when there is no release
     * time. getReleaseTime runs twice here: once for the test and once for the value.
     */
    public String getReleaseText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a74d839f847b4955643d5f8b99f73d8", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a74d839f847b4955643d5f8b99f73d8", new Class[0], String.class);
        } else if (!TextUtils.isEmpty(getReleaseTime())) {
            return String.format(CopyWriterManager.getInstance().getString(R.string.movie_release), new Object[]{getReleaseTime()});
        } else {
            return "";
        }
    }

    /**
     * A start date in the current week gets the this-week text with its Chinese weekday. Any other
     * non-empty start gets the other-time text. With no start, it falls back to getReleaseTime,
     * which may return null.
     */
    public String getReleaseTextWithWeek() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dd290b726296a0c9cca67ed2727fb19", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dd290b726296a0c9cca67ed2727fb19", new Class[0], String.class);
        } else if (isCurrentWeek()) {
            return getStart() + " " + String.format(CopyWriterManager.getInstance().getString(R.string.movie_this_week_coming), new Object[]{MovieDateFormatter.getChineseWeekday(getStart())});
        } else if (!TextUtils.isEmpty(getStart())) {
            return getStart() + " " + CopyWriterManager.getInstance().getString(R.string.movie_other_time_coming);
        } else {
            return getReleaseTime();
        }
    }

    /**
     * This is false for an empty start without asking MovieDateFormatter, so the formatter only
     * ever sees non-empty text.
     */
    public boolean isCurrentWeek() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b687837d469312242d8c22e26abda0e5", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b687837d469312242d8c22e26abda0e5", new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(getStart()) && MovieDateFormatter.isInCurrentWeek(getStart());
    }

    /**
     * A movie counts as shown if globalReleased is set, or if its start date parses to a moment
     * before now.
     */
    public boolean isShown() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8473d517745572e283e74d0894318ca9", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8473d517745572e283e74d0894318ca9", new Class[0], Boolean.TYPE)).booleanValue() : this.globalReleased || isBeforeToday(getStart());
    }

    /**
     * Compares the date with the current instant, not with the start of today. Today's date parses
     * to midnight, which is already past, so it returns true.
     */
    public boolean isBeforeToday(String dateText) {
        if (PatchProxy.isSupport(new Object[]{dateText}, this, changeQuickRedirect, false, "c26e1212be93e6fa378aac1df8df337a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{dateText}, this, changeQuickRedirect, false, "c26e1212be93e6fa378aac1df8df337a", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            Date date = new Date();
            // The pattern is yyyy-MM-dd; a start such as "2-3" or text in another layout will
            // either parse leniently or throw.
            Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateText);
            if (parse == null || !parse.before(date)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only null is replaced with ""; an empty category string is returned as it is.
     */
    public String getCategoryText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47f4ef578cf6226c3397d0b5fbc24813", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47f4ef578cf6226c3397d0b5fbc24813", new Class[0], String.class);
        } else if (getCategory() != null) {
            return getCategory();
        } else {
            return "";
        }
    }

    public int getShowst() {
        return this.showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    /**
     * Video presence is judged by vd alone; videoUrl and videoId are not checked.
     */
    public boolean hasVideo() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3ec59dd177748dd464b67894261bcd1", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3ec59dd177748dd464b67894261bcd1", new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(this.vd);
    }

    /**
     * Rating-count threshold: 10 or more ratings is enough, and 9 is not.
     */
    public boolean isScoredNumEnough() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "daa1c543a61817bdeb255fe33c763c75", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "daa1c543a61817bdeb255fe33c763c75", new Class[0], Boolean.TYPE)).booleanValue() : getScoreNum() >= 10;
    }

    public boolean isMostWished() {
        return this.mostWished;
    }

    public void setMostWished(boolean mostWished) {
        this.mostWished = mostWished;
    }

    public boolean isPreShow() {
        return this.preShow;
    }

    public void setPreShow(boolean preShow) {
        this.preShow = preShow;
    }

    public boolean isMovieWished() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "178533278201f1988a135e3e039ed0c9", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "178533278201f1988a135e3e039ed0c9", new Class[0], Boolean.TYPE)).booleanValue() : getWishst() == 1;
    }

    /**
     * This returns the name, which can be null when nm was absent.
     */
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * The label text is taken from desc, not from the star field, and null becomes "".
     */
    public String getStarLabelText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b3b35c71e4309e9e9814c014d2c5bc0", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b3b35c71e4309e9e9814c014d2c5bc0", new Class[0], String.class) : TextUtils.isEmpty(getDesc()) ? "" : getDesc();
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id
     * 0x100000002 gives 1 ^ 2 = 3. Because equals also uses only id, the two stay consistent in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aeeada1a86065371b2689831d30df2dc", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aeeada1a86065371b2689831d30df2dc", new Class[0], Integer.TYPE)).intValue() : (int) (this.id ^ (this.id >>> 32));
    }

    /**
     * Two movies with the same id are equal even if every other field differs, so sets and maps
     * keep only one of them.
     */
    @Override
    public boolean equals(Object other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, "b1838342745caf7d5ac31c9c4ed2812f", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, "b1838342745caf7d5ac31c9c4ed2812f", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == other) {
            return true;
        } else {
            return (other instanceof Movie) && ((Movie) other).id == this.id;
        }
    }
}
