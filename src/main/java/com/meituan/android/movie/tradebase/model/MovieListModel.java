/*
 * Page model for a movie list screen that flattens three sources into one mixed list of String
 * section headings and data rows: a trailer block, a most-anticipated block of Movie items, and
 * hot movies grouped under formatted release-date headings. Paging through offset and
 * getPageMovieIds is delegated to hotsList, falling back to 0 or an empty string when it is null.
 * Every method and the constructor first check PatchProxy.isSupport and use
 * PatchProxy.accessDispatch's result when it answers true.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieListModel implements Page<Object>, Serializable {
    public static ChangeQuickRedirect redirect;
    /**
     * Any of these may be null; getList and the paging methods check each before use.
     */
    public MovieHotsList hotsList;
    public List<Movie> movies;
    public List<MovieLatestTrailer> trailers;

    public MovieListModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3fefefa70208a8a9143ac2d750314c7a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3fefefa70208a8a9143ac2d750314c7a", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pages.Page
    public List<Object> getList() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "e189f905d4def8e8ce0ed920a5bf53b1", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "e189f905d4def8e8ce0ed920a5bf53b1", new Class[0], List.class);
        }
        // getList checks hotsList for null, like offset and getPageMovieIds.
        String lastValue = "";
        List<Movie> hotsData = this.hotsList != null ? this.hotsList.getList() : null;
        List<Object> list = new ArrayList<>();
        // Both inserts go to index 0 before anything else is added, so the list starts with the
        // heading string followed by the whole trailer list as one single element.
        if (!CollectionUtils.isEmpty(this.trailers)) {
            list.add(0, this.trailers);
            list.add(0, "预告片推荐");
        }
        if (!CollectionUtils.isEmpty(this.movies)) {
            // Movies follow under a fixed heading, each movie as its own element.
            list.add("近期最受期待");
            for (int i = 0; i < this.movies.size(); i++) {
                list.add(this.movies.get(i));
            }
        }
        if (!CollectionUtils.isEmpty(hotsData)) {
            for (int i2 = 0; i2 < hotsData.size(); i2++) {
                // A hot movie without a time falls back to its start value before being formatted
                // into a heading.
                String time = hotsData.get(i2).getTime();
                if (TextUtils.isEmpty(time)) {
                    time = hotsData.get(i2).getStart();
                }
                lastValue = formatReleaseDate(time);
                // contains scans the whole list, so a heading string is added only the first time
                // it appears; three hot movies with the same date text give one heading followed
                // by the three movies.
                if (!list.contains(lastValue)) {
                    list.add(lastValue);
                }
                list.add(hotsData.get(i2));
            }
        }
        return list;
    }

    @Override // com.meituan.android.movie.tradebase.pages.Page
    public int offset() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a9c43a275cbd9e84d61525ab0a7c7398", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a9c43a275cbd9e84d61525ab0a7c7398", new Class[0], Integer.TYPE)).intValue();
        }
        int offset = 0;
        if (this.hotsList != null) {
            offset = this.hotsList.offset();
        }
        return offset;
    }

    public String getPageMovieIds(int offset, int limit) {
        return PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit)}, this, redirect, false, "a7290897cd3585b4adb787ad340b046c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit)}, this, redirect, false, "a7290897cd3585b4adb787ad340b046c", new Class[]{Integer.TYPE, Integer.TYPE}, String.class) : this.hotsList != null ? this.hotsList.getPageMovieIds(offset, limit) : "";
    }

    /**
     * Turns a dash-separated release value into heading text by its part count. One part gives a
     * year marked 待定, and two parts give a month marked 待定, with the year only when it is not the
     * current year. Three parts give a full day through MovieDateFormatter, and any other count
     * returns an empty string.
     */
    private String formatReleaseDate(String releaseDate) {
        if (PatchProxy.isSupport(new Object[]{releaseDate}, this, redirect, false, "782c3bb97ee3af11ad8aadadf7186f81", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{releaseDate}, this, redirect, false, "782c3bb97ee3af11ad8aadadf7186f81", new Class[]{String.class}, String.class);
        }
        String[] arr = releaseDate.split("-");
        String releaseStr = "";
        switch (arr.length) {
            case 1:
                releaseStr = String.format("%s年 待定", arr[0]);
                break;
            case 2:
                // Strips leading zeros from the month, so a month part 07 yields 7.
                arr[1] = arr[1].replaceAll("^0*", "");
                if (!MovieDateFormatter.isCurrentYear(arr[0])) {
                    releaseStr = String.format("%s年%s月 待定", arr[0], arr[1]);
                    break;
                } else {
                    releaseStr = String.format("%s月 待定", arr[1]);
                    break;
                }
            case 3:
                if (!MovieDateFormatter.isCurrentYear(arr[0])) {
                    releaseStr = MovieDateFormatter.formatChineseYearMonthDayWeek(releaseDate);
                    break;
                } else {
                    releaseStr = MovieDateFormatter.formatMonthDayWeek(releaseDate);
                    break;
                }
        }
        return releaseStr;
    }
}
