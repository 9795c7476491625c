/*
 * Click listener bound to one MoviePayOrderSubmitBlock. Each click passes that block and the
 * clicked view to the static MoviePayOrderSubmitBlock.closeRefundMigrateSheet.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BlockClickListener implements View.OnClickListener {
  /**
   * Every PatchProxy check in this class reads this handle. When isSupport accepts a call,
   * accessDispatch produces the result and the method's own body is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Returns a new listener on each call, bound to the given block. Two calls with the same block
   * give two distinct listeners.
   */
  public static View.OnClickListener create(MoviePayOrderSubmitBlock submitBlock) {
    if (PatchProxy.isSupport(new Object[]{submitBlock}, null, patchRedirect, true, "e44e1baf71250ffba8187a8efe9a1328", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{submitBlock}, null, patchRedirect, true, "e44e1baf71250ffba8187a8efe9a1328", new Class[]{MoviePayOrderSubmitBlock.class}, View.OnClickListener.class);
    } else {
      return new BlockClickListener(submitBlock);
    }
  }

  private final MoviePayOrderSubmitBlock submitBlock;

  public BlockClickListener(MoviePayOrderSubmitBlock submitBlock) {
    this.submitBlock = submitBlock;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "0c9b5b05e2be1d037e74b4528baa71a6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "0c9b5b05e2be1d037e74b4528baa71a6", new Class[]{View.class}, Void.TYPE);
    } else {
      // The block is passed explicitly because closeRefundMigrateSheet is static.
      MoviePayOrderSubmitBlock.closeRefundMigrateSheet(submitBlock, v);
    }
  }
}
