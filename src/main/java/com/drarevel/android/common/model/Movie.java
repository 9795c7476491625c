/*
 * Holds one movie entry as a flat, serializable set of properties, each reached through a getter
 * and setter pair: names and descriptive strings, counts and status ints, box-office and score
 * doubles, boolean flags, lists of MovieHeadLine and photo strings, and an optional MovieComment.
 * The constructor gives most String fields an empty string and headLinesVO an empty ArrayList.
 * Photos, onShowNews, upCommingNews, musicStar and the comment stay null until set. The
 * constructor and every long or double setter first ask PatchProxy whether a patch handles the
 * call; if one does, they dispatch to it and skip their own assignment. Several accessors are
 * named differently from the field they touch, so read the body rather than the name.
 */
package com.drarevel.android.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Movie implements Serializable {
    /**
     * Type codes 0 to 2. No code here compares type or movieType with them, so setType and
     * setMovieStyle accept any int.
     */
    public static final int TYPE_MOVIE = 0;
    public static final int TYPE_TELEPLAY = 1;
    public static final int TYPE_VARIETY = 2;

    /**
     * A second code set whose values run 1, 3, 4, 5 with no 2, so mapping them by index or
     * assuming a contiguous range would go wrong.
     */
    public static final int SHOW_TYPE_UPCOMMING    = 1;
    public static final int SHOW_TYPE_ON_SHOW      = 3;
    public static final int SHOW_TYPE_PRE_SALE     = 4;
    public static final int SHOW_TYPE_CANT_BOOK    = 5;
    /**
     * Static, so one value is shared by every Movie and is left out when an instance is
     * serialized. The constructor and the long and double setters pass it to each PatchProxy
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy takes the call, the constructor returns before any assignment below. Every
     * field then keeps its Java default: null for objects, 0 or false for primitives.
     */
    public Movie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc2cb75a1771beec3b5aad8d0ac29e47", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc2cb75a1771beec3b5aad8d0ac29e47", new Class[0], Void.TYPE);
            return;
        }
        // On the normal path every String field except musicStar starts as an empty string, so
        // getters such as getNm or getReleaseTime return "" rather than null on a new Movie.
        this.nm = "";
        this.enm = "";
        this.img = "";
        this.rt = "";
        this.time = "";
        this.fra = "";
        this.dir = "";
        this.star = "";
        this.src = "";
        this.cat = "";
        this.scm = "";
        this.ver = "";
        this.desc = "";
        this.dra = "";
        this.allPhoto = "";
        this.frt = "";
        this.shootingCty = "";
        this.ftime = "";
        this.show = "";
        this.videourl = "";
        this.representative = "";
        this.pos = "";
        this.videoImg = "";
        this.videoName = "";
        this.showInfo = "";
        this.overseaTime = "";
        this.pubDesc = "";
        this.albumImg = "";
        this.musicName = "";
        this.awardUrl = "";
        this.prizeDesc = "";
        this.reason = "";
        this.comingTitle = "";
        this.movieAlias = "";
        // headLinesVO is the only list given a value here. Photos, onShowNews and upCommingNews
        // stay null until their setters run, so callers must null-check those three.
        this.headLinesVO = new ArrayList<>();
    }

    private int availableEpisodes;
    /**
     * Exposed as getUserComment/setUserComment and never created in this class, so it is null
     * until a caller supplies one.
     */
    private MovieComment comment;
    private boolean comScorePersona;
    private String comingTitle;
    private int preferential;
    private int posState;
    private int attention;
    private boolean onSale;
    private int snum;
    private String dra;
    private String showInfo;
    private double weekBoxOffice;
    private String videoImg;
    private double boxOffice;
    private String awardUrl;
    private String allPhoto;
    private long lastModified;
    private int dur;
    private String enm;
    private int latestEpisode;
    private int musicNum;
    private String nm;
    private int showst;
    private String overseaTime;
    private String pos;
    private int episodes;
    private double proScore;
    private boolean globalReleased;
    private String videoName;
    private boolean onlinePlay;
    private String desc;
    private boolean preScorePersona;
    private String frt;
    private int pn;
    private int monthWish;
    private String time;
    private double sumBoxOffice;
    private int nextweek;
    private String show;
    private String dir;
    private boolean preShow;
    private boolean multiPub;
    /**
     * headLinesVO, onShowNews and upCommingNews share an element type but are independent fields;
     * no method here copies or merges between them.
     */
    private List<MovieHeadLine> headLinesVO;
    private int wishst;
    private String img;
    private String prizeDesc;
    private int wish;
    private int vnum;
    /**
     * A float, unlike the double sc behind getScore, and its setter assigns directly without a
     * PatchProxy check.
     */
    private float mysc;
    private String musicName;
    private int preSale;
    private int civilPubSt;
    private int proScoreNum;
    private boolean egg;
    private String representative;
    private int episodeDur;
    private int type;
    private List<MovieHeadLine> onShowNews;
    private String albumImg;
    private int showNum;
    private int viewedSt;
    private int thisweek;
    private int income;
    private String pubDesc;
    private String scm;
    private boolean commented;
    private double dailyBoxOffice;
    private String fra;
    private String videourl;
    private String src;
    private String shootingCty;
    private String star;
    private long id;
    private String rt;
    /**
     * Read and written only through getMovieStyle/setMovieStyle; getMovieType works on the String
     * ver instead.
     */
    private int movieType;
    private List<String> photos;
    private String ver;
    private List<MovieHeadLine> upCommingNews;
    private String cat;
    private double sc;
    private String reason;
    private String movieAlias;
    private String musicStar;
    private String ftime;

    public int getEpisodeDur() {
        return this.episodeDur;
    }

    public void setEpisodeDur(int episodeDur) {
        this.episodeDur = episodeDur;
    }

    /**
     * availableEpisodes, latestEpisode, episodes and episodeDur are independent ints with no
     * cross-checks. Their setters accept values in any relation, so a latest episode of 12 out of
     * 10 episodes is stored as given.
     */
    public int getAvailableEpisodes() {
        return this.availableEpisodes;
    }

    public void setAvailableEpisodes(int availableEpisodes) {
        this.availableEpisodes = availableEpisodes;
    }

    public int getLatestEpisode() {
        return this.latestEpisode;
    }

    public void setLatestEpisode(int latestEpisode) {
        this.latestEpisode = latestEpisode;
    }

    public int getShowNum() {
        return this.showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Boxes id into a Long and passes long.class as the parameter type. If PatchProxy handles the
     * call, this.id is left as it was; otherwise the value is stored.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "aa3a9de3a949d9511376e878e1531bed", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "aa3a9de3a949d9511376e878e1531bed", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.id = id;
        }
    }

    public String getNm() {
        return this.nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getEnm() {
        return this.enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public int getPreSale() {
        return this.preSale;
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

    /**
     * Returns vnum; the accessor name differs from the field, as getPicNum does for pn.
     */
    public int getVideoNum() {
        return this.vnum;
    }

    public void setVideoNum(int vnum) {
        this.vnum = vnum;
    }

    public int getPicNum() {
        return this.pn;
    }

    public void setPicNum(int pn) {
        this.pn = pn;
    }

    /**
     * Returns sc; setScore is its only writer in this class.
     */
    public double getScore() {
        return this.sc;
    }

    public void setScore(double sc) {
        // Written with an early return rather than else. As with the other guarded setters, the
        // assignment runs only when no patch took the call.
        if (PatchProxy.isSupport(new Object[]{new Double(sc)}, this, changeQuickRedirect, false, "c45ee4366922621d5d41bda63614462f", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(sc)}, this, changeQuickRedirect, false, "c45ee4366922621d5d41bda63614462f", new Class[]{Double.TYPE}, Void.TYPE);
            return;
        }
        this.sc = sc;
    }

    /**
     * Returns rt. getFuzzyTime below returns the separate time field, and both start empty.
     */
    public String getReleaseTime() {
        return this.rt;
    }

    public void setReleaseTime(String rt) {
        this.rt = rt;
    }

    public String getFuzzyTime() {
        return this.time;
    }

    public void setFuzzyTime(String time) {
        this.time = time;
    }

    /**
     * Returns fra under the name Area; no other accessor reads it.
     */
    public String getArea() {
        return this.fra;
    }

    public void setArea(String fra) {
        this.fra = fra;
    }

    public String getDir() {
        return this.dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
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

    public String getCat() {
        return this.cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public int getDur() {
        return this.dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public String getScm() {
        return this.scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    /**
     * Despite its name this returns the String ver. The int movieType is reached through
     * getMovieStyle, and no code keeps the two in step.
     */
    public String getMovieType() {
        return this.ver;
    }

    public void setMovieType(String ver) {
        this.ver = ver;
    }

    /**
     * Returns wish, which is distinct from wishst and monthWish; opWish and getWish below read
     * none of these fields.
     */
    public int getWishNum() {
        return this.wish;
    }

    public void setWishNum(int wish) {
        this.wish = wish;
    }

    public int getWishst() {
        return this.wishst;
    }

    public void setWishst(int wishst) {
        this.wishst = wishst;
    }

    /**
     * Returns snum under the name ScoreNum.
     */
    public int getScoreNum() {
        return this.snum;
    }

    public void setScoreNum(int snum) {
        this.snum = snum;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getGlobalReleased() {
        return this.globalReleased;
    }

    public void setGlobalReleased(boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    /**
     * Returns dra under the name Introduction; getDesc reads the separate desc field.
     */
    public String getIntroduction() {
        return this.dra;
    }

    public void setIntroduction(String dra) {
        this.dra = dra;
    }

    public String getAllPhoto() {
        return this.allPhoto;
    }

    public void setAllPhoto(String allPhoto) {
        this.allPhoto = allPhoto;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Same guard as setId: the boxed Long goes to PatchProxy, and lastModified changes only when
     * no patch handled it.
     */
    public void setLastModified(long lastModified) {
        if (PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false, "1f29c9a8fc19b73e5f1e5e27eaddf93d", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false, "1f29c9a8fc19b73e5f1e5e27eaddf93d", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.lastModified = lastModified;
        }
    }

    public boolean getOnSale() {
        return this.onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public int getAttention() {
        return this.attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getThisweek() {
        return this.thisweek;
    }

    public void setThisweek(int thisweek) {
        this.thisweek = thisweek;
    }

    public int getNextweek() {
        return this.nextweek;
    }

    public void setNextweek(int nextweek) {
        this.nextweek = nextweek;
    }

    public int getIncome() {
        return this.income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getPreferential() {
        return this.preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public String getFrt() {
        return this.frt;
    }

    public void setFrt(String frt) {
        this.frt = frt;
    }

    public String getShootingCty() {
        return this.shootingCty;
    }

    public void setShootingCty(String shootingCty) {
        this.shootingCty = shootingCty;
    }

    public String getFtime() {
        return this.ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public String getShow() {
        return this.show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Returns type as stored; nothing ties it to the TYPE_ constants.
     */
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideourl() {
        return this.videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getRepresentative() {
        return this.representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getPos() {
        return this.pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getPosState() {
        return this.posState;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }

    /**
     * Returns dailyBoxOffice directly; only its setter is guarded.
     */
    public double getDailyBoxOffice() {
        return this.dailyBoxOffice;
    }

    /**
     * The daily, sum, week and total box-office setters all follow one pattern. Each boxes the
     * double into a Double, asks PatchProxy, and assigns only when no patch took the call.
     */
    public void setDailyBoxOffice(double dailyBoxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(dailyBoxOffice)}, this, changeQuickRedirect, false, "dfac47486aa097ccffa79f1b0e1fc4d4", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(dailyBoxOffice)}, this, changeQuickRedirect, false, "dfac47486aa097ccffa79f1b0e1fc4d4", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.dailyBoxOffice = dailyBoxOffice;
        }
    }

    public double getSumBoxOffice() {
        return this.sumBoxOffice;
    }

    /**
     * Guarded like setDailyBoxOffice. sumBoxOffice is a separate field, and no method here derives
     * it from the daily or weekly figures.
     */
    public void setSumBoxOffice(double sumBoxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(sumBoxOffice)}, this, changeQuickRedirect, false, "34b04ef9ad9d86e6ff1067df35a39146", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(sumBoxOffice)}, this, changeQuickRedirect, false, "34b04ef9ad9d86e6ff1067df35a39146", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.sumBoxOffice = sumBoxOffice;
        }
    }

    public double getWeekBoxOffice() {
        return this.weekBoxOffice;
    }

    public void setWeekBoxOffice(double weekBoxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(weekBoxOffice)}, this, changeQuickRedirect, false, "7dc64dffb4544f5d90b038258e87c7e6", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(weekBoxOffice)}, this, changeQuickRedirect, false, "7dc64dffb4544f5d90b038258e87c7e6", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.weekBoxOffice = weekBoxOffice;
        }
    }

    public double getBoxOffice() {
        return this.boxOffice;
    }

    /**
     * boxOffice is a fourth, independent figure; nothing here sums or compares the box-office
     * fields.
     */
    public void setBoxOffice(double boxOffice) {
        if (PatchProxy.isSupport(new Object[]{new Double(boxOffice)}, this, changeQuickRedirect, false, "9679bbd393b4befcbdd4552d42a97c8c", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(boxOffice)}, this, changeQuickRedirect, false, "9679bbd393b4befcbdd4552d42a97c8c", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.boxOffice = boxOffice;
        }
    }

    /**
     * Any int is stored in showst as given; no check against the SHOW_TYPE_ constants is made.
     */
    public int getShowst() {
        return this.showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    public String getVideoImg() {
        return this.videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getMonthWish() {
        return this.monthWish;
    }

    public void setMonthWish(int monthWish) {
        this.monthWish = monthWish;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getShowInfo() {
        return this.showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public boolean getPreShow() {
        return this.preShow;
    }

    public void setPreShow(boolean preShow) {
        this.preShow = preShow;
    }

    public int getCivilPubSt() {
        return this.civilPubSt;
    }

    public void setCivilPubSt(int civilPubSt) {
        this.civilPubSt = civilPubSt;
    }

    public String getOverseaTime() {
        return this.overseaTime;
    }

    public void setOverseaTime(String overseaTime) {
        this.overseaTime = overseaTime;
    }

    public String getPubDesc() {
        return this.pubDesc;
    }

    public void setPubDesc(String pubDesc) {
        this.pubDesc = pubDesc;
    }

    public int getMusicNum() {
        return this.musicNum;
    }

    public void setMusicNum(int musicNum) {
        this.musicNum = musicNum;
    }

    public String getAlbumImg() {
        return this.albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getAwardUrl() {
        return this.awardUrl;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public boolean getOnlinePlay() {
        return this.onlinePlay;
    }

    public void setOnlinePlay(boolean onlinePlay) {
        this.onlinePlay = onlinePlay;
    }

    public double getProScore() {
        return this.proScore;
    }

    /**
     * proScore, like sc, is a double behind a guarded setter, while its count proScoreNum is an
     * int that is set directly.
     */
    public void setProScore(double proScore) {
        if (PatchProxy.isSupport(new Object[]{new Double(proScore)}, this, changeQuickRedirect, false, "1e4a8e5b09ae7449c6d12083d91b1ddd", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(proScore)}, this, changeQuickRedirect, false, "1e4a8e5b09ae7449c6d12083d91b1ddd", new Class[]{Double.TYPE}, Void.TYPE);
        } else {
            this.proScore = proScore;
        }
    }

    public int getProScoreNum() {
        return this.proScoreNum;
    }

    public void setProScoreNum(int proScoreNum) {
        this.proScoreNum = proScoreNum;
    }

    public String getPrizeDesc() {
        return this.prizeDesc;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getEpisodes() {
        return this.episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    /**
     * Returns the int movieType, not the String ver behind getMovieType.
     */
    public int getMovieStyle() {
        return this.movieType;
    }

    public void setMovieStyle(int movieType) {
        this.movieType = movieType;
    }

    public boolean getMultiPub() {
        return this.multiPub;
    }

    public void setMultiPub(boolean multiPub) {
        this.multiPub = multiPub;
    }

    public boolean getEgg() {
        return this.egg;
    }

    public void setEgg(boolean egg) {
        this.egg = egg;
    }

    public String getComingTitle() {
        return this.comingTitle;
    }

    public void setComingTitle(String comingTitle) {
        this.comingTitle = comingTitle;
    }

    public float getMysc() {
        return this.mysc;
    }

    public void setMysc(float mysc) {
        this.mysc = mysc;
    }

    /**
     * commented is a flag of its own. setUserComment does not change it, so a comment object can
     * be present while this is false.
     */
    public boolean getCommented() {
        return this.commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public boolean getPreScorePersona() {
        return this.preScorePersona;
    }

    public void setPreScorePersona(boolean preScorePersona) {
        this.preScorePersona = preScorePersona;
    }

    public boolean getComScorePersona() {
        return this.comScorePersona;
    }

    public void setComScorePersona(boolean comScorePersona) {
        this.comScorePersona = comScorePersona;
    }

    /**
     * Stores the given comment reference as is, including null; getUserComment returns that same
     * object.
     */
    public void setUserComment(MovieComment userComment) {
        this.comment = userComment;
    }

    public MovieComment getUserComment() {
        return this.comment;
    }

    /**
     * Returns the list itself, so changes made through it alter this Movie. It is the empty
     * ArrayList from the constructor until replaced.
     */
    public List<MovieHeadLine> getHeadLinesVO() {
        return this.headLinesVO;
    }

    /**
     * Replaces the list reference. Passing null makes getHeadLinesVO return null despite the
     * constructor default.
     */
    public void setHeadLinesVO(List<MovieHeadLine> headLinesVO) {
        this.headLinesVO = headLinesVO;
    }

    /**
     * Null until set, since the constructor does not create this list; upCommingNews below behaves
     * the same.
     */
    public List<MovieHeadLine> getOnShowNews() {
        return this.onShowNews;
    }

    public void setOnShowNews(List<MovieHeadLine> onShowNews) {
        this.onShowNews = onShowNews;
    }

    public List<MovieHeadLine> getUpCommingNews() {
        return this.upCommingNews;
    }

    public void setUpCommingNews(List<MovieHeadLine> upCommingNews) {
        this.upCommingNews = upCommingNews;
    }

    public String getMovieAlias() {
        return this.movieAlias;
    }

    public void setMovieAlias(String movieAlias) {
        this.movieAlias = movieAlias;
    }

    /**
     * Stateless: returns true for any status other than 1. So 0 gives true, 1 gives false, and 2
     * or -1 also give true.
     */
    public boolean opWish(int wishStatus) {
        return wishStatus != 1;
    }

    /**
     * Maps true to 1 and false to 0. Combined as getWish(opWish(s)), it turns 1 into 0 and any
     * other status into 1, so 0 becomes 1.
     */
    public int getWish(boolean wished) {
        return wished ? 1 : 0;
    }

    /**
     * Stores the caller's list reference without copying; photos starts null, unlike headLinesVO.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return this.photos;
    }

    public int getViewedSt() {
        return this.viewedSt;
    }

    public void setViewedSt(int viewedSt) {
        this.viewedSt = viewedSt;
    }

    /**
     * musicStar is the one String field the constructor leaves null. This may return null on a new
     * Movie while getMusicName returns an empty string.
     */
    public String getMusicStar() {
        return this.musicStar;
    }

    public void setMusicStar(String musicStar) {
        this.musicStar = musicStar;
    }
}
