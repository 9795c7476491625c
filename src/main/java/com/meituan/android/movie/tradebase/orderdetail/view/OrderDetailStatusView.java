/*
 * Renders the status block of a seat order detail. fillData rebuilds the exchange code rows, draws
 * a QR code and picks a status icon; choosing the icon also sets the isStatusFinal flag, which
 * onLayout reads to size a bottom spacer. Clicks on the cinema name, album, share and QR code
 * views are each throttled to one per 400 ms and exposed as Observables. Album and share clicks
 * both yield a bitmap captured from the root layout with the share controls hidden. fillData
 * relies on the view fields looked up in initViews.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;

import java.util.concurrent.TimeUnit;

public class OrderDetailStatusView extends OrderDetailView {
    private TextView shareView;
    private LinearLayout shareLayout;
    private TextView albumView;
    private ImageView qrCodeImage;
    private ImageView qrCodeShadow;
    private RelativeLayout qrCodeLayout;
    private ImageView stateIcon;
    private LinearLayout infoItemLayout;
    private RelativeLayout rootLayout;
    private View bottomSpaceView;

    /**
     * True for refunded, refund-failed, refunding, used, expired and any unlisted status, and
     * false only for UNUSED; onLayout uses it to stretch or collapse the bottom spacer.
     */
    private boolean isStatusFinal;

    public OrderDetailStatusView(Activity context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.setOrientation(VERTICAL);
        super.initViews();
        rootLayout = (RelativeLayout) super.findViewById(R.id.movie_order_detail_root);
        frameContainer = (FrameLayout) super.findViewById(R.id.movie_order_tip_layout);
        albumView = (TextView) super.findViewById(R.id.movie_order_album);
        shareView = (TextView) super.findViewById(R.id.movie_order_share);
        infoItemLayout = (LinearLayout) super.findViewById(R.id.movie_order_info_item);
        shareLayout = (LinearLayout) super.findViewById(R.id.movie_order_share_layout);
        bottomSpaceView = super.findViewById(R.id.ticket_info_bottom_space);
        // Fills the status icon and QR code fields, which setStatusIcon, setQrCodeShow and
        // setQrCodeImage dereference directly.
        openShowDetail();
    }

    private void openShowDetail() {
        stateIcon = (ImageView) super.findViewById(R.id.movie_order_state_icon);
        qrCodeImage = (ImageView) super.findViewById(R.id.seat_order_qrcode);
        qrCodeShadow = (ImageView) super.findViewById(R.id.seat_order_qrcode_shadow);
        qrCodeLayout = (RelativeLayout) super.findViewById(R.id.seat_order_qrcode_layout);
    }

    @Override
    public View init() {
        return inflate(getContext(), R.layout.movie_order_detail_status_block, this);
    }

    @Override
    public void fillData(MovieSeatOrder order) {
        // Order matters: setStatusIcon runs after setQrCodeImage, so its machine-status check can
        // hide a QR layout that setQrCodeImage has just made visible.
        fillOrder(order);
        setQrCodeImage(order);
        setStatusIcon(order);
    }

    private void setStatusIcon(MovieSeatOrder order) {
        boolean isShowTicket = false;
        // Each final status gets its own icon. Used and expired share one icon.
        final OrderStatus orderStatus = SeatOrderUtils.getOrderStatus(order);
        if (orderStatus == OrderStatus.REFUNDED) {
            stateIcon.setImageResource(R.drawable.movie_order_refunded_icon);
            isShowTicket = true;
        } else if (orderStatus == OrderStatus.REFUND_FAILURE) {
            stateIcon.setImageResource(R.drawable.movie_order_refund_fail_icon);
            isShowTicket = true;
        } else if (orderStatus == OrderStatus.REFUNDING) {
            stateIcon.setImageResource(R.drawable.movie_order_refunding_icon);
            isShowTicket = true;
        } else if (orderStatus == OrderStatus.USED || orderStatus == OrderStatus.EXPIRED) {
            stateIcon.setImageResource(R.drawable.movie_order_used_icon);
            isShowTicket = true;
        } else if (orderStatus == OrderStatus.UNUSED) {
            ViewUtils.setVisible(frameContainer, true);
            ViewUtils.setVisible(stateIcon, false);
        } else {
            isShowTicket = true;
        }
        isStatusFinal = isShowTicket;
        // An abnormal order gets the shadow over the QR code and a disabled QR layout.
        setQrCodeShow(order.isNormal());

        // Hides the QR block whenever the cinema has a machine whose status is not 1. With no
        // cinema or no machine, the visibility chosen by setQrCodeImage stands.
        if(order!=null && order.getCinema()!=null && order.getCinema().getMachine()!=null && order.getCinema().getMachine().getStatus()!=1){
            qrCodeLayout.setVisibility(GONE);
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The spacer is recomputed on every layout pass: final statuses stretch it, and other
        // statuses collapse it to zero.
        if (isStatusFinal) {
            // Grow the bottom space so the block reaches 16dp below the share button.
            if (shareButton != null && ticketInfoLayout != null && shareButton.getVisibility() == VISIBLE) {
                int rootTop = rootLayout.getTop();
                int shareBottom = shareButton.getBottom();
                // Example: rootTop 100px, share bottom 300px and 16dp as 32px at density 2 give
                // diff = 232, so the spacer becomes 232px. Params are reset only when the height
                // differs, so a stable layout does not request another pass.
                int diff = shareBottom + ViewUtils.dpToPx(getContext(), 16.0F) - rootTop;
                if (diff > 0) {
                    final ViewGroup.LayoutParams layoutParams = bottomSpaceView.getLayoutParams();
                    if (diff != layoutParams.height) {
                        layoutParams.height = diff;
                        bottomSpaceView.setLayoutParams(layoutParams);
                    }
                }
            }
        } else {
            // Collapsing only when the height is above zero avoids a fresh layout request on every
            // pass.
            final ViewGroup.LayoutParams layoutParams = bottomSpaceView.getLayoutParams();
            if (layoutParams.height > 0) {
                layoutParams.height = 0;
                bottomSpaceView.setLayoutParams(layoutParams);
            }
        }
    }

    private void fillOrder(MovieSeatOrder order) {
        // Old rows are cleared first, so refilling does not duplicate codes. A missing exchange or
        // an empty code list hides the whole section.
        infoItemLayout.removeAllViews();
        NodeExchange nodeExchange = order.getExchange();
        if (nodeExchange == null || CollectionUtils.isEmpty(nodeExchange.codeList)) {
            infoItemLayout.setVisibility(GONE);
            return;
        }
        infoItemLayout.setVisibility(VISIBLE);


        // Adds one ExchangeCodeItemView per code in list order, each enabled or greyed out
        // according to order.isNormal().
        for (int i = 0; i < nodeExchange.codeList.size(); i++) {
            ExchangeCodeItemView codeItem = new ExchangeCodeItemView(getContext(), nodeExchange.codeList.get(i), order.isNormal());
            infoItemLayout.addView(codeItem);
        }
    }

    private void setQrCodeShow(boolean isShow) {
        if (!isShow) {
            qrCodeShadow.setVisibility(VISIBLE);
        } else {
            qrCodeShadow.setVisibility(GONE);
        }
        qrCodeLayout.setEnabled(isShow);
    }

    private void setQrCodeImage(MovieSeatOrder order) {
        // A missing exchange becomes an empty string, so it follows the same hidden path as a
        // blank qrcode.
        final String qrCode = order.getExchange() != null ? order.getExchange().qrcode : "";
        if (TextUtils.isEmpty(qrCode)) {
            qrCodeLayout.setVisibility(View.GONE);
        } else {
            Bitmap qrCodeBitmap = null;
            // Any exception from the 164dp QR generation is swallowed, which leaves the bitmap
            // null, and the layout is then hidden below.
            try {
                qrCodeBitmap = QrCodeUtils.createQrCode(qrCode, TradeUtils.dpToPx(getContext(), 164.0F), TradeUtils.dpToPx(getContext(), 164.0F));
            } catch (Exception e) {
            }

            if (qrCodeBitmap != null) {
                qrCodeImage.setImageBitmap(qrCodeBitmap);
                qrCodeLayout.setVisibility(View.VISIBLE);
            } else {
                qrCodeLayout.setVisibility(View.GONE);
            }
        }
        // The QR layout is sized to a 200dp square whether it is shown or hidden. The cast assumes
        // a LinearLayout parent, and the params are edited in place without calling
        // setLayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)qrCodeLayout.getLayoutParams();
        lp.width = TradeUtils.dpToPx(getContext(), 200.0F);
        lp.height = lp.width;
    }

    private View getBitmapView() {
        return rootLayout;
    }

    @Override
    public rx.Observable<NodeCinema> observe() {
        // Each accepted click emits the cinema of the order held at that moment, via CinemaFunc.
        return RxView.clicks(cinemaNameLayout)
                .throttleFirst(400L, TimeUnit.MILLISECONDS).map(CinemaFunc.of(this));
    }

    public static NodeCinema extractCinema(OrderDetailStatusView view, Void aVoid) {
        // Reads view.order when the click arrives, not when the stream is built.
        return view.order.getCinema();
    }

    @Override
    public rx.Observable<Bitmap> fetchRefund() {
        // Album clicks flatMap into getShareBitmap, and the subscription is made on the Android
        // main thread, where the view capture runs.
        return RxView.clicks(albumView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .flatMap(AlbumBitmapFunc.of(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static rx.Observable<Bitmap> albumBitmapFrom(OrderDetailStatusView view, Void aVoid) {
        // Album and share clicks both end in the same root-layout capture.
        return view.getShareBitmap();
    }

    @Override
    public rx.Observable<Bitmap> load() {
        return RxView.clicks(shareView).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .flatMap(ShareButtonBitmapFunc.of(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static rx.Observable<Bitmap> shareBitmapFrom(OrderDetailStatusView view, Void aVoid) {
        return view.getShareBitmap();
    }

    @Override
    public rx.Observable<Bitmap> getShareBitmap() {
        // Share controls are hidden only for the synchronous capture and then restored, so they
        // are left out of the image. Observable.just wraps a bitmap that was already taken at call
        // time.
        setShareVisibility(false);
        final Bitmap captureView = ViewUtils.captureView(getBitmapView());
        setShareVisibility(true);
        return rx.Observable.just(captureView);
    }

    @Override
    public rx.Observable<Void> fetchOrder() {
        // Emits bare click events. For abnormal orders setQrCodeShow disables the layout, and a
        // disabled view delivers no clicks.
        return RxView.clicks(qrCodeLayout).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public rx.Observable<NodeMovie> reload() {
        // This view has no reload stream, so it returns an Observable that completes at once with
        // no items.
        return rx.Observable.empty();
    }

    @Override
    public void setShareVisibility(boolean visibility) {
        super.setShareVisibility(visibility);
        // Also toggles the local share layout, on top of whatever the base class hides.
        ViewUtils.setVisible(shareLayout, visibility);
    }
}
