/*
 * Pay result with a success flag and an optional Error block, mapped onto the MoviePayInfoBase
 * accessors: isRequestSucceed returns success, while getMessage and getCode read from error and
 * fall back to an empty string and -1 when error is null.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MovieSinglePayInfo extends MoviePayInfoBase {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    public String status;

    public String reason;

    public String message;

    public Error error;

    @Keep
    public static class Error {
        public String message;
        public int code;
        public String type;
    }

    public MovieSinglePayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed37f56bbd469cb34cd62a62dcd4c266", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed37f56bbd469cb34cd62a62dcd4c266", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getMessage() {
        // Reads error.message, not the top-level message field, so a response that fills only
        // message still yields an empty string here.
        return error != null ? error.message : "";
    }

    @Override
    public boolean isRequestSucceed() {
        return success;
    }

    @Override
    public int getCode() {
        return error != null ? error.code : -1;
    }

}
