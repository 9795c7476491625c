/*
 * An Action1 that casts each emitted value to MYResponse and hands it to
 * MYImageValidateView.invokeImageResponse, together with the validate view and ImageView captured
 * at creation.
 */
package com.drarevel.account.view;

import android.widget.ImageView;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ImageValidateResultAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    private final MYImageValidateView imageValidateView;
    /**
     * Both references are final and stay the same for every value this action receives.
     */
    private final ImageView imageView;

    public ImageValidateResultAction(MYImageValidateView imageValidateView, ImageView imageView) {
        this.imageValidateView = imageValidateView;
        this.imageView = imageView;
    }

    /**
     * Unless patchRedirect supplies a replacement, returns a new action bound to these two views.
     */
    public static Action1 create(MYImageValidateView imageValidateView, ImageView imageView) {
        return PatchProxy.isSupport(new Object[]{imageValidateView, imageView}, null, patchRedirect, true, "e8550fa094de7695ea39a30a51c3b92c", 4611686018427387904L, new Class[]{MYImageValidateView.class, ImageView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{imageValidateView, imageView}, null, patchRedirect, true, "e8550fa094de7695ea39a30a51c3b92c", new Class[]{MYImageValidateView.class, ImageView.class}, Action1.class) : new ImageValidateResultAction(imageValidateView, imageView);
    }

    @Override
    public void call(Object o) {
        // When PatchProxy.isSupport finds a patch for this method, accessDispatch runs it and the
        // forward below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "c2635d213b017f73d18ed1976fa312f1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "c2635d213b017f73d18ed1976fa312f1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException for any value that is not a MYResponse. null
            // passes through to invokeImageResponse.
            MYImageValidateView.invokeImageResponse(imageValidateView, imageView, (MYResponse) o);
        }
    }
}
