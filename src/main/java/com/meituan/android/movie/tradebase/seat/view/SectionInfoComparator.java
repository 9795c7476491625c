/*
 * Shared, stateless comparator that orders MovieSeatInfo.SectionInfo values by delegating to
 * MovieSeatRecommendBlock.compareSectionIndex. Passing any other type throws ClassCastException
 * from the casts.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import java.util.Comparator;

public final class SectionInfoComparator implements Comparator {
    private static final SectionInfoComparator instance = new SectionInfoComparator();

    public SectionInfoComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return MovieSeatRecommendBlock.compareSectionIndex((MovieSeatInfo.SectionInfo) lhs, (MovieSeatInfo.SectionInfo) rhs);
    }
}
