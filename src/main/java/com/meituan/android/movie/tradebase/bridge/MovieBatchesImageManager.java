/*
 * Provider that emits a cinema's label images into a ReplaySubject, so late subscribers still
 * receive labels already emitted. clear takes a cinema id; clearAll takes none.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.CinemaLabel;

import rx.subjects.ReplaySubject;

/**
 * Loads the label images of a cinema's tags in one batch and hands them to the subject.
 */
public interface MovieBatchesImageManager extends IProvider {
    void loadImages(MovieCinema cinema, ReplaySubject<CinemaLabel> subscriber);

    void clear(long cinemaId);

    void clearAll();
}
