/*
 * Declares two Retrofit GET requests that return Rx observables of a MovieResponseAdapter, and
 * both send the channel id as a query parameter. The cinema request is keyed by long movie and
 * cinema ids.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The fans-meeting requests: the meetings of a movie at a cinema, and a shared meeting by its id.
 */
public interface MovieFansMeetingApi {
    @GET("/mmcs/fansmeeting/v1/cinema.json")
    rx.Observable<MovieResponseAdapter<MovieFansMeeting>> requestFansMeetingForCinema(@Query("movieId") long movieId, @Query("cinemaId") long cinemaId, @Query("channelId") int channelId);

    /**
     * The sharing id goes as a string, unlike the long ids of the cinema request.
     */
    @GET("/mmcs/fansmeeting/v1/sharing.json")
    rx.Observable<MovieResponseAdapter<MovieSharingFansMeeting>> fansmeetingSharing(@Query("channelId") int channelId, @Query("sharingId") String sharingId);
}
