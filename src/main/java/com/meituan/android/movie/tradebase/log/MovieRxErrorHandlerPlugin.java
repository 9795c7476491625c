package com.meituan.android.movie.tradebase.log;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MovieRxErrorHandlerPlugin extends rx.plugins.RxJavaErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Gson mGson;

    public MovieRxErrorHandlerPlugin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32139007bce2a7d2f29ea16ea528f638", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32139007bce2a7d2f29ea16ea528f638", new Class[0], Void.TYPE);
        } else {
            this.mGson = new Gson();
        }
    }

    @Override
    public String render(Object obj) throws InterruptedException {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "72b5fe8783047cafc8de728e396b8ecf", 4611686018427387904L, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "72b5fe8783047cafc8de728e396b8ecf", new Class[]{Object.class}, String.class);
        } else if (obj.getClass().getName().contains("movie")) {
            // Movie emissions are rendered as JSON; on failure fall back to the default rendering.
            try {
                return this.mGson.toJson(obj);
            } catch (Throwable th) {
                // Attaches the emitted object's type as a cause of the serialization failure before it is
                // logged. Rendering then falls through to super.render.
                rx.exceptions.Exceptions.addCause(th, new RuntimeException("OnNextValue type: " + obj.getClass().getName()));
                CodeLogger.logError(MovieRxErrorHandlerPlugin.class, "render rx emission", th);
            }
        }
        return super.render(obj);
    }
}
