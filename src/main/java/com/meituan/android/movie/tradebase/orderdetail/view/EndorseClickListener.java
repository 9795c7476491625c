/*
 * Click handler attached to the endorse entry that MigrateSourceOrderInfoBlock.bindOrder adds when
 * migration is allowed. It keeps the block it was created for. On each click it forwards to the
 * static MigrateSourceOrderInfoBlock.onEndorseClick, which emits the block's bound order on the
 * stream returned by fetchSeats once bindOrder has set the block's callback.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EndorseClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final MigrateSourceOrderInfoBlock orderBlock;

    public EndorseClickListener(MigrateSourceOrderInfoBlock orderBlock) {
        this.orderBlock = orderBlock;
    }

    public static View.OnClickListener create(MigrateSourceOrderInfoBlock orderBlock) {
        // When PatchProxy reports a redirect for this method, accessDispatch supplies the listener
        // and no instance is built here.
        if (PatchProxy.isSupport(new Object[]{orderBlock}, null, patchRedirect, true, "7fc4064f875d1d1bdbb8dce8509beb35", 4611686018427387904L, new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{orderBlock}, null, patchRedirect, true, "7fc4064f875d1d1bdbb8dce8509beb35", new Class[]{MigrateSourceOrderInfoBlock.class}, View.OnClickListener.class);
        }
        return new EndorseClickListener(orderBlock);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "c0b54ef5ae3d9ca809c0e81d530c5e51", 4611686018427387904L, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "c0b54ef5ae3d9ca809c0e81d530c5e51", new Class[]{View.class}, void.class);
            return;
        }
        // Forwards the block and the view unchanged; the null check on the block's callback
        // happens inside the helper.
        MigrateSourceOrderInfoBlock.onEndorseClick(orderBlock, v);
    }
}
