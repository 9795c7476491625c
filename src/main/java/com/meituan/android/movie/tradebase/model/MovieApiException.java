/*
 * Carries a server error's code, description and an attached detail object as an exception, built
 * either from explicit values or from a failed ApiResult. Both constructors pass message and code
 * to ServerException first, as Java requires, and only then consult PatchProxy. When it redirects,
 * they return before setting the local fields that getErrorCode, getDescription and getMessage
 * read.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieApiException extends ServerException {
    public static ChangeQuickRedirect redirect;
    private int code;
    private String description;
    private Object detail;

    public MovieApiException(int code, String description, Object detail) {
        super(description, code);
        if (PatchProxy.isSupport(new Object[]{new Integer(code), description, detail}, this, redirect, false, "10b2939f455f81a7767e7d763284e0ef", 6917529027641081856L, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), description, detail}, this, redirect, false, "10b2939f455f81a7767e7d763284e0ef", new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
            return;
        }
        this.code = code;
        this.description = description;
        this.detail = detail;
    }

    /**
     * Copies the result's error code and message and keeps the whole result as the detail, so
     * getMessage prints it through its toString.
     */
    public MovieApiException(ApiResult<?> result) {
        super(result.getErrorMessage(), result.getErrorCode());
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, "39fb41b42cc79a90af693941e6247720", 6917529027641081856L, new Class[]{ApiResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, "39fb41b42cc79a90af693941e6247720", new Class[]{ApiResult.class}, Void.TYPE);
            return;
        }
        this.code = result.getErrorCode();
        this.description = result.getErrorMessage();
        this.detail = result;
    }

    @Override // com.meituan.android.movie.tradebase.ServerException
    public int getErrorCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    @Override // com.meituan.android.movie.tradebase.ServerException, java.lang.Throwable
    public String getMessage() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "b8a698f6471bd146ed22c24f8784597c", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "b8a698f6471bd146ed22c24f8784597c", new Class[0], String.class) : "errorCode: " + this.code + ", errorDescription: " + this.description + ", errorObject: " + this.detail;
    }
}
