/*
 * Binds the generic MovieResponseAdapter to MovieSeatOrder as a serializable type with no members
 * of its own.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import java.io.Serializable;

@Keep
public class MovieSeatOrderWrapper
  extends MovieResponseAdapter<MovieSeatOrder>
  implements Serializable
{
}
