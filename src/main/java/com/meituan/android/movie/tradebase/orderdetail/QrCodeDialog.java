/*
 * A dialog that draws a QR code for a given content string and closes when its layout is tapped.
 * The constructor stores the content. onCreate sets the layout, and initViews renders the code at
 * a pixel size derived from screen density, then installs a DismissClickListener. That listener
 * calls back into dismissOnClick, which closes the dialog through superDismiss.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QrCodeDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Side length of the square code image in dp; getQrCodeSize converts it to pixels.
     */
    private static final int IMAGE_SIZE_DP = 213;
    public String qrCodeContent;
    public ImageView qrCodeView;

    public QrCodeDialog(Context context, String qrCodeContent) {
        // Uses the platform's black theme without a title bar instead of a default dialog theme.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        if (PatchProxy.isSupport(new Object[]{context, qrCodeContent}, this, changeQuickRedirect, false, "d58b4322efe7842ffa8c76e9cfe5ec19", 6917529027641081856L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, qrCodeContent}, this, changeQuickRedirect, false, "d58b4322efe7842ffa8c76e9cfe5ec19", new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            this.qrCodeContent = qrCodeContent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6e597c9eae874aa43f6e6bfa551a87a6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6e597c9eae874aa43f6e6bfa551a87a6", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.movie_dialog_order_qrcode_layout);
            // initViews must come after setContentView, because it looks up views in that layout.
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdca97526d91f45b00fbb8ef48d29733", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdca97526d91f45b00fbb8ef48d29733", new Class[0], Void.TYPE);
        } else {
            qrCodeView = (ImageView) findViewById(R.id.movie_order_qrcode);
            Bitmap qrcodeBmp = null;
            try {
                // Width and height both come from getQrCodeSize(), so the bitmap is square.
                qrcodeBmp = QrCodeUtils.createQrCode(qrCodeContent, getQrCodeSize(), getQrCodeSize());
            } catch (Exception e) {
                // on failure the code image simply stays empty
            }
            // This check also covers createQrCode returning null without throwing.
            if (qrcodeBmp != null) {
                qrCodeView.setImageBitmap(qrcodeBmp);
            }
            // Taps anywhere on qrcode_layout, not only on the image, dismiss the dialog.
            findViewById(R.id.qrcode_layout).setOnClickListener(DismissClickListener.create(this));
        }
    }

    public static void dismissOnClick(QrCodeDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, true, "19d9ff40547d7a367ae595150b4cccc7", 4611686018427387904L, new Class[]{QrCodeDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, true, "19d9ff40547d7a367ae595150b4cccc7", new Class[]{QrCodeDialog.class, View.class}, Void.TYPE);
        } else {
            // Goes through superDismiss so the base Dialog.dismiss runs.
            dialog.superDismiss();
        }
    }


    private int getQrCodeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22c5cd2035f7674e75a913b307db9351", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22c5cd2035f7674e75a913b307db9351", new Class[0], Integer.TYPE);
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 213 × 2.0 + 0.5 = 426.5, which casts to
        // 426; at density 1.5, 319.5 + 0.5 = 320.
        return (int) (IMAGE_SIZE_DP * density + 0.5f);
    }

    /**
     * Calls Dialog.dismiss directly, bypassing any dismiss override in a subclass.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
