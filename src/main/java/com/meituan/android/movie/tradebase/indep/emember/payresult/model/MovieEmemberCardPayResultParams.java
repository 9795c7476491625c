/*
 * Carries the apply order id and card id for a pay result, with an optional status info that the
 * two-argument constructor leaves null.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.model;

import android.support.annotation.Keep;

@Keep
public class MovieEmemberCardPayResultParams {
    public long applyOrderId;
    public long ememberCardId;
    public MovieEmemberCardStatusInfo statusInfo;

    public MovieEmemberCardPayResultParams(long applyOrderId, long ememberCardId) {
        // Delegates to the full constructor, so statusInfo stays null until it is assigned.
        this(applyOrderId, ememberCardId, null);
    }

    public MovieEmemberCardPayResultParams(long applyOrderId, long ememberCardId, MovieEmemberCardStatusInfo statusInfo) {
        this.applyOrderId = applyOrderId;
        this.ememberCardId = ememberCardId;
        this.statusInfo = statusInfo;
    }
}
