/*
 * Click handler that passes a stored response error and ImageView, plus the clicked view, to
 * AccountDialogs.loadValidateImage. Like the other listeners here, its static create factory and
 * its onClick first ask the Robust PatchProxy whether a patch takes the call, and fall back to the
 * local body otherwise.
 */
package com.drarevel.account.utils;

import android.view.View;
import android.widget.ImageView;

import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageErrorClickListener implements View.OnClickListener {
  /**
   * Robust patch hook shared by the factory and all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Both fields are set once, so repeated clicks on the same listener reuse the same error and
   * image view.
   */
  private final MYResponseBase.ResponseError responseError;
  private final ImageView imageView;

  public ImageErrorClickListener(MYResponseBase.ResponseError responseError, ImageView imageView) {
    this.responseError = responseError;
    this.imageView = imageView;
  }

  public static View.OnClickListener create(MYResponseBase.ResponseError responseError, ImageView imageView) {
    if (PatchProxy.isSupport(new Object[]{responseError, imageView}, null, changeQuickRedirect, true, "b82114d31ca2e8a61d39e588ad939cd1", 4611686018427387904L, new Class[]{MYResponseBase.ResponseError.class, ImageView.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{responseError, imageView}, null, changeQuickRedirect, true, "b82114d31ca2e8a61d39e588ad939cd1", new Class[]{MYResponseBase.ResponseError.class, ImageView.class}, View.OnClickListener.class);
    } else {
      // Each call yields a fresh listener with no caching.
      return new ImageErrorClickListener(responseError, imageView);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2884a015bb1175140c0622b10997d914", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2884a015bb1175140c0622b10997d914", new Class[]{View.class}, Void.TYPE);
    } else {
      // The stored error and image view travel with the clicked view; what is loaded is decided by
      // the callee.
      AccountDialogs.loadValidateImage(this.responseError, this.imageView, v);
    }
  }
}
