/*
 * Default IMovieCodeLogger that writes through Codelog: i goes to Codelog.info and e goes to
 * Codelog.error. Both first ask ErrorUtils.findCause for a ServerException in the given error. If
 * one is found, its summary is logged under the tag prefixed with s_. Otherwise the whole error's
 * summary is logged under the plain tag. createMessage wraps every summary in a JSON
 * MovieLogBundle that also carries the current user id and city.
 */
package com.meituan.android.movie.tradebase.log;

import android.support.annotation.Keep;

import com.dianping.codelog.Codelog;
import com.google.gson.Gson;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.bridge.IMovieCodeLogger;
import com.meituan.android.movie.tradebase.bridge.IMovieCommon;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MovieCodeLoggerDefault implements IMovieCodeLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieCodeLoggerDefault() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9b42794b420bc592760252a70023d4e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9b42794b420bc592760252a70023d4e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void i(Class cls, String tag, Throwable error, Object value) {
        String message;
        if (PatchProxy.isSupport(new Object[]{cls, tag, error, value}, this, changeQuickRedirect, false, "00f68e13b286665405dcb0358bed4d51", 4611686018427387904L, new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, error, value}, this, changeQuickRedirect, false, "00f68e13b286665405dcb0358bed4d51", new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE);
            return;
        }
        // When a ServerException is found, a tag such as pay is logged as s_pay, so the two cases
        // land under separate tags.
        ServerException serverException = ErrorUtils.findCause(error, ServerException.class);
        if (serverException != null) {
            message = ErrorUtils.getThrowableSummary(serverException);
            // Returns straight after logging, so the same failure is not logged again under the
            // plain tag.
            Codelog.info(cls, "s_" + tag, createMessage(message));
            return;
        }
        message = ErrorUtils.getThrowableSummary(error);
        // The value argument is ignored by both i and e. Only the throwable summary reaches
        // the log.
        Codelog.info(cls, tag, createMessage(message));
    }

    @Override
    public void e(Class cls, String tag, Throwable error, Object value) {
        String message;
        if (PatchProxy.isSupport(new Object[]{cls, tag, error, value}, this, changeQuickRedirect, false, "152daa6cf73c5e9c69c6ab60327d3740", 4611686018427387904L, new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, error, value}, this, changeQuickRedirect, false, "152daa6cf73c5e9c69c6ab60327d3740", new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE);
            return;
        }
        // Uses the same ServerException branching and s_ tag prefix as i; the only difference is
        // that it writes through Codelog.error.
        ServerException serverException = ErrorUtils.findCause(error, ServerException.class);
        if (serverException != null) {
            message = ErrorUtils.getThrowableSummary(serverException);
            Codelog.error(cls, "s_" + tag, createMessage(message));
            return;
        }
        message = ErrorUtils.getThrowableSummary(error);
        Codelog.error(cls, tag, createMessage(message));
    }

    /**
     * Builds a new bundle on every call and looks up the login session and common providers from
     * the application context each time. The user id and city therefore reflect the moment of
     * logging.
     */
    private static String createMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "5a866697a63a27d5498582e1559d5cd4", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "5a866697a63a27d5498582e1559d5cd4", new Class[]{String.class}, String.class);
        }
        MovieLogBundle movieLogBundle = new MovieLogBundle();
        ILoginSession iLoginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        movieLogBundle.city = ((IMovieCommon) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), IMovieCommon.class)).cityName();
        movieLogBundle.userId = iLoginSession.getUserId();
        movieLogBundle.message = message;
        // uuid, time and version are never set here. Gson leaves out null fields by default, so
        // user 42 in Paris with message m serialises as {"b":42,"d":"Paris","g":"m"}. A null city
        // or message would also be left out.
        return new Gson().toJson(movieLogBundle);
    }
}
