/*
 * Adapts a SharingFansMeetingFragment.ProgressDialogTransformer into an Rx Action1 so its error
 * handling can be passed wherever an error callback is expected. The static creater builds the
 * wrapper, and the wrapper keeps the transformer for its whole life. Each item passed to call is
 * cast to Throwable and handed, together with that transformer, to the static
 * dismissProgressOnError.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Adapts a progress transformer's error hook into an Rx Action1 so it can be passed where an error
 * callback is expected; the emitted item is treated as a Throwable.
 */
public final class BitmapErrorCallback implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The transformer whose error handling is applied; it is fixed at construction and never
     * reassigned.
     */
    private final SharingFansMeetingFragment.ProgressDialogTransformer reporter;

    /**
     * Factory that returns the wrapper typed as Action1; when a patch is registered on
     * patchRedirect, PatchProxy returns the patched result instead.
     */
    public static Action1 creater(SharingFansMeetingFragment.ProgressDialogTransformer reporter) {
        if (PatchProxy.isSupport(new Object[]{reporter}, null, patchRedirect, true, "ad336b4493fdf03af0bbfd0ff7930426", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.ProgressDialogTransformer.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{reporter}, null, patchRedirect, true, "ad336b4493fdf03af0bbfd0ff7930426", new Class[]{SharingFansMeetingFragment.ProgressDialogTransformer.class}, Action1.class);
        }
        return new BitmapErrorCallback(reporter);
    }

    public BitmapErrorCallback(SharingFansMeetingFragment.ProgressDialogTransformer reporter2) {
        this.reporter = reporter2;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "989f77919d665ff7b7eefc8ff5123bfe", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "989f77919d665ff7b7eefc8ff5123bfe", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes only Throwables reach this callback; any other item throws
        // ClassCastException here.
        SharingFansMeetingFragment.ProgressDialogTransformer.dismissProgressOnError(this.reporter, (Throwable) obj);
    }
}
