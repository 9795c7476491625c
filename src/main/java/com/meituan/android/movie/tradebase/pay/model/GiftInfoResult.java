/*
 * Response wrapper for the detail of a single gift card, with GiftInfo as the payload type given
 * to MovieMmcsResponse. getErrorMessage returns the message field unchanged, so it is null when
 * none was set.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 猫眼超级会员服务卡 (利是卡)礼品卡某个详情
 */
@Keep
public class GiftInfoResult extends MovieMmcsResponse<GiftInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
    public String message;

    public GiftInfoResult() {
        // When changeQuickRedirect holds a patch that PatchProxy.isSupport accepts, construction
        // is routed through PatchProxy.accessDispatch. Otherwise nothing runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0be2815f67fbb109f3e8b170773ba1d3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0be2815f67fbb109f3e8b170773ba1d3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

}
