/*
 * Shows one image in a dialog as a square sized to the screen width, and closes the dialog when
 * the view with id qrcode_layout is tapped. The constructor only stores the URL. onCreate sets the
 * layout and then calls setupBigImage. setupBigImage finds the ImageView, sizes it, passes the URL
 * to the shared image loader, starts an enter animation and wires up the close tap. Each method
 * and constructor checks PatchProxy.isSupport against patchRedirect. When that returns true, the
 * call is handed to PatchProxy.accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BigImageDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    public ImageView bigImageView;
    /**
     * Set by the constructor and read only in setupBigImage, when the dialog is created.
     */
    public String imageUrl;

    public BigImageDialog(Context context, String imageUrl) {
        // Java requires super to run first, so the black, title-less theme is applied even when
        // the rest of the constructor is rerouted.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        if (PatchProxy.isSupport(new Object[]{context, imageUrl}, this, patchRedirect, false, "52c343c04a3bc00406d66e4d5ddc0b57", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageUrl}, this, patchRedirect, false, "52c343c04a3bc00406d66e4d5ddc0b57", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "fe90892560c2e1bb031dcbb6f50f944d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "fe90892560c2e1bb031dcbb6f50f944d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The content view must be set before setupBigImage runs, because its findViewById calls
        // would return null without it.
        super.onCreate(bundle);
        setContentView(R.layout.movie_dialog_deal_bigimage_layout);
        setupBigImage();
    }

    private void setupBigImage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9d0d30061c4adf0557c405d4276764f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9d0d30061c4adf0557c405d4276764f9", new Class[0], Void.TYPE);
            return;
        }
        this.bigImageView = (ImageView) findViewById(R.id.deal_big_image);
        ViewGroup.LayoutParams layoutParams = this.bigImageView.getLayoutParams();
        // Width -1 is MATCH_PARENT and the height is the screen width in pixels, which gives a
        // square box. For example, on a display 1080 pixels wide the image area is 1080 by 1080.
        layoutParams.width = -1;
        layoutParams.height = getScreenWidth();
        this.bigImageView.setLayoutParams(layoutParams);
        // The size segment string is passed to the loader unchanged; the layout params are already
        // applied when loading starts.
        MovieImageLoaderHolder.getLoader().loadImage(getContext(), this.imageUrl, "/388.388/", this.bigImageView);
        // The scale-in animation starts at once, so it may play while the image is still loading.
        this.bigImageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.movie_dialog_enter_scal));
        // The listener passes this dialog to the static handler, which dismisses it.
        findViewById(R.id.qrcode_layout).setOnClickListener(view -> onQrcodeLayoutClick(this, view));
    }

    public static void onQrcodeLayoutClick(BigImageDialog bigImageDialog, View view) {
        if (PatchProxy.isSupport(new Object[]{bigImageDialog, view}, null, patchRedirect, true, "f262b763f3b95e24802332e9e36a164e", 4611686018427387904L, new Class[]{BigImageDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bigImageDialog, view}, null, patchRedirect, true, "f262b763f3b95e24802332e9e36a164e", new Class[]{BigImageDialog.class, View.class}, Void.TYPE);
            return;
        }
        bigImageDialog.dismiss();
    }

    private int getScreenWidth() {
        // widthPixels follows the current orientation, so in landscape the square's side is the
        // longer screen edge.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8d4ca706dad53d9d9f07b20b9ce9e824", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8d4ca706dad53d9d9f07b20b9ce9e824", new Class[0], Integer.TYPE)).intValue() : getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
