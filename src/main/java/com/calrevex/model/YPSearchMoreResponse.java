/*
 * Turns a search response whose results arrive as typed groups into the per-category feed the
 * search screen shows. getSearchFeed first calls getAnalyzedData. That method rebuilds data and
 * extra from dataTypeList, mapping each group's short-named SearchedData fields onto Movie,
 * SreachCinema, Actor or SreachDrama objects and copying the group's total. getSearchFeed then
 * walks dataTypeList again in its original order and calls one section builder per recognised
 * type, so sections reach the SearchFeed in the order the server listed them. The builders rewrite
 * scores, dates and coordinates in place on those freshly built objects before passing lists and
 * totals to the feed.
 */
package com.calrevex.model;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.calrevex.base.util.DateUtils;
import com.calrevex.model.drama.SreachCinema;
import com.calrevex.model.drama.SreachDrama;
import com.calrevex.model.drama.SreachDramaListFeed;
import com.calrevex.model.ypbuild.UnProguardable;
import com.calrevex.util.CommonUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Keep
public class YPSearchMoreResponse implements UnProguardable, Serializable {

    /**
     * Type codes as they arrive in each dataTypeList entry; getSearchFeed registers each one under
     * a different section code through SearchFeed.addType: 0 becomes 3, 1 stays 1, 2 becomes 5 and
     * 6 stays 6.
     */
    private static final int MOVIE_TYPE = 0;//影片；
    private static final int ACTOR_TYPE = 1;//演员；
    private static final int CINEMA_TYPE = 2;//影院；

    private static final int DRAMA_TYPE = 6;//话剧；

    private static final String TAG = YPSearchMoreResponse.class.getSimpleName();

    @SerializedName("data")
    public List<SearchedDataType> dataTypeList;//统一数据，需要细分成 影片，影院，演员，话剧；

    /**
     * Filled from "data1" by Gson, but getAnalyzedData swaps in a new DataBean whenever
     * dataTypeList has entries, and that is the only case in which the builders read it.
     */
    @SerializedName("data1")
    public DataBean data;

    /**
     * Replaced together with data in getAnalyzedData, with each count taken from its group's total
     * rather than from the list size.
     */
    public ExtraBean extra;


    /**
     * A list stays null when its category had no group or an empty group.
     */
    @Keep
    public class DataBean implements UnProguardable, Serializable {
        public List<Movie> movies;
        public List<Actor> actors;
        public List<SreachCinema> cinemas;
        public List<SreachDrama> shows;
    }

    /**
     * Counts stay 0 for categories that getAnalyzedData skipped.
     */
    @Keep
    public class ExtraBean implements UnProguardable, Serializable {
        public int movie_count;
        public int actors_count;
        public int cinema_count;

        public int shows_count;
    }


    /**
     * Always returns a non-null feed, which is empty when dataTypeList is null or empty. An entry
     * with an unrecognised type is skipped. A type listed twice runs its builder twice over the
     * same list.
     */
    public SearchFeed getSearchFeed() {
        /**
         * 0 影片 1 演员 2 影院 6 话剧
         */
        getAnalyzedData();

        SearchFeed feed = new SearchFeed();
        if (data == null || dataTypeList == null || dataTypeList.isEmpty()) {
            return feed;
        }
        final int size = dataTypeList.size();
        for (int i = 0; i < size; i ++) {
            if (dataTypeList.get(i).type == MOVIE_TYPE) {
                addMovieFeed(feed);
            }else if (dataTypeList.get(i).type == CINEMA_TYPE) {
                addCinemaFeed(feed);
            }else if (dataTypeList.get(i).type == ACTOR_TYPE){
                addActorFeed(feed);
            }else if (dataTypeList.get(i).type == DRAMA_TYPE) {
                addDramaListFeed(feed);
            }
        }
        return feed;
    }

    /**
     * Derives each movie's displayed mark on a ten-point scale with one decimal: a searchScore of
     * 87 gives 87 / 10f = 8.7, formatted as "8.7", while -1 gives "0". The Movie objects are
     * changed in place, and the same list is handed to the feed under section code 3.
     */
    private void addMovieFeed(SearchFeed feed){
        if (CommonUtil.isEmpty(data.movies)) {
            return;
        }
        MovieFeed movieFeed = new MovieFeed();
        for (int i = 0; i < data.movies.size(); i ++) {
            if (data.movies.get(i).searchScore != -1) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                data.movies.get(i).generalMark = decimalFormat.format(data.movies.get(i).searchScore / 10f);
            } else {
                data.movies.get(i).generalMark = "0";
            }
        }

        movieFeed.setMovieList(data.movies);
        movieFeed.setTotal(extra.movie_count);
        feed.addType(3);
        feed.setMovieFeed(movieFeed);
    }


    /**
     * Reads releasedate and enddate as epoch milliseconds held in strings and rewrites each in
     * place in DateUtils' date-time pattern; empty values stay as they are. A non-numeric value
     * makes Long.parseLong throw NumberFormatException, which is not caught here and escapes
     * getSearchFeed.
     */
    private void addDramaListFeed(SearchFeed feed){
        if (CommonUtil.isEmpty(data.shows)) {
            return;
        }
        SreachDramaListFeed dramaListFeed = new SreachDramaListFeed();
        dramaListFeed.setTotal(extra.shows_count);
        for (SreachDrama item : data.shows) {
            if (!TextUtils.isEmpty(item.releasedate)) {
                item.releasedate = DateUtils.formatDate(new Date(Long.parseLong(item.releasedate)), DateUtils.getDateTimePattern());
            }
            if (!TextUtils.isEmpty(item.enddate)) {
                item.enddate = DateUtils.formatDate(new Date(Long.parseLong(item.enddate)), DateUtils.getDateTimePattern());
            }
            dramaListFeed.addDrama(item);
        }

        feed.addType(6);
        feed.setDramaFeed(dramaListFeed);
    }

    /**
     * Registers section code 5 before converting anything, then turns each SreachCinema into a
     * Cinema in the same order. When a cinema has no distance but has a coordinate, the coordinate
     * is split on a comma into pointX and pointY, so "116.4,39.9" gives 116.4 and 39.9. Both
     * values are then copied into bpointX and bpointY.
     */
    private void addCinemaFeed(SearchFeed feed){
        if (CommonUtil.isEmpty(data.cinemas)) {
            return;
        }
        feed.addType(5);
        CinemaFeed cinemaFeed = new CinemaFeed();
        ArrayList<Cinema> cinemaList = new ArrayList<>();
        for (int i = 0; i < data.cinemas.size(); i ++) {
            if (TextUtils.isEmpty(data.cinemas.get(i).distance) && !TextUtils.isEmpty(data.cinemas.get(i).coordinate)) {
                // A coordinate with no comma throws ArrayIndexOutOfBoundsException on the second
                // part, and a bad number throws NumberFormatException. Either is only logged:
                // pointX may already be set while bpointX and bpointY stay unchanged, and the
                // cinema is still added.
                try {
                    String[] coordinate = data.cinemas.get(i).coordinate.split(",");
                    if (!TextUtils.isEmpty(coordinate[0])) {
                        data.cinemas.get(i).pointX = Double.parseDouble(coordinate[0]);
                    }
                    if (!TextUtils.isEmpty(coordinate[1])) {
                        data.cinemas.get(i).pointY = Double.parseDouble(coordinate[1]);
                    }
                    data.cinemas.get(i).bpointX = data.cinemas.get(i).pointX;
                    data.cinemas.get(i).bpointY = data.cinemas.get(i).pointY;
                }catch (Exception e) {
                    Log.i(TAG, e.toString(), e);
                }
            }
            // i equals the list's current size at this point, so this appends.
            cinemaList.add(i, sreachCinemaToCinema(data.cinemas.get(i)));
        }

        cinemaFeed.setList(cinemaList);
        cinemaFeed.setTotal(extra.cinema_count);
        feed.setCinemaFeed(cinemaFeed);
    }

    /**
     * Copies fields one by one through plain assignment or setters. Only cinemaName is changed, by
     * passing through removeHtml, so an empty name becomes null.
     */
    private Cinema sreachCinemaToCinema(SreachCinema sreachCinema){
        Cinema cinema = new Cinema();
        cinema.coordinate = sreachCinema.coordinate;
        cinema.memCard = sreachCinema.memCard;
        cinema.setDiscountAll(sreachCinema.getDiscountAll());
        cinema.snack = sreachCinema.snack;
        cinema.min_price = sreachCinema.min_price;
        cinema.minPrice = sreachCinema.minPrice;
        cinema.iscollect = sreachCinema.iscollect;
        cinema.refund = sreachCinema.refund;
        cinema.cinemaBrand = sreachCinema.cinemaBrand;
        cinema.customTicket = sreachCinema.customTicket;
        cinema.distanceYp = sreachCinema.distanceYp;
        cinema.distance = sreachCinema.distance;

        cinema.cinemaId = sreachCinema.cinemaId;
        cinema.cinemaName = removeHtml(sreachCinema.cinemaName);
        cinema.address = sreachCinema.address;
        cinema.disDes = sreachCinema.disDes;
        cinema.isCard = sreachCinema.isCard;

        cinema.longitude = sreachCinema.longitude;
        cinema.latitude = sreachCinema.latitude;
        cinema.pointX = sreachCinema.pointX;
        cinema.pointY = sreachCinema.pointY;
        cinema.bpointX = sreachCinema.bpointX;
        cinema.bpointY = sreachCinema.bpointY;
        cinema.score = sreachCinema.score;
        cinema.booking = sreachCinema.booking;
        cinema.logo = sreachCinema.logo;
        cinema.firstpic = sreachCinema.firstpic;
        cinema.contactphone = sreachCinema.contactphone;
        cinema.hasBeenTo = sreachCinema.hasBeenTo;
        cinema.countdes = sreachCinema.countdes;
        cinema.popcorn = sreachCinema.popcorn;
        cinema.characteristic = sreachCinema.characteristic;
        cinema.characteristicIcon = sreachCinema.characteristicIcon;
        cinema.collectedtimes = sreachCinema.collectedtimes;
        cinema.playitemcount = sreachCinema.playitemcount;
        cinema.icon = sreachCinema.icon;
        cinema.setItemList(sreachCinema.getItemList());
        cinema.numSize = sreachCinema.numSize;
        return cinema;
    }


    /**
     * Hands the actor list over unchanged, under section code 1.
     */
    private void addActorFeed(SearchFeed feed){
        if (CommonUtil.isEmpty(data.actors)) {
            return;
        }

        ActorFeed actorFeed = new ActorFeed();
        actorFeed.setTotal(extra.actors_count);
        actorFeed.setActors(data.actors);
        feed.addType(1);
        feed.setActorFeed(actorFeed);
    }


    /**
     * Returns null, not an empty string, for null or empty input. Otherwise it trims first and
     * then deletes only literal <em> and </em> tags, leaving any other markup. For example, "
     * <em>Star</em> City " becomes "Star City", but "<em> A</em>" becomes " A" because trimming
     * happens before the tags are removed.
     */
    public String removeHtml(String text) {
        String result;
        if (TextUtils.isEmpty(text)) {
            result = null;
        }else {
            result = text.trim().replaceAll("</em>", "").replaceAll("<em>", "");
        }
        return result;
    }

    /**
     * Does nothing when dataTypeList is null or empty. Otherwise it always creates a new data and
     * extra and maps each group by its type code, ignoring unknown codes. A group with no items is
     * skipped, so its list stays null and its count stays 0. If two groups share a type, the later
     * one replaces the earlier list and count.
     */
    public void getAnalyzedData(){

        if (dataTypeList == null || dataTypeList.isEmpty()) {
            return;
        }
        data = new DataBean();
        extra = new ExtraBean();
        final int size = dataTypeList.size();
        for (int i = 0; i < size; i ++) {
            if (dataTypeList.get(i).type == MOVIE_TYPE) {
                if (dataTypeList.get(i).getSearchedDataList() == null || dataTypeList.get(i).getSearchedDataList().size() <= 0) {
                    continue;
                }
                extra.movie_count = dataTypeList.get(i).total;
                data.movies = new ArrayList<>();
                for (SearchedData searchedData: dataTypeList.get(i).getSearchedDataList()) {
                    Movie movie = new Movie();
                    movie.state = searchedData.fra;
                    movie.playdate = searchedData.pubDesc;
                    movie.director = searchedData.dir;
                    // wish and showst become strings by concatenation, so a wish of 1200 is stored
                    // as "1200".
                    movie.xiangkan = "" + searchedData.wish;
                    movie.movieid = searchedData.id;
                    movie.moviename = searchedData.nm;
                    movie.actors = searchedData.star;
                    movie.logo = searchedData.img;
                    movie.movieScore = searchedData.sc;
                    movie.type = searchedData.cat;
                    movie.sellstate = "" + searchedData.showst;
                    movie.englishname = searchedData.enm;
                    data.movies.add(movie);
                }


            }else if (dataTypeList.get(i).type == CINEMA_TYPE) {
                if (dataTypeList.get(i).getSearchedDataList() == null || dataTypeList.get(i).getSearchedDataList().size() <= 0) {
                    continue;
                }

                extra.cinema_count = dataTypeList.get(i).total;
                data.cinemas = new ArrayList<>();
                for (SearchedData searchedData: dataTypeList.get(i).getSearchedDataList()) {
                    SreachCinema cinema = new SreachCinema();
                    cinema.address = searchedData.addr;
                    cinema.distance = searchedData.distance;
                    cinema.cinemaName = searchedData.nm;
                    cinema.cinemaId = searchedData.id;
                    data.cinemas.add(cinema);
                }
            }else if (dataTypeList.get(i).type == ACTOR_TYPE) {
                if (dataTypeList.get(i).getSearchedDataList() == null || dataTypeList.get(i).getSearchedDataList().size() <= 0) {
                    continue;
                }

                extra.actors_count = dataTypeList.get(i).total;
                data.actors = new ArrayList<>();
                for (SearchedData searchedData: dataTypeList.get(i).getSearchedDataList()) {
                    Actor actor = new Actor();
                    actor.headLogo = searchedData.img;
                    actor.name = searchedData.nm;
                    actor.englishName = searchedData.enm;
                    actor.intro = searchedData.representative;
                    actor.id = searchedData.id;
                    data.actors.add(actor);
                }
            }else if(dataTypeList.get(i).type == DRAMA_TYPE) {
                // Same skip rule as the other branches, written as a positive check.
                if(dataTypeList.get(i).getSearchedDataList() != null && dataTypeList.get(i).getSearchedDataList().size() > 0) {
                    extra.shows_count = dataTypeList.get(i).total;
                    data.shows = new ArrayList<>();
                    for(SearchedData searchedData : dataTypeList.get(i).getSearchedDataList()) {
                        SreachDrama drama = new SreachDrama();
                        drama.logo = searchedData.posterUrl;
                        drama.dramaname = searchedData.name;
                        drama.showTimeDesc = searchedData.showTimeDesc;
                        drama.theatrenames = searchedData.shopName;
                        drama.theatreaddress = searchedData.address;
                        drama.priceDesc = searchedData.priceDesc;
                        drama.setPriceRangeType(searchedData.getPriceRangeType());
                        drama.tagPromotion = searchedData.tagPromotion;
                        drama.tagColor = searchedData.tagColor;
                        drama.dramaid = searchedData.id;
                        data.shows.add(drama);
                    }
                }
            }
        }
    }
}
