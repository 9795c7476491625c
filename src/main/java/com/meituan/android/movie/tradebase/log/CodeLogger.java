/*
 * Static logging entry points that forward to the IMovieCodeLogger returned by
 * CodeLoggerHolder.getInstance, which is created on first use. The info path ends in the logger's
 * i method and the error path in its e method. logInfo and logError are shorthands that pass a
 * null value. ErrorLogAction wraps these calls as an Rx Action1 and picks info or error output
 * from its level.
 */
package com.meituan.android.movie.tradebase.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logInfo(Class cls, String tag, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cls, tag, error}, null, changeQuickRedirect, true, "248a909fb114a5799970a17e7cb65609", 4611686018427387904L, new Class[]{Class.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, error}, null, changeQuickRedirect, true, "248a909fb114a5799970a17e7cb65609", new Class[]{Class.class, String.class, Throwable.class}, Void.TYPE);
        } else {
            logInfoWithValue(cls, tag, error, null);
        }
    }

    /**
     * Arguments are in error-then-value order and reach i unchanged. logErrorWithValue takes value
     * before error, so a caller moving between the two methods must swap the last two arguments.
     */
    public static void logInfoWithValue(Class cls, String tag, Throwable error, Object value) {
        if (PatchProxy.isSupport(new Object[]{cls, tag, error, value}, null, changeQuickRedirect, true, "06c131a00ec9ed7c468471be1caeb9e7", 4611686018427387904L, new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, error, value}, null, changeQuickRedirect, true, "06c131a00ec9ed7c468471be1caeb9e7", new Class[]{Class.class, String.class, Throwable.class, Object.class}, Void.TYPE);
        } else {
            CodeLoggerHolder.getInstance().i(cls, tag, error, value);
        }
    }

    public static void logError(Class cls, String tag, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cls, tag, error}, null, changeQuickRedirect, true, "00f55ad75f1adc5bf59516a99ead5984", 4611686018427387904L, new Class[]{Class.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, error}, null, changeQuickRedirect, true, "00f55ad75f1adc5bf59516a99ead5984", new Class[]{Class.class, String.class, Throwable.class}, Void.TYPE);
        } else {
            // Fits logErrorWithValue's value-then-error order: null goes in the value slot and the
            // throwable in the error slot.
            logErrorWithValue(cls, tag, null, error);
        }
    }

    public static void logErrorWithValue(Class cls, String tag, Object value, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cls, tag, value, error}, null, changeQuickRedirect, true, "de5109a3638266de0e13c6333cd7ecb7", 4611686018427387904L, new Class[]{Class.class, String.class, Object.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cls, tag, value, error}, null, changeQuickRedirect, true, "de5109a3638266de0e13c6333cd7ecb7", new Class[]{Class.class, String.class, Object.class, Throwable.class}, Void.TYPE);
        } else {
            // Reorders the arguments into the logger's error-then-value signature before calling
            // e.
            CodeLoggerHolder.getInstance().e(cls, tag, error, value);
        }
    }

    /**
     * Rx Action1 that logs each throwable it receives under its tag and class. The fields are
     * public and mutable, and logThrowable reads them at call time, so changes after construction
     * take effect on the next call.
     */
    public static final class ErrorLogAction implements rx.functions.Action1 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tag;
        public Class clazz;
        public int level;

        @Override
        public void call(Object obj) {
            // The cast throws ClassCastException for anything that is not a Throwable. This action
            // may therefore only be used where Throwables are delivered, such as an onError
            // callback.
            logThrowable((Throwable) obj);
        }

        /**
         * The factory fixes level 1, so actions built here take the error branch of logThrowable.
         */
        public static ErrorLogAction create(String tag, Class cls) {
            return PatchProxy.isSupport(new Object[]{tag, cls}, null, changeQuickRedirect, true, "e9a3d84de0468755e70d689907059828", 4611686018427387904L, new Class[]{String.class, Class.class}, ErrorLogAction.class) ? (ErrorLogAction) PatchProxy.accessDispatch(new Object[]{tag, cls}, null, changeQuickRedirect, true, "e9a3d84de0468755e70d689907059828", new Class[]{String.class, Class.class}, ErrorLogAction.class) : new ErrorLogAction(tag, cls, 1);
        }

        public ErrorLogAction(String tag, Class cls, int level) {
            if (PatchProxy.isSupport(new Object[]{tag, cls, new Integer(level)}, this, changeQuickRedirect, false, "e90c83d07850abf69f61bb4a7cb5dbf9", 6917529027641081856L, new Class[]{String.class, Class.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tag, cls, new Integer(level)}, this, changeQuickRedirect, false, "e90c83d07850abf69f61bb4a7cb5dbf9", new Class[]{String.class, Class.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.tag = tag;
            this.clazz = cls;
            // The level is stored without a range check, so every value other than 1 selects the
            // info branch.
            this.level = level;
        }

        // Level 1 logs as an error; any other level logs as info with the throwable as the value.
        public void logThrowable(Throwable error) {
            if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "cada215b6bf699a1aaea59f9dc1796a1", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "cada215b6bf699a1aaea59f9dc1796a1", new Class[]{Throwable.class}, Void.TYPE);
            } else if (this.level == 1) {
                // Here the throwable goes in the error parameter, so the logger's e method
                // summarises it.
                CodeLogger.logErrorWithValue(this.clazz, this.tag, null, error);
            } else {
                CodeLogger.logInfoWithValue(this.clazz, this.tag, null, error);
            }
        }
    }
}
