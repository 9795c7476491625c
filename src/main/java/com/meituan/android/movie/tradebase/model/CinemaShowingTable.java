package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;

/**
 * One entry of a movie's showing table by cinema (the answer of MovieCinemaApi.getMovieMessage);
 * no caller reads its fields.
 */
public class CinemaShowingTable implements Serializable {
}
