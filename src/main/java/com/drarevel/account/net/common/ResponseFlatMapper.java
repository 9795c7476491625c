/*
 * Turns a stream of MYResponse objects into one that carries only successful responses and fails
 * on the first unsuccessful one. flatMapResponse maps each response through the shared
 * ResponseToObservableFunc, which calls back into responseToObservable to choose between a
 * one-item stream and an error stream built from ApiTransformers.toApiException.
 */
package com.drarevel.account.net.common;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseFlatMapper implements rx.Observable.Transformer {

    public static ChangeQuickRedirect redirect;

    /**
     * Entry point used when the transformer is applied; it has no patch check of its own and casts
     * its argument to an Observable.
     */
    @Override
    public Object call(Object o) {
        return flatMapResponse((rx.Observable) o);
    }

    /**
     * Because flatMap ends the merged stream on the first inner error, responses arriving after a
     * failed one are never delivered.
     */
    public rx.Observable flatMapResponse(rx.Observable responseObservable) {
        return PatchProxy.isSupport(new Object[]{responseObservable}, this, redirect, false, "59aa925a59c82763e01739a168be8a74", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{responseObservable}, this, redirect, false, "59aa925a59c82763e01739a168be8a74", new Class[]{rx.Observable.class}, rx.Observable.class) : responseObservable.flatMap(ResponseToObservableFunc.getInstance());
    }

    /**
     * A response with success true is re-emitted as it is; a null response or success false
     * becomes an error, so success false with error e gives ServerException(e) and null gives
     * ServerException(null, 0).
     */
    private static rx.Observable toResponseObservable(MYResponse response) {
        return PatchProxy.isSupport(new Object[]{response}, null, redirect, true, "7efdbc4a84417eef43af3677b111d86c", 4611686018427387904L, new Class[]{MYResponse.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{response}, null, redirect, true, "7efdbc4a84417eef43af3677b111d86c", new Class[]{MYResponse.class}, rx.Observable.class) : response != null && response.success ? rx.Observable.just(response) : rx.Observable.error(ApiTransformers.toApiException(response));
    }

    /**
     * Public bridge called by ResponseToObservableFunc.call.
     */
    public static rx.Observable responseToObservable(MYResponse myResponse) {
        return toResponseObservable(myResponse);
    }
}
