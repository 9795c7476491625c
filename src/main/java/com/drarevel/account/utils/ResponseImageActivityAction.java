/*
 * Adapts an RxJava Action1 so each emitted response, cast to MYResponse, is passed to
 * AccountDialogs.handleImageInfoResponse together with the response error, ImageView and Activity
 * captured when the action was built. A fresh instance comes from create for each use, because the
 * captured values differ per call site. The Robust patch hook is checked first in both create and
 * call.
 */
package com.drarevel.account.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.MYResponseBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ResponseImageActivityAction implements Action1 {
  /**
   * Robust patch hook; while null, the local bodies run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * All three fields are set once and reused for every response this action receives.
   */
  private final MYResponseBase.ResponseError responseError;
  private final ImageView imageView;
  private final Activity activity;

  public ResponseImageActivityAction(MYResponseBase.ResponseError responseError, ImageView imageView, Activity activity) {
    this.responseError = responseError;
    this.imageView = imageView;
    this.activity = activity;
  }

  public static Action1 create(MYResponseBase.ResponseError responseError, ImageView imageView, Activity activity) {
    if (PatchProxy.isSupport(new Object[]{responseError, imageView, activity}, null, changeQuickRedirect, true, "3b2cb9db7adf3b1ec3412e9e7b2f1965", 4611686018427387904L, new Class[]{MYResponseBase.ResponseError.class, ImageView.class, Activity.class}, Action1.class)) {
      return (Action1) PatchProxy.accessDispatch(new Object[]{responseError, imageView, activity}, null, changeQuickRedirect, true, "3b2cb9db7adf3b1ec3412e9e7b2f1965", new Class[]{MYResponseBase.ResponseError.class, ImageView.class, Activity.class}, Action1.class);
    } else {
      // Each call constructs a new action; nothing is cached.
      return new ResponseImageActivityAction(responseError, imageView, activity);
    }
  }

  @Override
  public void call(Object response) {
    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "16ecea42dc4315129b99b1103cd44b7d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "16ecea42dc4315129b99b1103cd44b7d", new Class[]{Object.class}, Void.TYPE);
    } else {
      // Any emitted item that is not a MYResponse fails the cast with ClassCastException. The
      // response is passed last, after the stored values.
      AccountDialogs.handleImageInfoResponse(this.responseError, this.imageView, this.activity, (MYResponse) response);
    }
  }
}
