/*
 * Static helpers that turn a Throwable into readable text or pick out one exception from its
 * chain. getNetworkErrorMessage passes a text looked up by CopyWriterManager as the fallback to
 * getErrorMessage, which walks the cause chain for a message. findCause walks the same chain for
 * an instance of a given type. getThrowableSummary flattens the chain and a few stack frames into
 * one string. No helper keeps state between calls.
 */
package com.meituan.android.movie.tradebase;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.fluid.core.FluidBlockingException;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorUtils {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Returns the first message getErrorMessage finds in error's chain, or else the string
     * CopyWriterManager returns for movie_prompt_error_network. A null error gives that fallback
     * directly.
     */
    public static String getNetworkErrorMessage(Context context, Throwable error) {
        Object[] objArr = {context, error};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "171ee45689064f58af1997128120bd41", 4611686018427387904L, new Class[]{Context.class, Throwable.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context, error}, null, quickRedirect, true, "171ee45689064f58af1997128120bd41", new Class[]{Context.class, Throwable.class}, String.class) : getErrorMessage(error, CopyWriterManager.getInstance().getString(R.string.movie_prompt_error_network));
    }

    /**
     * Walks the cause chain and returns the first non-empty message taken from a ServerException,
     * FluidBlockingException, MovieApiException or ErrorCodeException; other exception types are
     * skipped, and fallback is returned if none match.
     */
    public static String getErrorMessage(Throwable error, String fallback) {
        Object[] objArr = {error, fallback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "53225d5f39e74eee77d81a94e3ad93af", 4611686018427387904L, new Class[]{Throwable.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error, fallback}, null, quickRedirect, true, "53225d5f39e74eee77d81a94e3ad93af", new Class[]{Throwable.class, String.class}, String.class);
        }
        while (error != null) {
            // The checks run in order and later ones overwrite message. For a MovieApiException
            // the description therefore replaces the ServerException message. If that description
            // is empty, the loop moves on to the cause even when getMessage is not empty.
            String message = error instanceof ServerException ? error.getMessage() : null;
            if (error instanceof FluidBlockingException) {
                message = error.getMessage();
            }
            if (error instanceof MovieApiException) {
                message = ((MovieApiException) error).getDescription();
            }
            if (error instanceof ErrorCodeException) {
                message = error.getMessage();
            }
            // Example: a RuntimeException wrapping ServerException("busy", 1) returns "busy". The
            // outer message is never used, because a plain RuntimeException matches none of the
            // checks.
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
            error = error.getCause();
        }
        return fallback;
    }

    /**
     * Returns error itself or the nearest cause that is an instance of cls, or null if nothing
     * matches; a null error gives null.
     */
    public static <T extends Throwable> T findCause(Throwable error, Class<T> cls) {
        Object[] objArr = {error, cls};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "24190ad96440e11e9f6ea0bbfe7b399f", 4611686018427387904L, new Class[]{Throwable.class, Class.class}, Throwable.class)) {
            return (T) ((Throwable) PatchProxy.accessDispatch(new Object[]{error, cls}, null, quickRedirect, true, "24190ad96440e11e9f6ea0bbfe7b399f", new Class[]{Throwable.class, Class.class}, Throwable.class));
        } else if (cls.isInstance(error)) {
            return (T) error;
        } else {
            while (error != null) {
                Throwable cause = error.getCause();
                // A null cause fails isInstance and becomes error, which ends the loop and leads
                // to the null result.
                if (cls.isInstance(cause)) {
                    return (T) cause;
                }
                error = cause;
            }
            return null;
        }
    }

    /**
     * Builds a short report with the top 3 frames of error and the top 2 frames of each cause. Class
     * name, file name and line number are joined with no separator, e.g. "a.BFoo.java12".
     */
    public static String getThrowableSummary(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "411721d48987329ccfa45374bf31316a", 4611686018427387904L, new Class[]{Throwable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, quickRedirect, true, "411721d48987329ccfa45374bf31316a", new Class[]{Throwable.class}, String.class);
        } else if (error == null) {
            return "";
        } else {
            try {
                StringBuilder sb = new StringBuilder(100);
                // Class.toString adds the prefix "class ", so the report starts, for example, with
                // "class java.lang.IllegalStateException". The message follows on the next line
                // and reads "null" when there is none.
                sb.append(error.getClass().toString()).append('\n').append(error.getMessage());
                // Math.min caps the output at 3 frames and also covers a trace that is shorter
                // than 3 or empty.
                int min = Math.min(3, error.getStackTrace().length);
                for (int i = 0; i < min; i++) {
                    StackTraceElement stackTraceElement = error.getStackTrace()[i];
                    sb.append("\n at: ").append(stackTraceElement.getClassName()).append(stackTraceElement.getFileName()).append(stackTraceElement.getLineNumber());
                }
                // Every cause in the chain is added, each with at most 2 frames, until getCause
                // returns null.
                for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
                    sb.append("\n cause by: ");
                    sb.append(cause.getClass().toString()).append('\n');
                    sb.append(cause.getMessage());
                    int min2 = Math.min(2, cause.getStackTrace().length);
                    for (int i2 = 0; i2 < min2; i2++) {
                        StackTraceElement stackTraceElement2 = cause.getStackTrace()[i2];
                        sb.append("\n at: ").append(stackTraceElement2.getClassName()).append(stackTraceElement2.getFileName()).append(stackTraceElement2.getLineNumber());
                    }
                }
                return sb.toString();
            } catch (Exception unused) {
                return error.getMessage();
            }
        }
    }
}
