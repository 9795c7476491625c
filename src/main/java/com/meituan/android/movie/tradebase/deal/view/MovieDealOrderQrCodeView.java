/*
 * Renders one coupon of a deal order as a square QR code image, with its position in the set, a
 * localized label and the readable code. Construction inflates the item layout and caches its
 * child views in fields. setData later fills those cached views from a coupon, so it relies on
 * construction having inflated them first.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealOrderQrCodeView extends LinearLayout {

    /**
     * Static hook read by every PatchProxy.isSupport call below; when that call reports support,
     * PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView indexText;
    private ImageView qrCodeImage;
    private TextView codeText;
    private TextView labelText;

    /**
     * Delegates to the two-argument constructor with no attributes, so the layout is already
     * inflated before the check here runs.
     */
    public MovieDealOrderQrCodeView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "05abaf92e5437e4298c49b7ff59b9e97",
                6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "05abaf92e5437e4298c49b7ff59b9e97", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDealOrderQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7f18edb2292c1414da1f15c656e4fd1f",
                6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7f18edb2292c1414da1f15c656e4fd1f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    /**
     * Inflates the layout into this view itself, then looks up the four child views once so
     * setData can update them without repeated lookups.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ca563873de1669a266c93d84026eac5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ca563873de1669a266c93d84026eac5", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_deal_order_qr_code_pager_item, this);
        indexText = (TextView) super.findViewById(R.id.index_tv);
        qrCodeImage = (ImageView) super.findViewById(R.id.qr_code);
        codeText = (TextView) super.findViewById(R.id.code);
        labelText = (TextView) super.findViewById(R.id.label);
    }

    /**
     * The coupon must be non-null, since its code is read before any check. Example: index 2 and
     * total 5 give the index text "2/5" and a label ending in "2：".
     */
    public void setData(int index, int total, MovieCoupon coupon) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), new Integer(total), coupon}, this, changeQuickRedirect, false, "12e230154bcc408a5711199dd351eb14",
                4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, MovieCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), new Integer(total), coupon}, this, changeQuickRedirect, false, "12e230154bcc408a5711199dd351eb14", new Class[]{Integer.TYPE, Integer.TYPE, MovieCoupon.class}, Void.TYPE);
            return;
        }
        // 95 dp is converted to pixels and used for both width and height, so the generated bitmap
        // is square.
        int qrCodeWH = ViewUtils.dpToPx(getContext(), 95.0f);
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(coupon.code, qrCodeWH, qrCodeWH);
        // When no bitmap is produced, none of the four views is touched and each keeps whatever it
        // showed before.
        if (qrCodeBitmap != null) {
            labelText.setText(CopyWriterManager.getInstance().getString(R.string.movie_label_password) + index + "：");
            indexText.setText(index + "/" + total);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
            codeText.setText(coupon.getPrettyFormatCode());
        }
    }

}
