/*
 * Wraps the MovieFansMeetingApi interface behind two requests, each returning an RxJava Single:
 * one loads fans-meeting data for a movie at a cinema, the other loads a shared fans meeting by
 * its sharing id. Each public method first asks PatchProxy whether quickRedirect holds a
 * replacement for it, and if so returns that replacement's result instead. Otherwise it gets the
 * api proxy from ServiceProxyFactory and appends getChannelId to the call. It then unwraps the
 * response with getDataExtractor and narrows the Observable to a Single.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.MovieRetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.service.ServiceProxyFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Single;

public class FansMeetingService extends ServiceProxyFactory<MovieFansMeetingApi> {

    /**
     * Patch hook shared by every method of this class; while it carries no patch for a method,
     * isSupport returns false and the normal body runs.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Returns a new instance on every call rather than a cached one, bound to whatever facade
     * MovieRetrofitFacadeHolder holds at that moment.
     */
    public static FansMeetingService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "5686ecc25db91003cb85136a4d507e49", 4611686018427387904L, new Class[0], FansMeetingService.class)) {
            return (FansMeetingService) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "5686ecc25db91003cb85136a4d507e49", new Class[0], FansMeetingService.class);
        }
        return new FansMeetingService(MovieRetrofitFacadeHolder.getFacade());
    }

    public FansMeetingService(IMovieRetrofitFacade retrofit) {
        // Java requires super to come first, so the facade and api class are already handed to the
        // base class before the patch check runs; a patch here adds to construction and cannot
        // replace it.
        super(retrofit, MovieFansMeetingApi.class);
        if (PatchProxy.isSupport(new Object[]{retrofit}, this, quickRedirect, false, "29c08ce838362f78ced1188214f757a0", 6917529027641081856L, new Class[]{IMovieRetrofitFacade.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{retrofit}, this, quickRedirect, false, "29c08ce838362f78ced1188214f757a0", new Class[]{IMovieRetrofitFacade.class}, Void.TYPE);
        }
    }

    /**
     * The two ids are boxed into Long objects only for the patch check; the normal path passes
     * them on as primitives.
     */
    public Single<MovieFansMeeting> fetchFansMeeting(long movieId, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(cinemaId)}, this, quickRedirect, false, "cdff3b649cb83bbf3608e5c982e359ae", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Single.class)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(cinemaId)}, this, quickRedirect, false, "cdff3b649cb83bbf3608e5c982e359ae", new Class[]{Long.TYPE, Long.TYPE}, Single.class);
        }
        // Uses getService(true), while fetchSharingFansMeeting uses getDefaultService. RxJava's
        // toSingle turns an empty response stream into a NoSuchElementException error, and a
        // stream with more than one item into an IllegalArgumentException error.
        return ((MovieFansMeetingApi) getService(true)).requestFansMeetingForCinema(movieId, cinemaId, getChannelId()).map(getDataExtractor()).toSingle();
    }

    public Single<MovieSharingFansMeeting> fetchSharingFansMeeting(String sharingId) {
        if (PatchProxy.isSupport(new Object[]{sharingId}, this, quickRedirect, false, "2365f4bd1af0f892d05ec2eceea99e2c", 4611686018427387904L, new Class[]{String.class}, Single.class)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{sharingId}, this, quickRedirect, false, "2365f4bd1af0f892d05ec2eceea99e2c", new Class[]{String.class}, Single.class);
        }
        // The channel id comes before sharingId here, the reverse of the cinema request where it
        // is passed last.
        return ((MovieFansMeetingApi) getDefaultService()).fansmeetingSharing(getChannelId(), sharingId).map(getDataExtractor()).toSingle();
    }
}
