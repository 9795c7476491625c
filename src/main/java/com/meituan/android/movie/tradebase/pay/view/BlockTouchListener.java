/*
 * Touch listener that holds one MoviePayOrderSubmitBlock. It hands every touch event, together
 * with the touched view and that block, to the static onOutsideTouch and returns that method's
 * answer.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BlockTouchListener implements View.OnTouchListener {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Builds a fresh listener bound to the given block. If PatchProxy reports support for this call,
   * the listener comes from accessDispatch instead.
   */
  public static View.OnTouchListener create(MoviePayOrderSubmitBlock submitBlock) {
    if (PatchProxy.isSupport(new Object[]{submitBlock}, null, patchRedirect, true, "4183001e903b5894e2bdd5414907107b", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class}, View.OnTouchListener.class)) {
      return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[]{submitBlock}, null, patchRedirect, true, "4183001e903b5894e2bdd5414907107b", new Class[]{MoviePayOrderSubmitBlock.class}, View.OnTouchListener.class);
    } else {
      return new BlockTouchListener(submitBlock);
    }
  }

  /**
   * Final, so each listener keeps forwarding to the block it was created with.
   */
  private final MoviePayOrderSubmitBlock submitBlock;

  public BlockTouchListener(MoviePayOrderSubmitBlock submitBlock) {
    this.submitBlock = submitBlock;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false, "678f6461e589d529200015c152c52b6e", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect, false, "678f6461e589d529200015c152c52b6e", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
    } else {
      // The result comes straight from onOutsideTouch. Under the View.OnTouchListener contract,
      // true consumes the event and the view's own touch handling does not run.
      return MoviePayOrderSubmitBlock.onOutsideTouch(submitBlock, v, event);
    }
  }
}
