/*
 * Adapts a MovieDownloadDrareVelBlock into an Rx mapping step. The static factory wraps the block,
 * and call forwards each event to the block's static getDownloadLink, passing the block and the
 * event cast to Void. Both methods first ask the Robust PatchProxy whether a hot patch is
 * installed for them; if so, they return the patch's result instead of running their own body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx function tied to one MovieDownloadDrareVelBlock; it maps each incoming Void event to the result
 * of getDownloadLink for that block.
 */
public final class DownloadBlockFunc implements rx.functions.Func1 {
    /**
     * Holds the installed Robust patch, if any. When no patch is installed for a method, isSupport
     * returns false and the normal body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDownloadDrareVelBlock downloadBlock;

    public DownloadBlockFunc(MovieDownloadDrareVelBlock movieDownloadDrareVelBlock) {
        this.downloadBlock = movieDownloadDrareVelBlock;
    }

    public static rx.functions.Func1 newDownloadBlockFunc(MovieDownloadDrareVelBlock movieDownloadDrareVelBlock) {
        if (PatchProxy.isSupport(new Object[]{movieDownloadDrareVelBlock}, null, changeQuickRedirect, true, "b2bf7327417d709ea502785ba5f0e125", 4611686018427387904L, new Class[]{MovieDownloadDrareVelBlock.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieDownloadDrareVelBlock}, null, changeQuickRedirect, true, "b2bf7327417d709ea502785ba5f0e125", new Class[]{MovieDownloadDrareVelBlock.class}, rx.functions.Func1.class);
        }
        return new DownloadBlockFunc(movieDownloadDrareVelBlock);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e63d13ea2f2339de3728fd3866d42d2b", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e63d13ea2f2339de3728fd3866d42d2b", new Class[]{Object.class}, Object.class);
        }
        // The cast succeeds for null, so a Void stream that emits null maps cleanly here. Any
        // other non-null element type would throw ClassCastException.
        return MovieDownloadDrareVelBlock.getDownloadLink(this.downloadBlock, (Void) obj);
    }
}
