/*
 * Response wrapper for a list of gift cards, with GiftInfoListData as the payload type given to
 * MovieMmcsResponse and with status and message fields beside it. getErrorMessage returns message
 * unchanged, so it is null when the response carried none.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 猫眼超级会员服务卡 (利是卡)礼品卡列表 列表
 */
@Keep
public class GiftInfoListResult extends MovieMmcsResponse<GiftInfoListData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int status;
    public String message;

    public GiftInfoListResult() {
        // The constructor only does patch routing, so an unpatched instance starts with status 0
        // and a null message.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "069559bf32efa2b482dbe6e0fe17b773", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "069559bf32efa2b482dbe6e0fe17b773", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

}
