/*
 * Serves as an Rx map step from a collect response to its success flag. On success, it first saves
 * a CollectionSyncData for the cinema, marked true, through SyncManager. So the local record is
 * written before the Boolean reaches downstream operators.
 */
package com.calrevex.trade.cinema;

import com.calrevex.base.init.AppContext;
import com.drarevel.android.data.search.vertical.model.CollectionSyncData;
import com.drarevel.android.data.sync.SyncManager;

import rx.functions.Func1;

/**
 * Maps the answer to a collect request to its success, and on success records the cinema as
 * collected locally.
 */
public final class CollectResultFunc implements Func1<CalrevexCinemaCollectService.CollectResponse, Boolean> {
    /**
     * Fixed per instance, so one func serves exactly one cinema.
     */
    private final long cinemaId;

    public CollectResultFunc(long cinemaId) {
        this.cinemaId = cinemaId;
    }

    public static CollectResultFunc create(long cinemaId) {
        return new CollectResultFunc(cinemaId);
    }

    @Override
    public Boolean call(CalrevexCinemaCollectService.CollectResponse response) {
        // A failed response writes nothing and maps to false; the response must not be null, since
        // it is dereferenced here.
        if (response.isSuccess()) {
            SyncManager.getInstance(AppContext.getContext()).save(new CollectionSyncData(this.cinemaId, true));
        }
        return response.isSuccess();
    }
}
