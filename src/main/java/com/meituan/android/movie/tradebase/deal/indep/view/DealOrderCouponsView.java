/*
 * Renders the coupon block of a deal order page and turns taps on it into URL events. setData
 * stores the page info and hides the view when there are no coupons. Otherwise it fills the expiry
 * text and refund button, calls renderCouponList to build one row per coupon, and calls
 * setQrCodeImageWhenSingleCoupon to draw a QR image for a lone coupon. Row and "more" taps go
 * through CouponClickListener and MoreCouponsClickListener into the static handlers here, which
 * open a QR dialog, re-render the full list, or push a detail URL into detailUrlSubject.
 * refundClicks merges that subject with refund button clicks, whose first steps read the stored
 * page info through pageInfoOf and hasPageInfo.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.deal.view.CouponQrDialog;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DealOrderCouponsView extends LinearLayout implements
        DataReceiver<MovieDealOrderPageInfo> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Carries coupon detail URLs from onCouponClicked into the stream returned by refundClicks; as
     * a PublishSubject it delivers only to subscribers present when onNext is called, so taps made
     * before that stream is subscribed are dropped.
     */
    private rx.subjects.PublishSubject<String> detailUrlSubject;

    /**
     * Last value given to setData, null included; pageInfoOf reads it when each refund click
     * arrives, so the stream works with the current value rather than the one present when
     * refundClicks was called.
     */
    private MovieDealOrderPageInfo pageInfo;

    private ImageView qrCodeImage;

    private ImageView qrCodeMask;

    private View qrCodeLayout;

    private TextView expireTimeText;

    private Button refundButton;

    public DealOrderCouponsView(Context context) {
        super(context);

        // When a replacement is installed through patchRedirect, PatchProxy.isSupport returns true
        // and accessDispatch runs it instead of the body; the same guard recurs in most methods
        // below.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false,
                "78105a4ccf982fd17feeb71537280772", 6917529027641081856L,
                new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "78105a4ccf982fd17feeb71537280772",
                    new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The subject has to exist before any row is tapped or refundClicks is called, since both
        // dereference it.
        detailUrlSubject = rx.subjects.PublishSubject.create();
        // initViews inflates the layout and caches the child views that setData and the QR method
        // write to, so it must run before the first setData.
        initViews();
    }

    @Override
    public void setData(MovieDealOrderPageInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false,
                "db2e0e359d38461f783ef1bac4b9a5c9", 4611686018427387904L,
                new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "db2e0e359d38461f783ef1bac4b9a5c9",
                    new Class[]{MovieDealOrderPageInfo.class}, Void.TYPE);
            return;
        }
        // Stored before the null checks, so a null or coupon-less page still replaces the old
        // value; with null, the hasPageInfo filter in the refund stream then drops clicks.
        pageInfo = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }

        List<MovieCoupon> coupons = data.coupons;
        if (coupons == null || coupons.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Only the first coupon's endTime feeds the expiry text, whatever the other coupons hold.
        MovieCoupon coupon = data.coupons.get(0);
        expireTimeText.setText(CopyWriterManager.getInstance().getFormattedString(
                R.string.movie_deal_expire_time, coupon.endTime));

        // With no order, the refund button is not touched and keeps whatever text and visibility
        // it already had.
        if (data.order != null) {
            ViewUtils.setTextOrGone(refundButton, pageInfo.order.buttonText);
        }

        // false caps the list at six rows plus a "more" entry; MoreCouponsClickListener later
        // renders again with true.
        renderCouponList(coupons, false);

        setQrCodeImageWhenSingleCoupon(coupons);
    }

    /**
     * Each call builds a fresh vertical LinearLayout with dividers between rows, starting again
     * from the first coupon, and hands it to LayoutUtils.replaceViewStub together with the view
     * found by coupon_code.
     */
    private void renderCouponList(List<MovieCoupon> data, boolean saveAllData) {

        if (PatchProxy.isSupport(new Object[]{data, saveAllData ? (byte) 1 : (byte) 0}, this, patchRedirect,
                false, "608fd6df6327e30b76052b6613b982e1", 4611686018427387904L,
                new Class[]{List.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, saveAllData ? (byte) 1 : (byte) 0}, this, patchRedirect,
                    false, "608fd6df6327e30b76052b6613b982e1", new Class[]{List.class, boolean.class}, Void.TYPE);
            return;
        }
        LinearLayout couponList = new LinearLayout(getContext());
        couponList.setOrientation(LinearLayout.VERTICAL);
        couponList.setShowDividers(SHOW_DIVIDER_MIDDLE);
        couponList.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));

        int size = data.size();
        for (int i = 0; i < size; i++) {
            MovieCoupon coupon = data.get(i);
            CouponItemView couponItem = CouponItemView.create(getContext())
                    .setTitle(CopyWriterManager.getInstance().getString(R.string.movie_label_password) + (i + 1)
                            + "：")
                    .setSubtitle(coupon.getPrettyFormatCode())
                    .setStatusText(coupon.statusDesc)
                    .setStatus(coupon.status)
                    .setHighlighted(coupon.isUnused() && size > 1)
                    .setTextColor(coupon.getCodeTextColorResId())
                    .setStatusColor(coupon.getStatusColor())
                    .setTextMode(data.size() == 1)
                    .setCopyable(!coupon.showQrcode).build();

            // The listener gets size, not the row index, which lets onCouponClicked tell a
            // single-coupon list (size 1) from a longer one.
            couponItem.setOnClickListener(CouponClickListener.create(this, coupon, size, data));

            couponList.addView(couponItem);
            // Unless all coupons are requested, stop after the sixth one and add a "more" entry
            if (saveAllData || i != 5 || size <= 6) {
                continue;
            }
            // Reached only after the sixth row (i == 5) of a capped list longer than six: with 9
            // coupons, six rows are added, then a "more" entry reporting 9 - 6 = 3, and the loop
            // stops.
            TextView more = createMoreView();
            more.setText(CopyWriterManager.getInstance().getFormattedString(R.string.movie_more_coupons, size - 6));
            // The entry holds the whole list rather than only the hidden coupons, because the next
            // render starts again from index 0.
            more.setOnClickListener(MoreCouponsClickListener.create(this, data));
            couponList.addView(more);
            break;
        }
        View presentation = findViewById(R.id.coupon_code);
        LayoutUtils.replaceViewStub(presentation, couponList);
    }

    /**
     * Static target of CouponClickListener. A tap opens the QR dialog only for an unused coupon
     * that shows a QR code in a list of two or more. Every other tap, such as one on a used coupon
     * or on the only coupon, pushes the coupon's detailUrl into detailUrlSubject, and that URL may
     * be null or empty.
     */
    public static void onCouponClicked(DealOrderCouponsView owner,
                                       MovieCoupon coupon,
                                       int size,
                                       List couponList,
                                       View v) {
        if (PatchProxy.isSupport(new Object[]{owner, coupon, Integer.valueOf(size), couponList, v}, null, patchRedirect,
                true, "eb9be1055988d341c1d7efc1c65b865f", 4611686018427387904L,
                new Class[]{DealOrderCouponsView.class, MovieCoupon.class, Integer.TYPE, List.class, View.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(
            new Object[]{owner, coupon, Integer.valueOf(size), couponList, v},
            null,
            patchRedirect,
            true,
            "eb9be1055988d341c1d7efc1c65b865f",
            new Class[]{DealOrderCouponsView.class, MovieCoupon.class, Integer.TYPE, List.class, View.class},
            Void.TYPE);

        } else if (coupon.isUnused() && size > 1 && coupon.showQrcode) {
            owner.showCouponDialog(couponList, coupon);
        } else {
            owner.detailUrlSubject.onNext(coupon.detailUrl);
        }
    }

    public static void onMoreCouponsClicked(DealOrderCouponsView owner, List coupons,  View view) {
        if (PatchProxy.isSupport(new Object[] { owner, coupons, view }, null,
                patchRedirect, true, "6c1af72def593b7c9c8ea9e6ef883af1",
                4611686018427387904L,
                new Class[] { DealOrderCouponsView.class, List.class, View.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { owner, coupons, view }, null,
                            patchRedirect, true, "6c1af72def593b7c9c8ea9e6ef883af1",
                            new Class[] { DealOrderCouponsView.class, List.class, View.class },
                    Void.TYPE);
        } else {
            // Renders again with saveAllData true, so every coupon gets a row and no "more" entry
            // is added.
            owner.renderCouponList(coupons, true);
        }
    }


    /**
     * The dialog pages through unused coupons only. For example, with [used A, unused B, unused C]
     * and C tapped, the filtered list is [B, C] and the start index is 1.
     */
    private void showCouponDialog(List<MovieCoupon> data, MovieCoupon coupon) {
        if (PatchProxy.isSupport(new Object[] { data, coupon }, this, patchRedirect,
                false, "36994dbfe74d6cc79b250b4eb7f25a95",
                4611686018427387904L,
                new Class[] { List.class, MovieCoupon.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { data, coupon }, this, patchRedirect,
                    false, "36994dbfe74d6cc79b250b4eb7f25a95",
                    new Class[] { List.class,
                            MovieCoupon.class }, Void.TYPE);
            return;
        }
        List<MovieCoupon> list = filterUnusedCoupons(data);

        CouponQrDialog dialog = new CouponQrDialog(getContext(), list, indexOfCoupon(list, coupon));
        dialog.show();
    }

    /**
     * Builds the "more" entry: centered 15sp text with an icon to its right at 3dp padding,
     * wrapping its width at a fixed 44dp height.
     */
    private TextView createMoreView() {
        if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false,
                "e6ebb716f89261bfb4e3ed5cb0765f50", 4611686018427387904L,
                new Class[] {}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[] {}, this,
                    patchRedirect, false, "e6ebb716f89261bfb4e3ed5cb0765f50",
                    new Class[] {}, TextView.class);
        }
        TextView more = new TextView(getContext());
        more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_qr_code_more, 0);
        more.setCompoundDrawablePadding(ViewUtils.dpToPx(getContext(), 3));
        more.setGravity(Gravity.CENTER);
        more.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_666666));
        more.setTextSize(15);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(getContext(), 44));
        params.gravity = Gravity.CENTER;
        more.setLayoutParams(params);
        return more;
    }

    /**
     * Keeps the list order and drops each coupon whose isUnused() is false; a list with only used
     * coupons yields a new empty list, not null.
     */
    private List<MovieCoupon> filterUnusedCoupons(List<MovieCoupon> data) {
        if (PatchProxy.isSupport(new Object[] { data }, this, patchRedirect,
                false, "c31c57cd1cb80dfb73653afec599724c", 4611686018427387904L,
                new Class[] { List.class }, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] { data }, this,
                    patchRedirect, false, "c31c57cd1cb80dfb73653afec599724c",
                    new Class[] { List.class }, List.class);
        }
        List<MovieCoupon> coupons = new ArrayList<>();
        for (MovieCoupon item : data) {
            if (item.isUnused()) {
                coupons.add(item);
            }
        }
        return coupons;
    }

    /**
     * Matches by code with TextUtils.equals rather than by identity, so two null codes count as
     * equal and duplicate codes resolve to the first; -1 means no match and is passed to the
     * dialog as is.
     */
    private int indexOfCoupon(List<MovieCoupon> list, MovieCoupon coupon) {
        if (PatchProxy.isSupport(new Object[] { list, coupon }, this, patchRedirect,
                false, "7e7178dc8b9ca905babfc2832ed872c5", 4611686018427387904L,
                new Class[] { List.class, MovieCoupon.class }, Integer.TYPE))
            return (int) PatchProxy.accessDispatch(new Object[] { list, coupon },
                    this, patchRedirect, false, "7e7178dc8b9ca905babfc2832ed872c5",
                    new Class[] { List.class, MovieCoupon.class }, Integer.TYPE);
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).code, coupon.code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Inflates the block layout into this view, sets vertical orientation and dividers, and caches
     * the QR, mask, expiry and refund views; those fields stay null until this runs.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false,
                "fb495dc6512c3fc36c691f366039f07b", 4611686018427387904L,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false,
                    "fb495dc6512c3fc36c691f366039f07b", new Class[]{}, Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_block_deal_order_detail_coupons, this);
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.movie_divider_horizontal));
        setBackgroundResource(R.color.movie_bg);
        qrCodeImage = (ImageView) findViewById(R.id.qrcode);
        qrCodeMask = (ImageView) findViewById(R.id.qrcode_mask);
        qrCodeLayout = findViewById(R.id.qrcode_layout);
        expireTimeText = (TextView) findViewById(R.id.expire_time);
        refundButton = (Button) findViewById(R.id.request_refund);
    }
    /**
     * Draws a QR image only when the list holds exactly one coupon, that coupon's showQrcode is
     * set and its code is non-empty. Otherwise the QR layout and mask are hidden. With two unused
     * QR coupons, for example, multiCoupon is true, so both views are hidden and the QR is reached
     * by tapping a row, which opens the dialog.
     */
    private void setQrCodeImageWhenSingleCoupon(List<MovieCoupon> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false,
                "caa04602b7bdd978c8677215b3071e84", 4611686018427387904L,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false,
                    "caa04602b7bdd978c8677215b3071e84", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // When CollectionUtils.isEmpty reports the list empty, the QR views are left as they were.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        MovieCoupon coupon = data.get(0);

        if (!coupon.showQrcode) {
            qrCodeLayout.setVisibility(GONE);
            qrCodeMask.setVisibility(GONE);
        } else {
            String code = coupon.code;
            boolean multiCoupon = data.size() > 1;
            if (!TextUtils.isEmpty(code) && !multiCoupon) {
                Bitmap bm = null;
                // Any failure while encoding the 190dp square bitmap is swallowed and leaves bm
                // null, so the branch below hides the QR layout.
                try {
                    bm = QrCodeUtils.createQrCode(code,
                            TradeUtils.dpToPx(getContext(), 190),
                            TradeUtils.dpToPx(getContext(), 190));
                } catch (Exception ignored) {
                }

                if (bm != null) {
                    qrCodeImage.setImageBitmap(bm);
                    qrCodeLayout.setVisibility(VISIBLE);
                } else {
                    qrCodeLayout.setVisibility(GONE);
                }
                // A used coupon keeps its QR image with the mask view made visible; for an unused
                // one the mask's visibility is left as it was.
                if (!coupon.isUnused()) {
                    qrCodeMask.setVisibility(VISIBLE);
                }
            } else {
                qrCodeLayout.setVisibility(GONE);
                qrCodeMask.setVisibility(GONE);
            }

            // The QR layout is set to a 200dp square whenever the first coupon shows a QR code,
            // even when the layout was just hidden.
            LayoutParams params = (LayoutParams) qrCodeLayout.getLayoutParams();
            params.width = TradeUtils.dpToPx(getContext(), 200);
            params.height = params.width;
        }
    }

    /**
     * Each call builds a new stream. Clicks arriving within 400 ms of a passed click are dropped,
     * and the rest are handled on the main thread. OrderPageInfoFunc maps each click to the
     * current pageInfo, and PageInfoNonNullFunc filters out null before the order steps run;
     * doOnNext hands each item to an OrderConsumer bound to this view. Detail URLs from
     * detailUrlSubject join after those steps, so they meet only the final filter.
     */
    public Observable<String> refundClicks() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false,
                "f6669ce2a43cf6a8eb00018ffa244ef0", 4611686018427387904L,
                new Class[]{}, Observable.class)) {
            return (Observable<String>) PatchProxy.accessDispatch(new Object[]{},
                    this, patchRedirect, false, "f6669ce2a43cf6a8eb00018ffa244ef0",
                    new Class[]{}, Observable.class);
        }
        // Refund button clicks yield the order's refund URL; coupon detail URLs are merged in
        return RxView.clicks(refundButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(OrderPageInfoFunc.create(this))
                .filter(PageInfoNonNullFunc.getInstance())
                .map(OrderPageInfoMapper.getInstance())
                .filter(OrderViewMapper.getInstance())
                .doOnNext(OrderConsumer.create(this))
                .map(OrderStateMapper.getInstance())
                .mergeWith(detailUrlSubject)
                .filter(StringConvertFunc.getInstance());
    }

    /**
     * Ignores the click value and returns the owner's pageInfo as it is at that moment, which may
     * be null.
     */
    public static MovieDealOrderPageInfo pageInfoOf(DealOrderCouponsView owner, Void aVoid) {
        if (PatchProxy.isSupport(new Object[] { owner, aVoid }, null, patchRedirect,
                true, "123d0c50e139bbf1099977c9d6c7516f",
                4611686018427387904L,
                new Class[] { DealOrderCouponsView.class, Void.class },
                MovieDealOrderPageInfo.class)) {
            return (MovieDealOrderPageInfo) PatchProxy.accessDispatch(new Object[] { owner, aVoid }, null,
                            patchRedirect, true, "123d0c50e139bbf1099977c9d6c7516f",
                            new Class[] { DealOrderCouponsView.class, Void.class },
                            MovieDealOrderPageInfo.class);
        }
        return owner.pageInfo;
    }

    /**
     * Returns a boxed Boolean so it can act as an Rx filter through PageInfoNonNullFunc; false
     * only for null.
     */
    public static Boolean hasPageInfo(MovieDealOrderPageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[] { pageInfo }, null, patchRedirect,
                true, "b1cc760000e3ff18e94e6d88b7a6ec0e",
                4611686018427387904L,
                new Class[] { MovieDealOrderPageInfo.class }, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { pageInfo }, null,
                    patchRedirect, true, "b1cc760000e3ff18e94e6d88b7a6ec0e",
                    new Class[] { MovieDealOrderPageInfo.class },
                    Boolean.class);
        }
        return pageInfo != null;
    }

    /**
     * Needs a non-null pageInfo and returns its order, which is null when the page has none.
     */
    public static MovieDealOrder orderOf(MovieDealOrderPageInfo pageInfo) {
        if (PatchProxy.isSupport(new Object[] { pageInfo }, null, patchRedirect, true,
                "b9b7de561470843039ad041437900667", 4611686018427387904L,
                new Class[] { MovieDealOrderPageInfo.class }, MovieDealOrder.class)) {
            return (MovieDealOrder) PatchProxy.accessDispatch(new Object[] { pageInfo },
                    null, patchRedirect, true, "b9b7de561470843039ad041437900667",
                    new Class[] { MovieDealOrderPageInfo.class },
                    MovieDealOrder.class);
        }
        return pageInfo.order;
    }

    public static Boolean hasOrder(MovieDealOrder order) {
        if (PatchProxy.isSupport(new Object[] { order }, null, patchRedirect, true,
                "53c2fe960ac1d5cf0ad9472776d330a0", 4611686018427387904L,
                new Class[] { MovieDealOrder.class }, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { order }, null,
                    patchRedirect, true, "53c2fe960ac1d5cf0ad9472776d330a0",
                    new Class[] { MovieDealOrder.class },
                    Boolean.class);
        }
        return order != null;
    }

    /**
     * Reads the button text through owner.pageInfo.order, so both pageInfo and its order must be
     * non-null when this runs.
     */
    public static void applyRefundButtonText(DealOrderCouponsView owner, MovieDealOrder order) {

        if (PatchProxy.isSupport(new Object[] { owner, order }, null, patchRedirect,
                    true, "bb89858c40ef0b74598d4c82b9833536",
                    4611686018427387904L,
                    new Class[] { DealOrderCouponsView.class, MovieDealOrder.class },
                     Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { owner, order }, null,
                    patchRedirect, true, "bb89858c40ef0b74598d4c82b9833536",
                    new Class[] { DealOrderCouponsView.class,
                            MovieDealOrder.class },
                    Void.TYPE);
        } else {
            ViewUtils.setTextOrGone(owner.refundButton, owner.pageInfo.order.buttonText);
        }
    }

    /**
     * Needs a non-null order; the returned URL may be null or empty, which hasText reports as
     * false.
     */
    public static String refundJumpUrlOf(MovieDealOrder order) {
        if (PatchProxy.isSupport(new Object[] { order }, null, patchRedirect, true,
                "459eb8d0894d0b9a8f96fb2ab50c36ee", 4611686018427387904L,
                new Class[] { MovieDealOrder.class }, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] { order }, null,
                    patchRedirect, true, "459eb8d0894d0b9a8f96fb2ab50c36ee",
                    new Class[] { MovieDealOrder.class }, String.class);
        }
        return order.refundJumpUrl;
    }

    /**
     * False for null or "" and true for any other string, including whitespace such as " ".
     */
    public static Boolean hasText(String url) {
        if (PatchProxy.isSupport(new Object[] { url }, null, patchRedirect, true,
                "30baca98e2b457ec521fe64778b79193", 4611686018427387904L,
                new Class[] { String.class }, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { url }, null,
                    patchRedirect, true, "30baca98e2b457ec521fe64778b79193",
                    new Class[] { String.class }, Boolean.class);
        }
        return !TextUtils.isEmpty(url);
    }


}
